/*
 * Confirmation screen for a recharge. It shows the operator, customer number and amount passed in
 * the launching intent, and on send submits the DTH recharge request through APIClient using
 * member details from the "User_Detail" preferences. The "from" extra decides whether the express
 * row is visible, and both send branches build the same request and handle the reply the same way.
 * The PIN sent is either the "pin" extra or the stored SMSPWD, chosen by the "isSmsPinReq" extra.
 * A reply with a body shows its message in a dialog whose OK returns result code 2154 to the
 * caller and closes the screen; other failures only show a toast.
 */
package in.omr.finalomr.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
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

import in.omr.finalomr.R;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.pojo.DTHRechargeData;
import in.omr.finalomr.pojo.DTHRechargeObject;
import in.omr.finalomr.util.ClsCommon;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DTHRechargeDialogActivity extends AppCompatActivity {
    TextView lbl_operator_value, lbl_customerno_value, lbl_amt_value, lbl_express_value;
    Button btn_send, btn_cancel;
    /**
     * Recomputed on every reply and set to false when the body is null.
     */
    boolean successFlag;
    String RequestName = "DRCH";
    LinearLayout ll_express;
    /**
     * Data of the latest reply; its Wallet value is appended to the success message.
     */
    DTHRechargeData rechargeData;
    RelativeLayout progress_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_recharge_dialog);
        initUI();
        initToolbar();
        // Callers must pass a "from" extra, because equals is called directly on the value
        // getStringExtra returns.
        if (getIntent().getStringExtra("from").equals("PostPaidBillPay")) {
            ll_express.setVisibility(View.GONE);
        } else {
            ll_express.setVisibility(View.VISIBLE);

            // The flag defaults to false when the extra is absent, which shows "Off".
            if (getIntent().getBooleanExtra("ExrepressOrNot", false)) {
                lbl_express_value.setText("on");
            } else {
                lbl_express_value.setText("Off");
            }

        }
        // These labels are read back as the customer number and amount when the request is built,
        // so what is displayed is what gets sent.
        lbl_amt_value.setText(getIntent().getStringExtra("amt"));
        lbl_operator_value.setText(getIntent().getStringExtra("operator"));
        lbl_customerno_value.setText(getIntent().getStringExtra("mobilenumber"));
    }

    /*get SMSPWD from sharedPreference*/
    public String getSMSPWD() {
        // Empty string when SMSPWD is absent; used as the PIN whenever "isSmsPinReq" is false.
        String smspwd = "";
        SharedPreferences preferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (preferences.contains("SMSPWD")) {
            smspwd = preferences.getString("SMSPWD", "");
        }
        return smspwd;
    }

/*get Mobileno from sharedPreference*/
    public String getMobileno() {
        // Reads MOBNO, returning an empty string when it is absent.
        String mobile = "";
        SharedPreferences preferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (preferences.contains("MOBNO")) {
            mobile = preferences.getString("MOBNO", "");
        }
        return mobile;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow behaves like back, without setting a result.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /*this is used for init Toolbar*/
    public void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_for_all);
        setSupportActionBar(toolbar);
        // The title is fixed regardless of the "from" extra.
        getSupportActionBar().setTitle("DTH Recharge");
        // Get a support ActionBar corresponding to this toolbar
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
    }

    /*this is used for Init View Component*/
    public void initUI() {
        progress_container = (RelativeLayout) findViewById(R.id.progress_container);
        lbl_express_value = (TextView) findViewById(R.id.lbl_express_value);
        lbl_operator_value = (TextView) findViewById(R.id.lbl_operator_value);
        lbl_customerno_value = (TextView) findViewById(R.id.lbl_customerno_value);
        lbl_amt_value = (TextView) findViewById(R.id.lbl_amt_value);
        ll_express = (LinearLayout) findViewById(R.id.ll_express);
        btn_send = (Button) findViewById(R.id.btn_send);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        // Cancel finishes without setResult, so the caller receives RESULT_CANCELED rather than
        // 2154.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "isSmsPinReq" true sends the PIN from the "pin" extra; false sends the stored
                // SMSPWD. The else-if is reached only when the flag is false, so one of the two
                // branches always runs.
                String trnpin = "";
                if (getIntent().getBooleanExtra("isSmsPinReq", false))
                {
                    trnpin = getIntent().getStringExtra("pin");
                } else if (!getIntent().getBooleanExtra("isSmsPinReq", false))
                {
                    trnpin = getSMSPWD();
                }
                // Both branches issue the identical call; "from" changes only the express row in
                // onCreate.
                if (getIntent().getStringExtra("from").equals("PostPaidBillPay")) {
                    // The spinner is shown before the connectivity check, so both the offline
                    // branch and every callback hide it again.
                    progress_container.setVisibility(View.VISIBLE);
                    if (isOnline()) {
                        try {
                            // Argument order here puts member ID before member type ID. The
                            // operator code comes from the "SelectedOPCODE" extra, and the state
                            // ID from ClsCommon.StateMasterID.
                            APIClient.getInstance().getApi().getDTHRechargeResponse(ClsCommon.SecurityParam, getMemberID(), getMemberTypeID(), getpassword(), lbl_customerno_value.getText().toString(), getIntent().getStringExtra("SelectedOPCODE"), lbl_amt_value.getText().toString(), "Rohan", ClsCommon.StateMasterID, trnpin).enqueue(new Callback<DTHRechargeObject>() {
                                @Override
                                public void onResponse(Call<DTHRechargeObject> call, Response<DTHRechargeObject> response) {

                                    DTHRechargeObject rechargeObject = response.body();
                                    if (rechargeObject != null) {
                                        // The reply's boolean status alone decides between the
                                        // success and failure dialogs.
                                        successFlag = rechargeObject.isStatus();
                                        rechargeData = rechargeObject.getData();
                                    } else {
                                        successFlag = false;
                                    }
                                    if (successFlag) {
                                        try {
                                            // For example, msg "Done" and Wallet "500" show
                                            // "Done,\nCurrent Balance : 500"; if building the text
                                            // throws, the error is printed and no dialog appears.
                                            AlertDialog(rechargeObject.getMsg()
                                                    + ",\nCurrent Balance : " + rechargeData.Wallet);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (rechargeObject != null) {
                                        // A failure reply still goes through AlertDialog, so its
                                        // OK also returns result 2154 with "responce" true, the
                                        // same as a success.
                                        AlertDialog(rechargeObject.getMsg());
                                    } else {
                                        // A null body (for example a non-2xx reply) shows a toast
                                        // and leaves the screen open, with no result set.
                                        Toast.makeText(DTHRechargeDialogActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                                    }
                                    progress_container.setVisibility(View.GONE);

                                }

                                @Override
                                public void onFailure(Call<DTHRechargeObject> call, Throwable t) {
                                    // Any transport failure is reported as missing internet; the
                                    // screen stays open so send can be pressed again.
                                    Log.d("Splashscreen", "onFail: " + t.getMessage());
                                    progress_container.setVisibility(View.GONE);
                                    Toast.makeText(DTHRechargeDialogActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                                }
                            });
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        // Offline: no request is sent and no result is set.
                        progress_container.setVisibility(View.GONE);
                        Toast.makeText(DTHRechargeDialogActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                    }

                } else {

                    progress_container.setVisibility(View.VISIBLE);
                    if (isOnline()) {
                        try {
                            // Same request as the PostPaidBillPay branch, built from the same
                            // labels and extras.
                            APIClient.getInstance().getApi().getDTHRechargeResponse(ClsCommon.SecurityParam, getMemberID(), getMemberTypeID(), getpassword(), lbl_customerno_value.getText().toString(), getIntent().getStringExtra("SelectedOPCODE"), lbl_amt_value.getText().toString(), "Rohan", ClsCommon.StateMasterID, trnpin).enqueue(new Callback<DTHRechargeObject>() {
                                @Override
                                public void onResponse(Call<DTHRechargeObject> call, Response<DTHRechargeObject> response) {

                                    DTHRechargeObject rechargeObject = response.body();
                                    if (rechargeObject != null) {
                                        successFlag = rechargeObject.isStatus();
                                        rechargeData = rechargeObject.getData();
                                    } else {
                                        successFlag = false;
                                    }
                                    // Handles the reply exactly as the first branch: status
                                    // decides the dialog text.
                                    if (successFlag) {
                                        try {
                                            AlertDialog(rechargeObject.getMsg()
                                                    + ",\nCurrent Balance : " + rechargeData.Wallet);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (rechargeObject != null) {
                                        AlertDialog(rechargeObject.getMsg());
                                    } else {
                                        // No body arrived, so there is no message to show and only
                                        // a toast appears.
                                        Toast.makeText(DTHRechargeDialogActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                                    }
                                    progress_container.setVisibility(View.GONE);

                                }

                                @Override
                                public void onFailure(Call<DTHRechargeObject> call, Throwable t) {
                                    Log.d("Splashscreen", "onFail: " + t.getMessage());
                                    progress_container.setVisibility(View.GONE);
                                    // Hides the spinner and shows a toast; nothing is returned to
                                    // the caller.
                                    Toast.makeText(DTHRechargeDialogActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                                }
                            });
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        progress_container.setVisibility(View.GONE);
                        // Offline in this branch behaves exactly like the first branch.
                        Toast.makeText(DTHRechargeDialogActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                    }


                }
            }
        });

    }

    /*Shows the message and, on OK, returns the result to the caller*/
    public void AlertDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage(message);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog is dismissed before finish(), and the result is set before
                    // finishing so the caller receives it.
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("responce", true);
                    // The caller must check for request result code 2154; the extra key is spelled
                    // "responce".
                    setResult(2154, intent);
                    finish();

                }
            });
            /*
             * this is used for show alert Dialog.
             */
            builder.show();
        } catch (Exception ex) {
            // If the dialog cannot be built, no result is set and the screen stays open.
            ex.printStackTrace();
        }
    }

    /*this is check Internet is available or not*/
    public boolean isOnline() {

        // A state that is still connecting counts as online; with no active network,
        // getActiveNetworkInfo returns null, which yields false.
        ConnectivityManager cm =

                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        return netInfo != null && netInfo.isConnectedOrConnecting();

    }

    /**
     * this is get memberTypeID from sharedpreference
     */
    public String getMemberTypeID() {
        // Empty string when MEMBERTYPE is absent; sent as the second member argument of the
        // recharge call.
        String memberType = "";
        SharedPreferences preferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (preferences.contains("MEMBERTYPE")) {
            memberType = preferences.getString("MEMBERTYPE", "");
        }
        return memberType;
    }

    /**
     * this is get memberID from sharedpreference
     */
    public String getMemberID() {
        // Empty string when MEMBERID is absent; sent as the first member argument of the recharge
        // call.
        String memberId = "";
        SharedPreferences preferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (preferences.contains("MEMBERID")) {
            memberId = preferences.getString("MEMBERID", "");
        }
        return memberId;
    }

    /**this is get password from sharedpreference
     * */
    public String getpassword() {
        // Empty string when PASSWORD is absent; sent with the recharge request.
        String password = "";
        SharedPreferences preferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (preferences.contains("PASSWORD")) {
            password = preferences.getString("PASSWORD", "");
        }
        return password;
    }

}
