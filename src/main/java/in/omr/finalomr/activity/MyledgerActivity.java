/*
 * Shows the stored member's ledger entries between two chosen dates, fetched with Retrofit and
 * listed in a RecyclerView with credit, debit and closing-balance totals. onCreate finds the
 * views, sets up the toolbar, shows or hides the express section from a stored flag, and puts
 * today's date in both date labels. The submit button and the balance switch both call
 * callledgerList, which sends stored credentials plus the text of the two date labels and, on
 * success, builds a CustomListAdapter over the returned list. The date labels are the state shared
 * by the pickers, which write them, and the request, which reads them as MM/dd/yyyy. Tapping a row
 * fills a sliding-up panel with that entry's details, and the cancel button, back key and faded
 * area close it.
 */
package in.omr.finalomr.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import in.omr.finalomr.FBAdService;
import in.omr.finalomr.R;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.pojo.MyLedgerData;
import in.omr.finalomr.pojo.MyLedgerObject;
import in.omr.finalomr.util.ClsCommon;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the buttons and date icons and as the change listener for the
 * balance switch, so onClick and onCheckedChanged dispatch by comparing the event's view with
 * these fields.
 */
public class MyledgerActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    TextView txt_mobile;
    TextView txt_SubServiceName;
    TextView txt_TransactionID;
    ImageView img_fromdate, img_todate;
    TextView lbl_firstDate, lbl_secondDate;
    Button btn_submit;
    LinearLayout ll_header, ll_expresslayout, ll_grandtotal;
    TextView lbl_date_value, lbl_particulars_value, lbl_credit_value, lbl_debit_value, lbl_bal_value;
    Button btn_cancel;
    private SlidingUpPanelLayout mLayout;
    RelativeLayout progress_container, rl_data_not_found;
    RecyclerView recycleList;
    TextView lbl_creditamt_total, lbl_debitamt_total, lbl_bal_total;
    SwitchCompat switch_usedmrbalance;
    /**
     * Replaced by each non-null response; the adapter built from it keeps this same list object.
     */
    ArrayList<MyLedgerData> dataList;
    String RequestName = "LEDGER";
    /**
     * Holds "1" while the switch is off and "2" while it is on; onCheckedChanged sets it before
     * each request.
     */
    String UseDMRBal = "1";
    /**
     * Written by setData and by the picker callbacks, each of which checks its date against the
     * current time before changing its label.
     */
    Date fromInDate, toInDate;
    CustomListAdapter adapter;
    /**
     * Taken from the last response body, or set to 0 when the body is null, so only a value of 1
     * reaches the list-display branch.
     */
    int successFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myledger);

        // Loads a native banner ad into its container before the rest of the screen is set up.
        RelativeLayout adViewContainer1 = (RelativeLayout) findViewById(R.id.native_banner_ad_container1);
        FBAdService myAds = new FBAdService();
        myAds.nativeBannerAds(MyledgerActivity.this, adViewContainer1);

        // Pans the window rather than resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // initUI must run first: DMRView, setData and the panel listeners below all use views it
        // looks up, and would hit null fields otherwise.
        initUI();
        initToolbar();
        DMRView();
        setData();

        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

            }
        });

        // A tap on the faded area behind the panel hides it, whatever state the panel was in.
        mLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                }
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);


            }
        });

        // The panel starts hidden and is only opened when a ledger row is tapped.
        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);


    }


    /**
     * Looks up every view once and stores it in a field; the row click listener in the adapter and
     * the response callback rely on these fields being set.
     */
    public void initUI() {
        ll_expresslayout = (LinearLayout) findViewById(R.id.ll_expresslayout);
        switch_usedmrbalance = (SwitchCompat) findViewById(R.id.switch_usedmrbalance);
        switch_usedmrbalance.setOnCheckedChangeListener(this);
        recycleList = (RecyclerView) findViewById(R.id.recycleList);
        progress_container = (RelativeLayout) findViewById(R.id.progress_container);
        rl_data_not_found = (RelativeLayout) findViewById(R.id.rl_data_not_found);
        LinearLayoutManager LayoutManagaer = new LinearLayoutManager(MyledgerActivity.this);
        lbl_firstDate = (TextView) findViewById(R.id.lbl_firstDate);
        lbl_secondDate = (TextView) findViewById(R.id.lbl_secondDate);
        img_fromdate = findViewById(R.id.img_fromdate);
        img_todate = findViewById(R.id.img_todate);
        recycleList.setLayoutManager(LayoutManagaer);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        ll_header = (LinearLayout) findViewById(R.id.ll_header);
        lbl_date_value = (TextView) findViewById(R.id.lbl_date_value);
        lbl_particulars_value = (TextView) findViewById(R.id.lbl_particulars_value);
        txt_TransactionID = (TextView) findViewById(R.id.txt_TransactionID);
        txt_mobile = (TextView) findViewById(R.id.txt_mobile);
        txt_SubServiceName = (TextView) findViewById(R.id.txt_SubServiceName);

        lbl_credit_value = (TextView) findViewById(R.id.lbl_credit_value);
        lbl_debit_value = (TextView) findViewById(R.id.lbl_debit_value);
        lbl_bal_value = (TextView) findViewById(R.id.lbl_bal_value);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        mLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);

        lbl_creditamt_total = (TextView) findViewById(R.id.lbl_creditamt_total);
        lbl_debitamt_total = (TextView) findViewById(R.id.lbl_debitamt_total);
        lbl_bal_total = (TextView) findViewById(R.id.lbl_bal_total);
        ll_grandtotal = (LinearLayout) findViewById(R.id.ll_grandtotal);
        // The RecyclerView does not act as a nested-scrolling child, so scrolling is left to its
        // enclosing layout.
        recycleList.setNestedScrollingEnabled(false);

        btn_cancel.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        img_todate.setOnClickListener(this);
        img_fromdate.setOnClickListener(this);


    }

    /**
     * Sets both range ends to today, formatted as MM/dd/yyyy in the English locale so month and
     * day are always two-digit numbers.
     */
    public void setData() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
        Calendar c1 = Calendar.getInstance(); // today

        String fromdt = sdf.format(c1.getTime());
        Date todayDate = new Date();
        String todate = sdf.format(todayDate);

        // Parsing the formatted text back drops the time of day, so each stored date is midnight
        // of that day in the default time zone.
        toInDate = convertStringToDate(todate);
        fromInDate = convertStringToDate(fromdt);

        // ChangeDateFormat parses and formats with the same pattern, so the label gets the same
        // MM/dd/yyyy text, or an empty string if parsing fails.
        lbl_firstDate.setText(ChangeDateFormat(fromdt));
        lbl_secondDate.setText(ChangeDateFormat(todate));

    }


    /**
     * Enabling the home-as-up button makes the toolbar's back arrow arrive in
     * onOptionsItemSelected as android.R.id.home.
     */
    public void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_for_all);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.myledger));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    /**
     * Returns the stored value, or an empty string when the key is absent; the other preference
     * getters below follow the same pattern.
     */
    public String getMobileno() {
        String MobNo = "";
        SharedPreferences pref = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (pref.contains("MOBNO")) {
            MobNo = pref.getString("MOBNO", "");
        }

        return MobNo;
    }

    public String getSMSPWD() {
        String smsPwd = "";
        SharedPreferences pref = getSharedPreferences("User_Detail", MODE_PRIVATE);

        if (pref.contains("SMSPWD")) {
            smsPwd = pref.getString("SMSPWD", "");
        }

        return smsPwd;
    }

    /**
     * Each check compares object identity with a stored view, so at most one branch runs for a
     * given tap.
     */
    @Override
    public void onClick(View view) {
        if (view == btn_submit) {
            callledgerList();
        }
        if (view == img_fromdate) {
            callFromDateDialog();
        }
        if (view == img_todate) {
            callToDateDialog();
        }
        if (view == btn_cancel) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
    }

    /**
     * Shows the spinner, then checks connectivity; the spinner is hidden again at the end of the
     * response handler, in the failure callback and in the offline branch.
     */
    public void callledgerList() {
        try {
            progress_container.setVisibility(View.VISIBLE);
            if (isOnline()) {
                try {

                    // Sends the security parameter, member type, member id and password from
                    // preferences, then the from and to labels' text; only the from label is
                    // trimmed.
                    Call<MyLedgerObject> ledgerCall = APIClient.getInstance().getApi().getMyLedgerResponse(ClsCommon.SecurityParam,getMemberTypeID(),getMemberID(),getpassword(), lbl_firstDate.getText().toString().trim(), lbl_secondDate.getText().toString());
                    // Retrofit on Android delivers these callbacks on the main thread, so the view
                    // updates inside them need no extra thread hop.
                    ledgerCall.enqueue(new Callback<MyLedgerObject>() {
                        @Override
                        public void onResponse(Call<MyLedgerObject> call, Response<MyLedgerObject> response) {
                            // A null body clears the flag, so the error branch runs rather than
                            // the previous response's list.
                            MyLedgerObject mData = response.body();
                            if (mData != null) {
                                successFlag = mData.getSuccess();
                                dataList = mData.getData();
                            } else {
                                successFlag = 0;
                            }

                            try {
                                // A success flag of 1 means the data list is usable. Any other
                                // value shows the server's error code (or "Time Out" for no
                                // body) in a dialog and hides the header and totals, leaving the
                                // list view as it was.
                                if (successFlag == 1) {
                                    // The header appears for any successful response, including
                                    // one with an empty list.
                                    ll_header.setVisibility(View.VISIBLE);

                                    // A successful body without a data list makes size() throw;
                                    // the catch below logs it and the spinner is still hidden
                                    // afterwards.
                                    if (dataList.size() > 0) {
                                        rl_data_not_found.setVisibility(View.GONE);
                                        recycleList.setVisibility(View.VISIBLE);
                                        // A fresh adapter is built for every response, and its
                                        // constructor computes the totals, so the totals only
                                        // cover this response's rows.
                                        adapter = new CustomListAdapter(dataList);
                                        recycleList.setAdapter(adapter);
                                        ll_grandtotal.setVisibility(View.VISIBLE);
                                    } else {
                                        // An empty list swaps the list and totals for the
                                        // not-found view while keeping the header visible.
                                        rl_data_not_found.setVisibility(View.VISIBLE);
                                        recycleList.setVisibility(View.GONE);
                                        ll_grandtotal.setVisibility(View.GONE);
                                    }

                                } else {
                                    AlertDialog(mData != null ? mData.getError_code() : "Time Out");
                                    ll_header.setVisibility(View.GONE);
                                    ll_grandtotal.setVisibility(View.GONE);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Placed after the try block, so the spinner is hidden even when
                            // handling the response throws.
                            progress_container.setVisibility(View.GONE);

                        }

                        @Override
                        public void onFailure(Call<MyLedgerObject> call, Throwable t) {
                            // A network or parsing failure leaves the list as it was and only
                            // reports a timeout.
                            Log.d("Splashscreen", "onFail: " + t.getMessage());
                            progress_container.setVisibility(View.GONE);
                            Toast.makeText(MyledgerActivity.this, "Time Out", Toast.LENGTH_LONG).show();

                        }
                    });


                } catch (Exception ex) {
                    ex.printStackTrace();
                }


            } else {
                // With no active network no request is made; the spinner that was just shown is
                // hidden and a toast explains why.
                progress_container.setVisibility(View.GONE);
                Toast.makeText(MyledgerActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each toggle updates the text colour and UseDMRBal, then requests the ledger again straight
     * away using the dates currently in the labels.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            switch_usedmrbalance.setTextColor(getResources().getColor(R.color.colorPrimary));
            UseDMRBal = "2";
            callledgerList();

        } else {
            switch_usedmrbalance.setTextColor(getResources().getColor(android.R.color.darker_gray));
            UseDMRBal = "1";
            callledgerList();

        }
    }


    /**
     * A HIDDEN or COLLAPSED panel falls through to the default back action.
     */
    @Override
    public void onBackPressed() {
        // if the panel is in expanded or anchored mode, get back to collapsed mode at the press of back button
        if (mLayout != null &&
                (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED ||
                        mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

        } else {
            // else just execute the super class code
            super.onBackPressed();
        }
    }

    /**
     * Shows a dialog titled with the app name whose OK button just dismisses it; the response
     * handler calls it with the server's error code or "Time Out".
     */
    public void AlertDialog(String message) {
        try {


            AlertDialog.Builder builder = new AlertDialog.Builder(MyledgerActivity.this
            );
            builder.setTitle(getResources().getString(R.string.app_name)
            );
            builder.setMessage(message);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Opens the picker at the date in the from label; Calendar.MONTH is zero-based, which is the
     * form DatePickerDialog expects.
     */
    public void callFromDateDialog() {
        Calendar c = Calendar.getInstance();
        c.setTime(convertStringToDate(lbl_firstDate.getText().toString().trim()));

        int year1 = c.get(Calendar.YEAR);
        int month1 = c.get(Calendar.MONTH);
        int day1 = c.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // The picker's month is zero-based, so one is added and single digits are
                // zero-padded; picking the third day of February gives "02/03/" followed by the
                // year.
                String month = String.valueOf(monthOfYear + 1);
                String day = String.valueOf(dayOfMonth);

                if (month.length() == 1) {
                    month = "0" + month;
                }
                if (day.length() == 1) {
                    day = "0" + day;
                }

                String formattedDate = "";
                try {
                    formattedDate = (month) + "/" + day + "/" + year;
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");

                    fromInDate = simpleDateFormat.parse(formattedDate);


                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The parsed date is midnight, so picking today passes this check; a later day
                // only shows a toast and leaves the label unchanged, though fromInDate already
                // holds the picked date.
                if (fromInDate.after(new Date())) {
                    Toast.makeText(getApplicationContext(), "Please Enter Valid Date.", Toast.LENGTH_LONG).show();
                } else {
                    lbl_firstDate.setText(formattedDate);
                }


            }
        }, year1, month1, day1);
        datePickerDialog.show();
    }

    /**
     * Works like callFromDateDialog but reads and writes the to label and toInDate.
     */
    public void callToDateDialog() {
        Calendar c = Calendar.getInstance();
        c.setTime(convertStringToDate(lbl_secondDate.getText().toString().trim()));

        int year1 = c.get(Calendar.YEAR);
        int month1 = c.get(Calendar.MONTH);
        int day1 = c.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                String month = String.valueOf(monthOfYear + 1);
                String day = String.valueOf(dayOfMonth);

                if (month.length() == 1) {
                    month = "0" + month;
                }
                if (day.length() == 1) {
                    day = "0" + day;
                }


                String formattedDate = "";
                try {
                    formattedDate = (month) + "/" + day + "/" + year;
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");

                    toInDate = simpleDateFormat.parse(formattedDate);


                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Same rule as the from picker: today is accepted because its midnight is not
                // after now, and a later day only shows a toast.
                if (toInDate.after(new Date())) {
                    Toast.makeText(getApplicationContext(), "Please Enter Valid Date.", Toast.LENGTH_LONG).show();
                } else {
                    lbl_secondDate.setText(formattedDate);
                }


            }
        }, year1, month1, day1);

        datePickerDialog.show();
    }


    /**
     * Parses MM/dd/yyyy text in the default locale and returns null when parsing fails, for
     * example on an empty label.
     */
    public Date convertStringToDate(String strDate) {
        Date date = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
            date = simpleDateFormat.parse(strDate);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return date;
    }

    /**
     * Parses and re-formats with the same pattern, so a single-digit month or day such as "2/3/"
     * comes back zero-padded as "02/03/"; returns an empty string on failure.
     */
    public String ChangeDateFormat(String dateText) {
        String parsedDate = "";

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");

            DateFormat targetFormat = new SimpleDateFormat("MM/dd/yyyy");
            Date date = sdf.parse(dateText);
            parsedDate = targetFormat.format(date);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return parsedDate;
    }


    /**
     * The toolbar's up arrow goes through onBackPressed, so it first closes an expanded or
     * anchored panel before leaving the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {
            case android.R.id.home:
                // up button in action bar clicked; behave like back
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * A stored flag of "0" hides the express section and "1" shows it; any other value, including
     * a missing key, leaves the layout's own visibility.
     */
    public void DMRView() {
        try {
            if (getDBSEP().equals("0")) {
                ll_expresslayout.setVisibility(View.GONE);
            } else if (getDBSEP().equals("1")) {
                ll_expresslayout.setVisibility(View.VISIBLE);

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the stored flag, or an empty string when the key is absent.
     */
    public String getDBSEP() {
        String dbsep = "";
        SharedPreferences pref = getSharedPreferences("User_Detail", MODE_PRIVATE);

        if (pref.contains("DBSEP")) {
            dbsep = pref.getString("DBSEP", "");
        }

        return dbsep;
    }

    /**
     * Counts a network that is connected or still connecting as online; no active network gives
     * null and so false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }


    /**
     * Holds the response list, computes the credit, debit and balance totals once in its
     * constructor, and writes them to the activity's total labels when the last row is bound.
     */
    public class CustomListAdapter extends RecyclerView.Adapter<CustomListAdapter.MyViewHolder> {

        /**
         * The list passed to the constructor, used for both binding and the item count.
         */
        private ArrayList<MyLedgerData> JsonList;
        /**
         * Running sums of every row's credit and debit, kept as floats.
         */
        float creditTotal, debitTotal;
        String balnace;
        /**
         * Numeric part of the last row's balance text, shown as the closing balance.
         */
        float BalTotal;

        /**
         * Finds the row's text views once per inflated row so that binding only sets text.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView lbl_status;
            public TextView lbl_transaction_date;
            public TextView lbl_date_voucher_value;
            public TextView lbl_particulars_value, lbl_ceditamt_value, lbl_debitamt_value, lbl_bal_value;
            LinearLayout ll_disc;


            public MyViewHolder(View view) {
                super(view);
                lbl_date_voucher_value = view.findViewById(R.id.lbl_date_voucher_value);
                lbl_particulars_value = view.findViewById(R.id.lbl_particulars_value);
                lbl_ceditamt_value = view.findViewById(R.id.lbl_ceditamt_value);
                lbl_debitamt_value = view.findViewById(R.id.lbl_debitamt_value);
                lbl_bal_value = view.findViewById(R.id.lbl_bal_value);
                ll_disc = view.findViewById(R.id.ll_disc);

            }
        }

        /**
         * For rows with credits 100 and 50, debits 0 and 20 and balances "100 CR" and "130 CR",
         * the totals become 150, 20 and 130.
         */
        public CustomListAdapter(ArrayList<MyLedgerData> list) {
            JsonList = list;

            for (int i = 0; i < JsonList.size(); i++) {
                creditTotal = creditTotal + JsonList.get(i).getCrAmount();
                debitTotal = debitTotal + JsonList.get(i).getDrAmount();
                balnace = JsonList.get(i).getBalance();
                // balance comes as "<amount> <suffix>"; the last row's amount is the closing balance
                String[] split = balnace.split(" ");
                String balanceAmount = split[0];
                String CR = split[1];

                // Overwritten on every pass, so only the last row's amount remains.
                BalTotal = Float.parseFloat(balanceAmount);

            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

            // Inflated against the parent for its layout parameters but not attached, since
            // RecyclerView attaches row views itself.
            return new MyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_ledger_item_layout, parent, false));

        }

        /**
         * pos is captured by the click listener, which is replaced on each bind, so a recycled row
         * always opens the entry it currently shows.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int pos) {
            try {
                holder.lbl_date_voucher_value.setText(JsonList.get(pos).getTrasactionDate());
                holder.lbl_particulars_value.setText(JsonList.get(pos).getServiceName());
                holder.lbl_ceditamt_value.setText(String.valueOf(JsonList.get(pos).getCrAmount()));
                holder.lbl_debitamt_value.setText(String.valueOf(JsonList.get(pos).getDrAmount()));
                holder.lbl_bal_value.setText(JsonList.get(pos).getBalance());



                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The anonymous listener is not inside MyViewHolder, so these names
                            // refer to the activity's panel views, not the holder's fields of the
                            // same name.
                            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                            lbl_bal_value.setText("Balance " + JsonList.get(pos).getBalance());
                            lbl_date_value.setText(JsonList.get(pos).getTrasactionDate());
                            lbl_particulars_value.setText(JsonList.get(pos).getServiceName());
                            txt_mobile.setText("Mobile No : " + JsonList.get(pos).getNumber());

                            txt_SubServiceName.setText(JsonList.get(pos).getSubServiceName());
                            txt_TransactionID.setText("TransactionID : " + JsonList.get(pos).getTransactionID());
                            lbl_credit_value.setText(String.valueOf(JsonList.get(pos).getCrAmount()));
                            lbl_debit_value.setText(String.valueOf(JsonList.get(pos).getDrAmount()));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });

                // Totals are written only when the last row is bound, which happens once it comes
                // into view.
                if (pos == JsonList.size() - 1 && JsonList.size() > 0) {
                    MyledgerActivity.this.ll_grandtotal.setVisibility(View.VISIBLE);
                    lbl_bal_total.setText(String.valueOf(BalTotal));
                    lbl_debitamt_total.setText(String.valueOf(debitTotal));
                    lbl_creditamt_total.setText(String.valueOf(creditTotal));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }


        }

        @Override
        public int getItemCount() {
            // Backed directly by the response list, so an empty list shows no rows.
            return JsonList.size();
        }

    }

    /**
     * Read on each request, so a changed stored value is used by the next call.
     */
    public String getMemberTypeID() {
        String memberTypeID = "";
        SharedPreferences pref = getSharedPreferences("User_Detail", MODE_PRIVATE);

        if (pref.contains("MEMBERTYPE")) {
            memberTypeID = pref.getString("MEMBERTYPE", "");
        }

        return memberTypeID;
    }

    public String getMemberID() {
        String memberID = "";
        SharedPreferences pref = getSharedPreferences("User_Detail", MODE_PRIVATE);

        if (pref.contains("MEMBERID")) {
            memberID = pref.getString("MEMBERID", "");
        }

        return memberID;
    }

    /**
     * Sent as the fourth request argument; an empty string when the key is absent.
     */
    public String getpassword() {
        String password = "";
        SharedPreferences pref = getSharedPreferences("User_Detail", MODE_PRIVATE);

        if (pref.contains("PASSWORD")) {
            password = pref.getString("PASSWORD", "");
        }

        return password;
    }



}
