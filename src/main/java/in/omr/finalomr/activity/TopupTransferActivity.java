/*
 * Lets the logged-in user send a top-up amount to a chosen member and, if a checkbox is ticked,
 * record a matching voucher entry. On start the activity wires its views, reads memberNo and
 * memberId from the launching intent, then fetches the member list. That list fills the detail
 * labels for the entry matching memberNo and feeds the search box's suggestions, and picking a
 * suggestion replaces memberNo and memberId. Submitting posts the amount for the current memberId,
 * and the exact success message can chain a voucher-entry call. Every request takes its
 * credentials from the "User_Detail" shared preferences, and the callbacks keep their results in
 * shared fields such as successFlag.
 */
package in.omr.finalomr.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import in.omr.finalomr.FBAdService;
import in.omr.finalomr.R;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.pojo.TopupTranferObject;
import in.omr.finalomr.pojo.TopupTransferData;
import in.omr.finalomr.pojo.TopupTransferObject;
import in.omr.finalomr.pojo.VoucherEntryObject;
import in.omr.finalomr.util.ClsCommon;
import in.omr.finalomr.util.QuadAutoCompleteTextview;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for both buttons and the checked-change listener for the balance
 * switch; onClick tells the two buttons apart by comparing view references.
 */
public class TopupTransferActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    EditText txt_amt, txt_remarks;
    Button btn_submit, btn_reset;
    RelativeLayout progress_container;
    AutoCompleteTextView txt_search;
    TextView lbl_memberid_value, lbl_membercode_value, lbl_firmname_value, lbl_membername_value, lbl_balance_value, lbl_mobileno_value, lbl_state_value, lbl_refill_value, lbl_received_value, lbl_debit_value, lbl_outstanding_value;
    JSONArray CommanJsonArray = new JSONArray();
    SwitchCompat switch_usedmrbalance;
    CheckBox checkbox_entry;
    /**
     * Holds the member code last picked from the suggestions or restored from the launching
     * intent's JSON extra.
     */
    String MemberCode = "";
    /**
     * Suggestion rows, one map per member with the keys Membercode, Membername, Mobileno and
     * MemberId; setListData binds the first three to the row layout, and the click handler reads
     * MemberId back from the same map.
     */
    ArrayList<HashMap<String, String>> MemberList = new ArrayList<HashMap<String, String>>();
    String RequestName = "TOPUP";
    String RequestNameMember = "MO";
    String RequestNameMemberList = "GML";
    LinearLayout ll_expresslayout;
    /**
     * UseDMRBal is "2" while the switch is checked and "1" otherwise; it starts at "1" to match
     * the switch's unchecked state.
     */
    String UseDMRBal = "1", errorMsg;
    /**
     * Set true only when the screen is opened with From="List" and a member code from the intent
     * lands in the search box; the next detail fill for memberNo then rewrites the search text and
     * clears the flag.
     */
    boolean fromList = false;
    /**
     * The key the detail fills compare against each entry's getMemberNo(); if the intent carries
     * no memberNo it stays null, equals(null) is false for every entry, and no labels are filled.
     */
    String memberNo;
    ArrayList<TopupTransferData> memberList;
    ArrayList<TopupTransferData> subDataList;
    /**
     * Written by every onResponse that gets a body, so it reflects whichever call answered last; 1
     * is the only value treated as success.
     */
    int successFlag;
    String transferReplyData;
    /**
     * The recipient id sent by the transfer and voucher calls; it comes from the intent and is
     * replaced when a suggestion is clicked.
     */
    String memberId;
    Date fromInDate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setSoftInputMode replaces the whole mode value, so the ADJUST_RESIZE call further down
        // overrides this one.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_topup_transfer);

        // A native banner ad is loaded into this container before the rest of the screen is set
        // up.
        final RelativeLayout nativeAdContainer = (RelativeLayout) findViewById(R.id.native_banner_ad_container1);
        FBAdService nativeAd = new FBAdService();
        nativeAd.nativeBannerAds(this, nativeAdContainer);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // initUI has to run first, because DMRView uses ll_expresslayout and CallGetMemberList
        // uses progress_container, both of which are looked up there.
        initUI();
        initToolbar();
        DMRView();
        // The extras are read before the list request is sent, so its callback can match the
        // member list against memberNo.
        memberNo = getIntent().getStringExtra("memberNo");
        memberId = getIntent().getStringExtra("memberId");
        CallGetMemberList();


    }

    /**
     * Looks up every view and attaches the listeners; the search view is cast to
     * QuadAutoCompleteTextview, so the layout must supply that type or a subclass of it.
     */
    public void initUI() {
        ll_expresslayout = (LinearLayout) findViewById(R.id.ll_expresslayout);
        progress_container = (RelativeLayout) findViewById(R.id.progress_container);
        txt_search = (QuadAutoCompleteTextview) findViewById(R.id.txt_search_member);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
        btn_reset = (Button) findViewById(R.id.btn_reset);
        btn_reset.setOnClickListener(this);
        checkbox_entry = (CheckBox) findViewById(R.id.checkbox_entry);
        txt_amt = (EditText) findViewById(R.id.txt_amt);
        // Puts the cursor in the amount field and asks for the keyboard right away, so the user
        // can type the amount first.
        txt_amt.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(txt_amt,
                InputMethodManager.SHOW_IMPLICIT);

        // When the amount field gains focus, the window switches to keeping the keyboard visible.
        txt_amt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
        txt_remarks = (EditText) findViewById(R.id.txt_remarks);

        lbl_memberid_value = (TextView) findViewById(R.id.lbl_memberid_value);
        lbl_membercode_value = (TextView) findViewById(R.id.lbl_membercode_value);
        lbl_firmname_value = (TextView) findViewById(R.id.lbl_firmname_value);
        lbl_membername_value = (TextView) findViewById(R.id.lbl_membername_value);
        lbl_balance_value = (TextView) findViewById(R.id.lbl_balance_value);
        lbl_mobileno_value = (TextView) findViewById(R.id.lbl_mobileno_value);
        lbl_state_value = (TextView) findViewById(R.id.lbl_state_value);
        lbl_refill_value = (TextView) findViewById(R.id.lbl_refill_value);
        lbl_received_value = (TextView) findViewById(R.id.lbl_received_value);
        lbl_debit_value = (TextView) findViewById(R.id.lbl_debit_value);
        switch_usedmrbalance = (SwitchCompat) findViewById(R.id.switch_usedmrbalance);
        switch_usedmrbalance.setOnCheckedChangeListener(this);
        lbl_outstanding_value = (TextView) findViewById(R.id.lbl_outstanding_value);

        // When the search box loses focus, callMemberDetails re-fetches the list and refreshes the
        // labels for memberNo, which picks up a suggestion chosen in the meantime.
        txt_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    callMemberDetails();
                }
            }
        });
    }

    /**
     * Reset and submit are checked in separate ifs. Submit runs only when ValidateControls passes,
     * and the progress overlay is shown before the connectivity check, so the offline branch has
     * to hide it again.
     */
    @Override
    public void onClick(View v) {
        if (v == btn_reset) ResetControls();
        if (v == btn_submit && ValidateControls()) {
            progress_container.setVisibility(View.VISIBLE);
            if (isOnline()) {
                try {
                    // Sends the security parameter, the user's type and id, the recipient
                    // memberId, the stored password and the trimmed amount.
                    APIClient.getInstance().getApi().getTopUpTransferResponse(ClsCommon.SecurityParam, getMemberTypeID(),
                            getMemberID(), memberId, getpassword(), txt_amt.getText().toString().trim()).enqueue(new Callback<TopupTranferObject>() {

                        @Override
                        public void onResponse(Call<TopupTranferObject> call, Response<TopupTranferObject> response) {
                            // A null body means an error status or an empty reply; it is routed to
                            // onFailure with the HTTP code, which logs it, hides progress and
                            // shows the connection toast.
                            TopupTranferObject responseBody = response.body();
                            if (responseBody != null) {

                                successFlag = responseBody.getSuccess();
                                transferReplyData = responseBody.getData();
                            } else {
                                onFailure(call, new IllegalStateException("HTTP " + response.code()));
                                return;
                            }
                            try {
                                if (successFlag == 1) {
                                    AlertDialog(responseBody.getSuccess_msg());
                                    // The voucher entry is chained only when the success message
                                    // equals this exact text and the checkbox is ticked; a null
                                    // message throws here and is caught below, skipping both the
                                    // voucher call and the reset.
                                    if (responseBody.getSuccess_msg().equals("Trnsaction successfully done")) {
                                        if (checkbox_entry.isChecked()) {
                                            progress_container.setVisibility(View.VISIBLE);
                                            if (isOnline()) {
                                                try {
                                                    String entryBy = "Auto Entry";
                                                    // The amount is read while the arguments are built,
                                                    // before ResetControls further down clears the
                                                    // field. The voucher call sends an empty string in
                                                    // the slot after the amount and "Auto Entry" as the
                                                    // entry source.
                                                    APIClient.getInstance().getApi().getVoucherEntryResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), memberId, getpassword(), txt_amt.getText().toString().trim(), "", entryBy).enqueue(new Callback<VoucherEntryObject>() {

                                                        @Override
                                                        public void onResponse(Call<VoucherEntryObject> call, Response<VoucherEntryObject> response) {
                                                            VoucherEntryObject responseBody = response.body();
                                                            if (responseBody != null) {

                                                                // The voucher reply overwrites the same shared
                                                                // fields that the transfer reply used.
                                                                successFlag = responseBody.getSuccess();
                                                                transferReplyData = responseBody.getData();
                                                            } else {
                                                                onFailure(call, new IllegalStateException("HTTP " + response.code()));
                                                                return;
                                                            }
                                                            try {
                                                                if (successFlag == 1) {
                                                                    AlertDialog(responseBody.getSuccess_msg());
                                                                    // Clears the form a second time after the voucher
                                                                    // succeeds, which also wipes anything typed since
                                                                    // the transfer finished.
                                                                    ResetControls();
                                                                } else {
                                                                    // A failed voucher shows the error code, whereas a
                                                                    // failed transfer shows getMsg.
                                                                    AlertDialog(responseBody.getError_code());
                                                                }
                                                            } catch (Exception ex) {
                                                                ex.printStackTrace();
                                                            }
                                                            progress_container.setVisibility(View.GONE);
                                                        }

                                                        @Override
                                                        public void onFailure(Call<VoucherEntryObject> call, Throwable t) {
                                                            Log.d("Splashscreen", "onFail: " + t.getMessage());
                                                            progress_container.setVisibility(View.GONE);
                                                            Toast.makeText(TopupTransferActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                                                        }
                                                    });
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                            } else {
                                                Toast.makeText(TopupTransferActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                                            }


                                        }
                                    }

                                    // Clears the form after any successful transfer, whether or
                                    // not a voucher call was started; memberNo and memberId are
                                    // kept.
                                    ResetControls();
                                } else {
                                    AlertDialog(responseBody.getMsg());
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            // Hides progress right after the voucher call is queued, so the
                            // overlay is already gone while that call is still pending.
                            progress_container.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<TopupTranferObject> call, Throwable t) {
                            Log.d("Splashscreen", "onFail: " + t.getMessage());
                            progress_container.setVisibility(View.GONE);
                            Toast.makeText(TopupTransferActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                progress_container.setVisibility(View.GONE);
                Toast.makeText(this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sets the screen title and shows the up arrow, which onOptionsItemSelected turns into a back
     * press.
     */
    public void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_for_all);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.topuptransfer));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Returns the stored MOBNO value, or "" when it is absent; the detail fills append it to the
     * search text in place of the member's own number from the list.
     */
    public String getMobileno() {
        SharedPreferences settings = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (settings.contains("MOBNO")) return settings.getString("MOBNO", "");
        else return "";
    }


    /**
     * Clears the search text, the amount, the remarks and every label, but leaves memberNo,
     * memberId, the switch, the checkbox and the label colours as they are, so a later submit
     * still targets the last memberId.
     */
    public void ResetControls() {
        txt_search.setText("");
        txt_amt.setText("");
        txt_remarks.setText("");
        lbl_memberid_value.setText("");
        lbl_membercode_value.setText("");
        lbl_firmname_value.setText("");
        lbl_membername_value.setText("");
        lbl_balance_value.setText("");
        lbl_mobileno_value.setText("");
        lbl_state_value.setText("");
        lbl_refill_value.setText("");
        lbl_received_value.setText("");
        lbl_debit_value.setText("");
        lbl_outstanding_value.setText("");
    }

    /**
     * The method shares its name with the dialog class; Java resolves AlertDialog(...) to this
     * method and AlertDialog.Builder to the type. Any exception while building or showing the
     * dialog is only printed.
     */
    public void AlertDialog(String messagedata) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage(messagedata);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getSMSPWD() {
        SharedPreferences settings = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (settings.contains("SMSPWD")) return settings.getString("SMSPWD", "");
        else return "";
    }

    /**
     * Only checks that the amount field is not empty; an empty field gets the required-field error
     * and isValid becomes false.
     */
    public boolean ValidateControls() {
        boolean isValid = true;
        View focusView = null;

        if (txt_amt.getText().toString().length() == 0) {
            txt_amt.setError(getString(R.string.error_field_required));
            focusView = txt_amt;
            isValid = false;
        }

        // Moves the cursor to the failing field so the error shows beside the field the user must
        // fix.
        if (focusView != null) focusView.requestFocus();
        return isValid;
    }

    /**
     * Repeats the list request, passing the user's member type as the last argument where
     * CallGetMemberList passes "0". The reply goes into subDataList and feeds the same label fill
     * as setMemberDetailData. This method does not show the progress overlay, but it hides it when
     * the reply arrives.
     */
    public void callMemberDetails() {
        try {

            if (isOnline()) {
                try {
                    APIClient.getInstance().getApi().getTopupMemberListResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), getpassword(), getMemberTypeID()).enqueue(new Callback<TopupTransferObject>() {

                        @Override
                        public void onResponse(Call<TopupTransferObject> call, Response<TopupTransferObject> response) {
                            TopupTransferObject responseBody = response.body();
                            if (responseBody != null) {

                                successFlag = responseBody.getSuccess();

                                subDataList = responseBody.getData();
                            } else {
                                // Routes an empty reply to the same onFailure path as a network
                                // error.
                                onFailure(call, new IllegalStateException("HTTP " + response.code()));
                                return;
                            }
                            try {
                                if (successFlag == 1) {

                                    // Every entry is checked, so if several share memberNo the
                                    // last one's values stay on the labels.
                                    for (int i = 0; i < subDataList.size(); i++) {
                                        if (subDataList.get(i).getMemberNo().equals(memberNo)) {
                                            lbl_membercode_value.setText(": " + subDataList.get(i).getMemberNo());
                                            lbl_firmname_value.setText(": " + subDataList.get(i).getFirmName());
                                            lbl_memberid_value.setText(": " + subDataList.get(i).getMemberId());
                                            lbl_mobileno_value.setText(": " + subDataList.get(i).getMobileNumber());
                                            lbl_membername_value.setText(": " + subDataList.get(i).getFirmName());
                                            lbl_balance_value.setText(": " + subDataList.get(i).getWallet());
                                            lbl_outstanding_value.setText(": " + subDataList.get(i).getOutStanding());
                                            // The sign is read from the text form, so any
                                            // outstanding value containing "-" (for example
                                            // -250.0) gets the accent colour and all others get
                                            // colorselectedseat.
                                            if (String.valueOf(subDataList.get(i).getOutStanding()).contains("-")) {
                                                lbl_outstanding_value.setTextColor(getResources().getColor(R.color.colorAccent));
                                            } else {
                                                lbl_outstanding_value.setTextColor(getResources().getColor(R.color.colorselectedseat));
                                            }
                                            // The wallet is parsed as a float and compared with
                                            // 1000: 1000 turns red and 1000.5 stays black. A value
                                            // that cannot be parsed throws NumberFormatException,
                                            // which the catch below prints, leaving later entries
                                            // unchecked.
                                            if (Float.parseFloat(String.valueOf(subDataList.get(i).getWallet())) <= 1000) {
                                                lbl_balance_value.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                                            } else {
                                                lbl_balance_value.setTextColor(getResources().getColor(android.R.color.black));
                                            }
                                            // The search text becomes member number, firm name and
                                            // stored mobile joined by "-", for example "M12-ABC
                                            // Traders-9xxxxxxxxx".
                                            if (fromList) {
                                                txt_search.setText(subDataList.get(i).getMemberNo() + "-" + subDataList.get(i).getFirmName() + "-" + getMobileno());
                                            }

                                            fromList = false;

                                        }
                                    }

                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            progress_container.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<TopupTransferObject> call, Throwable t) {
                            Log.d("Splashscreen", "onFail: " + t.getMessage());
                            progress_container.setVisibility(View.GONE);
                            Toast.makeText(TopupTransferActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                Toast.makeText(this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Keeps UseDMRBal in step with the switch and greys the label while the switch is off.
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
     * Runs once from onCreate: it fetches the list with "0" as the last argument, fills the
     * labels, builds the suggestions, then applies the extras of a launch from the list screen.
     */
    public void CallGetMemberList() {
        try {
            progress_container.setVisibility(View.VISIBLE);
            if (isOnline()) {
                try {
                    APIClient.getInstance().getApi().getTopupMemberListResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), getpassword(), "0").enqueue(new Callback<TopupTransferObject>() {

                        @Override
                        public void onResponse(Call<TopupTransferObject> call, Response<TopupTransferObject> response) {
                            TopupTransferObject responseBody = response.body();
                            // Unlike the other callbacks, a null body does not go to onFailure
                            // here; the flag check below then decides with whatever successFlag
                            // already holds.
                            if (responseBody != null) {

                                successFlag = responseBody.getSuccess();

                                memberList = responseBody.getData();
                            }
                            try {
                                if (successFlag == 1) {

                                    // The labels are filled before the intent extras are applied
                                    // further down, so the fromList flag set there is used only by
                                    // a later callMemberDetails.
                                    setMemberDetailData(memberList);
                                    for (TopupTransferData data : memberList) {
                                        HashMap<String, String> hm = new HashMap<String, String>();
                                        hm.put("Membercode", data.getMemberNo());
                                        hm.put("Membername", data.getFirmName());
                                        hm.put("Mobileno", data.getMobileNumber());
                                        hm.put("MemberId", String.valueOf(data.getMemberId()));
                                        // Rows are appended to MemberList, so the suggestions hold
                                        // every member returned by each successful fetch.
                                        MemberList.add(hm);
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            try {
                                if (successFlag == 1) {
                                    // The adapter and the click handler are attached only when
                                    // there is at least one row, so an empty list leaves the
                                    // search box without suggestions.
                                    if (MemberList.size() > 0) setListData();
                                    Intent intent = getIntent();
                                    // For a launch from the list screen, isUseDMR must be present,
                                    // or equals throws and the catch skips the remaining steps.
                                    // MemberDetailJsonObject must be JSON holding MEMBERCODE, or
                                    // JSONException ends the step the same way.
                                    if (intent != null && "List".equals(intent.getStringExtra("From"))) {
                                        if (intent.getStringExtra("isUseDMR").equals("2"))
                                            switch_usedmrbalance.setChecked(true);
                                        else if (intent.getStringExtra("isUseDMR").equals("1"))
                                            switch_usedmrbalance.setChecked(false);
                                        JSONObject model = new JSONObject(intent.getStringExtra("MemberDetailJsonObject"));
                                        if (model.length() > 0) {
                                            // The search box gets the bare member code, and
                                            // fromList makes the next detail fill replace it with
                                            // the longer number-firm-mobile text.
                                            txt_search.setText(model.getString("MEMBERCODE"));
                                            if (txt_search.getText().length() > 0) {
                                                Log.e("tag", "");
                                                MemberCode = txt_search.getText().toString().trim();
                                                fromList = true;
                                            }
                                        }
                                    }

                                    progress_container.setVisibility(View.GONE);
                                }

                                progress_container.setVisibility(View.GONE);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            progress_container.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<TopupTransferObject> call, Throwable t) {
                            Log.d("Splashscreen", "onFail: " + t.getMessage());
                            progress_container.setVisibility(View.GONE);
                            Toast.makeText(TopupTransferActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                progress_container.setVisibility(View.GONE);
                Toast.makeText(this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fills the labels for the entry whose member number equals memberNo, with the same colour
     * rules and fromList handling as the loop in callMemberDetails.
     */
    public void setMemberDetailData(ArrayList<TopupTransferData> memberList) {
        try {

            for (int i = 0; i < memberList.size(); i++) {
                if (memberList.get(i).getMemberNo().equals(memberNo)) {
                    lbl_membercode_value.setText(": " + memberList.get(i).getMemberNo());
                    lbl_firmname_value.setText(": " + memberList.get(i).getFirmName());
                    lbl_memberid_value.setText(": " + memberList.get(i).getMemberId());
                    lbl_mobileno_value.setText(": " + memberList.get(i).getMobileNumber());
                    lbl_membername_value.setText(": " + memberList.get(i).getFirmName());
                    lbl_balance_value.setText(": " + memberList.get(i).getWallet());
                    lbl_outstanding_value.setText(": " + memberList.get(i).getOutStanding());
                    if (String.valueOf(memberList.get(i).getOutStanding()).contains("-")) {
                        lbl_outstanding_value.setTextColor(getResources().getColor(R.color.colorAccent));
                    } else {
                        lbl_outstanding_value.setTextColor(getResources().getColor(R.color.colorselectedseat));
                    }
                    // A wallet of 1000 or less shows in red. A text that cannot be parsed stops
                    // the loop through the outer catch, and the labels already set stay filled.
                    if (Float.parseFloat(String.valueOf(memberList.get(i).getWallet())) <= 1000) {
                        lbl_balance_value.setTextColor(getResources().getColor(android.R.color.holo_red_light));
                    } else {
                        lbl_balance_value.setTextColor(getResources().getColor(android.R.color.black));
                    }
                    if (fromList) {
                        txt_search.setText(memberList.get(i).getMemberNo() + "-" + memberList.get(i).getFirmName() + "-" + getMobileno());
                    }

                    fromList = false;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Binds MemberList to the three text views in auto_complete_layout; SimpleAdapter's built-in
     * filter narrows the rows as the user types.
     */
    public void setListData() {
        SimpleAdapter adapter = new SimpleAdapter(TopupTransferActivity.this, MemberList,
                R.layout.auto_complete_layout,
                new String[]{"Membercode", "Membername", "Mobileno"},
                new int[]{R.id.membercode_new, R.id.membername_new, R.id.mobileno_new});
        /*
         * When an item in the suggestion list is clicked
		 * */
        txt_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // getItem returns one of the MemberList maps, so the cast holds as long as only
                // that list is given to this adapter.
                HashMap<String, String> item = (HashMap<String, String>) parent
                        .getAdapter().getItem(position);

                String Membername = item.get("Membername"), Membercode = item.get("Membercode"), Mobileno = item.get("Mobileno");
                // Replaces the text the view inserted on selection with member code, name and
                // mobile joined by "-".
                txt_search.setText(Membercode + "-" + Membername + "-" + Mobileno);
                MemberCode = item.get("Membercode");
                // memberNo and memberId now point at the picked member, so the next submit goes to
                // them; the labels refresh only when callMemberDetails runs after the search box
                // loses focus.
                memberNo = MemberCode;
                memberId = item.get("MemberId");

            }
        });
        txt_search.setAdapter(adapter);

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
     * DBSEP "0" hides the express layout and "1" shows it; any other value, including "" when the
     * key is missing, leaves the visibility the layout was inflated with.
     */
    public void DMRView() {
        try {
            if (getDBSEP().equals("0"))
                ll_expresslayout.setVisibility(View.GONE);
            else if (getDBSEP().equals("1"))
                ll_expresslayout.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Counts a network that is connected or still connecting as online; this does not prove the
     * server can be reached, so failed calls still end in onFailure.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Each preference getter checks contains first and returns "" when the key is missing, which
     * gives the same result as getString with "" as the default.
     */
    public String getDBSEP() {
        SharedPreferences settings = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (settings.contains("DBSEP")) return settings.getString("DBSEP", "");
        else
            return "";
    }

    public String getMemberTypeID() {
        SharedPreferences settings = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (settings.contains("MEMBERTYPE")) return settings.getString("MEMBERTYPE", "");
        else
            return "";
    }

    public String getMemberID() {
        SharedPreferences settings = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (settings.contains("MEMBERID")) return settings.getString("MEMBERID", "");
        else
            return "";
    }

    /**
     * The stored password is read on each call and sent as a parameter with every request in this
     * screen.
     */
    public String getpassword() {
        SharedPreferences settings = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (settings.contains("PASSWORD")) return settings.getString("PASSWORD", "");
        else
            return "";
    }


}
