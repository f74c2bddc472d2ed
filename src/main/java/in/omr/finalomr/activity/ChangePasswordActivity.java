/*
 * Lets the member change their password. Once the three fields pass validation, the old and new
 * passwords go to the server together with the member type and ID from the User_Detail
 * preferences. A flag of 1 with an empty error field toasts the server message, clears the stored
 * session and restarts at SigninActivity. A flag of 1 with an error, or a flag of 0 with a body,
 * toasts the error code instead. The send button is hidden while a request is pending and shown
 * again in every callback.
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
import android.widget.Toast;

import in.omr.finalomr.R;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.pojo.ChangePasswordObject;
import in.omr.finalomr.util.ClsCommon;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener {

EditText txt_oldpwd,txt_confirm_new_pwd ,txt_new_pwd;
    Button btn_send;
    /**
     * Set only when a response body arrives, and read within the same callback.
     */
    int successFlag;
    RelativeLayout progress_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        initUI();
        initToolbar();
    }
    public void initUI(){
        progress_container = (RelativeLayout) findViewById(R.id.progress_container);
        txt_oldpwd=(EditText)findViewById(R.id.txt_oldpwd);
        txt_new_pwd=(EditText)findViewById(R.id.txt_new_pwd);
        txt_confirm_new_pwd=(EditText)findViewById(R.id.txt_confirm_new_pwd);
        // The field named btn_send is bound to the btn_change view.
        btn_send=(Button)findViewById(R.id.btn_change);
        btn_send.setOnClickListener(this);
    }

    public void initToolbar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_for_all);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.changepassword));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
        if(v==btn_send){
            if(ValidateControls()) {
                btn_send.setVisibility(View.GONE);
                progress_container.setVisibility(View.VISIBLE);
                // The old password is sent exactly as typed, while the new one is trimmed.
                // Validation compared the untrimmed values, so a new password of " abc" is sent as
                // "abc".
                APIClient.getInstance().getApi().getchangePasswordResponse(ClsCommon.SecurityParam,getMemberTypeID(),getMemberID(),txt_oldpwd.getText().toString(),txt_new_pwd.getText().toString().trim()).enqueue(new Callback<ChangePasswordObject>() {
                    @Override
                    public void onResponse(Call<ChangePasswordObject> call, Response<ChangePasswordObject> response) {

                        ChangePasswordObject changePasswordObject = response.body();
                        if (changePasswordObject != null) {
                            successFlag = changePasswordObject.getSuccess();

                        }
                        progress_container.setVisibility(View.GONE);
                        btn_send.setVisibility(View.VISIBLE);
                        // Success needs both a flag of 1 and an empty error string; a flag of 1
                        // with a non-empty error still toasts the error code.
                        if (successFlag == 1) {
                            try {
                                if (changePasswordObject.getError().equals("")) {
                                    Toast.makeText(ChangePasswordActivity.this, changePasswordObject.getSuccess_msg(), Toast.LENGTH_LONG).show();

                                    ClearSessionLogout();
                                } else {
                                    Toast.makeText(ChangePasswordActivity.this,changePasswordObject.getError_code(),Toast.LENGTH_LONG).show();

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (successFlag == 0 && changePasswordObject != null) {
                            progress_container.setVisibility(View.GONE);
                            btn_send.setVisibility(View.VISIBLE);


                            Toast.makeText(ChangePasswordActivity.this, changePasswordObject.getError_code(),
                                    Toast.LENGTH_LONG)
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ChangePasswordObject> call, Throwable t) {
                        // Only the button and overlay are restored, and no message is shown to the
                        // user.
                        Log.d("Splashscreen", "onFail: " + t.getMessage());
                        progress_container.setVisibility(View.GONE);
                        btn_send.setVisibility(View.VISIBLE);

                    }


                });
            }
        }

    }
    /**
     * Marks each empty field as required. The mismatch check runs only when both new-password
     * fields are non-empty, so an empty confirm field shows "required" rather than "Passwords
     * don't match". Focus goes to the last failing field in check order: for example, an empty old
     * password plus mismatched new ones focuses the confirm field. Returns true only when nothing
     * failed.
     */
    protected boolean ValidateControls() {


        boolean cancel = false;
        View focusView = null;

        // All three password fields are required and the new ones must match.
        if (txt_oldpwd.getText().toString().length() == 0) {
            txt_oldpwd.setError(getString(R.string.error_field_required));
            focusView = txt_oldpwd;
            cancel = true;
        }



        if (txt_new_pwd.getText().toString().length() == 0) {
            txt_new_pwd.setError(getString(R.string.error_field_required));
            focusView = txt_new_pwd;
            cancel = true;
        }

        if (txt_confirm_new_pwd.getText().toString().length() == 0) {
            txt_confirm_new_pwd.setError(getString(R.string.error_field_required));
            focusView = txt_confirm_new_pwd;
            cancel = true;
        }
        if (txt_confirm_new_pwd.getText().length() > 0 && txt_new_pwd.getText().length() > 0 && !txt_new_pwd.getText().toString().equals(txt_confirm_new_pwd.getText().toString())) {
            txt_confirm_new_pwd.setError("Passwords don't match");
            focusView = txt_confirm_new_pwd;
            cancel = true;
        }


        if (cancel == true) {
            if (focusView != null) {
                focusView.requestFocus();
            }
        }

        return !cancel;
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
    /**
     * Returns MEMBERTYPE from User_Detail, or an empty string when the key is absent.
     */
    public String getMemberTypeID() {

        String memberType = "";

        SharedPreferences settings = getSharedPreferences("User_Detail",
                Activity.MODE_PRIVATE);
        if (settings.contains("MEMBERTYPE")) {
            memberType = settings.getString("MEMBERTYPE", "");
        }
        return memberType;
    }
    /**
     * Returns MEMBERID from User_Detail, or an empty string when the key is absent.
     */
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
     * Wipes User_Detail with a synchronous commit before opening SigninActivity in a cleared task,
     * so the old session data and this screen are both gone afterwards.
     */
    public void ClearSessionLogout()
    {
        try
        {
            SharedPreferences settings = getSharedPreferences("User_Detail",
                    Activity.MODE_PRIVATE);
            settings.edit().clear().commit();
            Intent ii = new Intent(ChangePasswordActivity.this, SigninActivity.class);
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
