/*
 * Fetches a list of records from a remote service for the stored mobile number and shows them in a
 * RecyclerView. Tapping a row opens a sliding panel where the user can submit that row's amount
 * with a remark. onCreate finds the views and starts callRechargeStatus. Its Retrofit callback
 * either fills the list through CustomListAdapter or shows the not-found view. A tapped row copies
 * its name and amount into the panel labels. Submit runs callTopupRequestListMessage, which sends
 * those labels plus member details read from the "User_Detail" preferences. A success dialog hides
 * the panel and reloads the list by calling callRechargeStatus again.
 */
package in.omr.finalomr.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import in.omr.finalomr.R;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.pojo.RechargeStatusData;
import in.omr.finalomr.pojo.RechargeStatusObject;
import in.omr.finalomr.pojo.TopupRequestBalanceObject;
import in.omr.finalomr.util.ClsCommon;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is the click listener for the two panel buttons and the check-change listener for
 * the switch. Its fields hold the views found in initUI and the values taken from the most recent
 * network responses.
 */
public class TopupRequestListActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    RecyclerView recycleList;
    /**
     * Holds the success string of the last list response, and requstBalanceData holds its rows;
     * both keep their previous values when a later response has no body.
     */
    String requstBalance;
    ArrayList<RechargeStatusData> requstBalanceData;
    /**
     * progress_container covers loading the list, while progress_container_detail covers
     * submitting from the panel; the submit callbacks hide both.
     */
    RelativeLayout progress_container, rl_data_not_found,progress_container_detail;
    CustomListAdapter adapter;

    private SlidingUpPanelLayout mLayout;
    EditText txt_remarks;
    TextView lbl_discpers_value,lbl_orderid_value,lbl_orderamt_value;
    Button btn_submit,btn_cancel;
    TextView lbl_bal_value;
    RadioGroup rgplace;
    SwitchCompat switch_usedmrbalance;

    String RequestName = "GTRL";
    /**
     * Starts at "1" to match the switch's unchecked state, and onCheckedChanged flips it between
     * "1" and "2".
     */
    String UseDMRBal="1";
    /**
     * Set from the submit response; onResponse treats 1 as success and any other value as an
     * error.
     */
    int successFlag;
    String requestReplyData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup_request_list);
        initUI();
        initToolbar();
        // Runs after initUI because the callbacks of the request write to the views that initUI
        // looks up.
        callRechargeStatus();

        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }
            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
            }
        });

        // Tapping the faded area outside the panel hides it, and the panel ends HIDDEN whatever
        // state it was in.
        mLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                }

                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            }
        });

        // The panel stays hidden until a row is tapped, which expands it.
        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }


    /**
     * Must run before any other method touches the view fields. Registering this activity as the
     * listener routes button taps to onClick and switch changes to onCheckedChanged.
     */
    public void initUI() {
        recycleList = (RecyclerView) findViewById(R.id.recycleList);
        rl_data_not_found = (RelativeLayout) findViewById(R.id.rl_data_not_found);
        progress_container = (RelativeLayout) findViewById(R.id.progress_container);
        progress_container_detail = (RelativeLayout) findViewById(R.id.progress_container_detail);
        recycleList.setLayoutManager(new LinearLayoutManager(this));

        mLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        txt_remarks = (EditText) findViewById(R.id.txt_remarks);
        lbl_discpers_value=(TextView)findViewById(R.id.lbl_discpers_value);
        lbl_orderid_value=(TextView)findViewById(R.id.lbl_orderid_value);
        lbl_orderamt_value=(TextView)findViewById(R.id.lbl_orderamt_value);
        btn_submit=(Button)findViewById(R.id.btn_submit);
        btn_cancel=(Button)findViewById(R.id.btn_cancel);
        lbl_bal_value=(TextView)findViewById(R.id.lbl_bal_value);

        btn_submit.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        rgplace=(RadioGroup)findViewById(R.id.rgplace);
        switch_usedmrbalance=(SwitchCompat)findViewById(R.id.switch_usedmrbalance);
        switch_usedmrbalance.setOnCheckedChangeListener(TopupRequestListActivity.this);
    }

    /**
     * The up arrow enabled here is handled in onOptionsItemSelected.
     */
    public void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_for_all);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.topuprequestlist));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Shows the list overlay, then either sends the request or, when offline, hides the overlay
     * and shows a toast without any network call. The request passes SecurityParam, an empty
     * string and the stored mobile number, which is "" when none is saved.
     */
    public void callRechargeStatus() {
        try {
            progress_container.setVisibility(View.VISIBLE);
            if (isOnline()) {
                try {
                    APIClient.getInstance()
                            .getApi()
                            .getRechargeStatusResponse(ClsCommon.SecurityParam, "", getMobileno())
                            .enqueue(new Callback<RechargeStatusObject>() {
                                @Override
                                public void onResponse(Call<RechargeStatusObject> call, Response<RechargeStatusObject> response) {
                                    RechargeStatusObject _TopupRequestListObj = response.body();
                                    if (_TopupRequestListObj != null) {
                                        requstBalance = _TopupRequestListObj.getSuccess();
                                        requstBalanceData = _TopupRequestListObj.getData();
                                    }
                                    try {
                                        // Only the exact string "true" counts as success; any
                                        // other value shows the not-found view and an alert with
                                        // the server's error code and a false flag, so OK only
                                        // closes it.
                                        if (requstBalance.equals("true")) {
                                            rl_data_not_found.setVisibility(View.GONE);
                                            // An empty list shows the not-found view and hides the
                                            // recycler. A non-empty list gets a new adapter on
                                            // every load, so the total in the panel is recomputed
                                            // each time.
                                            if (requstBalanceData.size()>0) {
                                                rl_data_not_found.setVisibility(View.GONE);
                                                recycleList.setVisibility(View.VISIBLE);
                                                adapter = new CustomListAdapter(requstBalanceData);
                                                recycleList.setAdapter(adapter);
                                            } else {
                                                rl_data_not_found.setVisibility(View.VISIBLE);
                                                recycleList.setVisibility(View.GONE);
                                            }

                                        } else {
                                            rl_data_not_found.setVisibility(View.VISIBLE);
                                            AlertDialog(_TopupRequestListObj.getError_code(), false);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    // Placed after the try so the overlay is cleared even when
                                    // handling the body throws.
                                    progress_container.setVisibility(View.GONE);

                                }

                                @Override
                                public void onFailure(Call<RechargeStatusObject> call, Throwable t) {
                                    Log.d("Splashscreen", "onFail: " + t.getMessage());
                                    progress_container.setVisibility(View.GONE);
                                    Toast.makeText(TopupRequestListActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();

                                }
                            });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                progress_container.setVisibility(View.GONE);
                Toast.makeText(TopupRequestListActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void callTopupRequestListMessage() {
        try {
            // A radio option must be checked. With none, getCheckedRadioButtonId returns -1, the
            // lookup yields null, and the outer catch ends the method before any overlay or
            // request.
            RadioButton radioButton = (RadioButton) findViewById(rgplace.getCheckedRadioButtonId());

            if (radioButton.getText().toString().trim().equals(getResources().getString(R.string.accept))) {
            } else if (radioButton.getText().toString().trim().equals(getResources().getString(R.string.reject))) {
            }
            progress_container_detail.setVisibility(View.VISIBLE);
            if (isOnline()) {
                try {
                    // Sends the stored member type, member ID and password, the amount copied into
                    // lbl_orderamt_value when a row was tapped, and the trimmed remark text.
                    APIClient.getInstance()
                            .getApi()
                            .getTopupRequestBalanceResponse(ClsCommon.SecurityParam, getMemberTypeID(),getMemberID(),getpassword(),lbl_orderamt_value.getText().toString().trim(),txt_remarks.getText().toString().trim())
                            .enqueue(new Callback<TopupRequestBalanceObject>() {
                                @Override
                                public void onResponse(Call<TopupRequestBalanceObject> call, Response<TopupRequestBalanceObject> response) {
                                    TopupRequestBalanceObject _TopupRequestListObj = response.body();
                                    // A null body leaves successFlag at its last value, which
                                    // starts at 0. The else branch then runs, and reading the
                                    // error from the null object throws into the catch.
                                    if (_TopupRequestListObj != null) {
                                        successFlag = _TopupRequestListObj.getSuccess();
                                        requestReplyData = _TopupRequestListObj.getData();
                                    }
                                    try {
                                        // A success shows the server's message with flag true, so
                                        // pressing OK hides the panel and reloads the list;
                                        // otherwise the error code is shown and the panel stays
                                        // open.
                                        if (successFlag == 1) {
                                            AlertDialog(_TopupRequestListObj.getSuccess_msg(),true);
                                        } else {
                                            AlertDialog(_TopupRequestListObj.getError_code(), false);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    // Both overlays are hidden because a submit can follow a list
                                    // load whose overlay is still showing.
                                    progress_container.setVisibility(View.GONE);
                                    progress_container_detail.setVisibility(View.GONE);

                                }

                                @Override
                                public void onFailure(Call<TopupRequestBalanceObject> call, Throwable t) {
                                    Log.d("Splashscreen", "onFail: " + t.getMessage());
                                    // Both overlays are cleared on transport failure as well, so
                                    // neither spinner is left over the screen.
                                    progress_container.setVisibility(View.GONE);
                                    progress_container_detail.setVisibility(View.GONE);
                                    Toast.makeText(TopupRequestListActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();

                                }
                            });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                progress_container_detail.setVisibility(View.GONE);
                Toast.makeText(TopupRequestListActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Reads the private "User_Detail" preferences file and returns "" when the key is absent; the
     * other preference getters below follow the same pattern with their own keys.
     */
    public String getMobileno() {
        String mobileno = "";
        SharedPreferences prefs1 = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (prefs1.contains("MOBNO")) {
            mobileno = prefs1.getString("MOBNO", "");
        }
        return mobileno;
    }


    public String getSMSPWD() {
        String smsPwd = "";
        SharedPreferences prefs1 = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (prefs1.contains("SMSPWD")) {
            smsPwd = prefs1.getString("SMSPWD", "");
        }
        return smsPwd;
    }




    /**
     * Shows a one-button dialog titled with the app name. Inside this method AlertDialog.Builder
     * still names the support dialog class, because Java keeps method names apart from type names.
     * When flage is true, OK also hides the panel and reloads the list.
     */
    public void AlertDialog(String Msg, final boolean flage) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage(Msg);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if(flage){
                        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                        callRechargeStatus();
                    }
                }
            });
            builder.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow behaves like the back button; any other item goes to the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View view) {
        // Views are compared by identity against the two panel buttons that initUI registered.
        if (view == btn_submit) {
            callTopupRequestListMessage();
        }
        if (view == btn_cancel) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Checked tints the switch text with the primary colour and sets UseDMRBal to "2";
        // unchecked restores grey and "1".
        if(isChecked){
            switch_usedmrbalance.setTextColor(getResources().getColor(R.color.colorPrimary));
            UseDMRBal="2";
        }
        else{
            switch_usedmrbalance.setTextColor(getResources().getColor(android.R.color.darker_gray));
            UseDMRBal="1";
        }
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so the null check makes
        // that case count as offline; a connection still being set up counts as online.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public String getMemberTypeID(){
        String MemberTypeID="";
        SharedPreferences prefs1 = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (prefs1.contains("MEMBERTYPE")) {
            MemberTypeID = prefs1.getString("MEMBERTYPE", "");
        }
        return MemberTypeID;
    }

    public String getMemberID(){
        String MemberID="";
        SharedPreferences prefs1 = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (prefs1.contains("MEMBERID")) {
            MemberID = prefs1.getString("MEMBERID", "");
        }
        return MemberID;
    }

    public String getpassword(){
        String password="";
        SharedPreferences prefs1 = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (prefs1.contains("PASSWORD")) {
            password = prefs1.getString("PASSWORD", "");
        }
        return password;
    }


    /**
     * Wraps the list passed in by callRechargeStatus and computes the amount total once, in the
     * constructor. Rows shown later use that stored total rather than summing again.
     */
    public class CustomListAdapter extends RecyclerView.Adapter<CustomListAdapter.MyViewHolder> {

        private ArrayList<RechargeStatusData> JsonList;
        /**
         * Running total of the row amounts; it stays 0 for a list whose first amount cannot be
         * parsed.
         */
        Float BalTotal=0f;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView lbl_transaction_mobileno;
            public TextView lbl_service_name;
            public TextView lbl_transaction_no;
            public TextView lbl_disc_per;
            public TextView lbl_disc_rs;
            public TextView lbl_status;
            public TextView lbl_amount;
            public TextView lbl_transaction_date;
            LinearLayout ll_disc;
            public TextView lbl_wallet;

            public MyViewHolder(View view) {
                super(view);
                lbl_transaction_mobileno = (TextView) view.findViewById(R.id.lbl_transaction_mobileno);
                lbl_service_name = (TextView) view.findViewById(R.id.lbl_service_name);
                lbl_transaction_no = (TextView) view.findViewById(R.id.lbl_transaction_no);
                lbl_disc_per = (TextView) view.findViewById(R.id.lbl_disc_per);
                lbl_disc_rs = (TextView) view.findViewById(R.id.lbl_disc_rs);
                lbl_status = (TextView) view.findViewById(R.id.lbl_status);
                lbl_amount = (TextView) view.findViewById(R.id.lbl_amount);
                lbl_transaction_date = (TextView) view.findViewById(R.id.lbl_transaction_date);
                ll_disc=(LinearLayout)view.findViewById(R.id.ll_disc);
                lbl_wallet=(TextView)view.findViewById(R.id.lbl_wallet);

            }
        }

        public CustomListAdapter(ArrayList<RechargeStatusData> _list) {
            JsonList = _list;
            // Sum the amounts; stop at the first amount that cannot be parsed
            for(int i=0;i< JsonList.size();i++){
                try {
                    // getAmount is turned into text and parsed, so it works whatever numeric or
                    // string type it returns. For amounts 100 and 50.5 the total is 150.5; if the
                    // second could not be parsed the loop stops and the total stays 100.
                    BalTotal= BalTotal+Float.parseFloat(String.valueOf(JsonList.get(i).getAmount()));
                }
                catch (Exception ex){
                    ex.printStackTrace();
                    break;
                }

            }

        }

        @Override
        public CustomListAdapter.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            // Inflating with the parent but without attaching lets the RecyclerView add the row
            // itself while the layout parameters come from the parent.
            final View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recharge_status_item_layout, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(CustomListAdapter.MyViewHolder holder, final int pos) {
            try {
                // Each row shows the record's fields, several with a fixed text prefix in front of
                // the value.
                holder.lbl_service_name.setText("Order ID : " + JsonList.get(pos).getSubServiceName());
                holder.lbl_transaction_mobileno.setText(JsonList.get(pos).getNumber());
                holder.lbl_transaction_no.setText(String.valueOf(JsonList.get(pos).getTransactionNo()));
                holder.lbl_amount.setText("Disc (Rs) :"+JsonList.get(pos).getAmount());
                holder.lbl_transaction_date.setText(JsonList.get(pos).getRechargeComeTime());
                holder.lbl_disc_per.setText("Order Amt : "+JsonList.get(pos).getOperatorId());
                holder.lbl_wallet.setText("Wallet :"+JsonList.get(pos).getAmount());

                // The listener captures this row's position. A tap expands the panel and fills the
                // labels that callTopupRequestListMessage later reads as the order ID and amount.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                            lbl_orderid_value.setText(JsonList.get(pos).getSubServiceName());
                            lbl_orderamt_value.setText(String.valueOf(JsonList.get(pos).getAmount()));


                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                // Writes the precomputed total to the activity's balance label; every bind writes
                // the same value, so it appears once any row is shown.
                lbl_bal_value.setText(String.valueOf(BalTotal));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Matches the list size. callRechargeStatus only builds this adapter when the list has
            // at least one row.
            return JsonList.size();
        }
    }

}
