/*
 * Lets the signed-in user record a voucher (amount, reference number and remarks) against a chosen
 * member. On creation it fetches the member list through Retrofit, turns it into autocomplete
 * suggestions, and fills the detail labels for the member number passed in the intent. Picking a
 * suggestion sets memberNo and memberId, which the submit request and later label refreshes use;
 * leaving the search field fetches the list again and refreshes the labels. The credentials for
 * each request are read from the "User_Detail" shared preferences, and a progress overlay covers
 * the screen while a request is pending.
 */
package in.omr.finalomr.activity;

import android.app.DatePickerDialog;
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
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import in.omr.finalomr.FBAdService;
import in.omr.finalomr.R;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.pojo.TopupTransferData;
import in.omr.finalomr.pojo.TopupTransferObject;
import in.omr.finalomr.pojo.VoucherEntryObject;
import in.omr.finalomr.util.ClsCommon;
import in.omr.finalomr.util.QuadAutoCompleteTextview;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class VoucherEntryActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    LinearLayout ll_expresslayout;
    RecyclerView recycleList;
    JSONArray CommanJsonArray = new JSONArray();
    /**
     * Member code of the current selection, set from a picked suggestion or from the MEMBERCODE of
     * the member JSON passed in the intent.
     */
    String MemberCode = "";
    /**
     * Suggestion rows for the search box, each keyed Membercode, Membername, Mobileno and
     * MemberId; JSonArrayToList replaces the whole list.
     */
    ArrayList<HashMap<String, String>> MemberList = new ArrayList<>();
    AutoCompleteTextView txt_search;
    TextView lbl_firmname_value, lbl_balance_value, lbl_mobileno_value, lbl_state_value, lbl_outstanding_value, lbl_membercode_value;
    TextView lbl_refill_value, lbl_received_value, lbl_debit_value, lbl_membername_value, lbl_memberid_value;
    TextView lbl_firstDate;
    EditText txt_amt, txt_refno, txt_remarks;
    ImageView img_fromdate;
    Button btn_submit, btn_reset;
    /**
     * Shared by all three response callbacks; holds the success value of whichever response was
     * read last.
     */
    int successFlag;
    String subDataList, RequestName = "MVE", memberNo, memberId;
    RelativeLayout progress_container;
    SwitchCompat switch_usedmrbalance;
    String RequestNameMember = "MO", RequestNameMemberList = "GML";
    Date fromInDate;
    /**
     * "2" while the balance switch is on and "1" while it is off, the same coding as the intent's
     * isUseDMR extra.
     */
    String UseDMRBal = "1";
    /**
     * Member list from the most recent list response, kept for setMemberDetailData.
     */
    ArrayList<TopupTransferData> memberList;
    /**
     * Set when the screen was opened from the list with a member code; the next
     * setMemberDetailData match uses it to rewrite the search text, then clears it.
     */
    boolean fromList = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_voucher_entry);
        RelativeLayout layout_banner = (RelativeLayout) findViewById(R.id.native_banner_ad_container1);
        FBAdService fbAdService =new FBAdService();
        fbAdService.nativeBannerAds(this,layout_banner);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // initUI must run before DMRView and CallGetMemberList, since both touch views it looks
        // up.
        initUI();
        initToolbar();
        DMRView();
        // The request is only queued here; Retrofit delivers the response on the main thread after
        // onCreate returns, so memberNo and memberId read below are already set when the callback
        // uses them.
        CallGetMemberList();
        setData();
        memberNo = getIntent().getStringExtra("memberNo");
        memberId = getIntent().getStringExtra("memberId");
    }
    /**
     * Loads the member list, rebuilds the suggestions, fills the labels for memberNo, and then
     * applies the extras passed when the screen was opened from a list.
     */
    public void CallGetMemberList(){
        try {
            progress_container.setVisibility(View.VISIBLE);
            if (isOnline()) {
                try {
                    Call<TopupTransferObject> call = APIClient.getInstance().getApi().getTopupMemberListResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), getpassword(),
                            "0");
                    call.enqueue(new retrofit2.Callback<TopupTransferObject>() {

                        @Override
                        public void onResponse(Call<TopupTransferObject> call, final Response<TopupTransferObject> response) {
                            // A null body leaves successFlag and memberList as they were, so on
                            // the first load (successFlag 0) nothing is filled in.
                            TopupTransferObject rmd = response.body();
                            if (rmd != null) {
                                successFlag = rmd.getSuccess();
                                memberList = rmd.getData();
                            }
                            try {
                                if (successFlag == 1) {
                                    // Suggestions are rebuilt before the labels are filled, and
                                    // setListData below depends on the rebuilt MemberList.
                                    JSonArrayToList(memberList);
                                    setMemberDetailData(memberList);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Kept in a separate try so that an error while filling labels does
                            // not skip the suggestion adapter and the intent handling.
                            try {
                                if (successFlag == 1) {
                                    if (MemberList.size() > 0) {
                                        setListData();
                                    }
                                    Intent intent = getIntent();
                                    if (intent != null) {
                                        String Name = intent.getStringExtra("From");
                                        if ("List".equals(Name)) {
                                            // setChecked fires onCheckedChanged when the state
                                            // changes, so "2" also sets UseDMRBal to "2"; any
                                            // other value leaves the switch as it is.
                                            if (intent.getStringExtra("isUseDMR").equals("2"))
                                                switch_usedmrbalance.setChecked(true);
                                            else if (intent.getStringExtra("isUseDMR").equals("1"))
                                                switch_usedmrbalance.setChecked(false);

                                            // The extra holds the member as JSON text; only its
                                            // MEMBERCODE key is read, and it is placed in the
                                            // search box.
                                            JSONObject Jobject = new JSONObject(intent.getStringExtra("MemberDetailJsonObject"));
                                            if (Jobject.length() > 0) {
                                                txt_search.setText(Jobject.getString("MEMBERCODE"));
                                                // If the search box held focus, moving focus away
                                                // here runs its focus-loss listener, which queues
                                                // callMemberDetails.
                                                txt_refno.requestFocus();
                                                if (txt_search.getText().length() > 0) {
                                                    Log.e("tag", "");
                                                    MemberCode = txt_search.getText().toString().trim();
                                                    // Because fromList is set after this response's own
                                                    // setMemberDetailData call, it takes effect on the
                                                    // next label refresh.
                                                    fromList = true;
                                                }
                                            }
                                        }
                                    }
                                    progress_container.setVisibility(View.GONE);
                                }
                                progress_container.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            progress_container.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<TopupTransferObject> call, Throwable e) {
                            // Retrofit calls this for network errors and for responses that cannot
                            // be converted; either way the user sees the connection message.
                            Log.d("Splashscreen", "onFail: " + e.getMessage());
                            progress_container.setVisibility(View.GONE);
                            Toast.makeText(VoucherEntryActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                progress_container.setVisibility(View.GONE);
                Toast.makeText(VoucherEntryActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void initUI(){
        ll_expresslayout = (LinearLayout)findViewById(R.id.ll_expresslayout);
        recycleList = (RecyclerView)findViewById(R.id.recycleList);
        progress_container = (RelativeLayout)findViewById(R.id.progress_container);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        lbl_firstDate = (TextView)findViewById(R.id.lbl_firstDate);
        img_fromdate = (ImageView)findViewById(R.id.img_fromdate);
        // The layout view is the custom QuadAutoCompleteTextview, held through the
        // AutoCompleteTextView field.
        txt_search = (QuadAutoCompleteTextview) findViewById(R.id.txt_search_member);
        recycleList.setLayoutManager(linearLayoutManager);
        btn_submit = (Button)findViewById(R.id.btn_submit);
        // Lets the list scroll together with its parent instead of scrolling on its own.
        recycleList.setNestedScrollingEnabled(false);
        btn_submit.setOnClickListener(this);
        btn_reset = (Button)findViewById(R.id.btn_reset);
        switch_usedmrbalance = (SwitchCompat)findViewById(R.id.switch_usedmrbalance);
        switch_usedmrbalance.setOnCheckedChangeListener(this);
        btn_reset.setOnClickListener(this);
        img_fromdate.setOnClickListener(this);
        txt_refno = (EditText)findViewById(R.id.txt_refno);
        txt_amt = (EditText)findViewById(R.id.txt_amt);
        txt_remarks = (EditText)findViewById(R.id.txt_remarks);
        lbl_memberid_value = (TextView)findViewById(R.id.lbl_memberid_value);
        lbl_membercode_value = (TextView)findViewById(R.id.lbl_membercode_value);
        lbl_firmname_value = (TextView)findViewById(R.id.lbl_firmname_value);
        lbl_membername_value = (TextView)findViewById(R.id.lbl_membername_value);
        lbl_balance_value = (TextView)findViewById(R.id.lbl_balance_value);
        lbl_mobileno_value = (TextView)findViewById(R.id.lbl_mobileno_value);
        lbl_state_value = (TextView)findViewById(R.id.lbl_state_value);
        lbl_refill_value = (TextView)findViewById(R.id.lbl_refill_value);
        lbl_received_value = (TextView)findViewById(R.id.lbl_received_value);
        lbl_debit_value = (TextView)findViewById(R.id.lbl_debit_value);
        lbl_outstanding_value = (TextView)findViewById(R.id.lbl_outstanding_value);
        txt_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus loss the full list is fetched again and the labels are refreshed for
                // memberNo; focus then moves to the reference number field.
                if (!hasFocus) {
                    callMemberDetails();
                    txt_refno.requestFocus();

                }
            }
        });
    }
    /**
     * Shows the express layout for DBSEP "1" and hides it for "0"; any other value, including ""
     * when the key is missing, leaves the visibility set in the layout.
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
     * Returns "" when the key has never been stored; the other preference getters below follow the
     * same pattern.
     */
    public String getDBSEP() {
        String dbsep = "";
        SharedPreferences sp1 = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (sp1.contains("DBSEP"))
            dbsep = sp1.getString("DBSEP", "");
        return dbsep;
    }
    /**
     * Sets today as the initial date: it is formatted as MM/dd/yyyy, parsed back into fromInDate
     * at midnight, and shown in the label in the same pattern.
     */
    public void setData() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
        String Date = sdf.format(Calendar.getInstance().getTime());
        fromInDate = convertStringToDate(Date);
        lbl_firstDate.setText(ChangeDateFormat(Date));

    }
    public void initToolbar() {
        Toolbar toolbar_for_all = (Toolbar) findViewById(R.id.toolbar_for_all);
        setSupportActionBar(toolbar_for_all);
        getSupportActionBar().setTitle(getResources().getString(R.string.voucheentry));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // Each check is independent, and a click matches at most one of the three views.
        if (v == img_fromdate) {
            callFromDateDialog();
        }
        if (v == btn_reset) {
            ResetControls();
        }
        if (v == btn_submit) {
            // Nothing is sent unless an amount has been entered.
            if (ValidateControls()) {
                progress_container.setVisibility(View.VISIBLE);
                if (isOnline()) {
                    try {
                        // memberId comes from a picked suggestion or from the intent extra; the
                        // amount, reference and remarks are trimmed before they are sent.
                        Call<VoucherEntryObject> call = APIClient.getInstance().getApi().getVoucherEntryResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), memberId, getpassword(), txt_amt.getText().toString().trim(),
                                txt_refno.getText().toString().trim(), txt_remarks.getText().toString().trim());
                        call.enqueue(new retrofit2.Callback<VoucherEntryObject>() {

                            @Override
                            public void onResponse(Call<VoucherEntryObject> call, final Response<VoucherEntryObject> response) {
                                VoucherEntryObject rmd = response.body();
                                if (rmd != null) {
                                    successFlag = rmd.getSuccess();
                                    subDataList = rmd.getData();
                                } else {
                                    // A missing body is passed to onFailure so the overlay is
                                    // still hidden and a message is shown; the return avoids using
                                    // the null body below.
                                    onFailure(call, new IllegalStateException("HTTP " + response.code()));
                                    return;
                                }
                                try {
                                    if (successFlag == 1) {
                                        // On success the server's message is shown and the form is
                                        // cleared; otherwise the error code text itself is shown
                                        // as the message.
                                        AlertDialog(rmd.getSuccess_msg());
                                        ResetControls();
                                    } else {
                                        AlertDialog(rmd.getError_code());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                progress_container.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure(Call<VoucherEntryObject> call, Throwable e) {
                                Log.d("Splashscreen", "onFail: " + e.getMessage());
                                progress_container.setVisibility(View.GONE);
                                Toast.makeText(VoucherEntryActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    progress_container.setVisibility(View.GONE);
                    Toast.makeText(VoucherEntryActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Parses with the default locale; returns null when the text does not match MM/dd/yyyy.
     */
    public Date convertStringToDate(String Date) {
        Date datdate = null;
        try {
            SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
            datdate = df.parse(Date);
            return datdate;
        } catch (Exception e) {
            e.printStackTrace();
            return datdate;
        }
    }

    /**
     * Parses and reformats with the same pattern, so an unpadded one-digit month or day comes back
     * padded to two digits; returns "" when parsing fails.
     */
    public String ChangeDateFormat(String Date) {
        String date = "";
        try {
            SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
            Date convertedDate = new SimpleDateFormat("MM/dd/yyyy").parse(Date);
            date = df.format(convertedDate);
            return date;
        } catch (Exception e) {
            e.printStackTrace();
            return date;
        }
    }

    /**
     * Opens a date picker that starts at the date shown in the label and writes the chosen date
     * back to both the label and fromInDate.
     */
    public void callFromDateDialog() {
        Calendar mCurrentDate = Calendar.getInstance();
        Date dtdob = convertStringToDate(lbl_firstDate.getText().toString().trim());
        mCurrentDate.setTime(dtdob);
        // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects for its
        // starting month.
        int mYear = mCurrentDate.get(Calendar.YEAR), mMonth = mCurrentDate.get(Calendar.MONTH), mDay = mCurrentDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePicker = new DatePickerDialog(VoucherEntryActivity.this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                // The picker's month is zero-based, so it is raised by one: month 0 becomes "1",
                // which the padding below turns into "01", and day 5 becomes "05".
                String monthText = String.valueOf(selectedmonth + 1);
                String dayText = String.valueOf(selectedday);
                String month, setdate = "";
                if (monthText.length() == 1)
                    month = "0" + monthText;
                else
                    month = monthText;
                if (dayText.length() == 1)
                    setdate = "0" + dayText;
                else
                    setdate = dayText;
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                    String date1 = month + "/" + setdate + "/" + selectedyear;
                    // The parse uses the same padded text as the label, so fromInDate and the
                    // label show the same day.
                    fromInDate = sdf.parse(date1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                lbl_firstDate.setText(month + "/" + setdate + "/" + selectedyear);
            }
        }, mYear, mMonth, mDay);
        mDatePicker.show();
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Changes the switch colour and sets UseDMRBal to "2" when on and "1" when off.
        if (isChecked){
            switch_usedmrbalance.setTextColor(getResources().getColor(R.color.colorPrimary));
            UseDMRBal ="2";
        }
        else{
            switch_usedmrbalance.setTextColor(getResources().getColor(android.R.color.darker_gray));
            UseDMRBal ="1";
        }
    }

    /**
     * Shows the given text in a dialog titled with the app name; OK only dismisses it.
     */
    public void AlertDialog(String result) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(VoucherEntryActivity.this);
            alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
            alertDialogBuilder.setMessage(result);
            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            alertDialogBuilder.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns the MOBNO value stored for the signed-in user, not a value from the member list.
     */
    public String getMobileno() {
        String MobileNoFORDOM = "";
        SharedPreferences sp1 = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (sp1.contains("MOBNO"))
            MobileNoFORDOM = sp1.getString("MOBNO", "");
        return MobileNoFORDOM;
    }
    public String getSMSPWD() {
        String SMSPwdFORDOM = "";
        SharedPreferences sp1 = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (sp1.contains("SMSPWD"))
            SMSPwdFORDOM = sp1.getString("SMSPWD", "");
        return SMSPwdFORDOM;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = true;
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button; other items go to the
            // superclass.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }
    /**
     * call get Member detail
     */
    public void callMemberDetails() {
        // Unlike CallGetMemberList, this shows no overlay at the start, and it only refreshes the
        // labels, not the suggestions.
        try {
            if (isOnline()) {
                try {
                    Call<TopupTransferObject> call = APIClient.getInstance().getApi().getTopupMemberListResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), getpassword(),
                            "0");
                    call.enqueue(new retrofit2.Callback<TopupTransferObject>() {

                        @Override
                        public void onResponse(Call<TopupTransferObject> call, final Response<TopupTransferObject> response) {
                            TopupTransferObject rmd = response.body();
                            if (rmd != null) {
                                successFlag = rmd.getSuccess();
                                memberList = rmd.getData();
                            } else {
                                onFailure(call, new IllegalStateException("HTTP " + response.code()));
                                return;
                            }
                            try {
                                if (successFlag == 1) {
                                    // The labels are refreshed from the full list by matching
                                    // memberNo, so a member picked in the autocomplete is shown
                                    // once this response arrives.
                                    setMemberDetailData(memberList);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            progress_container.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<TopupTransferObject> call, Throwable e) {
                            Log.d("Splashscreen", "onFail: " + e.getMessage());
                            progress_container.setVisibility(View.GONE);
                            Toast.makeText(VoucherEntryActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(VoucherEntryActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * set Member detail data
     */
    public  void setMemberDetailData(ArrayList<TopupTransferData> datalist) {
        try {
            for (int i = 0; i < datalist.size(); i++) {
                if (datalist.get(i).getMemberNo().equals(memberNo)) {
                    lbl_membercode_value.setText(": "+datalist.get(i).getMemberNo());
                    lbl_firmname_value.setText(": "+datalist.get(i).getFirmName());
                    lbl_memberid_value.setText(": "+datalist.get(i).getMemberId());
                    lbl_mobileno_value.setText(": "+datalist.get(i).getMobileNumber());
                    lbl_membername_value.setText(": "+datalist.get(i).getFirmName());
                    lbl_balance_value.setText(": "+datalist.get(i).getWallet());
                    lbl_outstanding_value.setText(": "+datalist.get(i).getOutStanding());
                    // The outstanding value is checked as text: any minus sign gives the accent
                    // colour, otherwise the selected-seat colour is used.
                    if(String.valueOf(datalist.get(i).getOutStanding()).contains("-"))
                        lbl_outstanding_value.setTextColor(getResources().getColor(R.color.colorAccent));
                    else
                        lbl_outstanding_value.setTextColor(getResources().getColor(R.color.colorselectedseat));
                    // Wallet balances up to 1000 are shown in red: 1000 and 999.5 are red, 1000.01
                    // is black. A value that cannot be parsed throws, and the outer catch stops
                    // the scan.
                    if(Float.parseFloat(String.valueOf(datalist.get(i).getWallet())) <= 1000)
                        lbl_balance_value.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                    else
                        lbl_balance_value.setTextColor(getResources().getColor(android.R.color.black));
                    // Only when the screen came from the list is the search text rewritten as
                    // code-firm-mobile, using the stored MOBNO; fromList is then cleared so later
                    // refreshes leave the text alone.
                    if (fromList) {
                        txt_search.setText(datalist.get(i).getMemberNo()+"-"+datalist.get(i).getFirmName()+"-"+getMobileno());
                    }
                    fromList = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Clears the input fields and every detail label; memberNo and memberId are left as they were.
     */
    public void ResetControls() {
        txt_search.setText("");
        txt_amt.setText("");
        txt_remarks.setText("");
        txt_refno.setText("");
        lbl_memberid_value.setText("");
        lbl_membercode_value.setText("");
        lbl_firmname_value.setText("");
        lbl_membername_value.setText("");
        lbl_balance_value.setText("");
        lbl_mobileno_value.setText("");
        lbl_state_value.setText("");
        lbl_refill_value.setText("");
        lbl_received_value.setText("");
        lbl_debit_value.setText("");
        lbl_outstanding_value.setText("");
    }

    /**
     * returns true when the entered values are valid
     */
    public boolean ValidateControls() {
        boolean cancel = false;
        View focusView = null;
        if (txt_amt.getText().toString().length() == 0) {
            txt_amt.setError(getString(R.string.error_field_required));
            focusView = txt_amt;
            cancel = true;
        }
        if (focusView != null) {
            focusView.requestFocus();
        }
        return !cancel;
    }
    /**
     * sets auto complete list data
     */
    public void setListData() {
        final SimpleAdapter adapter = new SimpleAdapter(VoucherEntryActivity.this, MemberList, R.layout.auto_complete_layout,
                new String[]{"Membercode", "Membername", "Mobileno"}, new int[]{
                R.id.membercode_new, R.id.membername_new, R.id.mobileno_new});
        txt_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row map comes back from the adapter, so its MemberId is available even
                // though it is not displayed.
                HashMap<String, String> hm = (HashMap<String, String>) parent.getAdapter().getItem(position);
                // The box shows code-name-mobile, while MemberCode, memberNo and memberId take the
                // picked row's values for the submit request and the next label refresh.
                txt_search.setText(hm.get("Membercode") + "-" + hm.get("Membername") + "-" + hm.get("Mobileno"));
                MemberCode = hm.get("Membercode");
                memberNo = MemberCode;
                memberId = hm.get("MemberId");
            }
        });
        txt_search.setAdapter(adapter);
    }
    /**
     * Converts member data to the auto complete list
     */
    public void JSonArrayToList(ArrayList<TopupTransferData> result) {
        try {
            MemberList = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
                HashMap<String, String> hm = new HashMap<>();
                hm.put("Membercode", result.get(i).getMemberNo());
                hm.put("Membername", result.get(i).getFirmName());
                hm.put("Mobileno", result.get(i).getMobileNumber());
                // The member id is stored as text through String.valueOf so that every value in
                // the map is a String.
                hm.put("MemberId", String.valueOf(result.get(i).getMemberId()));
                MemberList.add(hm);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getMemberTypeID() {
        SharedPreferences sp1 = getSharedPreferences("User_Detail", MODE_PRIVATE);
        String MemberType = "";
        if (sp1.contains("MEMBERTYPE"))
            MemberType = sp1.getString("MEMBERTYPE", "");
        return MemberType;
    }

    public String getMemberID() {
        SharedPreferences sp1 = getSharedPreferences("User_Detail", MODE_PRIVATE);
        String MemberID = "";
        if (sp1.contains("MEMBERID"))
            MemberID = sp1.getString("MEMBERID", "");
        return MemberID;
    }

    public String getpassword() {
        SharedPreferences sp1 = getSharedPreferences("User_Detail", MODE_PRIVATE);
        String Password = "";
        if (sp1.contains("PASSWORD"))
            Password = sp1.getString("PASSWORD", "");
        return Password;
    }

    /**
     * Counts a network that is still connecting as online; returns false when there is no active
     * network.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }

}
