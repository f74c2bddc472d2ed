/*
 * Lists the top-up receipts a logged-in member received within a chosen date range, fetched from a
 * server and shown in a scrolling list with a grand total. onCreate binds the views and the
 * toolbar, and puts today's date into both date labels. The calendar icons open pickers that write
 * MM/dd/yyyy text back into those labels and refuse future days. The submit button checks
 * connectivity, then sends the security parameter, the member ID, member type and password from
 * the "User_Detail" preferences, plus the two label texts, as an asynchronous Retrofit call. Its
 * callback stores the success flag and rows in fields, then installs a CustomListAdapter that sums
 * the amounts into the total label, or shows the empty or failure state.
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
import in.omr.finalomr.pojo.TopUpReceiveData;
import in.omr.finalomr.pojo.TopUpReceiveObject;
import in.omr.finalomr.util.ClsCommon;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click listener, and onClick tells the submit button and the two calendar
 * icons apart by comparing the clicked view with the bound views.
 */
public class TopupReceiveActivity extends AppCompatActivity implements View.OnClickListener {

    CustomListAdapter adapter;
    JSONArray CommanJsonArray = new JSONArray();
    String PageTitle = "";
    String RequestName = "TRL";
    String RequestNameService = "";
    String strTodaysDate = "";
    Date fromInDate;
    Date toInDate;

    LinearLayout ll_grandtotal_value;
    RelativeLayout progress_container, rl_data_not_found;
    RecyclerView recycleList;

    TextView lbl_bal_total, lbl_firstDate, lbl_secondDate;
    ImageView img_fromdate, img_todate;
    Button btn_submit;

    /**
     * Success flag of the last response, or 0 when the body was null; it is read only inside the
     * same callback that sets it.
     */
    int successFlag;
    /**
     * Rows from the last non-null body; a null body leaves it unchanged, so it is only read after
     * the flag equals 1.
     */
    ArrayList<TopUpReceiveData> dataList;

    /**
     * Order matters: initUI must bind the views before initToolbar and setData touch them, and the
     * ad container is handed to FBAdService before any of that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup_receive);
        RelativeLayout native_banner_ad_container = (RelativeLayout) findViewById(R.id.native_banner_ad_container1);
        FBAdService fbAdService = new FBAdService();
        fbAdService.nativeBannerAds(this, native_banner_ad_container);
        // The window pans instead of resizing when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initUI();
        initToolbar();
        setData();
    }

    /**
     * Binds every view used later and wires the submit button and both calendar icons to onClick;
     * the list gets a vertical LinearLayoutManager before any adapter is attached.
     */
    public void initUI() {
        recycleList = (RecyclerView) findViewById(R.id.recycleList);
        ll_grandtotal_value = (LinearLayout) findViewById(R.id.ll_grandtotal_value);
        progress_container = (RelativeLayout) findViewById(R.id.progress_container);
        rl_data_not_found = (RelativeLayout) findViewById(R.id.rl_data_not_found);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        lbl_firstDate = (TextView) findViewById(R.id.lbl_firstDate);
        lbl_secondDate = (TextView) findViewById(R.id.lbl_secondDate);
        img_fromdate = (ImageView) findViewById(R.id.img_fromdate);
        lbl_bal_total = (TextView) findViewById(R.id.lbl_bal_total);
        img_todate = (ImageView) findViewById(R.id.img_todate);
        recycleList.setLayoutManager(mLayoutManager);
        btn_submit = (Button) findViewById(R.id.btn_submit);

        btn_submit.setOnClickListener(this);
        img_todate.setOnClickListener(this);
        img_fromdate.setOnClickListener(this);
    }

    /**
     * Seeds both ends of the range with today. Both values format the current time as MM/dd/yyyy,
     * so the labels read the same, and after reparsing fromInDate and toInDate are midnight of
     * today.
     */
    public void setData(){
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
        String fromFinalDate = sdf.format(Calendar.getInstance().getTime());
        String toFinalDate = sdf.format(new Date());
        toInDate = convertStringToDate(toFinalDate);
        fromInDate = convertStringToDate(fromFinalDate);
        // ChangeDateFormat parses and reformats with the same pattern, so the label shows exactly
        // the text built above.
        lbl_firstDate.setText(ChangeDateFormat(fromFinalDate));
        lbl_secondDate.setText(ChangeDateFormat(toFinalDate));
    }

    /**
     * The up arrow enabled here is handled in onOptionsItemSelected as a back press.
     */
    public void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_for_all);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.topupreceivelist));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Returns the stored mobile number, or an empty string when the key was never written; the
     * other preference getters follow the same pattern with their own keys.
     */
    public String getMobileno() {
        SharedPreferences mySPrefs = getSharedPreferences("User_Detail", Activity.MODE_PRIVATE);
        if (mySPrefs.contains("MOBNO")) {
            return mySPrefs.getString("MOBNO", "");
        }
        return "";
    }

    public String getMemberCode() {
        SharedPreferences mySPrefs = getSharedPreferences("User_Detail", Activity.MODE_PRIVATE);
        if (mySPrefs.contains("MEMBERCODE")) {
            return mySPrefs.getString("MEMBERCODE", "");
        }
        return "";
    }

    public String getSMSPWD() {
        SharedPreferences mySPrefs = getSharedPreferences("User_Detail", Activity.MODE_PRIVATE);
        if (mySPrefs.contains("SMSPWD")) {
            return mySPrefs.getString("SMSPWD", "");
        }
        return "";
    }

    /**
     * These are three separate checks rather than else-if, but a click comes from one view, so at
     * most one branch runs.
     */
    @Override
    public void onClick(View v) {
        if (v == btn_submit) {
            // Progress is shown before the request, and every later outcome except an exception
            // thrown here hides it again.
            progress_container.setVisibility(View.VISIBLE);
            try {

                // The request dates come from the label text, not from fromInDate or toInDate, so
                // whatever the labels show is what the server receives, in MM/dd/yyyy form.
                String fromdate = lbl_firstDate.getText().toString().trim();
                String todate = lbl_secondDate.getText().toString();

                if (isOnline()) {
                    try {
                        // The arguments follow the API method's order: security parameter, member
                        // ID, member type, password, from date, to date. An absent preference key
                        // sends an empty string.
                        Call<TopUpReceiveObject> receiveCall = APIClient.getInstance().getApi().getTopUpReceiveObject(
                                ClsCommon.SecurityParam,
                                getMemberID(),
                                getMemberTypeID(),
                                getpassword(),
                                fromdate, todate
                        );
                        // enqueue returns at once; Retrofit on Android runs these callbacks on the
                        // main thread, which is why they can touch views directly.
                        receiveCall.enqueue(new Callback<TopUpReceiveObject>() {
                            @Override
                            public void onResponse(Call<TopUpReceiveObject> call, Response<TopUpReceiveObject> response) {
                                TopUpReceiveObject receiveObject = response.body();
                                if (receiveObject != null) {
                                    successFlag = receiveObject.getSuccess();
                                    dataList = receiveObject.getData();
                                } else {
                                    successFlag = 0;
                                }
                                // successFlag holds the response's success flag. Only 1
                                // updates the list. Any other value, or no body, hides the
                                // previous list and its total and says the request failed.
                                if (successFlag == 1) {
                                    try {
                                        // A fresh adapter is created for each successful response
                                        // with rows; its constructor totals the amounts and shows
                                        // the total row.
                                        if (dataList.size() > 0) {
                                            rl_data_not_found.setVisibility(View.GONE);
                                            recycleList.setVisibility(View.VISIBLE);
                                            adapter = new CustomListAdapter(dataList);
                                            recycleList.setAdapter(adapter);
                                        }else {
                                            rl_data_not_found.setVisibility(View.VISIBLE);
                                            recycleList.setVisibility(View.GONE);
                                            ll_grandtotal_value.setVisibility(View.GONE);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // The not-found panel is left as it was; only the list and the
                                    // total are hidden.
                                    recycleList.setVisibility(View.GONE);
                                    ll_grandtotal_value.setVisibility(View.GONE);
                                    Toast.makeText(TopupReceiveActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                                }
                                progress_container.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure(Call<TopUpReceiveObject> call, Throwable t) {
                                // Reached when no HTTP response arrives at all, for example a
                                // timeout or an unreachable host; the list from any earlier query
                                // stays as it was.
                                Log.d("Splashscreen", "onFail: " + t.getMessage());
                                progress_container.setVisibility(View.GONE);
                                Toast.makeText(TopupReceiveActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // When offline, no request is made and the progress shown above is hidden at
                    // once.
                    progress_container.setVisibility(View.GONE);
                    Toast.makeText(TopupReceiveActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Each icon opens the picker for its own end of the range.
        if(v== img_fromdate){
            callFromDateDialog();
        }

        if(v== img_todate){
            callToDateDialog();
        }
    }

    /**
     * Shows a modal message titled with the app name and one OK button that just dismisses it; any
     * failure to build or show it is only printed.
     */
    public void AlertDialog(String message) {
        try {
            AlertDialog.Builder ad = new AlertDialog.Builder(this);
            ad.setTitle(getResources().getString(R.string.app_name));
            ad.setMessage(message);
            ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                    arg0.dismiss();
                }
            });
            ad.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a picker preset to the date now in the from label; the label must hold MM/dd/yyyy text
     * for that parse to yield a date.
     */
    public void callFromDateDialog() {
        Calendar c = Calendar.getInstance();
        c.setTime(convertStringToDate(lbl_firstDate.getText().toString().trim()));
        DatePickerDialog datePickerDialog = new DatePickerDialog(TopupReceiveActivity.this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // DatePicker months are zero-based, so one is added, then single digits are
                // padded: month index 2 gives "3" then "03", and day 7 gives "07", matching
                // MM/dd/yyyy.
                String mm = String.valueOf(monthOfYear + 1);
                String dd = String.valueOf(dayOfMonth);
                String yy = String.valueOf(year);
                String FinalDate = "";
                if (mm.length() == 1) {
                    mm = "0" + mm;
                }
                if (dd.length() == 1) {
                    dd = "0" + dd;
                }
                try {
                    FinalDate = mm + "/" + dd + "/" + yy;
                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                    // fromInDate takes the picked value before the future check, so it holds it
                    // even when the label is left unchanged.
                    fromInDate = sdf.parse(FinalDate);
                } catch (Exception e) {
                    e.printStackTrace();
                };

                Date todayDate = new Date();
                // The parsed value is midnight of the picked day, so picking today is never after
                // now and is accepted; any later day is refused with a toast and the label keeps
                // its old text.
                if (fromInDate.after(todayDate)) {
                    Toast.makeText(getApplicationContext(),"Please Enter Valid Date.", Toast.LENGTH_SHORT).show();
                } else {
                    lbl_firstDate.setText(FinalDate);
                }

            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Same flow as callFromDateDialog, working on the to label and toInDate.
     */
    public void callToDateDialog() {
        Calendar c = Calendar.getInstance();
        c.setTime(convertStringToDate(lbl_secondDate.getText().toString().trim()));
        DatePickerDialog datePickerDialog = new DatePickerDialog(TopupReceiveActivity.this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                String mm = String.valueOf(monthOfYear + 1);
                String dd = String.valueOf(dayOfMonth);
                String yy = String.valueOf(year);
                String FinalDate = "";

                if (mm.length() == 1) {
                    mm = "0" + mm;
                }
                if (dd.length() == 1) {
                    dd = "0" + dd;
                }
                try {
                    FinalDate = mm + "/" + dd + "/" + yy;
                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                    toInDate = sdf.parse(FinalDate);
                } catch (Exception e) {
                    e.printStackTrace();
                };

                Date todayDate = new Date();
                // Future days are refused here in the same way as in the from picker.
                if (toInDate.after(todayDate)) {
                    Toast.makeText(getApplicationContext(),"Please Enter Valid Date.", Toast.LENGTH_SHORT).show();
                } else {
                    lbl_secondDate.setText(FinalDate);
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Parses MM/dd/yyyy text; on any parse failure the exception is printed and null is returned,
     * so callers get null rather than an exception.
     */
    public Date convertStringToDate(String strDate) {
        Date date = null;
        try {
            DateFormat formatter;
            formatter = new SimpleDateFormat("MM/dd/yyyy");
            date = formatter.parse(strDate);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return date;
    }

    /**
     * Parsing and formatting with the same MM/dd/yyyy pattern normalizes the text, so a
     * single-digit month such as "3" comes back as "03"; unparseable input yields an empty string.
     */
    public String ChangeDateFormat(String date) {
        String FinalDate = "";
        try {
            //MM/dd/yyyy
            SimpleDateFormat formatter1 = new SimpleDateFormat("MM/dd/yyyy");
            SimpleDateFormat formatter2 = new SimpleDateFormat("MM/dd/yyyy");
            FinalDate = formatter2.format(formatter1.parse(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return FinalDate;
    }

    /**
     * The toolbar's home item goes back; other items fall through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:

                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //  Check Internet Connection
    public boolean isOnline() {
        // getActiveNetworkInfo returns null when there is no active network, which gives false; a
        // network that is still connecting counts as online.
        ConnectivityManager cm =
                (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Member type sent with the request, or an empty string when the key is absent.
     */
    public String getMemberTypeID() {
        SharedPreferences mySPrefs = getSharedPreferences("User_Detail",
                Activity.MODE_PRIVATE);
        if (mySPrefs.contains("MEMBERTYPE")) {
            return mySPrefs.getString("MEMBERTYPE", "");
        }
        return "";
    }

    /**
     * Member ID sent with the request, or an empty string when the key is absent.
     */
    public String getMemberID() {
        SharedPreferences mySPrefs = getSharedPreferences("User_Detail",
                Activity.MODE_PRIVATE);
        if (mySPrefs.contains("MEMBERID")) {
            return mySPrefs.getString("MEMBERID", "");
        }
        return "";
    }

    /**
     * Password sent with the request, or an empty string when the key is absent.
     */
    public String getpassword() {
        SharedPreferences mySPrefs = getSharedPreferences("User_Detail",
                Activity.MODE_PRIVATE);
        if (mySPrefs.contains("PASSWORD")) {
            return mySPrefs.getString("PASSWORD", "");
        }
        return "";
    }

    /**
     * Adapter over the rows of one response. It also writes to the activity's total views, so it
     * must be created on the main thread after initUI.
     */
    public class CustomListAdapter extends RecyclerView.Adapter<CustomListAdapter.MyViewHolder> {

        private ArrayList<TopUpReceiveData> JsonList;
        /**
         * Sum of all row amounts, computed once in the constructor and shown by every bind.
         */
        Float BalTotal = 0.00f;
        double balnace;

        /**
         * Each amount string goes through Double.valueOf, then back to text and Float.parseFloat
         * before adding, so the total is a float sum: amounts "10.5" and "4.5" give 15.0. A
         * non-numeric amount throws here, which the caller's try block catches before the adapter
         * is set.
         */
        public CustomListAdapter(ArrayList<TopUpReceiveData> serverResponse) {
            this.JsonList = serverResponse;
            for (int i = 0; i < JsonList.size(); i++) {
                balnace = Double.valueOf(JsonList.get(i).getAmount());
                BalTotal = BalTotal + Float.parseFloat(String.valueOf(balnace));
            }
            // Shows the total row only when there is at least one row.
            if (JsonList.size() > 0) {
                ll_grandtotal_value.setVisibility(View.VISIBLE);
            } else {
                ll_grandtotal_value.setVisibility(View.GONE);
            }

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recharge_status_item_layout, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The date arrives as "...(<millis>)..."; the millis between the parentheses are used
            String dateInString = JsonList.get(position).getDate();
            // Splitting on "(" and then ")" isolates the millisecond text. The input needs both
            // parentheses and some text after the closing one, or the indexing throws, and that
            // happens before the try block below.
            String[] arrSplit = dateInString.split("[(]");
            String datePrefix = arrSplit[0];
            String[] asplit = arrSplit[1].split("[)]");
            String millisText = asplit[0];
            String dateSuffix = asplit[1];
            // The text is read as epoch milliseconds and formatted in the device's default time
            // zone.
            Date date = new Date(Long.parseLong(millisText));
            // Day first, 12-hour clock with an AM/PM marker.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");
            String dt = sdf.format(date);

            try {
                holder.lbl_service_name.setText(JsonList.get(position).getFirmNameSR());
                holder.lbl_transaction_no.setText("Order Amt : " + JsonList.get(position).getAmount());
                holder.lbl_transaction_date.setText(dt);
                // The total is printed by string concatenation, so 15.0f shows as "15.0"; every
                // bind writes the same value again.
                lbl_bal_total.setText(BalTotal+"");
                // The discount block of the shared row layout is hidden; only the name, the amount
                // and the date are filled.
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
         * Looks up the labelled views of one row once, so binding does not search the view tree
         * again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView lbl_transaction_mobileno, lbl_service_name;
            public TextView lbl_transaction_no, lbl_disc_per, lbl_disc_rs, lbl_status, lbl_amount, lbl_transaction_date;
            LinearLayout ll_disc;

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
