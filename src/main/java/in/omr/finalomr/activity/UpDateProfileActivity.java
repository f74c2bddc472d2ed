/*
 * Shows a profile form prefilled from the "User_Detail" shared preferences and sends the edited
 * values to the profile-change API. onCreate fills each field that has a stored value and locks
 * it; empty fields stay editable. Submit validates the fields in order, checks connectivity, shows
 * a progress overlay and enqueues an asynchronous Retrofit call that also carries the member type,
 * ID and password from the same preferences. When the reply's success code is 1, a dialog shows
 * the server message, and its OK button clears every stored preference and opens the sign-in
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
import in.omr.finalomr.pojo.ChangeProfileObject;
import in.omr.finalomr.util.ClsCommon;

import retrofit2.Call;
import retrofit2.Response;

public class UpDateProfileActivity extends AppCompatActivity {
    /**
     * Firm name and mobile number are shown and can be required by the layout, but only the other
     * nine fields go into the request.
     */
    EditText editfisrtName,editlastName,editemail,editGsti,editAdhar,editPan,edit_AlternateNo,
            editHomeAddress,editBillingAddress,editmobile,editfirmName;
    Button buttonSubmit;
    RelativeLayout progress_container;
    /**
     * Success code from the latest response that had a body; it is a field, so it keeps its value
     * between submissions.
     */
    int successFlag;
    /**
     * Message text from the latest response body, written in onResponse.
     */
    String profileReplyData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_date_profile);
        initToolbar();
        editfisrtName=findViewById(R.id.editfisrtName);
editlastName=findViewById(R.id.editlastName);
editemail=findViewById(R.id.editemail);
editGsti=findViewById(R.id.editGsti);
editAdhar=findViewById(R.id.editAdhar);
editPan=findViewById(R.id.editPan);
edit_AlternateNo=findViewById(R.id.edit_AlternateNo);
editHomeAddress=findViewById(R.id.editHomeAddress);
editBillingAddress=findViewById(R.id.editBillingAddress);
editmobile=findViewById(R.id.editmobile);
editfirmName=findViewById(R.id.editfirmName);
buttonSubmit=findViewById(R.id.buttonSubmit);
progress_container=findViewById(R.id.progress_container);
        // Each block below follows one rule: a stored non-empty value is shown and the field is
        // disabled, so the user cannot change it; a missing or empty key leaves the field blank
        // and editable.
        if(!getFirmName().equals(""))
        {
            editfirmName.setText(getFirmName());
            editfirmName.setEnabled(false);
        }
        if(!getFName().equals(""))
        {
            editfisrtName.setText(getFName());
            editfisrtName.setEnabled(false);
        }
        if(!getMobileNO().equals(""))
        {
            editmobile.setText(getMobileNO());
            editmobile.setEnabled(false);
        }
        if(!getLName().equals(""))
        {
            editlastName.setText(getLName());
            editlastName.setEnabled(false);
        }
        if(!getEmail().equals(""))
        {
            editemail.setText(getEmail());
            editemail.setEnabled(false);
        }
        if(!getGSTNNO().equals(""))
        {
            editGsti.setText(getGSTNNO());
            editGsti.setEnabled(false);
        }
        if(!getADHARNO().equals(""))
        {
            editAdhar.setText(getADHARNO());
            editAdhar.setEnabled(false);
        }
        if(!getPANNO().equals(""))
        {
            editPan.setText(getPANNO());
            editPan.setEnabled(false);
        }
        if(!getAtlNO().equals(""))
        {
            edit_AlternateNo.setText(getAtlNO());
            edit_AlternateNo.setEnabled(false);
        }
        if(!getHOMEADDNO().equals(""))
        {
            editHomeAddress.setText(getHOMEADDNO());
            editHomeAddress.setEnabled(false);
        }
        if(!getBILLINGADDNO().equals(""))
        {
            editBillingAddress.setText(getBILLINGADDNO());
            editBillingAddress.setEnabled(false);
        }

buttonSubmit.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        // Checks run top to bottom and only the first failure is reported, so the user fixes
        // fields one at a time; trim() makes input of only spaces count as blank.
        if (editfisrtName.getText().toString().trim().equalsIgnoreCase("")) {
            editfisrtName.setError("This field can not be blank");
        } else if(editlastName.getText().toString().trim().equalsIgnoreCase("")) {
            editlastName.setError("This field can not be blank");
        }
        else if(editemail.getText().toString().trim().equalsIgnoreCase("")) {
                editemail.setError("This field can not be blank");
            }
        else if(editGsti.getText().toString().trim().equalsIgnoreCase("")&&
                editAdhar.getText().toString().trim().equalsIgnoreCase("")&&
                editPan.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(UpDateProfileActivity.this, "At List One Field Require in Adhar,Pan Or Gstn Number", Toast.LENGTH_LONG).show();
               }
        else if(editHomeAddress.getText().toString().trim().equalsIgnoreCase("")) {
                editHomeAddress.setError("This field can not be blank");
               }
        else if(editBillingAddress.getText().toString().trim().equalsIgnoreCase("")) {
                editBillingAddress.setError("This field can not be blank");
               }
        else{
            // Values are read without trim(), so they are sent as typed, including any leading or
            // trailing spaces that passed validation.
            String fName=editfisrtName.getText().toString();
            String lName=editlastName.getText().toString();
            String email=editemail.getText().toString();
            String GstnNo=editGsti.getText().toString();
            String adharno=editAdhar.getText().toString();
            String pan=editPan.getText().toString();
            String AnternateNo=edit_AlternateNo.getText().toString();
            String HomeAddres=editHomeAddress.getText().toString();
            String BillingAddres=editBillingAddress.getText().toString();
            // The overlay is shown before the connectivity check, so both the online callbacks and
            // the offline branch must hide it again.
            progress_container.setVisibility(View.VISIBLE);
            if (isOnline()) {
                try {
                    // Arguments are positional and must match the API method's parameter order;
                    // missing credentials in preferences are sent as empty strings.
                    APIClient.getInstance().getApi()
                            .getChangeProfileResponse(ClsCommon.SecurityParam,getMemberTypeID(), getMemberID(),getpassword(),
                                    fName,
                                    lName ,
                                    email,
                                    GstnNo,
                                    adharno,
                                    pan ,
                                    AnternateNo ,
                                    HomeAddres ,
                                    BillingAddres
                                    ).enqueue(new retrofit2.Callback<ChangeProfileObject>() {
                        @Override
                        public void onResponse(Call<ChangeProfileObject> call, Response<ChangeProfileObject> response) {
                            // Retrofit gives a null body for non-2xx replies, in which case the
                            // stored flag and message are left unchanged.
                            ChangeProfileObject obj = response.body();
                            if (obj != null) {
                                successFlag = obj.getSuccess();
                                profileReplyData = obj.getData();
                            }
                            // Only a success code of 1 gives visible feedback; any other code just
                            // hides the overlay with no message.
                            if (successFlag == 1) {
                                AlertDialog(obj.getData());
                            }
                            progress_container.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<ChangeProfileObject> call, Throwable t) {
                            // Called for transport or conversion errors; the user always sees the
                            // same no-internet toast, whatever the cause in t.
                            Log.d("Splashscreen", "onFail: " + t.getMessage());
                            progress_container.setVisibility(View.GONE);
                            Toast.makeText(UpDateProfileActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                // Offline path: the request is never made, so the overlay shown above is hidden
                // here.
                progress_container.setVisibility(View.GONE);
                Toast.makeText(UpDateProfileActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        }
    }
});

            }

    /**
     * Must run after setContentView because the toolbar is looked up in the inflated layout; the
     * up arrow it enables is handled in onOptionsItemSelected.
     */
    public void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_for_all);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Update Profile");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    /**
     * Shown only after a successful update; the builder stays cancelable by default, so dismissing
     * with back skips the logout in the OK handler.
     */
    public void AlertDialog(String msg){
        try {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage(msg);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    try {
                        // Clearing the whole "User_Detail" file removes the stored credentials and
                        // profile values, so the user must sign in again and the next visit to
                        // this screen reloads the updated data.
                        SharedPreferences prfs = getSharedPreferences("User_Detail", MODE_PRIVATE);
                        prfs.edit().clear().commit();
                        Intent intent = new Intent(UpDateProfileActivity.this, SigninActivity.class);
                        // REORDER_TO_FRONT brings an existing sign-in activity in the task forward
                        // instead of creating another; finish() then removes this screen from the
                        // back stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                        finish();
                        progress_container.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.show();
        }   catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * The getters share one pattern: contains() guards the read and getString defaults to "", so a
     * missing key and an empty stored value both return "" and leave the matching field editable.
     */
    public String getMemberTypeID() {
        SharedPreferences prfs = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (prfs.contains("MEMBERTYPE")) {
            return prfs.getString("MEMBERTYPE", "");
        } else {
            return "";
        }
    }
    public String getMemberID() {
        SharedPreferences prfs = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (prfs.contains("MEMBERID")) {
            return prfs.getString("MEMBERID", "");
        } else {
            return "";
        }
    }
    /**
     * The stored password is sent with each change request together with the member type and ID.
     */
    public String getpassword() {
        SharedPreferences prfs = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (prfs.contains("PASSWORD")) {
            return prfs.getString("PASSWORD", "");
        } else {
            return "";
        }
    }
    /**
     * Read only in onCreate to prefill the firm name; the value is not sent with the update.
     */
    public String getFirmName() {
        SharedPreferences prfs = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (prfs.contains("FIRM")) {
            return prfs.getString("FIRM", "");
        } else {
            return "";
        }
    }
    public String getFName() {
        SharedPreferences prfs = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (prfs.contains("FName")) {
            return prfs.getString("FName", "");
        } else {
            return "";
        }
    }
    public String getLName() {
        SharedPreferences prfs = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (prfs.contains("LName")) {
            return prfs.getString("LName", "");
        } else {
            return "";
        }
    }
    public String getEmail() {
        SharedPreferences prfs = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (prfs.contains("EmailID")) {
            return prfs.getString("EmailID", "");
        } else {
            return "";
        }
    }
    public String getGSTNNO() {
        SharedPreferences prfs = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (prfs.contains("GSTN")) {
            return prfs.getString("GSTN", "");
        } else {
            return "";
        }
    }
    public String getADHARNO() {
        SharedPreferences prfs = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (prfs.contains("ADHAR")) {
            return prfs.getString("ADHAR", "");
        } else {
            return "";
        }
    }
    public String getPANNO() {
        SharedPreferences prfs = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (prfs.contains("PAN")) {
            return prfs.getString("PAN", "");
        } else {
            return "";
        }
    }
    /**
     * The billing address is stored under "BILINGADD", spelled as shown; writers of this
     * preference must use the same key.
     */
    public String getBILLINGADDNO() {
        SharedPreferences prfs = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (prfs.contains("BILINGADD")) {
            return prfs.getString("BILINGADD", "");
        } else {
            return "";
        }
    }
    /**
     * The home address uses the plain key "Address", not a key named after the field.
     */
    public String getHOMEADDNO() {
        SharedPreferences prfs = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (prfs.contains("Address")) {
            return prfs.getString("Address", "");
        } else {
            return "";
        }
    }
    /**
     * "MOBNO1" holds the alternate number and "MOBNO" the main mobile number, so the two getters
     * must not be swapped.
     */
    public String getAtlNO() {
        SharedPreferences prfs = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (prfs.contains("MOBNO1")) {
            return prfs.getString("MOBNO1", "");
        } else {
            return "";
        }
    }
    public String getMobileNO() {
        SharedPreferences prfs = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (prfs.contains("MOBNO")) {
            return prfs.getString("MOBNO", "");
        } else {
            return "";
        }
    }
    /**
     * getActiveNetworkInfo returns null when there is no active network; isConnectedOrConnecting
     * is also true while a connection is still being set up, so a request may still end in
     * onFailure.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar up arrow enabled in initToolbar; it acts like the back
        // button, and returning true marks the event as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }
}
