/*
 * Collects an electricity bill payment and passes it to a confirmation screen. On creation it
 * binds the views, loads the operators for the electrical service type from the API into a
 * horizontal list, and sets today's date as the mini-statement range. The selected operator lives
 * in the activity fields SelectedOpratorValue and SelectedOpratorName. The nested adapter writes
 * them on a tap and reads them when it colors rows. Pressing submit, or typing the stored
 * four-digit SMS PIN when one is required, runs ValidationControls and then starts
 * ElectricalRechargeDialogActivity for a result, and a successful result clears the form.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bill-payment screen for the electrical service type. It lists operators, checks the amount,
 * customer number and optional SMS PIN, and then hands the payment to
 * ElectricalRechargeDialogActivity.
 */
public class ElectricalBillActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * btnsubmit is hidden by callOpertaor until the operator request ends. Tapping it runs
     * validation and then the confirmation screen.
     */
    Button btnsubmit;
    EditText txt_customermobileno, txt_pin;
    EditText txt_amt;

    OpratorListAdapter adapter;
    RecyclerView recycleProviders;
    /**
     * Holds the success value of the latest API reply. Both the operator request and the
     * mini-statement request write it and read it straight after, so the two requests share it.
     */
    int successFlag;
    RadioButton rbtscheme;
    RadioGroup rgType;
    Spinner spinnerCircle;
    RelativeLayout progress_container;
    TextView lbl_provider_title;
    ImageView img_Circle, img_ministatment;

    RelativeLayout rl_smspin;
    ArrayList<SubServiceData> CircleJsonArray;
    ArrayList<SubServiceData> subDataList;
    /**
     * Holds the selected operator's SubServiceID as a string, and its name. An empty value means
     * no operator is chosen: ValidationControls rejects it, and the adapter then draws every row
     * in the unselected color.
     */
    String SelectedOpratorName = "";
    String SelectedOpratorValue = "";
    /**
     * Set once in initUI from the SMSPINREQ preference. When it is true, ValidationControls also
     * requires the PIN field to equal the stored SMSPWD.
     */
    boolean isSmsPinReq = false;

    /*  ministatment Parameter*/
    String reportFromDate, reportToDate;
    /**
     * Holds the rows from the last successful mini-statement reply, which are handed to the report
     * list screen.
     */
    ArrayList<RechargeReportData> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gasbill);
        // initUI must run before callOpertaor, because callOpertaor hides btnsubmit and fills
        // recycleProviders, and both are bound in initUI.
        initUI();
        initToolbar();
        callOpertaor();
        // Fills reportFromDate and reportToDate before the mini-statement click handler can read
        // them.
        setData();
        img_ministatment = (ImageView) findViewById(R.id.img_ministatment);
        img_ministatment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled while the report request is in flight, so repeated taps do not queue
                // more requests. The response, failure and offline branches enable it again.
                img_ministatment.setEnabled(false);
                if (isOnline()) {
                    try {
                        // Asks for this member's electrical transactions from reportFromDate to
                        // reportToDate. setData sets both to today's date in MM/dd/yyyy.
                        APIClient.getInstance().getApi().getRechargeReportResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), getpassword(), ClsCommon.electricalServiceTypeID, reportFromDate, reportToDate, "All", "0").enqueue(new Callback<RechargeReportObject>() {
                            @Override
                            public void onResponse(Call<RechargeReportObject> call, Response<RechargeReportObject> response) {
                                RechargeReportObject rechargeReportObject = response.body();
                                if (rechargeReportObject != null) {
                                    successFlag = rechargeReportObject.getSuccess();
                                    dataList = rechargeReportObject.getData();
                                } else {
                                    successFlag = 0;
                                }
                                try {
                                    if (successFlag == 1) {
                                        // The report rows travel as a Serializable under key
                                        // Jsonarray, inside a Bundle stored as the BUNDLE extra,
                                        // with an empty PageTitle.
                                        Intent ik = new Intent(ElectricalBillActivity.this, RechargeReportListActivity.class);
                                        ik.putExtra("PageTitle", "");
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("Jsonarray", dataList);
                                        ik.putExtra("BUNDLE", bundle);
                                        startActivity(ik);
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
                                Toast.makeText(ElectricalBillActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    img_ministatment.setEnabled(true);
                    Toast.makeText(ElectricalBillActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        spinnerCircle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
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
            public void afterTextChanged(Editable s) {
                // Runs after every edit but acts only when the field holds exactly four
                // characters. If the trimmed text equals the stored SMS PIN, it hides the
                // keyboard, validates and opens the confirmation screen without a button press. A
                // wrong four-character PIN only has its error cleared here.
                if (txt_pin.getText().length() == 4) {
                    txt_pin.setError(null);
                    if (txt_pin.getText().toString().trim().equals(getSMSPWD())) {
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
     * Formats the current time twice, once from Calendar and once from a new Date. Both results go
     * through ChangeDateFormat, so reportFromDate and reportToDate both hold today's date in
     * MM/dd/yyyy.
     */
    public void setData() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
        Calendar cal = Calendar.getInstance();
        String firstDate = dateFormat.format(cal.getTime());
        String secondDate = dateFormat.format(new Date());
        reportFromDate = ChangeDateFormat(firstDate);
        reportToDate = ChangeDateFormat(secondDate);
    }

    /**
     * Parses the text as MM/dd/yyyy and formats it back with the same pattern, so well-formed
     * input comes back unchanged. Lenient parsing rolls out-of-range parts forward: month 13
     * becomes January of the following year. Text that cannot be parsed ends in the catch and
     * returns an empty string.
     */
    public String ChangeDateFormat(String Dateobject) {
        String CurrentDate = "";
        try {
            SimpleDateFormat inFormat = new SimpleDateFormat("MM/dd/yyyy");
            Date date = inFormat.parse(Dateobject);
            SimpleDateFormat outFormat = new SimpleDateFormat("MM/dd/yyyy");
            CurrentDate = outFormat.format(date);
            return CurrentDate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return CurrentDate;
    }

    /**
     * Hides the soft keyboard using the window token of the focused view. When no view has focus,
     * nothing happens.
     */
    public void hideKeypad() {
        try {
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs the layout's toolbar as the action bar with an up arrow, which
     * onOptionsItemSelected turns into a back press.
     */
    public void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        toolbar_title.setText("Light Bill");
    }

    /**
     * Binds the views, sends btnsubmit and img_Circle taps to this activity's onClick, and lays
     * the operator list out horizontally.
     */
    public void initUI() {

        lbl_provider_title = (TextView) findViewById(R.id.lbl_provider_title);
        recycleProviders = (RecyclerView) findViewById(R.id.recycleProviders);
        rgType = (RadioGroup) findViewById(R.id.rgType);
        txt_amt = (EditText) findViewById(R.id.txt_amt);
        txt_customermobileno = (EditText) findViewById(R.id.txt_customermobileno);
        btnsubmit = (Button) findViewById(R.id.btnsubmit);
        spinnerCircle = (Spinner) findViewById(R.id.spinnerCircle);
        img_Circle = (ImageView) findViewById(R.id.img_Circle);
        img_Circle.setOnClickListener(this);
        txt_pin = (EditText) findViewById(R.id.txt_pin);
        rl_smspin = (RelativeLayout) findViewById(R.id.rl_smspin);
        btnsubmit.setOnClickListener(this);
        progress_container = (RelativeLayout) findViewById(R.id.progress_container);
        recycleProviders.setLayoutManager(new LinearLayoutManager(ElectricalBillActivity.this, LinearLayoutManager.HORIZONTAL, false));

        // The SMS PIN row is shown only when the preference is exactly the string true. Any other
        // value, including a missing key (read as an empty string), hides it.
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
        if (v == btnsubmit) {
            if (ValidationControls()) {
                ConfirmAlertDialogBox();
            }
        }
        // The circle icon only opens the spinner's dropdown; the spinner's own selection listener
        // does nothing with the choice.
        if (v == img_Circle) {
            spinnerCircle.performClick();
        }
    }

    // Returns true when all fields are valid; focuses the last field that has an error.
    public boolean ValidationControls() {
        // matches() needs the whole text to be 10 or 11 digits. For example, 9876543210 passes,
        // while 98765 or a number with a leading plus sign fails.
        Pattern CustomerMobileNoPattern = Pattern.compile("\\d{10,11}");
        Matcher CustomerMobileNo = CustomerMobileNoPattern.matcher(txt_customermobileno.getText().toString());
        Pattern pincodePattern = Pattern.compile("\\d{4}");
        pincodePattern.matcher(txt_pin.getText().toString());
        View focusView = null;
        boolean valid = false;
        boolean fieldsValid;

        // An empty PIN gets a required-field error. A non-empty PIN that differs from the stored
        // SMSPWD fails without any error on the field.
        if (isSmsPinReq) {
            if (txt_pin.getText().toString().length() == 0) {
                txt_pin.setError(getString(R.string.error_field_required));
                focusView = txt_pin;
                fieldsValid = false;
            } else if (getSMSPWD().equals(txt_pin.getText().toString().trim())) {
                fieldsValid = true;
            } else {
                fieldsValid = false;
            }
        } else {
            fieldsValid = true;
        }
        if (txt_amt.getText().toString().length() == 0) {
            txt_amt.setError(getString(R.string.error_field_required));
            focusView = txt_amt;
            fieldsValid = false;
        }
        // A missing operator is reported only by a toast, because no input field shows the
        // selection.
        if (SelectedOpratorValue.length() == 0) {
            Toast.makeText(this, "You have to select Operator", Toast.LENGTH_LONG).show();
            fieldsValid = false;
        }

        // The mobile number check runs last and decides the result. valid takes the earlier
        // fieldsValid only when the number is present and well formed, so any failure above or
        // here returns false. focusView is overwritten in the order PIN, amount, number, so the
        // number field gets focus whenever it is also wrong.
        if (txt_customermobileno.getText().toString().length() == 0) {
            txt_customermobileno.setError(getString(R.string.error_field_required));
            focusView = txt_customermobileno;
        } else if (!CustomerMobileNo.matches()) {
            focusView = txt_customermobileno;
            txt_customermobileno.setError("Not valid phone number.");
        } else {
            valid = fieldsValid;
        }
        if (focusView != null)
            focusView.requestFocus();
        return valid;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // 2154 is the request code that ConfirmAlertDialogBox uses. When the confirmation screen
        // returns responce true, the amount, number, PIN and operator selection are cleared and
        // the list is redrawn with no row highlighted. A false or absent flag, or no data, leaves
        // the form unchanged.
        if (requestCode == 2154) {
            if (data != null) {
                boolean isRecharged = data.getBooleanExtra("responce", false);
                if (isRecharged) {
                    txt_amt.setText("");
                    txt_customermobileno.setText("");
                    txt_pin.setText("");
                    SelectedOpratorValue = "";
                    adapter.notifyDataSetChanged();
                }
            }

        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow set in initToolbar arrives here as android.R.id.home and acts like the
            // back key.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, which counts as offline. A
     * network that is still connecting counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }


    /**
     * This and the getters below each read one key from the private User_Detail preferences,
     * returning an empty string when the key is absent. They read it again on every call instead
     * of caching it.
     */
    public String getMemberTypeID() {
        SharedPreferences pref_UserData = this.getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        String Membertype = "";
        if (pref_UserData.contains("MEMBERTYPE")) {
            Membertype = pref_UserData.getString("MEMBERTYPE", "");
        }
        return Membertype;
    }

    public String getMemberID() {
        SharedPreferences pref_UserData = this.getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        String Memberid = "";
        if (pref_UserData.contains("MEMBERID")) {
            Memberid = pref_UserData.getString("MEMBERID", "");
        }
        return Memberid;
    }

    public String getpassword() {
        SharedPreferences pref_UserData = this.getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        String Pwd = "";
        if (pref_UserData.contains("PASSWORD")) {
            Pwd = pref_UserData.getString("PASSWORD", "");
        }
        return Pwd;
    }

    /**
     * Shows operators as tappable rows. The highlight follows the activity's SelectedOpratorValue,
     * not any state kept in the adapter.
     */
    public class OpratorListAdapter extends RecyclerView.Adapter<OpratorListAdapter.MyViewHolder> {

        private ArrayList<SubServiceData> mArrayList;
        /**
         * lastPosition starts at -1 and nothing in the adapter changes it.
         */
        private int lastPosition = -1;

        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public ImageView img_oprator_value;
            public RelativeLayout rl_size_bg;
            public TextView lbl_operator_title;

            public MyViewHolder(View view) {
                super(view);
                img_oprator_value = (ImageView) view.findViewById(R.id.img_oprator_value);
                rl_size_bg = (RelativeLayout) view.findViewById(R.id.rl_size_bg);
                lbl_operator_title = (TextView) view.findViewById(R.id.lbl_operator_title);
                rl_size_bg.setOnClickListener(this);
            }


            @Override
            public void onClick(View view) {
                if (view == rl_size_bg) {
                    // mutate() gives this row's background its own drawable state, so recoloring
                    // it does not recolor other rows that share the same background resource.
                    GradientDrawable selectbg = (GradientDrawable) view.getBackground().mutate();
                    selectbg.setColor(getResources().getColor(R.color.cardview_light_background));
                    selectbg.setStroke(3, getResources().getColor(R.color.cardview_light_background));
                    // A tap stores the row's SubServiceID and name in the activity, then
                    // notifyDataSetChanged rebinds every row. The previously highlighted row loses
                    // its color, and the tapped row gets the selected color in onBindViewHolder.
                    SelectedOpratorValue = String.valueOf(mArrayList.get(getAdapterPosition()).getSubServiceID());
                    SelectedOpratorName = mArrayList.get(getAdapterPosition()).getSubServiceName();
                    OpratorListAdapter.this.notifyDataSetChanged();
                }
            }
        }

        public OpratorListAdapter(ArrayList<SubServiceData> mArrayList) {
            this.mArrayList = mArrayList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shoes_size_item, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // IDs are compared as strings, so SubServiceID 30 matches a stored selection of 30.
            // Binding the selected row also refreshes SelectedOpratorName from the list. Each row
            // gets both a fill and a stroke on every bind, because recycled holders keep the
            // colors of the row they showed before.
            if (SelectedOpratorValue.equals(String.valueOf(mArrayList.get(position).getSubServiceID()))) {
                GradientDrawable selectbg = (GradientDrawable) holder.rl_size_bg.getBackground().mutate();
                selectbg.setColor(getResources().getColor(R.color.colorAccent));
                selectbg.setStroke(3, getResources().getColor(R.color.colorAccent));
                SelectedOpratorName = mArrayList.get(position).getSubServiceName();
            } else if (!SelectedOpratorValue.equals(String.valueOf(mArrayList.get(position).getSubServiceID()))) {
                GradientDrawable selectnotbg = (GradientDrawable) holder.rl_size_bg.getBackground().mutate();
                selectnotbg.setColor(getResources().getColor(R.color.colorPrimary));
                selectnotbg.setStroke(3, getResources().getColor(R.color.colorPrimary));
            }
            holder.lbl_operator_title.setText("" + mArrayList.get(position).getSubServiceName());

            // Only SubServiceID 30 gets the totrant mipmap icon. Every other operator gets the
            // noimg icon.
            if (mArrayList.get(position).getSubServiceID() == 30) {
                LoadImage("totrant", holder.img_oprator_value);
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
     * Looks up a mipmap resource by name and loads it into the view with Glide. An unknown name
     * makes getIdentifier return 0, and any exception is printed, not thrown.
     */
    public void LoadImage(String imgName, ImageView imageView) {
        try {
            int id = getResources().getIdentifier(imgName, "mipmap", getPackageName());

            Glide.with(this).load(id).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the stored SMS PIN, which both ValidationControls and the PIN field watcher compare
     * against the trimmed field text.
     */
    public String getSMSPWD() {
        SharedPreferences pref_UserData = this.getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        String Pwd = "";
        if (pref_UserData.contains("SMSPWD")) {
            Pwd = pref_UserData.getString("SMSPWD", "");
        }
        return Pwd;
    }

    public String getMobileno() {
        SharedPreferences pref_UserData = this.getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        String mobileNo = "";
        if (pref_UserData.contains("MOBNO")) {
            mobileNo = pref_UserData.getString("MOBNO", "");
        }
        return mobileNo;
    }

    /**
     * Returns the raw SMSPINREQ string. initUI treats only the exact value true as requiring a
     * PIN.
     */
    public String getSMSPinReq() {

        SharedPreferences pref_UserData = this.getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        String smsPinReq = "";
        if (pref_UserData.contains("SMSPINREQ")) {
            smsPinReq = pref_UserData.getString("SMSPINREQ", "");
        }
        return smsPinReq;
    }

    /**
     * Requests the operator list for the electrical service type. On success value 1 the list goes
     * into a fresh adapter. Otherwise the reply's error code is shown in a dialog with the success
     * value as its code, so a reply with success 0 lets OK clear the form.
     */
    public void callOpertaor() {
        try {
            // Hidden so that no payment can start before the operator request completes. The
            // response and failure callbacks, and the offline branch, show it again.
            btnsubmit.setVisibility(View.GONE);
            if (isOnline()) {
                try {
                    APIClient.getInstance().getApi().getSubServiceResponse(ClsCommon.SecurityParam, ClsCommon.electricalServiceTypeID).enqueue(new Callback<SubServiceObject>() {
                        @Override
                        public void onResponse(Call<SubServiceObject> call, Response<SubServiceObject> response) {

                            SubServiceObject subServiceObject = response.body();
                            if (subServiceObject != null) {
                                successFlag = subServiceObject.getSuccess();
                                subDataList = subServiceObject.getData();
                            }
                            try {
                                if (successFlag == 1) {
                                    setOpratorList(subDataList);
                                } else {
                                    AlertDialog(subServiceObject.getError_code(), String.valueOf(subServiceObject.getSuccess()));

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // btnsubmit is shown again after any reply, whether or not it carried
                            // an operator list.
                            btnsubmit.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFailure(Call<SubServiceObject> call, Throwable t) {
                            Log.d("Splashscreen", "onFail: " + t.getMessage());
                            btnsubmit.setVisibility(View.VISIBLE);
                            Toast.makeText(ElectricalBillActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                btnsubmit.setVisibility(View.VISIBLE);
                Toast.makeText(this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a new adapter over the given list and replaces any earlier one.
     * onActivityResult and AlertDialog redraw the list through this adapter field.
     */
    public void setOpratorList(ArrayList<SubServiceData> subDataList) {
        adapter = new OpratorListAdapter(subDataList);
        recycleProviders.setAdapter(adapter);
    }

    /**
     * Shows msg with a single OK button. code is compared as text: when it is 0, OK clears the
     * amount, the customer number and the operator selection, and redraws the list if an adapter
     * exists. Any other code only closes the dialog.
     */
    public void AlertDialog(String msg, final String code) {
        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(getResources().getString(R.string.app_name));
            dialog.setMessage(msg);
            dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (code.equals("0")) {
                        txt_amt.setText("");
                        txt_customermobileno.setText("");
                        SelectedOpratorValue = "";
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ConfirmAlertDialogBox() {
        // The extra keys "amt", "operator", "SubServiceId" and "mobilenumber" must match what
        // ElectricalRechargeDialogActivity reads. The amount and number are trimmed before sending.
        Intent intent = new Intent(ElectricalBillActivity.this, ElectricalRechargeDialogActivity.class);

        intent.putExtra("amt", txt_amt.getText().toString().trim());
        intent.putExtra("operator", SelectedOpratorName);
        intent.putExtra("SubServiceId", SelectedOpratorValue);
        intent.putExtra("mobilenumber", txt_customermobileno.getText().toString().trim());
        // Request code 2154 ties the result back to onActivityResult, which clears the form when
        // the payment succeeds.
        ElectricalBillActivity.this.startActivityForResult(intent, 2154);

    }


}
