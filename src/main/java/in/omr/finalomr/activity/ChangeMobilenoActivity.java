/*
 * Lets the member change their registered mobile number. The request is sent only when both number
 * fields are filled and the typed password equals the one stored in the User_Detail preferences.
 * It carries the old and new numbers along with the stored credentials. A flag of 1 toasts the
 * server message, wipes the stored session and restarts at SigninActivity with the task cleared;
 * any other flag toasts the error code. The send button stays hidden while a request is pending,
 * so it cannot be pressed again until a callback returns.
 */
package in.omr.finalomr.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.omr.finalomr.R;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.pojo.ChangeMobileNoObject;
import in.omr.finalomr.util.ClsCommon;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeMobilenoActivity extends AppCompatActivity implements View.OnClickListener {
    RelativeLayout progress_container;
    EditText txt_oldmobileno, txt_newmobileno,txt_password;
    Button btn_send;
    /**
     * Set only when a response body arrives, and read right afterwards in the same callback.
     */
    int successFlag;
    String RequestName="CHMOB";
    TextView lbl_charge_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_mobileno);
        initUI();
        initToolbar();
        if(getMCC()!=null) {
            // With a stored MCC of 50, the label reads "Change mobile charge Rs. 50".
            lbl_charge_title.setText("Change mobile charge Rs. " + getMCC());
        }
    }

    public void initUI() {
        progress_container = (RelativeLayout) findViewById(R.id.progress_container);
        txt_newmobileno = (EditText) findViewById(R.id.txt_newmobileno);
        txt_oldmobileno = (EditText) findViewById(R.id.txt_oldmobileno);
       txt_password=(EditText)findViewById(R.id.txt_password);
        btn_send = (Button) findViewById(R.id.btn_send);
        lbl_charge_title=(TextView)findViewById(R.id.lbl_charge_title);
        // The activity handles the clicks itself, and onClick picks out the button by comparing
        // views.
        btn_send.setOnClickListener(this);
    }

    public void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_for_all);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.changemobileno));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Returns the stored MCC charge from User_Detail, or an empty string when that key is absent.
     */
    public String getMCC() {

        String MCC_CHARGE = "";

        SharedPreferences settings = getSharedPreferences("User_Detail",
                Activity.MODE_PRIVATE);
        if (settings.contains("MCC")) {
            MCC_CHARGE = settings.getString("MCC", "");
        }
        return MCC_CHARGE;
    }
    @Override
    public void onClick(View v) {
        if (v == btn_send) {
            // Validation runs first, and then the typed password must equal the stored one
            // exactly. On a mismatch the field is marked and no request is sent.
            if (ValidateControls()) {
                if (!txt_password.getText().toString().equals(getpassword())){
                    txt_password.setError("Please Enter Correct Password");

                }
                else {

                    // Hiding the button before enqueueing stops a second submission until a
                    // callback shows it again.
                    btn_send.setVisibility(View.GONE);
                    progress_container.setVisibility(View.VISIBLE);
                    // Both numbers are trimmed before sending. The credentials come from
                    // preferences; the typed password is used only for the local check.
                    APIClient.getInstance().getApi().getChangeMobileNoResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), getpassword(), txt_oldmobileno.getText().toString().trim(), txt_newmobileno.getText().toString().trim()).enqueue(new Callback<ChangeMobileNoObject>() {
                        @Override
                        public void onResponse(Call<ChangeMobileNoObject> call, Response<ChangeMobileNoObject> response) {
                            ChangeMobileNoObject changemobilenoObject = response.body();
                            if (changemobilenoObject != null) {
                                successFlag = changemobilenoObject.getSuccess();

                            }

                            // The button and overlay come back before the outcome is handled, so
                            // they return even if the handling below throws.
                            progress_container.setVisibility(View.GONE);
                            btn_send.setVisibility(View.VISIBLE);

                            try {
                                if (successFlag == 1) {
                                    Toast.makeText(ChangeMobilenoActivity.this, changemobilenoObject.getSuccess_msg(), Toast.LENGTH_LONG).show();
                                    // After a successful change the stored session is wiped, so
                                    // the user has to sign in again.
                                    ClearSessionLogout();
                                } else {
                                    Toast.makeText(ChangeMobilenoActivity.this, changemobilenoObject.getError_code(), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<ChangeMobileNoObject> call, Throwable t) {
                            // On a transport failure the button comes back, so the user can retry.
                            Log.d("Splashscreen", "onFail: " + t.getMessage());
                            progress_container.setVisibility(View.GONE);
                            btn_send.setVisibility(View.VISIBLE);
                            Toast.makeText(ChangeMobilenoActivity.this, "Internet connection not available, Please try again later.", Toast.LENGTH_LONG).show();
                        }

                    });
                }
        }
        }
    }

    /**
     * Returns true only when both number fields are non-empty, and marks each empty field with an
     * error. If both are empty, focus goes to the new-number field, because it is checked last and
     * overwrites focusView.
     */
    protected boolean ValidateControls() {
        boolean cancel = false;
        View focusView = null;

        // Both mobile number fields are required.

        if (txt_oldmobileno.getText().toString().length() == 0) {
            txt_oldmobileno.setError(getString(R.string.error_field_required));
            focusView = txt_oldmobileno;
            cancel = true;
        }


        if (txt_newmobileno.getText().toString().length() == 0) {
            txt_newmobileno.setError(getString(R.string.error_field_required));
            focusView = txt_newmobileno;
            cancel = true;
        }


        if (cancel == true) {
            if (focusView != null) {
                focusView.requestFocus();
            }
        }

        return !cancel;
    }
    /**
     * Returns the stored password, which serves both as the local check value and as a request
     * credential.
     */
    public String getpassword() {

        String password = "";

        SharedPreferences settings = getSharedPreferences("User_Detail",
                Activity.MODE_PRIVATE);
        if (settings.contains("PASSWORD")) {
            password = settings.getString("PASSWORD", "");
        }
        return password;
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

    public String getMemberTypeID() {

        String memberType = "";

        SharedPreferences settings = getSharedPreferences("User_Detail",
                Activity.MODE_PRIVATE);
        if (settings.contains("MEMBERTYPE")) {
            memberType = settings.getString("MEMBERTYPE", "");
        }
        return memberType;
    }
    public String getMemberID() {

        String membeid = "";

        SharedPreferences settings = getSharedPreferences("User_Detail",
                Activity.MODE_PRIVATE);
        if (settings.contains("MEMBERID")) {
            membeid = settings.getString("MEMBERID", "");
        }
        return membeid;
    }
    /**
     * Removes every key in User_Detail with a synchronous commit, so the data is gone before
     * SigninActivity starts. NEW_TASK combined with CLEAR_TASK removes the task's existing
     * activities, so back cannot return here, and finish() closes this screen as well.
     */
    public void ClearSessionLogout()
    {
        try
        {
            SharedPreferences settings = getSharedPreferences("User_Detail",
                    Activity.MODE_PRIVATE);
            settings.edit().clear().commit();
            Intent ii = new Intent(ChangeMobilenoActivity.this, SigninActivity.class);
            ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(ii);
            finish();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

}
