/*
 * Runs a prepaid mobile-recharge screen. When it opens it loads the operator list and the circle
 * list from the API. The user then picks an operator from a horizontal list, or types a 10-digit
 * number so the operator and circle are looked up. The filled form goes to
 * MobileRechargeDialogActivity for the recharge itself. The chosen operator is held in activity
 * fields, chiefly SelectedOpratorValue, which the operator adapter reads on every bind to
 * highlight a row and writes on every tap; SelectedCircleID is turned into a circle name by the
 * circle response. All Retrofit callbacks write the shared successFlag field before branching on
 * it, and stored login values from the User_Detail preferences feed the same-day mini-statement
 * request.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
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
import retrofit2.Response;

/**
 * The activity is its own click and checked-change listener; onClick tells the submit, plans and
 * circle-image views apart by identity.
 */
public class PrepaidActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    RecyclerView recycleProviders;
    OpratorListAdapter adapter;
    /**
     * Set by the MyCustomAdapter constructor rather than by the adapter itself; callOpertaor fills
     * it with the operator list, so the spinner counts operators.
     */
    ArrayList<SubServiceData> CircleJsonArray;
    MyCustomAdapter adapterCircle;

    RadioGroup rgType;

    Button btnsubmit, btn_plans;
    EditText txt_amt, txt_pin;
    /**
     * Shared by every API callback, where 1 means success; each onResponse overwrites it only when
     * the response body is non-null.
     */
    int successFlag;

    View gView;
    Spinner spinnerCircle;

    EditText txt_customermobileno;
    ImageView img_Circle;
    /**
     * Sent to the recharge dialog as the "type" extra.
     */
    String RequestName = "MRCH";
    String SelectedCircle = "";
    String SelectedCircleID = "";
    String SelectedOPCODE = "";
    String SelectedOpratorName = "";
    /**
     * String form of the chosen operator's sub-service ID, and empty means none is chosen.
     * ValidationControls rejects empty, and a row tap, a successful number lookup, the error
     * dialog and a completed recharge all change it.
     */
    String SelectedOpratorValue = "";
    ArrayList<SubServiceData> subDataList;
    ArrayList<RechargeReportData> dataList;
    ArrayList<CircleRequistData> circleList;
    /**
     * Int copy of the chosen sub-service ID, written when a highlighted row is bound or tapped; it
     * stays 0 until then and is sent to the plans screen.
     */
    int SelectedServiceID;
    TextView lbl_provider_title;
    /**
     * List that onCheckedChanged hands to setOpratorList when it rebuilds the operator adapter.
     */
    ArrayList<SubServiceData> allOperatorsJsonArray;

    GetOperatorFromNumberData operatorFromNumberData;

    RelativeLayout progress_container, rl_smspin;

    /**
     * Set in initUI from the SMSPINREQ preference; it decides whether the PIN row shows and
     * whether ValidationControls checks the PIN.
     */
    boolean isSmsPinReq = false;
    /**
     * Set to "1" or "0" by onCheckedChanged and forwarded to the recharge dialog as "strExp".
     */
    String strExp = "0";
    private static final int RESULT_PICK_CONTACT = 855;

    /**
     * Both are filled by setData with the same day, so the mini-statement request covers only the
     * current date.
     */
    String reportFromDate, reportToDate;
    ImageView img_ministatment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.prepaid_fragment_layout);

        // Facebook native banner ad
        RelativeLayout fl_adplaceholder2 = findViewById(R.id.native_banner_ad_container1);
        FBAdService fbAdService2 = new FBAdService();
        fbAdService2.nativeBannerAds(PrepaidActivity.this, fl_adplaceholder2);

        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // initUI must run first, because callOpertaor and callState both change btnsubmit, which
        // initUI looks up.
        initUI();
        initToolbar();
        // Both requests are asynchronous and independent, so either response may arrive first.
        callOpertaor();
        callState();

        // Fills reportFromDate and reportToDate before the mini-statement button can be tapped.
        setData();

        img_ministatment = (ImageView) findViewById(R.id.img_ministatment);
        img_ministatment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled so repeated taps can't start several report requests; each completion
                // path below enables it again.
                img_ministatment.setEnabled(false);

                if (isOnline()) {
                    try {
                        // Asks for the report with the stored member type, ID and password, using
                        // the same day as both from and to dates.
                        APIClient.getInstance().getApi().getRechargeReportResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), getpassword(), ClsCommon.ServiceTypeID, reportFromDate, reportToDate, "All", "0").enqueue(new retrofit2.Callback<RechargeReportObject>() {
                            @Override
                            public void onResponse(Call<RechargeReportObject> call, Response<RechargeReportObject> response) {
                                RechargeReportObject model = response.body();

                                // Retrofit gives a null body for a non-success HTTP status, and
                                // that case is treated as a failure here.
                                if (model != null) {
                                    successFlag = model.getSuccess();
                                    dataList = model.getData();
                                } else {
                                    successFlag = 0;
                                }

                                try {

                                    if (successFlag == 1) {
                                        Intent i = new Intent(PrepaidActivity.this, RechargeReportListActivity.class);
                                        i.putExtra("PageTitle", "");

                                        Bundle args = new Bundle();
                                        // The list travels as a Serializable under "Jsonarray"
                                        // inside a nested bundle stored as "BUNDLE", so
                                        // RechargeReportListActivity must unwrap both levels.
                                        args.putSerializable("Jsonarray", dataList);
                                        i.putExtra("BUNDLE", args);

                                        startActivity(i);
                                        img_ministatment.setEnabled(true);

                                    } else {
                                        img_ministatment.setEnabled(true);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }

                            @Override
                            public void onFailure(Call<RechargeReportObject> call, Throwable t) {
                                Log.d("PrepaidActivity", "onFail: " + t.getMessage());
                                img_ministatment.setEnabled(true);

                                Toast.makeText(PrepaidActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    img_ministatment.setEnabled(true);
                    Toast.makeText(PrepaidActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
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
            public void afterTextChanged(Editable s) {
                // Look up the operator once a full 10-digit number is entered
                if (txt_customermobileno.getText().length() == 10) {


                    // Runs on every edit that leaves exactly 10 characters, so deleting one digit
                    // and typing it again repeats the lookup.
                    txt_customermobileno.setError(null);
                    String Mobileno = txt_customermobileno.getText().toString().trim().substring(0, 10);

                    if (isOnline()) {


                        try {

                            // Sends the number to the API, which returns the matching sub-service
                            // ID and state master ID.
                            APIClient.getInstance().getApi().getOperatorFromNumberResponse(ClsCommon.SecurityParam, ClsCommon.ServiceTypeID, Mobileno).enqueue(new retrofit2.Callback<GetOperatorFromNumberObject>() {
                                @Override
                                public void onResponse(Call<GetOperatorFromNumberObject> call, Response<GetOperatorFromNumberObject> response) {

                                    GetOperatorFromNumberObject model = response.body();
                                    if (model != null) {
                                        successFlag = model.getSuccess();
                                        operatorFromNumberData = model.getData();
                                    }

                                    // Retrofit delivers callbacks on the main thread, so this
                                    // circle request completes only after this method returns. By
                                    // then SelectedCircleID has been set below, and the circle
                                    // name is resolved for the new ID.
                                    callState();

                                    try {
                                        if (successFlag == 1) {

                                            SelectedOpratorValue = operatorFromNumberData.getSubServiceID();
                                            SelectedCircleID = operatorFromNumberData.getStateMasterID();

                                            int pos1 = 0;

                                            // Finds the index of the returned operator in the
                                            // loaded list, and the last match wins. With IDs [2,
                                            // 1, 17] and the value "17", pos1 becomes 2; with no
                                            // match it stays 0 and the list scrolls to the start.
                                            for (int i = 0; i < subDataList.size(); i++) {

                                                if (String.valueOf(subDataList.get(i).getSubServiceID()).equals(SelectedOpratorValue)) {
                                                    pos1 = i;

                                                }
                                            }
                                            // The rebind makes onBindViewHolder highlight the
                                            // matching row and record SelectedOpratorName and
                                            // SelectedServiceID from it.
                                            adapter.notifyDataSetChanged();

                                            selectSpinnerItemByValue(SelectedCircleID);

                                            recycleProviders.smoothScrollToPosition(pos1);

                                        } else {
                                            // Clearing the value removes any highlight, so
                                            // validation blocks submission until an operator is
                                            // picked by hand.
                                            SelectedOpratorValue = "";
                                            adapter.notifyDataSetChanged();
                                            // The dialog shows its first argument, here the error
                                            // code, as the message under the app-name title.
                                            AlertDialog(model.getError_code(), model.getError());


                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // The progress view is hidden and submit shown whether the
                                    // lookup succeeded or not.
                                    progress_container.setVisibility(View.GONE);
                                    btnsubmit.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onFailure(Call<GetOperatorFromNumberObject> call, Throwable t) {
                                    Log.d("Splashscreen", "onFail: " + t.getMessage());
                                    progress_container.setVisibility(View.GONE);
                                    btnsubmit.setVisibility(View.VISIBLE);

                                    Toast.makeText(PrepaidActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();

                                }
                            });


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(PrepaidActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                    }

                }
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
            public void afterTextChanged(Editable s) {
                // Submit automatically once a 4-digit PIN is entered
                if (txt_pin.getText().length() == 4) {


                    txt_pin.setError(null);


                    // The trim check means four spaces reach length 4 but still don't submit.
                    if (!txt_pin.getText().toString().trim().equals("")) {
                        hideKeypad();
                        // Uses the same validation and confirmation as the submit button, so a
                        // correct 4-digit PIN submits without a tap.
                        if (ValidationControls()) {
                            ConfirmAlertDialogBox();
                        }
                    }
                }
            }
        });

        spinnerCircle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int pos, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

    }

    /**
     * Both strings come from the current time, so from and to are the same day; Locale.ENGLISH
     * keeps the digits in ASCII.
     */
    public void setData() {

        SimpleDateFormat f = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
        String fromDate = f.format(Calendar.getInstance().getTime());
        String toDate = f.format(new Date());
        reportFromDate = ChangeDateFormat(fromDate);
        reportToDate = ChangeDateFormat(toDate);

    }
    /**
     * Parses and re-formats with the same MM/dd/yyyy pattern in the default locale, and returns an
     * empty string when the value can't be parsed.
     */
    public String ChangeDateFormat(String value) {
        String ResultDate = "";

        try {

            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");

            Date date = sdf.parse(value);

            SimpleDateFormat targetFormat = new SimpleDateFormat("MM/dd/yyyy");

            ResultDate = targetFormat.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ResultDate;
    }
    /**
     * Closes the soft keyboard using the focused view's window token, and does nothing when no
     * view has focus.
     */
    public void hideKeypad() {

        try {
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager)   getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs the layout's toolbar as the action bar with an up arrow; onOptionsItemSelected
     * handles taps on that arrow.
     */
    public void initToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);

        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);


        toolbar_title.setText(getResources().getString(R.string.prepaidrecharge));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow behaves like the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks up the form views, wires their click listeners and gives the operator list a
     * horizontal layout.
     */
    public void initUI() {



        lbl_provider_title = (TextView) findViewById(R.id.lbl_provider_title);
        recycleProviders = (RecyclerView) findViewById(R.id.recycleProviders);

        rgType = (RadioGroup) findViewById(R.id.rgType);
        txt_amt = (EditText) findViewById(R.id.txt_amt);
        spinnerCircle = (Spinner) findViewById(R.id.spinnerCircle);
        img_Circle = (ImageView) findViewById(R.id.img_Circle);
        img_Circle.setOnClickListener(this);
        txt_customermobileno = (EditText) findViewById(R.id.txt_customermobileno);
        txt_pin = (EditText) findViewById(R.id.txt_pin);
        rl_smspin = (RelativeLayout) findViewById(R.id.rl_smspin);
        btnsubmit = (Button) findViewById(R.id.btnsubmit);
        btn_plans = (Button) findViewById(R.id.btn_plans);
        btn_plans.setOnClickListener(this);
        btnsubmit.setOnClickListener(this);
        progress_container = (RelativeLayout) findViewById(R.id.progress_container);
        recycleProviders.setLayoutManager(new LinearLayoutManager(PrepaidActivity.this, LinearLayoutManager.HORIZONTAL, false));

        // Only the exact string "true" shows the PIN row; any other stored value, or a missing
        // key, hides it.
        if (getSMSPinReq().equals("true")) {
            rl_smspin.setVisibility(View.VISIBLE);
            isSmsPinReq = true;
        } else {
            rl_smspin.setVisibility(View.GONE);
            isSmsPinReq = false;
        }

    }


    /**
     * Returns the SMSPINREQ preference, or an empty string when the key is absent.
     */
    public String getSMSPinReq() {
        String retResult;

        SharedPreferences mSharedPreferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (mSharedPreferences.contains("SMSPINREQ")) {
            retResult = mSharedPreferences.getString("SMSPINREQ", "");

        } else {
            retResult = "";
        }

        return retResult;
    }

    @Override
    public void onClick(View v) {

        // The three checks are separate ifs rather than else-ifs, but each view matches at most
        // one.
        if (v == btnsubmit) {
            if (ValidationControls()) {
                ConfirmAlertDialogBox();
            }
        }
        if (v == btn_plans) {

            // Only checks that the number is non-empty, not its format. SelectedServiceID is still
            // 0 if no operator row has been selected.
            if (!txt_customermobileno.getText().toString().equals("")) {
                Intent i = new Intent(PrepaidActivity.this, RechargePlansActivity.class);

                i.putExtra("MobileNo", txt_customermobileno.getText().toString());
                i.putExtra("SERVICEID", String.valueOf(SelectedServiceID));
                i.putExtra("CIRCLEID", SelectedCircleID);
                i.putExtra("PageTitle", SelectedOpratorName + " ( " + SelectedCircle + " )");
                // The chosen plan comes back through onActivityResult, which reads it by result
                // code 212.
                startActivityForResult(i, 212);
            } else {
                Toast.makeText(this, "Enter Mobile Number", Toast.LENGTH_SHORT).show();
            }

        }
        if (v == img_Circle) {
            // Tapping the circle image opens the spinner as if the spinner itself had been tapped.
            spinnerCircle.performClick();
        }

    }

    /**
     * Runs every check without stopping early, so several fields can show errors at once. Focus
     * goes to the last failing field in the order PIN, amount, number: with an empty amount and an
     * empty number, the number field gets focus.
     */
    public boolean ValidationControls() {

        boolean retCHeck = true;


        EditText focusView = null;
        // matches() needs the whole text to be 10 or 11 digits, so "98765" and "98765-43210" both
        // fail.
        String pattern1 = "\\d{10,11}";
        final Pattern myPattern = Pattern.compile(pattern1);

        Matcher matcher1 = myPattern.matcher(txt_customermobileno.getText().toString());


        final Pattern myPattern1 = Pattern.compile("\\d{4}");
        Matcher matcher2 = myPattern1.matcher(txt_pin.getText().toString());

        if (isSmsPinReq) {
            if (txt_pin.getText().toString().length() == 0) {
                txt_pin.setError(getString(R.string.error_field_required));
                focusView = txt_pin;
                retCHeck = false;
            } else if (!getSMSPWD().equals(txt_pin.getText().toString().trim())) {
                retCHeck = false;
            }
        }
        // A missing operator is reported by a toast, because there is no field to attach an error
        // to.
        if (SelectedOpratorValue.length() == 0) {
            Toast.makeText(PrepaidActivity.this, "You have to select Operator", Toast.LENGTH_LONG).show();
            retCHeck=false;

        }

        if (txt_amt.getText().toString().length() == 0) {
            txt_amt.setError(getString(R.string.error_field_required));
            focusView = txt_amt;
            retCHeck = false;
        }


        if (txt_customermobileno.getText().toString().length() == 0) {
            txt_customermobileno.setError(getString(R.string.error_field_required));
            focusView = txt_customermobileno;
            retCHeck = false;
        } else if (!matcher1.matches()) {
            retCHeck = false;
            focusView = txt_customermobileno;
            focusView.setError("Not valid phone number.");

        }


        if (focusView != null) {
            focusView.requestFocus();
        }
        return retCHeck;

    }


    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Takes the plan amount whenever the result code is 212, whatever the request code was.
        if (resultCode==212) {
            if (data!=null){
                txt_amt.setText(data.getStringExtra("Amount").trim());
            }
        }
        // 2154 is the request code used by ConfirmAlertDialogBox; a true "responce" extra means
        // the recharge finished, and the whole form is reset.
        switch (reqCode) {
            case (2154):
                if (data != null) {
                    if (data.getBooleanExtra("responce", false)) {

                        txt_amt.setText("");
                        txt_customermobileno.setText("");
                        txt_pin.setText("");
                        SelectedOpratorValue = "";
                        // Rebinding removes the highlight from the row that was selected.
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    /**
     * Rebuilds the operator adapter from allOperatorsJsonArray in both states and records the
     * state in strExp for the recharge dialog.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            buttonView.setTextColor(getResources().getColor(R.color.colorAccent));
            setOpratorList(allOperatorsJsonArray);
            strExp = "1";

        } else {
            buttonView.setTextColor(getResources().getColor(R.color.colorselectedseat));
            setOpratorList(allOperatorsJsonArray);
            strExp = "0";

        }
    }

    /**
     * Each call makes a new adapter, and the adapter field is replaced with it; later
     * notifyDataSetChanged calls go to this newest instance.
     */
    public void setOpratorList(ArrayList<SubServiceData> Operators) {

        try {

            adapter = new OpratorListAdapter(Operators);
            recycleProviders.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the operators as tappable tiles; the tile whose ID equals SelectedOpratorValue is
     * drawn in the accent color and the rest in the primary color.
     */
    public class OpratorListAdapter extends RecyclerView.Adapter<OpratorListAdapter.MyViewHolder> {

        private ArrayList<SubServiceData> mArrayList;


        public OpratorListAdapter(ArrayList<SubServiceData> mArrayList) {
            this.mArrayList = mArrayList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new MyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.shoes_size_item, parent, false));

        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {


            // The int ID is turned into a string so it can be compared with the string kept in
            // SelectedOpratorValue.
            if (String.valueOf(mArrayList.get(position).getSubServiceID()).equals(SelectedOpratorValue)) {

                // mutate() gives this row its own copy of the background, so the color change
                // doesn't spread to other rows that share the drawable.
                GradientDrawable bgShape = (GradientDrawable) holder.rl_size_bg.getBackground().mutate();
                bgShape.setColor(getResources().getColor(R.color.colorAccent));
                bgShape.setStroke(3, getResources().getColor(R.color.colorAccent));

                // Binding the selected row records its name and ID as a side effect; this is how a
                // number lookup, which only sets SelectedOpratorValue, fills these fields.
                SelectedOpratorName = mArrayList.get(position).getSubServiceName();
                SelectedServiceID = mArrayList.get(position).getSubServiceID();

            } else if (!String.valueOf(mArrayList.get(position).getSubServiceID()).equals(SelectedOpratorValue)) {

                GradientDrawable bgShape = (GradientDrawable) holder.rl_size_bg.getBackground().mutate();
                bgShape.setColor(getResources().getColor((R.color.colorPrimary)));
                bgShape.setStroke(3, getResources().getColor(R.color.colorPrimary));
            }

            // The listener is replaced on every bind and uses the position captured at that bind.
            holder.rl_size_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    GradientDrawable bgShape = (GradientDrawable) view.getBackground().mutate();
                    bgShape.setColor(getResources().getColor(R.color.colorAccent));
                    bgShape.setStroke(3, getResources().getColor(R.color.colorAccent));

                    SelectedOpratorValue = String.valueOf(mArrayList.get(position).getSubServiceID());
                    SelectedOpratorName = mArrayList.get(position).getSubServiceName();

                    SelectedServiceID = mArrayList.get(position).getSubServiceID();
                    // Rebinding every row clears the highlight of the previously chosen tile and
                    // draws the new one.
                    notifyDataSetChanged();
                }
            });

            holder.lbl_operator_title.setText(mArrayList.get(position).getSubServiceName() + "");


            // A few specific sub-service IDs map to named mipmap images, and every other ID gets
            // the "noimg" image.
            if (mArrayList.get(position).getSubServiceID() == 7) {
                LoadImage("bsnal", holder.img_oprator_value);
            } else if (mArrayList.get(position).getSubServiceID() == 1) {
                LoadImage("vodafone", holder.img_oprator_value);
            } else if (mArrayList.get(position).getSubServiceID() == 8) {
                LoadImage("idea", holder.img_oprator_value);
            } else if (mArrayList.get(position).getSubServiceID() == 2) {
                LoadImage("airtel", holder.img_oprator_value);
            } else if (mArrayList.get(position).getSubServiceID() == 6) {
                LoadImage("docomo", holder.img_oprator_value);
            } else if (mArrayList.get(position).getSubServiceID() == 17) {
                LoadImage("jiologo", holder.img_oprator_value);
            } else {
                LoadImage("noimg", holder.img_oprator_value);
            }
        }

        @Override
        public int getItemCount() {
            return mArrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView img_oprator_value;
            public TextView lbl_operator_title;
            public RelativeLayout rl_size_bg;


            public MyViewHolder(View view) {
                super(view);

                img_oprator_value = (ImageView) view.findViewById(R.id.img_oprator_value);
                lbl_operator_title = (TextView) view.findViewById(R.id.lbl_operator_title);
                rl_size_bg = (RelativeLayout) view.findViewById(R.id.rl_size_bg);

            }
        }
    }


    /**
     * Returns the stored SMS PIN that ValidationControls compares against, or an empty string when
     * none is stored.
     */
    public String getSMSPWD() {
        String retResult;

        SharedPreferences mSharedPreferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (mSharedPreferences.contains("SMSPWD")) {
            retResult = mSharedPreferences.getString("SMSPWD", "");

        } else {
            retResult = "";
        }

        return retResult;
    }

    /**
     * Returns the MOBNO preference, or an empty string when the key is absent.
     */
    public String getMobileno() {
        String retResult;

        SharedPreferences mSharedPreferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (mSharedPreferences.contains("MOBNO")) {
            retResult = mSharedPreferences.getString("MOBNO", "");

        } else {
            retResult = "";
        }

        return retResult;
    }


    /**
     * Looks up the drawable by name in mipmap at run time; getIdentifier returns 0 when no
     * resource has that name.
     */
    public void LoadImage(String img_name, ImageView imageview) {

        try {

            int id = getResources().getIdentifier(img_name, "mipmap", getPackageName());

            Glide
                    .with(PrepaidActivity.this)
                    .load(id)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageview);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The title is always the app name. Tapping OK also empties the form and clears the operator
     * selection, so after any error the user starts again.
     */
    public void AlertDialog(String Message, String title) {
        try {


            AlertDialog.Builder alertDialog = new AlertDialog.Builder(PrepaidActivity.this);

            alertDialog.setTitle(getResources().getString(R.string.app_name));
            alertDialog.setMessage(Message);
            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    txt_amt.setText("");
                    txt_customermobileno.setText("");
                    txt_pin.setText("");
                    SelectedOpratorValue = "";
                    adapter.notifyDataSetChanged();
                }
            });

            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides submit until the operator response or failure arrives, then fills both the operator
     * tiles and the spinner from the same list.
     */
    public void callOpertaor() {


        try {

            btnsubmit.setVisibility(View.GONE);
            if (isOnline()) {
                try {

                    APIClient.getInstance().getApi().getSubServiceResponse(ClsCommon.SecurityParam, ClsCommon.ServiceTypeID).enqueue(new retrofit2.Callback<SubServiceObject>() {
                        @Override
                        public void onResponse(Call<SubServiceObject> call, Response<SubServiceObject> response) {
                            SubServiceObject model = response.body();

                            if (model != null) {
                                successFlag = model.getSuccess();
                                // subDataList is also what the number-lookup callback searches for
                                // the returned operator.
                                subDataList = model.getData();
                            }

                            try {

                                if (successFlag == 1) {
                                    setOpratorList(subDataList);
                                } else {
                                    // The error dialog gets the error code as its message.
                                    AlertDialog(model.getError_code(), model.getSuccess() + "");
                                }

                                if (successFlag == 1) {
                                    // The spinner gets the same operator list as the tiles.
                                    adapterCircle = new MyCustomAdapter(subDataList);
                                    spinnerCircle.setAdapter(adapterCircle);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Submit comes back after any response, successful or not.
                            btnsubmit.setVisibility(View.VISIBLE);

                        }

                        @Override
                        public void onFailure(Call<SubServiceObject> call, Throwable t) {
                            Log.d("Splashscreen", "onFail: " + t.getMessage());
                            progress_container.setVisibility(View.GONE);
                            btnsubmit.setVisibility(View.VISIBLE);

                            Toast.makeText(PrepaidActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                btnsubmit.setVisibility(View.VISIBLE);
                Toast.makeText(PrepaidActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the circle list and sets SelectedCircle to the name whose StateMasterID equals
     * SelectedCircleID; the plans title and the recharge dialog use that name.
     */
    public void callState() {

        try {
            btnsubmit.setVisibility(View.GONE);
            if (isOnline()) {
                try {
                    APIClient.getInstance().getApi().getCircleRequireResponse(ClsCommon.SecurityParam).enqueue(new retrofit2.Callback<CircleReiqustObject>() {
                        @Override
                        public void onResponse(Call<CircleReiqustObject> call, Response<CircleReiqustObject> response) {
                            CircleReiqustObject model = response.body();

                            if (model != null) {
                                successFlag = model.getSuccess();
                                circleList = model.getData();

                                try {


                                    // The body goes through Gson to JSON text and back into a
                                    // JSONObject so fields can be read by name. Any missing key
                                    // makes getString throw, which ends the loop through the
                                    // JSONException catch.
                                    String circleResponce = new Gson().toJson(response.body());
                                    JSONObject jsonResponse = new JSONObject(circleResponce);


                                    JSONArray ja = jsonResponse.getJSONArray("data");

                                    for (int i = 0; i < ja.length(); i++) {
                                        JSONObject jo = ja.getJSONObject(i);
                                        String stateMasterID = jo.getString("StateMasterID");
                                        String stateName = jo.getString("StateName");
                                        // The value is thrown away, but reading it still throws
                                        // when an entry lacks ProviderStateID.
                                        jo.getString("ProviderStateID");
                                        // When no entry matches, SelectedCircle keeps whatever
                                        // name it had before.
                                        if (SelectedCircleID.equals(stateMasterID)) {
                                            SelectedCircle = stateName;
                                        }


                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<CircleReiqustObject> call, Throwable t) {
                            Log.d("Splashscreen", "onFail: " + t.getMessage());
                            btnsubmit.setVisibility(View.VISIBLE);

                            Toast.makeText(PrepaidActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                btnsubmit.setVisibility(View.VISIBLE);
                Toast.makeText(PrepaidActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * BaseAdapter that backs the circle spinner; its row count follows the list passed to the
     * constructor.
     */
    public class MyCustomAdapter extends BaseAdapter {

        public MyCustomAdapter(ArrayList<SubServiceData> apps) {

            // Writes the list to the activity field CircleJsonArray, which getCount reads.
            CircleJsonArray = apps;
        }

        @Override
        public int getCount() {
            return CircleJsonArray.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Inflates operators_item only when there is no recycled view to reuse, and keeps the
         * looked-up label in a ViewHolder stored as the view's tag.
         */
        @Override
        public View getView(final int i, View view, ViewGroup viewgroup) {
            ViewHolder  holder = null;
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);


            if (view == null) {
                view = inflater.inflate(R.layout.operators_item, viewgroup, false);


                holder = new ViewHolder();
                holder.lbl_op = (TextView) view.findViewById(R.id.lbl_op);

                view.setTag(holder);

            } else {

                holder = (ViewHolder) view.getTag();
            }


            return view;
        }

        // Holds the views of one spinner row
        private class ViewHolder {
            TextView lbl_op;
        }
    }

    /**
     * Puts the current form state and selection into extras for the recharge dialog; its result
     * comes back under request code 2154.
     */
    public void ConfirmAlertDialogBox() {
        Log.e("ConfirmAlertDialogBox","ConfirmAlertDialogBox");
            Intent intent = new Intent(PrepaidActivity.this, MobileRechargeDialogActivity.class);
            intent.putExtra("from", "MobileRecharge");
            intent.putExtra("type", RequestName);
            intent.putExtra("circleName", SelectedCircle);
            intent.putExtra("amt", txt_amt.getText().toString().trim());
            intent.putExtra("operator", SelectedOpratorName);
            intent.putExtra("SubServiceId", SelectedOpratorValue);
            intent.putExtra("pin", txt_pin.getText().toString().trim());
            intent.putExtra("mobilenumber", txt_customermobileno.getText().toString().trim());
            // Sent as a boolean extra, while the other values are strings.
            intent.putExtra("isSmsPinReq", isSmsPinReq);
            intent.putExtra("SelectedOPCODE", SelectedOPCODE);
            intent.putExtra("strExp", strExp);
            intent.putExtra("STVValue", "");
            startActivityForResult(intent, 2154);

    }

    /**
     * The active network is null when the device has none; a connection that is still being set up
     * counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }


    /**
     * Returns the MEMBERTYPE preference, or an empty string when absent; the mini-statement
     * request uses it.
     */
    public String getMemberTypeID() {
        String retResult;

        SharedPreferences mSharedPreferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (mSharedPreferences.contains("MEMBERTYPE")) {
            retResult = mSharedPreferences.getString("MEMBERTYPE", "");

        } else {
            retResult = "";
        }

        return retResult;
    }

    /**
     * Returns the MEMBERID preference, or an empty string when absent.
     */
    public String getMemberID() {
        String retResult;
        SharedPreferences mSharedPreferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (mSharedPreferences.contains("MEMBERID")) {
            retResult = mSharedPreferences.getString("MEMBERID", "");

        } else {
            retResult = "";
        }

        return retResult;
    }

    /**
     * Returns the PASSWORD preference, or an empty string when absent; it is sent with the report
     * request.
     */
    public String getpassword() {
        String retResult;

        SharedPreferences mSharedPreferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (mSharedPreferences.contains("PASSWORD")) {
            retResult = mSharedPreferences.getString("PASSWORD", "");

        } else {
            retResult = "";
        }

        return retResult;
    }
/**
 * Reads the spinner's adapter, which callOpertaor sets. Before that, getAdapter returns null, and
 * the resulting exception is caught and logged.
 */
public void selectSpinnerItemByValue(String value) {

        try {
            SpinnerAdapter adapter = spinnerCircle.getAdapter();

            for (int i = 0 ; i < adapter.getCount() ; i++) {
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
