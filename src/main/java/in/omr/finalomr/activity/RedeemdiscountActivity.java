/*
 * Shows a customer's stored wallet balance, outstanding amount and discount, and lets them redeem
 * an entered amount through a remote API call. All of these values are read from the "User_Detail"
 * shared preferences, which also supply the member type, member ID and password sent with each
 * request. onCreate looks up the views, sets the toolbar and then fills the labels, because
 * setCustomerDetail writes into labels that initUI finds. A submit click validates the amount,
 * checks connectivity, swaps the button for a progress view and enqueues the request. The callback
 * restores the button, saves the returned wallet and discount back to the preferences, redraws the
 * labels and shows the server's message in a dialog.
 */
package in.omr.finalomr.activity;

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
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.omr.finalomr.R;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.pojo.RedeemDiscountData;
import in.omr.finalomr.pojo.RedeemDiscountObject;
import in.omr.finalomr.util.ClsCommon;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeemdiscountActivity  extends AppCompatActivity implements View.OnClickListener {
    EditText txt_amt,txt_pin;
    Button btnsubmit;
    RelativeLayout progress_container;
    /**
     * Set from each response; only 1 takes the success path, and a missing response body sets it
     * to 0.
     */
    int successFlag;
    String RequestNamesubmit = "RED";
    /**
     * Data from the latest successful response, handed to UserPrefrence to update the stored
     * balance and discount.
     */
    RedeemDiscountData redeemData;
    TextView lbl_balance_value,lbl_customerno,lbl_outstanding_value,lbl_discount_value,lbl_Firmname,lbl_retailorcode;
    boolean isSmsPinReq = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed when the screen first opens, even though it has input
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.redeemdiscount_fragment_layout);
        // Must run before setCustomerDetail, which writes into the label fields this assigns.
        initUI();
        initToolbar();
        setCustomerDetail();


    }
    public void initToolbar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_for_all);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.redeemdiscount));
        // The up arrow shown here is handled in onOptionsItemSelected, where it closes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }
    public void initUI(){
        txt_amt = (EditText)findViewById(R.id.txt_amt);
        txt_pin = (EditText)findViewById(R.id.txt_pin);
        btnsubmit = (Button)findViewById(R.id.btnsubmit);
        btnsubmit.setOnClickListener(this);
        progress_container = (RelativeLayout)findViewById(R.id.progress_container);
        lbl_customerno = (TextView)findViewById(R.id.lbl_customerno);
        lbl_balance_value = (TextView)findViewById(R.id.lbl_balance_value);
        lbl_outstanding_value = (TextView)findViewById(R.id.lbl_outstanding_value);
        lbl_discount_value = (TextView)findViewById(R.id.lbl_discount_value);
        lbl_Firmname = (TextView)findViewById(R.id.lbl_Firmname);
        lbl_retailorcode  = (TextView)findViewById(R.id.lbl_retailorcode);
        SharedPreferences setting = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);

    }
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Fills the balance, outstanding and discount labels from preferences; it runs at start and
     * again after a redeem via UserPrefrence.
     */
    public void setCustomerDetail(){
        if(getBalance() != null && !getBalance().equals("")){
            // A balance at or under 1000 gets the accent colour: "1000" is accent, while "1500.50"
            // gets the other colour.
            if((Float.parseFloat(getBalance())) <= 1000){
                lbl_balance_value.setTextColor(getResources().getColor(R.color.colorAccent));
            }else {
                lbl_balance_value.setTextColor(getResources().getColor(R.color.colorselectedseat));
            }

            lbl_balance_value.setText(getBalance() + "");
        }else{
            if(0 <= 1000){ // no balance stored: taken as 0
                lbl_balance_value.setTextColor(getResources().getColor(R.color.colorAccent));
            }else {
                lbl_balance_value.setTextColor(getResources().getColor(R.color.colorselectedseat));
            }
            lbl_balance_value.setText(getBalance());
        }
        if(getOS() != null && !getOS().equals("")) {
            lbl_outstanding_value.setText(getOS() + "");

            // Only a negative outstanding value gets the accent colour: "-20" is accent, while "0"
            // or "35.5" are not.
            if((Float.parseFloat(getOS())) < 0){
                lbl_outstanding_value.setTextColor(getResources().getColor(R.color.colorAccent));
            }else{
                lbl_outstanding_value.setTextColor(getResources().getColor(R.color.colorselectedseat));
            }

        }else{
            lbl_outstanding_value.setText(getOS());
            if(0 < 0){ // no outstanding stored: taken as 0
                lbl_outstanding_value.setTextColor(getResources().getColor(R.color.colorAccent));
            }else{
                lbl_outstanding_value.setTextColor(getResources().getColor(R.color.colorselectedseat));
            }

        }
        if(getDiscount() != null && !getDiscount().equals("")){
            lbl_discount_value.setText(getDiscount() + "");

        }else{

            lbl_discount_value.setText(getDiscount());
        }
    }
    /**
     * Returns null when the key is missing, unlike the other getters, which return "", so
     * setCustomerDetail checks for both null and empty.
     */
    public String getBalance(){

        SharedPreferences setting = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        // Logs the stored balance at error level on every call, and setCustomerDetail calls this
        // several times per refresh.
        Log.e("tag","bal session : " + setting.getString("BAL",""));
        if (setting.contains("BAL")) {
            return setting.getString("BAL", "");
        }
        return null;
    }

    public String getOS(){
        SharedPreferences setting = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (setting.contains("OS")) {
            return setting.getString("OS", "");
        }
        return null;
    }
    public String getDiscount(){
        SharedPreferences setting = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (setting.contains("Discount")) {
            return setting.getString("Discount", "");
        }
        return "";
    }

    @Override
    public void onClick(View v) {

        if(v == btnsubmit){
            if(ValidateControls()){
                // The button stays gone until a callback or the offline branch shows it again, so
                // it can't be tapped while a request is pending.
                progress_container.setVisibility(View.VISIBLE);
                btnsubmit.setVisibility(View.GONE);
                if(isOnline()) {
                    final String AMOUNT = txt_amt.getText().toString().trim();
                    try {
                        // Sends the shared security value, member type, member ID, password and
                        // trimmed amount; Retrofit runs the call in the background and delivers
                        // the callbacks on the main thread.
                        APIClient.getInstance().getApi().getRedeemCommissionResponse(ClsCommon.SecurityParam,getMemberTypeID(),getMemberID(),getpassword(),AMOUNT).enqueue(new Callback<RedeemDiscountObject>() {
                            @Override
                            public void onResponse(Call<RedeemDiscountObject> call, Response<RedeemDiscountObject> response) {
                                RedeemDiscountObject data = response.body();
                                // A response with no parsed body is treated the same as a failure
                                // reply.
                                if (data != null) {

                                    successFlag = data.getSuccess();
                                    redeemData = data.getData();

                                } else {
                                    successFlag = 0;
                                }

                                try {

                                    if (successFlag == 1) {

                                        try {
                                            txt_amt.setText("");
                                            txt_pin.setText("");
                                            // Clears nothing on failure; only a successful reply
                                            // wipes the inputs and saves the new wallet and
                                            // discount.
                                            UserPrefrence(redeemData);
                                            AlertDialog(data.getSuccess_msg());


                                        } catch (Exception ef) {
                                            ef.printStackTrace();
                                        }

                                        progress_container.setVisibility(View.GONE);
                                        btnsubmit.setVisibility(View.VISIBLE);
                                    } else {
                                        // Shows the server's error code when there is a body, or
                                        // the connection message when there is none.
                                        RedeemdiscountActivity.this.AlertDialog(data != null ? data.getError_code() : "Internet connection not available. Please try again later.");
                                        btnsubmit.setVisibility(View.VISIBLE);
                                    }

                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                // Runs after either branch, so the progress view is hidden once
                                // any response arrives.
                                progress_container.setVisibility(View.GONE);
                            }
                            @Override
                            public void onFailure(Call<RedeemDiscountObject> call, Throwable t) {
                                // Reached when the request could not complete at all, as opposed
                                // to a reply the server rejected.
                                Log.d("Splashscreen", "onFail: " + t.getMessage());
                                progress_container.setVisibility(View.GONE);
                                btnsubmit.setVisibility(View.VISIBLE);
                                Toast.makeText(RedeemdiscountActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }catch (Exception ef){
                        ef.printStackTrace();
                    }
                } else{
                    // Undoes the progress swap above, since no request is sent while offline.
                    progress_container.setVisibility(View.GONE);
                    btnsubmit.setVisibility(View.VISIBLE);
                    Toast.makeText(this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                }
            }
        }


    }

    /**
     * Returns "" rather than null when the key is absent, as do the other preference getters below
     * it.
     */
    public String getSMSPWD(){
        SharedPreferences setting = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (setting.contains("SMSPWD")) {
            return setting.getString("SMSPWD", "");
        }
        return "";
    }
    public String getMobileno(){
        SharedPreferences setting = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (setting.contains("MOBNO")) {
            return setting.getString("MOBNO", "");
        }
        return "";
    }

    /**
     * Builds a dialog titled with the app name whose OK button dismisses it; an exception while
     * building or showing it is printed, not thrown.
     */
    public void AlertDialog(String message){
        try {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            builder1.setTitle(getResources().getString(R.string.app_name));
            builder1.setMessage(message);
            builder1.setPositiveButton("OK", new DismissClickListener());
            builder1.show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Stores the response's wallet as BAL and its commission as Discount, then redraws the labels.
     */
    public void UserPrefrence(RedeemDiscountData data){
        SharedPreferences setting = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        try {

            editor.putString("BAL", data.getWallet());
            editor.putString("Discount", data.getCommicssion());
            // commit writes synchronously, so the setCustomerDetail call right after reads the new
            // values.
            editor.commit();
            setCustomerDetail();


        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Shared OK handler for the dialogs; it only closes the dialog.
     */
    class DismissClickListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * Checks only that the amount field is non-empty; it flags the field, moves focus there and
     * returns false, otherwise it returns true.
     */
    public boolean ValidateControls(){
        View focusView = null;
        Pattern pinpattern = Pattern.compile("\\d{4}");
        Matcher pinmatcher = pinpattern.matcher(txt_pin.getText().toString());

        if (txt_amt.getText().toString().length() == 0) {
            txt_amt.setError(getString(R.string.error_field_required));
            focusView = txt_amt;
        }

        if (focusView != null) {

            focusView.requestFocus();
        }
        return ((focusView == null));
    }

    /**
     * True when there is an active network that is connected or connecting; false when there is no
     * active network.
     */
    public boolean isOnline() {
        ConnectivityManager cm =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Member type, member ID and password come back as "" when absent, so the request is still
     * sent with empty values.
     */
    public String getMemberTypeID(){

        SharedPreferences setting = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if(setting.contains("MEMBERTYPE")){
            return  setting.getString("MEMBERTYPE","");
        }
        return "";
    }
    public String getMemberID(){

        SharedPreferences setting = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if(setting.contains("MEMBERID")){
            return  setting.getString("MEMBERID","");
        }
        return "";
    }

    public String getpassword(){

        SharedPreferences setting = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if(setting.contains("PASSWORD")){
            return  setting.getString("PASSWORD","");
        }
        return "";
    }

}
