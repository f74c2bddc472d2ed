/*
 * Shows a list of members fetched from the server, with each member's wallet, outstanding amount
 * and commission, plus a summed outstanding total in the header. onCreate finds the views, shows
 * or hides the express section from a stored flag, then requests the list; onResume and every
 * toggle of the switch request it again. The request sends the member type, member ID and password
 * read from the "User_Detail" preferences. The inner adapter draws each reply and writes the total
 * into lbl_bal_total. Tapping a row opens VoucherEntryActivity with that row, the whole list and
 * the current UseDMRBal value.
 */
package in.omr.finalomr.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.omr.finalomr.FBAdService;
import in.omr.finalomr.R;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.pojo.TopupTransferData;
import in.omr.finalomr.pojo.TopupTransferObject;
import in.omr.finalomr.util.ClsCommon;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberOutstandingActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener
{
    RecyclerView recycleList;
    RelativeLayout progress_container, rl_data_not_found;
    /**
     * Set from each parsed reply; 1 lets the list be shown, and any other value shows the reply's
     * error code in a dialog instead.
     */
    int successFlag;
    /**
     * Replaced on each parsed reply. It is a field because the asynchronous callback writes it and
     * then reads it back.
     */
    ArrayList<TopupTransferData> subDataList;
    CustomListAdapter adapter;
    String RequestName = "MO";
    TextView lbl_bal_total;
    /**
     * Starts at "1". onCheckedChanged sets it to "2" when the switch is on and back to "1" when it
     * is off. It is read when a row is tapped and passed on as the isUseDMR extra.
     */
    String UseDMRBal = "1";
    /**
     * Shown or hidden by DMRView from the stored DBSEP flag.
     */
    LinearLayout ll_expresslayout;
    SwitchCompat switch_usedmrbalance;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_outstanding);

        RelativeLayout nativeBannerLayout1 = findViewById(R.id.native_banner_ad_container1);
        FBAdService fbAdService1 = new FBAdService();
        fbAdService1.nativeBannerAds(MemberOutstandingActivity.this, nativeBannerLayout1);

        // Pans the window rather than resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Must run before DMRView and callMemberList, because both use the views it looks up.
        initUI();
        initToolbar();
        DMRView();
        // onResume follows onCreate and calls this again, so the list is also reloaded each time
        // the screen comes back, for example from VoucherEntryActivity.
        callMemberList();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        callMemberList();
    }

    public void initUI()
    {
        switch_usedmrbalance = (SwitchCompat) findViewById(R.id.switch_usedmrbalance);
        // The listener reloads the list, so any later change to the switch's checked state
        // triggers a new request.
        switch_usedmrbalance.setOnCheckedChangeListener(this);
        recycleList = (RecyclerView) findViewById(R.id.recycleList);
        progress_container = (RelativeLayout) findViewById(R.id.progress_container);
        rl_data_not_found = (RelativeLayout) findViewById(R.id.rl_data_not_found);
        // Without a layout manager the RecyclerView lays out no rows.
        recycleList.setLayoutManager(new LinearLayoutManager(this));
        lbl_bal_total = (TextView) findViewById(R.id.lbl_bal_total);
        ll_expresslayout = (LinearLayout) findViewById(R.id.ll_expresslayout);
    }

    public void initToolbar()
    {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_for_all);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.memberoutstanding));
        // The up arrow is handled as back in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Fetches the member list asynchronously and swaps the list, empty view or error dialog into
     * place when the reply arrives; the spinner covers the wait.
     */
    public void callMemberList()
    {
        try
        {
            // Shown first; the offline branch and both callback paths hide it again.
            progress_container.setVisibility(View.VISIBLE);
            // Checks only that some network is connected or connecting, not that the server can be
            // reached.
            if (isOnline())
            {

                try
                {

                    // Sends the security parameter, member type, member ID and stored password,
                    // plus a literal "1"; UseDMRBal is not part of the request. Retrofit runs the
                    // callbacks on the Android main thread, so they can touch views directly.
                    APIClient.getInstance().getApi().getTopupMemberListResponse(ClsCommon.SecurityParam,
                            getMemberTypeID(),
                            getMemberID(),
                            getpassword(),
                            "1")
                            .enqueue(new Callback<TopupTransferObject>()
                            {
                                @Override
                                public void onResponse(Call<TopupTransferObject> call, Response<TopupTransferObject> response)
                                {
                                    // Retrofit leaves the body null for a non-2xx status or an
                                    // empty reply.
                                    TopupTransferObject jsonObject = response.body();
                                    if (jsonObject != null)
                                    {
                                        // The success flag and data are taken only when a body was
                                        // parsed. Otherwise the reply counts as a failure.
                                        successFlag = jsonObject.getSuccess();
                                        subDataList = jsonObject.getData();
                                    }
                                    else
                                    {
                                        // Routing through onFailure gives a missing body the same
                                        // toast and spinner hiding as a network error; the return
                                        // skips the display code, which needs jsonObject.
                                        onFailure(call, new IllegalStateException("HTTP " + response.code()));
                                        return;
                                    }
                                    try
                                    {
                                        if (successFlag == 1)
                                        {
                                            // A reply with success 1 and an empty list shows the
                                            // not-found view. In that case no adapter is built, so
                                            // lbl_bal_total keeps whatever value it last held.
                                            if (subDataList.size() > 0)
                                            {
                                                rl_data_not_found.setVisibility(View.GONE);
                                                recycleList.setVisibility(View.VISIBLE);
                                                // A fresh adapter per reply recomputes the total
                                                // from zero in its constructor.
                                                adapter = new CustomListAdapter(subDataList);
                                                recycleList.setAdapter(adapter);
                                            }
                                            else
                                            {
                                                rl_data_not_found.setVisibility(View.VISIBLE);
                                                recycleList.setVisibility(View.GONE);
                                            }
                                        }
                                        else
                                        {
                                            AlertDialog(jsonObject.getError_code());
                                        }
                                    }
                                    catch (Exception ex)
                                    {
                                        // Caught here so that the spinner below is still hidden if
                                        // the display code throws.
                                        ex.printStackTrace();
                                    }
                                    progress_container.setVisibility(View.GONE);
                                }

                                @Override
                                public void onFailure(Call<TopupTransferObject> call, Throwable t)
                                {
                                    Log.d("Splashscreen", "onFail: " + t.getMessage());
                                    progress_container.setVisibility(View.GONE);
                                    // Shown for any failure, including an HTTP error status passed
                                    // in from onResponse.
                                    Toast.makeText(MemberOutstandingActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                                }
                            });
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }


            }
            else
            {
                progress_container.setVisibility(View.GONE);
                Toast.makeText(MemberOutstandingActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the stored mobile number, or "" when the key is absent.
     */
    public String getMobileno()
    {
        SharedPreferences pref = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        String strMobileno;
        if (pref.contains("MOBNO"))
            strMobileno = (pref.getString("MOBNO", ""));
        else
            strMobileno = "";
        return strMobileno;
    }

    /**
     * Returns the stored SMSPWD value, or "" when the key is absent.
     */
    public String getSMSPWD()
    {
        SharedPreferences pref = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        String strMMPIN;
        if (pref.contains("SMSPWD"))
            strMMPIN = (pref.getString("SMSPWD", ""));
        else
            strMMPIN = "";
        return strMMPIN;
    }

    /**
     * Shows content in a dialog titled with the app name; its single OK button only dismisses it.
     */
    public void AlertDialog(String content)
    {
        try
        {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            builder1.setTitle(getResources().getString(R.string.app_name));
            builder1.setMessage(content);
            builder1.setPositiveButton("OK",
                    new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id)
                        {
                            dialog.dismiss();
                        }
                    });
            builder1.show();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Binds member rows and, in its constructor, sums every row's outstanding value into the
     * header label.
     */
    public class CustomListAdapter extends RecyclerView.Adapter<CustomListAdapter.MyViewHolder>
    {
        private ArrayList<TopupTransferData> JsonList;
        /**
         * Starts at zero for each adapter, so totals are never carried between replies.
         */
        Float BalTotal = 0f;

        public class MyViewHolder extends RecyclerView.ViewHolder
        {
            public TextView lbl_transaction_mobileno, lbl_service_name, lbl_transaction_no, lbl_disc_per,
                    lbl_disc_rs, lbl_status, lbl_amount, lbl_transaction_date;
            LinearLayout ll_disc;

            public MyViewHolder(View view)
            {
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

        public CustomListAdapter(ArrayList<TopupTransferData> JsonList)
        {
            this.JsonList = JsonList;

            for (int i = 0; i < JsonList.size(); i++)
            {
                try
                {
                    // Each outstanding value goes through its string form before parsing; for
                    // example "-150.5" and "200" sum to 49.5.
                    BalTotal = BalTotal + Float.parseFloat(String.valueOf(JsonList.get(i).getOutStanding()));
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    // The first value that fails to parse ends the constructor early, leaving
                    // lbl_bal_total unchanged; the list is already stored, so the rows still
                    // display.
                    return;
                }

            }
            if (JsonList.size() > 0)
            {
                // The sum is shown with a leading minus; a total of 49.5 is shown as "-49.5".
                lbl_bal_total.setText("-" + BalTotal);
            }
            else
            {
                lbl_bal_total.setText("0.0");
            }

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Reuses the recharge status row layout for member data.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recharge_status_item_layout, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int pos)
        {
            try
            {
                // Labels named for recharge fields hold member data: firm name, member ID, member
                // number, mobile number, wallet, outstanding and commission.
                holder.lbl_service_name.setText(JsonList.get(pos).getFirmName());
                holder.lbl_transaction_mobileno.setText("Member ID : " + JsonList.get(pos).getMemberId());

                holder.lbl_transaction_no.setText(JsonList.get(pos).getMemberNo());
                holder.lbl_transaction_date.setText("Mobile No : " + JsonList.get(pos).getMobileNumber());

                holder.lbl_disc_rs.setText("Balance : " + JsonList.get(pos).getWallet());
                holder.lbl_status.setText("Outstanding : " + JsonList.get(pos).getOutStanding());
                holder.lbl_disc_per.setText("Commision :" + JsonList.get(pos).getCommision());

                // Colour is chosen from the text alone: an outstanding of "-120" gets colorAccent,
                // and "120" gets colorselectedseat.
                if (String.valueOf(JsonList.get(pos).getOutStanding()).contains("-"))
                {
                    holder.lbl_status.setTextColor(getResources().getColor(R.color.colorAccent));
                }
                else if (!String.valueOf(JsonList.get(pos).getOutStanding()).contains("-"))
                {
                    holder.lbl_status.setTextColor(getResources().getColor(R.color.colorselectedseat));
                }

                // Captured as final so the click listener can use it.
                final String memberId = String.valueOf(JsonList.get(pos).getMemberId());

                holder.itemView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        try
                        {
                            Intent in = new Intent(MemberOutstandingActivity.this, VoucherEntryActivity.class);
                            // Both extras are whatever the item's and the list's toString produce.
                            in.putExtra("MemberDetailJsonObject", JsonList.get(pos).toString());
                            in.putExtra("MemberListJsonArray", JsonList.toString());
                            // UseDMRBal is read when the row is tapped, so the extra matches the
                            // switch at that moment, not when the row was bound.
                            in.putExtra("isUseDMR", UseDMRBal);
                            in.putExtra("From", "List");
                            // Taken from the bound label, which holds the member number text.
                            in.putExtra("memberNo", holder.lbl_transaction_no.getText().toString());
                            in.putExtra("memberId", memberId);
                            startActivity(in);
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                });


            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        @Override
        public int getItemCount()
        {
            // Sized from the same list the constructor summed.
            return JsonList.size();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Changes the label colour and UseDMRBal, then reloads the list. The request ignores
        // UseDMRBal, so the reload returns the same data, and the new value only reaches
        // VoucherEntryActivity.
        if (isChecked)
        {
            switch_usedmrbalance.setTextColor(getResources().getColor(R.color.colorPrimary));
            UseDMRBal = "2";
            callMemberList();
        }
        else
        {
            switch_usedmrbalance.setTextColor(getResources().getColor(android.R.color.darker_gray));
            UseDMRBal = "1";
            callMemberList();
        }
    }

    public void DMRView()
    {
        try
        {
            // "0" hides the express layout and "1" shows it. Any other value, including "" for a
            // missing key, leaves the layout's initial visibility.
            if (getDBSEP().equals("0"))
            {
                ll_expresslayout.setVisibility(View.GONE);
            }
            else if (getDBSEP().equals("1"))
            {
                ll_expresslayout.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the stored DBSEP flag, or "" when absent.
     */
    public String getDBSEP()
    {
        SharedPreferences pref = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        String strDBSEP;
        if (pref.contains("DBSEP"))
            strDBSEP = (pref.getString("DBSEP", ""));
        else
            strDBSEP = "";
        return strDBSEP;
    }

    /**
     * Returns the stored member type, or "" when absent; sent with each list request.
     */
    public String getMemberTypeID()
    {
        SharedPreferences pref = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        String strMemberTypeID;
        if (pref.contains("MEMBERTYPE"))
            strMemberTypeID = (pref.getString("MEMBERTYPE", ""));
        else
            strMemberTypeID = "";
        return strMemberTypeID;
    }

    /**
     * Returns the stored member ID, or "" when absent; sent with each list request.
     */
    public String getMemberID()
    {
        SharedPreferences pref = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        String strMemberID;
        if (pref.contains("MEMBERID"))
            strMemberID = (pref.getString("MEMBERID", ""));
        else
            strMemberID = "";
        return strMemberID;
    }

    /**
     * Returns the stored password, or "" when absent; sent with each list request.
     */
    public String getpassword()
    {
        SharedPreferences pref = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        String strPassword;
        if (pref.contains("PASSWORD"))
            strPassword = (pref.getString("PASSWORD", ""));
        else
            strPassword = "";
        return strPassword;
    }

    public boolean isOnline()
    {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A null active network means offline; a network that is still connecting also counts as
        // online.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
