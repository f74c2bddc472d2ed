/*
 * Shows a confirmation screen for a bill payment whose details (circle, amount, operator, customer
 * number) arrive as intent extras, and on Send submits the payment to the server through Retrofit.
 * onCreate loads a native banner ad, binds the views and listeners in initUI, sets the toolbar,
 * and then fills the labels. The Send listener checks connectivity and enqueues the request with
 * member credentials read from the "User_Detail" preferences. The asynchronous callback stores the
 * outcome in successFlag and postPaidRechargeData and shows the server message through
 * AlertDialog. Pressing OK in that dialog hands result code 2154 back to the caller and closes the
 * screen.
 */
package in.omr.finalomr.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.omr.finalomr.FBAdService;
import in.omr.finalomr.R;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.pojo.MobileRechargeData;
import in.omr.finalomr.pojo.PostPaidRechargeData;
import in.omr.finalomr.pojo.PostPaidRechargeObject;
import in.omr.finalomr.util.ClsCommon;

import retrofit2.Call;
import retrofit2.Response;

public class ElectricalRechargeDialogActivity extends AppCompatActivity {
    MobileRechargeData subDataList;
    Button btn_send, btn_cancel;
    TextView lbl_circle_value, lbl_amt_value, lbl_operator_value, lbl_customerno_value, lbl_express_value;

    LinearLayout ll_express, ll_circle;
     RelativeLayout progress_container;
    /**
     * Filled from the latest response body in onResponse and read straight after in the same
     * callback to build the success message with the wallet balance.
     */
    PostPaidRechargeData postPaidRechargeData;
    boolean successFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electrical_recharge_dialog);

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.native_banner_ad_container1);
        FBAdService fbAdService = new FBAdService();
        fbAdService.nativeBannerAds(ElectricalRechargeDialogActivity.this,layout);
        // initUI must run before the label assignments below, because those fields stay null until
        // it binds them.
        initUI();
        initToolbar();
        if ("PostPaidBillPay".equals(getIntent().getStringExtra("from"))) {
            ll_express.setVisibility(View.GONE);
        } else {
            ll_express.setVisibility(View.GONE);
            // The express label text is set only outside the "PostPaidBillPay" flow, from the
            // boolean extra "ExrepressOrNot", which falls back to false and so shows "Off" when
            // absent.
            if (getIntent().getBooleanExtra("ExrepressOrNot",false)) {

                lbl_express_value.setText("on");
            } else {

                lbl_express_value.setText("Off");
            }
        }

        // The customer number and amount labels are not only for display: the Send listener reads
        // them back as the values sent in the request.
        lbl_circle_value.setText(getIntent().getStringExtra("circleName"));
        lbl_amt_value.setText(getIntent().getStringExtra("amt"));
        lbl_operator_value.setText((getIntent().getStringExtra("operator")));
        lbl_customerno_value.setText(getIntent().getStringExtra("mobilenumber"));


    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves like Back, so the screen closes without setting a result.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void initToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_for_all);
        setSupportActionBar(toolbar);
        // The title follows the same "from" extra that onCreate checks for the express row.
        if ("PostPaidBillPay".equals(getIntent().getStringExtra("from"))) {

            getSupportActionBar().setTitle("Postpaid Recharge");
        } else {

            getSupportActionBar().setTitle("Mobile Recharge");
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    public void initUI() {
        progress_container = (RelativeLayout) findViewById(R.id.progress_container);
        lbl_express_value = (TextView) findViewById(R.id.lbl_express_value);
        lbl_circle_value = (TextView) findViewById(R.id.lbl_circle_value);
        lbl_operator_value = (TextView) findViewById(R.id.lbl_operator_value);
        lbl_customerno_value = (TextView) findViewById(R.id.lbl_customerno_value);
        lbl_amt_value = (TextView) findViewById(R.id.lbl_amt_value);
        ll_express = (LinearLayout) findViewById(R.id.ll_express);
        ll_circle = (LinearLayout) findViewById(R.id.ll_circle);
        btn_send = (Button) findViewById(R.id.btn_send);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel finishes without calling setResult, so the caller receives
                // RESULT_CANCELED rather than code 2154.
                finish();
            }
        });

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sub-service id extra is sent to the server as the operator id.
                String operatorid = getIntent().getStringExtra("SubServiceId");
                // The spinner is shown before the connectivity check, so the offline branch and
                // every callback path have to hide it again.
                progress_container.setVisibility(View.VISIBLE);
                if (isOnline()) {
                    try {

                        // Arguments in order are the shared security parameter, the stored member
                        // id, member type and password, the customer number and amount read from
                        // the labels, and the operator id; the remaining arguments are sent as
                        // empty strings.
                        Call<PostPaidRechargeObject> call = APIClient.getInstance().getApi().getElectricalRechargeResponse(ClsCommon.SecurityParam,
                                getMemberID(), getMemberTypeID(), getpassword(), lbl_customerno_value.getText().toString(), operatorid,
                                "", "", "", lbl_amt_value.getText().toString(), "");
                        // enqueue returns at once, and Retrofit on Android delivers onResponse and
                        // onFailure on the main thread, so the views can be touched directly
                        // inside them.
                        call.enqueue(new retrofit2.Callback<PostPaidRechargeObject>() {

                            @Override
                            public void onResponse(Call<PostPaidRechargeObject> call, Response<PostPaidRechargeObject> response) {
                                // Retrofit gives a null body for a non-2xx response or an empty
                                // body, and that case is treated as a failure.
                                PostPaidRechargeObject obj = response.body();
                                if (obj != null) {
                                    successFlag = obj.isStatus();
                                    postPaidRechargeData = obj.getData();
                                } else {
                                    successFlag = false;
                                }
                                if (successFlag) {
                                    // If the response data is null, the exception from reading
                                    // Wallet is caught and only printed, so no dialog appears,
                                    // although the spinner is still hidden below.
                                    try {
                                        AlertDialog(obj.getMsg() + ",\nCurrent Balance : " + postPaidRechargeData.Wallet, postPaidRechargeData.Commicssion);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else if (obj != null) {

                                    // On a rejected request the server message is shown, with the
                                    // string "false" as the second argument.
                                    AlertDialog(obj.getMsg(), String.valueOf(obj.isStatus()));

                                } else {
                                    // With no body at all, the user sees the same text as the
                                    // offline case.
                                    Toast.makeText(ElectricalRechargeDialogActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                                }
                                progress_container.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure(Call<PostPaidRechargeObject> call, Throwable t) {
                                Log.d("MobileRechargeDialog", "onFail: " + t.getMessage());
                                // A transport failure, such as a timeout or unreachable host,
                                // hides the spinner and shows the connection toast without any
                                // dialog.
                                progress_container.setVisibility(View.GONE);
                                Toast.makeText(ElectricalRechargeDialogActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                } else {
                    progress_container.setVisibility(View.GONE);
                    Toast.makeText(ElectricalRechargeDialogActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Shows the given message under the app name as title. Success and server rejection both
     * arrive here, so the caller gets result 2154 with "responce" true whichever outcome was
     * shown, once OK is pressed.
     */
    public void AlertDialog(String message, String Commission) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ElectricalRechargeDialogActivity.this);

            // Setting Dialog Title
            alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));

            // Setting Dialog Message
            alertDialogBuilder.setMessage(message);

            alertDialogBuilder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            Intent intent = new Intent();
                            intent.putExtra("responce", true);
                            // The caller has to match this request code 2154 in its
                            // onActivityResult to pick up the result.
                            setResult(2154, intent);
                            finish();
                        }
                    }
            );
            // Showing Alert Message
            alertDialogBuilder.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and a network that is still
        // connecting already counts as online.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    public String getMemberTypeID() {
        SharedPreferences prefs = getSharedPreferences("User_Detail", MODE_PRIVATE);
        // The contains check and the "" default both mean a missing key yields an empty string,
        // which is then sent as the member type in the request.
        if (prefs.contains("MEMBERTYPE")) {
            return prefs.getString("MEMBERTYPE", "");
        }
        return "";
    }

    public String getMemberID() {
        SharedPreferences prefs = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (prefs.contains("MEMBERID")) {
            return prefs.getString("MEMBERID", "");
        }
        return "";
    }

    public String getpassword() {
        SharedPreferences prefs = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (prefs.contains("PASSWORD")) {
            return prefs.getString("PASSWORD", "");
        }
        return "";
    }
}
