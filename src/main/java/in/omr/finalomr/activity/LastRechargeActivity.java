/*
 * Shows the user's recent recharges fetched from a server, with a toolbar menu that chooses how
 * many entries (25, 50 or 100) to request, and lets the user file a complaint against a successful
 * recharge. onCreate sets up the views and the title, then calls callLastRechargeList. That method
 * reads the member type, ID and password from the "User_Detail" shared preferences and enqueues a
 * Retrofit call. Its reply either fills the RecyclerView through CustomListAdapter, shows the
 * not-found panel or opens an error dialog. Rows with status "Success" show a button that opens a
 * complaint dialog, which posts the transaction number and the typed text through a second call.
 * The progress_container overlay is shown before each request and hidden again in each callback or
 * when the device is offline.
 */
package in.omr.finalomr.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.omr.finalomr.FBAdService;
import in.omr.finalomr.R;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.pojo.ComplaintInseartObject;
import in.omr.finalomr.pojo.LastRechargData;
import in.omr.finalomr.pojo.LastRechargeObject;
import in.omr.finalomr.util.ClsCommon;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LastRechargeActivity extends AppCompatActivity {

    /**
     * Title for the toolbar, taken from the "Pagetitle" intent extra before initToolbar reads it.
     */
    String PageTitle = "";
    RecyclerView recycleList;

    /**
     * Rows from the last response that had a body; a reply without a body leaves the previous rows
     * here.
     */
    ArrayList<LastRechargData> dataList;
    CustomListAdapter adapter;
    RelativeLayout progress_container, rl_data_not_found;
    /**
     * The value 1 means the server reported success; it is forced to 0 when the response has no
     * body.
     */
    int successFlag;
    /**
     * Number of recent recharges to request, sent as text; the menu items change it to "50" or
     * "100" before fetching again.
     */
    String rechargeLimit = "25";
    FBAdService adService = new FBAdService();

    /**
     * Status and message of the latest complaint reply; the status counts as success only when it
     * is the exact string "true".
     */
    String complaintStatus, complaintMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last_recharge);

        LinearLayout adContainer = findViewById(R.id.banner_container);
        adService.rect_adservice(this, adContainer);
        RelativeLayout nativeBanner = findViewById(R.id.native_banner_ad_container1);
        new FBAdService().nativeBannerAds(this, nativeBanner);

        // The soft keyboard pans the window instead of resizing it.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Must run before anything below touches progress_container or recycleList, since those
        // fields stay null until initUI assigns them.
        initUI();
        Intent intent = getIntent();
        // The fallback title applies only when there is no intent; with an intent the title is
        // whatever the extra holds.
        if (intent != null) {
            PageTitle = intent.getStringExtra("Pagetitle");
        } else {
            PageTitle = "Last Recharge";
        }
        // Runs after PageTitle is set, because initToolbar copies it into the action bar.
        initToolbar();

        // The overlay stays up until one of the request's callbacks hides it.
        progress_container.setVisibility(View.VISIBLE);
        callLastRechargeList();
    }

    public void initUI() {
        recycleList = findViewById(R.id.recycleList);
        progress_container = findViewById(R.id.progress_container);
        rl_data_not_found = findViewById(R.id.rl_data_not_found);

        recycleList.setLayoutManager(new LinearLayoutManager(this));
        recycleList.setNestedScrollingEnabled(false);
    }

    public void initToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_for_all);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar returned here
        // refers to it.
        getSupportActionBar().setTitle(PageTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    /**
     * Fetches the recharge list for the current rechargeLimit. It runs on first load and again
     * after each limit menu item.
     */
    public void callLastRechargeList() {
        try {
            if (isOnline()) {
                try {

                    // Arguments follow the API method's order: security param, member type, member
                    // ID, service type, password, limit. The credentials are read fresh from
                    // preferences on each call, and a missing key sends an empty string.
                    Call<LastRechargeObject> responsecall = APIClient.getInstance().getApi().getLastRechargeResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), ClsCommon.ServiceTypeID, getpassword(), rechargeLimit);
                    // enqueue runs the request in the background. Retrofit on Android delivers
                    // these callbacks on the main thread, which lets them change views directly.
                    responsecall.enqueue(new Callback<LastRechargeObject>() {
                        @Override
                        public void onResponse(Call<LastRechargeObject> call, Response<LastRechargeObject> response) {
                            LastRechargeObject jsonResponse = response.body();

                            // Retrofit gives a null body for a non-2xx reply or an empty one, and
                            // that case is handled as a failure.
                            if (jsonResponse != null) {

                                successFlag = jsonResponse.getSuccess();
                                dataList = jsonResponse.getData();
                            } else {
                                successFlag = 0;
                            }

                            try {
                                // Example: success 1 with three rows shows the list, and success 1
                                // with zero rows shows the not-found panel. Any other value, such
                                // as 0, opens a dialog with the server's error_code text, or the
                                // connection message when there was no body.
                                if (successFlag == 1) {
                                    if (dataList.size() > 0) {
                                        rl_data_not_found.setVisibility(View.GONE);
                                        recycleList.setVisibility(View.VISIBLE);
                                        // A new adapter is built each time, so changing the limit
                                        // replaces all rows at once.
                                        adapter = new CustomListAdapter(dataList);
                                        recycleList.setAdapter(adapter);
                                    } else {
                                        rl_data_not_found.setVisibility(View.VISIBLE);
                                        recycleList.setVisibility(View.GONE);
                                    }

                                } else {
                                    AlertDialog(jsonResponse != null ? jsonResponse.getError_code() : "Internet connection not available. Please try again later.");
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Placed after the try so the overlay hides even when handling the
                            // rows throws.
                            progress_container.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<LastRechargeObject> call, Throwable t) {
                            // Called on a network error or when the reply cannot be converted to
                            // LastRechargeObject.
                            Log.d("Splashscreen", "onFail: " + t.getMessage());
                            progress_container.setVisibility(View.GONE);
                            Toast.makeText(LastRechargeActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Offline: no request is made, so the overlay is hidden at once.
                progress_container.setVisibility(View.GONE);
                Toast.makeText(LastRechargeActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Shows a dialog titled with the app name, the given text and one OK button. Both server
     * errors and complaint results use it, and any exception while building or showing it is only
     * logged.
     */
    public void AlertDialog(String msg) {

        try {

            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage(msg);

            builder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }

                    });

            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

//========================= Toolbar 25,50,100 click ===============================================

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The amount_window menu supplies the 25, 50 and 100 items handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.amount_window, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item goes back, and every other item is checked against the three limit
        // ids.
        if (item.getItemId() != android.R.id.home) {

            // Each limit item stores its value, shows the overlay and fetches again; choosing 50
            // sends "50" as the last request argument. Items matching none of the three ids only
            // reach super.
            if (item.getItemId() == R.id.amount_contextmenu_25) {
                rechargeLimit = "25";
                progress_container.setVisibility(View.VISIBLE);
                callLastRechargeList();
            }
            if (item.getItemId() == R.id.amount_contextmenu_50) {
                rechargeLimit = "50";
                progress_container.setVisibility(View.VISIBLE);
                callLastRechargeList();
            }
            if (item.getItemId() == R.id.amount_contextmenu_100) {
                rechargeLimit = "100";
                progress_container.setVisibility(View.VISIBLE);
                callLastRechargeList();
            }

            // Returns super's result, including for the limit items handled above.
            return super.onOptionsItemSelected(item);

        } else {

            onBackPressed();
            return true;
        }

    }

    /**
     * Returns true when the active network is connected or still connecting, and false when there
     * is no active network. A request can therefore start before the link is up and end in
     * onFailure.
     */
    public boolean isOnline() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    public String getMemberTypeID() {
        String memberType = "";
        // The contains check and the "" default give the same result for a missing key, so the
        // method returns "" in that case; getMemberID and getpassword follow the same pattern with
        // their own keys.
        SharedPreferences pref = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (pref.contains("MEMBERTYPE"))
            memberType = pref.getString("MEMBERTYPE", "");
        return memberType;
    }

    public String getMemberID() {
        String memID = "";
        SharedPreferences pref = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (pref.contains("MEMBERID"))
            memID = pref.getString("MEMBERID", "");
        return memID;
    }

    public String getpassword() {
        String password = "";
        SharedPreferences pref = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (pref.contains("PASSWORD"))
            password = pref.getString("PASSWORD", "");
        return password;
    }

    /**
     * Binds each LastRechargData row to last_report_item_layout. It keeps the list reference it is
     * given, so getItemCount reports that list's size.
     */
    public class CustomListAdapter extends RecyclerView.Adapter<CustomListAdapter.MyViewHolder> {
        private ArrayList<LastRechargData> JsonList;
        /**
         * Holds the most recently opened complaint dialog; every status button click replaces it,
         * and the submit handler dismisses whichever dialog this holds.
         */
        Dialog dialog;

        public CustomListAdapter(ArrayList<LastRechargData> list) {
            JsonList = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.last_report_item_layout, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            // Hidden first because row views are recycled; only a "Success" row makes it visible
            // again, so a reused row does not keep another row's button.
            holder.btn_status.setVisibility(View.GONE);
            try {
                holder.lbl_service_name.setText(JsonList.get(position).getSubServiceName());
                holder.lbl_transaction_mobileno.setText("Mobile No : " + JsonList.get(position).getNumber());
                // The label ids do not match their text: lbl_transaction_no shows the date and
                // lbl_transaction_date shows the amount.
                holder.lbl_transaction_no.setText("Date : " + JsonList.get(position).getRechargeComeTime());
                holder.lbl_transaction_date.setText("Amount : " + JsonList.get(position).getAmount());
                holder.lbl_msg_descrption.setText("Status : " + JsonList.get(position).getStatusName());

                holder.lbl_operatorId.setText("Transaction no : " + JsonList.get(position).getTransactionNo());
                holder.lbl_operatorID.setText("Status : " + JsonList.get(position).getStatusName());

                // Status matching is exact and case-sensitive. "Fail" gets the accent colour,
                // "Refund" gets blue, and "Success" gets its own colour plus the complaint button.
                // Any other value changes neither.
                if (JsonList.get(position).getStatusName().equals("Fail")) {
                    holder.lbl_operatorID.setTextColor(getResources().getColor(R.color.colorAccent));
                } else if (JsonList.get(position).getStatusName().equals("Refund")) {
                    holder.lbl_operatorID.setTextColor(getResources().getColor(R.color.colorselectBlue));
                } else if (JsonList.get(position).getStatusName().equals("Success")) {
                    holder.lbl_operatorID.setTextColor(getResources().getColor(R.color.colorselectedseat));
                    holder.btn_status.setVisibility(View.VISIBLE);
                }
                holder.ll_disc.setVisibility(View.VISIBLE);

                // Replaces the status text written to this label above, so it ends up showing the
                // operator ID.
                holder.lbl_msg_descrption.setText("Operator ID : " + JsonList.get(position).getOperatorId());

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Captured as a final string so the click listener uses this row's transaction number;
            // it sits outside the try and runs even if binding above threw.
            final String transactionNumber = String.valueOf(JsonList.get(position).getTransactionNo());
            // The listener is set on every row, but only rows with a visible button can trigger
            // it.
            holder.btn_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog = new Dialog(LastRechargeActivity.this, R.style.Theme_ComplainDialogBox);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.complain_dialog);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.setCancelable(true);
                    // Back dismisses the dialog, but a touch outside it does not.
                    dialog.setCanceledOnTouchOutside(false);

                    LinearLayout ll_more = dialog.findViewById(R.id.layout_more);
                    ll_more.setVisibility(View.VISIBLE);
                    final EditText txt_subject = dialog.findViewById(R.id.txt_subject);


                    Button btnsubmit = dialog.findViewById(R.id.btnsubmit);
                    btnsubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Input that is empty or only spaces shows a toast and sends nothing.
                            if (!txt_subject.getText().toString().trim().equals("")) {
                                try {
                                    // The overlay is shown and the dialog dismissed before the
                                    // request, so the same dialog cannot submit twice.
                                    progress_container.setVisibility(View.VISIBLE);
                                    dialog.dismiss();
                                    if (isOnline()) {
                                        try {
                                            // Sends the text untrimmed, although the check above
                                            // trimmed it. Argument order: security param, member
                                            // type, member ID, password, transaction number,
                                            // complaint text.
                                            Call<ComplaintInseartObject> responseCall = APIClient.getInstance().getApi().getComplaintInsertResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), getpassword(), transactionNumber, txt_subject.getText().toString());
                                            responseCall.enqueue(new Callback<ComplaintInseartObject>() {
                                                @Override
                                                public void onResponse(Call<ComplaintInseartObject> call, Response<ComplaintInseartObject> response) {
                                                    ComplaintInseartObject jsonResponse = response.body();

                                                    if (jsonResponse != null) {
                                                        complaintStatus = jsonResponse.getStatus();
                                                        complaintMsg = jsonResponse.getMsg();
                                                    }

                                                    // Only the exact string "true" counts as accepted;
                                                    // writing the literal first keeps a null status from
                                                    // throwing. The dialog was already dismissed before
                                                    // the request, so this dismiss has no further
                                                    // effect.
                                                    if (jsonResponse != null && "true".equals(complaintStatus)) {
                                                        dialog.dismiss();
                                                        AlertDialog(jsonResponse.getMsg());
                                                    } else {
                                                        // A rejected complaint shows the server's message,
                                                        // and a missing body shows the connection message.
                                                        AlertDialog(jsonResponse != null ? complaintMsg : "Internet connection not available. Please try again later.");
                                                    }

                                                    // Runs after either branch, so the overlay hides
                                                    // whatever the outcome.
                                                    progress_container.setVisibility(View.GONE);
                                                }

                                                @Override
                                                public void onFailure(Call<ComplaintInseartObject> call, Throwable t) {
                                                    Log.d("Splashscreen", "onFail: " + t.getMessage());
                                                    progress_container.setVisibility(View.GONE);
                                                    Toast.makeText(LastRechargeActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        progress_container.setVisibility(View.GONE);
                                        Toast.makeText(LastRechargeActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Toast.makeText(LastRechargeActivity.this, "Please Enter Complain", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                    dialog.show();
                }
            });

        }

        @Override
        public int getItemCount() {

            // The list is never null here, because the adapter is only created after
            // dataList.size() has been read.
            return JsonList.size();
        }

        /**
         * Looks up the row's views once, so onBindViewHolder can reuse them without searching the
         * layout again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView lbl_transaction_mobileno, lbl_service_name, lbl_transaction_no, lbl_disc_per, lbl_disc_rs, lbl_amount, lbl_operatorId, lbl_msg_descrption, lbl_transaction_date, lbl_operatorID;
            public LinearLayout ll_disc;
            public Button btn_status;

            public MyViewHolder(View view) {
                super(view);
                lbl_transaction_mobileno = (TextView) view.findViewById(R.id.lbl_transaction_mobileno);
                lbl_service_name = (TextView) view.findViewById(R.id.lbl_service_name);
                lbl_transaction_no = (TextView) view.findViewById(R.id.lbl_transaction_no);
                lbl_disc_per = (TextView) view.findViewById(R.id.lbl_disc_per);
                lbl_disc_rs = (TextView) view.findViewById(R.id.lbl_disc_rs);
                btn_status = (Button) view.findViewById(R.id.btn_status);
                lbl_amount = (TextView) view.findViewById(R.id.lbl_amount);
                lbl_operatorId = (TextView) view.findViewById(R.id.lbl_operatorId);
                lbl_msg_descrption = (TextView) view.findViewById(R.id.lbl_msg_descrption);
                lbl_transaction_date = (TextView) view.findViewById(R.id.lbl_transaction_date);
                lbl_operatorID = (TextView) view.findViewById(R.id.lbl_operatorID);
                ll_disc = (LinearLayout) view.findViewById(R.id.ll_disc);

            }
        }
    }
}
