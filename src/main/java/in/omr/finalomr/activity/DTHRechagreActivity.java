/*
 * Runs a DTH recharge screen. On start it requests the sub-services for the DTH service type and
 * shows them as tappable tiles in a horizontal RecyclerView. Tapping a tile stores the operator ID
 * and name in SelectedOpratorValue and SelectedOpratorName, which validation, the Info request and
 * the hand-off to DTHRechargeDialogActivity all read. The Info button verifies the customer number
 * and shows the returned account details in a dialog, and the statement icon fetches today's
 * recharge report and opens it in a list screen. Credentials come from the "User_Detail"
 * preferences on every call, and the response callbacks share successFlag.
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
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import in.omr.finalomr.FBAdService;
import in.omr.finalomr.R;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.pojo.DTHVerificationObject;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listens for its own button clicks and for CompoundButton checks; every network result arrives
 * through Retrofit callbacks that update the fields below.
 */
public class DTHRechagreActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    RecyclerView recycleProviders;
    TextView lbl_provider_title;

    /**
     * Assigned only by setOpratorList(ArrayList) once the operator request succeeds; the reset
     * paths in AlertDialog and onActivityResult call notifyDataSetChanged on it.
     */
    OpratorListAdapter adapter;
    RadioGroup rgType;
    EditText txt_amt, txt_customermobileno;
    Button btnsubmit, btn_plans;
    /**
     * Sent unchanged as the "type" extra to the confirmation screen.
     */
    String RequestName = "DRCH";

    /**
     * Empty string means no operator is chosen; the value holds the chosen sub-service ID as text,
     * and the adapter compares it with each row's ID to decide which tile to highlight.
     */
    String SelectedOpratorName = "";
    String SelectedOpratorValue = "";

    /**
     * Starts empty and is only read, by setOpratorList(JSONArray) when a checkbox changes.
     */
    JSONArray allOperatorsJsonArray = new JSONArray();
    ImageView img_morecontact;

    RelativeLayout progress_container;
    /**
     * Set once in initUI from the "SMSPINREQ" preference; it decides whether ValidationControls
     * checks the PIN field.
     */
    boolean isSmsPinReq = false;
    EditText txt_pin;
    ImageView img_ministatment;
    /**
     * Holds "0" or "1" as set by onCheckedChanged, and is forwarded as the "strExp" extra.
     */
    String strExp = "0";

    ArrayList<RechargeReportData> dataList;
    ArrayList<SubServiceData> subDataList;

    /**
     * Filled by setData before any report request can be made; both hold the same day.
     */
    String reportFromDate, reportToDate;
    /**
     * Written by both the report and the operator callbacks. The report callback resets it to 0 on
     * an empty body, but the operator callback leaves the earlier value in place when its body is
     * null.
     */
    int successFlag;

    /**
     * False whenever the verification body is null, so a true value also means the response object
     * can be read.
     */
    boolean infoStatus;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dthrecharge_frgament_layout);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.native_banner_ad_container1);

        // Loads a native banner ad into the container declared in the layout.
        FBAdService adService=new FBAdService();
        adService.nativeBannerAds(this,layout);
        // Pan mode shifts the window so the focused field stays above the keyboard instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // initUI has to run first because callOpertaor hides and shows btnsubmit, and setData must
        // run before the statement icon can send the report dates.
        initUI();
        initToolbar();
        callOpertaor();
        setData();

        img_ministatment = (ImageView) findViewById(R.id.img_ministatment);
        img_ministatment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled to block repeat taps while a request is pending; each branch below,
                // success or failure, enables it again.
                img_ministatment.setEnabled(false);
                if (isOnline() == true) {
                    try {
                        // Asks for the DTH report from reportFromDate to reportToDate, which are
                        // both today, with the fixed filters "All" and "0".
                        APIClient.getInstance().getApi().getRechargeReportResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), getpassword(), ClsCommon.DTHServiceTypeID
                                , reportFromDate, reportToDate, "All", "0").enqueue(new Callback<RechargeReportObject>() {
                            @Override
                            public void onResponse(Call<RechargeReportObject> call, Response<RechargeReportObject> response) {

                                RechargeReportObject rechargeReportObject = response.body();

                                // A null body, such as from a non-2xx response, counts as failure,
                                // so the list screen is not opened.
                                if (rechargeReportObject != null) {
                                    successFlag = rechargeReportObject.getSuccess();
                                    dataList = rechargeReportObject.getData();
                                } else {
                                    successFlag = 0;
                                }
                                try {
                                    if (successFlag == 1) {
                                        // The report list goes to RechargeReportListActivity as a
                                        // Serializable inside a bundle stored under "BUNDLE", with
                                        // the key "Jsonarray".
                                        Intent intent = new Intent(DTHRechagreActivity.this, RechargeReportListActivity.class);
                                        intent.putExtra("PageTitle", "");
                                        Bundle args = new Bundle();
                                        args.putSerializable("Jsonarray", dataList);
                                        intent.putExtra("BUNDLE", args);
                                        startActivity(intent);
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
                                Log.d("DTHRechagreActivity", "onFail: " + t.getMessage());
                                img_ministatment.setEnabled(true);
                                Toast.makeText(DTHRechagreActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    img_ministatment.setEnabled(true);
                    Toast.makeText(DTHRechagreActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Submits automatically when the PIN is typed. With a stored PIN of 1234, typing 123 does
        // nothing, and the fourth digit triggers hideKeypad, validation and the confirmation
        // screen. A wrong four-digit PIN does nothing and shows no error.
        txt_pin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (txt_pin.getText().length() == 4) {
                    txt_pin.setError(null);
                    if (txt_pin.getText().toString().trim().equals(getSMSPWD()) == true) {
                        hideKeypad();
                        if (ValidationControls() == true) {
                            ConfirmAlertDialogBox();
                        }
                    }
                }
            }
        });
    }

    /**
     * Both strings are formatted from the current time, so the report range starts and ends on
     * today; the English locale keeps the digits Western whatever the device language.
     */
    public void setData() {
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
        Calendar c = Calendar.getInstance();
        String first_date = df.format(c.getTime());
        String second_date = df.format(new java.util.Date());
        reportFromDate = ChangeDateFormat(first_date);
        reportToDate = ChangeDateFormat(second_date);
    }

    /**
     * Parses the text and formats it again with the same month/day/year pattern, which only pads
     * values, so a month written as 3 comes back as 03. If parsing fails it returns an empty
     * string. These formatters use the default locale.
     */
    public String ChangeDateFormat(String strDate) {
        String outDate = "";
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
            SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy");
            Date date = inputFormat.parse(strDate);
            outDate = outputFormat.format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return outDate;
    }

    /**
     * Does nothing when no view has focus, because the keyboard is hidden through the focused
     * view's window token.
     */
    public void hideKeypad() {
        try {
            View v = this.getCurrentFocus();
            if (v != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Needs a toolbar containing toolbar_title in the layout; the up arrow it enables is handled
     * in onOptionsItemSelected.
     */
    public void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        toolbar_title.setText(getResources().getString(R.string.dthrecharge));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow acts like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds the views and click listeners and sets up the horizontal operator strip. The PIN field
     * appears only when the preference is exactly "true", and a missing key gives an empty string,
     * which hides the field.
     */
    public void initUI() {
        lbl_provider_title = (TextView) findViewById(R.id.lbl_provider_title);
        recycleProviders = (RecyclerView) findViewById(R.id.recycleProviders);
        rgType = (RadioGroup) findViewById(R.id.rgType);
        txt_amt = (EditText) findViewById(R.id.txt_amt);
        txt_customermobileno = (EditText) findViewById(R.id.txt_customermobileno);
        btnsubmit = (Button) findViewById(R.id.btnsubmit);
        img_morecontact = (ImageView) findViewById(R.id.img_morecontact_new);
        txt_pin = (EditText) findViewById(R.id.txt_pin);
        img_morecontact.setOnClickListener(this);
        btnsubmit.setOnClickListener(this);
        btn_plans = (Button) findViewById(R.id.btn_plans);
        btn_plans.setOnClickListener(this);
        progress_container = (RelativeLayout) findViewById(R.id.progress_container);

        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        recycleProviders.setLayoutManager(horizontalLayoutManagaer);

        if (getSMSPinReq().equals("true")) {
            txt_pin.setVisibility(View.VISIBLE);
            isSmsPinReq = true;
        } else {
            txt_pin.setVisibility(View.GONE);
            isSmsPinReq = false;
        }

    }

    /**
     * The two ifs are independent checks, one for each button this activity handles as its
     * listener.
     */
    @Override
    public void onClick(View view) {
        if (view == btnsubmit) {
            if (ValidationControls() == true) {
                ConfirmAlertDialogBox();
            }
        }
        if (view == btn_plans) {
            // Only an exactly empty field is rejected, so a number made only of spaces still
            // reaches the verification call.
            if (txt_customermobileno.getText().toString().equals("") == true) {
                Toast.makeText(DTHRechagreActivity.this, "Enter Mobile Number", Toast.LENGTH_SHORT).show();
            } else {
                // The Info request needs an operator ID, so it refuses to run before a tile has
                // been tapped.
                if (SelectedOpratorValue.equals("") == true) {
                    Toast.makeText(DTHRechagreActivity.this, "Select Operator", Toast.LENGTH_SHORT).show();
                } else {
                    dthVerification();
                }
            }
        }
    }

    /**
     * Returns an empty string when the key was never saved; initUI treats that the same as
     * "false".
     */
    public String getSMSPinReq() {
        SharedPreferences prefs_userdata = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (prefs_userdata.contains("SMSPINREQ")) {
            return prefs_userdata.getString("SMSPINREQ", "");
        } else {
            return "";
        }
    }

    /**
     * Keeps rows whose SERVICETYPE matches the DTH service type and whose SERVICEMODE is anything
     * but "1". Rows with modes 1, 2 and 3 keep 2 and 3. The filtered array is only logged, and a
     * non-empty result re-attaches the current adapter. A row missing either key throws, and the
     * catch abandons the whole pass.
     */
    public void setOpratorList(JSONArray json) {
        try {
            JSONArray jsonArray = new JSONArray();
            if (json.length() > 0) {
                // Keep service type 2 operators unless their service mode is 1
                for (int i = 0; i < json.length(); i++) {
                    if (json.getJSONObject(i).getString("SERVICETYPE").equals(ClsCommon.DTHServiceTypeID) == true) {
                        if (json.getJSONObject(i).getString("SERVICEMODE").equals("2") == true) {
                            Log.e("tag", "in service mode 2");
                            jsonArray.put(json.getJSONObject(i));
                        } else if (json.getJSONObject(i).getString("SERVICEMODE").equals("1") == false) {
                            Log.e("tag", "in service mode 1");
                            jsonArray.put(json.getJSONObject(i));
                        }
                    }
                }
                if (jsonArray.length() > 0) {
                    recycleProviders.setAdapter(adapter);
                }
                Log.e("tag", "operator 3 : " + jsonArray.toString());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Checks the PIN, then the amount, the operator and the number. Each failed check clears
     * valid, and a later failure replaces focusView, so focus ends on the last bad field: with
     * both amount and number empty, focus goes to the number. A non-empty PIN that doesn't match
     * fails without showing an error.
     */
    public boolean ValidationControls() {
        boolean valid = false;
        View focusView = null;

        Pattern mobPttren = Pattern.compile("\\d{10,11}");
        Matcher mobMatcher = mobPttren.matcher(txt_customermobileno.getText().toString());

        Pattern pinPattern = Pattern.compile("\\d{4}");
        Matcher pinMatcher = pinPattern.matcher(txt_pin.getText().toString());

        if (isSmsPinReq == true) {
            if (txt_pin.getText().toString().length() == 0) {
                txt_pin.setError(getString(R.string.error_field_required));
                focusView = txt_pin;
                valid = false;
            } else if (getSMSPWD().equals(txt_pin.getText().toString().trim()) == false) {
                valid = false;
            } else {
                valid = true;
            }
        } else {
            // With no PIN required, the result starts true and only the checks below can make it
            // false.
            valid = true;
        }


        // The amount is only checked for being non-empty; its numeric range is not checked here.
        if (txt_amt.getText().toString().length() == 0) {
            txt_amt.setError(getString(R.string.error_field_required));
            focusView = txt_amt;
            valid = false;
        }

        if (SelectedOpratorValue.length() == 0) {
            Toast.makeText(DTHRechagreActivity.this, "You have to select Operator", Toast.LENGTH_LONG).show();
            valid = false;
        }

        if (txt_customermobileno.getText().toString().length() == 0) {
            txt_customermobileno.setError(getString(R.string.error_field_required));
            focusView = txt_customermobileno;
            valid = false;
        }

        if (focusView != null) {
            focusView.requestFocus();
        }
        return valid;
    }

    /**
     * Either state recolors the button's text and runs the operator filter again; only strExp
     * differs, "1" when checked and "0" otherwise.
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
     * Renders one tile per sub-service, and a tap on a tile's background makes that operator the
     * selection.
     */
    public class OpratorListAdapter extends RecyclerView.Adapter<OpratorListAdapter.MyViewHolder> {

        private ArrayList<SubServiceData> mArrayList;

        public OpratorListAdapter(ArrayList<SubServiceData> arrayList) {
            this.mArrayList = arrayList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.shoes_size_item, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            Log.d("tag", "bnid view");

            // mutate() gives this view its own drawable state, so recoloring does not leak into
            // other tiles that share the background. Both branches set a color because holders are
            // recycled, and a reused tile would otherwise keep an old highlight.
            if (SelectedOpratorValue.equals(String.valueOf(mArrayList.get(position).getSubServiceID()))) {
                GradientDrawable bgShape = (GradientDrawable) holder.rl_size_bg.getBackground().mutate();
                bgShape.setColor(getResources().getColor(R.color.colorAccent));
                bgShape.setStroke(3, getResources().getColor(R.color.colorAccent));
            } else {
                GradientDrawable bgShape = (GradientDrawable) holder.rl_size_bg.getBackground().mutate();
                bgShape.setColor(getResources().getColor(R.color.colorPrimary));
                bgShape.setStroke(3, getResources().getColor(R.color.colorPrimary));
            }

            // The concatenation turns the name into text, so a null name shows as "null".
            holder.lbl_operator_title.setText("" + mArrayList.get(position).getSubServiceName());

            // A fixed set of sub-service IDs maps to mipmap names, and any other ID gets "noimg".
            if (mArrayList.get(position).getSubServiceID() == 18) {
                LoadImage("tatasky_dth", holder.img_oprator_value);
            } else if (mArrayList.get(position).getSubServiceID() == 22) {
                LoadImage("videocon", holder.img_oprator_value);
            } else if (mArrayList.get(position).getSubServiceID() == 20) {
                LoadImage("airtel_dth", holder.img_oprator_value);
            } else if (mArrayList.get(position).getSubServiceID() == 3) {
                LoadImage("sun", holder.img_oprator_value);
            } else if (mArrayList.get(position).getSubServiceID() == 19) {
                LoadImage("bigtv", holder.img_oprator_value);
            } else if (mArrayList.get(position).getSubServiceID() == 21) {
                LoadImage("dishtv", holder.img_oprator_value);
            } else {
                LoadImage("noimg", holder.img_oprator_value);
            }
        }

        @Override
        public int getItemCount() {
            return mArrayList.size();
        }

        /**
         * Only a click on rl_size_bg changes the selection; the image and the label have no
         * listeners of their own.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public ImageView img_oprator_value;
            public RelativeLayout rl_size_bg;
            public TextView lbl_operator_title;

            public MyViewHolder(View v) {
                super(v);
                img_oprator_value = (ImageView) v.findViewById(R.id.img_oprator_value);
                rl_size_bg = (RelativeLayout) v.findViewById(R.id.rl_size_bg);
                lbl_operator_title = (TextView) v.findViewById(R.id.lbl_operator_title);
                rl_size_bg.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (v == rl_size_bg) {
                    // The tile is colored at once for feedback. notifyDataSetChanged then rebinds
                    // every row, which takes the highlight off the tile chosen before.
                    GradientDrawable bgShape = (GradientDrawable) v.getBackground().mutate();
                    bgShape.setColor(getResources().getColor(R.color.colorAccent));
                    bgShape.setStroke(3, getResources().getColor(R.color.colorAccent));

                    // getAdapterPosition reads the holder's current position, so the right item is
                    // chosen even after the list has been rebound.
                    SelectedOpratorValue = String.valueOf(mArrayList.get(getAdapterPosition()).getSubServiceID());
                    SelectedOpratorName = mArrayList.get(getAdapterPosition()).getSubServiceName();

                    OpratorListAdapter.this.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Each call makes a new adapter and replaces the old one; the selection lives in activity
     * fields, so it survives the swap.
     */
    public void setOpratorList(ArrayList<SubServiceData> loopdata) {
        adapter = new DTHRechagreActivity.OpratorListAdapter(loopdata);
        recycleProviders.setAdapter(adapter);
    }

    /**
     * The stored PIN used both by the auto-submit watcher and by ValidationControls; it is an
     * empty string when no value was saved.
     */
    public String getSMSPWD() {
        SharedPreferences prefs_userdata = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (prefs_userdata.contains("SMSPWD")) {
            return prefs_userdata.getString("SMSPWD", "");
        } else {
            return "";
        }
    }

    /**
     * Reads the saved mobile number and falls back to an empty string like the other preference
     * getters.
     */
    public String getMobileno() {
        SharedPreferences prefs_userdata = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (prefs_userdata.contains("MOBNO")) {
            return prefs_userdata.getString("MOBNO", "");
        } else {
            return "";
        }
    }

    /**
     * getIdentifier returns 0 when no mipmap has that name, and the catch keeps a failed load from
     * breaking binding. Glide caches both the original and the resized image on disk.
     */
    public void LoadImage(String imagename, ImageView imgview) {
        try {
            Glide.with(this).load(getResources().getIdentifier(imagename, "mipmap", this.getPackageName())).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgview);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Pressing OK clears the amount, the number and the selection and repaints the tiles; unlike
     * onActivityResult it leaves the PIN field alone.
     */
    public void AlertDialog(String msg) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage(msg);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    txt_amt.setText("");
                    txt_customermobileno.setText("");
                    SelectedOpratorValue = "";
                    adapter.notifyDataSetChanged();
                }
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides the submit button while the operator list loads, so nothing can be submitted before
     * tiles exist. Every path shows it again, apart from a synchronous exception thrown while
     * building the call.
     */
    public void callOpertaor() {
        try {
            btnsubmit.setVisibility(View.GONE);
            if (isOnline() == true) {
                try {

                    APIClient.getInstance().getApi().getSubServiceResponse(ClsCommon.SecurityParam, ClsCommon.DTHServiceTypeID).enqueue(new Callback<SubServiceObject>() {
                        @Override
                        public void onResponse(Call<SubServiceObject> call, Response<SubServiceObject> response) {

                            SubServiceObject subServiceObject = response.body();

                            if (subServiceObject != null) {
                                successFlag = subServiceObject.getSuccess();
                                subDataList = subServiceObject.getData();
                            }
                            try {
                                // The list is shown only on a success flag of 1; any other value
                                // leaves the strip empty and the adapter unset.
                                if (successFlag == 1) {
                                    setOpratorList(subDataList);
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
                            Toast.makeText(DTHRechagreActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                btnsubmit.setVisibility(View.VISIBLE);
                Toast.makeText(DTHRechagreActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Puts the Info button in a disabled "Please Wait...." state with another background. The
     * success, failure and offline paths each restore the "Info" label, enable it and restore the
     * background. It sends the chosen operator ID and the customer number.
     */
    public void dthVerification() {
        btn_plans.setText("Please Wait....");
        btn_plans.setEnabled(false);
        btn_plans.setBackground(getResources().getDrawable(R.drawable.button_round_layout_color_primary1));

        try {
            if (isOnline() == true) {
                try {

                    APIClient.getInstance().getApi().getDTHVerificationResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), getpassword(), SelectedOpratorValue, txt_customermobileno.getText().toString()).enqueue(new Callback<DTHVerificationObject>() {
                        @Override
                        public void onResponse(Call<DTHVerificationObject> call, Response<DTHVerificationObject> response) {

                            DTHVerificationObject dthVerificationObject = response.body();
                            if (dthVerificationObject != null) {
                                infoStatus = dthVerificationObject.isStatus();
                            } else {
                                infoStatus = false;
                            }
                            try {

                                String main_text = "";
                                // Builds seven "Label : value" lines joined by newlines; a null
                                // field from the server appears as the text "null".
                                if (infoStatus) {
                                    String name = "Name : " + dthVerificationObject.getName();
                                    String balance = "Balance : " + dthVerificationObject.getBalance();
                                    String address = "Address : " + dthVerificationObject.getAddress();
                                    String city = "City : " + dthVerificationObject.getCity();
                                    String district = "District : " + dthVerificationObject.getDistrict();
                                    String state = "State : " + dthVerificationObject.getState();
                                    String plan = "Plan : " + dthVerificationObject.getPlan();

                                    main_text = name + "\n" + balance + "\n" + address + "\n" + city + "\n" + district + "\n" + state + "\n" + plan;
                                    infoAlertDialog(main_text);
                                } else if (dthVerificationObject != null) {
                                    main_text = dthVerificationObject.getMsg();
                                    infoAlertDialog(main_text);
                                } else {
                                    Toast.makeText(DTHRechagreActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                                }

                                btn_plans.setText("Info");
                                btn_plans.setEnabled(true);
                                btn_plans.setBackground(getResources().getDrawable(R.drawable.button_round_layout_color_primary));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<DTHVerificationObject> call, Throwable t) {
                            Log.d("Splashscreen", "onFail: " + t.getMessage());
                            // Hides the progress overlay as well as resetting the button, in case
                            // the overlay is showing.
                            progress_container.setVisibility(View.GONE);
                            btn_plans.setText("Info");
                            btn_plans.setEnabled(true);
                            btn_plans.setBackground(getResources().getDrawable(R.drawable.button_round_layout_color_primary));
                            Toast.makeText(DTHRechagreActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                        }
                    });

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                btn_plans.setText("Info");
                btn_plans.setEnabled(true);
                btn_plans.setBackground(getResources().getDrawable(R.drawable.button_round_layout_color_primary));
                Toast.makeText(DTHRechagreActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only dismisses itself; unlike AlertDialog it leaves the form and the selection untouched.
     */
    public void infoAlertDialog(String msg) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage(msg);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the form values to DTHRechargeDialogActivity and waits for a result under request
     * code 2154. The "pin" extra is the PIN field's text even when no PIN is required, and then it
     * is the text of the hidden field. The checked radio ID is only logged.
     */
    public void ConfirmAlertDialogBox() {
        int selid = rgType.getCheckedRadioButtonId();

        Log.e("tag", "selected id " + selid);

        String spin = "";
        if (isSmsPinReq == true) {
            spin = txt_pin.getText().toString().trim();
        } else {
            if (isSmsPinReq == false) {
                spin = getSMSPWD();
            }
        }

        Intent intent = new Intent(DTHRechagreActivity.this, DTHRechargeDialogActivity.class);
        intent.putExtra("from", "DTHRecharge");
        intent.putExtra("type", RequestName);
        intent.putExtra("amt", txt_amt.getText().toString().trim());
        intent.putExtra("operator", SelectedOpratorName);
        intent.putExtra("pin", txt_pin.getText().toString().trim());
        intent.putExtra("mobilenumber", txt_customermobileno.getText().toString().trim());
        intent.putExtra("isSmsPinReq", isSmsPinReq);
        intent.putExtra("SelectedOPCODE", SelectedOpratorValue);
        intent.putExtra("strExp", strExp);
        intent.putExtra("STVValue", "");
        startActivityForResult(intent, 2154);
    }

    /**
     * Only the boolean extra "responce" decides whether the form is cleared, and resultCode is not
     * checked; a null intent or a missing extra leaves the form as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2154) {
            if (data != null) {
                if (data.getBooleanExtra("responce", false) == true) {
                    txt_amt.setText("");
                    txt_customermobileno.setText("");
                    txt_pin.setText("");
                    SelectedOpratorValue = "";
                    // Clearing SelectedOpratorValue and then rebinding takes the highlight off
                    // every tile.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * getActiveNetworkInfo returns null when no network is active; a network that is still
     * connecting already counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Like the other preference getters, it returns the saved string, or an empty string when the
     * key is absent, and the result goes straight into the API calls.
     */
    public String getMemberTypeID() {
        SharedPreferences prefs_userdata = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (prefs_userdata.contains("MEMBERTYPE")) {
            return prefs_userdata.getString("MEMBERTYPE", "");
        } else {
            return "";
        }
    }

    /**
     * The member ID sent with the report and verification requests.
     */
    public String getMemberID() {
        SharedPreferences prefs_userdata = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (prefs_userdata.contains("MEMBERID")) {
            return prefs_userdata.getString("MEMBERID", "");
        } else {
            return "";
        }
    }

    /**
     * The stored password sent with the report and verification requests.
     */
    public String getpassword() {
        SharedPreferences prefs_userdata = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (prefs_userdata.contains("PASSWORD")) {
            return prefs_userdata.getString("PASSWORD", "");
        } else {
            return "";
        }
    }
}
