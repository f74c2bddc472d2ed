/*
 * Runs the gas bill payment screen: it fetches the gas providers from the sub-service API into a
 * horizontal list, lets the user tap one and enter an amount, a customer mobile number and, when
 * the stored flag asks for it, a 4-digit SMS PIN, then passes these to
 * GasBillRechargeDialogActivity and clears the form if that screen reports success. The chosen
 * provider lives in SelectedOpratorValue and SelectedOpratorName, which the activity and the
 * adapter's view holders both read and write; the adapter repaints every tile from that value. A
 * separate icon fetches today's gas transactions and opens them in RechargeReportListActivity.
 * Member details and flags are read afresh from the "User_Detail" shared preferences on each call.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so initUI can register the activity itself for both the submit
 * button and the circle image; onClick tells them apart by comparing view references.
 */
public class GASBillActivity extends AppCompatActivity implements View.OnClickListener {
    TextView lbl_provider_title;
    RecyclerView recycleProviders;
    RadioButton rbtscheme;
    RadioGroup rgType;
    EditText txt_amt, txt_customermobileno, txt_pin;
    Spinner spinnerCircle;
    ImageView img_Circle;
    Button btnsubmit;
    RelativeLayout rl_smspin, progress_container;
    /**
     * Null until the provider list has loaded; AlertDialog checks for this before notifying it.
     */
    OpratorListAdapter adapter;
    /**
     * SelectedOpratorValue holds the chosen SubServiceID as a string, and empty means nothing is
     * chosen, which ValidationControls rejects; SelectedOpratorName is filled from the same row by
     * a tile tap or when the selected row is bound.
     */
    String SelectedOpratorName = "", SelectedOpratorValue = "";
    /**
     * Written by both API callbacks, with 1 meaning success; the report callback sets it to 0 on a
     * null body, while the provider callback leaves the earlier value in place.
     */
    int successFlag;
    ArrayList<SubServiceData> subDataList;
    ArrayList<RechargeReportData> dataList;
    ArrayList<SubServiceData> CircleJsonArray;
    ImageView img_ministatment;
    /**
     * Set once in initUI, true only when the stored SMSPINREQ string is exactly "true".
     */
    boolean isSmsPinReq = false;
    /**
     * Filled by setData in MM/dd/yyyy form and sent as the report range by the mini-statement
     * icon.
     */
    String reportFromDate, reportToDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gasbill);
        RelativeLayout adContainer = findViewById(R.id.native_banner_ad_container1);
        FBAdService fb_callAd = new FBAdService();
        // Fills the top container with a native banner ad.
        fb_callAd.nativeBannerAds(GASBillActivity.this, adContainer);
        // Pans the window instead of resizing it when the keyboard opens, so the form layout keeps
        // its size.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // initUI must run first: callOpertaor hides btnsubmit and the listeners set below use
        // spinnerCircle and txt_pin, and all of these are looked up there.
        initUI();
        initToolbar();
        // Only starts the request and returns; the provider list appears later, when the callback
        // arrives.
        callOpertaor();
        initToolbar();
        // Must be set before the first tap on the report icon, since the request sends
        // reportFromDate and reportToDate.
        setData();
        img_ministatment = findViewById(R.id.img_ministatment);
        img_ministatment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled so repeated taps do not start several requests; it is turned back on in
                // onResponse, in onFailure and in the offline branch.
                img_ministatment.setEnabled(false);
                if (isOnline()) {
                    try {
                        // Sends the member type, ID and password from preferences with the gas
                        // service type and today's from and to dates; "All" and "0" are passed as
                        // they stand.
                        APIClient.getInstance().getApi().getRechargeReportResponse(ClsCommon.SecurityParam,
                                getMemberTypeID(), getMemberID(), getpassword(), ClsCommon.GASServiceTypeID,
                                reportFromDate, reportToDate,
                                "All", "0").enqueue(new Callback<RechargeReportObject>() {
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

                                    // Only a success flag of 1 opens the list; any other result
                                    // shows nothing and just re-enables the icon.
                                    if (successFlag == 1) {
                                        Intent i = new Intent(GASBillActivity.this, RechargeReportListActivity.class);
                                        i.putExtra("PageTitle", "");
                                        Bundle args = new Bundle();
                                        // The list travels as a Serializable inside a Bundle
                                        // stored under "BUNDLE", so these key names must match the
                                        // ones RechargeReportListActivity reads.
                                        args.putSerializable("Jsonarray", dataList);
                                        i.putExtra("BUNDLE", args);
                                        startActivity(i);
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
                                Toast.makeText(GASBillActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    img_ministatment.setEnabled(true);
                    Toast.makeText(GASBillActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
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
            public void afterTextChanged(Editable s) {
                // Auto-submits once four characters are typed and they match the stored SMS
                // password, so no button press is needed. A wrong 4-digit PIN does nothing here,
                // and clearing the field from code (as onActivityResult does) gives length 0 and
                // also does nothing.
                if (txt_pin.getText().length() == 4) {
                    // Removes any "required" error that ValidationControls put on the field
                    // earlier.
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
     * Both dates come from the current time and are formatted with the same pattern, so from and
     * to are the same string and the report covers only today.
     */
    public void setData() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
        Date date = Calendar.getInstance().getTime();
        String firstDate = sdf.format(date);
        Date today = new Date();
        String secondDate = sdf.format(today);
        reportFromDate = ChangeDateFormat(firstDate);
        reportToDate = ChangeDateFormat(secondDate);
    }

    /**
     * Parses and re-formats with the same MM/dd/yyyy pattern, so valid input comes back
     * normalised; for example a one-digit month or day comes back zero-padded to two digits. If
     * parsing fails, the trace is printed and "" is returned.
     */
    public String ChangeDateFormat(String getDate) {
        try {
            String DATE_FORMAT = "MM/dd/yyyy";
            String CORRECT_FORMAT = "MM/dd/yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
            Date date = sdf.parse(getDate);
            sdf = new SimpleDateFormat(CORRECT_FORMAT);
            String formattedDate = sdf.format(date);
            return formattedDate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Closes the keyboard using the window token of whichever view has focus; if no view has focus
     * it does nothing.
     */
    public void hideKeypad() {
        try {
            View view = getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the layout toolbar the action bar and shows the up arrow, which onOptionsItemSelected
     * handles as android.R.id.home by calling onBackPressed. The title goes on the toolbar's own
     * TextView, not the action bar title.
     */
    public void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        mTitle.setText("GAS Bill");
    }

    public void initUI() {
        lbl_provider_title = findViewById(R.id.lbl_provider_title);
        recycleProviders = findViewById(R.id.recycleProviders);
        rgType = findViewById(R.id.rgType);
        txt_amt = findViewById(R.id.txt_amt);
        txt_customermobileno = findViewById(R.id.txt_customermobileno);
        btnsubmit = findViewById(R.id.btnsubmit);
        spinnerCircle = findViewById(R.id.spinnerCircle);
        img_Circle = findViewById(R.id.img_Circle);
        img_Circle.setOnClickListener(this);
        txt_pin = findViewById(R.id.txt_pin);
        rl_smspin = findViewById(R.id.rl_smspin);
        btnsubmit.setOnClickListener(this);
        progress_container = findViewById(R.id.progress_container);
        // Lays out the provider tiles in a single horizontal row.
        recycleProviders.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // A missing SMSPINREQ key reads as "", so the PIN row stays hidden unless the stored value
        // is exactly "true".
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
        // The two checks are independent, but a view can equal at most one of the two fields, so
        // only one branch runs per click.
        if (v == btnsubmit) {
            if (ValidationControls()) {
                ConfirmAlertDialogBox();
            }
        }
        if (v == img_Circle) {
            // Tapping the image opens the spinner's dropdown as if the spinner itself had been
            // tapped.
            spinnerCircle.performClick();
        }
    }

    /**
     * Checks every field without stopping at the first failure, so all field errors show at once.
     * focusView ends on the last failing field in the order PIN, amount, mobile, so a bad mobile
     * number takes focus even when the amount is also empty.
     */
    public boolean ValidationControls() {
        boolean isvalid = true;
        View focusView = null;
        // matches() must consume the whole text, so "9876543210" (10 digits) passes, while 9
        // digits or a leading "+" fails.
        Pattern mobilePattern = Pattern.compile("\\d{10,11}");
        Matcher phone = mobilePattern.matcher(txt_customermobileno.getText().toString());
        // pin is built but not read below; the PIN is compared with the stored password instead.
        Pattern pinPattern = Pattern.compile("\\d{4}");
        Matcher pin = pinPattern.matcher(txt_pin.getText().toString());
        if (isSmsPinReq) {
            if (txt_pin.getText().toString().length() == 0) {
                txt_pin.setError(getString(R.string.error_field_required));

                isvalid = false;
                focusView = txt_pin;
            } else {
                // A mismatched PIN fails validation silently: no error text is set and focus does
                // not move.
                if (!(getSMSPWD().equals(txt_pin.getText().toString().trim()))) {
                    isvalid = false;
                }
            }
        }
        // Only checks that the amount is not empty; its value is passed on as text.
        if (txt_amt.getText().toString().length() == 0) {
            txt_amt.setError(getString(R.string.error_field_required));
            isvalid = false;
            focusView = txt_amt;
        }
        // A missing provider gives a toast only, as there is no field to attach an error to or
        // focus.
        if (SelectedOpratorValue.length() == 0) {
            isvalid = false;
            Toast.makeText(GASBillActivity.this, "You have to select Operator", Toast.LENGTH_LONG).show();
        }
        if (txt_customermobileno.getText().toString().length() == 0) {
            txt_customermobileno.setError(getString(R.string.error_field_required));
            isvalid = false;
            focusView = txt_customermobileno;
        } else if (!phone.matches()) {
            txt_customermobileno.setError("Not valid phone number.");
            isvalid = false;
            focusView = txt_customermobileno;

        }

        // Moves the cursor to the failing field so the user sees which error to fix.
        if (focusView != null) focusView.requestFocus();
        return isvalid;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 2154 is the request code used in ConfirmAlertDialogBox. A true "responce" extra means
        // the payment went through, so the form and provider choice are cleared. adapter is not
        // null here, because starting that screen needs a tapped provider tile, which exists only
        // after the list has loaded.
        if (requestCode == 2154) {
            if (null != data) {
                boolean iSPaymentUpdated = data.getBooleanExtra("responce", false);
                if (iSPaymentUpdated == true) {
                    txt_amt.setText("");
                    txt_customermobileno.setText("");
                    txt_pin.setText("");
                    SelectedOpratorValue = "";
                    // Rebinding repaints every tile, and because SelectedOpratorValue is now
                    // empty, none of them stays highlighted.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Each call builds a fresh adapter over the given list and attaches it to the RecyclerView.
     */
    public void setOpratorList(ArrayList<SubServiceData> jsonarray) {
        adapter = new OpratorListAdapter(jsonarray);
        recycleProviders.setAdapter(adapter);
    }

    public void LoadImage(String imageName, ImageView imgLoading) {
        try {
            // Resolves the drawable by name from this package's mipmap resources, so imageName
            // must match a mipmap file name.
            int resId = getResources().getIdentifier(imageName, "mipmap", getPackageName());
            Glide.with(this).load(resId).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgLoading);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the other preference getters below, this reads one key from "User_Detail" and returns
     * "" when the key is absent. An empty password can never match a 4-character PIN in
     * afterTextChanged.
     */
    public String getSMSPWD() {
        SharedPreferences spf = getSharedPreferences("User_Detail", MODE_PRIVATE);
        String smsPwd = "";
        if (spf.contains("SMSPWD")) {
            smsPwd = spf.getString("SMSPWD", "");
        }
        return smsPwd;
    }

    public String getMobileno() {
        SharedPreferences spf = getSharedPreferences("User_Detail", MODE_PRIVATE);
        String mobileNo = "";
        if (spf.contains("MOBNO")) {
            mobileNo = spf.getString("MOBNO", "");
        }
        return mobileNo;
    }

    public String getSMSPinReq() {
        SharedPreferences spf = getSharedPreferences("User_Detail", MODE_PRIVATE);
        String smsPinReq = "";
        if (spf.contains("SMSPINREQ")) {
            smsPinReq = spf.getString("SMSPINREQ", "");
        }
        return smsPinReq;
    }

    /**
     * Hides the submit button until the provider request finishes, so nothing can be submitted
     * before the list exists; the button is shown again on response, on failure and when offline.
     */
    public void callOpertaor() {
        try {
            btnsubmit.setVisibility(View.GONE);
            if (isOnline()) {
                try {
                    APIClient.getInstance().getApi().getSubServiceResponse(ClsCommon.SecurityParam, ClsCommon.GASServiceTypeID).enqueue(new Callback<SubServiceObject>() {
                        @Override
                        public void onResponse(Call<SubServiceObject> call, Response<SubServiceObject> response) {
                            SubServiceObject subServiceObject = response.body();
                            if (subServiceObject != null) {
                                successFlag = subServiceObject.getSuccess();
                                subDataList = subServiceObject.getData();
                            }
                            try {
                                // A flag of 1 fills the list. Anything else shows the response's
                                // error_code as the message, with its success value as the dialog
                                // code.
                                if (successFlag == 1) {
                                    setOpratorList(subDataList);
                                } else {
                                    AlertDialog(subServiceObject.getError_code(), String.valueOf(subServiceObject.getSuccess()));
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
                            Toast.makeText(GASBillActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                btnsubmit.setVisibility(View.VISIBLE);
                Toast.makeText(GASBillActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a dialog titled with the app name. When code is "0", pressing OK also clears the
     * amount, the mobile number and the provider choice, and redraws the tiles; the PIN field is
     * left as it is.
     */
    public void AlertDialog(String msg, final String code) {
        try {
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage(msg);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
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
     * Passes the trimmed amount and mobile number as text, together with the chosen provider name
     * and SubServiceID. The result comes back to onActivityResult under request code 2154.
     */
    public void ConfirmAlertDialogBox() {
        Intent i = new Intent(GASBillActivity.this, GasBillRechargeDialogActivity.class);
        i.putExtra("amt", txt_amt.getText().toString().trim());
        i.putExtra("operator", SelectedOpratorName);
        i.putExtra("SubServiceId", SelectedOpratorValue);
        i.putExtra("mobilenumber", txt_customermobileno.getText().toString().trim());
        startActivityForResult(i, 2154);
    }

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
     * A network that is still connecting counts as online, so a request sent then can still end in
     * onFailure.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public String getMemberTypeID() {
        SharedPreferences spf = getSharedPreferences("User_Detail", MODE_PRIVATE);
        String memberType = "";
        if (spf.contains("MEMBERTYPE")) {
            memberType = spf.getString("MEMBERTYPE", "");
        }
        return memberType;
    }

    public String getMemberID() {
        SharedPreferences spf = getSharedPreferences("User_Detail", MODE_PRIVATE);
        String memberId = "";
        if (spf.contains("MEMBERID")) {
            memberId = spf.getString("MEMBERID", "");
        }
        return memberId;
    }

    public String getpassword() {
        SharedPreferences spf = getSharedPreferences("User_Detail", MODE_PRIVATE);
        String password = "";
        if (spf.contains("PASSWORD")) {
            password = spf.getString("PASSWORD", "");
        }
        return password;
    }

    /**
     * Declared as an inner class so it can read and write the activity's selection fields and call
     * LoadImage and getResources.
     */
    public class OpratorListAdapter extends RecyclerView.Adapter<OpratorListAdapter.MyViewHolder> {
        private int lastPosition = -1;
        private ArrayList<SubServiceData> mArrayList;

        public OpratorListAdapter(ArrayList<SubServiceData> mArrayList) {
            this.mArrayList = mArrayList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            View view = layoutInflater.inflate(R.layout.shoes_size_item1, viewGroup, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int i) {
            holder.lbl_operator_title.setText("" + mArrayList.get(i).getSubServiceName());
            // The tile whose SubServiceID equals the selected value, compared as strings (for
            // example 35 becomes "35"), is painted colorAccent and every other tile colorPrimary.
            // mutate() gives each tile its own background copy, so recoloring one does not recolor
            // others that share the same drawable.
            if (SelectedOpratorValue.equals(String.valueOf(mArrayList.get(i).getSubServiceID()))) {
                GradientDrawable drawable = (GradientDrawable) holder.rl_size_bg.getBackground().mutate();
                drawable.setColor(getResources().getColor(R.color.colorAccent));
                drawable.setStroke(3, getResources().getColor(R.color.colorAccent)); // size, color
                // Keeps the name in step with the selected value whenever that row is bound.
                SelectedOpratorName = mArrayList.get(i).getSubServiceName();
            } else if (!SelectedOpratorValue.equals(String.valueOf(mArrayList.get(i).getSubServiceID()))) {
                GradientDrawable drawable = (GradientDrawable) holder.rl_size_bg.getBackground().mutate();
                drawable.setColor(getResources().getColor(R.color.colorPrimary));
                drawable.setStroke(3, getResources().getColor(R.color.colorPrimary)); // size, color
            }
            // SubServiceID 35 gets the "gugas" image and every other ID gets "noimg".
            if (mArrayList.get(i).getSubServiceID() == 35) {
                LoadImage("gugas", holder.img_oprator_value);
            } else
                LoadImage("noimg", holder.img_oprator_value);
        }

        @Override
        public int getItemCount() {
            return mArrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public RelativeLayout rl_size_bg;
            public TextView lbl_operator_title;
            public ImageView img_oprator_value;

            public MyViewHolder(View view) {
                super(view);
                img_oprator_value = view.findViewById(R.id.img_oprator_value);
                rl_size_bg = view.findViewById(R.id.rl_size_bg);
                lbl_operator_title = view.findViewById(R.id.lbl_operator_title);
                // Only the tile background reacts to taps, so taps on other parts of the row are
                // not handled here.
                rl_size_bg.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (v == rl_size_bg) {
                    // Paints the tapped tile light at once; notifyDataSetChanged below then
                    // rebinds all rows, and onBindViewHolder repaints this tile with colorAccent
                    // because it now matches the selection.
                    GradientDrawable drawable = (GradientDrawable) v.getBackground().mutate();
                    drawable.setColor(getResources().getColor(R.color.cardview_light_background));
                    drawable.setStroke(3, getResources().getColor(R.color.cardview_light_background)); // size, color
                    // Reads the row by its current adapter position, so the stored ID and name
                    // always come from the same row.
                    SelectedOpratorValue = String.valueOf(mArrayList.get(getAdapterPosition()).getSubServiceID());
                    SelectedOpratorName = mArrayList.get(getAdapterPosition()).getSubServiceName();
                    notifyDataSetChanged();
                }
            }
        }
    }
}
