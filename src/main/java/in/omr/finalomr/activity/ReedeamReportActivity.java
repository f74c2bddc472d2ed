/*
 * Shows a redeem report for a chosen date range. The screen starts with both range labels set to
 * today. The two calendar icons open date pickers that rewrite those labels. The submit button
 * sends the label texts, along with member details kept in the "User_Detail" preferences, to the
 * redeem API. The asynchronous reply fills the shared dataList and successFlag fields and then
 * shows the list, the no-data panel or an alert. The inner adapter totals the amounts of its rows
 * and writes that total into the activity's grand-total label while binding rows.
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
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.omr.finalomr.FBAdService;
import in.omr.finalomr.R;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.pojo.RedeemData;
import in.omr.finalomr.pojo.RedeemObject;
import in.omr.finalomr.util.ClsCommon;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReedeamReportActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView recycleList;
    String RequestName = "TRL";
    RedeeemListAdapter adapter;
    ArrayList<RedeemData> dataList;
    /**
     * Set by each API reply from the body's status, or to false when the body is null; it only
     * chooses which branch that same reply takes in onResponse.
     */
    boolean successFlag;
    LinearLayout ll_grandtotal_value;
    RelativeLayout progress_container,rl_data_not_found;
    TextView lbl_firstDate, lbl_secondDate,lbl_bal_total;
    ImageView img_fromdate, img_todate;
    /**
     * Parsed forms of the two range labels; the pickers refresh them, but the request sends the
     * label text, not these values.
     */
    Date fromInDate, toInDate;
    Button btn_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_reedeam_report);
        RelativeLayout mAdView = findViewById(R.id.native_banner_ad_container1);
        FBAdService fbAdService = new FBAdService();
        fbAdService.nativeBannerAds(this,mAdView);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Order matters: setData writes into the labels that initUI looks up, so initUI has to run
        // first.
        initUI();
        initToolbar();
        setData();
    }

    public void initUI() {
        this.recycleList = findViewById(R.id.recycleList);
        this.ll_grandtotal_value = findViewById(R.id.ll_grandtotal_value);
        this.progress_container = findViewById(R.id.progress_container);
        this.rl_data_not_found = findViewById(R.id.rl_data_not_found);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.lbl_firstDate = findViewById(R.id.lbl_firstDate);
        this.lbl_secondDate = findViewById(R.id.lbl_secondDate);
        this.img_fromdate = findViewById(R.id.img_fromdate);
        this.lbl_bal_total = findViewById(R.id.lbl_bal_total);
        this.img_todate = findViewById(R.id.img_todate);
        this.recycleList.setLayoutManager(linearLayoutManager);

        btn_submit = findViewById(R.id.btn_submit);
        // The activity is the listener for all three controls; onClick tells them apart by
        // comparing the view reference.
        btn_submit.setOnClickListener(this);
        img_todate.setOnClickListener(this);
        img_fromdate.setOnClickListener(this);
    }

    public void setData() {
        // Both ends of the range start at today's date in MM/dd/yyyy, the same pattern that
        // convertStringToDate, the pickers and the request all use. A fixed locale keeps the text
        // independent of the device language.
        DateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
        String firstDate = sdf.format(Calendar.getInstance().getTime());
        String secodDate = sdf.format(new Date());
        toInDate = convertStringToDate(secodDate);
        fromInDate = convertStringToDate(firstDate);
        // ChangeDateFormat parses and reformats with the same pattern, so the labels receive this
        // same zero-padded text.
        this.lbl_firstDate.setText(ChangeDateFormat(firstDate));
        this.lbl_secondDate.setText(ChangeDateFormat(secodDate));
    }

    public void initToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_for_all));
        getSupportActionBar().setTitle("Reedeam Report");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Each preference getter returns "" when the key was never stored, so callers always get a
     * non-null string.
     */
    public String getMobileno() {
        SharedPreferences sharedPreferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (!sharedPreferences.contains("MOBNO")) {
            return "";
        }
        return sharedPreferences.getString("MOBNO", "");
    }

    public String getMemberCode() {
        SharedPreferences sharedPreferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (!sharedPreferences.contains("MEMBERCODE")) {
            return "";
        }
        return sharedPreferences.getString("MEMBERCODE", "");
    }

    public String getSMSPWD() {
        SharedPreferences sharedPreferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (!sharedPreferences.contains("SMSPWD")) {
            return "";
        }
        return sharedPreferences.getString("SMSPWD", "");
    }

    @Override
    public void onClick(View v) {
        if (v == btn_submit) {
            // The progress overlay is shown first; the offline branch hides it at once, and the
            // callbacks hide it when the call ends.
            progress_container.setVisibility(View.VISIBLE);
            try {
                if (isOnline()) {
                    try {
                        // Sends the fixed security parameter, the stored member id, type and
                        // password, and both label texts. The first label is trimmed; the second
                        // is sent as displayed.
                        Call<RedeemObject> call = APIClient.getInstance().getApi().getRedeemObject(
                                ClsCommon.SecurityParam,
                                getMemberID(),
                                getMemberTypeID(),
                                getpassword(),
                                lbl_firstDate.getText().toString().trim(),
                                lbl_secondDate.getText().toString());
                        // enqueue runs the request in the background, and Retrofit on Android
                        // delivers onResponse and onFailure on the main thread, so both callbacks
                        // may touch views directly.
                        call.enqueue(new Callback<RedeemObject>() {
                            @Override
                            public void onResponse(Call<RedeemObject> call, Response<RedeemObject> response) {
                                // body() is null for a non-success HTTP reply or an empty body;
                                // that case takes the failure branch with the generic connection
                                // message.
                                RedeemObject redeemObject = response.body();
                                if(redeemObject != null){
                                    successFlag = redeemObject.isStatus();
                                    dataList = redeemObject.getData();
                                } else {
                                    successFlag = false;
                                }
                                // When the status is false, or there is no body, the previous list
                                // and its total are hidden and the failure is shown.
                                if (successFlag) {
                                    try {
                                        // A successful status with an empty list shows the no-data
                                        // panel and hides both the list and its grand-total row.
                                        if (dataList.size() > 0) {
                                            rl_data_not_found.setVisibility(View.GONE);
                                            recycleList.setVisibility(View.VISIBLE);
                                            // A new adapter is built for each reply; its
                                            // constructor sums the amounts and shows the
                                            // grand-total row when there are rows.
                                            adapter = new RedeeemListAdapter(dataList);
                                            recycleList.setAdapter(adapter);
                                        } else {
                                            rl_data_not_found.setVisibility(View.VISIBLE);
                                            recycleList.setVisibility(View.GONE);
                                            ll_grandtotal_value.setVisibility(View.GONE);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    recycleList.setVisibility(View.GONE);
                                    ll_grandtotal_value.setVisibility(View.GONE);
                                    AlertDialog(redeemObject != null ? redeemObject.getMsg() : "Internet connection not available. Please try again later.");
                                }

                                // Reached on every response branch, because exceptions in the
                                // success branch are caught inside it.
                                progress_container.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure(Call<RedeemObject> call, Throwable t) {
                                //hide progressbar
                                Log.d("Splashscreen", "onFail: " + t.getMessage());
                                // A transport failure, such as no connection or a timeout, ends
                                // here; the list keeps whatever it showed before.
                                progress_container.setVisibility(View.GONE);
                                Toast.makeText(ReedeamReportActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    // No request is sent while offline, so the overlay is hidden here instead of
                    // in a callback.
                    progress_container.setVisibility(View.GONE);
                    Toast.makeText(this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Separate if blocks; a tapped view matches at most one control, so one action runs per
        // tap.
        if (v == img_fromdate) {
            callFromDateDialog();
        }
        if (v == img_todate) {
            callToDateDialog();
        }
    }


    //common Alert
    public void AlertDialog(String msg){
        // Builds a one-button dialog titled with the app name; any exception while showing it is
        // printed and swallowed, so the calling callback carries on.
        try{
            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage(msg);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void callFromDateDialog() {
        final Calendar c = Calendar.getInstance();
        // Opens the picker at the date now in the label, which must hold MM/dd/yyyy text as
        // written by setData and the picker callbacks.
        Date date = convertStringToDate(lbl_firstDate.getText().toString().trim());
        c.setTime(date);
        int mYear, mMonth, mDay;
        // Calendar months are zero-based, like DatePickerDialog's month argument, so the value
        // passes through unchanged.
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        new DatePickerDialog(ReedeamReportActivity.this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // The picker's month is zero-based: a month value of 2 becomes 3 and is then
                // padded to "03", and day 7 becomes "07", giving MM/dd/yyyy text.
                monthOfYear = monthOfYear + 1;
                String v_mm = "", v_dd = "";
                v_mm = String.valueOf(monthOfYear);
                v_dd = String.valueOf(dayOfMonth);
                if (v_mm.length() == 1) {
                    v_mm = "0" + v_mm;
                }
                if (v_dd.length() == 1) {
                    v_dd = "0" + v_dd;
                }
                String str = v_mm + "/" + v_dd + "/" + year;
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                    fromInDate = sdf.parse(str);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // A date later than now is refused with a toast and the label keeps its old text.
                // Picking today passes, because the parsed value is today's midnight, which is
                // earlier than now.
                if (fromInDate.after(new Date())) {
                    Toast.makeText(getApplicationContext(), "Please Enter Valid Date.", Toast.LENGTH_SHORT).show();
                } else {
                    lbl_firstDate.setText(str);
                }
            }
        }, mYear, mMonth, mDay).show();
    }

    public void callToDateDialog() {
        final Calendar c = Calendar.getInstance();
        // Mirrors callFromDateDialog for the end of the range, writing toInDate and
        // lbl_secondDate; neither picker compares the two ends with each other.
        Date date = convertStringToDate(lbl_secondDate.getText().toString().trim());
        c.setTime(date);
        int mYear, mMonth, mDay;
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        new DatePickerDialog(ReedeamReportActivity.this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                monthOfYear = monthOfYear + 1;
                String v_mm = "", v_dd = "";
                v_mm = String.valueOf(monthOfYear);
                v_dd = String.valueOf(dayOfMonth);
                if (v_mm.length() == 1) {
                    v_mm = "0" + v_mm;
                }
                if (v_dd.length() == 1) {
                    v_dd = "0" + v_dd;
                }
                String str = v_mm + "/" + v_dd + "/" + year;
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                    toInDate = sdf.parse(str);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Same rule as the start date: only today or earlier is written to the label.
                if (toInDate.after(new Date())) {
                    Toast.makeText(getApplicationContext(), "Please Enter Valid Date.", Toast.LENGTH_SHORT).show();
                } else {
                    lbl_secondDate.setText(str);
                }
            }
        }, mYear, mMonth, mDay).show();
    }

    /**
     * Returns null when the text does not match MM/dd/yyyy; the exception is printed, not thrown.
     */
    public Date convertStringToDate(String date2) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
        Date inputDate = null;
        try {
            inputDate = formatter.parse(date2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputDate;
    }

    /**
     * Round-trips the text through the same MM/dd/yyyy pattern, so valid input comes back
     * zero-padded and unparsable input gives an empty string.
     */
    public String ChangeDateFormat(String getdate) {
        String frmdate = "";
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
            SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy");
            Date date = null;
            date = inputFormat.parse(getdate);
            frmdate = outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return frmdate;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar's up arrow is handled here; it acts like the back button.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    public boolean isOnline() {
        // A network that is still connecting counts as online; with no active network,
        // getActiveNetworkInfo returns null and the method returns false.
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    public String getMemberTypeID() {
        SharedPreferences sharedPreferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (!sharedPreferences.contains("MEMBERTYPE")) {
            return "";
        }
        return sharedPreferences.getString("MEMBERTYPE", "");
    }

    public String getMemberID() {
        SharedPreferences sharedPreferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (!sharedPreferences.contains("MEMBERID")) {
            return "";
        }
        return sharedPreferences.getString("MEMBERID", "");
    }

    public String getpassword() {
        SharedPreferences sharedPreferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (!sharedPreferences.contains("PASSWORD")) {
            return "";
        }
        return sharedPreferences.getString("PASSWORD", "");
    }

    /**
     * Binds the redeem rows and owns the grand total shown in the activity's footer row.
     */
    public class RedeeemListAdapter extends RecyclerView.Adapter<RedeeemListAdapter.MyViewHolder> {
        private ArrayList<RedeemData> JsonList;
        double balnace;
        /**
         * Running sum of all row amounts, built once in the constructor; each amount is converted
         * to a float through its string form.
         */
        Float BalTotal = 0.0f;

        public RedeeemListAdapter(ArrayList<RedeemData> jsonArray) {
            this.JsonList = jsonArray;
            for (int i = 0; i < JsonList.size(); i++) {
                balnace = JsonList.get(i).getAmount();
                BalTotal = BalTotal + Float.parseFloat(String.valueOf(balnace));
            }

            // The adapter, not the activity, shows or hides the grand-total row, so each new
            // adapter sets it from its own row count.
            if (JsonList.size() > 0) {
                ll_grandtotal_value.setVisibility(View.VISIBLE);
            } else {
                ll_grandtotal_value.setVisibility(View.GONE);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.redeemstatus_item_layout, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Date arrives as "/Date(<epoch millis>)/"
            String date = JsonList.get(position).getDate();
            // For "/Date(1000)/", splitting on "(" gives "/Date" and "1000)/", and splitting the
            // second part on ")" gives "1000" and "/". So epch is 1000 milliseconds after the
            // epoch.
            String[] parts = date.split("\\(");
            String sb = parts[0];
            parts = parts[1].split("\\)");
            String epchdate = parts[0];
            String tzdate = parts[1];
            long epch = Long.parseLong(epchdate);
            Date d = new Date(epch);
            // Formats in the device's time zone with a 12-hour clock and an AM/PM marker.
            DateFormat format = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");
            String newdate = format.format(d);
            try {
                holder.lbl_service_name.setText(newdate);
                holder.lbl_transaction_no.setText("Order Amt : " + JsonList.get(position).getAmount());
                // Writes the same total on every bind, because the label belongs to the activity
                // rather than to the row.
                lbl_bal_total.setText("" + BalTotal);
                // This report has no discount columns, so the row's discount block is hidden.
                holder.ll_disc.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return JsonList.size();
        }

        /**
         * Looks up every label in the row layout, though onBindViewHolder writes only
         * lbl_service_name, lbl_transaction_no and ll_disc.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView lbl_transaction_mobileno, lbl_service_name, lbl_transaction_date, lbl_transaction_no, lbl_disc_per, lbl_status, lbl_amount, lbl_disc_rs;
            LinearLayout ll_disc;

            public MyViewHolder(View view) {
                super(view);
                lbl_transaction_mobileno = view.findViewById(R.id.lbl_transaction_mobileno);
                lbl_service_name = view.findViewById(R.id.lbl_service_name);
                lbl_transaction_no = view.findViewById(R.id.lbl_transaction_no);
                lbl_disc_per = view.findViewById(R.id.lbl_disc_per);
                lbl_disc_rs = view.findViewById(R.id.lbl_disc_rs);
                lbl_status = view.findViewById(R.id.lbl_status);
                lbl_amount = view.findViewById(R.id.lbl_amount);
                lbl_transaction_date = view.findViewById(R.id.lbl_transaction_date);
                ll_disc = view.findViewById(R.id.ll_disc);
            }
        }
    }
}
