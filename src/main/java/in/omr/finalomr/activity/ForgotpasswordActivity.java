/*
 * Handles the forgot-password screen: the user enters an email id, which must be non-empty, and
 * the app posts it with the shared security parameter through Retrofit. onClick dispatches on view
 * identity to either close the screen or start the request. The response's "success" string, kept
 * in the successStatus field, decides whether pressing OK on the result dialog also finishes the
 * activity. The spinner in progress_container is shown just before the request and hidden in both
 * callbacks.
 */
package in.omr.finalomr.activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.omr.finalomr.R;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.pojo.ForgotPasswordObject;
import in.omr.finalomr.util.ClsCommon;

import retrofit2.Call;
import retrofit2.Response;

public class ForgotpasswordActivity extends AppCompatActivity implements View.OnClickListener{
    Button btnresetpwd;
    EditText txt_emailid;
    TextView lbl_back;
    String RequestName = "FORPAS";
    RelativeLayout progress_container;
    /**
     * Holds the string form of the last response's success flag. It is a field, so it keeps its
     * value between requests and is only overwritten when a response has a body.
     */
    String successStatus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.forgotpassword_dialog_layout);
        initUI();
    }

    public void initUI()
    {

        btnresetpwd=(Button)findViewById(R.id.btnresetpwd);
        txt_emailid=(EditText)findViewById(R.id.txt_emailid);
        lbl_back=(TextView)findViewById(R.id.lbl_back);
        progress_container= (RelativeLayout) findViewById(R.id.progress_container);
        lbl_back.setOnClickListener(this);
        btnresetpwd.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // The two checks are independent ifs on object identity, each matched against the view it
        // was registered on in initUI.
        if(v == lbl_back)
        {
            finish();
        }
        if(v==btnresetpwd)
        {
            callForgotpassword();
        }
    }
    public void callForgotpassword()
    {
        try {
            // Validation comes first, so empty input only marks the field with an error and sends
            // no request or spinner.
            if (ValidateControls()) {

                progress_container.setVisibility(View.VISIBLE);
                Call<ForgotPasswordObject> call;
                // The text is trimmed here, but ValidateControls checks the untrimmed length, so
                // input made only of spaces passes validation and an empty string is sent.
                call = APIClient.getInstance().getApi().
                        getForgotPasswordResponse(ClsCommon.SecurityParam,
                                txt_emailid.getText().toString().trim());
                call.enqueue(new retrofit2.Callback<ForgotPasswordObject>() {
                    @Override
                    public void onResponse(Call<ForgotPasswordObject> call, Response<ForgotPasswordObject> response) {

                        ForgotPasswordObject obj = response.body();
                        if (obj != null) {
                            successStatus=obj.getSuccess();

                        }
                        try
                        {
                            // Only the exact string "true" counts as success. Both branches show
                            // the response's error_code text as the message, and only a success
                            // lets OK close the screen.
                            if (successStatus.equals("true")) {
                                AlertDialog(obj.getError_code(), true);
                            } else {
                                AlertDialog(obj.getError_code(), false);
                            }
                        }catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        progress_container.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<ForgotPasswordObject> call, Throwable t) {
                        // A transport failure only hides the spinner and logs the message, without
                        // showing the user any dialog or toast.
                        Log.d("Splashscreen", "onFail: " + t.getMessage());
                        progress_container.setVisibility(View.GONE);
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getSMSPWD() {
        SharedPreferences prefs = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (prefs.contains("SMSPWD")) {
            return prefs.getString("SMSPWD", "");
        }
        return "";
    }
    public String getMobileno() {
        SharedPreferences prefs = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (prefs.contains("MOBNO")) {
            return prefs.getString("MOBNO", "");
        }
        return "";
    }
    /**
     * Returns false and puts the required-field error and focus on the email box when it is empty.
     * Focus is requested once, after the check.
     */
    public boolean ValidateControls()
    {
        View focus = null;
        boolean ret = true;
        if (txt_emailid.getText().toString().length() == 0) {
            txt_emailid.setError(getString(R.string.error_field_required));
            focus = txt_emailid;
            ret = false;
        }
        if(focus!= null)
            focus.requestFocus();
        return ret;
    }
    /**
     * Offers a timeout message where "Try again" reissues callForgotpassword, which validates and
     * sends again, and "Finish" closes the activity.
     */
    public void ServiceErrorAlertDialog() {
        try {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ForgotpasswordActivity.this);

            // Setting Dialog Message
            alertDialogBuilder.setMessage("The operation could not be completed due to timeout.");

            alertDialogBuilder.setPositiveButton("Try again",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callForgotpassword();
                            dialog.dismiss();
                        }
                    }
            );

            alertDialogBuilder.setNegativeButton("Finish",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            dialog.dismiss();
                        }
                    }
            );

            // Showing Alert Message
            alertDialogBuilder.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Shows the message under the app name as title. OK always dismisses the dialog, and it closes
     * the activity only when flag is true, which leaves the user on the form to retry after a
     * failure.
     */
    public void AlertDialog(String message, final boolean flag) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ForgotpasswordActivity.this);

            // Setting Dialog Title
            alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));

            // Setting Dialog Message
            alertDialogBuilder.setMessage(message);

            alertDialogBuilder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (flag) {
                                finish();
                            }
                        }
                    }
            );
            // Showing Alert Message
            alertDialogBuilder.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
