/*
 * Shows one member's ledger between two dates chosen on screen, for a member picked from a
 * server-loaded suggestion list. onCreate binds the views, loads the member list through APIClient
 * into an AutoCompleteTextView, and fills both date labels with today. Pressing submit sends the
 * stored login values, the picked member id and the two label texts, and CustomListAdapter renders
 * the returned rows and the grand totals. Tapping a row opens a sliding panel with that row's
 * details. Both network replies write the shared successFlag field, and login values are read from
 * the "User_Detail" SharedPreferences file on each call.
 */
package in.omr.finalomr.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import in.omr.finalomr.FBAdService;
import in.omr.finalomr.R;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.pojo.MyLedgerShowData;
import in.omr.finalomr.pojo.MyLedgerShowObject;
import in.omr.finalomr.pojo.TopupTransferData;
import in.omr.finalomr.pojo.TopupTransferObject;
import in.omr.finalomr.util.ClsCommon;
import in.omr.finalomr.util.QuadAutoCompleteTextview;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for submit, cancel and both calendar icons, and as the checked
 * listener for the balance switch; initUI registers it for all of them.
 */
public class MemberLedgerActivity extends AppCompatActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{
    ImageView img_fromdate,img_todate;
    CustomListAdapter adapter;
    RecyclerView recycleList;
    TextView lbl_firstDate ;
    LinearLayout ll_expresslayout;
    TextView lbl_secondDate;
    Date toInDate,fromInDate;
    LinearLayout ll_header;
    TextView lbl_date_value,lbl_particulars_value,lbl_credit_value,lbl_debit_value,lbl_bal_value;
    private SlidingUpPanelLayout mLayout;
    Button btn_cancel;
    Button btn_submit;
    RelativeLayout progress_container,rl_data_not_found;
    AutoCompleteTextView txt_search;
    JSONArray CommanJsonArray = new JSONArray();
    ArrayList<MyLedgerShowData> dataList;
    ArrayList<TopupTransferData> memberList;
    /**
     * Member id sent with the ledger request; it stays empty until a suggestion is picked, because
     * only the item click in setListData sets it.
     */
    String MemberCode = "";
    String RequestName = "LEDGER";
    String RequestNameMember = "GML";
    /**
     * Suggestion rows keyed by Membercode, Membername, Mobileno and MemberId; JSonArrayToList
     * replaces the whole list and setListData binds it.
     */
    ArrayList<HashMap<String, String>> MemberList = new ArrayList<>();
    /**
     * Set by the ledger reply and by the member-list reply; each callback tests it just after its
     * own assignment.
     */
    int successFlag;
    TextView lbl_bal_total,lbl_creditamt_total,lbl_debitamt_total,name;
    LinearLayout ll_grandtotal;
    SwitchCompat switch_usedmrbalance;
    /**
     * Text form of the switch state, "2" when on and "1" when off; onCheckedChanged keeps it in
     * step.
     */
    String UseDMRBal = "1";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_member_ledger);
        // The ad container is handed to FBAdService before the form is set up; nothing below
        // depends on it.
        RelativeLayout nativeBannerAdView = (RelativeLayout)findViewById(R.id.native_banner_ad_container1);
        FBAdService fbAdService=new FBAdService();
        fbAdService.nativeBannerAds(MemberLedgerActivity.this,nativeBannerAdView);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN );
        // initUI must run first: DMRView, CallGetMemberList, setData and the panel listeners below
        // all use views it looks up, and would throw NullPointerException on null fields
        // otherwise.
        initUI();
        initToolbar();
        DMRView();
        // Starts the member-list request; the reply arrives later, so the search box has no
        // suggestions until then.
        CallGetMemberList();
        setData();
        // The slide listener does nothing on either event.
        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

            }
        });
        // Tapping the faded area outside the panel hides the panel whatever state it is in.
        mLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                }
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            }
        });
        // The panel starts hidden; only a ledger row tap in onBindViewHolder expands it.
        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }

    /**
     * Shows the express layout when the stored DBSEP is "1" and hides it when "0"; any other
     * value, including the empty string returned when the key is missing, leaves the layout's
     * visibility as the layout file sets it.
     */
    public void DMRView()
    {
        try
        {
            if(getDBSEP().equals("0"))
            {
                ll_expresslayout.setVisibility(View.GONE);
            }
            else if(getDBSEP().equals("1"))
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
     * Returns the DBSEP preference, or an empty string when the key is absent; the other
     * preference getters below follow the same pattern with their own keys.
     */
    public String getDBSEP()
    {
        SharedPreferences pref = getSharedPreferences("User_Detail", MODE_PRIVATE); // 0 - for private mode
        if (pref.contains("DBSEP")) {
            return pref.getString("DBSEP", "");
        }
        else
        {
            return "";
        }
    }
    /**
     * Looks up every view the activity uses and wires the click and checked listeners to this
     * activity; it must run before any method that touches these fields.
     */
    public void initUI() {
        ll_expresslayout = (LinearLayout) findViewById(R.id.ll_expresslayout);
        switch_usedmrbalance = (SwitchCompat) findViewById(R.id.switch_usedmrbalance);
        switch_usedmrbalance.setOnCheckedChangeListener(this);

        recycleList = (RecyclerView) findViewById(R.id.recycleList);
        progress_container = (RelativeLayout) findViewById(R.id.progress_container);
        rl_data_not_found = (RelativeLayout) findViewById(R.id.rl_data_not_found);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        lbl_firstDate = (TextView) findViewById(R.id.lbl_firstDate);
        ll_grandtotal = (LinearLayout) findViewById(R.id.ll_grandtotal);
        lbl_secondDate = (TextView) findViewById(R.id.lbl_secondDate);
        img_fromdate = (ImageView) findViewById(R.id.img_fromdate);
        img_todate = (ImageView) findViewById(R.id.img_todate);
        // The field is typed as AutoCompleteTextView, so the layout view must be a
        // QuadAutoCompleteTextview for this cast to succeed.
        txt_search = (QuadAutoCompleteTextview)findViewById(R.id.txt_search);
        recycleList.setLayoutManager(mLayoutManager);
        btn_submit = (Button)findViewById(R.id.btn_submit);
        ll_header = (LinearLayout)findViewById(R.id.ll_header);
        lbl_date_value = (TextView)findViewById(R.id.lbl_date_value);
        lbl_particulars_value = (TextView)findViewById(R.id.lbl_particulars_value);
        lbl_credit_value = (TextView)findViewById(R.id.lbl_credit_value);
        lbl_debit_value = (TextView)findViewById(R.id.lbl_debit_value);
        lbl_bal_value = (TextView)findViewById(R.id.lbl_bal_value);
        btn_cancel = (Button)findViewById(R.id.btn_cancel);
        mLayout = (SlidingUpPanelLayout)findViewById(R.id.sliding_layout);
        lbl_creditamt_total = (TextView)findViewById(R.id.lbl_creditamt_total);
        lbl_debitamt_total = (TextView)findViewById(R.id.lbl_debitamt_total);
        lbl_bal_total = (TextView)findViewById(R.id.lbl_bal_total);
        name = (TextView)findViewById(R.id.name);
        // Nested scrolling is turned off so the list scrolls together with its parent rather than
        // on its own.
        recycleList.setNestedScrollingEnabled(false);
        btn_cancel.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        img_todate.setOnClickListener(this);
        img_fromdate.setOnClickListener(this);




    }
    /**
     * Fills both date labels with today's date in MM/dd/yyyy form and keeps the parsed values in
     * fromInDate and toInDate, so a first submit asks for a single day.
     */
    public void setData() {

         String FirstDate = "";
        String SecondDate = "";
        // Locale.ENGLISH keeps the formatted digits ASCII whatever the device locale, matching the
        // pattern the parsers below expect.
        SimpleDateFormat dateformate = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
        Calendar cal = Calendar.getInstance();
        Date MyDate = cal.getTime();
        FirstDate = dateformate.format(MyDate);
         SecondDate = dateformate.format(new Date());

        toInDate = convertStringToDate(SecondDate);
        fromInDate = convertStringToDate(FirstDate);
        lbl_firstDate.setText(ChangeDateFormat(FirstDate));
        lbl_secondDate.setText(ChangeDateFormat(SecondDate));

    }
    /**
     * Sets the shared toolbar as action bar with the ledger title and an up arrow that
     * onOptionsItemSelected turns into a back press.
     */
    public void initToolbar() {

        Toolbar toolbar = findViewById(R.id.toolbar_for_all);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(getResources().getString(R.string.memberledger));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    /**
     * Returns the stored MOBNO value, or an empty string when the key is absent.
     */
    public String getMobileno() {
        SharedPreferences pref = getSharedPreferences("User_Detail", MODE_PRIVATE); // 0 - for private mode
        if (pref.contains("MOBNO")) {
            return pref.getString("MOBNO", "");
        }
        else {
            return "";

        }
    }
    /**
     * Returns the stored SMSPWD value, or an empty string when the key is absent.
     */
    public String getSMSPWD() {
        SharedPreferences pref = getSharedPreferences("User_Detail", MODE_PRIVATE); // 0 - for private mode
        if (pref.contains("SMSPWD")) {
            return pref.getString("SMSPWD", "");
        }
        else {
            return "";

        }
    }
    /**
     * Dispatches by comparing the clicked view to the stored fields; each check is independent, so
     * their order does not matter.
     */
    @Override
    public void onClick(View v) {

        if (v == btn_submit) {
            // The spinner is shown before the connectivity check; the offline branch and both
            // callbacks hide it again.
            progress_container.setVisibility(View.VISIBLE);
            if (isOnline()) {

                try {

                    // The member id comes from MemberCode, and the two dates are the label texts
                    // as shown, in MM/dd/yyyy form; fromInDate and toInDate are not sent.
                    Call<MyLedgerShowObject> ledgerCall = APIClient.getInstance().getApi().getMyLedgerShowResponse(ClsCommon.SecurityParam,
                            getMemberTypeID(),
                            getMemberID(),
                            getpassword(),
                            MemberCode,
                            lbl_firstDate.getText().toString().trim(),
                            lbl_secondDate.getText().toString()
                    );


                    // enqueue runs the request asynchronously; onClick returns without waiting for
                    // the reply.
                    ledgerCall.enqueue(new Callback<MyLedgerShowObject>() {
                        @Override
                        public void onResponse(Call<MyLedgerShowObject> call, Response<MyLedgerShowObject> response) {

                            MyLedgerShowObject master = response.body();

                            //Getting The Response
                            if (master != null) {

                                // successFlag and dataList are fields shared with the
                                // member-list call, so they are read only from a reply with a
                                // body. An error status brings none: that is a failed call.
                                successFlag = master.getSuccess();
                                dataList = master.getData();
                            } else {
                                // Routing a bodiless reply through onFailure gives it the same
                                // spinner hiding and toast as a network error; the return keeps
                                // the code below from reading fields that were not refreshed by
                                // this reply.
                                onFailure(call, new Exception("HTTP " + response.code()));
                                return;
                            }

                            try {
                                // An empty data list on success shows the not-found view and hides
                                // the list and totals; the header stays visible in both cases.
                                if (successFlag == 1) {
                                    ll_header.setVisibility(View.VISIBLE);
                                    if (dataList.size() > 0) {
                                        rl_data_not_found.setVisibility(View.GONE);
                                        recycleList.setVisibility(View.VISIBLE);
                                        // A new adapter is built for each reply, so its totals are
                                        // computed fresh from these rows; if a balance string
                                        // cannot be split and parsed, the constructor throws, the
                                        // catch below logs it and the spinner is still hidden.
                                        adapter = new CustomListAdapter(dataList);
                                        recycleList.setAdapter(adapter);
                                        ll_grandtotal.setVisibility(View.VISIBLE);
                                    }
                                    else {
                                        rl_data_not_found.setVisibility(View.VISIBLE);
                                        recycleList.setVisibility(View.GONE);
                                        ll_grandtotal.setVisibility(View.GONE);
                                    }
                                }
                                else {
                                    // Only success == 1 counts as success.
                                    AlertDialog(master.getError_code());
                                    // Header and totals are hidden, while the list and the
                                    // not-found view keep whatever state an earlier reply left
                                    // them in.
                                    ll_header.setVisibility(View.GONE);
                                    ll_grandtotal.setVisibility(View.GONE);

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Reached on the success and error-code paths alike, and after an
                            // exception caught above.
                            progress_container.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<MyLedgerShowObject> call, Throwable t) {
                            // Logs under the "Splashscreen" tag; any failure, not only a timeout,
                            // shows the "Time Out" toast.
                            Log.d("Splashscreen", "onFail: " + t.getMessage());
                            progress_container.setVisibility(View.GONE);
                            Toast.makeText(MemberLedgerActivity.this, "Time Out", Toast.LENGTH_LONG).show();
                        }
                    });

                } catch (Exception e)

                {
                    e.printStackTrace();

                }
            }
            else
            {
                progress_container.setVisibility(View.GONE);
                Toast.makeText(this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }

        }
        if (v == img_fromdate) {
            callFromDateDialog();
        }
        if (v == img_todate) {
            callToDateDialog();
        }
        if(v == btn_cancel)
        {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }

    }
    /**
     * Runs for user toggles and for programmatic changes alike; UseDMRBal mirrors the switch as
     * "2" for on and "1" for off, and the text colour follows.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) { // Yes
            switch_usedmrbalance.setTextColor(getResources().getColor(R.color.colorPrimary));
            UseDMRBal = "2";
        } else { // No
            switch_usedmrbalance.setTextColor(getResources().getColor(android.R.color.darker_gray));
            UseDMRBal = "1";
        }
    }
    /**
     * Shows Message in a dialog titled with the app name, with one OK button that only dismisses
     * it; builder errors are logged rather than thrown.
     */
    public void AlertDialog(String Message) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MemberLedgerActivity.this);
            alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
            alertDialogBuilder.setMessage(Message);
            alertDialogBuilder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int arg1) {
                            dialog.dismiss();
                        }
                    });
            alertDialogBuilder.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Opens a date picker seeded with the date in the from label and writes the chosen date back
     * to that label in MM/dd/yyyy form, unless it lies after now.
     */
    public void callFromDateDialog() {

        final Calendar cal = Calendar.getInstance();
        // convertStringToDate returns null when the label text does not parse as MM/dd/yyyy.
        cal.setTime(convertStringToDate(lbl_firstDate.getText().toString().trim()));

        DatePickerDialog dialog = new DatePickerDialog(MemberLedgerActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {


                        // DatePicker months are zero-based, hence the +1; single digits get a
                        // leading zero, so month index 8 becomes "09" and day 7 becomes "07",
                        // matching MM/dd/yyyy.
                        String MONTH = String.valueOf(monthOfYear + 1);
                        String DAY = String.valueOf(dayOfMonth);

                        if (MONTH.length() == 1) {
                            MONTH = "0" + MONTH;
                        }
                        if (DAY.length() == 1) {
                            DAY = "0" + DAY;
                        }

                        String selectedDate = "";
                        try {
                            selectedDate = MONTH + "/" + DAY + "/" + year;
                            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                           // fromInDate takes the picked value even when the check below refuses
                           // it; the request reads the label text, not this field.
                           fromInDate = sdf.parse(selectedDate);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // after(new Date()) compares against the current moment, so today, parsed
                        // as midnight, passes and any later day is refused with a toast.
                        if (fromInDate.after(new Date())) {
                            Toast.makeText(getApplicationContext(), "Please Enter Valid Date.", Toast.LENGTH_LONG).show();
                        } else {
                            lbl_firstDate.setText(selectedDate);
                        }

                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }
    /**
     * Same flow as callFromDateDialog for the to label and toInDate; neither dialog compares the
     * two dates with each other, so a to date before the from date is accepted.
     */
    public void callToDateDialog() {

        final Calendar cal = Calendar.getInstance();
        cal.setTime(convertStringToDate(lbl_secondDate.getText().toString().trim()));

        DatePickerDialog dialog = new DatePickerDialog(MemberLedgerActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {


                        String MONTH = String.valueOf(monthOfYear + 1);
                        String DAY = String.valueOf(dayOfMonth);

                        if (MONTH.length() == 1) {
                            MONTH = "0" + MONTH;
                        }
                        if (DAY.length() == 1) {
                            DAY = "0" + DAY;
                        }

                        String selectedDate = "";
                        try {
                            selectedDate = MONTH + "/" + DAY + "/" + year;
                            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                            toInDate = sdf.parse(selectedDate);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        if (toInDate.after(new Date())) {
                            Toast.makeText(getApplicationContext(), "Please Enter Valid Date.", Toast.LENGTH_LONG).show();
                        } else {
                            lbl_secondDate.setText(selectedDate);
                        }

                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Parses MM/dd/yyyy text with the default locale and returns null when parsing fails, after
     * printing the stack trace.
     */
    public Date convertStringToDate(String DateStr) {

        Date date = null;

        try {
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                date = sdf.parse(DateStr);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return date;

    }
    /**
     * Parses and formats with the same pattern, so parsable input comes back with zero-padded
     * month and day, such as a month written "3" returning as "03"; unparsable input yields an
     * empty string.
     */
    public String ChangeDateFormat(String Date) {

        String FinalDate = "";
        try {
            Date MyDate = new SimpleDateFormat("MM/dd/yyyy").parse(Date);
            FinalDate = new SimpleDateFormat("MM/dd/yyyy").format(MyDate);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return FinalDate;

    }
    /**
     * The toolbar's up arrow, android.R.id.home, acts as a back press; other items go to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the member suggestions for the search box and binds them when the reply's success flag
     * is 1.
     */
    public void CallGetMemberList() {
        try {
            // The spinner is shown before the connectivity check. The two network callbacks hide
            // it again, or the offline branch at once.
            progress_container.setVisibility(View.VISIBLE);
            if (isOnline()) {

                try {
                    // Sends the same three login values from preferences as the ledger request,
                    // plus the fixed "0" argument.
                    Call<TopupTransferObject> memberListCall = APIClient.getInstance().getApi().getTopupMemberListResponse(ClsCommon.SecurityParam,
                            getMemberTypeID(),
                            getMemberID(),
                            getpassword(),
                            "0"
                    );


                    memberListCall.enqueue(new Callback<TopupTransferObject>() {
                        @Override
                        public void onResponse(Call<TopupTransferObject> call, Response<TopupTransferObject> response) {

                            TopupTransferObject master = response.body();

                            //Getting The Response
                            if (master != null) {

                                // A reply with no body leaves successFlag and memberList as they
                                // were before this call.
                                successFlag = master.getSuccess();
                                memberList = master.getData();
                            }

                            try {
                                if (successFlag == 1) {
                                    // JSonArrayToList must run first, since setListData binds
                                    // whatever MemberList holds at that moment.
                                    JSonArrayToList(memberList);
                                    setListData();


                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Hides the spinner on each reply, even when the flag is not 1; no
                            // message is shown in that case.
                            progress_container.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<TopupTransferObject> call, Throwable t) {
                            Log.d("Splashscreen", "onFail: " + t.getMessage());
                            progress_container.setVisibility(View.GONE);
                            Toast.makeText(MemberLedgerActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
            else
            {
                progress_container.setVisibility(View.GONE);
                Toast.makeText(this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }


    /**
     * Binds MemberList to the search box through a SimpleAdapter that maps the four keys, in
     * order, to the four text views of auto_complete_layout.
     */
    public void setListData() {
        final SimpleAdapter adapter = new SimpleAdapter(this, MemberList, R.layout.auto_complete_layout,
                new String[]{"Membercode", "Membername", "Mobileno","MemberId"},
                new int[]{R.id.membercode_new, R.id.membername_new, R.id.mobileno_new,R.id.mobileId_new});

        // Picking a suggestion fills the box with code, name, mobile number and id joined by "-",
        // and stores the id in MemberCode; the row tap handler later reads the second "-" piece of
        // this text as the member name.
        txt_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
                // Each adapter item is one of the HashMap rows from MemberList, so the unchecked
                // cast holds.
                HashMap<String, String> selectedItem = (HashMap<String, String>) parent.getAdapter().getItem(position);
                txt_search.setText(selectedItem.get("Membercode") + "-" + selectedItem.get("Membername")+"-" + selectedItem.get("Mobileno")+"-" + selectedItem.get("MemberId"));
                MemberCode = selectedItem.get("MemberId");
                Log.e("tag","Auto complete "+selectedItem.get("Membercode")+selectedItem.get("Membername")+selectedItem.get("Mobileno"));
            }
        });
        txt_search.setAdapter(adapter);


    }
    /**
     * Turns the server's member rows into the HashMap list used by the suggestions, replacing
     * MemberList rather than adding to it.
     */
    public void JSonArrayToList(ArrayList<TopupTransferData> Array)
    {
        try
        {
            MemberList = new ArrayList<>();
            // A null Array throws at size(); the catch logs it and MemberList stays the new empty
            // list.
            for(int i=0;i<Array.size();i++)
            {
                HashMap<String, String> resultList = new HashMap<String, String>();
                resultList.put("Membercode", Array.get(i).getMemberNo());
                resultList.put("Membername", Array.get(i).getFirmName());
                resultList.put("Mobileno", Array.get(i).getMobileNumber());
                // The id is converted with String.valueOf so every value in the map is a String,
                // as SimpleAdapter and MemberCode need.
                resultList.put("MemberId", String.valueOf(Array.get(i).getMemberId()));
                MemberList.add(resultList);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Returns MEMBERTYPE from User_Detail or an empty string; with MEMBERID and PASSWORD below,
     * these are the first three user values sent by both requests.
     */
    public String getMemberTypeID() {
        SharedPreferences pref = getSharedPreferences("User_Detail", MODE_PRIVATE); // 0 - for private mode
        if (pref.contains("MEMBERTYPE")) {
            return pref.getString("MEMBERTYPE", "");
        }
        else {
            return "";

        }
    }
    public String getMemberID() {
        SharedPreferences pref = getSharedPreferences("User_Detail", MODE_PRIVATE); // 0 - for private mode
        if (pref.contains("MEMBERID")) {
            return pref.getString("MEMBERID", "");
        }
        else {
            return "";

        }
    }
    public String getpassword(){
        SharedPreferences pref = getSharedPreferences("User_Detail", MODE_PRIVATE); // 0 - for private mode
        if (pref.contains("PASSWORD")) {
            return pref.getString("PASSWORD", "");
        }
        else {
            return "";

        }
    }
    /**
     * Returns true while a network is connecting as well as when connected; no active network
     * gives false.
     */
    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager)
                this.getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    /**
     * Shows ledger rows and computes the grand totals once, in the constructor; onBindViewHolder
     * writes those totals to the activity's total labels.
     */
    public class CustomListAdapter extends RecyclerView.Adapter<CustomListAdapter.MyViewHolder> {
        private ArrayList<MyLedgerShowData> JsonList;
        String balnace;
        /**
         * Amount part of the last row's balance, with the CR/DR part dropped.
         */
        float BalTotal;
        /**
         * Running sums of each row's credit and debit amounts, built once in the constructor.
         */
        int creditTotal,debitTotal;
        public CustomListAdapter(ArrayList<MyLedgerShowData> ledgerRows) {
            this.JsonList = ledgerRows;
           // Example: balances "100.00 CR" then "250.50 DR" leave BalTotal at 250.5; a balance
           // with no space makes separated[1] throw ArrayIndexOutOfBoundsException, and a
           // non-numeric first part makes parseFloat throw NumberFormatException, both escaping
           // the constructor.
           for(int i=0;i<JsonList.size();i++){
                creditTotal += JsonList.get(i).getCrAmount();
                debitTotal += JsonList.get(i).getDrAmount();
               balnace = JsonList.get(i).getBalance();
                // balance comes as "<amount> <CR/DR>"; the last row's amount is the closing balance
                String[] separated = balnace.split(" ");

               String balAmt = separated[0];
               String CRDR = separated[1];
               float values = Float.parseFloat(balAmt);
               BalTotal = values;
            }

        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates my_ledger_item_layout without attaching it to the parent; the
            // holder below looks up its labels.
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_ledger_item_layout, parent, false));


        }

        public class MyViewHolder extends RecyclerView.ViewHolder  {
            public TextView  lbl_status, lbl_transaction_date,
                    lbl_date_voucher_value,lbl_particulars_value,lbl_ceditamt_value,
                    lbl_debitamt_value,lbl_bal_value;
            LinearLayout ll_disc;

            public MyViewHolder(View itemView) {
                super(itemView);

                lbl_date_voucher_value = (TextView) itemView.findViewById(R.id.lbl_date_voucher_value);
                lbl_particulars_value = (TextView) itemView.findViewById(R.id.lbl_particulars_value);
                lbl_ceditamt_value = (TextView) itemView.findViewById(R.id.lbl_ceditamt_value);
                lbl_debitamt_value = (TextView) itemView.findViewById(R.id.lbl_debitamt_value);
                lbl_bal_value = (TextView) itemView.findViewById(R.id.lbl_bal_value);
                ll_disc = (LinearLayout)itemView.findViewById(R.id.ll_disc);
            }
        }
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            try {
                // The holder labels share names with activity fields; holder.lbl_particulars_value
                // and holder.lbl_bal_value are the row's own views, while the click handler below
                // writes the activity's panel labels.
                holder.lbl_date_voucher_value.setText(JsonList.get(position).getTrasactionDate());
                holder.lbl_particulars_value.setText(JsonList.get(position).getServiceName());
                // Passing through Float.valueOf shows amounts in float form, so an amount of 150
                // prints as "150.0".
                holder.lbl_ceditamt_value.setText(String.valueOf(Float.valueOf(JsonList.get(position).getCrAmount())));
                holder.lbl_debitamt_value.setText(String.valueOf(Float.valueOf(JsonList.get(position).getDrAmount())));
                holder.lbl_bal_value.setText(JsonList.get(position).getBalance());




                // Tapping a row copies its values into the panel; the panel is expanded first, so
                // it opens even if a later line throws.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try
                        {
                            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                            lbl_bal_value.setText("Balance " + JsonList.get(position).getBalance());
                            lbl_date_value.setText(JsonList.get(position).getTrasactionDate());
                            lbl_particulars_value.setText(JsonList.get(position).getServiceName());
                            lbl_credit_value.setText(String.valueOf(Float.valueOf(JsonList.get(position).getCrAmount())));
                            lbl_debit_value.setText(String.valueOf(Float.valueOf(JsonList.get(position).getDrAmount())));
                            // The name is the second "-" piece of the search text, the Membername
                            // written by the item click; if the text holds no "-", the index
                            // throws and the catch leaves the name label unchanged.
                            name.setText(txt_search.getText().toString().split("-")[1].trim());
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }


                    }
                });

                // True whenever a row is being bound, so the totals are rewritten with the same
                // values on each bind.
                if(JsonList.size() > 0) {

                    lbl_bal_total.setText(String.valueOf(BalTotal));
                    lbl_debitamt_total.setText(String.valueOf(debitTotal));
                    lbl_creditamt_total.setText(String.valueOf(creditTotal));

                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public int getItemCount() {
            return  JsonList.size();
        }
    }


}
