/*
 * Shows a voucher report for a chosen date range. onCreate binds the views and fills both date
 * labels with today. The date icons open pickers that rewrite those labels. The submit button
 * sends the label texts, plus member values read from the "User_Detail" preferences, through a
 * Retrofit call. Its callback either puts a new CustomListAdapter on the RecyclerView, shows a
 * not-found panel, or shows the server's error code, and then hides the spinner. The adapter sums
 * every amount into the grand-total label and filters its rows by firm name or mobile number as
 * the search box text changes.
 */
package in.omr.finalomr.activity;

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
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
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
import in.omr.finalomr.pojo.VoucherReportData;
import in.omr.finalomr.pojo.VoucherReportObject;
import in.omr.finalomr.util.ClsCommon;
import in.omr.finalomr.util.QuadAutoCompleteTextview;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click and switch listener, so onClick and onCheckedChanged tell the
 * source view apart by comparing references with the bound fields.
 */
public class VoucherReportActivity extends AppCompatActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {

    RecyclerView recycleList;
    CustomListAdapter adapter;
    LinearLayout ll_expresslayout, ll_grandtotal_value;
    TextView lbl_firstDate, lbl_secondDate, lbl_bal_total;
    RelativeLayout progress_container,rl_data_not_found;
    /**
     * These are set from the pickers and by setData. The request itself sends the label texts, not
     * these Date values.
     */
    Date fromInDate, toInDate;
    ImageView img_fromdate, img_todate;
    AutoCompleteTextView txt_search;
    Button btn_submit;
    /**
     * Written by the response callback and read right after it. A value of 1 is the only one
     * treated as success.
     */
    int successFlag;
    SwitchCompat switch_usedmrbalance;
    EditText editTextSearch;
    /**
     * Holds the last response's rows. The same list becomes the adapter's backing list.
     */
    ArrayList<VoucherReportData> subDataList;

    String RequestName="VREP";
    /**
     * The switch sets this to "2" when on and "1" when off. It starts at "1", matching an
     * unchecked switch.
     */
    String UseDMRBalance="1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_voucher_report);

        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.native_banner_ad_container1);
        FBAdService fb = new FBAdService();
        fb.nativeBannerAds(VoucherReportActivity.this,adContainer);

        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // initUI must run first, because the toolbar, DMRView and setData all touch views it looks
        // up.
        initUI();
        initToolbar();
        DMRView();
        setData();

        // The search box stays hidden until the first submit, which makes it visible.
        editTextSearch.setVisibility(View.GONE);
        editTextSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Before the first successful load there is no adapter, so text typed early is
                // ignored rather than filtered.
                if (adapter != null) {
                    adapter.getFilter().filter(s.toString());
                }

            }
        });
    }

    /**
     * Looks up every view and registers this activity as listener for the submit button, both date
     * icons and the switch. The RecyclerView gets a vertical LinearLayoutManager and has nested
     * scrolling off, so it scrolls with its parent instead of on its own.
     */
    public void initUI() {
        ll_expresslayout = (LinearLayout)findViewById(R.id.ll_expresslayout);
        recycleList = (RecyclerView) findViewById(R.id.recycleList);
        ll_grandtotal_value = (LinearLayout) findViewById(R.id.ll_grandtotal_value);
        progress_container=(RelativeLayout)findViewById(R.id.progress_container);
        rl_data_not_found=(RelativeLayout)findViewById(R.id.rl_data_not_found);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        lbl_firstDate = (TextView) findViewById(R.id.lbl_firstDate);
        lbl_secondDate = (TextView) findViewById(R.id.lbl_secondDate);
        img_fromdate = (ImageView) findViewById(R.id.img_fromdate);
        img_todate = (ImageView) findViewById(R.id.img_todate);
        lbl_bal_total = (TextView) findViewById(R.id.lbl_bal_total);
        txt_search = (QuadAutoCompleteTextview) findViewById(R.id.txt_search);
        recycleList.setLayoutManager(layoutManager);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        switch_usedmrbalance=(SwitchCompat) findViewById(R.id.switch_usedmrbalance);
        editTextSearch = (EditText)findViewById(R.id.editTextSearch);

        recycleList.setNestedScrollingEnabled(false);

        switch_usedmrbalance.setOnCheckedChangeListener(this);
        btn_submit.setOnClickListener(this);
        img_todate.setOnClickListener(this);
        img_fromdate.setOnClickListener(this);
        

    }

    /**
     * Both strings come from the current moment, so the default range is today to today. Parsing
     * them back gives midnight Date values for fromInDate and toInDate.
     */
    public void setData() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
        String fMonth = sdf.format(Calendar.getInstance().getTime());
        String tMonth = sdf.format(new Date());
        toInDate = convertStringToDate(tMonth);
        fromInDate = convertStringToDate(fMonth);
        lbl_firstDate.setText(ChangeDateFormat(fMonth));
        lbl_secondDate.setText(ChangeDateFormat(tMonth));

    }

    public void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_for_all);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.voucherreport));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Returns the stored value, or "" when the key was never saved. The other preference getters
     * below follow the same pattern.
     */
    public String getMobileno(){
        String mobileno ="";
        SharedPreferences pref = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (pref.contains("MOBNO")) {
            mobileno = pref.getString("MOBNO", "");
        }

        return  mobileno;
    }
    public String getSMSPWD(){
        String smspassword ="";
        SharedPreferences pref = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (pref.contains("SMSPWD")) {
            smspassword = pref.getString("SMSPWD", "");
        }

        return smspassword;
    }

    @Override
    public void onClick(View view) {
        // Each check is a separate if, but a view can match only one of the three fields.
        if (view == btn_submit) {
        	// The spinner is shown here. It is hidden again in the request callbacks, or at once
        	// when offline.
        	progress_container.setVisibility(View.VISIBLE);
            submitEntry();
        }
        if (view == img_fromdate) {
            callFromDateDialog();
        }
        if (view == img_todate) {
            callToDateDialog();
        }

    }


    /**
     * Makes the search box visible first, even when offline. The call is enqueued, so the callback
     * runs later on the main thread, and a second tap can start a second request that overwrites
     * the same fields.
     */
    public void submitEntry() {
        editTextSearch.setVisibility(View.VISIBLE);
        if (isOnline()) {
            try {

                // The range is the visible label text in MM/dd/yyyy form. The member type, member
                // ID and password come from the shared preferences and fall back to "" when
                // absent.
                Call<VoucherReportObject> call = APIClient.getInstance().getApi().getVoucherReportResponse(ClsCommon.SecurityParam,getMemberTypeID(),getMemberID(),"0",getpassword(),
                        lbl_firstDate.getText().toString().trim(), lbl_secondDate.getText().toString());
                call.enqueue(new Callback<VoucherReportObject>() {

                    @Override
                    public void onResponse(Call<VoucherReportObject> call, Response<VoucherReportObject> response) {
                        VoucherReportObject serviceJsonData = response.body();
                        if (serviceJsonData != null) {
                            // A success flag of 1 means the data list is valid. An error status
                            // brings no body: that is a failed call, not an earlier range's rows.
                            successFlag = serviceJsonData.getSuccess();
                            subDataList = serviceJsonData.getData();
                        } else {
                            // Passing a null body to onFailure reuses its path: the spinner is
                            // hidden and the offline toast is shown. The return then skips the
                            // success handling below.
                            onFailure(call, new Exception("HTTP " + response.code()));
                            return;
                        }

                        try {
                            if (successFlag==1){
                                // An empty list shows the not-found panel and hides the list and its
                                // total. The previous adapter stays attached but is not visible.
                                if(subDataList.size()>0) {
                                    rl_data_not_found.setVisibility(View.GONE);
                                    recycleList.setVisibility(View.VISIBLE);
                                    // A fresh adapter is built on every successful load. Its
                                    // constructor recomputes the total and shows the total row,
                                    // and any text already in the search box is not applied until
                                    // it changes again.
                                    adapter = new VoucherReportActivity.CustomListAdapter(subDataList);
                                    recycleList.setAdapter(adapter);
                                }else {
                                    rl_data_not_found.setVisibility(View.VISIBLE);
                                    recycleList.setVisibility(View.GONE);
                                    ll_grandtotal_value.setVisibility(View.GONE);
                                }

                            }
                            else {
                                // On a non-1 flag, the server's error code text is shown in a
                                // dialog and the current list is left as it was.
                                AlertDialog(serviceJsonData.getError_code());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // This runs for both the success and the error-flag paths. An exception
                        // inside the try is caught first, so the spinner is still hidden.
                        progress_container.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<VoucherReportObject> call, Throwable t) {
                        // Network errors and bodyless responses both end here, and both show the
                        // same connectivity message.
                        Log.d("Splashscreen", "onFail: " + t.getMessage());
                        progress_container.setVisibility(View.GONE);
                        Toast.makeText(VoucherReportActivity.this, "Internet connection not available. Please try again later.",
                                Toast.LENGTH_SHORT).show();
                    }

                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            progress_container.setVisibility(View.GONE);
            Toast.makeText(this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The picker opens on the date currently in the from label. Calendar months are zero-based,
     * the same as DatePickerDialog expects.
     */
    public void callFromDateDialog() {
        Calendar cal = Calendar.getInstance();
        Date date = convertStringToDate(lbl_firstDate.getText().toString().trim());
        cal.setTime(date);
        DatePickerDialog dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based. Picking the 5th of March gives monthOfYear 2, so
                // month becomes "3" and then "03", and day becomes "05". That yields "03/05/"
                // followed by the year.
                String month = String.valueOf(monthOfYear + 1);
                String day = String.valueOf(dayOfMonth);
                String myFormat = "";

                if (month.length() == 1) {
                    month = "0" + month;
                }
                if (day.length() == 1) {
                    day = "0" + day;
                }

                try {
                    myFormat = month + "/" + day + "/" + year;
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                    fromInDate = dateFormat.parse(myFormat); // Parse string to date
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The parsed value is midnight of the picked day, so today is accepted and only
                // later days are refused. On refusal the label keeps its old text, but fromInDate
                // already holds the refused date.
                if (fromInDate.after(new Date())) {
                    Toast.makeText(getApplicationContext(), "Please Enter Valid Date.", Toast.LENGTH_SHORT).show();
                } else {
                    lbl_firstDate.setText(myFormat);
                }
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
        dpd.show();
    }

    /**
     * This mirrors callFromDateDialog but reads and writes the to label and toInDate. The two
     * dates are not checked against each other, so the from date can be later than the to date.
     */
    public void callToDateDialog() {
        Calendar cal = Calendar.getInstance();
        Date date = convertStringToDate(lbl_secondDate.getText().toString().trim());
        cal.setTime(date);
        DatePickerDialog dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String month = String.valueOf(monthOfYear + 1);
                String day = String.valueOf(dayOfMonth);
                String myFormat = "";

                if (month.length() == 1) {
                    month = "0" + month;
                }
                if (day.length() == 1) {
                    day = "0" + day;
                }

                try {
                    myFormat = month + "/" + day + "/" + year;
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                    toInDate = dateFormat.parse(myFormat); // Parse string to date
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Today is accepted, for the same midnight reason as the from picker. A refused
                // later day still leaves toInDate updated while the label is unchanged.
                if (toInDate.after(new Date())) {
                    Toast.makeText(getApplicationContext(), "Please Enter Valid Date.", Toast.LENGTH_SHORT).show();
                } else {
                    lbl_secondDate.setText(myFormat);
                }
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
        dpd.show();
    }

    /**
     * Parses MM/dd/yyyy text with a lenient SimpleDateFormat. Text that fails to parse is logged
     * and returns null.
     */
    public Date convertStringToDate(String String_Date) {
        Date date = null;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
            date = dateFormat.parse(String_Date); // Parse string to date
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Holds one response's rows. The item views read JsonList, while mArrayList keeps the full set
     * for the filter to restore. BalTotal is summed once in the constructor.
     */
    public class CustomListAdapter extends RecyclerView.Adapter<CustomListAdapter.MyViewHolder> {

        /**
         * This is the list currently displayed, and getItemCount and onBindViewHolder both read
         * it. The filter swaps it between the full list and a filtered copy.
         */
        private ArrayList<VoucherReportData> JsonList;
        /**
         * This starts as the same reference as JsonList and is never reassigned. That lets an
         * empty query bring every row back.
         */
        private ArrayList<VoucherReportData> mArrayList;
        /**
         * This is the sum over the full list. It does not change when a filter narrows the visible
         * rows.
         */
        Float BalTotal = 0f;
        float balnace;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView lbl_transaction_mobileno,lbl_disc_per, lbl_disc_rs, lbl_status, lbl_amount, lbl_transaction_date, lbl_service_name, lbl_transaction_no, lbl_message;
            LinearLayout ll_disc;

            public MyViewHolder(View view) {
                super(view);
                lbl_transaction_mobileno =(TextView)view.findViewById(R.id.lbl_transaction_mobileno);
                lbl_service_name = (TextView) view.findViewById(R.id.lbl_service_name);
                lbl_transaction_no = (TextView) view.findViewById(R.id.lbl_transaction_no);
                lbl_disc_per = (TextView) view.findViewById(R.id.lbl_disc_per);
                lbl_disc_rs = (TextView) view.findViewById(R.id.lbl_disc_rs);
                lbl_status = (TextView) view.findViewById(R.id.lbl_status);
                lbl_amount = (TextView) view.findViewById(R.id.lbl_amount);
                lbl_transaction_date = (TextView) view.findViewById(R.id.lbl_transaction_date);
                lbl_message = (TextView) view.findViewById(R.id.lbl_message);
                ll_disc = (LinearLayout) view.findViewById(R.id.ll_disc);
            }

        }


        public CustomListAdapter(ArrayList<VoucherReportData> JsonList) {
            this.JsonList = JsonList;
            this.mArrayList = JsonList;
            // Each amount is turned to a string and parsed back as a float before it is added.
            // Amounts of 100.5 and 49.5 give a BalTotal of 150.0.
            for (int i = 0; i < JsonList.size(); i++) {
                balnace = JsonList.get(i).getAmount();
                BalTotal = BalTotal + Float.parseFloat(String.valueOf(balnace));
            }

            // The total row is shown only when there is at least one row. The callback hides it
            // itself on an empty response.
            if (JsonList.size() > 0) {
                ll_grandtotal_value.setVisibility(View.VISIBLE);
            } else {
                ll_grandtotal_value.setVisibility(View.GONE);
            }

        }


        /**
         * A new Filter is made on each call, since the TextWatcher calls getFilter for every edit.
         */
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString();
                    // This runs on a worker thread, so the list the adapter reads is left to
                    // publishResults.
                    FilterResults filterResults = new FilterResults();
                    // An empty query hands back the full list. That is how clearing the search box
                    // restores all rows.
                    if (charString.isEmpty()) {
                        filterResults.values = mArrayList;
                    } else {
                        // The match is a case-insensitive substring test on firm name or mobile
                        // number. The query "98" keeps every row whose mobile number contains 98.
                        String query = charString.toLowerCase();
                        ArrayList<VoucherReportData> filteredList = new ArrayList<>();
                        for (VoucherReportData row : mArrayList) {

                            if (row.getFirmName().toLowerCase().contains(query)|| row.getMobileNumber().toLowerCase().contains(query)) {
                                filteredList.add(row);
                            }
                        }

                        filterResults.values = filteredList;
                    }

                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // Filter runs performFiltering on a worker thread and publishResults on the UI
                    // thread, so JsonList is assigned only here, just before the list is told.
                    JsonList = (ArrayList<VoucherReportData>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.voucher_report_item_layout, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {


            // the date arrives as text with epoch milliseconds between "(" and ")"
            String dateArray[] = JsonList.get(position).getDate().split("\\(");
            // For input "a(123)b", fDate is "a", time is "123" and tz is "b". split drops trailing
            // empty strings, so dArray has a second element only when at least one character
            // follows ")". This parsing sits outside the try below, so its exceptions are not
            // caught there.
            String fDate = dateArray[0];
            String dArray[] = dateArray[1].split("\\)");
            String time = dArray[0];
            String tz = dArray[1];

            // The digits are read as epoch milliseconds. They are formatted in the device's
            // default time zone with a 12-hour clock and an AM/PM marker.
            Date time1 = new Date(Long.parseLong(time));
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");
            String ActualDate = sdf.format(time1);
            try {
                holder.lbl_service_name.setText(JsonList.get(position).getFirmName());
                holder.lbl_transaction_mobileno.setText("Member code : " +JsonList.get(position).getMemberID());
                holder.lbl_disc_per.setText("Voucher No : " + JsonList.get(position).getVoucherNumber());
                holder.lbl_disc_rs.setText("Date : " + ActualDate);
                holder.lbl_transaction_date.setText("Mobile No : " + JsonList.get(position).getMobileNumber());
                holder.lbl_amount.setText("Amount : " + JsonList.get(position).getAmount());
                holder.lbl_message.setText(JsonList.get(position).getRemark());
                // The activity-level total label is rewritten on every bind, always with the same
                // full-list BalTotal.
                lbl_bal_total.setText("" + BalTotal);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // This counts the displayed list, so after filtering the RecyclerView shows only the
            // matching rows.
            return JsonList.size();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow, enabled in initToolbar, acts like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only the text colour and UseDMRBalance change here. No request is sent when the switch
        // is toggled.
        if (b==true){
            switch_usedmrbalance.setTextColor(getResources().getColor(R.color.colorPrimary));
            UseDMRBalance="2";
        }else {
            switch_usedmrbalance.setTextColor(getResources().getColor(android.R.color.darker_gray));
            UseDMRBalance="1";
        }
    }

    /**
     * Shows msg in a dialog titled with the app name, with an OK button that only dismisses it.
     * Exceptions while building or showing the dialog are logged and swallowed.
     */
    public void AlertDialog(String msg) {
        try {
            final AlertDialog.Builder adb = new AlertDialog.Builder(this);
            adb.setTitle(getResources().getString(R.string.app_name));
            adb.setMessage(msg);

            adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            adb.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void DMRView() {
        try {
            // "0" hides the layout and "1" shows it. Any other stored value, including the ""
            // returned when the key is missing, leaves the layout as inflated.
            if (getDBSEP().equals("0")) {
                ll_expresslayout.setVisibility(View.GONE);
            } else if (getDBSEP().equals("1")) {
                ll_expresslayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getDBSEP() {
        String mobileno = "";
        SharedPreferences pref = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (pref.contains("DBSEP")) {
            mobileno = pref.getString("DBSEP", "");

        }
        return mobileno;
    }

    public String getMemberTypeID() {
        String MemberTypeID ="";
        SharedPreferences pref = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (pref.contains("MEMBERTYPE")) {
            MemberTypeID = pref.getString("MEMBERTYPE", "");
        }

        return  MemberTypeID;
    }

    public String getMemberID(){
        String MemberID ="";
        SharedPreferences pref = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (pref.contains("MEMBERID")) {
            MemberID = pref.getString("MEMBERID", "");
        }

        return  MemberID;
    }
    public String getpassword(){
        String password ="";
        SharedPreferences pref = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (pref.contains("PASSWORD")) {
            password = pref.getString("PASSWORD", "");
        }

        return  password;
    }

    /**
     * This returns true when an active network exists and is connected or still connecting. No
     * active network gives false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
    /**
     * Both formats are MM/dd/yyyy, so this call normalises the text rather than changing its
     * layout. A lenient parse turns "3/5/" plus a year into "03/05/" plus that year. Text that
     * fails to parse returns "".
     */
    public String ChangeDateFormat(String date) {
        String target = "";
        SimpleDateFormat curFormater = new SimpleDateFormat("MM/dd/yyyy");
        try {
            Date dateObj = curFormater.parse(date);
            SimpleDateFormat postFormater = new SimpleDateFormat("MM/dd/yyyy");
            target = postFormater.format(dateObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return target;
    }
}
