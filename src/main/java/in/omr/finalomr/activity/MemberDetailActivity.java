/*
 * Shows a member's profile fields and lets some member types look up another member by picking one
 * from an autocomplete list. Each lookup calls the same remote member-list endpoint, using the
 * member type, id and password stored in the "User_Detail" preferences, and then scans the
 * returned rows for a matching member id. onCreate starts two requests: one fills the autocomplete
 * rows through JSonArrayToList and setListData, and the other fills the labels with the signed-in
 * member's own row. The OK button sends a third request for the picked member. The callbacks share
 * successFlag and memberList, and init must run first because they write to the views it looks up.
 */
package in.omr.finalomr.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import in.omr.finalomr.FBAdService;
import in.omr.finalomr.R;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.pojo.TopupTransferData;
import in.omr.finalomr.pojo.TopupTransferObject;
import in.omr.finalomr.util.ClsCommon;
import in.omr.finalomr.util.QuadAutoCompleteTextview;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Screen state is split between raw response data (memberList), adapter rows built from it
 * (MemberList) and the id of the picked suggestion (MemberCode).
 */
public class MemberDetailActivity extends AppCompatActivity {
    /**
     * Holds the "MemberId" value of the suggestion last picked in the search box, as text. It
     * stays "" until a pick is made, so pressing OK before that matches no row and leaves the
     * labels unchanged.
     */
    String MemberCode = "";
    /**
     * Success code of the latest response. Only the value 1 lets the callbacks read memberList.
     */
    int successFlag;
    Button btn_ok;
    CardView card_view_serach;
    TextView lbl_activateddate_value;
    TextView lbl_address_value;
    TextView lbl_age_value;
    TextView lbl_balance_value;
    TextView lbl_birthdate_value;
    TextView lbl_cityname_value;
    TextView lbl_debit_value;
    TextView lbl_discount_value;
    TextView lbl_districname_value;
    TextView lbl_emailid_value;
    TextView lbl_firmadd_value;
    TextView lbl_firmname_value;
    TextView lbl_groupname_value;
    TextView lbl_homeaddress_value;
    TextView lbl_loginid_value;
    TextView lbl_membercode_value;
    TextView lbl_memberid_value;
    TextView lbl_membername_value;
    TextView lbl_memberno_value;
    TextView lbl_mobileno_value;
    TextView lbl_outstanding_value;
    TextView lbl_parent_value;
    TextView lbl_pattern_value;
    TextView lbl_received_value;
    TextView lbl_refill_value;
    TextView lbl_registrationdate_value;
    TextView lbl_schemename_value;
    TextView lbl_state_value;
    TextView lbl_taluka_value;
    /**
     * Adapter rows, one map per member, keyed "Membercode", "Membername", "Mobileno" and
     * "MemberId". It is replaced, not cleared, each time JSonArrayToList runs.
     */
    ArrayList<HashMap<String, String>> MemberList = new ArrayList<>();
    String RequestName = "GMR";
    RelativeLayout progress_container;
    Toolbar toolbar;
    QuadAutoCompleteTextview txt_search;
    /**
     * Rows from whichever list response arrived last. Every request writes here, so concurrent
     * requests overwrite each other in arrival order.
     */
    ArrayList<TopupTransferData> memberList;

    /**
     * Order matters: init binds the views before any request is queued, because the callbacks
     * write to those views. The toolbar is bound afterwards, since the requests never touch it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_detail);
        RelativeLayout nativeBannerAdView = (RelativeLayout) findViewById(R.id.native_banner_ad_container1);
        new FBAdService().nativeBannerAds(this, nativeBannerAdView);

        // Pans the window instead of resizing it when the keyboard opens, so the search field
        // stays in view over the detail labels.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        init();
        // Loads the suggestion list. The signed-in member's own details are requested separately
        // further down, so two calls to the same endpoint are in flight at once.
        CallGetMemberList();
        // The search card's visibility is only set on a fresh start. On recreation the restored
        // view state is kept. Type "3" hides the card, types "1" and "2" show it, and any other
        // value leaves the layout default.
        if (savedInstanceState == null) {
            if (getMemberType().equals("3")) {
                this.card_view_serach.setVisibility(View.GONE);
            } else if (getMemberType().equals("1") || getMemberType().equals("2")) {
                this.card_view_serach.setVisibility(View.VISIBLE);
            }
        }
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.memberdetail));
        // Returns true only for the keyboard's search action, which marks that key as handled
        // without starting a lookup. Details are loaded only by the OK button or on start-up.
        this.txt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                return actionId == EditorInfo.IME_ACTION_SEARCH;
            }
        });
        // Fills the labels with the row whose id equals the stored MEMBERID, so the screen first
        // shows the signed-in member.
        callOwnMemberDetails();
        // The button looks up the member picked in the search box. The id comes from MemberCode,
        // which setListData's item listener sets, not from the typed text.
        this.btn_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MemberDetailActivity.this.callMemberDetails();
            }
        });
        ((AppBarLayout.LayoutParams) this.toolbar.getLayoutParams()).setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
    }

    /**
     * Binds every view field. The request callbacks and listeners write to these fields, so they
     * are null until this runs. The member-name label uses the layout id lbl_name_value.
     */
    public void init() {
        this.btn_ok = (Button) findViewById(R.id.btn_ok);
        this.card_view_serach = (CardView) findViewById(R.id.card_view_serach);
        this.progress_container = (RelativeLayout) findViewById(R.id.progress_container);
        this.txt_search = (QuadAutoCompleteTextview) findViewById(R.id.txt_serach);
        this.lbl_memberid_value = (TextView) findViewById(R.id.lbl_memberid_value);
        this.lbl_membercode_value = (TextView) findViewById(R.id.lbl_membercode_value);
        this.lbl_firmname_value = (TextView) findViewById(R.id.lbl_firmname_value);
        this.lbl_membername_value = (TextView) findViewById(R.id.lbl_name_value);
        this.lbl_mobileno_value = (TextView) findViewById(R.id.lbl_mobileno_value);
        this.lbl_balance_value = (TextView) findViewById(R.id.lbl_balance_value);
        this.lbl_state_value = (TextView) findViewById(R.id.lbl_state_value);
        this.lbl_refill_value = (TextView) findViewById(R.id.lbl_refill_value);
        this.lbl_received_value = (TextView) findViewById(R.id.lbl_received_value);
        this.lbl_debit_value = (TextView) findViewById(R.id.lbl_debit_value);
        this.lbl_outstanding_value = (TextView) findViewById(R.id.lbl_outstanding_value);
        this.lbl_taluka_value = (TextView) findViewById(R.id.lbl_taluka_value);
        this.lbl_districname_value = (TextView) findViewById(R.id.lbl_districname_value);
        this.lbl_firmadd_value = (TextView) findViewById(R.id.lbl_firmadd_value);
        this.lbl_emailid_value = (TextView) findViewById(R.id.lbl_emailid_value);
        this.lbl_discount_value = (TextView) findViewById(R.id.lbl_discount_value);
        this.lbl_pattern_value = (TextView) findViewById(R.id.lbl_pattern_value);
        this.lbl_parent_value = (TextView) findViewById(R.id.lbl_parent_value);
        this.lbl_schemename_value = (TextView) findViewById(R.id.lbl_schemename_value);
        this.lbl_registrationdate_value = (TextView) findViewById(R.id.lbl_registrationdate_value);
        this.lbl_birthdate_value = (TextView) findViewById(R.id.lbl_birthdate_value);
        this.lbl_age_value = (TextView) findViewById(R.id.lbl_age_value);
        this.lbl_groupname_value = (TextView) findViewById(R.id.lbl_groupname_value);
        this.lbl_address_value = (TextView) findViewById(R.id.lbl_address_value);
        this.lbl_loginid_value = (TextView) findViewById(R.id.lbl_loginid_value);
        this.lbl_activateddate_value = (TextView) findViewById(R.id.lbl_activateddate_value);
        this.lbl_cityname_value = (TextView) findViewById(R.id.lbl_cityname_value);
        this.lbl_homeaddress_value = (TextView) findViewById(R.id.lbl_homeaddress_value);
        this.lbl_memberno_value = (TextView) findViewById(R.id.lbl_memberno_value);
    }

    /**
     * Fetches the full member list again and shows the row whose id matches MemberCode. For
     * example, a row with id 42 gives String.valueOf(42) = "42", which matches MemberCode "42" set
     * by picking that suggestion. Every matching row overwrites the same labels, so the last match
     * wins, and when nothing matches the labels keep their previous text.
     */
    public void callMemberDetails() {
        try {
            this.progress_container.setVisibility(View.VISIBLE);
            // Without a connection no request is made, and only a short toast is shown.
            if (isOnline()) {
                try {
                    // The trailing "0" is passed as the endpoint's last argument, the same value
                    // used by all three requests. Retrofit delivers these callbacks on the Android
                    // main thread, so the views can be set directly inside them.
                    APIClient.getInstance().getApi().getTopupMemberListResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), getpassword(), "0").enqueue(new retrofit2.Callback<TopupTransferObject>() {
                        public void onResponse(Call<TopupTransferObject> call, Response<TopupTransferObject> response) {
                            // body() is null for a non-2xx reply. In that case the shared fields
                            // keep the values from an earlier response.
                            TopupTransferObject obj = response.body();
                            if (obj != null) {
                                MemberDetailActivity.this.successFlag = obj.getSuccess();
                                MemberDetailActivity.this.memberList = obj.getData();
                            }
                            // A rendering error, such as a null list, is caught here, so the
                            // progress view is still hidden below.
                            if (MemberDetailActivity.this.successFlag == 1) {
                                try {
                                    int i = 0;
                                    while (true) {
                                        int index = i;
                                        if (index >= MemberDetailActivity.this.memberList.size()) {
                                            break;
                                        }
                                        // The id is an int in the data, so it is turned into text
                                        // before comparing it with the string MemberCode. Each
                                        // value is written with a leading ": " to follow the label
                                        // text in the layout.
                                        if (String.valueOf(MemberDetailActivity.this.memberList.get(index).getMemberId()).equals(MemberDetailActivity.this.MemberCode)) {
                                            MemberDetailActivity.this.lbl_membercode_value.setText(": " + MemberDetailActivity.this.memberList.get(index).getMemberNo());
                                            MemberDetailActivity.this.lbl_firmname_value.setText(": " + MemberDetailActivity.this.memberList.get(index).getFirmName());
                                            MemberDetailActivity.this.lbl_memberid_value.setText(": " + String.valueOf(MemberDetailActivity.this.memberList.get(index).getMemberId()));
                                            MemberDetailActivity.this.lbl_mobileno_value.setText(": " + MemberDetailActivity.this.memberList.get(index).getMobileNumber());
                                            MemberDetailActivity.this.lbl_cityname_value.setText(": " + String.valueOf(MemberDetailActivity.this.memberList.get(index).getCityMasterID()));
                                            MemberDetailActivity.this.lbl_districname_value.setText(": " + MemberDetailActivity.this.memberList.get(index).getStateMasterID());
                                            MemberDetailActivity.this.lbl_firmadd_value.setText(": " + MemberDetailActivity.this.memberList.get(index).getAddress());
                                            MemberDetailActivity.this.lbl_firmname_value.setText(": " + MemberDetailActivity.this.memberList.get(index).getFirmName());
                                            MemberDetailActivity.this.lbl_emailid_value.setText(": " + MemberDetailActivity.this.memberList.get(index).getEmail());
                                            MemberDetailActivity.this.lbl_balance_value.setText(": " + String.valueOf(MemberDetailActivity.this.memberList.get(index).getWallet()));
                                        }
                                        i = index + 1;
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                            // Runs after every response, whether or not it was successful, which
                            // ends the loading indicator for this request.
                            MemberDetailActivity.this.progress_container.setVisibility(View.GONE);
                        }

                        // Called for transport errors, such as a timeout or no route, not for HTTP
                        // error codes; those arrive in onResponse with a null body.
                        public void onFailure(Call<TopupTransferObject> call, Throwable t) {
                            Log.d("Splashscreen", "onFail: " + t.getMessage());
                            MemberDetailActivity.this.progress_container.setVisibility(View.GONE);
                            Toast.makeText(MemberDetailActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                // The offline case uses a short toast, while a failed call uses a long one.
                Toast.makeText(this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex2) {
            ex2.printStackTrace();
        }
    }

    /**
     * Same request and rendering as callMemberDetails, except that the row is matched against the
     * stored MEMBERID preference instead of the picked suggestion.
     */
    public void callOwnMemberDetails() {
        try {
            this.progress_container.setVisibility(View.VISIBLE);
            if (isOnline()) {
                try {
                    APIClient.getInstance().getApi().getTopupMemberListResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), getpassword(), "0").enqueue(new retrofit2.Callback<TopupTransferObject>() {
                        public void onResponse(Call<TopupTransferObject> call, Response<TopupTransferObject> response) {
                            TopupTransferObject obj = response.body();
                            if (obj != null) {
                                MemberDetailActivity.this.successFlag = obj.getSuccess();
                                MemberDetailActivity.this.memberList = obj.getData();
                            }
                            if (MemberDetailActivity.this.successFlag == 1) {
                                try {
                                    int i = 0;
                                    while (true) {
                                        int index = i;
                                        if (index >= MemberDetailActivity.this.memberList.size()) {
                                            break;
                                        }
                                        // getMemberID is read again for each row. It returns ""
                                        // when the preference is absent, which matches no row.
                                        if (String.valueOf(MemberDetailActivity.this.memberList.get(index).getMemberId()).equals(MemberDetailActivity.this.getMemberID())) {
                                            MemberDetailActivity.this.lbl_membercode_value.setText(": " + MemberDetailActivity.this.memberList.get(index).getMemberNo());
                                            MemberDetailActivity.this.lbl_firmname_value.setText(": " + MemberDetailActivity.this.memberList.get(index).getFirmName());
                                            MemberDetailActivity.this.lbl_memberid_value.setText(": " + String.valueOf(MemberDetailActivity.this.memberList.get(index).getMemberId()));
                                            MemberDetailActivity.this.lbl_mobileno_value.setText(": " + MemberDetailActivity.this.memberList.get(index).getMobileNumber());
                                            MemberDetailActivity.this.lbl_cityname_value.setText(": " + String.valueOf(MemberDetailActivity.this.memberList.get(index).getCityMasterID()));
                                            MemberDetailActivity.this.lbl_districname_value.setText(": " + MemberDetailActivity.this.memberList.get(index).getStateMasterID());
                                            MemberDetailActivity.this.lbl_firmadd_value.setText(": " + MemberDetailActivity.this.memberList.get(index).getAddress());
                                            MemberDetailActivity.this.lbl_firmname_value.setText(": " + MemberDetailActivity.this.memberList.get(index).getFirmName());
                                            MemberDetailActivity.this.lbl_emailid_value.setText(": " + MemberDetailActivity.this.memberList.get(index).getEmail());
                                            MemberDetailActivity.this.lbl_balance_value.setText(": " + String.valueOf(MemberDetailActivity.this.memberList.get(index).getWallet()));
                                        }
                                        i = index + 1;
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                            MemberDetailActivity.this.progress_container.setVisibility(View.GONE);
                        }

                        public void onFailure(Call<TopupTransferObject> call, Throwable t) {
                            Log.d("Splashscreen", "onFail: " + t.getMessage());
                            MemberDetailActivity.this.progress_container.setVisibility(View.GONE);
                            Toast.makeText(MemberDetailActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                Toast.makeText(this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex2) {
            ex2.printStackTrace();
        }
    }

    /**
     * Returns the stored SMS password, or "" when the key has never been saved.
     */
    public String getSMSPWD() {
        SharedPreferences sharedpreferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        return sharedpreferences.contains("SMSPWD") ? sharedpreferences.getString("SMSPWD", "") : "";
    }

    /**
     * Returns the stored mobile number, or "" when the key is absent.
     */
    public String getMobileno() {
        SharedPreferences sharedpreferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        return sharedpreferences.contains("MOBNO") ? sharedpreferences.getString("MOBNO", "") : "";
    }

    /**
     * The toolbar's up arrow closes this screen and returns to the previous one. Other menu items
     * go to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the member list and turns it into autocomplete suggestions. The labels are left
     * alone; only the adapter and the pick listener are set up.
     */
    public void CallGetMemberList() {
        try {
            this.progress_container.setVisibility(View.VISIBLE);
            if (isOnline()) {
                try {
                    APIClient.getInstance().getApi().getTopupMemberListResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), getpassword(), "0").enqueue(new retrofit2.Callback<TopupTransferObject>() {
                        public void onResponse(Call<TopupTransferObject> call, Response<TopupTransferObject> response) {
                            TopupTransferObject obj = response.body();
                            if (obj != null) {
                                MemberDetailActivity.this.successFlag = obj.getSuccess();
                                MemberDetailActivity.this.memberList = obj.getData();
                            }
                            try {
                                // The rows are converted before the adapter is built, because
                                // setListData reads MemberList, which JSonArrayToList replaces.
                                if (MemberDetailActivity.this.successFlag == 1) {
                                    MemberDetailActivity.this.JSonArrayToList(MemberDetailActivity.this.memberList);
                                    MemberDetailActivity.this.setListData();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            MemberDetailActivity.this.progress_container.setVisibility(View.GONE);
                        }

                        public void onFailure(Call<TopupTransferObject> call, Throwable t) {
                            Log.d("Splashscreen", "onFail: " + t.getMessage());
                            MemberDetailActivity.this.progress_container.setVisibility(View.GONE);
                            Toast.makeText(MemberDetailActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                Toast.makeText(this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex2) {
            ex2.printStackTrace();
        }
    }

    public void setListData() {
        // from[] and to[] pair up by position: "Membercode" goes to membercode_new, "Membername"
        // to membername_new, "Mobileno" to mobileno_new and "MemberId" to mobileId_new in each
        // suggestion row.
        SimpleAdapter adapter = new SimpleAdapter(this, this.MemberList, R.layout.auto_complete_layout, new String[]{"Membercode", "Membername", "Mobileno", "MemberId"}, new int[]{R.id.membercode_new, R.id.membername_new, R.id.mobileno_new, R.id.mobileId_new});
        this.txt_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's items are the maps from MemberList, so each pick returns one
                // member's four strings.
                HashMap<String, String> item = (HashMap) parent.getAdapter().getItem(position);
                // Shows the pick as code-name-mobile. For example, code "A1", name "Shop" and
                // mobile "123" become "A1-Shop-123". Because this text is only for display,
                // MemberCode carries the real lookup key.
                MemberDetailActivity.this.txt_search.setText(item.get("Membercode") + "-" + item.get("Membername") + "-" + item.get("Mobileno"));
                MemberDetailActivity.this.MemberCode = item.get("MemberId");
                Log.e("tag", "Auto complete " + item.get("Membercode") + item.get("Membername") + item.get("Mobileno"));
            }
        });
        this.txt_search.setAdapter(adapter);
    }

    /**
     * Builds one map per response row, putting the firm name under "Membername". A null list or
     * bad row throws, and the catch leaves MemberList holding whatever rows were added before the
     * error.
     */
    public void JSonArrayToList(ArrayList<TopupTransferData> jsonArray) {
        try {
            this.MemberList = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                HashMap<String, String> map = new HashMap<>();
                map.put("Membercode", jsonArray.get(i).getMemberNo());
                map.put("Membername", jsonArray.get(i).getFirmName());
                map.put("Mobileno", jsonArray.get(i).getMobileNumber());
                // Stored as text because SimpleAdapter binds string values and MemberCode is
                // compared as a string later.
                map.put("MemberId", String.valueOf(jsonArray.get(i).getMemberId()));
                this.MemberList.add(map);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the stored member type, or "" when it is absent. This is the value sent as the type
     * argument of every list request.
     */
    public String getMemberTypeID() {
        SharedPreferences sharedpreferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        return sharedpreferences.contains("MEMBERTYPE") ? sharedpreferences.getString("MEMBERTYPE", "") : "";
    }

    /**
     * Returns the signed-in member's id from preferences, or "" when absent. It is used both as a
     * request argument and to find the member's own row.
     */
    public String getMemberID() {
        SharedPreferences sharedpreferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        return sharedpreferences.contains("MEMBERID") ? sharedpreferences.getString("MEMBERID", "") : "";
    }

    /**
     * Returns the stored password, or "" when absent. It is sent with every list request.
     */
    public String getpassword() {
        SharedPreferences sharedpreferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        return sharedpreferences.contains("PASSWORD") ? sharedpreferences.getString("PASSWORD", "") : "";
    }

    /**
     * No active network yields null, which counts as offline. A network that is still connecting
     * counts as online, so the request may still fail and reach onFailure.
     */
    public boolean isOnline() {
        NetworkInfo netInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Reads the same key as getMemberTypeID, but returns null instead of "" when the key is
     * missing.
     */
    public String getMemberType() {
        SharedPreferences sharedpreferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (sharedpreferences.contains("MEMBERTYPE")) {
            return sharedpreferences.getString("MEMBERTYPE", "");
        }
        return null;
    }
}
