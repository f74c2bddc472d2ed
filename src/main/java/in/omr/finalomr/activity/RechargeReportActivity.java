/*
 * Lets the user pick an operator, a status and a date range, then asks the server for the matching
 * recharge transactions and opens the result in RechargeReportListActivity. On start it fills both
 * date labels with today, requests the operators of serviceTypeID, and builds the status choices
 * from a fixed JSON string. Each spinner's listener turns the chosen position back into an ID by
 * indexing the same JSON array its adapter shows. Submitting sends those IDs, the label dates and
 * member credentials read from SharedPreferences. While either request runs, a progress view
 * replaces the submit button, and the response, failure and offline branches swap them back.
 */
package in.omr.finalomr.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import in.omr.finalomr.FBAdService;
import in.omr.finalomr.R;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.pojo.RechargeReportData;
import in.omr.finalomr.pojo.RechargeReportObject;
import in.omr.finalomr.pojo.SubServiceData;
import in.omr.finalomr.pojo.SubServiceObject;
import in.omr.finalomr.util.ClsCommon;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for the submit button and the four icons, which onClick tells apart
 * by comparing the clicked view with each field.
 */
public class RechargeReportActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * The service whose operators and transactions this screen reports; DTHRechargeReportActivity
     * sets the DTH one.
     */
    String serviceTypeID = ClsCommon.ServiceTypeID;
    Button btnsubmit;

    Spinner spinnerOprators, spinnerStatus;
    ImageView img_operators, img_status, img_fromdate, img_todate;
    MyCustomAdapter adapterOperator;
    StatusAdapter adapterStatus;

    /**
     * Fixed status choices whose order fixes the spinner positions. onClick maps the chosen ID
     * back to these same names and sends the name, not the ID, so position 2 gives StatusID "2"
     * and sends "Fail".
     */
    String jsonStatus = "[{\"StatusID\":\"0\",\"StatusName\":\"All\"},{\"StatusID\":\"1\",\"StatusName\":\"Success\"},{\"StatusID\":\"2\",\"StatusName\":\"Fail\"},{\"StatusID\":\"3\",\"StatusName\":\"Hold\"},{\"StatusID\":\"4\",\"StatusName\":\"Refund\"}]";
    RelativeLayout progress_container;
    /**
     * Starts empty and is replaced in setStatusSpinner; the status listener indexes it by spinner
     * position.
     */
    JSONArray StausJsonArray = new JSONArray();
    /**
     * Last dates parsed when the screen starts or in the date dialogs; the report request sends
     * the label text, not these fields.
     */
    Date fromInDate, toInDate;
    TextView lbl_firstDate, lbl_secondDate;
    String RequestName = "TRNREP";
    /**
     * Both IDs stay empty until a spinner reports a selection, and statusList stays null until
     * onClick maps a known status ID.
     */
    String SelectedOperatorID = "", SelectedStatusID = "", opartorList, statusList;


    //for Service Call
    ArrayList<SubServiceData> subDataList;
    /**
     * Shared by the operator and report callbacks; each response that has a body overwrites it.
     */
    int successFlag;

    ArrayList<RechargeReportData> dataList;
    /**
     * Assigned by MyCustomAdapter's constructor, so the operator adapter and the operator listener
     * read one array.
     */
    JSONArray OpertaorsJson;//LIST OF OPERATRO FROM RETROFIT

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_report);

        RelativeLayout nativeBannerAdContainer = (RelativeLayout) findViewById(R.id.native_banner_ad_container1);
        FBAdService adService = new FBAdService();
        adService.nativeBannerAds(RechargeReportActivity.this, nativeBannerAdContainer);

        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // initUI must run first, because setData writes the date labels it looks up, and
        // callOpertaor and setStatusSpinner use the spinners, button and progress view it binds.
        initUI();
        initToolbar();
        setData();

        /*
         * SetData
         * To set Operator Details and status in spinner from Json
         */
        callOpertaor();
        // The status list is bound straight away, while the operator list is bound only later,
        // inside the Retrofit callback.
        setStatusSpinner();

        spinnerOprators.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                try
                {
                    // Position 0 is the "All" row that setOperatorData adds, giving ID "0", and
                    // position 1 is the server's first operator. A bad position or missing key is
                    // caught and keeps the old ID.
                    SelectedOperatorID = OpertaorsJson.getJSONObject(position).getString("SubServiceID");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });
        spinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                try
                {
                    // Position 3, for example, gives "3", which onClick turns into "Hold".
                    SelectedStatusID = StausJsonArray.getJSONObject(position).getString("StatusID");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });
    }

    /**
     * Binds the views and routes the submit button and the four icons to onClick, where each icon
     * opens its spinner or its date dialog.
     */
    public void initUI()
    {
        spinnerOprators = (Spinner) findViewById(R.id.spinnerOprators);
        spinnerStatus = (Spinner) findViewById(R.id.spinnerStatus);
        progress_container = (RelativeLayout) findViewById(R.id.progress_container);
        btnsubmit = (Button) findViewById(R.id.btn_send);

        btnsubmit.setOnClickListener(this);

        img_operators = (ImageView) findViewById(R.id.img_operators);
        img_status = (ImageView) findViewById(R.id.img_status);
        img_fromdate = (ImageView) findViewById(R.id.img_fromdate);
        img_todate = (ImageView) findViewById(R.id.img_todate);

        lbl_secondDate = (TextView) findViewById(R.id.lbl_secondDate);
        lbl_firstDate = (TextView) findViewById(R.id.lbl_firstDate);

        img_status.setOnClickListener(this);
        img_operators.setOnClickListener(this);
        img_todate.setOnClickListener(this);
        img_fromdate.setOnClickListener(this);
    }

    public void initToolbar()
    {
        //call toolbar object
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_for_all);
        setSupportActionBar(toolbar);
        //set title for toolbar
        getSupportActionBar().setTitle(getResources().getString(R.string.rechargecreport));
        //set back button to toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The toolbar's up arrow closes the screen the same way as the back key.
        if (id == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /*
     * Loads the operator list from the service
     * and binds it to the operator spinner
     */
    public void callOpertaor()
    {
        try
        {
            // Hiding submit until the operator call settles stops a report request before any
            // operator list is bound; every branch below restores both views.
            progress_container.setVisibility(View.VISIBLE);
            btnsubmit.setVisibility(View.GONE);

            if (isOnline())
            {
                try
                {

                    // serviceTypeID chooses which service's operators come back; the call is
                    // asynchronous and its result arrives in the callback.
                    APIClient.getInstance().getApi().getSubServiceResponse(ClsCommon.SecurityParam, serviceTypeID).enqueue(new Callback<SubServiceObject>()
                    {
                        @Override
                        public void onResponse(Call<SubServiceObject> call, Response<SubServiceObject> response)
                        {
                            // A null body, such as an HTTP error, leaves successFlag and
                            // subDataList holding values from any earlier response.
                            SubServiceObject responseObject = response.body();
                            if (responseObject != null)
                            {
                                successFlag = responseObject.getSuccess();
                                subDataList = responseObject.getData();
                            }
                            try
                            {
                                if (successFlag == 1)
                                {
                                    // The body is serialized back to JSON with Gson and its "data"
                                    // array is reread with org.json, so the spinner code works on
                                    // JSONObjects keyed SubServiceID and SubServiceName.
                                    Gson gson = new Gson();
                                    String jsonString = gson.toJson(response.body());
                                    JSONObject jobj;

                                    try {
                                        jobj = new JSONObject(jsonString);
                                        JSONArray jsonArrayData = jobj.getJSONArray("data");
                                        setOperatorData(jsonArrayData);

                                    }
                                    catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                            catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            // Runs whatever the flag is, so submit comes back even when no
                            // operator list was bound.
                            progress_container.setVisibility(View.GONE);
                            btnsubmit.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFailure(Call<SubServiceObject> call, Throwable t) {


                            //Log the error here
                            Log.d("Splashscreen", "onFail: " + t.getMessage());
                            progress_container.setVisibility(View.GONE);
                            btnsubmit.setVisibility(View.VISIBLE);

                            // Any transport failure shows this message, not only a lost
                            // connection.
                            Toast.makeText(RechargeReportActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();

                        }
                    });
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
            else
            {
                progress_container.setVisibility(View.GONE);
                btnsubmit.setVisibility(View.VISIBLE);
                // isOnline found no network, so no request is made.
                Toast.makeText(RechargeReportActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /*
     * set Operator details to spinner,
     * with an "All" entry first
     */
    public void setOperatorData(JSONArray resultDataArray)
    {
        try
        {
            JSONArray addAllJsonArray = new JSONArray();

            // An empty server list binds an empty array, leaving the operator spinner with no
            // rows, not even "All".
            if (resultDataArray.length() > 0)
            {
                addAllJsonArray = new JSONArray();
                JSONObject ajsonObject = new JSONObject();
                try
                {
                    // The added row's ID "0" is what the server receives for "All"; only
                    // SubServiceID and SubServiceName are read by the adapter and listener.
                    ajsonObject.put("SubServiceID", "0");
                    ajsonObject.put("SubServiceName", "All");
                    ajsonObject.put("Image", "0");
                    ajsonObject.put("ImagePath", "0");
                    // Inserting at index 0 first shifts every operator down one, so three
                    // operators from the server give four rows and operator i lands at position i
                    // + 1.
                    addAllJsonArray.put(0, ajsonObject);

                    for (int i = 0; i < resultDataArray.length(); i++)
                    {
                        addAllJsonArray.put(resultDataArray.getJSONObject(i));
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }


            // The constructor also stores the array in the activity's OpertaorsJson, which the
            // operator listener indexes.
            adapterOperator = new MyCustomAdapter(addAllJsonArray);
            spinnerOprators.setAdapter(adapterOperator);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v)
    {
        if (v == btnsubmit)
        {
            btnsubmit.setVisibility(View.GONE);
            progress_container.setVisibility(View.VISIBLE);

            // Turns the status ID into the name the server receives. An ID outside 0 to 4 leaves
            // statusList at its earlier value, null if it was never set.
            if (SelectedStatusID.equals("0"))
            {
                statusList = "All";
            }
            else if (SelectedStatusID.equals("1"))
            {
                statusList = "Success";
            }
            else if (SelectedStatusID.equals("2"))
            {
                statusList = "Fail";
            }
            else if (SelectedStatusID.equals("3"))
            {
                statusList = "Hold";
            }
            else if (SelectedStatusID.equals("4"))
            {
                statusList = "Refund";
            }
            if (isOnline()) {
                try
                {
                    // Sends the member type, ID and password from SharedPreferences, both label
                    // dates as MM/dd/yyyy text, the status name and the operator ID; the response
                    // arrives asynchronously.
                    APIClient.getInstance().getApi().getRechargeReportResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), getpassword(), serviceTypeID, lbl_firstDate.getText().toString().trim(), lbl_secondDate.getText().toString(), statusList, SelectedOperatorID).enqueue(new Callback<RechargeReportObject>()
                    {
                        @Override
                        public void onResponse(Call<RechargeReportObject> call, Response<RechargeReportObject> response)
                        {
                            RechargeReportObject responseObject = response.body();
                            // A null body clears the flag the operator call left, so no list opens,
                            // and is told as a failed request.
                            if (responseObject != null)
                            {
                                successFlag = responseObject.getSuccess();
                                dataList = responseObject.getData();
                            }
                            else
                            {
                                successFlag = 0;
                                Toast.makeText(RechargeReportActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                            }
                            try
                            {
                                // Only a flag of 1 opens the list screen; any other value just
                                // restores the button below.
                                if (successFlag == 1)
                                {
                                    Intent intent = new Intent(RechargeReportActivity.this, RechargeReportListActivity.class);
                                    intent.putExtra("PageTitle", "");

                                    Bundle bundle = new Bundle();
                                    // The list travels under the key "Jsonarray" inside the
                                    // "BUNDLE" extra, so the list screen has to read those same
                                    // keys.
                                    bundle.putSerializable("Jsonarray", dataList);
                                    intent.putExtra("BUNDLE", bundle);
                                    startActivity(intent);
                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            progress_container.setVisibility(View.GONE);
                            btnsubmit.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFailure(Call<RechargeReportObject> call, Throwable t) {


                            //Log the error here
                            Log.d("Splashscreen", "onFail: " + t.getMessage());
                            progress_container.setVisibility(View.GONE);
                            btnsubmit.setVisibility(View.VISIBLE);

                            Toast.makeText(RechargeReportActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();

                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
            else
            {
                progress_container.setVisibility(View.GONE);
                btnsubmit.setVisibility(View.VISIBLE);
                Toast.makeText(RechargeReportActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        }

        // These are separate ifs, but each compares with a different view, so one click runs at
        // most one branch.
        if (v == img_operators)
        {
            // The arrow icons open the spinner drop-downs as if the spinner itself were tapped.
            spinnerOprators.performClick();
        }

        if (v == img_status)
        {
            spinnerStatus.performClick();
        }

        if (v == img_fromdate)
        {
            callFromDateDialog();
        }
        if (v == img_todate)
        {
            callToDateDialog();
        }

    }

    //adapter for operators list
    public class MyCustomAdapter extends BaseAdapter
    {
        /**
         * Stores the array in the activity's field rather than one of its own, which is how the
         * operator listener sees the rows shown.
         */
        public MyCustomAdapter(JSONArray Values)
        {
            OpertaorsJson = Values;
        }

        @Override
        public int getCount() {
            return OpertaorsJson.length();
        }

        @Override
        public Object getItem(int i) {
            // Returns null and 0 because selection code reads rows from OpertaorsJson by position
            // instead.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        private class ViewHolder {

            TextView lbl_op;
        }

        /**
         * One holder field is shared across calls, and each getView sets it before use, either
         * from a new inflate or from the recycled view's tag.
         */
        ViewHolder holder = null;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (convertView == null) {
                // A row is inflated only when no recycled view is passed; the ViewHolder kept in
                // the tag saves a findViewById on reuse.
                convertView = vi.inflate(R.layout.operators_item, parent, false);

                holder = new ViewHolder();

                holder.lbl_op = (TextView) convertView.findViewById(R.id.lbl_op);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            try {
                // If the row lacks SubServiceName the exception is caught and a recycled view
                // keeps the text it had.
                holder.lbl_op.setText(OpertaorsJson.getJSONObject(position).getString("SubServiceName"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }
    }

    //adapter for status list
    public class StatusAdapter extends BaseAdapter
    {
        /**
         * Has the same name as the activity's field and shadows it, so this adapter never touches
         * the operator array.
         */
        JSONArray OpertaorsJson = new JSONArray();

        public StatusAdapter(JSONArray Values)
        {
            OpertaorsJson = Values;
        }

        @Override
        public int getCount() {
            return OpertaorsJson.length();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        private class ViewHolder {

            TextView lbl_op;
        }

        ViewHolder holder = null;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (convertView == null) {
                convertView = vi.inflate(R.layout.operators_item, parent, false);

                holder = new ViewHolder();

                holder.lbl_op = (TextView) convertView.findViewById(R.id.lbl_op);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            try {
                Log.e("tag", "Json object : " + OpertaorsJson.getJSONObject(position).toString());
                holder.lbl_op.setText(OpertaorsJson.getJSONObject(position).getString("StatusName"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }
    }

    public void setStatusSpinner()
    {
        try
        {
            // A parse failure is caught and leaves the status spinner without an adapter.
            if (jsonStatus.length() > 0)
            {
                StausJsonArray = new JSONArray(jsonStatus);
                adapterStatus = new StatusAdapter(StausJsonArray);
                spinnerStatus.setAdapter(adapterStatus);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public String getSMSPWD()
    {
        // A missing key returns "" rather than null, and every getter
        // below follows the same pattern.
        SharedPreferences SP =getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (SP.contains("SMSPWD"))
        {
            return SP.getString("SMSPWD", "");
        }
        else
        {
            return "";
        }
    }
    public String getMobileno()
    {
        SharedPreferences SP =getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (SP.contains("MOBNO"))
        {
            return SP.getString("MOBNO", "");
        }
        else
        {
            return "";
        }
    }

    /*
     * Call function to select FROM date
     */
    public void callFromDateDialog()
    {
        /**
         * Set date in date picker
         * */
        Calendar calander = Calendar.getInstance();
        // The dialog opens on the date now shown in the label, so the label has to hold MM/dd/yyyy
        // text.
        calander.setTime(convertStringToDate(lbl_firstDate.getText().toString().trim()));
        DatePickerDialog datePicker = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datepicker, int selectedYear, int selectedMonth, int selectedDay)
                    {
                        // The result is MM/dd/yyyy. DatePicker months
                        // are 0-based, so index 2 becomes "3" and then "03".
                        String month, day, year, FromDate;

                        //Set date and text view and global variable
                        month = String.valueOf(selectedMonth + 1);
                        day = "" + selectedDay;
                        year = "" +selectedYear;
                        FromDate = "";

                        //add 0 if month or day is less 10
                        if (month.length() == 1)
                        {
                            month = "0" + month;
                        }

                        if (day.length() == 1)
                        {
                            day = "0" + day;
                        }

                        try
                        {
                            //Create date object
                            FromDate = month+ "/" +day + "/" + year ;
                            SimpleDateFormat simpleFormat = new SimpleDateFormat("MM/dd/yyyy");
                            // fromInDate is updated before the check below, so a rejected pick
                            // still stays in it.
                            fromInDate = simpleFormat.parse(FromDate);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        // Any day after the current moment is rejected; today passes because the
                        // parsed date is today's midnight, which is not after now.
                        if (fromInDate.after(new Date()))
                        {
                            Toast.makeText(getApplicationContext(), "Please Enter Valid Date.", Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            // Only an accepted pick reaches the label, and the label text is what
                            // the report request sends.
                            lbl_firstDate.setText(FromDate);

                        }

                    }
                }, calander.get(Calendar.YEAR), calander.get(Calendar.MONTH),
                calander.get(Calendar.DAY_OF_MONTH));
        datePicker.show();
    }

    /*
     * Call function to select TO date
     */
    public void callToDateDialog()
    {
        // Same steps as callFromDateDialog, applied to toInDate and lbl_secondDate.
        Calendar calander = Calendar.getInstance();
        calander.setTime(convertStringToDate(lbl_secondDate.getText().toString().trim()));
        DatePickerDialog datePicker = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datepicker, int selectedYear, int selectedMonth, int selectedDay)
                    {
                        String month, day, year, ToDate;

                        month = String.valueOf(selectedMonth + 1);

                        day = "" + selectedDay;
                        year = "" +  selectedYear;

                        ToDate = "";

                        if (month.length() == 1)
                        {
                            month = "0" + month;
                        }
                        if (day.length() == 1)
                        {
                            day = "0" + day;
                        }

                        try
                        {
                            ToDate = month+ "/" +day + "/" + year ;
                            SimpleDateFormat simpleFormat = new SimpleDateFormat("MM/dd/yyyy");
                            toInDate = simpleFormat.parse(ToDate);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        // A rejected future day leaves lbl_secondDate unchanged but is already
                        // stored in toInDate.
                        if (toInDate.after(new Date()))
                        {
                            Toast.makeText(getApplicationContext(), "Please Enter Valid Date.", Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            lbl_secondDate.setText(ToDate);
                        }

                    }
                }, calander.get(Calendar.YEAR), calander.get(Calendar.MONTH),
                calander.get(Calendar.DAY_OF_MONTH));
        datePicker.show();
    }

    /**
     * Formats a Date as MM/dd/yyyy; any exception is caught and "" is returned.
     */
    public String getStringDate(Date dates)
    {
        String StrDates = "";
        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            StrDates = sdf.format(dates);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return StrDates;
    }

    public void setData()
    {
        String firstFormattedDate, secondFormattedDate;
        SimpleDateFormat format11;
        format11 = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
        Calendar minusdate;
        minusdate = Calendar.getInstance();

        // minusdate comes from Calendar.getInstance() and is not moved, so both formatted strings
        // hold today's date.
        firstFormattedDate = format11.format(minusdate.getTime());
        secondFormattedDate = format11.format(new Date());

        // Both Date fields start at today's midnight, parsed from the same strings the labels
        // show.
        toInDate = convertStringToDate(secondFormattedDate);
        fromInDate = convertStringToDate(firstFormattedDate);
        /*
        Set Date Time
         */
        lbl_firstDate.setText(ChangeDateFormat(firstFormattedDate));
        lbl_secondDate.setText(ChangeDateFormat(secondFormattedDate));
    }

    /**
     * Parses and reformats with one pattern, so well-formed MM/dd/yyyy text comes back unchanged
     * and text that does not parse becomes "".
     */
    public String ChangeDateFormat(String Date)
    {
        String convertedDate = "";
        try
        {
            SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy");
            SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yyyy");
            Date dt = sdf1.parse(Date);
            convertedDate = sdf2.format(dt);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return convertedDate;
    }

    /**
     * Returns null when the text is not MM/dd/yyyy, since the parse exception is caught.
     */
    public Date convertStringToDate(String selectedDate)
    {
        Date strDate = null;

        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            strDate = sdf.parse(selectedDate);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return strDate;
    }

    //internet check
    public boolean isOnline()
    {
        // True while the active network is connected or still connecting; no active network gives
        // false. It checks only the device's link, not whether the server answers.
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }


    /**
     * MEMBERTYPE, MEMBERID and PASSWORD from the User_Detail preferences are the credentials sent
     * with the report request.
     */
    public String getMemberTypeID()
    {
        SharedPreferences SP =getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (SP.contains("MEMBERTYPE"))
        {
            return SP.getString("MEMBERTYPE", "");
        }
        else
        {
            return "";
        }
    }

    public String getMemberID()
    {
        SharedPreferences SP =getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (SP.contains("MEMBERID"))
        {
            return SP.getString("MEMBERID", "");
        }
        else
        {
            return "";
        }
    }

    public String getpassword()
    {
        SharedPreferences SP =getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (SP.contains("PASSWORD"))
        {
            return SP.getString("PASSWORD", "");
        }
        else
        {
            return "";
        }
    }
}
