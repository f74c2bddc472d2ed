/*
 * Confirmation screen for a prepaid or postpaid mobile recharge, started with the details in
 * intent extras. The "from" extra picks the path: "PostPaidBillPay" means postpaid, and any other
 * value means prepaid. It sets the toolbar title and the request that send issues. onCreate shows
 * the circle, amount, operator and number. Pressing send reads the member credentials from the
 * "User_Detail" shared preferences and queues the recharge call through APIClient with the shown
 * number and amount. The reply appears in a dialog whose OK button returns a result to the caller
 * and closes the screen.
 */
package in.omr.finalomr;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.pojo.MobileRechargObject;
import in.omr.finalomr.pojo.MobileRechargeData;
import in.omr.finalomr.pojo.PostPaidRechargeData;
import in.omr.finalomr.pojo.PostPaidRechargeObject;
import in.omr.finalomr.util.ClsCommon;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MobileRechargeDialogActivity extends AppCompatActivity {

    TextView lbl_express_value,lbl_circle_value,lbl_operator_value,lbl_customerno_value,lbl_amt_value;
    LinearLayout ll_express, ll_circle;
    RelativeLayout progress_container;
    Button btn_send,btn_cancel;

    MobileRechargeData mobileRechargeData;
    PostPaidRechargeData postPaidRechargeData;
    boolean successFlag;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_recharge_dialog);


        // The ad banner goes into the container before the rest of the screen is set up; loading
        // runs asynchronously.
        RelativeLayout includedLayout = findViewById(R.id.native_banner_ad_container1);
        FBAdService nativeAdService = new FBAdService();
        nativeAdService.nativeBannerAds(MobileRechargeDialogActivity.this, includedLayout);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // initUI must run first, because the code below and initToolbar use the views and title
        // that it sets up.
        initUI();
        initToolbar();

        // The caller must supply "from": if the extra is absent, getStringExtra returns null and
        // the equals call throws.
        String from = getIntent().getStringExtra("from");

        // The express row is hidden on both paths; only the prepaid path still fills its label.
        if (from.equals("PostPaidBillPay")){
            ll_express.setVisibility(View.GONE);
        }
        else {
            ll_express.setVisibility(View.GONE);
            // The key is read with its spelling as it stands; a missing extra counts as false,
            // which shows "Off".
            boolean express = getIntent().getBooleanExtra("ExrepressOrNot",false);

            if (express){
                lbl_express_value.setText("on");
            }
            else {
                lbl_express_value.setText("Off");
            }
        }

        // Labels take the extras unchanged; a missing extra gives null, and the label shows no
        // text.
        lbl_circle_value.setText(getIntent().getStringExtra("circleName"));
        lbl_amt_value.setText(getIntent().getStringExtra("amt"));
        lbl_operator_value.setText(getIntent().getStringExtra("operator"));
        lbl_customerno_value.setText(getIntent().getStringExtra("mobilenumber"));
    }

    /**
     * Reads "SMSPWD" from the "User_Detail" preferences and returns an empty string when nothing
     * is stored.
     */
    public String getSMSPWD() {
        SharedPreferences sharedPreferences = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("SMSPWD")) {
            return sharedPreferences.getString("SMSPWD", "");
        } else {
            return "";
        }

    }

    /**
     * Reads "MOBNO" from the same preferences, with an empty string when the key is absent.
     */
    public String getMobileno() {
        SharedPreferences sharedPreferences = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("MOBNO")) {
            return sharedPreferences.getString("MOBNO", "");
        } else {
            return "";
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's up arrow acts like the back key, closing this screen without setting a
            // result.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void initToolbar() {
        android.support.v7.widget.Toolbar toolbar = findViewById(R.id.toolbar_for_all);
        setSupportActionBar(toolbar);
        // Reads "from" again, so the same null rule as in onCreate applies here.
        if(getIntent().getStringExtra("from").equals("PostPaidBillPay")){
            getSupportActionBar().setTitle("Postpaid Recharge");
        } else{
            getSupportActionBar().setTitle("Mobile Recharge");
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }


    /**
     * Finds every view the screen uses and wires the two buttons; send relies on the labels filled
     * in onCreate.
     */
    public void initUI() {
        progress_container = findViewById(R.id.progress_container);

        lbl_express_value = findViewById(R.id.lbl_express_value);
        lbl_circle_value = findViewById(R.id.lbl_circle_value);
        lbl_operator_value = findViewById(R.id.lbl_operator_value);
        lbl_customerno_value = findViewById(R.id.lbl_customerno_value);
        lbl_amt_value = findViewById(R.id.lbl_amt_value);

        ll_express = findViewById(R.id.ll_express);
        ll_circle = findViewById(R.id.ll_circle);

        btn_send = findViewById(R.id.btn_send);
        btn_cancel = findViewById(R.id.btn_cancel);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Pin and SubServiceId are read at each click and passed through unchanged as
                // request parameters.
                final String pin = MobileRechargeDialogActivity.this.getIntent().getStringExtra("pin");
                final String subServiceId= MobileRechargeDialogActivity.this.getIntent().getStringExtra("SubServiceId");

                if(getIntent().getStringExtra("from").equals("PostPaidBillPay")){
                    // The overlay is shown before the connectivity check, so the offline branch
                    // below has to hide it again.
                    progress_container.setVisibility(View.VISIBLE);
                    if (isOnline()) {
                        try {
                            // The number and amount come from the on-screen labels, so the request
                            // carries exactly what the user confirmed. The other fields are the
                            // member ID, type and password from preferences, the fixed
                            // "OMRREcharge" string, and ClsCommon values.
                            APIClient.getInstance().getApi().
                                    getPostPaidRechargeResponse(ClsCommon.SecurityParam, getMemberID(),
                                            getMemberTypeID(), getpassword(), lbl_customerno_value.getText().toString(),
                                            subServiceId, lbl_amt_value.getText().toString(),
                                            "OMRREcharge", ClsCommon.TopUp, ClsCommon.StateMasterID, pin).enqueue(new Callback<PostPaidRechargeObject>() {
                                @Override
                                public void onResponse(Call<PostPaidRechargeObject> call, Response<PostPaidRechargeObject> response) {

                                    // Retrofit returns a null body for a non-2xx status or an
                                    // empty body, and that case is treated as a failure.
                                    PostPaidRechargeObject reply = response.body();
                                    if (reply != null) {
                                        // successFlag is an activity field shared by both paths,
                                        // and each reply resets it.
                                        successFlag = reply.isStatus();
                                        postPaidRechargeData = reply.getData();
                                    } else {
                                        successFlag = false;
                                    }
                                    if (successFlag) {
                                        try {
                                            // For example, msg "Success" with Wallet "120"
                                            // displays "Success,\nCurrent Balance : 120". If data
                                            // is null, the thrown exception is caught and logged,
                                            // and no dialog appears.
                                            AlertDialog(reply.getMsg() + ",\nCurrent Balance : " + postPaidRechargeData.Wallet, postPaidRechargeData.Commicssion);
                                        }
                                        catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (reply != null) {
                                        // A false status still goes through the dialog, so
                                        // pressing OK sets the result and closes the screen just
                                        // as on success.
                                        AlertDialog(reply.getMsg(), String.valueOf(reply.isStatus()));
                                    } else {
                                        // A null body shows the same toast as a network failure,
                                        // and the screen stays open so the user can retry.
                                        Toast.makeText(MobileRechargeDialogActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                                    }

                                    // Runs after every branch above, including a caught dialog
                                    // error, so the overlay is hidden for any HTTP reply.
                                    progress_container.setVisibility(View.GONE);

                                }

                                @Override
                                public void onFailure(Call<PostPaidRechargeObject> call, Throwable t) {

                                    // Retrofit calls onFailure for I/O errors or an unreadable
                                    // response, not for error HTTP status codes.
                                    Log.d("MobileRechargeDialog", "onFail: " + t.getMessage());
                                    progress_container.setVisibility(View.GONE);

                                    Toast.makeText(MobileRechargeDialogActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();

                                }
                            });

                        } catch (Exception e) {
                            // Only errors thrown while the call is built or queued reach this
                            // point; they are printed to the log.
                            e.printStackTrace();
                        }
                    } else {
                        progress_container.setVisibility(View.GONE);
                        Toast.makeText(MobileRechargeDialogActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                    }
                }
                else{

                    // The prepaid path mirrors the postpaid one but uses the mobile recharge
                    // endpoint and reply types.
                    progress_container.setVisibility(View.VISIBLE);
                    if (isOnline()) {
                        try {
                            // The label values are read into locals first; they are the same
                            // values the postpaid path reads inline.
                            String customerno = lbl_customerno_value.getText().toString();
                            String amount = lbl_amt_value.getText().toString();
                            APIClient.getInstance().getApi().
                                    getMobileRechargeResponse(ClsCommon.SecurityParam, getMemberID(),
                                            getMemberTypeID(), getpassword(), customerno,
                                           subServiceId, amount,
                                            "OMRREcharge", ClsCommon.TopUp, ClsCommon.StateMasterID, pin).enqueue(new Callback<MobileRechargObject>() {
                                @Override
                                public void onResponse(Call<MobileRechargObject> call, Response<MobileRechargObject> response) {

                                    MobileRechargObject reply = response.body();
                                    if (reply != null) {
                                        // Stores the reply data in mobileRechargeData; the
                                        // postpaid field is left untouched.
                                        successFlag = reply.isStatus();
                                        mobileRechargeData = reply.getData();
                                    } else {
                                        successFlag = false;
                                    }
                                    if (successFlag) {
                                        try {
                                            // Builds the balance text the same way as the postpaid
                                            // path, using the wallet and commission from the
                                            // prepaid data.
                                            AlertDialog(reply.getMsg() + ",\nCurrent Balance : " + mobileRechargeData.Wallet, mobileRechargeData.Commicssion);
                                        }
                                        catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (reply != null) {
                                        AlertDialog(reply.getMsg(), String.valueOf(reply.isStatus()));
                                    } else {
                                        Toast.makeText(MobileRechargeDialogActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                                    }

                                    progress_container.setVisibility(View.GONE);

                                }

                                @Override
                                public void onFailure(Call<MobileRechargObject> call, Throwable t) {

                                    Log.d("MobileRechargeDialog", "onFail: " + t.getMessage());
                                    progress_container.setVisibility(View.GONE);

                                    Toast.makeText(MobileRechargeDialogActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();

                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        progress_container.setVisibility(View.GONE);
                        Toast.makeText(MobileRechargeDialogActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

    }


    /**
     * Shows msg under the app-name title. Only the OK button sets result code 2154 with a true
     * "responce" extra and finishes the activity. The builder's dialog can be cancelled by
     * default, so closing it with the back key dismisses it without setting the result.
     */
    public void AlertDialog(String msg, String payAmt) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(MobileRechargeDialogActivity.this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage(msg);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();

                    Intent intent = new Intent();
                    intent.putExtra("responce", true);
                    // The caller receives code 2154 in onActivityResult for both successful and
                    // failed recharge replies.
                    setResult(2154, intent);
                        finish();
                }
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when there is no active network, since getActiveNetworkInfo gives null. A
     * network that is still connecting counts as online, so the request may still end in
     * onFailure.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Returns the stored "MEMBERTYPE" value, or an empty string, which is then sent as it is in
     * the recharge request.
     */
    public String getMemberTypeID() {
        SharedPreferences sharedPreferences = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("MEMBERTYPE")) {
            return sharedPreferences.getString("MEMBERTYPE", "");
        } else {
            return "";
        }

    }

    /**
     * Returns the stored "MEMBERID" value; an empty string is sent unchanged when nothing is
     * stored.
     */
    public String getMemberID(){

        SharedPreferences sharedPreferences = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("MEMBERID")) {
            return sharedPreferences.getString("MEMBERID", "");
        }else {
            return "";
        }

    }

    /**
     * Returns the stored "PASSWORD" value for the request, or an empty string when the key is
     * missing.
     */
    public String getpassword(){

        SharedPreferences sharedPreferences=getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if(sharedPreferences.contains("PASSWORD")){
            return sharedPreferences.getString("PASSWORD","");
        }else{
            return "";
        }

    }


}
