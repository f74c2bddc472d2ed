/*
 * Runs the postpaid bill-pay screen. It fetches the operator list into a horizontal RecyclerView
 * and looks up the operator once ten digits of the customer number are typed. It validates amount,
 * number, operator and an optional SMS PIN, then hands the details to MobileRechargeDialogActivity
 * and clears the form when that screen reports success. Selection lives in activity fields such as
 * SelectedOpratorValue and SelectedOpratorName: the adapter reads them while binding rows, and the
 * lookup and click handlers write them before calling notifyDataSetChanged. The Retrofit callbacks
 * share successFlag, and a separate mini-statement button fetches today's postpaid report.
 */
package in.omr.finalomr.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import in.omr.finalomr.FBAdService;
import in.omr.finalomr.MobileRechargeDialogActivity;
import in.omr.finalomr.R;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.pojo.CircleReiqustObject;
import in.omr.finalomr.pojo.CircleRequistData;
import in.omr.finalomr.pojo.GetOperatorFromNumberData;
import in.omr.finalomr.pojo.GetOperatorFromNumberObject;
import in.omr.finalomr.pojo.RechargeReportData;
import in.omr.finalomr.pojo.RechargeReportObject;
import in.omr.finalomr.pojo.SubServiceData;
import in.omr.finalomr.pojo.SubServiceObject;
import in.omr.finalomr.util.ClsCommon;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click listener for btnsubmit and img_Circle, both wired in initUI.
 */
public class PostpaidActivity extends AppCompatActivity implements View.OnClickListener {

   /**
    * Created only when the operator list arrives, in setOpratorList, so it is null until then.
    */
   OpratorListAdapter adapter;
    /**
     * Same value as the platform's Activity.RESULT_OK.
     */
    private static final int RESULT_OK = -1;
    static final int REQUEST_CODE_ASK_PERMISSIONS = 304;
    RadioButton rbtscheme, rbtTopup;
    TextView lbl_provider_title;
    EditText txt_amt, txt_pin,txt_customermobileno;
    Button btnsubmit;

    String reportFromDate,reportToDate;
    /**
     * Sent to the confirmation screen as the "type" extra.
     */
    String RequestName = "PPB";
    RecyclerView recycleProviders;
    RadioGroup rgType;

    // Service call request names
    String RequestNameCircle = "GCRL";
    String RequestNameService = "GSL";
    String RequestOperatorID = "GMOC";

    /**
     * Written by each response callback in this activity before it branches on the value 1, so
     * whichever response arrives last owns it.
     */
    int successFlag;
    // Recharge result
    ArrayList<RechargeReportData> dataList;
    ArrayList<CircleRequistData> circleList;
    /**
     * Holds the last operator lookup result. Its SubServiceID and StateMasterID are assigned to
     * SelectedOpratorValue and SelectedCircleID.
     */
    GetOperatorFromNumberData operatorFromNumberData;
    /**
     * Operator list from the sub-service request. The number lookup searches it to find the row to
     * scroll to.
     */
    ArrayList<SubServiceData> subDataList;
    // Operator detail
    String JosnStr = "[{\"OpratorID\":\"V\",\"OpratorName\":\"Vodafone\",\"OpratorImage\":\"vodafone\"},{\"OpratorID\":\"I\",\"OpratorName\":\"Idea\",\"OpratorImage\":\"idea\"},{\"OpratorID\":\"A\",\"OpratorName\":\"Airtel\",\"OpratorImage\":\"airtel\"},{\"OpratorID\":\"B\",\"OpratorName\":\"Bsnl\",\"OpratorImage\":\"bsnal\"},{\"OpratorID\":\"T\",\"OpratorName\":\"Tata\",\"OpratorImage\":\"docomo\"},{\"OpratorID\":\"R\",\"OpratorName\":\"Reliance\",\"OpratorImage\":\"reliance\"},{\"OpratorID\":\"U\",\"OpratorName\":\"Uninor\",\"OpratorImage\":\"uninor\"}]";
    JSONArray OpratorJsonArray = new JSONArray();
    JSONArray PostPaidOperatorJosnArray = new JSONArray();
    /**
     * SelectedOpratorValue holds the chosen operator's SubServiceID as a string. An empty string
     * means none chosen, which ValidationControls rejects and which leaves every row
     * unhighlighted.
     */
    String SelectedOpratorValue = "", SelectedOpratorName = "", SelectedCircleID = "", SelectedServiceID = "",SelectedCircle = "",SelectedOPCODE = "";
    ImageView img_ministatment;
    MyCustomAdapter adapterCircle;
    /**
     * Set from the SMSPINREQ preference in initUI. It gates the PIN checks in ValidationControls
     * and is passed to the confirmation screen.
     */
    boolean isSmsPinReq = false;
    boolean smsPinReq = true;
    Spinner spinnerCircle;
    /**
     * Assigned by the MyCustomAdapter constructor and read by its getCount.
     */
    ArrayList<SubServiceData> CircleJsonArray;
    ImageView img_Circle;
    View gView;
    /**
     * progress_container is hidden when the number lookup ends, and rl_smspin is visible only when
     * a PIN is required.
     */
    RelativeLayout progress_container, rl_smspin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pospaidrecharge_fragment_layout);
        // Fills the native banner container with an ad through FBAdService.
        RelativeLayout layout=findViewById(R.id.native_banner_ad_container1) ;
        new FBAdService().nativeBannerAds(this,layout);
        // Pan mode moves the window so the focused field stays above the keyboard instead of
        // resizing the layout.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // initUI must run first, because callOpertaor and the listeners below use the views it
        // looks up: btnsubmit, txt_customermobileno, txt_pin and spinnerCircle.
        initUI();
        initToolbar();
        // Starts the operator list request. Its result fills subDataList, which the number lookup
        // reads on success.
        callOpertaor();
        initToolbar();
        // The dates must be set before the mini-statement request reads reportFromDate and
        // reportToDate.
        setData();
        img_ministatment = (ImageView) findViewById(R.id.img_ministatment);
        img_ministatment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This blocks repeat taps while the report request is in flight. It is
                // re-enabled when the request ends, whatever its outcome.
                img_ministatment.setEnabled(false);

                if (isOnline()) {
                    try {
                        // Asks for the postpaid report between reportFromDate and reportToDate,
                        // both set to today by setData. It sends the member's type, ID and
                        // password from preferences and the literal filters "All" and "0".
                        APIClient.getInstance().getApi().getRechargeReportResponse(ClsCommon.SecurityParam, getMemberTypeID()
                                , getMemberID(), getpassword(),
                                ClsCommon.PostServiceTypeID, reportFromDate, reportToDate, "All", "0").enqueue(new Callback<RechargeReportObject>() {
                            @Override
                            public void onResponse(Call<RechargeReportObject> call, Response<RechargeReportObject> response) {
                                final RechargeReportObject mainObj = response.body();
                                // A null body counts as failure, so no report screen opens and
                                // only the button is re-enabled.
                                if (mainObj != null) {
                                    successFlag = mainObj.getSuccess();
                                    dataList = mainObj.getData();
                                } else {
                                    successFlag = 0;
                                }

                                try {
                                    if (successFlag == 1) {
                                        // The report list travels as a Serializable under
                                        // "Jsonarray", inside a Bundle stored as the "BUNDLE"
                                        // extra, with an empty PageTitle.
                                        Intent intent = new Intent(PostpaidActivity.this, RechargeReportListActivity.class);
                                        intent.putExtra("PageTitle", "");
                                        Bundle args = new Bundle();
                                        args.putSerializable("Jsonarray", dataList);
                                        intent.putExtra("BUNDLE", args);
                                        startActivity(intent);

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                img_ministatment.setEnabled(true);
                            }

                            @Override
                            public void onFailure(Call<RechargeReportObject> call, Throwable t) {
                                Log.d("PrepaidActivity", "onFail: " + t.getMessage());
                                img_ministatment.setEnabled(true);
                                Toast.makeText(PostpaidActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    img_ministatment.setEnabled(true);
                    Toast.makeText(PostpaidActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        txt_customermobileno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The lookup fires only when the field holds exactly ten characters. An
                // eleven-digit number, which ValidationControls also accepts, triggers no lookup.
                if (txt_customermobileno.getText().length() == 10) {
                    txt_customermobileno.setError(null);
                    String Mobileno = txt_customermobileno.getText().toString().trim();
                    // Takes the first ten characters of the trimmed text as the number to look up.
                    final String FinalMobile = Mobileno.substring(0, 10);
                    if (isOnline()) {
                        try {
                            // Sends the postpaid service type and the number. Each edit that
                            // leaves the length at ten sends a new request.
                            APIClient.getInstance().getApi().getOperatorFromNumberResponse(ClsCommon.SecurityParam, ClsCommon.PostServiceTypeID, FinalMobile).enqueue(new Callback<GetOperatorFromNumberObject>() {
                                @Override
                                public void onResponse(Call<GetOperatorFromNumberObject> call, Response<GetOperatorFromNumberObject> response) {
                                    final GetOperatorFromNumberObject mainObj = response.body();
                                    // A null body sets successFlag to 0, which takes the failure
                                    // branch below.
                                    if (mainObj != null) {
                                        successFlag = mainObj.getSuccess();
                                        operatorFromNumberData = mainObj.getData();
                                    } else {
                                        successFlag = 0;
                                    }

                                    try {
                                        if (successFlag == 1) {
                                            // The detected operator and circle replace any earlier
                                            // selection, including one made by tapping a row.
                                            SelectedOpratorValue = operatorFromNumberData.getSubServiceID();
                                            SelectedCircleID = operatorFromNumberData.getStateMasterID();

                                            // Finds the detected operator in subDataList. The last
                                            // matching index wins, and with no match the list
                                            // scrolls to position 0. Example: detected
                                            // SubServiceID 24 sitting at index 2 gives selectedPos
                                            // 2.
                                            int selectedPos =0 ;
                                            for(int i=0;i<subDataList.size();i++){
                                                if(String.valueOf(subDataList.get(i).getSubServiceID()).equals(SelectedOpratorValue)){
                                                   selectedPos = i;
                                                }
                                            }
                                            // Rebinding lets onBindViewHolder paint the matching
                                            // row in the accent colour.
                                            adapter.notifyDataSetChanged();
                                            recycleProviders.smoothScrollToPosition(selectedPos);
                                        } else {
                                            // Clearing the selection unhighlights every row, so
                                            // the user must then pick an operator by hand.
                                            SelectedOpratorValue = "";
                                            adapter.notifyDataSetChanged();
                                            // AlertDialog shows its first argument as the message
                                            // and clears the form when its second argument equals
                                            // "0".
                                            AlertDialog(mainObj.getError_code(),mainObj.getError());
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Runs after both branches, and also after an exception caught
                                    // just above.
                                    progress_container.setVisibility(View.GONE);
                                    btnsubmit.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onFailure(Call<GetOperatorFromNumberObject> call, Throwable t) {
                                    Log.d("Splashscreen", "onFail: " + t.getMessage());
                                    progress_container.setVisibility(View.GONE);
                                    btnsubmit.setVisibility(View.VISIBLE);
                                    Toast.makeText(PostpaidActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(PostpaidActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });



        spinnerCircle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        txt_pin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // At exactly four characters that match the stored SMSPWD, the PIN field acts as
                // auto-submit. It hides the keyboard and, if the form validates, opens the
                // confirmation screen without a press on Submit. A non-matching four-digit PIN
                // does nothing here.
                if (txt_pin.getText().length() == 4) {
                    txt_pin.setError(null);
                    String strSMSPin = txt_pin.getText().toString().trim();
                    if (strSMSPin.equals(getSMSPWD())) {
                        hideKeypad();
                        if (ValidationControls()) {
                            ConfirmAlertDialogBox();
                        }
                    }
                }
            }
        });


    }
    /**
     * Sets both report dates to today in MM/dd/yyyy with the English locale, so the mini-statement
     * covers the current day only. The values come from two separate clock reads, so they differ
     * only if midnight passes between them.
     */
    public void setData() {
        SimpleDateFormat formattedDate = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
        String date = formattedDate.format(Calendar.getInstance().getTime());
        Date d = new Date();
        String CurrentDate = formattedDate.format(d);
        reportFromDate =  ChangeDateFormat(date);
        reportToDate =   ChangeDateFormat(CurrentDate);
    }

    /**
     * Parses strDate as MM/dd/yyyy and formats it back with the same pattern in the default
     * locale. A parsable date comes back in that form, and unparsable input yields an empty
     * string.
     */
    public String ChangeDateFormat(String strDate){
        try{
            String NewStartDate = "";
            DateFormat OldformatStart = new SimpleDateFormat("MM/dd/yyyy");
            DateFormat required_for_service_forStart = new SimpleDateFormat("MM/dd/yyyy");
            Date StartDate = OldformatStart.parse(strDate);
            NewStartDate = required_for_service_forStart.format(StartDate);
            return NewStartDate;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Hides the soft keyboard using the window token of the focused view. With nothing focused it
     * does nothing.
     */
    public void hideKeypad(){
        try{
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Makes the Toolbar the action bar, enables the up arrow that onOptionsItemSelected turns into
     * back navigation, and sets the screen title.
     */
    public void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        toolbar_title.setText("Postpaid Recharge");
    }

    public void initUI() {
        lbl_provider_title = (TextView) findViewById(R.id.lbl_provider_title);
        recycleProviders = findViewById(R.id.recycleProviders);
        rgType = (RadioGroup) findViewById(R.id.rgType);
        txt_amt = (EditText) findViewById(R.id.txt_amt);
        txt_customermobileno = (EditText) findViewById(R.id.txt_customermobileno);
        btnsubmit = (Button) findViewById(R.id.btnsubmit);
        spinnerCircle = (Spinner) findViewById(R.id.spinnerCircle);
        img_Circle = (ImageView) findViewById(R.id.img_Circle);
        img_Circle.setOnClickListener(this);
        txt_pin = (EditText) findViewById(R.id.txt_pin);
        rl_smspin = findViewById(R.id.rl_smspin);
        btnsubmit.setOnClickListener(this);
        progress_container = findViewById(R.id.progress_container);
        // Operators scroll in a single horizontal row.
        LinearLayoutManager llmReg = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycleProviders.setLayoutManager(llmReg);

        // Only the exact string "true" turns PIN entry on. A missing preference reads as "" and
        // hides the row.
        if (getSMSPinReq().equals("true")) {
            rl_smspin.setVisibility(View.VISIBLE);
            isSmsPinReq = true;
        } else {
            rl_smspin.setVisibility(View.GONE);
            isSmsPinReq = false;
        }

    }

    @Override
    public void onClick(View v) {
        // Submit and the PIN watcher share one path: validate, then open the confirmation screen.
        if (v == btnsubmit) {
            if (ValidationControls())
                ConfirmAlertDialogBox();
        }
        if(v == img_Circle){
            // Tapping the circle icon opens the spinner's dropdown as if the spinner itself were
            // tapped.
            spinnerCircle.performClick();
        }
    }

    /**
     * Checks PIN, amount, operator and mobile number in that order, clearing result on each
     * failure so every problem is marked in one pass. cancel and focusView track the fields that
     * got an error, and focus goes to the last one checked. Example: an empty amount plus the
     * number "12345" put errors on both fields and focus on the number field.
     */
    public boolean ValidationControls() {
        boolean cancel = false, result = false;
        View focusView = null;

        // The number must be 10 or 11 digits and nothing else, because matches() requires the
        // whole text to fit the pattern.
        Pattern pattern = Pattern.compile("\\d{10,11}");
        Matcher matcher = pattern.matcher(txt_customermobileno.getText().toString());

        Pattern patternPin = Pattern.compile("\\d{4}");
        Matcher matcherPin = patternPin.matcher(txt_pin.getText().toString());

        result = true;

        if(isSmsPinReq){
            if (txt_pin.getText().toString().length() == 0) {
                txt_pin.setError(getString(R.string.error_field_required));
                focusView = txt_pin;
                cancel = true;
                result = false;
            }else if(!getSMSPWD().equals(txt_pin.getText().toString().trim())){
                cancel = false;
                result = false;
            }
        }
        // Amount validation
        if (txt_amt.getText().toString().length() == 0) {
            txt_amt.setError(getString(R.string.error_field_required));
            focusView = txt_amt;
            cancel = true;
            result = false;
        }
        // Operator validation
        if (SelectedOpratorValue.length() == 0) {
            // A missing operator shows a toast only and does not move focus.
            Toast.makeText(this, "You have to select Operator", Toast.LENGTH_LONG).show();

            result = false;
        }

        if (txt_customermobileno.getText().toString().length() == 0) {
            txt_customermobileno.setError(getString(R.string.error_field_required));
            focusView = txt_customermobileno;
            cancel = true;
            result = false;
        } else if (!matcher.matches()) {
            focusView = txt_customermobileno;
            cancel = true;
            result = false;
            ((EditText) focusView).setError("Not valid phone number.");
        }
        // cancel is set only together with focusView, so focusView is non-null here.
        if (cancel) {

            focusView.requestFocus();
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 2154 is the request code that ConfirmAlertDialogBox uses.
        if (requestCode == 2154) {
            // If we received a response
            if (data != null) {
                // The extra key is spelled "responce". Only a true value clears the form for the
                // next recharge.
                boolean returnResult = data.getBooleanExtra("responce", false);
                if (returnResult == true) {
                    txt_amt.setText("");
                    txt_customermobileno.setText("");
                    txt_pin.setText("");
                    SelectedOpratorValue = "";
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Builds a fresh adapter over the given list each time. Rows take their selection state from
     * the activity fields, not from the adapter.
     */
    public void setOpratorList(ArrayList<SubServiceData> subList) {
        adapter = new OpratorListAdapter(subList);
        recycleProviders.setAdapter(adapter);
    }

    /**
     * Returns the stored SMS PIN, or an empty string when none is stored. The PIN watcher and
     * ValidationControls compare the typed PIN with it.
     */
    public String getSMSPWD() {
        SharedPreferences prefs = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (prefs.contains("SMSPWD")) {
            return prefs.getString("SMSPWD", "");
        } else {
            return "";
        }
    }
    /**
     * Resolves imgName to a mipmap resource ID in this package and has Glide load it, caching all
     * data on disk. Any exception is only printed.
     */
    public void LoadImage(String imgName, ImageView imgView) {
        try {
            Glide.with(this).load(Integer.valueOf(getResources().getIdentifier(imgName, "mipmap", getPackageName())))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(imgView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the stored MOBNO value, or an empty string when absent.
     */
    public String getMobileno() {
        SharedPreferences prefs = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (prefs.contains("MOBNO")) {
            return prefs.getString("MOBNO", "");
        } else {
            return "";
        }
    }

    private static final String DEBUG_TAG = "Contact List";

    private static final int RESULT_PICK_CONTACT = 855;

    /**
     * Returns the SMSPINREQ preference, or an empty string when absent. initUI compares the result
     * with "true".
     */
    public String getSMSPinReq() {
        SharedPreferences prefs = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (prefs.contains("SMSPINREQ")) {
            return prefs.getString("SMSPINREQ", "");
        } else {
            return "";
        }
    }

    /**
     * Submit stays hidden until the operator list request ends, either way. When offline, no
     * request is made and btnsubmit is shown again at once.
     */
    public void callOpertaor() {
        try {
            btnsubmit.setVisibility(View.GONE);
            if (isOnline()) {
                try {
                    // Requests the sub-services of the postpaid service type, which become the
                    // operator row.
                    APIClient.getInstance().getApi().getSubServiceResponse(ClsCommon.SecurityParam, ClsCommon.PostServiceTypeID).enqueue(new Callback<SubServiceObject>() {
                        @Override
                        public void onResponse(Call<SubServiceObject> call, Response<SubServiceObject> response) {

                            final SubServiceObject mainObj = response.body();
                            // On a null body neither successFlag nor subDataList changes, so the
                            // value left by an earlier request decides the branch below.
                            if (mainObj != null) {
                                successFlag = mainObj.getSuccess();
                                subDataList = mainObj.getData();
                            }

                            try {
                                if (successFlag == 1) {
                                    setOpratorList(subDataList);
                                } else {
                                    // The success value itself is passed as the code. A reply with
                                    // success 0 therefore shows the error code as the message and
                                    // clears the form when OK is pressed.
                                    AlertDialog(mainObj.getError_code(), String.valueOf(mainObj.getSuccess()));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            btnsubmit.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFailure(Call<SubServiceObject> call, Throwable t) {
                            Log.d("Splashscreen", "onFail: " + t.getMessage());
                            btnsubmit.setVisibility(View.VISIBLE);
                            Toast.makeText(PostpaidActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                btnsubmit.setVisibility(View.VISIBLE);
                Toast.makeText(this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows a one-button dialog titled with the app name. Pressing OK dismisses it and, only when
     * code is exactly "0", clears amount, number and operator selection; other codes leave the
     * form as it is. adapter is checked because this can run before the operator list exists.
     */
    public void AlertDialog(String msg, final String code) {
        try {
            AlertDialog.Builder builder = null;
            builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.app_name)); // Set Dialog Title
            builder.setMessage(msg); // Set Dialog Message
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                    if (code.equals("0")) {
                        txt_amt.setText("");
                        txt_customermobileno.setText("");
                        SelectedOpratorValue = "";
                        if (adapter != null) adapter.notifyDataSetChanged();
                    }
                }
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides Submit and fetches the circle list. From the reply it sets SelectedCircle to the
     * StateName whose StateMasterID equals SelectedCircleID, which the number lookup fills. With
     * no match, SelectedCircle keeps its earlier value.
     */
    public void callState() {
        try {
            btnsubmit.setVisibility(View.GONE);
            if (isOnline()) {
                try {

                    APIClient.getInstance().getApi().getCircleRequireResponse(ClsCommon.SecurityParam).enqueue(new Callback<CircleReiqustObject>() {
                        @Override
                        public void onResponse(Call<CircleReiqustObject> call, Response<CircleReiqustObject> response) {

                            final CircleReiqustObject mainObj = response.body();
                            if (mainObj != null) {
                                successFlag = mainObj.getSuccess();
                                circleList = mainObj.getData();
                                Gson gson = new Gson();
                                // Gson turns the typed reply back into JSON so the "data" array
                                // can be walked by field name. A missing field throws
                                // JSONException, which ends the loop early.
                                String strJosn = gson.toJson(response.body());
                                try {
                                    JSONObject obj = new JSONObject(strJosn);
                                    JSONArray jArr = new JSONArray();
                                    jArr = obj.getJSONArray("data");
                                    for (int i = 0; i < jArr.length(); i++) {
                                        JSONObject jsonObject = jArr.getJSONObject(i);
                                        String StateMasterID = jsonObject.getString("StateMasterID");
                                        String StateName = jsonObject.getString("StateName");
                                        String ProviderStateID = jsonObject.getString("ProviderStateID");
                                        // If several entries match, the name from the last one is
                                        // kept.
                                        if(SelectedCircleID.equals(StateMasterID)){
                                            SelectedCircle = StateName;
                                        }
                                    }
                                } catch (JSONException ex) {
                                    ex.printStackTrace();
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<CircleReiqustObject> call, Throwable t) {
                            Log.d("Splashscreen", "onFail: " + t.getMessage());
                            btnsubmit.setVisibility(View.VISIBLE);
                            Toast.makeText(PostpaidActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                btnsubmit.setVisibility(View.VISIBLE);
                Toast.makeText(this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Opens the recharge confirmation screen
    public void ConfirmAlertDialogBox() {
        // Reads the checked radio button of rgType and maps its label. The scheme string gives
        // STVValue "1", the top-up string gives "0", and any other label leaves it empty.
        rbtscheme = (RadioButton) findViewById(rgType.getCheckedRadioButtonId());
        String stvValue = "";
        if (rbtscheme.getText().toString().trim().equals(getResources().getString(R.string.scheme))) {
            stvValue = "1";
        } else if (rbtscheme.getText().toString().trim().equals(getResources().getString(R.string.topup))) {
            stvValue = "0";
        }
        // The confirmation screen receives the trimmed form values, the operator's SubServiceId
        // and name, the PIN flag, and fixed values for ExrepressOrNot and strExp. Its result comes
        // back to onActivityResult under request code 2154.
        Intent intent = new Intent(PostpaidActivity.this, MobileRechargeDialogActivity.class);
        intent.putExtra("from", "PostPaidBillPay");
        intent.putExtra("type", RequestName);
        intent.putExtra("amt", txt_amt.getText().toString().trim());
        intent.putExtra("operator", SelectedOpratorName);
        intent.putExtra("SubServiceId", SelectedOpratorValue);
        intent.putExtra("pin", txt_pin.getText().toString().trim());
        intent.putExtra("mobilenumber", txt_customermobileno.getText().toString().trim());
        intent.putExtra("ExrepressOrNot", false);
        intent.putExtra("isSmsPinReq", isSmsPinReq);
        intent.putExtra("strExp", "0");
        intent.putExtra("STVValue", stvValue);
        startActivityForResult(intent, 2154);
    }

    public void selectSpinnerItemByValue(String value) {

        try {
            SpinnerAdapter adapter = spinnerCircle.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    // Toolbar back navigation
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the toolbar's up arrow enabled in initToolbar, and it behaves like the
        // back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // Internet connection check
    public boolean isOnline() {
        // A network that is still connecting counts as online. With no active network,
        // getActiveNetworkInfo returns null and the result is false.
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }


    // Member detail
    public String getMemberTypeID() {
        // Returns MEMBERTYPE from User_Detail, or an empty string when absent. It is sent with the
        // report request.
        SharedPreferences prefs = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (prefs.contains("MEMBERTYPE")) {
            return prefs.getString("MEMBERTYPE", "");
        } else {
            return "";
        }
    }

    /**
     * Returns MEMBERID, or an empty string when absent. It is sent with the report request.
     */
    public String getMemberID() {
        SharedPreferences prefs = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (prefs.contains("MEMBERID")) {
            return prefs.getString("MEMBERID", "");
        } else {
            return "";
        }
    }

    /**
     * Returns PASSWORD, or an empty string when absent. It is sent with the report request.
     */
    public String getpassword() {
        SharedPreferences prefs = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (prefs.contains("PASSWORD")) {
            return prefs.getString("PASSWORD", "");
        } else {
            return "";
        }
    }

    // Operator list adapter
    public class OpratorListAdapter extends RecyclerView.Adapter<OpratorListAdapter.MyViewHolder> {
        private int lastPosition = -1;
        /**
         * Keeps the reference to the list it was given, so later changes to that list show on the
         * next rebind.
         */
        private ArrayList<SubServiceData> mArrayList;

        /**
         * Each row's background is the click target, and the selection it makes is stored in the
         * activity, not in the holder.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public ImageView img_oprator_value;
            public TextView lbl_operator_title;
            public RelativeLayout rl_size_bg;

            public MyViewHolder(View view) {
                super(view);
                img_oprator_value = (ImageView) view.findViewById(R.id.img_oprator_value);
                rl_size_bg = (RelativeLayout) view.findViewById(R.id.rl_size_bg);
                lbl_operator_title = view.findViewById(R.id.lbl_operator_title);
                rl_size_bg.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {

                if (v == rl_size_bg) {
                    // mutate() gives this view its own drawable state, so recolouring one row
                    // leaves others that share the background resource untouched. The light colour
                    // set here lasts only until the rebind below repaints the row.
                    GradientDrawable bgShape = (GradientDrawable) v.getBackground().mutate();
                    bgShape.setColor(getResources().getColor(R.color.cardview_light_background));
                    bgShape.setStroke(3, getResources().getColor(R.color.cardview_light_background));
                    // getAdapterPosition gives the row's current index. The ID is stored as a
                    // string to match the comparison in onBindViewHolder.
                    SelectedOpratorValue = String.valueOf(mArrayList.get(getAdapterPosition()).getSubServiceID());
                    SelectedOpratorName = mArrayList.get(getAdapterPosition()).getSubServiceName();
                    notifyDataSetChanged();
                }


            }
        }

        public OpratorListAdapter(ArrayList<SubServiceData> subList) {
            this.mArrayList = subList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.shoes_size_item, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {


            // Every bind sets the row colour either way, because recycled views keep the previous
            // row's colours. Binding the selected row also refreshes SelectedOpratorName, which
            // matters when the selection came from the number lookup rather than a tap.
            if (SelectedOpratorValue.equals(String.valueOf(mArrayList.get(position).getSubServiceID()))) {
                GradientDrawable bgShape = (GradientDrawable) holder.rl_size_bg.getBackground().mutate();
                bgShape.setColor(getResources().getColor(R.color.colorAccent));
                bgShape.setStroke(3, getResources().getColor(R.color.colorAccent));
                SelectedOpratorName = mArrayList.get(position).getSubServiceName();
            } else if (!(SelectedOpratorValue.equals(String.valueOf(mArrayList.get(position).getSubServiceID())))) {
                GradientDrawable bgShape = (GradientDrawable) holder.rl_size_bg.getBackground().mutate();
                bgShape.setColor(getResources().getColor(R.color.colorPrimary));
                bgShape.setStroke(3, getResources().getColor(R.color.colorPrimary));
            }
            holder.lbl_operator_title.setText(mArrayList.get(position).getSubServiceName() + "");
            // The icon is chosen by fixed SubServiceID values: 23, 24, 25, 27 and 28 each map to a
            // bundled mipmap, and any other ID gets noimg. Example: ID 26 falls through to noimg.
            if (mArrayList.get(position).getSubServiceID() == 28) {
                LoadImage("bsnal", holder.img_oprator_value);
            } else if (mArrayList.get(position).getSubServiceID() == 25) {
                LoadImage("vodafone", holder.img_oprator_value);
            } else if (mArrayList.get(position).getSubServiceID() == 24) {
                LoadImage("idea", holder.img_oprator_value);
            } else if (mArrayList.get(position).getSubServiceID() == 23) {
                LoadImage("airtel", holder.img_oprator_value);
            } else if (mArrayList.get(position).getSubServiceID() == 27) {
                LoadImage("docomo", holder.img_oprator_value);
            } else {
                LoadImage("noimg", holder.img_oprator_value);
            }
        }

        @Override
        public int getItemCount() {
            return mArrayList.size();
        }
    }

    /**
     * Spinner adapter whose row count comes from the activity's CircleJsonArray field, which its
     * constructor replaces.
     */
    public class MyCustomAdapter extends BaseAdapter {
        LayoutInflater inflter;
        ViewHolder holder = null;

        public MyCustomAdapter(ArrayList<SubServiceData> circleReiqustData) {
            CircleJsonArray = circleReiqustData;
        }

        @Override
        public int getCount() {
            return CircleJsonArray.size();
        }

        private class ViewHolder {
            TextView lbl_op;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Reuses convertView when one is given and keeps the label's TextView in a ViewHolder
            // tag, so findViewById runs only when a row is first inflated.
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.operators_item, parent, false);
                holder = new ViewHolder();
                holder.lbl_op = (TextView) convertView.findViewById(R.id.lbl_op);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            return convertView;
        }
    }
}
