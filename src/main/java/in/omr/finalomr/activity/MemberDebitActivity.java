/*
 * Shows a member list fetched from the remote API through Retrofit. It lets the user narrow the
 * list by firm name or mobile number, switch the rows between two views, and send a debit amount
 * for one member from a pop-up dialog. onCreate binds the views and then requests the list; each
 * successful non-empty reply builds a new CustomListAdapter, which sums three totals once and
 * fills rows from its current, possibly filtered, list. The search box, the switch and the row
 * dialogs all work through the adapter field, and both requests read their credentials from the
 * "User_Detail" preferences at call time.
 */
package in.omr.finalomr.activity;

import android.app.Dialog;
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.omr.finalomr.FBAdService;
import in.omr.finalomr.R;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.pojo.MemberDebitObject;
import in.omr.finalomr.pojo.TopupTransferData;
import in.omr.finalomr.pojo.TopupTransferObject;
import in.omr.finalomr.util.ClsCommon;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberDebitActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Stays null until the first successful reply with a non-empty list, so the search watcher and
     * onCheckedChanged both check for null before using it.
     */
    CustomListAdapter adapter;
    RecyclerView recycleList;
    /**
     * Replaced by the data list of each member-list reply.
     */
    ArrayList<TopupTransferData> subDataList;
    /**
     * UseDMRBal starts at "1", the same value onCheckedChanged writes when the switch is turned
     * off; it becomes "2" while the switch is on.
     */
    String RequestName = "GML", UseDMRBal = "1";
    RelativeLayout rl_data_not_found;
    /**
     * Holds the success value of the latest member-list reply; only 1 is treated as success.
     */
    int successFlag;
    TextView lbl_dmr_value;
    SwitchCompat switch_usedmrbalance;
    TextView lbl_comission_total_value, lbl_bal_total;
    LinearLayout ll_expresslayout;
    /**
     * Spinner overlay shown when a request starts and hidden by its callbacks or the offline
     * branch.
     */
    RelativeLayout progress_container;
    /**
     * These two hold the status and data of the latest debit reply and are overwritten on each
     * one.
     */
    String debitReplyData;
    boolean debitStatus;
    EditText editTextSearch;
    LinearLayout ll_grandtotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_member_debit);

        // The banner container from the layout is handed to FBAdService together with this
        // activity.
        RelativeLayout native_banner_ad1 = findViewById(R.id.native_banner_ad_container1);
        FBAdService fbAd = new FBAdService();
        fbAd.nativeBannerAds(this, native_banner_ad1);


        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // initUI must run before the calls below, because DMRView, callMemberList and the search
        // watcher all use views it looks up.
        initUI();
        initToolbar();
        DMRView();
        callMemberList();

        // Added after initUI, since editTextSearch is only assigned there.
        editTextSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Before any list has loaded there is no adapter, so typed text is ignored until a
                // list arrives.
                if (adapter != null) {
                    adapter.getFilter().filter(s.toString());
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        callMemberList();
    }

    public void initUI() {
        recycleList = (RecyclerView) findViewById(R.id.recycleList);
        progress_container = (RelativeLayout) findViewById(R.id.progress_container);
        rl_data_not_found = (RelativeLayout) findViewById(R.id.rl_data_not_found);
        lbl_dmr_value = findViewById(R.id.lbl_dmr_value);
        switch_usedmrbalance = findViewById(R.id.switch_usedmrbalance);
        switch_usedmrbalance.setOnCheckedChangeListener(this);
        lbl_comission_total_value = findViewById(R.id.lbl_comission_total_value);
        lbl_bal_total = findViewById(R.id.lbl_bal_total);
        ll_expresslayout = findViewById(R.id.ll_expresslayout);
        recycleList.setLayoutManager(new LinearLayoutManager(this));
        editTextSearch = (EditText) findViewById(R.id.editTextSearch);
    }

    public void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_for_all);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.chennallist));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void callMemberList() {
        try {
            // Shown before the connectivity check so that both branches below are responsible for
            // hiding it.
            progress_container.setVisibility(View.VISIBLE);
            if (isOnline()) {
                try {
                    // The request goes out with the shared security value from ClsCommon, the
                    // stored member type, member id and password, and a fixed "0". enqueue runs it
                    // asynchronously, and Retrofit on Android delivers both callbacks on the main
                    // thread, so the views can be touched directly inside them.
                    Call<TopupTransferObject> callRetrofit = APIClient.getInstance().getApi().getTopupMemberListResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), getpassword(), "0");
                    callRetrofit.enqueue(new Callback<TopupTransferObject>() {
                        @Override
                        public void onResponse(Call<TopupTransferObject> call, Response<TopupTransferObject> response) {
                            TopupTransferObject object = response.body();
                            // An error status brings no body: that is a failed call, not the
                            // previous list again.
                            if (object != null) {
                                successFlag = object.getSuccess();
                                subDataList = object.getData();
                            } else {
                                // Calling onFailure directly reuses its spinner-hiding and toast
                                // path; the return keeps the code below from reading a stale
                                // subDataList.
                                onFailure(call, new Exception("HTTP " + response.code()));
                                return;
                            }

                            // Any exception here, such as a null list, is printed and swallowed,
                            // so the spinner below is still hidden.
                            try {
                                if (successFlag == 1) {
                                    // For an empty list the old adapter, if there is one, stays
                                    // attached but its view is hidden, and the not-found panel is
                                    // shown instead.
                                    if (subDataList.size() > 0) {
                                        rl_data_not_found.setVisibility(View.GONE);
                                        recycleList.setVisibility(View.VISIBLE);
                                        // A new adapter is built for each reply, so the totals and
                                        // any earlier filter text no longer apply to what is
                                        // shown.
                                        adapter = new CustomListAdapter(subDataList);
                                        recycleList.setAdapter(adapter);
                                    } else {
                                        rl_data_not_found.setVisibility(View.VISIBLE);
                                        recycleList.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Any other success value shows the server's error code in an
                                    // alert and leaves the list views as they were.
                                    AlertDialog(object.getError_code());
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            progress_container.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<TopupTransferObject> call, Throwable t) {
                            Log.d("Splashscreen", "onFail: " + t.getMessage());
                            progress_container.setVisibility(View.GONE);
                            Toast.makeText(MemberDebitActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // When offline, no request is made, so the spinner shown above is hidden here.
                progress_container.setVisibility(View.GONE);
                Toast.makeText(this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Holds two list references that start as the same object: mArrayList keeps the full member
     * list, and JsonList is whatever is currently shown. Filtering swaps JsonList for a new list,
     * or back to mArrayList. The three totals are computed once, from the full list, and do not
     * change when the list is filtered.
     */
    public class CustomListAdapter extends RecyclerView.Adapter<CustomListAdapter.MyViewHolder> {

        private ArrayList<TopupTransferData> JsonList;
        private ArrayList<TopupTransferData> mArrayList;
        Float BalTotal = 0.0f,DMRTotal = 0.0f,comisionTotal = 0.0f;

        public CustomListAdapter(ArrayList<TopupTransferData> memberList) {
            this.JsonList = memberList;
            this.mArrayList = memberList;

            // Each value is turned into text and parsed as a float; wallets "10.5" and "4", for
            // example, give a BalTotal of 14.5. The first value that does not parse stops the
            // loop, so later rows are left out. If the wallet of a row parses but its commission
            // does not, that row counts in BalTotal only.
            for (int i=0;i<JsonList.size();i++)
            {
                try {
                    BalTotal = BalTotal + Float.parseFloat(String.valueOf(JsonList.get(i).getWallet()));
                    comisionTotal = comisionTotal + Float.parseFloat(String.valueOf(JsonList.get(i).getCommision()));
                    DMRTotal = DMRTotal + Float.parseFloat(String.valueOf(JsonList.get(i).getOutStanding()));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    break;
                }
            }
        }

        /**
         * Each call returns a new Filter, and the search watcher calls it on every text change.
         */
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    // Matching is a case-insensitive substring test on the default-locale
                    // lower-case form, so "ram" matches a firm named "Sri Ram Stores".
                    String charString = charSequence.toString().toLowerCase();
                    // This runs on a worker thread, so the list the adapter reads is left to
                    // publishResults.
                    FilterResults filterResults = new FilterResults();
                    if (charString.isEmpty()) {
                        // An empty query hands back the full list itself rather than a copy.
                        filterResults.values = mArrayList;
                    } else {
                        ArrayList<TopupTransferData> filteredList = new ArrayList<>();

                        for (TopupTransferData row : mArrayList) {

                            // The mobile number is only checked when the firm name does not match,
                            // and a row is added at most once.
                            if (row.getFirmName().toLowerCase().contains(charString) || row.getMobileNumber().toLowerCase().contains(charString)) {
                                filteredList.add(row);
                            }
                        }

                        filterResults.values = filteredList;
                    }

                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // Runs on the main thread; notifyDataSetChanged rebinds every visible row, and
                    // getItemCount now reports the size of the filtered list.
                    JsonList = (ArrayList<TopupTransferData>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            return new MyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recharge_status_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder viewHolder, final int position) {
            try {
                viewHolder.lbl_service_name.setText(JsonList.get(position).getFirmName());
                viewHolder.lbl_transaction_mobileno.setText(JsonList.get(position).getFirmName());
                viewHolder.lbl_transaction_no.setText(JsonList.get(position).getMemberNo());
                viewHolder.lbl_transaction_date.setText(JsonList.get(position).getMobileNumber());
                // The wallet block is hidden in both modes.
                viewHolder.ll_wallet.setVisibility(View.GONE);

                // With the switch on, only the amount and status parts are visible. With it off,
                // the row shows discount, balance and outstanding texts instead.
                if (switch_usedmrbalance.isChecked()) {
                    viewHolder.lbl_amount.setVisibility(View.VISIBLE);
                    viewHolder.lbl_disc_per.setVisibility(View.GONE);
                    viewHolder.lbl_disc_rs.setVisibility(View.GONE);
                    viewHolder.lbl_out.setVisibility(View.GONE);
                    viewHolder.ll_status.setVisibility(View.VISIBLE);
                    viewHolder.ll_disc.setVisibility(View.GONE);
                    viewHolder.ll_out.setVisibility(View.GONE);

                } else if (!switch_usedmrbalance.isChecked()) {
                    viewHolder.ll_status.setVisibility(View.GONE);
                    viewHolder.lbl_amount.setVisibility(View.GONE);
                    viewHolder.ll_disc.setVisibility(View.VISIBLE);
                    viewHolder.ll_out.setVisibility(View.VISIBLE);
                    viewHolder.lbl_disc_per.setVisibility(View.VISIBLE);
                    viewHolder.lbl_disc_rs.setVisibility(View.VISIBLE);
                    viewHolder.lbl_out.setVisibility(View.VISIBLE);

                    viewHolder.lbl_disc_per.setText("Discount : " + JsonList.get(position).getCommision());
                    viewHolder.lbl_disc_rs.setText("Balance : " + JsonList.get(position).getWallet());
                    viewHolder.lbl_out.setText("OutStanding : " + JsonList.get(position).getOutStanding());


                }

                // Captured once per bind so that the debit request sends the member id of the row
                // that was bound.
                final String memberId = String.valueOf(JsonList.get(position).getMemberId());

                // The listener is set again on each bind because row views are recycled for other
                // positions.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // A new dialog is built on each tap and is not kept after it is dismissed.
                        final Dialog dialog = new Dialog(MemberDebitActivity.this, R.style.Theme_ExitDialogBox);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_member_debit);
                        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        dialog.setCancelable(true);
                        // Back closes the dialog, but a touch outside it does not.
                        dialog.setCanceledOnTouchOutside(false);

                        TextView tvWallet = dialog.findViewById(R.id.tvWallet);
                        TextView tvCommision = dialog.findViewById(R.id.tvCommision);
                        TextView tvOutStanding = dialog.findViewById(R.id.tvOutStanding);
                        TextView tvName = dialog.findViewById(R.id.tvName);

                        // The dialog shows the row in the current JsonList at the position
                        // captured when the row was bound.
                        tvCommision.setText(String.valueOf(JsonList.get(position).getCommision()));
                        tvWallet.setText(String.valueOf(JsonList.get(position).getWallet()));
                        tvOutStanding.setText(String.valueOf(JsonList.get(position).getOutStanding()));
                        tvName.setText(String.valueOf(JsonList.get(position).getFirmName()));

                        Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
                        final EditText edtAmount = dialog.findViewById(R.id.edtAmount);

                        btnSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog closes before the amount is checked, whatever was
                                // typed.
                                dialog.dismiss();
                                // The check is on the untrimmed text while the request sends the
                                // trimmed text, so an amount of only spaces passes here and is
                                // sent as an empty amount.
                                if (!edtAmount.getText().toString().equals("")) {
                                    progress_container.setVisibility(View.VISIBLE);
                                    if (isOnline()) {
                                        try {
                                            // The amount is sent as typed text with no numeric
                                            // parsing here, together with the same credentials as
                                            // the list request and the captured member id.
                                            Call<MemberDebitObject> callRetrofit = APIClient.getInstance().getApi().getMemberDebitResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), getpassword(), edtAmount.getText().toString().trim(), memberId);
                                            callRetrofit.enqueue(new Callback<MemberDebitObject>() {
                                                @Override
                                                public void onResponse(Call<MemberDebitObject> call, Response<MemberDebitObject> response) {
                                                    MemberDebitObject object = response.body();
                                                    // An error status brings no body: that is a failed
                                                    // debit, not the previous debit's result again.
                                                    if (object != null) {
                                                        debitStatus = object.isStatus();
                                                        debitReplyData = object.getData();
                                                    } else {
                                                        // As in callMemberList, a reply without a body goes
                                                        // down the failure path, and the return stops the
                                                        // stale debit fields from being read.
                                                        onFailure(call, new Exception("HTTP " + response.code()));
                                                        return;
                                                    }
                                                    try {
                                                        // Both outcomes show the server's message; only a
                                                        // successful debit clears the amount field.
                                                        if (debitStatus == true) {
                                                            AlertDialog(object.getMsg());
                                                            edtAmount.setText("");
                                                        } else {
                                                            AlertDialog(object.getMsg());
                                                        }
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }
                                                    // Hidden after the alert is shown, and also after
                                                    // any exception the catch above swallows.
                                                    progress_container.setVisibility(View.GONE);
                                                }

                                                @Override
                                                public void onFailure(Call<MemberDebitObject> call, Throwable t) {
                                                    Log.d("Splashscreen", "onFail: " + t.getMessage());
                                                    progress_container.setVisibility(View.GONE);
                                                    Toast.makeText(MemberDebitActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // No request is made while offline, so the spinner is
                                        // hidden here.
                                        progress_container.setVisibility(View.GONE);
                                        Toast.makeText(MemberDebitActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // Reached only when the amount field is empty.
                                    edtAmount.setError(getString(R.string.error_field_required));
                                }
                            }
                        });
                        dialog.show();
                    }
                });

                // These labels belong to the activity and are rewritten on every bind with the
                // same values, because the totals are fixed for the life of the adapter. With the
                // switch on, only the outstanding total is shown and the other two read "--".
                if (switch_usedmrbalance.isChecked()) {
                    lbl_dmr_value.setVisibility(View.VISIBLE);
                    lbl_dmr_value.setText(String.valueOf(DMRTotal));
                    lbl_bal_total.setText("--");
                    lbl_comission_total_value.setText("--");

                } else {
                    lbl_bal_total.setText(String.valueOf(BalTotal));
                    lbl_comission_total_value.setText(String.valueOf(comisionTotal));
                    // The visibility of lbl_dmr_value is not changed here, so it stays as the
                    // checked branch last left it.
                    lbl_dmr_value.setText(String.valueOf(DMRTotal));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Counts the currently shown list, so the number of rows drops when a filter is
            // active.
            return JsonList.size();
        }

        /**
         * Looks up the row's views once for each inflated row, so binding does not repeat
         * findViewById.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView lbl_service_name, lbl_status, lbl_transaction_no, lbl_transaction_date, lbl_transaction_mobileno, lbl_amount, lbl_disc_per, lbl_disc_rs, lbl_out;
            LinearLayout ll_status, ll_wallet, ll_disc, ll_out;

            public MyViewHolder(View view) {
                super(view);

                lbl_transaction_mobileno = (TextView) view.findViewById(R.id.lbl_transaction_mobileno);
                lbl_service_name = (TextView) view.findViewById(R.id.lbl_service_name);
                lbl_transaction_no = (TextView) view.findViewById(R.id.lbl_transaction_no);
                lbl_disc_per = (TextView) view.findViewById(R.id.lbl_disc_per);
                lbl_disc_rs = (TextView) view.findViewById(R.id.lbl_disc_rs);
                lbl_out = (TextView) view.findViewById(R.id.lbl_out);
                lbl_status = (TextView) view.findViewById(R.id.lbl_status);
                lbl_amount = (TextView) view.findViewById(R.id.lbl_amount);
                lbl_transaction_date = (TextView) view.findViewById(R.id.lbl_transaction_date);
                ll_disc = view.findViewById(R.id.ll_disc);
                ll_out = view.findViewById(R.id.ll_out);
                ll_status = view.findViewById(R.id.ll_status);
                ll_wallet = view.findViewById(R.id.ll_wallet);

            }

        }
    }

    public String getMobileno() {
        // A missing key yields an empty string.
        SharedPreferences sharedPreferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (sharedPreferences.contains("MOBNO")) {
            return sharedPreferences.getString("MOBNO", "");
        } else
            return "";
    }

    /**
     * Same pattern as getMobileno, using the "SMSPWD" key.
     */
    public String getSMSPWD() {
        SharedPreferences sharedPreferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (sharedPreferences.contains("SMSPWD")) {
            return sharedPreferences.getString("SMSPWD", "");
        } else
            return "";
    }

    /**
     * Shows a message under the app name with a single OK button. Inside the method,
     * AlertDialog.Builder still resolves to the support dialog class, not to this method.
     * Exceptions such as a failure to show the window are printed and dropped.
     */
    public void AlertDialog(String msg) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
            alertDialogBuilder.setMessage(msg);
            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }

            });
            alertDialogBuilder.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in initToolbar arrives as this id and behaves like the back
            // button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Registered in initUI. It colours the switch text, stores "2" when checked or "1" when not,
     * and rebinds all rows so that the row layout and the total labels follow the new state.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // primary-coloured text while checked
            switch_usedmrbalance.setTextColor(getResources().getColor(R.color.colorPrimary));
            UseDMRBal = "2";
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            // grey text while unchecked
            switch_usedmrbalance.setTextColor(getResources().getColor(android.R.color.darker_gray));
            UseDMRBal = "1";
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A stored "0" hides the express layout and "1" shows it. Any other value, including "" when
     * the key is missing, leaves the visibility set by the layout file.
     */
    public void DMRView() {
        try {
            if (getDBSEP().equals("0")) {
                ll_expresslayout.setVisibility(View.GONE);
            } else if (getDBSEP().equals("1")) {
                ll_expresslayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read on each call, so DMRView may read the preferences twice.
     */
    public String getDBSEP() {
        SharedPreferences sharedPreferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (sharedPreferences.contains("DBSEP")) {
            return sharedPreferences.getString("DBSEP", "");
        } else
            return "";
    }

    /**
     * This and the two getters below supply the credentials sent with both API requests, and each
     * returns "" when its key is absent.
     */
    public String getMemberTypeID() {
        SharedPreferences sharedPreferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (sharedPreferences.contains("MEMBERTYPE")) {
            return sharedPreferences.getString("MEMBERTYPE", "");
        } else
            return "";
    }

    public String getMemberID() {
        SharedPreferences sharedPreferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (sharedPreferences.contains("MEMBERID")) {
            return sharedPreferences.getString("MEMBERID", "");
        } else
            return "";
    }

    public String getpassword() {
        SharedPreferences sharedPreferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (sharedPreferences.contains("PASSWORD")) {
            return sharedPreferences.getString("PASSWORD", "");
        } else
            return "";
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network. A connecting network
     * counts as online, so a request can still fail and end up in onFailure.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
