/*
 * Lets the user look up recharge transactions by customer mobile number, transaction number or
 * both, and lists the matches. A click on the show button runs ValidateControls, and only when it
 * passes does callRechargeStatus send both trimmed field values plus ClsCommon.SecurityParam
 * through the Retrofit API asynchronously. The response callback stores the success string and
 * data list in successFlag and subDataList. It then builds a new CustomListAdapter and hides the
 * input row, shows the not-found panel, or shows the server's error code in a dialog. Retrofit
 * delivers these callbacks on the Android main thread, so they update views directly.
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
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.omr.finalomr.FBAdService;
import in.omr.finalomr.R;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.pojo.RechargeStatusData;
import in.omr.finalomr.pojo.RechargeStatusObject;
import in.omr.finalomr.util.ClsCommon;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RechargeStatusActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerView recycleList;
    Button btn_show;
    RelativeLayout progress_container;
    EditText txt_transactionno, txt_mobno;
    LinearLayout ll_transactionno;
    RelativeLayout rl_data_not_found;

    /**
     * Replaced by a new instance on each successful response that has records, rather than updated
     * in place.
     */
    CustomListAdapter adapter;
    ArrayList<RechargeStatusData> subDataList;

    /**
     * successFlag holds the success string from the most recent response body and is compared
     * against "true".
     */
    String RequestName = "TRNST", successFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_status);

        // The native banner container is handed to FBAdService to fill before the rest of the UI
        // is bound.
        RelativeLayout native_banner_ad_container = (RelativeLayout) findViewById(R.id.native_banner_ad_container1);
        new FBAdService().nativeBannerAds(this, native_banner_ad_container);

        // ADJUST_PAN shifts the window to keep the focused field visible when the keyboard opens,
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initUI();
        initToolbar();
        hideKeypad();
    }


    public void initUI() {
        recycleList = (RecyclerView) findViewById(R.id.recycleList);
        progress_container = (RelativeLayout) findViewById(R.id.progress_container);
        txt_transactionno = (EditText) findViewById(R.id.txt_transactionno);
        txt_mobno = (EditText) findViewById(R.id.txt_mobno);
        ll_transactionno = (LinearLayout) findViewById(R.id.ll_transactionno);
        rl_data_not_found = (RelativeLayout) findViewById(R.id.rl_data_not_found);

        btn_show = (Button) findViewById(R.id.btn_show);
        // The activity itself is the listener, so onClick compares the clicked view against
        // btn_show to decide what to do.
        btn_show.setOnClickListener(this);
        recycleList.setLayoutManager(new LinearLayoutManager(this));

    }

    public void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_for_all);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.rechargesetting));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void hideKeypad() {
        try {
            // Hides the keyboard only if some view already has focus; with no focused view the
            // method does nothing.
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == btn_show) {
            if (ValidateControls()) {
                callRechargeStatus();
            }
        }
    }

    public void callRechargeStatus() {
        try {
            // The progress overlay is shown before the connectivity check; it is hidden again in
            // the response and failure callbacks.
            progress_container.setVisibility(View.VISIBLE);
            if (isOnline()) {
                try {
                    // An empty field is sent as an empty string; ValidateControls has already
                    // ensured that at least one of the two is filled.
                    APIClient.getInstance().getApi().getRechargeStatusResponse(ClsCommon.SecurityParam
                            , txt_transactionno.getText().toString().trim(), txt_mobno.getText().toString().trim())
                            .enqueue(new Callback<RechargeStatusObject>() {
                                @Override
                                public void onResponse(Call<RechargeStatusObject> call, Response<RechargeStatusObject> response) {
                                    RechargeStatusObject statusObject = response.body();
                                    // With a null body, the flag and list from the previous
                                    // response are kept. On a first call this leaves
                                    // successFlag null, and the equals below throws into the
                                    // catch.
                                    if (statusObject != null) {
                                        successFlag = statusObject.getSuccess();
                                        subDataList = statusObject.getData();
                                    }
                                    try {
                                        // The flag is compared as text, so only the exact string
                                        // "true" counts as success; "True" or "1" would take the
                                        // error branch.
                                        if (successFlag.equals("true")) {
                                            // A successful response with no records keeps the
                                            // input row visible so the user can change the query
                                            // and search again.
                                            if (subDataList.size() > 0) {
                                                // With results, the input row is hidden so the list
                                                // takes its place.
                                                ll_transactionno.setVisibility(View.GONE);
                                                rl_data_not_found.setVisibility(View.GONE);
                                                recycleList.setVisibility(View.VISIBLE);
                                                adapter = new CustomListAdapter(subDataList);
                                                recycleList.setAdapter(adapter);
                                            } else {
                                                rl_data_not_found.setVisibility(View.VISIBLE);
                                                recycleList.setVisibility(View.GONE);
                                                ll_transactionno.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            // The server's error code becomes the dialog message,
                                            // and both inputs are cleared for a fresh search.
                                            AlertDialog(statusObject.getError_code());
                                            txt_mobno.setText("");
                                            txt_transactionno.setText("");
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    // This runs after the try, so the overlay is hidden whichever
                                    // branch ran or threw.
                                    progress_container.setVisibility(View.GONE);
                                    btn_show.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onFailure(Call<RechargeStatusObject> call, Throwable t) {

                                    // Transport errors and responses that could not be converted
                                    // both land here and are shown with the same connection
                                    // message.
                                    Log.d("Splashscreen", "onFail: " + t.getMessage());
                                    progress_container.setVisibility(View.GONE);
                                    btn_show.setVisibility(View.VISIBLE);
                                    Toast.makeText(RechargeStatusActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                                }
                            });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                Toast.makeText(RechargeStatusActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getMobileno() {
        String strmobno = "";
        // Reads the private "User_Detail" preferences; a missing key returns the empty string, the
        // same as a stored empty value.
        SharedPreferences preferences = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (preferences.contains("MOBNO")) {
            strmobno = preferences.getString("MOBNO", "");
        }
        return strmobno;
    }

    public String getSMSPWD() {
        String SecurityCode = "";
        // Works like getMobileno but reads the "SMSPWD" key, again falling back to the empty
        // string.
        SharedPreferences preferences = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (preferences.contains("SMSPWD")) {
            SecurityCode = preferences.getString("SMSPWD", "");
        }
        return SecurityCode;
    }

    public boolean ValidateControls() {
        boolean isFocus = true;
        View focusView = null;

        // A mobile number must be 10 or 11 digits and nothing else, because matches() tests the
        // whole text: "1234567890" passes, while "12345" or "+911234567890" fail.
        Pattern pattern = Pattern.compile("\\d{10,11}");
        Matcher matcher = pattern.matcher(txt_mobno.getText().toString());
        // Both fields empty fails with a dialog; a transaction number on its own passes, because
        // it gets no format check.
        if (txt_mobno.getText().toString().length() == 0 && txt_transactionno.getText().toString().length() == 0) {
            AlertDialog("Please enter either customer mobile no  or transaction no");
            focusView = txt_mobno;
            isFocus = false;
        }
        // The pattern is applied only when a mobile number was typed, so with both fields filled a
        // malformed mobile number still fails validation.
        if (txt_mobno.getText().toString().length() > 0) {
            if (!matcher.matches()) {
                focusView = txt_mobno;
                txt_mobno.setError("Please Enter Sender Mobile No.");
                isFocus = false;
            }

        }
        // In every failing case the focus goes to the mobile field, since it is the only view ever
        // picked.
        if (focusView != null) {
            focusView.requestFocus();
        }
        return isFocus;
    }

    /**
     * Shows msg in a one-button dialog titled with the app name; any exception while building or
     * showing it is only logged.
     */
    public void AlertDialog(String msg) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(RechargeStatusActivity.this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage(msg);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean isOnline() {
        // A network that is still connecting counts as online; with no active network,
        // getActiveNetworkInfo gives null and the result is false.
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    /**
     * Uses the same row layout as the report list but is fed RechargeStatusData from the API
     * response, holding the list by reference.
     */
    public class CustomListAdapter extends RecyclerView.Adapter<CustomListAdapter.MyViewHolder> {

        private ArrayList<RechargeStatusData> JsonList;

        public CustomListAdapter(ArrayList<RechargeStatusData> statusList) {
            this.JsonList = statusList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recharge_status_item_layout, parent, false);

            MyViewHolder vh = new MyViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            try {
                holder.lbl_service_name.setText(JsonList.get(position).getSubServiceName());
                holder.lbl_transaction_mobileno.setText("Mobile No :" + JsonList.get(position).getNumber());
                holder.lbl_transaction_no.setText("" + JsonList.get(position).getTransactionNo());
                holder.lbl_disc_per.setText("Operator ID : " + JsonList.get(position).getOperatorId());
                // lbl_disc_rs gets placeholder text and is then hidden on every bind, so it never
                // shows on this screen.
                holder.lbl_disc_rs.setText("Disc(Rs) : ");
                holder.lbl_amount.setText("Amount : " + JsonList.get(position).getAmount());
                holder.lbl_status.setText(JsonList.get(position).getStatusName());
                holder.lbl_transaction_date.setText(JsonList.get(position).getRechargeComeTime());
                holder.lbl_disc_rs.setVisibility(View.GONE);

                // Only "Fail", "Refund" and "Success" set a color; any other status name leaves
                // whatever text color the row already had, including one left from a recycled
                // record.
                if (JsonList.get(position).getStatusName().equals("Fail")) {
                    holder.lbl_status.setTextColor(getResources().getColor(R.color.colorAccent));
                } else if (JsonList.get(position).getStatusName().equals("Refund")) {
                    holder.lbl_status.setTextColor(getResources().getColor(R.color.colorselectBlue));
                } else if (JsonList.get(position).getStatusName().equals("Success")) {
                    holder.lbl_status.setTextColor(getResources().getColor(R.color.colorselectedseat));
                }


            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return JsonList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView lbl_transaction_mobileno, lbl_service_name, lbl_transaction_no, lbl_disc_per, lbl_disc_rs, lbl_status, lbl_amount, lbl_transaction_date;
            public LinearLayout ll_disc;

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
                ll_disc = (LinearLayout) view.findViewById(R.id.ll_disc);
            }
        }
    }
}
