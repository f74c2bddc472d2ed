/*
 * Builds a form for sending a transfer request to a remote API. On creation it binds the views,
 * stamps today's cheque date, shows or hides an express section from a stored flag, and loads two
 * bank lists with Retrofit. One list feeds the member-detail spinner and the other feeds the
 * deposit-bank spinner. Picking from the spinners fills the selected bank IDs and the account
 * number, and the submit button validates the form and posts everything. Every request reads the
 * member type, ID and password from the "User_Detail" shared preferences at call time, and the
 * fields below are shared between the view setup, the callbacks and the listeners.
 */
package in.omr.finalomr.fregment;

import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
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
import in.omr.finalomr.pojo.BankListData;
import in.omr.finalomr.pojo.BankListObject;
import in.omr.finalomr.pojo.GetRequestBalanceBanksForAppData;
import in.omr.finalomr.pojo.GetRequestBalanceBanksForAppObject;
import in.omr.finalomr.pojo.TransferObject;
import in.omr.finalomr.util.ClsCommon;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own click and switch listener, so onClick and onCheckedChanged dispatch by
 * comparing the incoming view with the bound fields.
 */
public class TransferFrgament extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Kept as a field because onCreateView looks up the radio buttons on it after initUI has
     * already run.
     */
    View rootView;
    Spinner spinnerbank_member_detail, spinnerBank;

    /**
     * Holds the data string from the most recent successful transfer response. It is written there
     * and read nowhere else in this class.
     */
    String dataList;
    /**
     * The two selected-bank IDs start empty, and ValidationControls rejects submission while
     * either is still empty. STVValue is "ADMIN" or "CHANNEL" and is read by getBalanceBankList
     * and callTopupRequest. UseDMRBal flips between "1" and "2" with the switch.
     */
    String RequestName = "TPR", SelectedBankID = "",SelectedBankMemberDetailID = "",STVValue,UseDMRBal = "1";
    RelativeLayout progress_container,rl_deliveryamt_;
    BankAdapter adapter;
    SelfBankAdapter adapterSelf;
    /**
     * One success flag is shared by all three requests, so it holds the value from whichever
     * response came back last. A response with no body sets it to 0.
     */
    int successFlag;
    /**
     * Backs the member-detail spinner. The spinner listener indexes this list by position, which
     * works because SelfBankAdapter wraps this same list.
     */
    ArrayList<BankListData> banklistData;
    /**
     * Backs the deposit-bank spinner. It is replaced on each ADMIN/CHANNEL refetch, and the
     * deposit listener indexes it by spinner position.
     */
    ArrayList<GetRequestBalanceBanksForAppData> bankData;

    Button btn_check,btn_submit;
    ImageView img_bank_memberdetail, img_bank_second, img_fromdate;
    EditText txt_branchname, txt_accountno_memberdetail, txt_chequeno, txt_orderamount, txt_remarks, txt_accountno;
    /**
     * Holds the parsed cheque date, set by setData and again by the date picker.
     */
    Date fromInDate;
    TextView lbl_deliver_amt, lbl_charge_value_per, lbl_charge_value_rs, lbl_discountper_value, lbl_discuntrs_value, lbl_firstDate;
    RadioGroup rgplace;
    RadioButton rbtadmin,rbtparent;
    LinearLayout ll_expresslayout;
    SwitchCompat switch_usedmrbalance;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.cheque_fragment_layout, container, false);
        // Keeps the soft keyboard closed when the form first opens.
        this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // initUI must come first, because setData, DMRView and getBankList all use views it binds.
        // Before it runs those fields are null and the calls would throw.
        initUI(rootView);
        setData();
        DMRView();
        getBankList();
        try {
            rbtadmin = (RadioButton) rootView.findViewById(R.id.rbtadmin);
            rbtparent = (RadioButton) rootView.findViewById(R.id.rbtparent);
            // ADMIN is the starting source for the deposit-bank list until a radio button is
            // tapped.
            STVValue="ADMIN";
            // This fetch runs while getBankList is still in flight. Both share progress_container,
            // so whichever response arrives first hides the progress view.
            getBalanceBankList();
            rbtadmin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // STVValue must be set before the refetch, because getBalanceBankList reads
                    // the field when it builds the request.
                    STVValue="ADMIN";
                    getBalanceBankList();
                }
            });
            rbtparent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    STVValue="CHANNEL";
                    getBalanceBankList();
                }
            });
            // The position indexes bankData directly. For position 2, the third entry's bank ID
            // becomes SelectedBankID and its account number is copied into txt_accountno, which
            // the transfer request later sends. Setting a fresh adapter makes the spinner report
            // its first row, so a selection is usually filled without a tap.
            spinnerBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The try absorbs a null or shorter bankData, which leaves the previous
                    // selection in place.
                    try {

                            SelectedBankID =String.valueOf(bankData.get(position).getBankID());
                            txt_accountno.setText(bankData.get(position).getAccountNumber());
                        Log.e("tag", "SelectedBankID : " + SelectedBankID);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // The position maps to banklistData, the list SelfBankAdapter was built from. Only the
            // bank ID is taken from the chosen entry.
            spinnerbank_member_detail.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        SelectedBankMemberDetailID = String.valueOf(banklistData.get(position).getBankID());
                        Log.e("tag", "SelectedBankMemberDetailID : " + SelectedBankMemberDetailID);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }
    /**
     * Fetches the member's own bank list and installs it in the member-detail spinner. On a
     * non-success answer it shows an error dialog, and on a failure or no connection it shows a
     * toast.
     */
    public void getBankList() {
        // Shown before the connectivity check. Every path (response, failure, offline) hides it
        // again.
        progress_container.setVisibility(View.VISIBLE);
        try {
            if (isOnline()) {
                try {
                    // enqueue returns at once, and Retrofit on Android delivers onResponse or
                    // onFailure on the main thread, so the callbacks can touch views directly.
                    APIClient.getInstance().getApi().GetBankListResponse(ClsCommon.SecurityParam,getMemberTypeID(), getMemberID(), getpassword()).enqueue(new Callback<BankListObject>() {
                        @Override
                        public void onResponse(Call<BankListObject> call, Response<BankListObject> response) {
                            // Retrofit gives a null body for non-2xx HTTP statuses. The flag then
                            // stays 0 and the error dialog appears.
                            BankListObject itemObject = response.body();
                            successFlag = 0;
                            if (itemObject != null) {
                                successFlag = itemObject.getSuccess();
                                banklistData = itemObject.getData();
                            }
                            try {
                                if (successFlag == 1) {
                                    // A new adapter is built on every successful load, so the
                                    // spinner always reflects the latest list.
                                    adapterSelf = new TransferFrgament.SelfBankAdapter(banklistData);
                                    spinnerbank_member_detail.setAdapter(adapterSelf);
                                } else {
                                    AlertDialog("Error", false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Runs after the inner try, so the progress view is hidden even when
                            // building the adapter throws.
                            progress_container.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<BankListObject> call, Throwable t) {
                            Log.d("TransferFrgament", "onFail: " + t.getMessage());
                            progress_container.setVisibility(View.GONE);
                            // The fragment may already be detached when the callback fires, and
                            // then getActivity returns null, so no toast is attempted.
                            if (getActivity() != null) {
                                Toast toast = Toast.makeText(getActivity(), "Internet connection not available. Please try again later.", Toast.LENGTH_LONG);
                                toast.show();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                progress_container.setVisibility(View.GONE);
                Toast toast = Toast.makeText(getActivity(), "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT);
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as getBankList, but for the deposit banks, with STVValue choosing the ADMIN or
     * CHANNEL set. Each call replaces bankData and the deposit spinner's adapter.
     */
    public void getBalanceBankList() {
        progress_container.setVisibility(View.VISIBLE);
        try {
            if (isOnline()) {
                try {

                    // STVValue is the only argument that differs from the member bank request, and
                    // it picks which side's banks the server returns.
                    APIClient.getInstance().getApi().GetRequestBalanceBanksForAppResponse(ClsCommon.SecurityParam,getMemberTypeID(), getMemberID(), getpassword(), STVValue).enqueue(new Callback<GetRequestBalanceBanksForAppObject>() {
                        @Override
                        public void onResponse(Call<GetRequestBalanceBanksForAppObject> call, Response<GetRequestBalanceBanksForAppObject> response) {
                            GetRequestBalanceBanksForAppObject itemObject = response.body();
                            successFlag = 0;
                            if (itemObject != null) {
                                successFlag = itemObject.getSuccess();
                                bankData = itemObject.getData();
                            }
                            try {
                                if (successFlag == 1) {
                                    adapter = new TransferFrgament.BankAdapter(bankData);
                                    spinnerBank.setAdapter(adapter);
                                } else {
                                    AlertDialog("Error", false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            progress_container.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<GetRequestBalanceBanksForAppObject> call, Throwable t) {
                            Log.d("TransferFrgament", "onFail: " + t.getMessage());
                            progress_container.setVisibility(View.GONE);
                            if (getActivity() != null) {
                                Toast toast = Toast.makeText(getActivity(), "Internet connection not available. Please try again later.", Toast.LENGTH_LONG);
                                toast.show();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                progress_container.setVisibility(View.GONE);
                Toast toast = Toast.makeText(getActivity(), "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT);
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A stored "0" hides the express section and "1" shows it. Any other value, including "" when
     * the key is absent, leaves the layout's own visibility.
     */
    public void DMRView(){
        try{
        // The try covers getActivity being null, which getDBSEP dereferences.
        if(getDBSEP().equals("0")){
            ll_expresslayout.setVisibility(View.GONE);
        }else if(getDBSEP().equals("1")){
            ll_expresslayout.setVisibility(View.VISIBLE);
        }}catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns the stored DBSEP flag, or "" when the key has never been written.
     */
    public String getDBSEP() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("DBSEP")) {
            return sharedPreferences.getString("DBSEP", "");
        }
        return "";
    }
    /**
     * Binds every view the fragment uses and registers the fragment as listener for the switch,
     * the three image buttons and the two buttons.
     */
    public void initUI(View v) {
        progress_container = (RelativeLayout) v.findViewById(R.id.progress_container);
        ll_expresslayout = (LinearLayout) v.findViewById(R.id.ll_expresslayout);
        lbl_deliver_amt = (TextView) v.findViewById(R.id.lbl_deliver_amt);
        lbl_charge_value_per = (TextView) v.findViewById(R.id.lbl_charge_value_per);
        lbl_charge_value_rs = (TextView) v.findViewById(R.id.lbl_charge_value_rs);
        lbl_discountper_value = (TextView) v.findViewById(R.id.lbl_discountper_value);
        lbl_discuntrs_value = (TextView) v.findViewById(R.id.lbl_discuntrs_value);

        txt_branchname = (EditText) v.findViewById(R.id.txt_branchname);
        txt_accountno_memberdetail = (EditText) v.findViewById(R.id.txt_accountno_memberdetail);
        txt_chequeno = (EditText) v.findViewById(R.id.txt_chequeno);

        img_fromdate = (ImageView) v.findViewById(R.id.img_fromdate);
        img_bank_second = (ImageView) v.findViewById(R.id.img_bank_second);
        txt_orderamount = (EditText) v.findViewById(R.id.txt_orderamount);
        lbl_firstDate = (TextView) v.findViewById(R.id.lbl_firstDate);
        btn_check = (Button) v.findViewById(R.id.btn_check);
        rl_deliveryamt_ = (RelativeLayout) v.findViewById(R.id.rl_deliveryamt_);
        rgplace = (RadioGroup) v.findViewById(R.id.rgplace);
        btn_submit = (Button) v.findViewById(R.id.btn_submit);
        txt_remarks = (EditText) v.findViewById(R.id.txt_remarks);
        txt_accountno = (EditText) v.findViewById(R.id.txt_accountno);

        spinnerbank_member_detail = (Spinner) v.findViewById(R.id.spinnerbank_member_detail);
        spinnerBank = (Spinner) v.findViewById(R.id.spinnerbank);
        img_bank_memberdetail = (ImageView) v.findViewById(R.id.img_bank_memberdetail);
        switch_usedmrbalance = (SwitchCompat) v.findViewById(R.id.switch_usedmrbalance);
        switch_usedmrbalance.setOnCheckedChangeListener(this);
        img_bank_memberdetail.setOnClickListener(this);
        img_bank_second.setOnClickListener(this);
        img_fromdate.setOnClickListener(this);
        btn_check.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

        // Checked changes on this group trigger nothing. The ADMIN/CHANNEL choice is handled by
        // the click listeners on rbtadmin and rbtparent set in onCreateView.
        rgplace.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rgroup, int checkedid) {
            }
        });

    }

    /**
     * Posts the transfer request only when ValidationControls passes. A failed validation shows no
     * progress view and sends nothing.
     */
    public void callTopupRequest() {
        if (ValidationControls()) {
            progress_container.setVisibility(View.VISIBLE);
            try {

                if (isOnline()) {
                    try {
                        // The arguments are, in order: security parameter, credentials, STVValue,
                        // the literal "TRANSFER", the trimmed amount and remarks, the deposit bank
                        // ID, the member-detail bank ID, "1", the cheque number and the account
                        // number. The remarks field is never validated and may go empty.
                        APIClient.getInstance().getApi().getTransferResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(),
                                getpassword(),STVValue,"TRANSFER",txt_orderamount.getText().toString().trim(),
                                txt_remarks.getText().toString().trim(),SelectedBankID,SelectedBankMemberDetailID,"1",txt_chequeno.getText().toString().trim(),
                                txt_accountno.getText().toString().trim()).enqueue(new Callback<TransferObject>() {
                            @Override
                            public void onResponse(Call<TransferObject> call, Response<TransferObject> response) {
                                TransferObject itemObject = response.body();
                                successFlag = 0;
                                if (itemObject != null) {
                                    successFlag = itemObject.getSuccess();
                                    dataList = itemObject.getData();
                                }

                                try {
                                    // On success the dialog is told to reset the form. On any
                                    // other flag the form is left as it is, so the user can retry.
                                    if (successFlag == 1) {

                                        AlertDialog("Requiast Successfuuly", true);


                                    } else {
                                        AlertDialog("Error", false);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                progress_container.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure(Call<TransferObject> call, Throwable t) {
                                Log.d("Splashscreen", "onFail: " + t.getMessage());
                                progress_container.setVisibility(View.GONE);
                                if (getActivity() != null) {
                                    Toast toast = Toast.makeText(getActivity(), "Internet connection not available. Please try again later.", Toast.LENGTH_LONG);
                                    toast.show();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    progress_container.setVisibility(View.GONE);
                    Toast toast = Toast.makeText(getActivity(), "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT);
                    toast.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onClick(View v) {
        // The checks are independent ifs on identity. Each listener view is a distinct object, so
        // at most one branch runs per click.
        if (v == btn_submit) {
            callTopupRequest();
        }
        // The image buttons open their spinner's dropdown, as if the spinner itself had been
        // tapped.
        if (v == img_bank_memberdetail) {
            spinnerbank_member_detail.performClick();
        }
        if (v == img_bank_second) {
            spinnerBank.performClick();
        }
        if (v == img_fromdate) {
            callFromDateDialog();
        }
        // No amount is calculated here. The charge, discount and delivery labels are reset to
        // their zero placeholders, the same values AlertDialog writes after a successful submit.
        if (v == btn_check) {
            lbl_charge_value_per.setText("0");
            lbl_discountper_value.setText("0");
            lbl_charge_value_rs.setText("00.00");
            lbl_discuntrs_value.setText("0.00");
            lbl_deliver_amt.setText("--");
        }
    }

    /**
     * Returns true only when every required field is filled and both banks are chosen. Every check
     * runs even after one fails, so all empty fields get their error marker at once.
     */
    public boolean ValidationControls() {
        boolean cancel = false;
        // Each failing check overwrites this, so focus ends up on the last failing field in check
        // order. For an empty amount and cheque number, the cheque number gets focus.
        View focusView = null;

        if (txt_orderamount.getText().toString().trim().length() == 0) {
            txt_orderamount.setError("Need to calculate delivery amount");
            focusView = txt_orderamount;
            cancel = true;

        }
        if (txt_accountno.getText().toString().length() == 0) {
            txt_accountno.setError(getString(R.string.error_field_required));
            focusView = txt_accountno;
            cancel = true;
        }
        if (txt_branchname.getText().toString().length() == 0) {
            txt_branchname.setError(getString(R.string.error_field_required));
            focusView = txt_branchname;
            cancel = true;
        }

        if (txt_chequeno.getText().toString().length() == 0) {
            txt_chequeno.setError(getString(R.string.error_field_required));
            focusView = txt_chequeno;
            cancel = true;
        }
        if (txt_accountno_memberdetail.getText().toString().length() == 0) {
            txt_accountno_memberdetail.setError(getString(R.string.error_field_required));
            focusView = txt_accountno_memberdetail;
            cancel = true;
        }

        if (txt_accountno.getText().toString().length() == 0) {
            txt_accountno.setError(getString(R.string.error_field_required));
            focusView = txt_accountno;
            cancel = true;
        }
        // The date is accepted by the presence of a slash. setData writes "Cheque Date : " plus a
        // slash-separated date, so this passes from the start, and it also passes after the picker
        // writes a bare date.
        if (!lbl_firstDate.getText().toString().contains("/")) {
            lbl_firstDate.setError(getString(R.string.error_field_required));
            focusView = lbl_firstDate;
            cancel = true;
        }
        // The two bank IDs are only filled by spinner selection events. The toasts report them,
        // but no view takes focus for them.
        if(SelectedBankMemberDetailID.length()==0){
            Toast.makeText(getActivity(), "You have to select Member Detail Bank.", Toast.LENGTH_SHORT).show();
            cancel=true;
        }
        if(SelectedBankID.length()==0){
            Toast.makeText(getActivity(), "You have to select Deposit Bank.", Toast.LENGTH_SHORT).show();
            cancel=true;
        }
        if (focusView != null) {
            focusView.requestFocus();
        }
        // cancel is true if any check failed, so the method returns its inverse.
        return !cancel;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            switch_usedmrbalance.setTextColor(getResources().getColor(R.color.colorPrimary));
            UseDMRBal = "2";
        } else {
            switch_usedmrbalance.setTextColor(getResources().getColor(android.R.color.darker_gray));
            UseDMRBal = "1";
        }
    }
    /**
     * Like the other preference getters, this tests for the key first and otherwise returns "". A
     * missing value and a stored empty string look the same to the caller.
     */
    public String getMobileno() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("MOBNO")) {
            return sharedPreferences.getString("MOBNO", "");
        }
        return "";
    }
    public String getSMSPWD() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("SMSPWD")) {
            return sharedPreferences.getString("SMSPWD", "");
        }
        return "";
    }
    /**
     * This method shares its name with the AlertDialog class. Java keeps them apart because
     * AlertDialog.Builder below is resolved as a type. With resetForm true, the form is reset after OK;
     * with false, the dialog only closes.
     */
    public void AlertDialog(String alertmsg, final boolean resetForm) {
        // The try covers getActivity being null or detached, when the builder or getResources
        // would throw.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage(alertmsg);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The reset clears only remarks, amount and the charge labels. Banks, cheque
                    // number, branch, account fields and the cheque date keep their values for the
                    // next request.
                    if (resetForm) {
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
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts today's date on the form. fromInDate gets the parsed date, and the label gets it with a
     * "Cheque Date : " prefix.
     */
    public void setData() {
        // Locale.ENGLISH keeps the month and day as ASCII digits whatever the device locale is, so
        // the parsers below can read the string back.
        String currentdate = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        fromInDate = convertStringToDate(currentdate);
        lbl_firstDate.setText("Cheque Date : " + ChangeDateFormat(currentdate));

    }

    /**
     * Parses an MM/dd/yyyy string. It returns null when parsing fails, after printing the stack
     * trace.
     */
    public Date convertStringToDate(String date) {
        Date parsed = null;
        SimpleDateFormat frm = new SimpleDateFormat("MM/dd/yyyy");
        try {
            parsed = frm.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parsed;
    }

    /**
     * Parses and re-formats with the same MM/dd/yyyy pattern, so a valid input comes back
     * zero-padded: a month of "3" and a day of "5" come back as "03" and "05". A string that does
     * not parse gives "".
     */
    public String ChangeDateFormat(String inputDate) {
        Date Fromdate = null;
        String formattedDate = "";
        SimpleDateFormat frm = new SimpleDateFormat("MM/dd/yyyy");
        SimpleDateFormat fromUser = new SimpleDateFormat("MM/dd/yyyy");
        try {
            Fromdate = fromUser.parse(inputDate);
            formattedDate = frm.format(Fromdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Opens a date picker that starts on the date in the label, or on today if that fails to
     * parse. It writes the picked date back to both the label and fromInDate.
     */
    public void callFromDateDialog() {
        final Calendar c = Calendar.getInstance();
        String fromdate = lbl_firstDate.getText().toString().trim();
        Date selectedDate = convertStringToDate(fromdate);
        // the label may not hold a parsable date yet; then today is shown
        if (selectedDate != null) {
            c.setTime(selectedDate);
        }
        DatePickerDialog dpd = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String date = "";
                        // DatePicker months are zero-based, so 1 is added. With monthOfYear 2 and
                        // dayOfMonth 5, the padding below gives "03" and "05", and the label reads
                        // "03/05/" followed by the year.
                        String mnth = String.valueOf(monthOfYear + 1);
                        String day = String.valueOf(dayOfMonth);
                        if (mnth.length() == 1) {
                            mnth = "0" + mnth;
                        }
                        if (day.length() == 1) {
                            day = "0" + day;
                        }
                        // If parsing ever failed, fromInDate would keep its earlier value, while
                        // the label still gets the built string.
                        try {
                            date = mnth + "/" + day + "/" + year;
                            SimpleDateFormat frm = new SimpleDateFormat("MM/dd/yyyy");
                            fromInDate = frm.parse(date);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The label now holds the bare date without the "Cheque Date : " prefix.
                        // It still contains "/", so validation accepts it.
                        lbl_firstDate.setText(date);
                    }
                }, c.get(Calendar.YEAR), c
                .get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dpd.show();
    }

    /**
     * Reports whether any network is active. It needs an attached activity to reach the system
     * service.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as online, so a request may be sent before the
        // link is actually up.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Read fresh on every request, so a change saved elsewhere to these preferences takes effect
     * on the next call.
     */
    public String getMemberTypeID() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("MEMBERTYPE")) {
            return sharedPreferences.getString("MEMBERTYPE", "");
        }
        return "";
    }

    public String getMemberID() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("MEMBERID")) {
            return sharedPreferences.getString("MEMBERID", "");
        }
        return "";
    }

    public String getpassword() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("PASSWORD")) {
            return sharedPreferences.getString("PASSWORD", "");
        }
        return "";
    }
    /**
     * Spinner adapter for the deposit banks, showing each entry's bank name in the operators_item
     * row layout.
     */
    public class BankAdapter extends BaseAdapter {
        ArrayList<GetRequestBalanceBanksForAppData> banks;
        LayoutInflater inflter;

        /**
         * A single holder field is reused across getView calls and reassigned each time. It only
         * bridges inflation and binding within one call.
         */
        TransferFrgament.BankAdapter.ViewHolder holder = null;

        public BankAdapter(ArrayList<GetRequestBalanceBanksForAppData> dataList) {

            this.banks = dataList;
        }

        @Override
        public int getCount() {
            // One spinner row per list entry. The adapter keeps the list reference it was given
            // and copies nothing.
            return banks.size();
        }


        @Override
        public Object getItem(int position) {
            // Returns null and 0 for every position, so callers must index the fragment's own list
            // by position, as the selection listeners do.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (view == null) {
                view = inflater.inflate(R.layout.operators_item, parent, false);
                holder = new TransferFrgament.BankAdapter.ViewHolder();
                holder.lbl_op = (TextView) view.findViewById(R.id.lbl_op);
                view.setTag(holder);
            } else {
                holder = (TransferFrgament.BankAdapter.ViewHolder) view.getTag();
            }
            try {
                // A null bank name throws here and is caught, leaving the row with whatever text a
                // recycled view already had.
                holder.lbl_op.setText(banks.get(position).getBankName().toString());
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
     * Same structure as BankAdapter, but over the member's own bank list for the member-detail
     * spinner.
     */
    public class SelfBankAdapter extends BaseAdapter {
        ArrayList<BankListData> banks;
        LayoutInflater inflter;

        TransferFrgament.SelfBankAdapter.ViewHolder holder = null;

        public SelfBankAdapter(ArrayList<BankListData> dataList) {

            this.banks = dataList;
        }

        @Override
        public int getCount() {
            // The row count follows banklistData as handed over when the adapter was built.
            return banks.size();
        }


        @Override
        public Object getItem(int position) {
            // Returns null and 0 as in BankAdapter, so the member-detail listener reads
            // banklistData by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (view == null) {
                view = inflater.inflate(R.layout.operators_item, parent, false);
                holder = new TransferFrgament.SelfBankAdapter.ViewHolder();
                holder.lbl_op = (TextView) view.findViewById(R.id.lbl_op);
                view.setTag(holder);
            } else {
                holder = (TransferFrgament.SelfBankAdapter.ViewHolder) view.getTag();
            }
            try {
                // A null name is caught, and a recycled row then keeps its previous label.
                holder.lbl_op.setText(banks.get(position).getBankName().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }

        private class ViewHolder {

            TextView lbl_op;

        }
    }

}
