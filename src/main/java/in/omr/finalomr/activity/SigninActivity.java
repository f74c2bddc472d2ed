/*
 * Shows a sign-in screen that refills its fields from saved preferences, rotates a pager of slider
 * items fetched from the server, and sends the entered username and password to the sign-in API.
 * onCreate calls initUI, which binds the views, queues the slider request and starts a timer that
 * advances the pager. The page-change listener and the timer share currentPage, and the fetched
 * slider list supplies the page count. A successful login saves the returned profile and the
 * credentials to preferences, collects the active app parameters from the response, hands them to
 * MainActivity and finishes. onDestroy cancels the timer that initUI creates.
 */
package in.omr.finalomr.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import in.omr.finalomr.MainActivity;
import in.omr.finalomr.R;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.pojo.Data;
import in.omr.finalomr.pojo.HomeSliderData;
import in.omr.finalomr.pojo.HomeSliderObject;
import in.omr.finalomr.pojo.LoginAppParameterData;
import in.omr.finalomr.pojo.RootObject;
import in.omr.finalomr.util.ClsCommon;
import in.omr.finalomr.util.Viewpageradapter;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SigninActivity extends AppCompatActivity implements View.OnClickListener {

    Button btnSignin;
    EditText txt_password, txt_username;
    TextView lbl_forgotpassword;
    TextView btnInquiry;
    CheckBox chk_remember;

    String RequestName = "LOGIN";
    String UserMobile = "", UserPassword = "";
    RelativeLayout progress_container;
    boolean isremeber = false;
    /**
     * Success value of the last sign-in response. It stays at its previous value when the body is
     * null, and it is reset to 0 when the request fails.
     */
    int successFlag;

    /**
     * Static, so it is shared by every instance of this activity. The Update runnable wraps
     * currentPage back to 0 when it reaches NUM_PAGES - 1.
     */
    private static int NUM_PAGES;

    // keys for preferences values
    public static final String PROPERTY_REG_ID = "registration_id";
    String regid = "";

    String error_msg = "Invalid Username/Password";
    /**
     * Filled in the sign-in callback with the active app parameters, then passed to MainActivity
     * as a serializable extra.
     */
    ArrayList<LoginAppParameterData> loginAppParameterData = new ArrayList<LoginAppParameterData>();

    ViewPager viewpager;
    PagerAdapter adapter;
    /**
     * Written by onPageSelected and advanced by the timer's Update runnable; both run on the main
     * thread.
     */
    int currentPage = 0;
    int sliderSuccessFlag;
    /**
     * Slider items from the last successful slider response. The adapter reads them, and so does
     * the idle-scroll handler to get the page count.
     */
    ArrayList<HomeSliderData> homeSliderDataResponce;
    Timer timer;
    /**
     * The timer makes its first advance 500 ms after initUI runs, then one every 3000 ms.
     */
    final long DELAY_MS = 500;
    final long PERIOD_MS = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_signin);

        initUI();

        // The saved values were URL-encoded on save, so they are decoded here: for example
        // "a+b%40c" becomes "a b@c". A decode exception is caught and leaves the fields as they
        // are.
        SharedPreferences pref = getSharedPreferences("User_remeber_Detail", MODE_PRIVATE); // 0 - for private mode
        try {
            if (pref.getBoolean("save_password", false)) {
                chk_remember.setChecked(true);
                txt_username.setText(URLDecoder.decode(pref.getString("user", ""), "UTF-8"));
                txt_password.setText(URLDecoder.decode(pref.getString("pass", ""), "UTF-8"));
            } else {
                chk_remember.setChecked(false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the TimerTask from posting Update to the handler once the activity is gone. The
        // timer exists because onCreate always runs initUI first.
        timer.cancel();
    }

    public void initUI() {
        btnSignin = (Button) findViewById(R.id.btnSignin);
        progress_container = (RelativeLayout) findViewById(R.id.progress_container);
        txt_password = (EditText) findViewById(R.id.txt_password);
        txt_username = (EditText) findViewById(R.id.txt_username);
        lbl_forgotpassword = (TextView) findViewById(R.id.lbl_forgotpassword);
        chk_remember = (CheckBox) findViewById(R.id.chk_remember);
        btnInquiry = (TextView) findViewById(R.id.btnInquiry);

        btnSignin.setOnClickListener(this);
        lbl_forgotpassword.setOnClickListener(this);
        btnInquiry.setOnClickListener(this);

        viewpager = (ViewPager) findViewById(R.id.pager);

        try {
            // The slider is requested only when a network is active. Otherwise a toast is shown
            // and the pager gets no adapter.
            if (isOnline()) {
                try {
                    APIClient.getInstance().getApi().getHomeSlideResponse(ClsCommon.SecurityParam).enqueue(new Callback<HomeSliderObject>() {
                        @Override
                        public void onResponse(Call<HomeSliderObject> call, Response<HomeSliderObject> response) {
                            // Retrofit's body() is null on a non-2xx or empty response. The flag
                            // and list then keep their earlier values, which start as 0 and null,
                            // so no adapter is set.
                            HomeSliderObject homeSliderObject = response.body();
                            if (homeSliderObject != null) {
                                sliderSuccessFlag = homeSliderObject.getSuccess();
                                homeSliderDataResponce = homeSliderObject.getData();
                            }
                            try {
                                if (sliderSuccessFlag == 1) {
                                    try {
                                        adapter = new Viewpageradapter(SigninActivity.this, homeSliderDataResponce);
                                        viewpager.setAdapter(adapter);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<HomeSliderObject> call, Throwable t) {
                            Log.d("Splashscreen", "onFail: " + t.getMessage());
                            progress_container.setVisibility(View.GONE);
                            Toast.makeText(SigninActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // Wraps around when a scroll settles: with 5 pages, settling on page 0 jumps
                // without animation to page 4, and settling on page 4 jumps to page 0. The page
                // count comes from the slider list, so this depends on the slider response having
                // arrived.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    int pageCount = homeSliderDataResponce.size();
                    if (currentPage == 0) {
                        viewpager.setCurrentItem(pageCount - 1, false);
                    } else if (currentPage == pageCount - 1) {
                        viewpager.setCurrentItem(0, false);
                    }
                }
            }
        });

        // The Handler is created on the main thread so that Update runs there. Timer tasks run on
        // the timer's own background thread, and ViewPager must be changed on the UI thread.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                if (currentPage == NUM_PAGES - 1) {
                    currentPage = 0;
                }
                // Post-increment shows the current index and then advances it: with currentPage 2,
                // page 2 is shown and currentPage becomes 3.
                viewpager.setCurrentItem(currentPage++, true);
            }
        };
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);
    }


    @Override
    public void onClick(View v) {

        // The three checks are independent ifs, but a click comes from a single view, so only one
        // matches.
        if (v == btnSignin) {
            callSignIn();
        }
        if (v == lbl_forgotpassword) {
            Intent intent = new Intent(SigninActivity.this, ForgotpasswordActivity.class);
            startActivity(intent);
        }
        if (v == btnInquiry) {
            Intent intent = new Intent(SigninActivity.this, InquiryActivity.class);
            startActivity(intent);
        }

    }

    public void callSignIn() {

        if (isOnline()) {
            try {

                // On an empty field, ValidateControls marks the error and returns false, and no
                // request is sent.
                if (ValidateControls()) {
                    //Progressbar start
                    progress_container.setVisibility(View.VISIBLE);
                    // The request sends trimmed text. The credentials saved on success come from
                    // the untrimmed text.
                    UserPassword = txt_password.getText().toString().trim();
                    UserMobile = txt_username.getText().toString().trim();
                    isremeber = chk_remember.isChecked();

                    APIClient.getInstance().getApi().getSignInResponse(txt_username.getText().toString().trim(), txt_password.getText().toString().trim()).enqueue(new Callback<RootObject>() {
                        @Override
                        public void onResponse(Call<RootObject> call, Response<RootObject> response) {
                            RootObject rootObject = response.body();

                            // A null body skips profile saving and parameter parsing. The branch
                            // below then acts on whatever successFlag already held.
                            if (rootObject != null) {
                                successFlag = rootObject.getSuccess();
                                Data resultDataModel = rootObject.getData();
                                UserPrefrence(resultDataModel);

                                // The body is re-serialized with Gson and parsed again as a
                                // JSONObject to reach "data" and then "AppParameters". Each entry
                                // needs the Title, Key, ImagePath and IsActive strings; a missing
                                // key throws, which ends the loop but keeps the entries already
                                // added.
                                String responce = new Gson().toJson(response.body());
                                try {
                                    JSONObject responseData = new JSONObject(responce);
                                    JSONObject headerData = responseData.getJSONObject("data");
                                    JSONArray appParameters = headerData.getJSONArray("AppParameters");
                                    for (int i = 0; i < appParameters.length(); i++) {
                                        JSONObject jsonObject_AppParams = appParameters.getJSONObject(i);
                                        String Title = jsonObject_AppParams.getString("Title");
                                        String Key = jsonObject_AppParams.getString("Key");
                                        String ImagePath = jsonObject_AppParams.getString("ImagePath");
                                        String IsActive = jsonObject_AppParams.getString("IsActive");

                                        // Only entries whose IsActive string is exactly "true" are
                                        // kept. Entries with "false" or any other text are
                                        // dropped.
                                        if (IsActive.equals("true")) {
                                            LoginAppParameterData modbj = new LoginAppParameterData(Title, Key, ImagePath, IsActive);
                                            loginAppParameterData.add(modbj);
                                        }


                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }


                            if (successFlag == 1) {

                                try {
                                    // save_password follows the checkbox, but user and pass are
                                    // always written. They are URL-encoded so that onCreate can
                                    // decode them, and isLogout is cleared.
                                    SharedPreferences.Editor editor = getSharedPreferences("User_remeber_Detail", MODE_PRIVATE).edit();
                                    editor.putBoolean("save_password", chk_remember.isChecked());
                                    String USERNAME = URLEncoder.encode(txt_username.getText().toString(), "UTF-8");
                                    String PASSWORD = URLEncoder.encode(txt_password.getText().toString(), "UTF-8");

                                    editor.putBoolean("isLogout", false);
                                    editor.putString("user", USERNAME);
                                    editor.putString("pass", PASSWORD);
                                    // commit writes synchronously, so the values are stored before
                                    // MainActivity starts.
                                    editor.commit();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The parameter list travels in a Bundle stored under the "BUNDLE"
                                // extra, keyed "loginJsonarray". finish removes the sign-in screen
                                // from the back stack.
                                Intent i = new Intent(SigninActivity.this, MainActivity.class);
                                Bundle b = new Bundle();
                                b.putSerializable("loginJsonarray", loginAppParameterData);
                                i.putExtra("BUNDLE", b);
                                startActivity(i);
                                finish();
                            } else {

                                try {
                                    // Only a flag of 0 marks the password field and hides the
                                    // progress overlay.
                                    if (successFlag == 0) {

                                        txt_password.setError(error_msg);
                                        txt_password.requestFocus();
                                        progress_container.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<RootObject> call, Throwable t) {
                            Log.d("Splashscreen", "onFail: " + t.getMessage());
                            // Resetting the flag means a later null-body response is not treated
                            // as a success left over from an earlier attempt.
                            successFlag = 0;
                            progress_container.setVisibility(View.GONE);
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Toast.makeText(this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Copies the response's profile fields into the "User_Detail" preferences, under the keys that
     * other screens read.
     */
    public void UserPrefrence(Data resultDataModel) {
        SharedPreferences.Editor editor = getSharedPreferences("User_Detail", MODE_PRIVATE).edit(); // 0 - for private mode

        try {
            // The names are joined with no separator: first name "A" and last name "B" give "AB".
            editor.putString("Full_Name", resultDataModel.Fname + resultDataModel.Lname);
            editor.putString("FName", resultDataModel.Fname);
            editor.putString("LName", resultDataModel.Lname);
            editor.putString("SMSPWD", resultDataModel.TrnPin);
            // MOBNO and PASSWORD are taken from the input fields, not from the response.
            editor.putString("MOBNO", txt_username.getText().toString());


            editor.putString("MEMBERID", resultDataModel.MemberId);
            editor.putString("MEMBERCODE", resultDataModel.MemberNo);
            editor.putString("MOBNO1", resultDataModel.MobileNumber2);
            editor.putString("BAL", resultDataModel.Wallet);
            editor.putString("LOGINID", resultDataModel.UserName);
            editor.putString("FIRM", resultDataModel.FirmName);
            editor.putString("RetailerCode", resultDataModel.FirmName);
            editor.putString("MEMBERTYPE", resultDataModel.MemberTypeId);
            // IsTrnPin is stored as its string form via String.valueOf.
            editor.putString("SMSPINREQ", String.valueOf(resultDataModel.IsTrnPin));
            editor.putString("EmailID", resultDataModel.Email);

            editor.putString("GSTN", resultDataModel.GSTNO);
            editor.putString("ADHAR", resultDataModel.AdharNo);
            editor.putString("PAN", resultDataModel.PANNO);

            editor.putString("Address", resultDataModel.Address);
            editor.putString("BILINGADD", resultDataModel.BillingAddress);

            editor.putString("PASSWORD", txt_password.getText().toString());
            editor.putString("LOGINMOB", resultDataModel.UserName);
            editor.putString("REMEBERME", resultDataModel.MemberId);

            editor.putString("Discount", resultDataModel.Commision);
            editor.putString("OS", resultDataModel.OutStanding);


            // If resultDataModel is null, the first put throws, the exception is caught and commit
            // is never reached, so nothing is saved.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks that neither input is empty, sets an error on each empty field and focuses the last
     * one flagged. Returns true only when both have text.
     */
    public boolean ValidateControls() {
        View focusView = null;
        boolean valid = false;

        // Length is taken before trimming, so a username of only spaces passes this check.
        int Rtv = txt_username.getText().toString().length();

        if (Rtv == 0) {
            txt_username.setError(getString(R.string.error_field_required));
            focusView = txt_username;

            valid = false;
        } else {
            valid = true;
        }


        //-------Validation for pasword
        if (txt_password.getText().toString().length() == 0) {
            txt_password.setError(getString(R.string.error_field_required));
            focusView = txt_password;

            valid = false;

        }


        if (focusView != null) focusView.requestFocus();
        return valid;
    }


    /**
     * Reports whether an active network exists; a network that is still connecting counts as
     * online.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which yields false.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

}
