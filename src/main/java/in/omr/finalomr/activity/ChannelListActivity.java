/*
 * Fetches a list of member accounts from the server, shows them in a searchable list, and from
 * each row opens a chooser that leads to either a voucher-entry form or a top-up transfer form.
 * callMemberList runs from onCreate, from every onResume and after each completed voucher or
 * transfer, and each successful non-empty fetch replaces the adapter with a new CustomListAdapter
 * built from the fresh data. The ids and password sent with every request are read from the
 * "User_Detail" shared preferences on each call. A switch chooses which per-row figures and which
 * header totals are shown; the adapter reads the switch directly while binding, so toggling it
 * only needs a rebind.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.omr.finalomr.FBAdService;
import in.omr.finalomr.R;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.pojo.TopupTranferObject;
import in.omr.finalomr.pojo.TopupTransferData;
import in.omr.finalomr.pojo.TopupTransferObject;
import in.omr.finalomr.pojo.VoucherEntryObject;
import in.omr.finalomr.util.ClsCommon;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChannelListActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Result code shared by all three network callbacks: each onResponse overwrites it from its
     * own body and then compares it with 1 to choose between the success message and the error
     * alert.
     */
    int successFlag;
    String RequestName = "GML";
    LinearLayout ll_expresslayout;
    String voucherEntry;
    String transferReplyData;
    RecyclerView recycleList;
    RelativeLayout progress_container;
    RelativeLayout rl_data_not_found;
    TextView lbl_dmr_value;
    TextView lbl_comission_total_value;
    TextView lbl_bal_total;
    /**
     * Data list from the most recent member-list response; it is handed straight to the new
     * adapter, which keeps this same list object as its full list.
     */
    ArrayList<TopupTransferData> subDataList;
    /**
     * Stays null until the first successful fetch returns at least one row, which is why the
     * search watcher and the switch listener both check it before use.
     */
    CustomListAdapter adapter;
    EditText editTextSearch;
    SwitchCompat switch_usedmrbalance;
    /**
     * Set to "2" when the switch is turned on and "1" when it is turned off.
     */
    String UseDMRBal="1";
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chennal_list);

        // The ad helper is given this activity and the banner container from the layout just set,
        // so it must run after setContentView.
        RelativeLayout native_banner_ad_container = findViewById(R.id.native_banner_ad_container1);
        FBAdService ad = new FBAdService();
        ad.nativeBannerAds(this,native_banner_ad_container);
        // With ADJUST_PAN the window slides up to keep the focused field visible when the keyboard
        // opens, instead of resizing the list.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // initUI has to come first because DMRView and callMemberList both use view fields it
        // assigns; before it runs those fields are null.
        initUI();
        initToolbar();
        DMRView();
        // onResume runs right after onCreate, so on first launch the member list is requested
        // twice and whichever response arrives last sets the adapter.
        callMemberList();
        editTextSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Typing before any list has loaded is ignored. The query is applied only to the
                // adapter that exists now, so an adapter created by a later fetch shows its full
                // list whatever is in the search box.
                if (adapter != null) {
                    adapter.getFilter().filter(arg0.toString());
                }
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume means the figures are fetched again whenever the user comes
        // back to this screen.
        callMemberList();
    }
    public void initUI() {
        recycleList =  findViewById(R.id.recycleList);
        progress_container =  findViewById(R.id.progress_container);
        rl_data_not_found =  findViewById(R.id.rl_data_not_found);
        lbl_dmr_value = findViewById(R.id.lbl_dmr_value);
        switch_usedmrbalance =  findViewById(R.id.switch_usedmrbalance);
        // The activity itself listens for switch changes; onCheckedChanged updates the switch
        // colour and UseDMRBal and then rebinds the rows.
        switch_usedmrbalance.setOnCheckedChangeListener(this);
        lbl_comission_total_value = findViewById(R.id.lbl_comission_total_value);
        lbl_bal_total = findViewById(R.id.lbl_bal_total);
        ll_expresslayout = findViewById(R.id.ll_expresslayout);
        recycleList.setLayoutManager(new LinearLayoutManager(this));
        editTextSearch = findViewById(R.id.editTextSearch);
    }
    public void initToolbar() {
        Toolbar toolbar =  findViewById(R.id.toolbar_for_all);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only because setSupportActionBar was called just
        // before.
        getSupportActionBar().setTitle(getResources().getString(R.string.chennallist));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's Up arrow is handled like the system Back button, so this screen closes
            // instead of going to a parent activity.
            case android.R.id.home:
                onBackPressed();
                return (true);
        }
        return (super.onOptionsItemSelected(item));
    }
    // DMR Balance Toggle
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Rebinding every row is enough to switch views, because onBindViewHolder checks
        // switch_usedmrbalance on each call and also rewrites the header totals.
        if (isChecked) {
            switch_usedmrbalance.setTextColor(getResources().getColor(R.color.colorPrimary));
            UseDMRBal = "2";

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            switch_usedmrbalance.setTextColor(getResources().getColor(android.R.color.darker_gray));
            UseDMRBal = "1";
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        }
    }
    /**
     * Hides the express layout when the stored DBSEP value is "0" and shows it when the value is
     * "1". Any other value, including the empty string returned when the key is missing, leaves
     * the visibility set in the layout.
     */
    public void DMRView() {
        try {
            if (getDBSEP().equals("0")) {
                ll_expresslayout.setVisibility(View.GONE);
            } else if (getDBSEP().equals("1")) {
                ll_expresslayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Keeps two references: mArrayList is the full list from the server and JsonList is the list
     * currently on screen, which the filter replaces. The totals are computed once, over the full
     * list, when the adapter is built.
     */
    public class CustomListAdapter extends RecyclerView.Adapter<CustomListAdapter.MyViewHolder> {

        private ArrayList<TopupTransferData> JsonList;
        private ArrayList<TopupTransferData> mArrayList;
        /**
         * Running sums of wallet, outstanding and commission values, shown in the header labels
         * when rows are bound.
         */
        Float BalTotal = 0.0f;
        Float DMRTotal = 0.0f;
        Float comisionTotal = 0.0f;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            /**
             * The row layout is shared, so these labels carry firm and member data even where
             * their ids name transaction fields.
             */
            public TextView lbl_transaction_mobileno, lbl_status, lbl_transaction_date, lbl_amount, lbl_service_name, lbl_transaction_no, lbl_out;
            public TextView lbl_disc_per, lbl_disc_rs;
            LinearLayout ll_status, ll_disc, ll_out;
            LinearLayout ll_wallet;

            public MyViewHolder(View view) {
                super(view);

                lbl_transaction_mobileno = view.findViewById(R.id.lbl_transaction_mobileno);
                lbl_service_name = view.findViewById(R.id.lbl_service_name);
                lbl_transaction_no = view.findViewById(R.id.lbl_transaction_no);
                lbl_disc_per = view.findViewById(R.id.lbl_disc_per);
                lbl_disc_rs = view.findViewById(R.id.lbl_disc_rs);
                lbl_out = view.findViewById(R.id.lbl_out);
                lbl_status = view.findViewById(R.id.lbl_status);
                lbl_amount = view.findViewById(R.id.lbl_amount);
                lbl_transaction_date = view.findViewById(R.id.lbl_transaction_date);
                ll_disc = view.findViewById(R.id.ll_disc);
                ll_out = view.findViewById(R.id.ll_out);
                ll_status = view.findViewById(R.id.ll_status);
                ll_wallet = view.findViewById(R.id.ll_wallet);

            }
        }
        /**
         * Returns a new Filter on every call. performFiltering runs on the framework's worker
         * thread and publishResults on the main thread, and both assign JsonList, so the list on
         * screen can change before notifyDataSetChanged is called.
         */
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString();
                    // An empty query restores the full list rather than filtering it down to
                    // nothing.
                    if (charString.isEmpty()) {
                        JsonList = mArrayList;
                    } else {
                        ArrayList<TopupTransferData> filteredList = new ArrayList<>();
                        for (TopupTransferData row : mArrayList) {

                            // Case-insensitive substring match on firm name or mobile number; for
                            // example, the query "98" keeps a row with mobile "9876543210" and
                            // also any firm whose name contains "98".
                            if (row.getFirmName().toLowerCase().contains(charString.toLowerCase()) || row.getMobileNumber().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(row);
                            }
                        }
                        JsonList = filteredList;
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = JsonList;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    JsonList = (ArrayList<TopupTransferData>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
        }

        /**
         * JsonList and mArrayList start as the same list object, so until a filter runs the screen
         * shows every fetched row.
         */
        public CustomListAdapter(ArrayList<TopupTransferData> JsonList) {
            this.JsonList = JsonList;
            this.mArrayList = JsonList;
            // Summing stops at the first entry whose values can't be parsed
            for (int i = 0; i < JsonList.size(); i++) {
                try {
                    // String.valueOf lets parseFloat accept whatever type the getter returns; a
                    // null becomes "null" and throws. For example, wallets "100.5" and "20" give
                    // BalTotal 120.5. If entry 2's wallet parses but its commission does not,
                    // BalTotal already includes entry 2 while the commission and outstanding
                    // totals do not.
                    BalTotal = BalTotal + Float.parseFloat(String.valueOf(JsonList.get(i).getWallet()));
                    comisionTotal = comisionTotal + Float.parseFloat(String.valueOf(JsonList.get(i).getCommision()));
                    DMRTotal = DMRTotal + Float.parseFloat(String.valueOf(JsonList.get(i).getOutStanding()));
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
            // Passing false to attachToRoot leaves attaching the view to RecyclerView, while the
            // parent still supplies the layout params.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recharge_status_item_layout, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder( final MyViewHolder holder, final int position) {
            try {
                holder.lbl_service_name.setText(JsonList.get(position).getFirmName());
                // The firm name goes into two labels, and the mobile number goes into the label
                // whose id names the transaction date.
                holder.lbl_transaction_mobileno.setText(JsonList.get(position).getFirmName());
                holder.lbl_transaction_no.setText(JsonList.get(position).getMemberNo());
                holder.lbl_transaction_date.setText(JsonList.get(position).getMobileNumber());
                // The wallet block is hidden in both modes; the balance appears through
                // lbl_disc_rs when the switch is off.
                holder.ll_wallet.setVisibility(View.GONE);
                // Switch on: the status block is shown and the discount and outstanding blocks are
                // hidden. Switch off: the reverse, with the three values written in as text.
                if (switch_usedmrbalance.isChecked()) {
                    holder.lbl_amount.setVisibility(View.VISIBLE);
                    holder.lbl_disc_per.setVisibility(View.GONE);
                    holder.lbl_disc_rs.setVisibility(View.GONE);
                    holder.lbl_out.setVisibility(View.GONE);
                    holder.ll_status.setVisibility(View.VISIBLE);
                    holder.ll_disc.setVisibility(View.GONE);
                    holder.ll_out.setVisibility(View.GONE);

                } else if (!switch_usedmrbalance.isChecked()) {
                    holder.ll_status.setVisibility(View.GONE);
                    holder.lbl_amount.setVisibility(View.GONE);
                    holder.ll_disc.setVisibility(View.VISIBLE);
                    holder.ll_out.setVisibility(View.VISIBLE);

                    holder.lbl_disc_per.setVisibility(View.VISIBLE);
                    holder.lbl_disc_rs.setVisibility(View.VISIBLE);
                    holder.lbl_out.setVisibility(View.VISIBLE);


                    holder.lbl_disc_per.setText("Discount : " + JsonList.get(position).getCommision());
                    holder.lbl_disc_rs.setText("Balance : "+JsonList.get(position).getWallet());
                    holder.lbl_out.setText("OutStanding : " + JsonList.get(position).getOutStanding());
                }
                // The member id is read when the row is bound and captured by the nested listeners
                // as the target id for the voucher and transfer requests below.
                final String memberId = String.valueOf(JsonList.get(position).getMemberId());

                // Opens a chooser showing this row's wallet, commission, outstanding and firm
                // name, with one button for the voucher form and one for the transfer form.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Dialog dialog = new Dialog(ChannelListActivity.this, R.style.Theme_ExitDialogBox);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_choose);
                        // Shrinks the dialog window to wrap its content; without this the theme
                        // decides the size.
                        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);

                        TextView tvWallet = dialog.findViewById(R.id.tvWallet);
                        TextView tvCommision = dialog.findViewById(R.id.tvCommision);
                        TextView tvOutStanding = dialog.findViewById(R.id.tvOutStanding);
                        TextView tvName = dialog.findViewById(R.id.tvName);

                        ImageView btnTransfer = dialog.findViewById(R.id.btnTransfer);
                        ImageView btnVoucher = dialog.findViewById(R.id.btnVoucher);

                        tvCommision.setText(String.valueOf(JsonList.get(position).getCommision()));
                        tvWallet.setText(String.valueOf(JsonList.get(position).getWallet()));
                        tvOutStanding.setText(String.valueOf(JsonList.get(position).getOutStanding()));
                        tvName.setText(String.valueOf(JsonList.get(position).getFirmName()));

                        // Closes the chooser before opening the voucher form, so only one dialog
                        // is on screen at a time.
                        btnVoucher.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                final Dialog dialog1 = new Dialog(ChannelListActivity.this, R.style.Theme_ExitDialogBox);
                                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog1.setContentView(R.layout.dialog_voucher_entry);
                                dialog1.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                dialog1.setCancelable(true);
                                dialog1.setCanceledOnTouchOutside(true);

                                TextView tvWallet = dialog1.findViewById(R.id.tvWallet);
                                TextView tvCommision = dialog1.findViewById(R.id.tvCommision);
                                TextView tvOutStanding = dialog1.findViewById(R.id.tvOutStanding);
                                TextView tvName = dialog1.findViewById(R.id.tvName);


                                final ImageView btnSubmit = dialog1.findViewById(R.id.btnSubmit);
                                final EditText edtAmount = dialog1.findViewById(R.id.edtAmount);
                                final EditText edtRemark = dialog1.findViewById(R.id.edtRemark);

                                tvCommision.setText(String.valueOf(JsonList.get(position).getCommision()));
                                tvWallet.setText(String.valueOf(JsonList.get(position).getWallet()));
                                tvOutStanding.setText(String.valueOf(JsonList.get(position).getOutStanding()));
                                tvName.setText(String.valueOf(JsonList.get(position).getFirmName()));


                                btnSubmit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The form closes before the amount is checked, so all
                                        // later feedback comes from the activity: the progress
                                        // overlay, a toast or the alert dialog.
                                        dialog1.dismiss();
                                        // Only a completely empty amount is rejected; nothing
                                        // checks before sending that it is a number or within any
                                        // range.
                                        if (!edtAmount.getText().toString().equals("")) {
                                            progress_container.setVisibility(View.VISIBLE);

                                            if (isOnline()) {
                                                try {
                                                    // Arguments in order: security parameter, own member
                                                    // type, own member id, the target member id from the
                                                    // row, password, trimmed amount, an empty string and
                                                    // the trimmed remark. enqueue runs the request
                                                    // asynchronously, and on Android Retrofit calls back
                                                    // on the main thread, so the callbacks can update
                                                    // views directly.
                                                    APIClient.getInstance().getApi().getVoucherEntryResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), memberId, getpassword(), edtAmount.getText().toString().trim(), "", edtRemark.getText().toString().trim()).enqueue(new Callback<VoucherEntryObject>() {
                                                        @Override
                                                        public void onResponse(Call<VoucherEntryObject> call, Response<VoucherEntryObject> response) {

                                                            // A null body happens on a non-2xx response or an
                                                            // empty body; such a case is sent to onFailure with
                                                            // the HTTP code, so the user sees the same toast as
                                                            // for a network error.
                                                            VoucherEntryObject voucherEntryObject = response.body();
                                                            if (voucherEntryObject != null) {

                                                                successFlag = voucherEntryObject.getSuccess();
                                                                voucherEntry = voucherEntryObject.getData();

                                                            } else {
                                                                onFailure(call, new IllegalStateException("HTTP " + response.code()));
                                                                return;
                                                            }
                                                            try {
                                                                // A success value of 1 shows the server's success
                                                                // message; any other value shows its error code as
                                                                // the alert text.
                                                                if (successFlag == 1) {

                                                                    AlertDialog(voucherEntryObject.getSuccess_msg());
                                                                    edtAmount.setText("");
                                                                } else{

                                                                    AlertDialog(voucherEntryObject.getError_code());
                                                                }

                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                            // After any parsed response the list is fetched
                                                            // again so each row's wallet, commission and
                                                            // outstanding values match the server.
                                                            // callMemberList shows the progress overlay again
                                                            // right after it is hidden here.
                                                            progress_container.setVisibility(View.GONE);
                                                            callMemberList();
                                                        }

                                                        @Override
                                                        public void onFailure(Call<VoucherEntryObject> call, Throwable t) {
                                                            // The log tag is "Splashscreen" in every failure
                                                            // callback in this class, so filtering logs by that
                                                            // tag also picks up this screen.
                                                            Log.d("Splashscreen", "onFail: " + t.getMessage());
                                                            progress_container.setVisibility(View.GONE);
                                                            Toast.makeText(ChannelListActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                                                        }
                                                    });
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                            } else {
                                                // The overlay was shown just above; when the device
                                                // is offline it has to be hidden again here, or it
                                                // would stay on screen.
                                                progress_container.setVisibility(View.GONE);
                                                Toast.makeText(ChannelListActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            edtAmount.setError(getString(R.string.error_field_required));
                                        }

                                    }
                                });
                                dialog1.show();

                            }
                        });

                        // Same flow as the voucher branch, except that the transfer form has no
                        // remark field and calls getTopUpTransferResponse with six arguments.
                        btnTransfer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                                final Dialog dialog2 = new Dialog(ChannelListActivity.this, R.style.Theme_ExitDialogBox);
                                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog2.setContentView(R.layout.dialog_transfer);
                                dialog2.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                dialog2.setCancelable(true);
                                dialog2.setCanceledOnTouchOutside(true);

                                TextView tvWallet = dialog2.findViewById(R.id.tvWallet);
                                TextView tvCommision = dialog2.findViewById(R.id.tvCommision);
                                TextView tvOutStanding = dialog2.findViewById(R.id.tvOutStanding);
                                TextView tvName = dialog2.findViewById(R.id.tvName);

                                final ImageView btnSubmit = dialog2.findViewById(R.id.btnSubmit);
                                final EditText edtAmount = dialog2.findViewById(R.id.edtAmount);


                                btnSubmit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog2.dismiss();
                                        if (!edtAmount.getText().toString().equals("")) {
                                            progress_container.setVisibility(View.VISIBLE);

                                            if (isOnline()) {
                                                try {
                                                    // Arguments: security parameter, own member type,
                                                    // own member id, the target member id from the row,
                                                    // password and trimmed amount.
                                                    APIClient.getInstance().getApi().getTopUpTransferResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), memberId, getpassword(), edtAmount.getText().toString().trim()).enqueue(new Callback<TopupTranferObject>() {
                                                        @Override
                                                        public void onResponse(Call<TopupTranferObject> call, Response<TopupTranferObject> response) {

                                                            TopupTranferObject transferObject = response.body();
                                                            if (transferObject != null) {

                                                                successFlag = transferObject.getSuccess();
                                                                transferReplyData = transferObject.getData();

                                                            } else {
                                                                // Routes an HTTP error or empty body to the same
                                                                // failure path as a network error, carrying the
                                                                // response code in the message.
                                                                onFailure(call, new IllegalStateException("HTTP " + response.code()));
                                                                return;
                                                            }
                                                            try {
                                                                if (successFlag == 1) {

                                                                    AlertDialog(transferObject.getSuccess_msg());
                                                                    edtAmount.setText("");
                                                                } else {
                                                                    AlertDialog(transferObject.getError_code());
                                                                }

                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                            progress_container.setVisibility(View.GONE);
                                                            // Refreshes the list so the new balances are shown
                                                            // after the transfer.
                                                            callMemberList();
                                                        }

                                                        @Override
                                                        public void onFailure(Call<TopupTranferObject> call, Throwable t) {
                                                            Log.d("Splashscreen", "onFail: " + t.getMessage());
                                                            progress_container.setVisibility(View.GONE);
                                                            Toast.makeText(ChannelListActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                                                        }
                                                    });
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                            } else {
                                                progress_container.setVisibility(View.GONE);
                                                Toast.makeText(ChannelListActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            edtAmount.setError(getString(R.string.error_field_required));
                                        }

                                    }
                                });

                                // The labels are filled after the listener is set; either order
                                // works as long as both happen before show.
                                tvCommision.setText(String.valueOf(JsonList.get(position).getCommision()));
                                tvWallet.setText(String.valueOf(JsonList.get(position).getWallet()));
                                tvOutStanding.setText(String.valueOf(JsonList.get(position).getOutStanding()));
                                tvName.setText(String.valueOf(JsonList.get(position).getFirmName()));
                                dialog2.show();

                            }
                        });

                        dialog.show();

                    }
                });

                // The header totals are rewritten on every row bind, but every row writes the same
                // values because the totals are fixed per adapter. They always cover the full
                // fetched list, not the filtered one. Switch on shows "--" for balance and
                // commission.
                if (switch_usedmrbalance.isChecked()) {
                    lbl_dmr_value.setVisibility(View.VISIBLE);
                    lbl_dmr_value.setText(String.valueOf(DMRTotal));
                    lbl_bal_total.setText("--");
                    lbl_comission_total_value.setText("--");
                } else {
                    lbl_bal_total.setText(String.valueOf(BalTotal));
                    lbl_comission_total_value.setText(String.valueOf(comisionTotal));
                    // The DMR total is updated here but its visibility is not changed, so it stays
                    // however the other branch or the layout last left it.
                    lbl_dmr_value.setText(String.valueOf(DMRTotal));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            // Counts the rows currently on screen, so after filtering it returns the size of the
            // filtered list.
            return JsonList.size();
        }
    }
    /**
     * Each preference getter opens the private "User_Detail" file, reads one key and returns ""
     * when the key is missing, so callers compare with string values instead of checking for null.
     */
    public String getDBSEP() {
        SharedPreferences sharedPreferences = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        return sharedPreferences.contains("DBSEP") ? sharedPreferences.getString("DBSEP", "") : "";
    }
    public String getMemberTypeID() {
        SharedPreferences sharedPreferences = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        return sharedPreferences.contains("MEMBERTYPE") ? sharedPreferences.getString("MEMBERTYPE", "") : "";
    }
    public String getMemberID() {
        SharedPreferences sharedPreferences = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        return sharedPreferences.contains("MEMBERID") ? sharedPreferences.getString("MEMBERID", "") : "";
    }
    public String getpassword() {
        SharedPreferences sharedPreferences = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        return sharedPreferences.contains("PASSWORD") ? sharedPreferences.getString("PASSWORD", "") : "";
    }
    public String getMobileno() {
        SharedPreferences sharedPreferences = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        return sharedPreferences.contains("MOBNO") ? sharedPreferences.getString("MOBNO", "") : "";
    }
    public String getSMSPWD() {
        SharedPreferences sharedPreferences = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        return sharedPreferences.contains("SMSPWD") ? sharedPreferences.getString("SMSPWD", "") : "";
    }
    /**
     * A network that is still connecting counts as online, so a request started here can still
     * fail and reach onFailure.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }
    /**
     * The outer try catches exceptions from showing the overlay or checking the network; the inner
     * try catches exceptions from building or enqueuing the request. The last argument sent is
     * "0".
     */
    public void callMemberList() {
        try {
            progress_container.setVisibility(View.VISIBLE);
            if (isOnline()) {

                try {
                    APIClient.getInstance().getApi().getTopupMemberListResponse(ClsCommon.SecurityParam,getMemberTypeID(), getMemberID(), getpassword(),"0").enqueue(new Callback<TopupTransferObject>() {
                        @Override
                        public void onResponse(Call<TopupTransferObject> call, Response<TopupTransferObject> response) {
                            TopupTransferObject memberListObject = response.body();
                            if (memberListObject != null) {

                                // The result code and data list are saved to fields before the
                                // success check so the adapter can use the list.
                                successFlag = memberListObject.getSuccess();
                                subDataList = memberListObject.getData();

                            } else {
                                onFailure(call, new IllegalStateException("HTTP " + response.code()));
                                return;
                            }
                            try {
                                if (successFlag == 1) {
                                    // A null data list throws here; the catch below prints the
                                    // exception and the old list stays on screen.
                                    if (subDataList.size() > 0) {
                                        rl_data_not_found.setVisibility(View.GONE);
                                        recycleList.setVisibility(View.VISIBLE);
                                        // Building a new adapter recomputes the totals and clears
                                        // any active filter, since the new adapter starts with its
                                        // full list.
                                        adapter = new CustomListAdapter(subDataList);
                                        recycleList.setAdapter(adapter);
                                    } else {
                                        // With no rows the list view is hidden, but the previous
                                        // adapter stays attached and the adapter field still
                                        // points to it.
                                        rl_data_not_found.setVisibility(View.VISIBLE);
                                        recycleList.setVisibility(View.GONE);

                                    }
                                } else{
                                    AlertDialog(memberListObject.getError_code());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Runs after success, after the error alert and after a caught
                            // exception, so the overlay is hidden whenever a response body
                            // arrived.
                            progress_container.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<TopupTransferObject> call, Throwable t) {
                            Log.d("Splashscreen", "onFail: " + t.getMessage());
                            progress_container.setVisibility(View.GONE);
                            Toast.makeText(ChannelListActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else {
                progress_container.setVisibility(View.GONE);
                Toast.makeText(ChannelListActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * A method named like the support AlertDialog class; inside it, AlertDialog.Builder still
     * refers to the class, because Java keeps method names and type names apart. It shows the
     * message with the app name as title and a single OK button, and any exception while building
     * or showing it is printed rather than thrown.
     */
    public void AlertDialog(String Message) {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(getResources().getString(R.string.app_name));
            alertDialog.setMessage(Message);
            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            alertDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
