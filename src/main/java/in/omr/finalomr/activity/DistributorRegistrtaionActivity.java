/*
 * Lets a logged-in member register a new member, using a form whose title comes from the stored
 * member type. onCreate shows a native ad, binds the form through initUI, sets up the toolbar and
 * then fills in the title. initUI also wires the area spinner and starts CallGetAreaList. The area
 * callback fills the spinner through AreaSpinnerAdapter, and each selection stores the chosen
 * area's ID in SelectedAreaID. The sign-up button runs ValidateControls and then
 * callSignUpService, which posts the form fields, the stored member type, ID and password, and the
 * area ID. The successFlag field is shared: the area callback and the sign-up callback both write
 * it.
 */
package in.omr.finalomr.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import in.omr.finalomr.FBAdService;
import in.omr.finalomr.R;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.pojo.AreaData;
import in.omr.finalomr.pojo.AreaObject;
import in.omr.finalomr.pojo.MemberRegistartionObject;
import in.omr.finalomr.util.ClsCommon;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DistributorRegistrtaionActivity extends AppCompatActivity implements View.OnClickListener {

    EditText txt_emailid;
    EditText txt_firstname, txt_lastname, txt_mobileno, txt_firmtname;
    Button btnsignup;
    TextView lbl_registration_title;
    RelativeLayout progress_container;
    ImageView img_area;
    Spinner spinnerArea;
    /**
     * Holds the success code of whichever response arrived last, area list or sign-up. Both
     * callbacks test it against 1.
     */
    int successFlag;
    String subDataList;
    String RequestName = "MREG";
    ArrayList<AreaData> areaList;
    AreaSpinnerAdapter adapter;
    /**
     * Stays empty until the spinner reports a selection, so a sign-up sent before that carries an
     * empty area ID.
     */
    String SelectedAreaID="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_registrtaion);
        RelativeLayout nativeLayout=(RelativeLayout) findViewById(R.id.native_banner_ad_container1);
        FBAdService fbAdService=new FBAdService();
        fbAdService.nativeBannerAds(this,nativeLayout);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initUI();
        initToolbar();
        // The title is set only after initUI, because lbl_registration_title is bound there.
        lbl_registration_title.setText(getRegistrtaionTitle());
    }

    /**
     * Maps the stored MEMBERTYPE to a heading: 1 gives Distributor, 2 and 3 both give Retailer, 4
     * gives End User, and 5 or any other number gives an empty title. getMemberType returns an
     * empty string rather than null when the key is absent. Integer.parseInt then throws, the
     * catch logs it and the method returns the empty title. A non-numeric value ends the same way.
     */
    public String getRegistrtaionTitle(){
        try {
            if (getMemberType()!=null){
                int memberType = Integer.parseInt(getMemberType());
                if (memberType == 1) {
                    return "Registration For Distributor";
                }
                else if(memberType == 2) {
                    return "Registration For Retailer";
                }
                else if(memberType == 3) {
                    return "Registration For Retailer";
                }
                else if(memberType == 4) {
                    return "Registration For End User";
                }
                else if(memberType == 5) {
                    return "";
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    public void initUI() {
        txt_emailid = (EditText) findViewById(R.id.txt_emailid);
        txt_firstname = (EditText) findViewById(R.id.txt_firstname);
        txt_lastname = (EditText) findViewById(R.id.txt_lastname);
        txt_mobileno = (EditText) findViewById(R.id.txt_mobileno);
        txt_firmtname = (EditText) findViewById(R.id.txt_firmtname);
        lbl_registration_title=(TextView)findViewById(R.id.lbl_registration_title);
        btnsignup = (Button) findViewById(R.id.btnsignup);
        progress_container = (RelativeLayout) findViewById(R.id.progress_container);
        btnsignup.setOnClickListener(this);
        img_area = (ImageView) findViewById(R.id.img_bank);
        spinnerArea = (Spinner) findViewById(R.id.spinnerbank);
        // The area icon and the spinner share one click handler. Tapping the icon opens the
        // spinner's list (see onClick).
        img_area.setOnClickListener(this);

        try {
            spinnerArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // The position indexes areaList, so the adapter must be built from this
                        // same list.
                        SelectedAreaID = String.valueOf(areaList.get(position).getAreaID());
                    }
                    catch (Exception ex){
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        // The area request is started after the selection listener is attached, so the listener is
        // already in place when the adapter arrives.
        CallGetAreaList();
    }


    public void initToolbar() {
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_for_all);
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle(getResources().getString(R.string.signup));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields bound in initUI. The button also
        // re-runs validation inside callSignUpService.
        if (v == btnsignup) {
            if (ValidateControls()) {
                callSignUpService();
            }
        }
        if (v == img_area) {
            spinnerArea.performClick();
        }
    }

    /**
     * Checks the fields in the order firm name, last name, first name, mobile, email, and marks
     * every failing one with an error. Each failing check among the first four overwrites
     * focusView, so focus goes to the last of them that failed. Example: with the firm name and
     * mobile both empty, focus lands on mobile.
     */
    public boolean ValidateControls() {
        boolean valid = true;
        EditText focusView = null;

        // mobile number must be 10 or 11 digits
        Pattern pattern;
        Matcher matcher;
        // Example: "98765432101" (eleven digits) matches, while "12345" or a number with spaces or
        // a leading plus does not.
        String PATTERN = "\\d{10,11}";
        pattern = Pattern.compile(PATTERN);
        matcher = pattern.matcher(txt_mobileno.getText().toString());

        if (txt_firmtname.getText().toString().length() == 0) {
            txt_firmtname.setError(getString(R.string.error_field_required));
            focusView = txt_firmtname;
            valid = false;
        }
        if (txt_lastname.getText().toString().length() == 0) {
            txt_lastname.setError(getString(R.string.error_field_required));
            focusView = txt_lastname;
            valid = false;
        }
        if (txt_firstname.getText().toString().length() == 0) {
            txt_firstname.setError(getString(R.string.error_field_required));
            focusView = txt_firstname;
            valid = false;
        }
        if (txt_mobileno.getText().toString().length() == 0) {
            txt_mobileno.setError(getString(R.string.error_field_required));
            focusView = txt_mobileno;
            valid = false;
        } else if (!matcher.matches()) {
            focusView = txt_mobileno;
            focusView.setError("Not valid phone number.");
            valid = false;
        }
        if (txt_emailid.getText().toString().length() == 0 ) {
            txt_emailid.setError(getString(R.string.error_field_required));
            focusView = txt_emailid;
            valid = false;
        } else if (txt_emailid.getText().toString().length() > 0 && !(Patterns.EMAIL_ADDRESS.matcher(txt_emailid.getText()).matches())) {
            txt_emailid.setError("Not valid email address");
            // A bad email takes focus only when no earlier field failed. Example: with an empty
            // first name and the address "abc", focus stays on the first name.
            focusView = focusView == null ? txt_emailid : focusView;
            valid = false;
        }


        // Focus moves to at most one field, and only when something failed.
        if (focusView != null) {
            focusView.requestFocus();
        }

        return valid;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    public void callSignUpService() {
        // The form is validated again here, so this method only sends a request when the form
        // passes, whoever calls it.
        if (ValidateControls() == true) {
            // The button is hidden while the request runs, so it cannot be pressed twice. Each
            // outcome below makes it visible again.
            btnsignup.setVisibility(View.GONE);
            progress_container.setVisibility(View.VISIBLE);
            // Logs 0 when the stored type is empty, otherwise the stored type plus one. For
            // example, "2" logs 3. The request itself sends getMemberType unchanged.
            Log.e("tag","member type : "+(((getMemberType()==null || getMemberType().equals("")))?0:Integer.parseInt(getMemberType())+1));

            if (isOnline()) {
                try {

                    // The arguments are positional and must match the API declaration's order.
                    APIClient.getInstance().getApi().getMemberRegistrationResponse(txt_firmtname.getText().toString().trim(), txt_mobileno.getText().toString().trim(), ClsCommon.SecurityParam, getMemberType(), getMemberID(), getpassword(), txt_firstname.getText().toString().trim(), txt_lastname.getText().toString().trim(), txt_emailid.getText().toString().trim(),SelectedAreaID).enqueue(new Callback<MemberRegistartionObject>() {
                        @Override
                        public void onResponse(Call<MemberRegistartionObject> call, Response<MemberRegistartionObject> response) {
                            MemberRegistartionObject registrationObject = response.body();
                            if (registrationObject != null) {
                                successFlag = registrationObject.getSuccess();
                                subDataList = registrationObject.getData();
                            } else {
                                // A missing body is handed to onFailure with the HTTP status, so
                                // the button and progress panel are restored. A 500 response, for
                                // example, logs "onFail: HTTP 500".
                                onFailure(call, new IllegalStateException("HTTP " + response.code()));
                                return;
                            }
                            try {
                                progress_container.setVisibility(View.GONE);
                                btnsignup.setVisibility(View.VISIBLE);
                                // A success code of 1 means the member was created. Any other
                                // value shows the server's error code in the titled dialog.
                                if (successFlag == 1) {
                                    // The dialog's OK button closes this screen (see
                                    // SucsessmessageAlertDialog).
                                    SucsessmessageAlertDialog(registrationObject.getSuccess_msg());
                                    txt_emailid.setText("");
                                    txt_mobileno.setText("");
                                    txt_lastname.setText("");
                                    txt_firstname.setText("");
                                    txt_firstname.setFocusable(true);
                                } else {
                                    AlertDialog(registrationObject.getError_code());
                                }
                            }
                            catch (Exception ex){
                                ex.toString();
                            }
                        }

                        @Override
                        public void onFailure(Call<MemberRegistartionObject> call, Throwable t) {
                            Log.d("Splashscreen", "onFail: " + t.getMessage());
                            progress_container.setVisibility(View.GONE);
                            btnsignup.setVisibility(View.VISIBLE);
                            // The same no-connection text is shown for transport errors and for an
                            // empty body routed here from onResponse.
                            Toast.makeText(DistributorRegistrtaionActivity.this.getApplicationContext(), "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                        }
                    });
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
            } else {
                progress_container.setVisibility(View.GONE);
                btnsignup.setVisibility(View.VISIBLE);
                Toast.makeText(this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Unlike AlertDialog, this dialog has no title. Its OK button dismisses it and finishes the
     * activity.
     */
    public void SucsessmessageAlertDialog(String Msg) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(Msg);
            builder.setPositiveButton(
                    "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            DistributorRegistrtaionActivity.this.finish();
                        }
                    });
            builder.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Like getMemberType and getpassword, this reads the User_Detail preferences and returns an
     * empty string when its key is absent.
     */
    public String getMemberID() {
        SharedPreferences sharedPreferences = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("MEMBERID")) {
            return sharedPreferences.getString("MEMBERID", "");
        }
        return "";
    }

    public String getMemberType() {
        SharedPreferences sharedPreferences = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("MEMBERTYPE")) {
            return sharedPreferences.getString("MEMBERTYPE", "");
        }
        return "";
    }

    public void AlertDialog(String Msg) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage(Msg);
            builder.setPositiveButton(
                    "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            builder.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getpassword() {
        SharedPreferences sharedPreferences = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("PASSWORD")) {
            return sharedPreferences.getString("PASSWORD", "");
        }
        return "";
    }

    /**
     * Returns true only when an active network exists and is connected or connecting. No active
     * network returns false.
     */
    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Loads the area choices for the spinner. This request sends only ClsCommon.SecurityParam, no
     * member credentials.
     */
    public void CallGetAreaList() {
        try {
            progress_container.setVisibility(View.VISIBLE);
            if (isOnline()) {
                try {
                    APIClient.getInstance().getApi().getAreaResponse(ClsCommon.SecurityParam).enqueue(new Callback<AreaObject>() {
                        @Override
                        public void onResponse(Call<AreaObject> call, Response<AreaObject> response) {
                            AreaObject areaObject = response.body();
                            if (areaObject != null) {
                                // This overwrites the shared successFlag. A null body leaves both
                                // it and areaList at their earlier values.
                                successFlag = areaObject.getSuccess();
                                areaList = areaObject.getData();
                            }
                            try {
                                // The spinner gets an adapter only when the code is 1. Otherwise
                                // it stays empty and SelectedAreaID keeps its empty value.
                                if (successFlag == 1) {
                                    // The adapter wraps the same list object that the selection
                                    // listener indexes, so spinner positions and areaList
                                    // positions line up.
                                    adapter = new AreaSpinnerAdapter(areaList);
                                    spinnerArea.setAdapter(adapter);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            progress_container.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<AreaObject> call, Throwable t) {
                            Log.d("Splashscreen", "onFail: " + t.getMessage());
                            progress_container.setVisibility(View.GONE);
                            Toast.makeText(DistributorRegistrtaionActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
            } else {
                progress_container.setVisibility(View.GONE);
                Toast.makeText(this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows each AreaData's name in an operators_item row. getItem returns null and getItemId
     * returns 0, so callers must go by position, as the selection listener does. BaseAdapter's
     * default getDropDownView calls getView, so dropdown rows use the same layout.
     */
    public class AreaSpinnerAdapter extends BaseAdapter {
        ArrayList<AreaData> areas;
        /**
         * A scratch reference that every getView call reassigns. It carries nothing from one row
         * to the next.
         */
        ViewHolder holder = null;

        public AreaSpinnerAdapter(ArrayList<AreaData> objects) {
            this.areas = objects;
        }
        @Override
        public int getCount() {
            return areas.size();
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
            LayoutInflater mInflater = (LayoutInflater) DistributorRegistrtaionActivity.this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            // A row is inflated and gets a new ViewHolder only when no recycled view is offered. A
            // recycled view brings its holder back through the tag, which avoids another
            // findViewById.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.operators_item, parent, false);
                holder = new ViewHolder();
                holder.lbl_op = (TextView) convertView.findViewById(R.id.lbl_op);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                // A failure while setting the name is caught, so the row is still returned and a
                // bad entry does not stop the spinner from drawing.
                holder.lbl_op.setText(areas.get(position).getAreaName());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return convertView;
        }

        private class ViewHolder {
            TextView lbl_op;
        }
    }
}
