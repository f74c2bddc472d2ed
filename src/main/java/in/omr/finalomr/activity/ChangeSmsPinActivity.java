/*
 * Lets a signed-in member change the SMS PIN and turn the transaction-PIN requirement on or off,
 * using session values read from the "User_Detail" preferences. The send button runs
 * ValidateControls, then posts the old and new PIN through APIClient; a success reply clears the
 * preferences and opens SigninActivity. The switch starts from the stored SMSPINREQ flag. Turning
 * it on calls trnpinOnoff with status "1" right away. Turning it off first opens a PIN dialog and
 * calls trnpinOnoff with "0" only when the entry matches the stored SMSPWD. A success from either
 * request ends the session the same way.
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
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.omr.finalomr.R;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.pojo.ChagneSmsPinObject;
import in.omr.finalomr.pojo.TRNpinOnOffObject;
import in.omr.finalomr.util.ClsCommon;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
* This Activity Is Used For CHANGE SIM PIN
*/
public class ChangeSmsPinActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Mirrors the stored SMSPINREQ flag; each user toggle sends a request to the server.
     */
    SwitchCompat switch_usedmrbalance;
    /**
     * Success code of the latest change-PIN reply; written only when the reply body is non-null,
     * so otherwise it keeps its earlier value (0 before any reply).
     */
    int changePinSuccess;
    String RequestName = "CHPIN";
    Button btn_send;
    /**
     * Success code of the latest on/off reply; like changePinSuccess, it is updated only when a
     * body arrives.
     */
    int successFlag;
    EditText txt_newsmsmpin, txt_oldsmsmpin, txt_confirm_smsmpin;
    /**
     * Data text from the latest on/off reply.
     */
    String trnPinReplyData;
    RelativeLayout progress_container;
    TextView lbl_charge_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_sim_pin);
        // initUI must run first because it binds lbl_charge_title, which the charge text below
        // writes to.
        initUI();
        initToolbar();

     /*this is used for set change sim pin charges text*/
        if (getSPCC() != null) {
            // getSPCC falls back to an empty string rather than null, so with no stored SPCC the
            // label ends right after "Rs. ".
            lbl_charge_title.setText("Change SMS Pin Charge Rs. " + getSPCC());
        }
    }

    public void initUI() {
        switch_usedmrbalance = (SwitchCompat) findViewById(R.id.switch_usedmrbalance);
        // The checked state is set before the listener is attached, so restoring it does not fire
        // onCheckedChanged or send a request; only the exact text "true" turns it on, and a
        // missing key ("") leaves it off.
        switch_usedmrbalance.setChecked(getSMSPINREQ().equals("true"));
        switch_usedmrbalance.setOnCheckedChangeListener(this);
        progress_container = (RelativeLayout) findViewById(R.id.progress_container);
        txt_newsmsmpin = (EditText) findViewById(R.id.txt_newsmsmpin);
        txt_oldsmsmpin = (EditText) findViewById(R.id.txt_oldsmsmpin);
        txt_confirm_smsmpin = (EditText) findViewById(R.id.txt_confirm_smsmpin);
        btn_send = (Button) findViewById(R.id.btn_send);
        lbl_charge_title = (TextView) findViewById(R.id.lbl_charge_title);
        btn_send.setOnClickListener(this);
    }

    /*this is set TrnPin on Off and off*/
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The colour change is applied before the request, so it reflects the switch position and
        // not whether the server accepted the change.
        if (isChecked)
        {
            switch_usedmrbalance.setTextColor(getResources().getColor(R.color.colorPrimary));

            // Enabling needs no PIN, so status "1" is sent with an empty PIN.
            trnpinOnoff("1", "");
        } else
        {
            switch_usedmrbalance.setTextColor(getResources().getColor(R.color.colorAccent));
            // Disabling sends nothing yet; TRNpinStatus asks for the PIN and makes the request
            // only when the entry matches.
            TRNpinStatus();
        }
    }


    /**
     * Shows a message with a single OK that only dismisses the dialog; any exception while
     * building it is printed and the message is dropped.
     */
    public void AlertDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage(message);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });
            builder.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /*this is get SMSPWD from Sharedpreference*/
    public String getSMSPWD() {
        // Returns an empty string when SMSPWD is not stored, so the later PIN comparison in
        // TRNpinStatus matches only an empty entry in that case.
        String smspwd = "";
        SharedPreferences preferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (preferences.contains("SMSPWD")) {
            smspwd = preferences.getString("SMSPWD", "");
        }
        return smspwd;
    }

  /*this is used for TRNpin on off*/

    public void trnpinOnoff(String status, String Trnpin) {
        // The spinner is shown before the connectivity check, so both the offline branch and every
        // callback must hide it again.
        progress_container.setVisibility(View.VISIBLE);

        if (isOnline()) {
            try {
                // Argument order is security parameter, member type ID, member ID, password,
                // status ("1" on, "0" off), then PIN.
                APIClient.getInstance().getApi().getTRNpinOnOffResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), getpassword(), status, Trnpin).enqueue(new Callback<TRNpinOnOffObject>() {
                    @Override
                    public void onResponse(Call<TRNpinOnOffObject> call, Response<TRNpinOnOffObject> response) {
                        // A null body (for example a non-2xx reply) leaves successFlag at its
                        // earlier value.
                        TRNpinOnOffObject trnPinObject = response.body();
                        if (trnPinObject != null) {
                            successFlag = trnPinObject.getSuccess();
                            trnPinReplyData = trnPinObject.getData();
                        }

                        try {

                            // Only success code 1 acts; any other code just hides the spinner and
                            // shows no message.
                            if (successFlag == 1) {
                                try {
                                    SharedPreferences preferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
                                    // commit() writes synchronously, so the session keys are gone
                                    // before SigninActivity starts; after this the getters in this
                                    // class return empty strings.
                                    preferences.edit().clear().commit();
                                    Intent intent = new Intent(ChangeSmsPinActivity.this, SigninActivity.class);
                                    // CLEAR_TOP drops activities above an existing SigninActivity
                                    // in the task, and finish() closes this screen as well.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                    progress_container.setVisibility(View.GONE);

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        } catch (Exception es) {
                            es.printStackTrace();
                        }
                        // Runs after every onResponse outcome, including an exception inside the
                        // success branch.
                        progress_container.setVisibility(View.GONE);

                    }

                    @Override
                    public void onFailure(Call<TRNpinOnOffObject> call, Throwable t) {
                        // Any transport failure, not only a lost connection, is reported to the
                        // user as missing internet.
                        Log.d("Splashscreen", "onFail: " + t.getMessage());
                        progress_container.setVisibility(View.GONE);
                        Toast.makeText(ChangeSmsPinActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // Offline: no request is made, and the switch keeps its new position.
            progress_container.setVisibility(View.GONE);
            Toast.makeText(this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }
    /*this is used for initToolbar(Toolbar)
* */
    public void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_for_all);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because a toolbar was just installed as the action
        // bar.
        getSupportActionBar().setTitle(getResources().getString(R.string.changepinno));
        // Get a support ActionBar corresponding to this toolbar
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
    }
    /*
    * used for send changing sim pin request*/
    @Override
    public void onClick(View v) {
        // btn_send is the only view registered with this listener.
        if (v == btn_send) {
            if (ValidateControls()) {
                progress_container.setVisibility(View.VISIBLE);
                // Hiding the button blocks a second submit while the request is in flight; both
                // callbacks show it again.
                btn_send.setVisibility(View.GONE);
                // PINs are trimmed here, while ValidateControls checks untrimmed lengths, so a
                // field holding only spaces passes validation and is sent as an empty string; the
                // old PIN is not compared with SMSPWD locally, so the server decides.
                APIClient.getInstance().getApi().getChangeSmsPinResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), getpassword(), txt_oldsmsmpin.getText().toString().trim(), txt_newsmsmpin.getText().toString().trim()).enqueue(new Callback<ChagneSmsPinObject>() {
                    @Override
                    public void onResponse(Call<ChagneSmsPinObject> call, Response<ChagneSmsPinObject> response) {
                        ChagneSmsPinObject changePinObject = response.body();
                        if (changePinObject != null) {
                            changePinSuccess = changePinObject.getSuccess();
                        }
                        progress_container.setVisibility(View.GONE);
                        btn_send.setVisibility(View.VISIBLE);
                        try
                        {
                            // On code 1 the server's success message is shown and the session
                            // ends; otherwise the reply's error code text is shown and the screen
                            // stays open.
                            if (changePinSuccess == 1)
                            {
                                Toast.makeText(ChangeSmsPinActivity.this, changePinObject.getSuccess_msg(), Toast.LENGTH_LONG).show();
                                // Unlike the on/off path, this logout uses ClearSessionLogout,
                                // which starts SigninActivity with REORDER_TO_FRONT.
                                ClearSessionLogout();

                            } else
                            {
                                Toast.makeText(ChangeSmsPinActivity.this, changePinObject.getError_code(), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception es)
                        {
                            es.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(Call<ChagneSmsPinObject> call, Throwable t) {
                        // Restores the button and hides the spinner so the user can retry.
                        Log.d("Splashscreen", "onFail: " + t.getMessage());
                        btn_send.setVisibility(View.VISIBLE);
                        progress_container.setVisibility(View.GONE);
                        Toast.makeText(ChangeSmsPinActivity.this, "Internet connection not available, Please try again later.", Toast.LENGTH_LONG).show();
                    }
                });
            }
        }

    }
    /*
    * this is get memberTypeID from sharedpreference*/
    public String getMemberTypeID() {
        // Returns an empty string when MEMBERTYPE is absent, for example after a logout cleared
        // the preferences.
        String memberType = "";
        SharedPreferences preferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (preferences.contains("MEMBERTYPE")) {
            memberType = preferences.getString("MEMBERTYPE", "");
        }
        return memberType;
    }

    /*
        * this is get memberID from sharedpreference*/
    public String getMemberID() {
        // Empty string when MEMBERID is absent; the value is sent as-is in both requests.
        String memberId = "";
        SharedPreferences preferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (preferences.contains("MEMBERID")) {
            memberId = preferences.getString("MEMBERID", "");
        }
        return memberId;
    }

    public String getpassword() {
        // Empty string when PASSWORD is absent; sent with each request alongside the member IDs.
        String password = "";
        SharedPreferences preferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (preferences.contains("PASSWORD")) {
            password = preferences.getString("PASSWORD", "");
        }
        return password;
    }

    public String getSPCC() {
        // Charge shown in the label during onCreate; empty when SPCC is not stored.
        String pinCharge = "";
        SharedPreferences preferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (preferences.contains("SPCC")) {
            pinCharge = preferences.getString("SPCC", "");
        }
        return pinCharge;
    }

    public String getSMSPINREQ() {
        // Requirement flag read once in initUI to set the switch; empty when SMSPINREQ is not
        // stored.
        String smspinreq = "";
        SharedPreferences preferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (preferences.contains("SMSPINREQ")) {
            smspinreq = preferences.getString("SMSPINREQ", "");
        }
        return smspinreq;
    }
    /*This is use for validateControls; returns true when the input is valid*/
      protected boolean ValidateControls() {
        // Only the old-PIN check can set valid to true; every later check can only clear it, so
        // one failing field makes the whole form invalid.
        boolean valid = false;
        View focusView = null;

        if (txt_oldsmsmpin.getText().toString().length() == 0) {
            txt_oldsmsmpin.setError(getString(R.string.error_field_required));
            focusView = txt_oldsmsmpin;
            valid = false;
        } else {
            valid = true;
        }

        // Every empty field gets its own error mark, but focusView is overwritten, so focus goes
        // to the last failing field checked.
        if (txt_newsmsmpin.getText().toString().length() == 0) {
            txt_newsmsmpin.setError(getString(R.string.error_field_required));
            focusView = txt_newsmsmpin;
            valid = false;
        }
        if (txt_confirm_smsmpin.getText().toString().length() == 0) {
            txt_confirm_smsmpin.setError(getString(R.string.error_field_required));
            focusView = txt_confirm_smsmpin;
            valid = false;
        }
        // The mismatch check runs only when both fields are non-empty, so an empty field shows
        // only the required-field error. For example, new "1234" and confirm "1235" fail here with
        // focus on the confirm field.
        if(txt_newsmsmpin.getText().length() >0 && txt_confirm_smsmpin.getText().length() > 0){
            if (!txt_newsmsmpin.getText().toString().equals(txt_confirm_smsmpin.getText().toString())) {
                txt_confirm_smsmpin.setError("Passwords don't match");
                valid = false;
                focusView = txt_confirm_smsmpin;
            }
        }
        // Focus moves only when validation fails; the true branch does nothing.
        if (valid) {

        } else {
            if (focusView != null) {
                focusView.requestFocus();

            }
        }
        return valid;
        }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Wipes every key in "User_Detail" (not only the PIN), then opens sign-in and closes this
     * screen; exceptions are printed and the user stays here.
     */
    public void ClearSessionLogout() {
        try {
            SharedPreferences preferences1 = getSharedPreferences("User_Detail", MODE_PRIVATE);
            preferences1.edit().clear().commit();
            Intent intent = new Intent(this, SigninActivity.class);
            // setFlags replaces any existing flags with REORDER_TO_FRONT, which brings an existing
            // SigninActivity forward instead of creating a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /*this is check Internet is available or not*/
    public boolean isOnline()
    {
        // A state that is still connecting counts as online; getActiveNetworkInfo returns null
        // when no network is active, which yields false.
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /*
* this is used for used check Trn pin  alert message dialog
* */
    public  void TRNpinStatus()
    {
        // The dialog cannot be cancelled and has no negative button, so Ok is the only way to
        // close it.
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("Require Trn Pin.");
        alertDialogBuilder
                .setCancelable(false);

        /*setUp xml */
        LayoutInflater li = getLayoutInflater();
        // Inflated with a null parent because the dialog supplies the container through setView.
        final View view = li.inflate(R.layout.trnpinstatusdialog, null);
        final EditText edit_trn=(EditText)view.findViewById(R.id.edit_trn);
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id)
            {
                // The entry is compared untrimmed and exactly with the stored SMSPWD before any
                // request is made.
                if(getSMSPWD().equals(edit_trn.getText().toString()))
                {
                // Only a matching PIN is sent, together with status "0".
                trnpinOnoff("0", edit_trn.getText().toString());
                }
                else
                {
                    // A wrong PIN sends no request and leaves the switch in its unchecked
                    // position.
                    Toast.makeText(ChangeSmsPinActivity.this,"TRN pin is Wrong",Toast.LENGTH_SHORT).show();
                }

            }
        });


        // show alert
        alertDialogBuilder.create().show();
    }
}
