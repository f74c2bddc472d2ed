/*
 * Android fragment through which a logged-in member asks for a cash-on-bank top-up. Creating the
 * view binds the widgets, shows or hides the express layout from a stored flag, then fetches the
 * deposit banks over Retrofit into a spinner; choosing a bank records its ID and fills in its
 * account number. The check button works out the delivered amount from a stored charge percentage,
 * and submit validates the form, posts the request and reports the result in a dialog that clears
 * the form on success. Credentials and settings are read again from the "User_Detail" shared
 * preferences on each use, and both network callbacks write the same successFlag field.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import in.omr.finalomr.R;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.pojo.CashOnBankObject;
import in.omr.finalomr.pojo.GetRequestBalanceBanksForAppData;
import in.omr.finalomr.pojo.GetRequestBalanceBanksForAppObject;
import in.omr.finalomr.util.ClsCommon;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.content.Context.MODE_PRIVATE;

public class CashonBankFragment extends Fragment implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {

    View rootView;

    EditText txt_accountno;
    TextView lbl_charge_value_per,lbl_charge_value_rs,lbl_deliver_amt,lbl_discountper_value,lbl_discuntrs_value;
    Spinner spinnerBank;
    ImageView img_bank;
    Button btn_check;

    EditText txt_remarks,txt_orderamount;
    RadioGroup rgplace;
    RadioButton rbtadmin,rbtparent;
    Button btn_submit;

    /**
     * Filled by the bank-list response; the spinner adapter wraps this same list, so a spinner
     * position is also an index into it.
     */
    ArrayList<GetRequestBalanceBanksForAppData> bankData;

    RelativeLayout progress_container,rl_deliveryamt_;
    BankAdapter adapter;

    LinearLayout ll_expresslayout;

    /**
     * SelectedBankID stays empty until the spinner reports a selection, then holds the chosen
     * bank's ID as text; UseDMRBal is "1" while the switch is off and "2" while it is on.
     */
    String SelectedBankID = "",dataList,UseDMRBal = "1";
    /**
     * Written by both the bank-list and the top-up callbacks; only the value 1 is treated as
     * success.
     */
    int successFlag;
    String STVValue;

    SwitchCompat switch_usedmrbalance;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initUI must run before DMRView and getBalanceBankList, because both use views it looks
        // up (the express layout and the progress overlay).
        rootView = inflater.inflate(R.layout.cashonbank_fragment_layout, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initUI(rootView);
        DMRView();

        rbtadmin = (RadioButton)rootView.findViewById(R.id.rbtadmin);
        rbtparent = (RadioButton)rootView.findViewById(R.id.rbtparent);

        getBalanceBankList();


        try {
            // The listener is registered while the bank request may still be pending; selections
            // start arriving once the callback sets the adapter, and the spinner then reports
            // position 0, so the first bank's ID and account number are filled in without a tap.
            spinnerBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    try {

                        // The try block keeps an out-of-range index or a missing list from
                        // crashing the selection handler.
                        SelectedBankID = String.valueOf(bankData.get(i).getBankID());
                        txt_accountno.setText(bankData.get(i).getAccountNumber());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }


    /**
     * Binds every view used by the other methods and registers this fragment as the listener for
     * the switch, the bank image, and the check and submit buttons; onClick tells the three
     * clickable views apart by identity.
     */
    public void initUI(View view)
    {
        ll_expresslayout = (LinearLayout) view.findViewById(R.id.ll_expresslayout);

        lbl_deliver_amt = (TextView) view.findViewById(R.id.lbl_deliver_amt);
        lbl_charge_value_per = (TextView) view.findViewById(R.id.lbl_charge_value_per);
        lbl_charge_value_rs = (TextView) view.findViewById(R.id.lbl_charge_value_rs);

        lbl_discountper_value = (TextView) view.findViewById(R.id.lbl_discountper_value);
        lbl_discuntrs_value = (TextView) view.findViewById(R.id.lbl_discuntrs_value);

        switch_usedmrbalance = (SwitchCompat) view.findViewById(R.id.switch_usedmrbalance);
        switch_usedmrbalance.setOnCheckedChangeListener(this);

        progress_container = (RelativeLayout) view.findViewById(R.id.progress_container);

        txt_orderamount = (EditText) view.findViewById(R.id.txt_orderamount);

        btn_check = (Button) view.findViewById(R.id.btn_check);

        rl_deliveryamt_ = (RelativeLayout) view.findViewById(R.id.rl_deliveryamt_);

        rgplace = (RadioGroup) view.findViewById(R.id.rgplace);

        btn_submit = (Button) view.findViewById(R.id.btn_submit);

        txt_remarks = (EditText) view.findViewById(R.id.txt_remarks);

        txt_accountno = (EditText) view.findViewById(R.id.txt_accountno);

        spinnerBank = (Spinner) view.findViewById(R.id.spinnerbank);
        img_bank = (ImageView) view.findViewById(R.id.img_bank);

        img_bank.setOnClickListener(this);
        btn_check.setOnClickListener(this);

        btn_submit.setOnClickListener(this);

    }


    /**
     * Nothing is shown or sent unless ValidationControls passes; after that the progress overlay
     * is hidden again by the response handler, the failure handler or the offline branch.
     */
    public void callTopupRequest()
    {
        if (ValidationControls()) {

            progress_container.setVisibility(View.VISIBLE);
            try {

                if (isOnline() == true) {

                    try {
                        // Sends the stored member type, member ID and password with the fixed
                        // "CHANNEL" and "CASH ON BANK" values, the selected bank ID, and the
                        // trimmed amount and remarks.
                        APIClient.getInstance().getApi().getCashOnBankResponse(ClsCommon.SecurityParam,
                                getMemberTypeID(),
                                getMemberID(),
                                getpassword(),
                                "CHANNEL",
                                "CASH ON BANK",
                                SelectedBankID,
                                txt_orderamount.getText().toString().trim(),
                                txt_remarks.getText().toString().trim())
                                .enqueue(new Callback<CashOnBankObject>() {
                                    @Override
                                    public void onResponse(Call<CashOnBankObject> call, Response<CashOnBankObject> response) {
                                        CashOnBankObject cashOnBankObject = response.body();
                                        // Reset before reading the body so that a null body counts
                                        // as failure instead of reusing the value the bank-list
                                        // call left behind.
                                        successFlag = 0;

                                        if (cashOnBankObject != null) {

                                            successFlag = cashOnBankObject.getSuccess();
                                            dataList = cashOnBankObject.getData();
                                        }

                                        try {


                                            if (successFlag == 1)
                                            {

                                                // Passing true makes the dialog's OK button clear
                                                // the form for the next request.
                                                AlertDialog("Request Successfuuly",true);

                                            }
                                            else {

                                                AlertDialog("Error",false);
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        progress_container.setVisibility(View.GONE);


                                    }

                                    @Override
                                    public void onFailure(Call<CashOnBankObject> call, Throwable t) {

                                        Log.d("CashonBankFragment", "onFail: " + t.getMessage());

                                        progress_container.setVisibility(View.GONE);
                                        // The callback can arrive after the fragment has left its
                                        // activity, so the toast is shown only while an activity
                                        // is still attached.
                                        if (getActivity() != null)
                                            Toast.makeText(getActivity(), "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();

                                    }
                                });


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    progress_container.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Shows the progress overlay, then asks the server for the member's deposit banks; on success
     * the spinner gets a new adapter, otherwise an error dialog appears, and the overlay is hidden
     * on every reply or failure.
     */
    public void getBalanceBankList()
    {

        progress_container.setVisibility(View.VISIBLE);
        try {

            if (isOnline() == true) {

                try {
                    APIClient.getInstance().getApi().GetRequestBalanceBanksForAppResponse(ClsCommon.SecurityParam,
                            getMemberTypeID(),
                            getMemberID(),
                            getpassword(),
                            "CHANNEL")

                            .enqueue(new Callback<GetRequestBalanceBanksForAppObject>() {
                                @Override
                                public void onResponse(Call<GetRequestBalanceBanksForAppObject> call, Response<GetRequestBalanceBanksForAppObject> response) {
                                    GetRequestBalanceBanksForAppObject balanceBanksObject = response.body();

                                    if (balanceBanksObject != null) {

                                        // successFlag and bankData change only when a body was
                                        // parsed; a null body leaves them as they were.
                                        successFlag = balanceBanksObject.getSuccess();
                                        bankData = balanceBanksObject.getData();
                                    }

                                    try {


                                        if (successFlag == 1)
                                        {
                                            // Because the adapter holds the same list object as
                                            // bankData, the selection listener's position matches
                                            // the right bank.
                                            adapter = new BankAdapter(bankData);

                                            //Setting the Adapter with the spinner
                                            spinnerBank.setAdapter(adapter);

                                        }
                                        else {

                                            AlertDialog("Error",false);
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    progress_container.setVisibility(View.GONE);


                                }

                                @Override
                                public void onFailure(Call<GetRequestBalanceBanksForAppObject> call, Throwable t) {

                                    Log.d("CashonBankFragment", "onFail: " + t.getMessage());

                                    progress_container.setVisibility(View.GONE);
                                    if (getActivity() != null)
                                        Toast.makeText(getActivity(), "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();

                                }
                            });


                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {

                progress_container.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Separate if statements compare the clicked view by reference against the three registered
     * views.
     */
    @Override
    public void onClick(View view) {

        if(view == btn_submit)
        {
            callTopupRequest();
        }


        if(view == img_bank)
        {
            spinnerBank.performClick();
        }


        // Worked example: with a stored charge of "2" and an amount of 1000, the charge is 20 and
        // the delivered amount 980; both labels show whole numbers because of "%.0f". An empty
        // charge setting or a non-numeric amount makes the float parse throw, which is caught, and
        // the labels keep their previous text.
        if(view == btn_check)
        {



            try {

                Float chargePercent = Float.valueOf(getCOBC());
                Float orderAmount = Float.parseFloat(txt_orderamount.getText().toString().trim());
                Float chargeAmount = (orderAmount * chargePercent)/100;
                Float deliveredAmount = orderAmount-chargeAmount;
                lbl_charge_value_per.setText(String.format(Locale.US,"%.0f",chargePercent));
                lbl_deliver_amt.setText(String.format(Locale.US,"%.0f",deliveredAmount));

                Log.e("tag", "Charges : " + deliveredAmount );

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Every check runs even after one fails, so all problems are flagged at once; the focus goes
     * to the last field that failed. With both the account and the amount empty, both get error
     * text and the amount field ends up focused. The bank check shows a dialog but moves no focus.
     */
    public boolean ValidationControls() {


        boolean cancel = false;
        View focusView = null;

        //Check Bank Account
        String bankAccount = txt_accountno.getText().toString();
        if ((bankAccount.length() == 0)) {
            txt_accountno.setError(getString(R.string.error_field_required));
            focusView = txt_accountno;
            cancel = true;
        }

        // A bank ID of "0" is the value this check treats as no deposit bank chosen.
        if(SelectedBankID.equals("0")) {

            AlertDialog("Select Deposit Bank",false);
            cancel = true;
        }

        //Check Order Amount
        String orderAmount = txt_orderamount.getText().toString().trim();
        if (orderAmount.length() == 0)
        {
            txt_orderamount.setError("Need to calculate delivery amount");
            focusView = txt_orderamount;
            cancel = true;
        }


        if (cancel) {
            // There was an error; focus the last form field with an error.
            if (focusView != null) focusView.requestFocus();
        }
        return !cancel;
    }


    /**
     * Spinner adapter over the bank list; getItem returns null and getItemId returns 0, so callers
     * identify a bank only by position, as the selection listener does.
     */
    public class BankAdapter extends BaseAdapter {

        ArrayList<GetRequestBalanceBanksForAppData> banks;

        public BankAdapter(ArrayList<GetRequestBalanceBanksForAppData> dataItem) {

            banks = dataItem;
        }

        @Override
        public int getCount() {
            // getCount calls size() on the list, so the adapter needs a non-null list from the
            // response.
            return banks.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }


        /**
         * Reuses the recycled row when one is passed in and reads its ViewHolder from the tag, so
         * findViewById runs only when a row is first inflated; a BaseAdapter also uses this view
         * for the dropdown rows.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder = null;

            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (view == null) {

                view = inflater.inflate(R.layout.operators_item, parent, false);
                holder = new CashonBankFragment.BankAdapter.ViewHolder();

                holder.lbl_op = (TextView) view.findViewById(R.id.lbl_op);

                view.setTag(holder);

            } else {

                holder = (CashonBankFragment.BankAdapter.ViewHolder) view.getTag();
            }

            try {

                holder.lbl_op.setText(banks.get(position).getBankName());

            } catch (Exception e) {
                e.printStackTrace();
            }

            return view;
        }

        private class ViewHolder {
            TextView lbl_op;


        }
    }


    /**
     * Returns the stored mobile number, or an empty string when the key is missing; the other
     * preference getters below follow the same pattern with their own keys.
     */
    public String getMobileno() {
        String mobileNumber = "";
        SharedPreferences spshared = getActivity().getSharedPreferences("User_Detail", MODE_PRIVATE);

        if (spshared.contains("MOBNO")) {
            mobileNumber = spshared.getString("MOBNO", "");
        }

        return mobileNumber;
    }
    /**
     * Charge percentage kept as text; the check button parses it as a float, and an empty value
     * makes that calculation fail silently.
     */
    public String getCOBC() {
        String value = "";
        SharedPreferences spshared = getActivity().getSharedPreferences("User_Detail", MODE_PRIVATE);

        if (spshared.contains("COBC")) {
            value = spshared.getString("COBC", "");
        }

        return value;
    }
    /**
     * Controls the express layout in DMRView: "0" hides it, "1" shows it, and any other value,
     * including empty, leaves the visibility set by the layout file.
     */
    public String getDBSEP() {
        String value = "";
        SharedPreferences spshared = getActivity().getSharedPreferences("User_Detail", MODE_PRIVATE);

        if (spshared.contains("DBSEP")) {
            value = spshared.getString("DBSEP", "");
        }

        return value;
    }
    public String getSMSPWD() {
        String value = "";
        SharedPreferences spshared = getActivity().getSharedPreferences("User_Detail", MODE_PRIVATE);

        if (spshared.contains("SMSPWD")) {
            value = spshared.getString("SMSPWD", "");
        }

        return value;
    }

    /**
     * Colours the switch text with the primary colour when on and grey when off, and sets
     * UseDMRBal to "2" or "1" to match.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {

            switch_usedmrbalance.setTextColor(getResources().getColor(R.color.colorPrimary));
            UseDMRBal = "2";

        } else {
            switch_usedmrbalance.setTextColor(getResources().getColor(android.R.color.darker_gray));
            UseDMRBal = "1";

        }
    }

    /**
     * Shows a single-button dialog titled with the app name. When dismiss is true, pressing OK
     * also empties the amount and remarks and resets the charge, discount and delivery labels to
     * their placeholder text; when false it only closes the dialog.
     */
    public void AlertDialog(String msg, final boolean dismiss)
    {

        try {

            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            dialogBuilder.setTitle(getResources().getString(R.string.app_name));
            dialogBuilder.setMessage(msg);
            dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();

                    if(dismiss==true)
                    {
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

            dialogBuilder.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Reads the DBSEP preference (up to twice) and toggles the express layout; the try block keeps
     * a missing view or activity from crashing onCreateView.
     */
    public void DMRView() {

        try {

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
     * Counts the device as online when an active network exists and is connected or still
     * connecting; both API methods check this before sending anything.
     */
    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager)getActivity(). getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Member type, member ID and password are sent as credentials with both API calls; a missing
     * key produces an empty string rather than null.
     */
    public String getMemberTypeID() {
        String value = "";
        SharedPreferences spshared = getActivity().getSharedPreferences("User_Detail", MODE_PRIVATE);

        if (spshared.contains("MEMBERTYPE")) {
            value = spshared.getString("MEMBERTYPE", "");
        }

        return value;
    }

    public String getMemberID() {
        String value = "";
        SharedPreferences spshared = getActivity().getSharedPreferences("User_Detail", MODE_PRIVATE);

        if (spshared.contains("MEMBERID")) {
            value = spshared.getString("MEMBERID", "");
        }

        return value;
    }

    public String getpassword() {
        String value = "";
        SharedPreferences spshared = getActivity().getSharedPreferences("User_Detail", MODE_PRIVATE);

        if (spshared.contains("PASSWORD")) {
            value = spshared.getString("PASSWORD", "");
        }

        return value;
    }

}
