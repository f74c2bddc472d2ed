/*
 * Shows a member's top-up transfer report for a date range and lets the user narrow the rows by
 * firm name. onCreate finds the views, sets both date labels to today and wires the clicks; the
 * submit button calls callTopupList, which sends the member details stored in the "User_Detail"
 * preferences and the two label dates to the API. A successful, non-empty reply builds a
 * CustomListAdapter over the rows, and that adapter's total and filter then drive the list and the
 * search box. The date pickers rewrite the labels, and the request reads them again on each
 * submit.
 */
package in.omr.finalomr.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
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
import in.omr.finalomr.pojo.TopUpListData;
import in.omr.finalomr.pojo.TopUpListObject;
import in.omr.finalomr.pojo.TopupTransferData;
import in.omr.finalomr.util.ClsCommon;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopupListActivity extends AppCompatActivity implements View.OnClickListener {

    EditText txt_auto_member;
    ArrayList<HashMap<String, String>> MemberList = new ArrayList<>();
    RecyclerView recycleList;
    RelativeLayout progress_container, rl_data_not_found;
    TextView lbl_firstDate, lbl_secondDate;
    ImageView img_fromdate, img_todate;
    Button btnsubmit;
    /**
     * Copied from every response that has a body; only the value 1 lets the rows reach the screen.
     */
    int successFlag;
    CustomListAdapter adapter;
    /**
     * Written by the CustomListAdapter constructor, so after it runs it holds the last row's
     * amount.
     */
    double balnace;
    LinearLayout ll_grandtotal;
    TextView lbl_bal_total;
    /**
     * Replaced by each response that has a body, whatever its success flag.
     */
    ArrayList<TopUpListData> dataList;
    ArrayList<TopupTransferData> memberList;
    String MemberCode = "";
    String RequestName = "GTL";

    /**
     * Set by setData and by the pickers, but callTopupList sends the label text, not these fields.
     */
    Date toInDate, fromInDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The call further down replaces this whole mode, so the window ends up panning for the
        // keyboard.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_topup_list);

        RelativeLayout nativeBannerAdContainer = (RelativeLayout) findViewById(R.id.native_banner_ad_container1);
        FBAdService fbAdService = new FBAdService();
        fbAdService.nativeBannerAds(TopupListActivity.this, nativeBannerAdContainer);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // initUI must come first: setData writes to the date labels it looks up, and the watcher
        // below needs txt_auto_member.
        initUI();
        initToolbar();
        setData();

        /* filter search result */
        txt_auto_member.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Each edit filters the adapter from the latest successful, non-empty report. That
                // adapter is created only in callTopupList.
                TopupListActivity.this.adapter.getFilter().filter(s.toString());
            }
        });

    }

    /**
     * d1 and d2 both come from the current clock, so the first query covers today only. Both are
     * "MM/dd/yyyy" text, the same form the pickers write and the request sends.
     */
    public void setData() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);

        String d1 = dateFormat.format(Calendar.getInstance().getTime()); // Current Date
        String d2 = dateFormat.format(new Date()); // Current Date

        // convertStringToDate parses with the same pattern used to format d1 and d2, so these
        // parses succeed.
        toInDate = convertStringToDate(d2);
        fromInDate = convertStringToDate(d1);

        // ChangeDateFormat reads and writes the same pattern, so the labels get the text
        // unchanged.
        lbl_firstDate.setText(ChangeDateFormat(d1));
        lbl_secondDate.setText(ChangeDateFormat(d2));
    }

    /**
     * Looks up the views and sends the three clickable ones to this activity's onClick.
     */
    public void initUI() {
        recycleList = (RecyclerView) findViewById(R.id.recycleList);
        recycleList.setNestedScrollingEnabled(false);
        progress_container = (RelativeLayout) findViewById(R.id.progress_container);
        rl_data_not_found = (RelativeLayout) findViewById(R.id.rl_data_not_found);
        // Without a layout manager the RecyclerView lays out no rows.
        recycleList.setLayoutManager(new LinearLayoutManager(this));

        ll_grandtotal = (LinearLayout) findViewById(R.id.ll_grandtotal);
        lbl_firstDate = (TextView) findViewById(R.id.lbl_firstDate);
        lbl_secondDate = (TextView) findViewById(R.id.lbl_secondDate);
        img_fromdate = (ImageView) findViewById(R.id.img_fromdate);
        img_todate = (ImageView) findViewById(R.id.img_todate);
        btnsubmit = (Button) findViewById(R.id.btnsubmit);
        lbl_bal_total = (TextView) findViewById(R.id.lbl_bal_total);

        img_fromdate.setOnClickListener(this);
        img_todate.setOnClickListener(this);
        btnsubmit.setOnClickListener(this);

        txt_auto_member = (EditText) findViewById(R.id.txt_auto_member);
    }

    public void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_for_all);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran just before.
        getSupportActionBar().setTitle(getResources().getString(R.string.topuplist));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    /**
     * Shows the spinner, then either enqueues the report request or, when offline, hides it again
     * with a toast. The reply arrives later on Retrofit's callback, so this method returns before
     * any rows change.
     */
    public void callTopupList() {
        try {
            progress_container.setVisibility(View.VISIBLE);

            try {
                if (isOnline()) {
                    try {
                        // Member id, member type and password come from the "User_Detail"
                        // preferences and are "" when their keys are absent; the dates are the
                        // label text as shown.
                        Call<TopUpListObject> call = APIClient.getInstance().getApi().getTopupTransferReport(ClsCommon.SecurityParam,
                                getMemberID(), getMemberTypeID(), getpassword(), lbl_firstDate.getText().toString().trim(), lbl_secondDate.getText().toString());
                        call.enqueue(new Callback<TopUpListObject>() {
                            @Override
                            public void onResponse(Call<TopUpListObject> call, Response<TopUpListObject> response) {

                                TopUpListObject object = response.body();

                                // An error status brings no body: that is a failed call, not the
                                // previous response's rows again.
                                if (object != null) {
                                    //DATA ARRAY Set Here
                                    successFlag = object.getSuccess();
                                    dataList = object.getData();
                                } else {
                                    // Sending the no-body case through onFailure reuses its
                                    // spinner hiding and toast; the return keeps the old
                                    // successFlag and dataList from being shown as this reply's
                                    // result.
                                    onFailure(call, new Exception("HTTP " + response.code()));
                                    return;
                                }

                                // On any other flag the list, total and search box keep whatever
                                // an earlier reply left; only the spinner is hidden below.
                                if (successFlag == 1) {
                                    try {
                                        // A null data list throws here and is caught below, so the
                                        // views stay as they were.
                                        if (dataList.size() > 0) {
                                            rl_data_not_found.setVisibility(View.GONE);
                                            recycleList.setVisibility(View.VISIBLE);
                                            txt_auto_member.setVisibility(View.VISIBLE);

                                            // A fresh adapter starts with the full list, so text
                                            // already in the search box is not applied until it is
                                            // edited again.
                                            adapter = new CustomListAdapter(dataList);
                                            recycleList.setAdapter(adapter);

                                            ll_grandtotal.setVisibility(View.VISIBLE);
                                        } else {
                                            // An empty report hides the search box and the total,
                                            // and shows the no-data panel instead.
                                            rl_data_not_found.setVisibility(View.VISIBLE);
                                            recycleList.setVisibility(View.GONE);
                                            ll_grandtotal.setVisibility(View.GONE);
                                            txt_auto_member.setVisibility(View.GONE);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                }

                                // Reached for every reply with a body, whichever branch ran above.
                                progress_container.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure(Call<TopUpListObject> call, Throwable t) {
                                // Both the network failure and the no-body case routed above end
                                // here.
                                Log.d("Splashscreen", "onFail: " + t.getMessage());

                                progress_container.setVisibility(View.GONE);
                                Toast.makeText(TopupListActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // isOnline found no active network, so no request is made and the spinner is
                    // hidden at once.
                    progress_container.setVisibility(View.GONE);
                    Toast.makeText(this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the stored "MOBNO" value, or "" when the key is absent.
     */
    public String getMobileno() {
        SharedPreferences sp1 = getSharedPreferences("User_Detail", Activity.MODE_PRIVATE);
        if (sp1.contains("MOBNO")) {
            return sp1.getString("MOBNO", "");
        } else {
            return "";
        }
    }

    /**
     * Same lookup as getMobileno, for the "SMSPWD" key.
     */
    public String getSMSPWD() {
        SharedPreferences sp1 = getSharedPreferences("User_Detail", Activity.MODE_PRIVATE);
        if (sp1.contains("SMSPWD")) {
            return sp1.getString("SMSPWD", "");
        } else {
            return "";
        }
    }

    /**
     * Shows message in a dialog titled with the app name; its only button just closes it.
     */
    public void AlertDialog(String message) {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

            alertDialog.setTitle(getResources().getString(R.string.app_name));

            alertDialog.setMessage(message);
            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            alertDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow acts like the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /*-----Custom Adapter Class----*/
    public class CustomListAdapter extends RecyclerView.Adapter<CustomListAdapter.MyViewHolder> {

        /**
         * The list that is shown; publishResults swaps it for each filter result.
         */
        private ArrayList<TopUpListData> JsonList;
        /**
         * Sum of every row's amount, fixed when the adapter is built; filtering does not change
         * it.
         */
        Float BalTotal = 0.00f;
        /**
         * The full list given to the constructor, kept so each filter starts from all rows and an
         * empty query can restore them.
         */
        private ArrayList<TopUpListData> mArrayList;

        public CustomListAdapter(ArrayList<TopUpListData> list) {

            this.JsonList = list;
            this.mArrayList = list;

            // Each amount goes through balnace and its String form into a float; amounts 100.5 and
            // 20 give a total of 120.5.
            for (int i = 0; i < JsonList.size(); i++) {
                balnace = JsonList.get(i).getAmount();

                BalTotal = BalTotal + Float.parseFloat(String.valueOf(balnace));
            }
        }

        /**
         * Builds a new Filter on every call, and afterTextChanged calls this once per edit.
         */
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString();
                    // This runs on a worker thread, so the list the adapter reads is left to
                    // publishResults. An empty query restores the full list. Clearing the search
                    // box undoes any earlier filter.
                    FilterResults filterResults = new FilterResults();
                    if (charString.isEmpty()) {
                        filterResults.values = mArrayList;
                    } else {
                        ArrayList<TopUpListData> filteredList = new ArrayList<>();
                        for (TopUpListData row : mArrayList) {
                            // Case-insensitive substring match: "FIR" and "fir" both keep a row
                            // named "My Firm".
                            if (row.getFirmNameSR().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(row);
                            }
                        }

                        filterResults.values = filteredList;
                    }

                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // A new list replaces the shown one, so the next bind and item count read the
                    // filtered rows.
                    JsonList = (ArrayList<TopUpListData>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same layout, so viewType is not read.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.last_report_item_layout1, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {


            // The date text must hold a "(", then digits, then ")" and at least one more
            // character, because items1[1], items[1] and Long.parseLong are all used without a
            // check.
            String date = JsonList.get(position).getDate();

            // take the epoch millis between "(" and ")"
            String[] items1 = date.split("\\(");
            // For "x(1500000000000)y", items1[1] is "1500000000000)y", and the split below gives
            // items[0] "1500000000000", which Date reads as milliseconds since the epoch.
            String item1val = items1[0];
            String item2val = items1[1];

            String[] items = item2val.split("\\)");
            String itemval = items[0];
            String item12val = items[1];

            long itemdata = Long.parseLong(itemval);
            Date d = new Date(itemdata);

            // "hh" and "a" give a 12-hour clock with an AM or PM marker, using the device's
            // default locale and time zone.
            SimpleDateFormat new_format = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");


            String OrderDate = new_format.format(d);


            try {


                // Only the firm name, order date and amount are written per row; the holder's
                // other fields are looked up but left as the layout sets them.
                holder.lbl_service_name.setText(JsonList.get(position).getFirmNameSR());

                holder.lbl_transaction_no.setText("Order Date " + OrderDate);
                holder.lbl_amount.setText("Order amt " + JsonList.get(position).getAmount());

                // Every bound row writes the same full-report total to the footer, even while the
                // list is filtered.
                if (JsonList.size() > 0) {
                    lbl_bal_total.setText(String.valueOf(BalTotal));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            return JsonList.size();
        }

        /**
         * Caches the row's TextViews so binding does not search the view tree each time.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView lbl_transaction_mobileno, lbl_service_name, lbl_transaction_no, lbl_transaction_date;
            public TextView lbl_status, lbl_amount, lbl_operatorId, lbl_msg_descrption;
            public TextView lbl_disc_rs, lbl_disc_per;

            public MyViewHolder(View itemView) {
                super(itemView);
                lbl_transaction_mobileno = (TextView) itemView.findViewById(R.id.lbl_transaction_mobileno);
                lbl_service_name = (TextView) itemView.findViewById(R.id.lbl_service_name);
                lbl_transaction_no = (TextView) itemView.findViewById(R.id.lbl_transaction_no);
                lbl_disc_per = (TextView) itemView.findViewById(R.id.lbl_disc_per);
                lbl_disc_rs = (TextView) itemView.findViewById(R.id.lbl_disc_rs);
                lbl_status = (TextView) itemView.findViewById(R.id.lbl_status);
                lbl_amount = (TextView) itemView.findViewById(R.id.lbl_amount);
                lbl_operatorId = (TextView) itemView.findViewById(R.id.lbl_operatorId);
                lbl_msg_descrption = (TextView) itemView.findViewById(R.id.lbl_msg_descrption);
                lbl_transaction_date = (TextView) itemView.findViewById(R.id.lbl_transaction_date);
            }
        }
    }

    @Override
    public void onClick(View view) {

        // The checks compare view identity with the fields set in initUI; exactly one can match a
        // click.
        if (view == btnsubmit) {
            callTopupList();
        }

        if (view == img_fromdate) {
            callFromDateDialog();
        }

        if (view == img_todate) {
            callToDateDialog();
        }
    }

    /**
     * Opens a picker at the date shown in the first label and, if the picked day is not in the
     * future, writes it back in "MM/dd/yyyy" form.
     */
    public void callFromDateDialog() {
        Calendar calendar = Calendar.getInstance();
        // If the label cannot be parsed, convertStringToDate gives null and setTime throws before
        // the dialog opens.
        calendar.setTime(convertStringToDate(lbl_firstDate.getText().toString().trim()));
        DatePickerDialog datePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                // DatePicker months start at 0, so index 2 becomes 3, and with day 5 the padding
                // below yields "03/05/" followed by the year.
                month++;

                String newMonth = String.valueOf(month);
                String newDay = String.valueOf(day);

                if (newMonth.length() == 1)
                    newMonth = "0" + newMonth;

                if (newDay.length() == 1)
                    newDay = "0" + newDay;

                String myDate = "";
                try {
                    myDate = newMonth + "/" + newDay + "/" + year;

                    SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy");
                    // fromInDate takes the picked day even when the check below rejects it; only
                    // the label is left unchanged.
                    fromInDate = format1.parse(myDate);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Comparison is against the current moment, so today (at midnight) passes and any
                // later day is refused.
                if (fromInDate.after(new Date())) {
                    Toast.makeText(getApplicationContext(), "Please Enter Valid Date.", Toast.LENGTH_SHORT).show();
                } else {
                    lbl_firstDate.setText(myDate);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePicker.show();
    }

    /**
     * Same steps as callFromDateDialog, but for the second label and toInDate.
     */
    public void callToDateDialog() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(convertStringToDate(lbl_secondDate.getText().toString().trim()));
        DatePickerDialog datePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                // Converts the 0-based picker month to 1-based before padding.
                month++;

                String newMonth = String.valueOf(month);
                String newDay = String.valueOf(day);

                if (newMonth.length() == 1) {
                    newMonth = "0" + newMonth;
                }

                if (newDay.length() == 1) {
                    newDay = "0" + newDay;
                }

                String myDate = "";
                try {
                    myDate = newMonth + "/" + newDay + "/" + year;

                    SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy");
                    toInDate = format1.parse(myDate);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // A future end date is refused with a toast; the label keeps its earlier text.
                if (toInDate.after(new Date())) {
                    Toast.makeText(getApplicationContext(), "Please Enter Valid Date.", Toast.LENGTH_SHORT).show();
                } else {
                    lbl_secondDate.setText(myDate);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePicker.show();
    }

    /**
     * Parses "MM/dd/yyyy" text and returns null instead of throwing when it does not parse.
     */
    public Date convertStringToDate(String strDate) {
        SimpleDateFormat sdf;
        Date myDate = null;

        try {
            sdf = new SimpleDateFormat("MM/dd/yyyy");
            myDate = sdf.parse(strDate);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return myDate;
    }

    /**
     * Reads and writes the same pattern, so a well-formed date comes back unchanged and unparsable
     * text comes back as "".
     */
    public String ChangeDateFormat(String strDate) {
        String str = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            SimpleDateFormat outformat = new SimpleDateFormat("MM/dd/yyyy");

            Date newDate = sdf.parse(strDate);

            str = outformat.format(newDate);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return str;
    }

    /**
     * Each of these getters returns its key's stored value from "User_Detail", or "" when the key
     * is absent.
     */
    public String getMemberTypeID() {
        SharedPreferences sp = getSharedPreferences("User_Detail", Activity.MODE_PRIVATE);
        if (sp.contains("MEMBERTYPE")) {
            return sp.getString("MEMBERTYPE", "");
        } else {
            return "";
        }
    }

    public String getMemberID() {
        SharedPreferences sp = getSharedPreferences("User_Detail", Activity.MODE_PRIVATE);
        if (sp.contains("MEMBERID")) {
            return sp.getString("MEMBERID", "");
        } else {
            return "";
        }
    }

    public String getpassword() {
        SharedPreferences sp = getSharedPreferences("User_Detail", Activity.MODE_PRIVATE);
        if (sp.contains("PASSWORD")) {
            return sp.getString("PASSWORD", "");
        } else {
            return "";
        }
    }

    /**
     * getActiveNetworkInfo is null when no network is active, so that case counts as offline; a
     * network that is still connecting counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
