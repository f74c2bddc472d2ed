/*
 * Main screen shown after sign-in: it picks a home fragment by the member type stored in the
 * "User_Detail" preferences and fills the navigation drawer header from the cached balance,
 * discount, outstanding, firm and code values in that file. Opening the drawer fetches a fresh
 * balance, writes it back to "User_Detail" and redraws the header from there, so the preferences
 * are the one source the labels are drawn from. A "Refresh" action signs in again with the stored
 * mobile number and password and rewrites the cached profile, while "Logout" clears the profile
 * and returns to sign-in. A boolean "isFirstRun" in the "PREFERENCE" file decides when the notice
 * list is fetched and shown. It is set true by onStop, drawer opening and sign-out, read by
 * onResume and drawer closing, and set false again by onResume and by confirming the notice
 * dialog.
 */
package in.omr.finalomr;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import in.omr.finalomr.activity.AboutUsActivity;
import in.omr.finalomr.activity.ChangeMobilenoActivity;
import in.omr.finalomr.activity.ChangePasswordActivity;
import in.omr.finalomr.activity.ChangeSmsPinActivity;
import in.omr.finalomr.activity.ContactUsActivity;
import in.omr.finalomr.activity.DistributorReportActivity;
import in.omr.finalomr.activity.LastRechargeActivity;
import in.omr.finalomr.activity.NoticeActivity;
import in.omr.finalomr.activity.RedeemdiscountActivity;
import in.omr.finalomr.activity.ReportActivity;
import in.omr.finalomr.activity.SigninActivity;
import in.omr.finalomr.activity.UpDateProfileActivity;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.fregment.HomeDistributorFrgament;
import in.omr.finalomr.fregment.HomeFragment;
import in.omr.finalomr.pojo.Data;
import in.omr.finalomr.pojo.LoginAppParameterData;
import in.omr.finalomr.pojo.LogoutObject;
import in.omr.finalomr.pojo.NoticeData;
import in.omr.finalomr.pojo.NoticeObject;
import in.omr.finalomr.pojo.NoticeOkObject;
import in.omr.finalomr.pojo.RootObject;
import in.omr.finalomr.pojo.UserBalanceData;
import in.omr.finalomr.pojo.UserBalanceObject;
import in.omr.finalomr.util.ClsCommon;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Single activity that hosts the home fragment in R.id.frame, handles drawer menu choices itself
 * and also listens for clicks on the drawer header view.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    /**
     * Static, so the value is shared by every instance and survives the activity being recreated;
     * true means the home fragment is on screen and the next back press should ask to exit instead
     * of going home again.
     */
    static boolean isMainShown;
    /**
     * Static like isMainShown; it is only ever cleared here, by setRedirection.
     */
    static boolean isComplainShown;
    /**
     * First drawer toggle; it stops receiving drawer events once config installs drawerToggle, but
     * onBackPressed still uses it to turn the drawer indicator back on.
     */
    ActionBarDrawerToggle toggle;
    DrawerLayout drawer;
    NavigationView navigationView;
    TextView lbl_customerno, lbl_balance_value, lbl_discount_value,lbl_outstanding_value, lbl_retailorcode, lbl_Firmname;
    LinearLayout ll_normal_bal;
    FrameLayout relative_count;
    ImageView img_call,img_ministatment;
    RelativeLayout rl_navigation_header;
   /**
    * Result code of the last sign-in callback; reset to 0 before each reply is read, so an empty
    * body counts as failure.
    */
   int signInSuccess;
    /**
     * Shared by the notice list and notice confirmation callbacks; each one overwrites it only
     * when its reply body is non-null.
     */
    int successFlag;

    /**
     * Kept in a field so the asynchronous logout callback can dismiss the dialog that started it.
     */
    Dialog dialoglogout = null;
    /**
     * Loading dialog built by LoadingAlertDialog; the sign-in callbacks cancel it when the request
     * finishes either way.
     */
    Dialog dialoglogoutLogin = null;
    /**
     * Points at the spinner inside whichever of the logout or loading dialogs was built most
     * recently, because both assign it; callbacks hide whatever it points to at the time they run.
     */
    RelativeLayout progress_container = null;
    /**
     * Shared by the logout and balance callbacks; a null reply body leaves it at the value the
     * previous request set.
     */
    int requestSuccess;
    UserBalanceData balanceData;
    TextView txt_count;
    /**
     * Login app parameters handed over by the sign-in screen; callSignIn may append to it after a
     * refresh.
     */
    ArrayList<LoginAppParameterData> loginAppParameterData = new ArrayList<>();

    /**
     * Clears both static screen flags; called before a drawer action and before re-showing home so
     * the next back press returns to home instead of offering to exit.
     */
    public static void setRedirection() {
        isMainShown = false;
        isComplainShown = false;
    }
    /**
     * Last notice list received; noticeAlertDialog reverses this same list in place.
     */
    ArrayList<NoticeData>dataList;
    /**
     * Date formatted once when the activity is created; UserPrefrenceUser stores it as
     * "CurrentDate", so a refresh done after midnight still writes the creation day.
     */
    String dateToStr;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        RelativeLayout bannerAdContainer = (RelativeLayout) findViewById(R.id.native_banner_ad_container1);

        new FBAdService().nativeBannerAds(this, bannerAdContainer);
        // With adjust-pan, the window slides up to keep the focused field visible instead of being
        // resized when the keyboard opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // config must run before setCustomerDetail, because it binds the header labels that
        // setCustomerDetail writes into.
        config();
        img_ministatment=(ImageView)findViewById(R.id.img_ministatment);
        // Requires the launching intent to carry a bundle named "BUNDLE" holding a serializable
        // list under "loginJsonarray"; without it getBundleExtra returns null and creation fails.
        loginAppParameterData = (ArrayList<LoginAppParameterData>) getIntent().getBundleExtra("BUNDLE").getSerializable("loginJsonarray");
        // Saves the list as Gson JSON under "loginData" in the default preferences, which is a
        // different file from "User_Detail" and "PREFERENCE".
        saveArrayList(loginAppParameterData,"loginData");
        // Only on a fresh start; after recreation the fragment manager restores the fragment that
        // was already in the frame.
        if (savedInstanceState == null) {
            // Types "3" and "4" get HomeFragment; "1", "2" and "5" get the distributor home and
            // lose the last-recharge icon; any other value leaves the frame empty. getMemberType
            // returns null when "MEMBERTYPE" was never stored, so this relies on sign-in having
            // saved it.
            if (getMemberType().equals("3") || getMemberType().equals("4")) {
                switchFragment(new HomeFragment(), getResources().getString(R.string.app_name), false);

            } else if (getMemberType().equals("1") || getMemberType().equals("2") || getMemberType().equals("5")) {
                img_ministatment.setVisibility(View.GONE);
                switchFragment(new HomeDistributorFrgament(), getResources().getString(R.string.app_name), false);
            }
        }

        setCustomerDetail();
        relative_count = (FrameLayout) findViewById(R.id.relative_count);
        // The last-recharge icon opens LastRechargeActivity with its title passed in the
        // "Pagetitle" extra.
        img_ministatment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, LastRechargeActivity.class);
                i.putExtra("Pagetitle", "Last Recharge");
                startActivity(i);
            }
        });
        txt_count = (TextView) findViewById(R.id.txt_count);
        // Tapping the notice counter opens the full notice screen; the number inside it is set by
        // callNoticeList.
        relative_count.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, NoticeActivity.class);
                startActivity(i);
            }
        });
        img_call = (ImageView) findViewById(R.id.img_call);
        // The call icon runs the same refresh as the drawer "Refresh" item: a loading dialog plus
        // a new sign-in request.
        img_call.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingAlertDialog();
            }
        });

        Date c = new Date();
        // Pattern "yyyy-MM-dd" gives a four-digit year, two-digit month and two-digit day joined
        // by hyphens, in the device's default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        dateToStr = df.format(c);


    }


    @Override
    protected void onResume() {
        super.onResume();

        // The flag defaults to true, so the first resume after install fetches notices; onStop
        // sets it back to true, so each return from the background fetches them again.
        if (getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                .getBoolean("isFirstRun", true)) {
            callNoticeList();
        }
        // Cleared straight after the check so a resume that follows without an onStop does not
        // fetch notices a second time.
        getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                .edit()
                .putBoolean("isFirstRun", false)
                .commit();

    }

    /**
     * Sets up the toolbar and drawer, binds the header views through initUI and registers this
     * activity for menu item clicks.
     */
    public void config() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // setDrawerListener holds one listener, so this registration is replaced below by
        // drawerToggle; only drawerToggle's open and close callbacks ever run.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        initUI();
        navigationView.setNavigationItemSelectedListener(this);

        // Drawer toggle with open and close hooks: opening refreshes the balance and arms the
        // notice flag, and closing fetches notices if the flag is still set.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawer,
                toolbar, R.string.openDrawer, R.string.closeDrawer) {

            @Override
            public void onDrawerClosed(View drawerView) {
                // Called when a drawer has settled in a completely closed
                // state.
                super.onDrawerClosed(drawerView);
                // Opening the drawer sets the flag to true, so every open then close cycle fetches
                // notices unless confirming the notice dialog has cleared the flag in between.
                if (getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                        .getBoolean("isFirstRun", true)) {
                    callNoticeList();
                }

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                //called when a drawer has settled in a completely open state.
                super.onDrawerOpened(drawerView);
                // Each time the drawer finishes opening, the header is first shown from cache and
                // then refreshed from the server.
                callBalanceStatusTask();

                getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                        .edit()
                        .putBoolean("isFirstRun", true)
                        .commit();
            }
        };

        // Only used while the toolbar shows an up arrow instead of the drawer icon; it just shows
        // a toast.
        drawerToggle.setToolbarNavigationClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                Toast.makeText(MainActivity.this, "call navigation back", Toast.LENGTH_LONG).show();

            }
        });
        drawer.setDrawerListener(drawerToggle);
        // syncState makes the toolbar icon match whether the drawer is currently open.
        drawerToggle.syncState();
    }

    /**
     * Binds the views of the first navigation header; setCustomerDetail and callBalanceStatusTask
     * write into these labels, so this must run before either.
     */
    public void initUI() {
        View hView = navigationView.getHeaderView(0);
        lbl_customerno = (TextView) hView.findViewById(R.id.lbl_customerno);
        lbl_balance_value = (TextView) hView.findViewById(R.id.lbl_balance_value);
        lbl_discount_value = (TextView) hView.findViewById(R.id.lbl_discount_value);
        lbl_outstanding_value = (TextView) hView.findViewById(R.id.lbl_outstanding_value);
        lbl_retailorcode = (TextView) hView.findViewById(R.id.lbl_retailorcode);
        ll_normal_bal = (LinearLayout) hView.findViewById(R.id.ll_normal_bal);
        lbl_Firmname = (TextView) hView.findViewById(R.id.lbl_Firmname);
        rl_navigation_header = (RelativeLayout) hView.findViewById(R.id.rl_navigation_header);
        rl_navigation_header.setOnClickListener(this);
    }

    /**
     * Replaces whatever is in R.id.frame and pushes the change onto the back stack, then sets the
     * toolbar title and closes the drawer. The boolean argument is not read.
     */
    public void switchFragment(Fragment fragment, String title, boolean s) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame, fragment)
                .addToBackStack(null)
                .commit();
        getSupportActionBar().setTitle(title);
        drawer.closeDrawer(navigationView);


    }

    @Override
    public void onBackPressed() {
        // Looks the drawer up again rather than using the field; both refer to R.id.drawer_layout.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Closing an open drawer does not end the method, so the same back press still goes on to
        // the exit or home logic below.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }

        // Two-step back: from any other state the first press re-shows home and sets the flag, and
        // the next press opens the exit dialog. isMainShown starts false, so the first back press
        // after launch replaces home once more before the exit dialog can appear.
        if (isMainShown) {
            ExitAlertDialogBox();
            return;
        }

        // Restores the drawer icon in case a screen switched the toolbar to an up arrow.
        toggle.setDrawerIndicatorEnabled(true);

        if (getMemberType().equals("3") || getMemberType().equals("4")) {
            switchFragment(new HomeFragment(), getResources().getString(R.string.app_name), false);
        } else if (getMemberType().equals("1") || getMemberType().equals("2") || getMemberType().equals("5")) {
            switchFragment(new HomeDistributorFrgament(), getResources().getString(R.string.app_name), false);

        }


        // Order matters: setRedirection clears both flags, then isMainShown is set so the next
        // back press offers to exit.
        setRedirection();
        isMainShown = true;
    }


    @SuppressLint("SetTextI18n")
    public void setCustomerDetail() {
        if (getMobileno() == null || getMobileno().equals("")) {
            lbl_customerno.setText("");
        } else {
            // A non-empty number is shown after a "+91 " prefix, so "9876543210" is displayed as
            // "+91 9876543210".
            lbl_customerno.setText("+91 " + getMobileno());
        }
        if (getBalance() == null || getBalance().equals("")) {

          if (0 <= 1000) { // no balance stored: taken as 0
                lbl_balance_value.setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                lbl_balance_value.setTextColor(getResources().getColor(R.color.colorselectedseat));
            }

            lbl_balance_value.setText(getBalance());
        } else {


            // The limit is inclusive: "1000" gets colorAccent, while "1000.01" gets
            // colorselectedseat.
            if (Float.parseFloat(getBalance()) <= 1000) {
                lbl_balance_value.setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                lbl_balance_value.setTextColor(getResources().getColor(R.color.colorselectedseat));
            }
            float f = Float.parseFloat(getBalance());

            // "#.##" rounds half-even to at most two fractional digits and drops trailing zeros,
            // so 1000.0 is shown as "1000".
            DecimalFormat precision = new DecimalFormat("#.##");
            lbl_balance_value.setText(precision.format(f));
        }
        // getOS returns null only when the "OS" key is missing; a stored value is parsed as a
        // float, so it must be numeric.
        if (getOS() != null) {
            float s = Float.parseFloat(getOS());
            DecimalFormat precision = new DecimalFormat("#.##");
            lbl_outstanding_value.setText(precision.format(s));
            // Strictly below zero: "-0.5" gets colorAccent, while "0" gets colorselectedseat.
            if (Float.parseFloat(getOS()) < 0) {
                lbl_outstanding_value.setTextColor(getResources().getColor(R.color.colorAccent));
            } else {

                lbl_outstanding_value.setTextColor(getResources().getColor(R.color.colorselectedseat));
            }

        } else {
            lbl_outstanding_value.setText(getOS());

            if (0 < 0) { // no outstanding stored: taken as 0
                lbl_outstanding_value.setTextColor(getResources().getColor(R.color.colorAccent));
            } else {

                lbl_outstanding_value.setTextColor(getResources().getColor(R.color.colorselectedseat));
            }
        }
        // Discount has no colour rule; an empty or missing value is copied as it stands, and
        // anything else is rounded to two decimals like the balance.
        if (getDiscount() == null || getDiscount().equals("")) {
            lbl_discount_value.setText(getDiscount());
        } else {
            float s = Float.parseFloat(getDiscount());
            DecimalFormat precision = new DecimalFormat("#.##");
            lbl_discount_value.setText(precision.format(s));
        }

        // Firm and code fall back to "-" when missing or empty, so the labels always show a
        // prefix.
        if (getFirmname() == null || getFirmname().equals("")) {
            lbl_Firmname.setText("Firm : -");
        } else {
            lbl_Firmname.setText("Firm : " + getFirmname());
        }
        if (getRetailercode() == null || getRetailercode().equals("")) {
            lbl_retailorcode.setText("Code : -");
        } else {
            lbl_retailorcode.setText("Code : " + getRetailercode());
        }


        Log.e("tag","OS DMR :"+getOSDMR());

    }

    /**
     * Returns "" when "MOBNO" is absent; callSignIn sends this value as the login id.
     */
    public String getMobileno() {
        SharedPreferences pref;
        pref = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (pref.contains("MOBNO")) {
            return pref.getString("MOBNO", "");
        } else {
            return "";
        }

    }


    /**
     * Unlike getMobileno this returns null when the key is absent; UserPrefrenceUser writes that
     * result back, and putString with null removes the key.
     */
    public String getMobileno1() {
        SharedPreferences pref;
        pref = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (pref.contains("MOBNO1")) {
            return pref.getString("MOBNO1", "");
        } else {
            return null;
        }

    }



    /**
     * Writes the list as one JSON string with Gson; apply saves in the background, and a read of
     * the same preferences object afterwards already sees the new value.
     */
    public void saveArrayList(ArrayList<LoginAppParameterData> list, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }

    public String getFirmname() {
        SharedPreferences pref;
        pref = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (pref.contains("FIRM")) {
            return pref.getString("FIRM", "");
        } else {
            return "";
        }

    }

    public String getRetailercode() {
        SharedPreferences pref;
        pref = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (pref.contains("MEMBERCODE")) {
            return pref.getString("MEMBERCODE", "");
        } else {
            return "";
        }

    }

    /**
     * Stored password, sent with every API call in this class; UserPrefrenceUser writes it back so
     * a refresh keeps it.
     */
    public String getpassword() {
        SharedPreferences pref;
        pref = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (pref.contains("PASSWORD")) {
            return pref.getString("PASSWORD", "");
        } else {
            return "";
        }

    }

    public String getSMSPWD() {
        SharedPreferences pref;
        pref = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (pref.contains("SMSPWD")) {
            return pref.getString("SMSPWD", "");
        } else {
            return "";
        }

    }


    /**
     * Returns null when "BAL" was never stored, which setCustomerDetail treats like an empty
     * balance; the log line reads the value with "" as its default.
     */
    public String getBalance() {
        SharedPreferences pref;
        pref = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        Log.e("tag", "bal session : " + pref.getString("BAL", ""));
        if (pref.contains("BAL")) {
            return pref.getString("BAL", "");
        } else {
            return null;
        }

    }

    /**
     * null when absent; setCustomerDetail uses this null check to choose between parsing and plain
     * display.
     */
    public String getOS() {
        SharedPreferences pref;
        pref = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (pref.contains("OS")) {
            return pref.getString("OS", "");
        } else {
            return null;
        }

    }

    public String getDiscount() {
        SharedPreferences pref;
        pref = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (pref.contains("Discount")) {
            return pref.getString("Discount", "");
        } else {
            return "";
        }

    }


    /**
     * Only read by the log line at the end of setCustomerDetail.
     */
    public String getOSDMR() {
        SharedPreferences pref;
        pref = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (pref.contains("OSDMR")) {
            return pref.getString("OSDMR", "");
        } else {
            return "";
        }

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home/up arrow is handled exactly like the system back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Cleared first so that, after returning from any of these screens, back goes to home
        // before the exit dialog is offered.
        setRedirection();
        int id = item.getItemId();
        Intent i = null;

        if (id == R.id.nav_balance) {
            i = new Intent(this, RedeemdiscountActivity.class);
            startActivity(i);

        } else if (id == R.id.nav_logout) {

            LogOutAlertDialogBox();

        } else if (id == R.id.nav_refresh) {
            LoadingAlertDialog();

        } else if (id == R.id.nav_change_password) {
            i = new Intent(this, ChangePasswordActivity.class);
            startActivity(i);
        } else if (id == R.id.updateProfile) {
            i = new Intent(this, UpDateProfileActivity.class);
            startActivity(i);
        } else if (id == R.id.nav_change_pin) {
            i = new Intent(this, ChangeSmsPinActivity.class);
            startActivity(i);
        } else if (id == R.id.nav_change_mobile) {
            i = new Intent(this, ChangeMobilenoActivity.class);
            startActivity(i);
        } else if (id == R.id.nav_report) {

            // Member types "1" and "2" get the distributor report and every other type gets the
            // retailer report, which differs from the home-fragment split, where "5" also counts
            // as a distributor.
            if (getMemberTypeID().equals("1")) {
                i = new Intent(this, DistributorReportActivity.class);
                startActivity(i);
            } else if (getMemberTypeID().equals("2")) {
                i = new Intent(this, DistributorReportActivity.class);
                startActivity(i);
            } else {
                i = new Intent(this, ReportActivity.class);
                startActivity(i);
            }

        } else if (id == R.id.nav_contactus) {
            i = new Intent(this, ContactUsActivity.class);
            startActivity(i);

        } else if (id == R.id.nav_aboutus) {
            i = new Intent(this, AboutUsActivity.class);
            startActivity(i);
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Reuses the logout layout with its message replaced by the exit text; OK finishes this
     * activity, and cancel only closes the dialog.
     */
    public void ExitAlertDialogBox() {
        final Dialog dialog = new Dialog(new ContextThemeWrapper(this, R.style.AppTheme));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.logoutlayout);
        RelativeLayout rl_logout_cancel = (RelativeLayout) dialog.findViewById(R.id.rl_logout_cancel);
        RelativeLayout rl_logout_ok = (RelativeLayout) dialog.findViewById(R.id.rl_logout_ok);
        TextView lbl_alert_msg = (TextView) dialog.findViewById(R.id.lbl_alert_msg);
        lbl_alert_msg.setText(getResources().getString(R.string.exit));
        rl_logout_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        rl_logout_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.finish();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    //END EXIT BUTTON ALERT DIALOG //

    //////LOG OUT ALERT DIALOG///
    public void LogOutAlertDialogBox() {
        // Each call builds a new dialog and points progress_container at its spinner, so the
        // sign-out callbacks show and hide progress in this dialog.
        dialoglogout = new Dialog(new ContextThemeWrapper(this, R.style.MyDialogTheme));
        dialoglogout.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialoglogout.setContentView(R.layout.logoutlayout);
        progress_container = (RelativeLayout) dialoglogout.findViewById(R.id.progress_container);
        RelativeLayout rl_logout_ok = (RelativeLayout) dialoglogout.findViewById(R.id.rl_logout_ok);
        RelativeLayout rl_logout_cancel = (RelativeLayout) dialoglogout.findViewById(R.id.rl_logout_cancel);

        rl_logout_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialoglogout.cancel();
            }
        });
        rl_logout_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner stays visible until the logout reply succeeds or the request fails.
                progress_container.setVisibility(View.VISIBLE);

                callSignOut();

            }
        });
        dialoglogout.show();
    }

    /**
     * Sends the logout request. Only a reply whose success code is 1 clears "User_Detail", closes
     * the drawer and dialog, opens the sign-in screen and finishes this activity. Without a
     * network it only shows a toast.
     */
    public void callSignOut() {
        // Sets the notice flag before the request is sent, so the next resume fetches notices even
        // if the logout fails.
        getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                .edit()
                .putBoolean("isFirstRun", true)
                .commit();

        try {
            if (isOnline()) {

                try {

                    // Retrofit delivers these callbacks on the main thread, so they can update
                    // views and preferences directly.
                    APIClient.getInstance()
                            .getApi()
                            .getLogoutResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), getpassword())
                            .enqueue(new Callback<LogoutObject>() {
                                @Override
                                public void onResponse(Call<LogoutObject> call, Response<LogoutObject> response) {

                                    LogoutObject reply;
                                    reply = response.body();
                                    // A null body leaves requestSuccess as the last balance or
                                    // logout request set it, and that value decides the branch
                                    // below.
                                    if (reply != null) {
                                        requestSuccess = reply.getSuccess();

                                    }
                                    try {
                                        if (requestSuccess == 1) {
                                            try {
                                                SharedPreferences pref = null;
                                                pref = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
                                                // Clearing "User_Detail" removes the mobile number,
                                                // password and member type that the rest of this
                                                // class reads.
                                                pref.edit().clear().commit();
                                                drawer.closeDrawers();
                                                dialoglogout.dismiss();
                                                Intent i = new Intent(MainActivity.this, SigninActivity.class);
                                                // REORDER_TO_FRONT brings an existing sign-in screen
                                                // forward instead of creating a second one, and this
                                                // activity then finishes.
                                                i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                startActivity(i);
                                                MainActivity.this.finish();
                                                progress_container.setVisibility(View.GONE);

                                            } catch (Exception ev) {
                                                ev.printStackTrace();
                                            }

                                        }

                                    } catch (Exception err) {
                                        err.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(Call<LogoutObject> call, Throwable t) {
                                    Log.d("Splashscreen", "onFail: " + t.getMessage());
                                    progress_container.setVisibility(View.GONE);
                                    Toast.makeText(MainActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else


            {
                Toast.makeText(MainActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    ///END//////////////////////////////////////////

    public void callBalanceStatusTask() {

        // Shows the cached "BAL" string unformatted straight away; the request below replaces it
        // with the formatted value once the reply arrives.
        lbl_balance_value.setText(getBalance());

        try {
            if (isOnline()) {

                try {

                    APIClient.getInstance()
                            .getApi()
                            .getUserBalanceResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), getpassword())
                            .enqueue(new Callback<UserBalanceObject>() {
                                @Override
                                public void onResponse(Call<UserBalanceObject> call, Response<UserBalanceObject> response) {


                                    UserBalanceObject reply;
                                    reply = response.body();
                                    // The reply is saved even when its success code is not 1; only
                                    // the redraw depends on the code.
                                    if (reply != null) {
                                        requestSuccess = reply.getSuccess();
                                        balanceData = reply.getData();
                                        UserPrefrence(balanceData);
                                    }

                                    try {
                                        if (requestSuccess == 1) {

                                            // The header is redrawn from the preferences
                                            // UserPrefrence just wrote, not from balanceData
                                            // itself.
                                            setCustomerDetail();

                                        }

                                    } catch (Exception err) {
                                        err.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(Call<UserBalanceObject> call, Throwable t) {
                                    Log.d("Splashscreen", "onFail: " + t.getMessage());
                                    // Null until one of the dialogs has been built, because
                                    // opening the drawer can trigger this request before any
                                    // dialog exists.
                                    if (progress_container != null) {
                                        progress_container.setVisibility(View.GONE);
                                    }
                                    Toast.makeText(MainActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else


            {
                Toast.makeText(MainActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Caches wallet, commission and outstanding from the balance reply as strings under the keys
     * setCustomerDetail reads; commit finishes the write before the callback redraws the header.
     */
    public void UserPrefrence(UserBalanceData userdata) {
        SharedPreferences pref;
        SharedPreferences.Editor editor;
        pref = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        editor = pref.edit();
        try {


            editor.putString("BAL", String.valueOf(userdata.Wallet));
            editor.putString("Discount", String.valueOf(userdata.Commision));
            editor.putString("OS", String.valueOf(userdata.OutStanding));
            editor.commit();
        } catch (Exception ev) {
            ev.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The header is registered for clicks, but no action is taken yet.
        switch (v.getId()) {
            case R.id.rl_navigation_header:

                break;
        }
    }

    /**
     * Shows a titled message whose OK button finishes this activity and starts it again with the
     * same intent, so onCreate runs again with the original "BUNDLE" extras and redraws from the
     * refreshed preferences.
     */
    public void AlertDialog(String msg) {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(getResources().getString(R.string.app_name));
            alertDialog.setMessage(msg);
            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    MainActivity.this.finish();
                    startActivity(getIntent());
                }
            });

            alertDialog.show();
        } catch (Exception err) {
            err.printStackTrace();
        }
    }



    /**
     * Overwrites the cached profile from a sign-in reply; the mobile number, alternate number and
     * password are read from the current preferences and written back, so they survive the
     * refresh.
     */
    public void UserPrefrenceUser(Data data) {
        SharedPreferences pref;
        SharedPreferences.Editor editor;
        pref = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        editor = pref.edit();
        try {

            // Both name parts are joined as they stand, with no separator.
            editor.putString("Full_Name", data.Fname + data.Lname);
            editor.putString("FName", data.Fname);
            editor.putString("LName", data.Lname);
            editor.putString("Address", data.Address);
            editor.putString("SMSPWD", data.TrnPin);


            editor.putString("MOBNO", getMobileno());
            editor.putString("MOBNO1", getMobileno1());

            editor.putString("MEMBERID", data.MemberId);
            editor.putString("MEMBERCODE", data.MemberNo);
            editor.putString("BAL", data.Wallet);
            editor.putString("LOGINID", data.UserName);
            editor.putString("FIRM", data.FirmName);
            editor.putString("RetailerCode", data.FirmName);

            editor.putString("MEMBERTYPE", data.MemberTypeId);
            editor.putString("SMSPINREQ", String.valueOf(data.IsTrnPin));
            editor.putString("EmailID", data.Email);
            editor.putString("GSTN", data.GSTNO);
            editor.putString("ADHAR", data.AdharNo);
            editor.putString("PAN", data.PANNO);

            editor.putString("BILINGADD", data.BillingAddress);
            // Read before commit, so this writes back the password already stored.
            editor.putString("PASSWORD", getpassword());
            editor.putString("LOGINMOB", data.UserName);

            editor.putString("REMEBERME", data.MemberId);
            editor.putString("Discount", data.Commision);
            editor.putString("OS", data.OutStanding);

            editor.putString("CurrentDate", dateToStr);
            // commit writes synchronously; the success dialog that follows restarts the activity,
            // and that restart reads these values.
            editor.commit();
        } catch (Exception ev) {
            ev.printStackTrace();
        }
    }

    ///////sign in ///////////////

    public void callSignIn() {

        try {

            APIClient.getInstance().getApi().getSignInResponse(getMobileno(), getpassword())
                    .enqueue(new Callback<RootObject>() {
                        @Override
                        public void onResponse(Call<RootObject> call, Response<RootObject> response) {



                            RootObject reply;
                            reply = response.body();
                            // Reset before each reply so an empty body counts as failure and picks
                            // the error message below.
                            signInSuccess = 0;
                            if (reply != null) {
                                signInSuccess = reply.getSuccess();

                                Data data = reply.getData();
                                // The profile is rewritten whenever a body is present, even if its
                                // success code is not 1.
                                UserPrefrenceUser(data);


                                // The body is turned back into JSON with Gson so the app parameter
                                // array can be walked by key; a missing "data" or "AppParameters"
                                // throws JSONException, which skips the rest of the loop.
                                Gson gson = new Gson();
                                String str = gson.toJson(response.body());
                                try {
                                    JSONObject json = new JSONObject(str);
                                    JSONObject jsonData = json.getJSONObject("data");
                                    JSONArray arrAppParameters = jsonData.getJSONArray("AppParameters");
                                    for (int i = 0; i < arrAppParameters.length(); i++) {
                                        JSONObject appParameter = arrAppParameters.getJSONObject(i);

                                        String Title = appParameter.getString("Title");
                                        String Key = appParameter.getString("Key");
                                        String ImagePath = appParameter.getString("ImagePath");
                                        String IsActive = appParameter.getString("IsActive");

                                        if (loginAppParameterData.size()==0) {
                                            if (IsActive.equals("true")) {
                                                LoginAppParameterData loginparam = new LoginAppParameterData(Title, Key, ImagePath, IsActive);
                                                loginAppParameterData.add(loginparam);
                                            }
                                        }
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                            try {
                                // The dialog is shown before the loading dialog is cancelled, so
                                // the restart offered by its OK button comes after the spinner has
                                // been dismissed.
                                progress_container.setVisibility(View.GONE);
                                if (signInSuccess == 1) {

                                    AlertDialog("You Data Refresh successfully!");
                                } else {
                                    AlertDialog("Service issue, please try again.");
                                }

                            } catch (Exception err) {
                                err.printStackTrace();
                            }
                            progress_container.setVisibility(View.GONE);
                            // dialoglogoutLogin is set by LoadingAlertDialog before callSignIn is
                            // called, so it exists when this callback runs.
                            dialoglogoutLogin.cancel();

                        }

                        @Override
                        public void onFailure(Call<RootObject> call, Throwable t) {
                            Log.d("Splashscreen", "onFail: " + t.getMessage());
                            // Hides the spinner and closes the loading dialog so the screen is
                            // usable again after a network error.
                            progress_container.setVisibility(View.GONE);
                            dialoglogoutLogin.cancel();
                            Toast.makeText(MainActivity.this, "Internet connection not available. Please try again later.",
                                    Toast.LENGTH_LONG).show();
                        }


                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ///////////////////////////
    public void LoadingAlertDialog() {
        // Builds the loading dialog from the shared logout layout and points progress_container at
        // its spinner before the request starts. The callback runs later on the main thread, after
        // show() has returned.
        dialoglogoutLogin = new Dialog(new ContextThemeWrapper(this, R.style.MyDialogTheme));
        dialoglogoutLogin.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialoglogoutLogin.setContentView(R.layout.logoutlayout);
        progress_container = (RelativeLayout) dialoglogoutLogin.findViewById(R.id.progress_container);
        progress_container.setVisibility(View.VISIBLE);
        callSignIn();
        dialoglogoutLogin.show();
        // Made non-cancelable so back cannot close it while the request is running; only the
        // sign-in callbacks close it.
        dialoglogoutLogin.setCancelable(false);
    }



    /**
     * Reads the same key as getMemberTypeID, but returns null instead of "" when the key is
     * missing.
     */
    public String getMemberType() {
        SharedPreferences pref;
        pref = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (pref.contains("MEMBERTYPE")) {
            return pref.getString("MEMBERTYPE", "");
        } else {
            return null;
        }

    }

    /**
     * getActiveNetworkInfo returns null when no network is active; a network that is still
     * connecting also counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
    public String getMemberTypeID() {
        SharedPreferences pref;
        pref = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (pref.contains("MEMBERTYPE")) {
            return pref.getString("MEMBERTYPE", "");
        } else {
            return "";
        }

    }


    public String getMemberID() {
        SharedPreferences pref;
        pref = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (pref.contains("MEMBERID")) {
            return pref.getString("MEMBERID", "");
        } else {
            return "";
        }

    }

    /**
     * Fetches notices for this member. A non-empty list opens the notice dialog, and a success
     * code of 1 writes the list size into the toolbar counter.
     */
    public void callNoticeList() {

        try {
            if (isOnline()) {

                try {

                    APIClient.getInstance()
                            .getApi()
                            .getNoticeResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), getpassword())
                            .enqueue(new Callback<NoticeObject>() {
                                @Override
                                public void onResponse(Call<NoticeObject> call, Response<NoticeObject> response) {


                                    NoticeObject reply;
                                    reply = response.body();
                                    // A null body leaves successFlag and dataList at their
                                    // previous values, and the success check below then uses them.
                                    if (reply != null) {
                                        successFlag = reply.getSuccess();
                                        dataList = reply.getData();
                                        if (dataList.size() != 0) {
                                            noticeAlertDialog(dataList);
                                        }

                                    }


                                    if (successFlag == 1) {
                                        // Counts the list after noticeAlertDialog has reversed it;
                                        // reversing does not change the size.
                                        int total=dataList.size();
                                        txt_count.setText(String.valueOf(total));

                                    }
                                }

                                @Override
                                public void onFailure(Call<NoticeObject> call, Throwable t) {
                                    Log.d("Splashscreen", "onFail: " + t.getMessage());


                                    Toast.makeText(MainActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else


            {
                Toast.makeText(MainActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a non-cancelable dialog listing the notices newest first; its only button, Ok,
     * reports the notices as seen through noticeOkClick.
     */
    public  void noticeAlertDialog( ArrayList<NoticeData> noticeList) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage("Notices.");
        builder.setCancelable(false);
        View noticeView = getLayoutInflater().inflate(R.layout.noticedilog,null);
        RecyclerView nRecyclerView = (RecyclerView) noticeView.findViewById(R.id.recyclenotice);
        nRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        try {
            if(noticeList.size()>0){
                nRecyclerView.setVisibility(View.VISIBLE);
                // Reverses the caller's list in place, which also flips the order stored in
                // dataList; the else branch below is only reached with an empty list.
                Collections.reverse(noticeList);
                CustomNoticeListAdapter mAdapter = new CustomNoticeListAdapter(noticeList);
                nRecyclerView.setAdapter(mAdapter);
            }else{
                nRecyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        builder.setView(noticeView);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                noticeOkClick();




            }
        });
        android.app.AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Tells the server the notices were seen; any non-null reply clears "isFirstRun", so closing
     * the drawer does not fetch the list again until the drawer is reopened or the activity is
     * stopped.
     */
    public void noticeOkClick(){
        if (isOnline()) {

            try {

                APIClient.getInstance()
                        .getApi()
                        .getNoticeOkResponse(ClsCommon.SecurityParam,getMemberTypeID(),getMemberID(),getpassword())
                        .enqueue(new Callback<NoticeOkObject>() {
                            @Override
                            public void onResponse(Call<NoticeOkObject> call, Response<NoticeOkObject> response) {


                                NoticeOkObject reply;
                                reply = response.body();
                                if (reply != null) {
                                    // Stored but not checked here; the flag is cleared whatever
                                    // the code is.
                                    successFlag = reply.getSuccess();
                                    getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                                            .edit()
                                            .putBoolean("isFirstRun", false)
                                            .commit();
                                }

                            }

                            @Override
                            public void onFailure(Call<NoticeOkObject> call, Throwable t) {
                                Log.d("Splashscreen", "onFail: " + t.getMessage());

                                Toast.makeText(MainActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else

        {
            Toast.makeText(MainActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Inner adapter for the notice dialog: one row per notice, with the text shown after a "Notice
     * : " prefix.
     */
    public class CustomNoticeListAdapter extends RecyclerView.Adapter<CustomNoticeListAdapter.MyViewHolder> {
        private ArrayList<NoticeData> noticeList;
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView lbl_transaction_mobileno;
            public MyViewHolder(View view) {
                super(view);
                lbl_transaction_mobileno = (TextView) view.findViewById(R.id.lbl_transaction_mobileno);
            }
        }
        public CustomNoticeListAdapter(ArrayList<NoticeData> noticeList) {
            // Keeps a reference to the caller's list, so the rows follow the order it has when the
            // adapter is set, which is the reversed order.
            this.noticeList = noticeList;
        }
        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.notice_report_item_layout, viewGroup, false);

            return new MyViewHolder(itemView);
        }
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int i) {
            try {
                // The label's id says mobile number, but the row shows the notice text.
                viewHolder.lbl_transaction_mobileno.setText(  "Notice : "+noticeList.get(i).getNotice() );
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
        @Override
        public int getItemCount() {
            // The dialog only builds this adapter for a non-empty list, so at least one row is
            // shown.
            return noticeList.size();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Arms the notice flag whenever the screen leaves the foreground, so onResume fetches
        // notices when the user comes back.
        getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                .edit()
                .putBoolean("isFirstRun", true)
                .commit();
    }




}
