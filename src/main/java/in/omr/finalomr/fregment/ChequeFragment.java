/*
 * Runs a cheque top-up request form. On creation it fills in today's cheque date, shows or hides
 * an express section from a stored flag, and fetches two bank lists from the remote API into two
 * spinners. Choosing a spinner row copies that bank's ID and details into the form fields and into
 * SelectedBankID or SelectedBankMemberDetailID. The admin and parent radio buttons set STVValue
 * and reload the deposit-bank list for that source. Submitting validates the form and sends it
 * with member credentials read from the "User_Detail" shared preferences; each network call shows
 * a shared progress overlay and reports through a dialog or toast.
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
import in.omr.finalomr.pojo.Chequeobject;
import in.omr.finalomr.pojo.GetRequestBalanceBanksForAppData;
import in.omr.finalomr.pojo.GetRequestBalanceBanksForAppObject;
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
 * The fragment is its own click listener for the images and buttons and its own checked-change
 * listener for the switch; initUI registers both, so onClick and onCheckedChanged receive those
 * events.
 */
public class ChequeFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    View rootView;
    EditText txt_accountno, txt_remarks, txt_accountno_memberdetail, txt_branchname, txt_orderamount, txt_chequeno;
    ImageView img_bank_memberdetail, img_bank_second, img_fromdate;
    Button btn_check, btn_submit;
    RadioGroup rgplace;
    RelativeLayout rl_deliveryamt_;
    TextView lbl_deliver_amt, lbl_discountper_value;
    String RequestName = "TPR";
    TextView lbl_firstDate;
    TextView lbl_charge_value_per, lbl_charge_value_rs, lbl_discuntrs_value;
    /**
     * Filled by getBankList; positions in this list line up with the rows of
     * spinnerbank_member_detail.
     */
    ArrayList<BankListData> banklistData;
    Date fromInDate;
    Spinner spinnerBank, spinnerbank_member_detail;
    SelfBankAdapter adapterSelf;
    BankAdapter adapter;
    LinearLayout ll_expresslayout;
    /**
     * SelectedBankID starts as "" so the equals("0") call in ValidationControls works before any
     * selection, while SelectedBankMemberDetailID starts null and is compared with "0".equals for
     * the same reason.
     */
    String SelectedBankID = "", SelectedBankMemberDetailID;
    /**
     * Either "ADMIN" or "CHANNEL"; it is sent both with the deposit-bank list request and with the
     * cheque request, so the two always use the same source.
     */
    String STVValue;
    RelativeLayout progress_container;
    SwitchCompat switch_usedmrbalance;
    /**
     * Toggled by onCheckedChanged between "1" (switch off) and "2" (switch on).
     */
    String UseDMRBal = "1";
    /**
     * Filled by getBalanceBankList; positions in this list line up with the rows of spinnerBank.
     */
    ArrayList<GetRequestBalanceBanksForAppData> bankData;
    RadioButton rbtadmin, rbtparent;
    /**
     * Shared by all three response callbacks; each callback resets it to 0 before reading its own
     * body.
     */
    int successFlag;
    String dataList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.cheque_fragment_layout, container, false);
        // Keeps the soft keyboard hidden when the form first opens, even though it has text
        // fields.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // initUI must run first, because setData, DMRView and getBankList use the views it looks
        // up, such as lbl_firstDate, ll_expresslayout and progress_container.
        initUI(rootView);
        setData();
        DMRView();
        getBankList();
        rbtadmin = (RadioButton) rootView.findViewById(R.id.rbtadmin);
        rbtparent = (RadioButton) rootView.findViewById(R.id.rbtparent);
        // The default source is set before the first deposit-bank request so that request carries
        // "ADMIN".
        STVValue = "ADMIN";
        // Both bank requests are now in flight together and share one progress overlay, so
        // whichever callback finishes first hides it.
        getBalanceBankList();

        // Each click on a source button sets STVValue and refetches, replacing spinnerBank's
        // adapter with banks for that source.
        rbtadmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                STVValue = "ADMIN";
                getBalanceBankList();
            }
        });
        rbtparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                STVValue = "CHANNEL";


                getBalanceBankList();
            }
        });
        try {
            // The selected position indexes straight into bankData, which the adapter built by
            // getBalanceBankList also uses for its rows.
            spinnerBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // If bankData is null or the position is out of range, the catch leaves
                        // SelectedBankID and the account field at their previous values.
                        SelectedBankID = String.valueOf(bankData.get(position).getBankID());

                        txt_accountno.setText(bankData.get(position).getAccountNumber());


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            // Fills the member-detail fields from banklistData. The account field receives the
            // bank code and the branch field receives the bank name.
            spinnerbank_member_detail.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        SelectedBankMemberDetailID = String.valueOf(banklistData.get(position).getBankID());
                        txt_accountno_memberdetail.setText(banklistData.get(position).getBankCode());
                        txt_branchname.setText(banklistData.get(position).getBankName());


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
     * Sends a cheque top-up request. It runs only when validation passes, shows the overlay,
     * checks connectivity, and then hands the fields to the API asynchronously.
     */
    public void callTopupRequest() {
        // When validation fails nothing is sent; ValidationControls has already marked the fields
        // or shown a toast.
        if (ValidationControls()) {
            // The overlay is shown before the connectivity check, so the offline branch below must
            // hide it again.
            progress_container.setVisibility(View.VISIBLE);
            try {
                if (isOnline()) {

                    // The arguments go in this order: security param, member type, member ID,
                    // password, STVValue, the fixed mode "CHEQUE", amount, remarks, deposit bank
                    // ID, member bank ID, cheque number and account number. All text fields are
                    // trimmed first.
                    try {
                        // Asynchronous call

                        APIClient.getInstance().getApi().getChequeResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), getpassword(),
                                STVValue, "CHEQUE", txt_orderamount.getText().toString().trim(), txt_remarks.getText().toString().trim(), SelectedBankID, SelectedBankMemberDetailID, txt_chequeno.getText().toString().trim(),
                                txt_accountno.getText().toString().trim()).enqueue(new Callback<Chequeobject>() {
                            @Override
                            public void onResponse(Call<Chequeobject> call, Response<Chequeobject> response) {
                                // Retrofit gives a null body for non-success HTTP statuses, so a
                                // null body is handled below as failure.
                                Chequeobject chequeObject = response.body();
                                // Resetting to 0 keeps a null body, or a success left over from an
                                // earlier call, from being read as success.
                                successFlag = 0;
                                if (chequeObject != null) {
                                    successFlag = chequeObject.getSuccess();
                                    dataList = chequeObject.getData();
                                }

                                try {
                                    if (successFlag == 1) {
                                        // Passing true makes the dialog's OK button clear the
                                        // amount, remarks and charge labels after a successful
                                        // request.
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
                            public void onFailure(Call<Chequeobject> call, Throwable t) {
                                // Log error here since request failed
                                Log.d("Splashscreen", "onFail: " + t.getMessage());
                                progress_container.setVisibility(View.GONE);
                                // The callback may arrive after the fragment has left its
                                // activity, so the toast is shown only while an activity is
                                // attached.
                                if (getActivity() != null)
                                    Toast.makeText(getActivity(), "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                            }
                        });


                    } catch (Exception es2) {
                        es2.printStackTrace();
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
     * Fetches the member's own bank list for the member-detail spinner, using the same overlay,
     * connectivity check and success-flag handling as callTopupRequest.
     */
    public void getBankList() {
        progress_container.setVisibility(View.VISIBLE);
        try {
            if (isOnline()) {

                try {
                    // Asynchronous call

                    APIClient.getInstance().getApi().GetBankListResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), getpassword()).enqueue(new Callback<BankListObject>() {
                        @Override
                        public void onResponse(Call<BankListObject> call, Response<BankListObject> response) {
                            BankListObject bankListObject = response.body();
                            successFlag = 0;
                            if (bankListObject != null) {
                                successFlag = bankListObject.getSuccess();
                                // The list is stored whenever a body arrives, but the spinner
                                // adapter below is replaced only when the success flag is 1.
                                banklistData = bankListObject.getData();
                            }

                            try {
                                if (successFlag == 1) {
                                    // On success a new adapter replaces the old one; on any other
                                    // flag the spinner keeps what it showed before and an error
                                    // dialog appears.
                                    adapterSelf = new SelfBankAdapter(banklistData);
                                    spinnerbank_member_detail.setAdapter(adapterSelf);


                                } else {
                                    AlertDialog("Error", false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            progress_container.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<BankListObject> call, Throwable t) {
                            // Log error here since request failed
                            Log.d("ChequeFragment", "onFail: " + t.getMessage());
                            progress_container.setVisibility(View.GONE);
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                        }
                    });


                } catch (Exception es2) {
                    es2.printStackTrace();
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
     * Fetches the deposit banks for the current STVValue. It is called at start and again on each
     * source-button click, and each successful reply replaces spinnerBank's adapter.
     */
    public void getBalanceBankList() {
        progress_container.setVisibility(View.VISIBLE);
        try {
            if (isOnline()) {

                try {
                    // Asynchronous call

                    APIClient.getInstance().getApi().GetRequestBalanceBanksForAppResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), getpassword(),STVValue).enqueue(new Callback<GetRequestBalanceBanksForAppObject>() {
                        @Override
                        public void onResponse(Call<GetRequestBalanceBanksForAppObject> call, Response<GetRequestBalanceBanksForAppObject> response) {
                            GetRequestBalanceBanksForAppObject balanceBanksObject = response.body();
                            successFlag = 0;
                            if (balanceBanksObject != null) {
                                successFlag = balanceBanksObject.getSuccess();
                                bankData = balanceBanksObject.getData();
                            }

                            try {
                                if (successFlag == 1) {
                                    // A fresh adapter is needed because bankData now points to a
                                    // new list object from the response.
                                    adapter = new BankAdapter(bankData);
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
                            // Log error here since request failed
                            Log.d("ChequeFragment", "onFail: " + t.getMessage());
                            progress_container.setVisibility(View.GONE);
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                        }
                    });


                } catch (Exception es2) {
                    es2.printStackTrace();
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
     * Colours the switch label to show its state and records it in UseDMRBal.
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
     * Runs every check rather than stopping at the first failure, so all empty fields get an error
     * mark at once. Because focusView is overwritten by each later failure, focus goes to the last
     * failing field in check order. For example, if both the cheque number and the date fail,
     * focus lands on lbl_firstDate.
     */
    public boolean ValidationControls() {
        boolean Flag = true;
        View focusView = null;
        // After btn_check the label holds "--", which has length 2 and so passes this check.
        if (lbl_deliver_amt.getText().toString().trim().length() == 0) {
            txt_orderamount.setError("Need to calculate delivery amount");
            focusView = txt_orderamount;
            Flag = false;
        }
        if (txt_accountno.getText().toString().length() == 0) {
            txt_accountno.setError(getString(R.string.error_field_required));
            focusView = txt_accountno;
            Flag = false;
        }

        if (txt_branchname.getText().toString().length() == 0) {
            txt_branchname.setError(getString(R.string.error_field_required));
            focusView = txt_branchname;
            Flag = false;
        }
        if (txt_chequeno.getText().toString().length() == 0) {
            txt_chequeno.setError(getString(R.string.error_field_required));
            focusView = txt_chequeno;
            Flag = false;
        }

        if (txt_accountno_memberdetail.getText().toString().length() == 0) {
            txt_accountno_memberdetail.setError(getString(R.string.error_field_required));
            focusView = txt_accountno_memberdetail;
            Flag = false;
        }
        if (txt_accountno.getText().toString().length() == 0) {
            txt_accountno.setError(getString(R.string.error_field_required));
            focusView = txt_accountno;
            Flag = false;
        }
        // The date counts as filled when the label holds a "/". The initial "Cheque Date :
        // MM/dd/yyyy" text and the picker's output both contain one.
        if (!lbl_firstDate.getText().toString().contains("/")) {
            lbl_firstDate.setError(getString(R.string.error_field_required));
            focusView = lbl_firstDate;
            Flag = false;
        }
        // A toast is used instead of setError, since a spinner selection has no text field to
        // mark, and focus is left unchanged.
        if ("0".equals(SelectedBankMemberDetailID)) {
            Toast.makeText(getActivity(), "You have to select Member Detail Bank.", Toast.LENGTH_LONG).show();
            Flag = false;

        }
        if (SelectedBankID.equals("0")) {
            Toast.makeText(getActivity(), "You have to select Deposit Bank.", Toast.LENGTH_LONG).show();
            Flag = false;
        }

        if (focusView != null) {
            focusView.requestFocus();
        }
        return Flag;
    }

    /**
     * Looks up every view from the inflated layout and wires the click and checked-change
     * listeners; later methods depend on these fields being set.
     */
    public void initUI(View view) {
        progress_container = (RelativeLayout) view.findViewById(R.id.progress_container);
        ll_expresslayout = (LinearLayout) view.findViewById(R.id.ll_expresslayout);
        lbl_deliver_amt = (TextView) view.findViewById(R.id.lbl_deliver_amt);

        lbl_charge_value_per = (TextView) view.findViewById(R.id.lbl_charge_value_per);
        lbl_charge_value_rs = (TextView) view.findViewById(R.id.lbl_charge_value_rs);
        lbl_discountper_value = (TextView) view.findViewById(R.id.lbl_discountper_value);
        lbl_discuntrs_value = (TextView) view.findViewById(R.id.lbl_discuntrs_value);

        txt_branchname = (EditText) view.findViewById(R.id.txt_branchname);
        txt_accountno_memberdetail = (EditText) view.findViewById(R.id.txt_accountno_memberdetail);

        txt_chequeno = (EditText) view.findViewById(R.id.txt_chequeno);
        img_fromdate = (ImageView) view.findViewById(R.id.img_fromdate);
        img_bank_second = (ImageView) view.findViewById(R.id.img_bank_second);


        txt_orderamount = (EditText) view.findViewById(R.id.txt_orderamount);
        lbl_firstDate = (TextView) view.findViewById(R.id.lbl_firstDate);
        btn_check = (Button) view.findViewById(R.id.btn_check);
        rl_deliveryamt_ = (RelativeLayout) view.findViewById(R.id.rl_deliveryamt_);
        rgplace = (RadioGroup) view.findViewById(R.id.rgplace);
        btn_submit = (Button) view.findViewById(R.id.btn_submit);
        txt_remarks = (EditText) view.findViewById(R.id.txt_remarks);
        txt_accountno = (EditText) view.findViewById(R.id.txt_accountno);
        spinnerbank_member_detail = (Spinner) view.findViewById(R.id.spinnerbank_member_detail);
        spinnerBank = (Spinner) view.findViewById(R.id.spinnerbank);

        img_bank_memberdetail = (ImageView) view.findViewById(R.id.img_bank_memberdetail);
        switch_usedmrbalance = (SwitchCompat) view.findViewById(R.id.switch_usedmrbalance);

        // The switch, the two bank images, the date image and both buttons route to this
        // fragment's onCheckedChanged and onClick.
        switch_usedmrbalance.setOnCheckedChangeListener(this);
        img_bank_memberdetail.setOnClickListener(this);
        img_bank_second.setOnClickListener(this);

        img_fromdate.setOnClickListener(this);
        btn_check.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

        rgplace.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });
    }

    /**
     * Shows the express layout when the stored flag is "1" and hides it when it is "0"; any other
     * value, including the "" default, leaves the layout's own visibility in place.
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
     * Returns the stored "DBSEP" value, or "" when the key has never been saved.
     */
    public String getDBSEP() {

        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("User_Detail", Context.MODE_PRIVATE);

        if (sharedpreferences.contains("DBSEP")) {
            return sharedpreferences.getString("DBSEP", "");
        }
        return "";
    }

    /**
     * Matches the clicked view by reference against each wired view; a view matches at most one
     * branch.
     */
    @Override
    public void onClick(View v) {

        if (v == btn_submit) {
            callTopupRequest();
        }
        // The image beside each spinner opens that spinner's dropdown by simulating a click on it.
        if (v == img_bank_memberdetail) {
            spinnerbank_member_detail.performClick();
        }
        if (v == img_bank_second) {
            spinnerBank.performClick();
        }

        if (v == img_fromdate) {
            callFromDateDialog();
        }
        // Resets the charge and discount labels to zero and sets the delivery amount to "--". That
        // non-empty text is what lets the delivery-amount check in ValidationControls pass.
        if (v == btn_check) {
            lbl_charge_value_per.setText("0");
            lbl_discountper_value.setText("0");
            lbl_charge_value_rs.setText("00.00");
            lbl_discuntrs_value.setText("0.00");
            lbl_deliver_amt.setText("--");
        }
    }

    /**
     * Reads the stored "MOBNO" value, or "" when it is absent.
     */
    public String getMobileno() {
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("User_Detail", Context.MODE_PRIVATE);

        if (sharedpreferences.contains("MOBNO")) {
            return sharedpreferences.getString("MOBNO", "");
        }
        return "";
    }

    /**
     * Reads the stored "SMSPWD" value, or "" when it is absent.
     */
    public String getSMSPWD() {
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("User_Detail", Context.MODE_PRIVATE);

        if (sharedpreferences.contains("SMSPWD")) {
            return sharedpreferences.getString("SMSPWD", "");
        }
        return "";
    }

    /**
     * Shows a one-button dialog titled with the app name. When ISOK is true, pressing OK also
     * clears the amount and remarks and resets the charge, discount and delivery labels.
     */
    public void AlertDialog(String msg, final boolean ISOK) {
        try {
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage(msg);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener()

            {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (ISOK) {
                        txt_remarks.setText("");
                        txt_orderamount.setText("");
                        lbl_charge_value_per.setText("0");
                        lbl_charge_value_rs.setText("00.00");
                        lbl_discountper_value.setText("0");
                        lbl_discuntrs_value.setText("00.00");
                        lbl_deliver_amt.setText("--");
                    }
                }
            }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats today as MM/dd/yyyy with the English locale so the digits and separators are ASCII,
     * stores it as fromInDate, and shows it with a "Cheque Date : " prefix.
     */
    public void setData() {

        String today = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        fromInDate = convertStringToDate(today);
        // ChangeDateFormat uses the same input and output pattern, so a valid string comes back
        // unchanged.
        lbl_firstDate.setText("Cheque Date : " + ChangeDateFormat(today));
    }

    /**
     * Parses an MM/dd/yyyy string. It returns null when parsing fails, so every caller must check
     * for null before using the result.
     */
    public Date convertStringToDate(String dateInString) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
        Date date;
        try {
            date = formatter.parse(dateInString);
        } catch (Exception e) {
            e.printStackTrace();
            date = null;
        }
        return date;

    }

    /**
     * Reparses InDate and formats it again. It returns "" when parsing throws.
     */
    public String ChangeDateFormat(String InDate) {
        String outputDateStr = "";
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");

            SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy");
            Date date = inputFormat.parse(InDate);
            outputDateStr = outputFormat.format(date);
            return outputDateStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outputDateStr;
    }

    /**
     * Opens a date picker. The picker starts on the date parsed from the label when that parse
     * succeeds, and on today otherwise; the chosen date replaces the label text.
     */
    public void callFromDateDialog() {
        final Date date;
        final Calendar cal = Calendar.getInstance();
        // The label text is parsed here, so its exact format decides which date the picker opens
        // on.
        date = convertStringToDate(lbl_firstDate.getText().toString().trim());

        // the label may not hold a parsable date (e.g. the initial "Cheque Date : ..." text), then today is used
        if (date != null) {
            cal.setTime(date);
        }
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, so 1 is added; for example, monthOfYear 2
                // becomes "3".
                String month = String.valueOf(monthOfYear + 1);
                String day = String.valueOf(dayOfMonth);
                // Single digits get a leading zero so the parts are always two wide: month "3"
                // becomes "03" and day 5 becomes "05".
                if (month.length() == 1) {
                    month = "0" + month;
                }
                if (day.length() == 1) {
                    day = "0" + day;
                }
                String fromdate = "";
                try {
                    // The label text is built day first, so day 5 of month 3 gives "05/03/"
                    // followed by the year.
                    fromdate = (day + "/" + month + "/" + year);
                    SimpleDateFormat format2 = new SimpleDateFormat(
                            "MM/dd/yyyy");
                    fromInDate = format2.parse(day + "/" + month + "/" + year);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // fromdate is set before the parse step, so the label updates even when that parse
                // throws.
                lbl_firstDate.setText(fromdate);
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)).show();

    }

    /**
     * Returns true when a network is connected or still connecting, and false when there is no
     * active network.
     */
    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    /**
     * Reads the stored member type, or "" when absent; sent as the second argument of every API
     * call here.
     */
    public String getMemberTypeID() {
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("User_Detail", Context.MODE_PRIVATE);

        if (sharedpreferences.contains("MEMBERTYPE")) {
            return sharedpreferences.getString("MEMBERTYPE", "");
        }
        return "";
    }

    /**
     * Reads the stored member ID, or "" when absent; sent with every API call here.
     */
    public String getMemberID() {
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("User_Detail", Context.MODE_PRIVATE);

        if (sharedpreferences.contains("MEMBERID")) {
            return sharedpreferences.getString("MEMBERID", "");
        }
        return "";
    }

    /**
     * Reads the stored password, or "" when absent; sent with every API call here.
     */
    public String getpassword() {
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("User_Detail", Context.MODE_PRIVATE);

        if (sharedpreferences.contains("PASSWORD")) {
            return sharedpreferences.getString("PASSWORD", "");
        }
        return "";
    }

    /**
     * Spinner adapter over the deposit-bank list. Each row shows one bank name in the
     * operators_item layout. Its getItem and getItemId return placeholders, so the selection
     * listener reads bankData by position instead.
     */
    public class BankAdapter extends BaseAdapter {

        private class ViewHolder {
            TextView lbl_op;
        }

        ArrayList<GetRequestBalanceBanksForAppData> banks;
        LayoutInflater inflter;
        /**
         * The holder is a single field that is reassigned on every getView call, so it refers only
         * to the row currently being bound.
         */
        ViewHolder holder = null;

        public BankAdapter(ArrayList<GetRequestBalanceBanksForAppData> banks) {
            this.banks = banks;
        }


        @Override
        public int getCount() {
            return banks.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        public View getView(int i, View view, ViewGroup viewgroup) {


            LayoutInflater vi;

            vi = (LayoutInflater) getActivity().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated only when no recycled view is passed in; recycled rows reuse
            // the holder stored in their tag.
            if (view == null) {
                view = vi.inflate(R.layout.operators_item, viewgroup, false);
                holder = new ViewHolder();
                holder.lbl_op = (TextView) view.findViewById(R.id.lbl_op);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            try {
                // The catch keeps a row whose bank name is null from breaking the list; that row
                // just keeps its previous text.
                holder.lbl_op.setText(banks.get(i).getBankName().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }


            return view;
        }
    }

    /**
     * Works the same way as BankAdapter but over the member's own BankListData list, which feeds
     * spinnerbank_member_detail.
     */
    public class SelfBankAdapter extends BaseAdapter {

        private class ViewHolder {
            TextView lbl_op;
        }

        ArrayList<BankListData> banks;
        LayoutInflater inflter;
        ViewHolder holder = null;

        public SelfBankAdapter(ArrayList<BankListData> banks) {
            this.banks = banks;
        }


        @Override
        public int getCount() {
            return banks.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        public View getView(int i, View view, ViewGroup viewgroup) {


            LayoutInflater vi;

            vi = (LayoutInflater) getActivity().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            // Reuses a recycled row and its tagged holder when one is passed in; otherwise it
            // inflates operators_item and tags a new holder.
            if (view == null) {
                view = vi.inflate(R.layout.operators_item, viewgroup, false);
                holder = new ViewHolder();
                holder.lbl_op = (TextView) view.findViewById(R.id.lbl_op);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            try {
                // A null bank name is caught here, and the recycled row keeps its previous text.
                holder.lbl_op.setText(banks.get(i).getBankName().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }


            return view;
        }
    }
}
