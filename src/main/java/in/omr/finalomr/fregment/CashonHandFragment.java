/*
 * Shows a cash-on-hand request form and sends it to the server. The user enters an amount and
 * remarks, picks a recipient in a radio group and submits. The request also carries the member
 * type, member ID and password read from the "User_Detail" shared preferences, and goes out
 * through an asynchronous Retrofit call. onCreateView inflates the layout, initUI binds the views
 * and listeners, and DMRView then shows or hides the express section from the stored DBSEP flag.
 * The callback hides the progress overlay and reports the result in a dialog, which clears the
 * form only after success.
 */
package in.omr.finalomr.fregment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.omr.finalomr.R;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.pojo.CashOnHandObject;
import in.omr.finalomr.util.ClsCommon;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own click and checked-change listener, so onClick works out which button
 * fired by comparing view identity.
 */
public class CashonHandFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    EditText txt_orderamount, txt_remarks;
    Button btn_submit, btn_check;
    TextView lbl_deliver_amt, lbl_charge_value_per, lbl_charge_value_rs, lbl_discountper_value, lbl_discuntrs_value;
    LinearLayout ll_expresslayout;
    RelativeLayout rl_deliveryamt_;
    RadioGroup rgType;
    RadioButton rbtadmin,rbtparent;
    /**
     * Holds the last response's success value; it is reset to 0 when a response has no body, so
     * that case counts as failure.
     */
    int successFlag;
    String RequestName = "TPR";
    String dataList;
    RelativeLayout progress_container;
    JSONArray CommanJsonArray;
    SwitchCompat switch_usedmrbalance;
    /**
     * "1" while the switch is off and "2" while it is on; it starts at "1", the same value the
     * listener assigns when the switch is unchecked.
     */
    String UseDMRBal="1";
    /**
     * Kept as a field so callTopupRequest can later look up the checked radio button by its id.
     */
    View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.cashonhand_fragment_layout, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // initUI must run before DMRView, because DMRView uses ll_expresslayout, which stays null
        // until initUI binds it.
        initUI(rootView);
        DMRView();
        return rootView;
    }

    public void initUI(View rootView) {
        lbl_deliver_amt = (TextView) rootView.findViewById(R.id.lbl_deliver_amt);
        lbl_charge_value_per = (TextView) rootView.findViewById(R.id.lbl_charge_value_per);
        lbl_charge_value_rs = (TextView) rootView.findViewById(R.id.lbl_charge_value_rs);
        lbl_discountper_value = (TextView) rootView.findViewById(R.id.lbl_discountper_value);
        lbl_discuntrs_value = (TextView) rootView.findViewById(R.id.lbl_discuntrs_value);

        switch_usedmrbalance = (SwitchCompat) rootView.findViewById(R.id.switch_usedmrbalance);
        // UseDMRBal only changes when the switch is toggled after this listener is attached.
        switch_usedmrbalance.setOnCheckedChangeListener(this);

        txt_orderamount = (EditText) rootView.findViewById(R.id.txt_orderamount);
        btn_check = (Button) rootView.findViewById(R.id.btn_check);
        rl_deliveryamt_ = (RelativeLayout) rootView.findViewById(R.id.rl_deliveryamt_);
        rgType = (RadioGroup) rootView.findViewById(R.id.rgplace);

        btn_submit = (Button) rootView.findViewById(R.id.btn_submit);
        txt_remarks = (EditText) rootView.findViewById(R.id.txt_remarks);
        progress_container = (RelativeLayout) rootView.findViewById(R.id.progress_container);
        ll_expresslayout = (LinearLayout) rootView.findViewById(R.id.ll_expresslayout);
        btn_check.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    /**
     * Each of these preference getters returns "" when its key is missing, because both the
     * starting value and the getString default are "".
     */
    public String getMobileno() {
        String strmob = "";
        SharedPreferences sharedPre = getActivity().getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (sharedPre.contains("MOBNO")) {
            strmob = sharedPre.getString("MOBNO", "");
        }
        return strmob;
    }

    public String getSMSPWD() {
        String ssmspwd = "";
        SharedPreferences sharedPre = getActivity().getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (sharedPre.contains("SMSPWD")) {
            ssmspwd = sharedPre.getString("SMSPWD", "");
        }
        return ssmspwd;
    }

    public String getMemberTypeID() {
        SharedPreferences preferences = getActivity().getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        String MemberType = "";
        if (preferences.contains("MEMBERTYPE")) {
            MemberType = preferences.getString("MEMBERTYPE", "");
        }
        return MemberType;
    }

    public String getMemberID() {
        SharedPreferences preferences = getActivity().getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        String MemberID = "";
        if (preferences.contains("MEMBERID")) {
            MemberID = preferences.getString("MEMBERID", "");
        }
        return MemberID;

    }

    public String getpassword() {
        SharedPreferences preferences = getActivity().getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        String password = "";
        if (preferences.contains("PASSWORD")) {
            password = preferences.getString("PASSWORD", "");
        }
        return password;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // b is the new checked state; the text colour and UseDMRBal follow it, so on gives
        // colorPrimary and "2", and off gives gray and "1".
        if (b) {
            switch_usedmrbalance.setTextColor(getResources().getColor(R.color.colorPrimary));
            UseDMRBal="2";
        } else {
            switch_usedmrbalance.setTextColor(getResources().getColor(android.R.color.darker_gray));
            UseDMRBal="1";
        }
    }

    public void callTopupRequest() {
        if (ValidationControls()) {
            // Returns the id of the checked button in rgType, which is then resolved through
            // rootView to read the button's label.
            int selectedId = rgType.getCheckedRadioButtonId();
            rbtadmin = (RadioButton) rootView.findViewById(selectedId);
            // "CHANNEL" stays the value unless the label matches the admin string, so a label
            // matching neither string also sends "CHANNEL".
            String STVValue = "CHANNEL";
            if(rbtadmin.getText().toString().trim().equals(getResources().getString(R.string.admin))) {
                STVValue = "ADMIN";
            }else if(rbtadmin.getText().toString().trim().equals(getResources().getString(R.string.parent))) {
                STVValue = "CHANNEL";
            }
            // The overlay is shown before the connectivity check, so each branch below, including
            // the offline one, must hide it again.
            progress_container.setVisibility(View.VISIBLE);
            try {
                if (isOnline()) {
                    try {
                        // Arguments go in this order: security parameter, member type, member ID,
                        // password, recipient (ADMIN or CHANNEL), a fixed "CASH ON HAND" type,
                        // then the trimmed amount and remarks.
                        APIClient.getInstance().getApi().getCashOnHandResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), getpassword(),
                                STVValue, "CASH ON HAND", txt_orderamount.getText().toString().trim(), txt_remarks.getText().toString().trim()).enqueue(new Callback<CashOnHandObject>() {
                            @Override
                            public void onResponse(Call<CashOnHandObject> call, Response<CashOnHandObject> response) {
                                CashOnHandObject object = response.body();
                                // Resetting before reading the body stops a success value from an
                                // earlier request carrying over when this response has no body.
                                successFlag = 0;
                                if (object != null) {
                                    successFlag = object.getSuccess();
                                    dataList = object.getData();
                                }
                                try {
                                    // Only exactly 1 counts as success; for example, 0 or 2 both
                                    // lead to the "Error" dialog with the form kept.
                                    if (successFlag == 1) {
                                        AlertDialog("Request Successfuuly", true);
                                    } else {
                                        AlertDialog("Error", false);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Runs after either dialog is shown, so the overlay is hidden on
                                // every response path that gets this far.
                                progress_container.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure(Call<CashOnHandObject> call, Throwable t) {
                                Log.d("Splashscreen", "onFail: " + t.getMessage());
                                progress_container.setVisibility(View.GONE);
                                // The fragment may have been detached by the time the call fails,
                                // and getActivity would then be null, so the toast is skipped.
                                if (getActivity() != null)
                                    Toast.makeText(getActivity(), "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Offline path: no call is made, so the overlay is hidden right away.
                    progress_container.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Checks only that the raw, untrimmed amount text is not empty. When it is empty, it marks the
     * field and focuses it so the user sees why nothing was sent.
     */
    public boolean ValidationControls() {
        boolean valid = false;
        View focusView = null;
        if (txt_orderamount.getText().toString().length() == 0) {
            txt_orderamount.setError(getResources().getString(R.string.error_field_required));
            focusView = txt_orderamount;
            valid = false;
        } else {
            valid = true;
        }
        if (focusView != null) {
            // Focus the first form field with an error.
            focusView.requestFocus();
        }
        return valid;
    }

    public boolean isOnline() {
        // isConnectedOrConnecting is also true while a network is still connecting, so the request
        // can be queued before the link is fully up.
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }

    @Override
    public void onClick(View view) {
        // The two checks are independent, but a view can only be one button, so at most one branch
        // runs per click.
        if (view == btn_submit) {
            callTopupRequest();
        }

        if (view == btn_check) {
            try {
                // Puts the summary labels back to their placeholder text; values are written as
                // literal strings, not computed.
                lbl_charge_value_per.setText("0");
                lbl_discountper_value.setText("0");
                lbl_charge_value_rs.setText("00.00");
                lbl_discuntrs_value.setText("0.00");
                lbl_deliver_amt.setText("--");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The flag is final so the anonymous OK listener can capture it and decide whether to clear
     * the form.
     */
    public void AlertDialog(String message, final boolean isRequestSuccess) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage(message);
            builder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id)
                        {
                            dialog.dismiss();
                            // The form is cleared only after success, so after an error the user
                            // keeps the entered amount and remarks to retry.
                            if(isRequestSuccess){
                                txt_remarks.setText("");
                                txt_orderamount.setText("");
                                lbl_charge_value_per.setText("0");
                                lbl_charge_value_rs.setText("00.00");
                                lbl_discountper_value.setText("0");
                                lbl_discuntrs_value.setText("00.00");
                                lbl_deliver_amt.setText("--");

                            }

                        }
                    });
            // Any exception while building or showing the dialog, such as a null activity, is only
            // printed, and no dialog appears.
            builder.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void DMRView() {
        try {
            // "0" hides the express section and "1" shows it; any other value, including "" when
            // the key is missing, leaves the visibility from the layout unchanged.
            if (getDBSEP().equals("0")) {
                ll_expresslayout.setVisibility(View.GONE);
            } else if (getDBSEP().equals("1")) {
                ll_expresslayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the DBSEP flag from the same "User_Detail" preferences, returning "" when it is
     * absent; DMRView calls this up to twice per run.
     */
    public String getDBSEP() {
        SharedPreferences preferences = getActivity().getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        String dbsep = "";

        if (preferences.contains("DBSEP")) {
            dbsep = preferences.getString("DBSEP", "");
        }
        return dbsep;
    }
}
