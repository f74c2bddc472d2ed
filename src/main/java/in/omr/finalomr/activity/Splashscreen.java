/*
 * Decides where the app goes after the splash screen by silently signing in again with the mobile
 * number and password kept in the "User_Detail" preferences. onCreate checks connectivity and, if
 * a number is stored, sends the sign-in request; the callback stores the returned profile through
 * UserPrefrenceUser, builds the list of active app parameters, then opens MainActivity or
 * SigninActivity. The choice between them rests on the server's success flag and the
 * "save_password" and "isLogout" flags in a second preferences file. The getter methods read the
 * shared "User_Detail" file, which the sign-in result then overwrites.
 */
package in.omr.finalomr.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;

import in.omr.finalomr.MainActivity;
import in.omr.finalomr.R;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.pojo.Data;
import in.omr.finalomr.pojo.LoginAppParameterData;
import in.omr.finalomr.pojo.RootObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Splashscreen extends AppCompatActivity {
    /**
     * Success value from the last sign-in response; 1 leads on to the main screen, 0 sends the
     * user to sign in, and onFailure also sets it to 0.
     */
    int successFlag;
    /**
     * Active app parameters gathered from the sign-in response; it is filled in the response
     * callback and passed to MainActivity inside the "BUNDLE" extra.
     */
    ArrayList<LoginAppParameterData> loginAppParameterData;
    /**
     * Delay in milliseconds before the delayed jumps to the sign-in screen run.
     */
    private final int SPLASH_DISPLAY_LENGTH = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        // Created before the request is sent so the callback always has a list to fill and pass
        // on, even when parsing adds nothing.
        loginAppParameterData = new ArrayList<>();
        // When there is no connection the activity only shows a toast and stays on the splash
        // screen, with no retry and no navigation.
        if (isOnline()) {
            // getpassword returns an empty string rather than null when no password is stored, so
            // in practice only the presence of the "MOBNO" key decides whether the silent sign-in
            // is tried.
            if (getMobileno() != null && getpassword() != null) {
                // The request runs asynchronously, and Retrofit delivers onResponse and onFailure
                // on the main thread, which is what lets the callback start activities, show
                // dialogs and create a Handler directly.
                APIClient.getInstance().getApi().getSignInResponse(getMobileno(), getpassword()).enqueue(new Callback<RootObject>() {
                    @Override
                    public void onResponse(Call<RootObject> call, Response<RootObject> response) {
                        // An empty body, for example from an error status code, gives nothing to
                        // store or parse, so the user is sent to sign in before any field is read.
                        if (response.body() == null) {
                            startActivity(new Intent(getApplicationContext(), SigninActivity.class));
                            finish();
                            return;
                        }
                        successFlag = response.body().getSuccess();
                        Data data = response.body().getData();
                        // The profile is written to preferences before any navigation decision, so
                        // the screen opened next sees the updated values whatever the success flag
                        // is.
                        UserPrefrenceUser(data);
                        // The typed body is turned back into JSON text so the parameter list can
                        // be read with org.json by key names rather than through the model
                        // classes.
                        String jsonString = new Gson().toJson(response.body());
                        try {
                            JSONObject jsonObject1 = null;
                            jsonObject1 = new JSONObject(jsonString);
                            JSONObject jsonObject2 = jsonObject1.getJSONObject("data");
                            // A missing "data" object or "AppParameters" array, or a missing field
                            // in any entry, throws JSONException, which ends the loop and leaves
                            // only the entries already added in the list.
                            JSONArray array = jsonObject2.getJSONArray("AppParameters");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject resultObject = array.getJSONObject(i);
                                String title = resultObject.getString("Title");
                                String key = resultObject.getString("Key");
                                String ImagePatch = resultObject.getString("ImagePath");
                                String isactive = resultObject.getString("IsActive");
                                // Only the exact string "true" keeps an entry; with three entries
                                // whose IsActive values are "true", "false" and "true", the list
                                // ends up holding the first and third.
                                if (isactive.equals("true")) {
                                    LoginAppParameterData obj = new LoginAppParameterData(title, key, ImagePatch, isactive);
                                    loginAppParameterData.add(obj);

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Log.d("tag", "version : " + 1.2);
                        // A success value other than 1 or 0 matches neither branch, so the
                        // activity stays on the splash screen with nothing further happening.
                        if (successFlag == 1) {
                            if (Float.parseFloat("1.0") > 1.2f) {
                                try {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(Splashscreen.this);
                                    builder.setMessage("Please update app.");
                                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse("market://details?com.example.app"));
                                            if (!MyStartActivity(Splashscreen.this, intent)) {
                                                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"));
                                                if (!MyStartActivity(Splashscreen.this, intent)) {
                                                    Toast.makeText(Splashscreen.this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                    });

                                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Navigation flags live in the separate "User_remeber_Detail"
                                // file, not in "User_Detail"; a missing "save_password" counts as
                                // false and leads straight to MainActivity.
                                SharedPreferences sharedPreferences = getSharedPreferences("User_remeber_Detail", Context.MODE_PRIVATE);
                                boolean boolpasvalue = sharedPreferences.getBoolean("save_password", false);
                                if (!boolpasvalue) {

                                    // Each branch checks connectivity again because the connection
                                    // may have dropped while the request was running; if it has,
                                    // only a toast appears and the activity is not finished.
                                    if (isOnline()) {
                                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                        Bundle args = new Bundle();
                                        // The parameter list travels inside a nested Bundle under
                                        // "loginJsonarray", so the receiving screen has to read
                                        // the "BUNDLE" extra first and then that key.
                                        args.putSerializable("loginJsonarray", loginAppParameterData);
                                        intent.putExtra("BUNDLE", args);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        Toast.makeText(Splashscreen.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    //navigation check
                                    boolean islogout = sharedPreferences.getBoolean("isLogout", false);
                                    // When the password is saved, an explicit logout recorded as
                                    // "isLogout" true still forces the sign-in screen; otherwise,
                                    // if that flag is false or missing, the user goes to
                                    // MainActivity as before.
                                    if (islogout) {
                                        //navigate to sigin page
                                        if (isOnline()) {
                                            Intent intent = new Intent(getApplicationContext(), SigninActivity.class);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            Toast.makeText(Splashscreen.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {

                                        if (isOnline()) {
                                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                            Bundle args = new Bundle();
                                            args.putSerializable("loginJsonarray", loginAppParameterData);
                                            intent.putExtra("BUNDLE", args);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            Toast.makeText(Splashscreen.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }
                        } else if (successFlag == 0) {
                            // A Handler created here is bound to the main thread's looper, so the
                            // jump to sign-in runs on the UI thread after SPLASH_DISPLAY_LENGTH
                            // milliseconds.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startActivity(new Intent(getApplicationContext(), SigninActivity.class));
                                    finish();
                                }
                            }, SPLASH_DISPLAY_LENGTH);
                        }
                    }

                    @Override
                    public void onFailure(Call<RootObject> call, Throwable t) {
                        // Network errors and errors while reading the response both arrive here,
                        // and in either case the user is sent to the sign-in screen after the
                        // toast.
                        successFlag = 0;
                        Log.d("Splashscreen", "onFail: " + t.getMessage());
                        Toast.makeText(Splashscreen.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getApplicationContext(), SigninActivity.class));
                        finish();

                    }
                });
            } else {
                // With no stored mobile number there is nothing to sign in with, so after the
                // short delay the user goes straight to the sign-in screen.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(getApplicationContext(), SigninActivity.class));
                        finish();
                    }
                }, SPLASH_DISPLAY_LENGTH);
            }

        } else {
            Toast.makeText(this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }

    public String getcurrentDate() {
        SharedPreferences sharedPreferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (sharedPreferences.contains("CurrentDate")) {
            return sharedPreferences.getString("CurrentDate", "");
        }
        return "";
    }

    /**
     * Starts the given intent and reports whether any activity could handle it, so callers can try
     * another URI instead of crashing on ActivityNotFoundException.
     */
    private boolean MyStartActivity(Context context, Intent aIntent) {
        try {
            context.startActivity(aIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Copies the profile fields of the sign-in response into "User_Detail" preferences and writes
     * them synchronously with commit. The stored mobile numbers, DMR balances and password are
     * read from the same file before the write and put back, so those keys keep their earlier
     * values. If data is null, the first field access throws, the catch logs it and nothing is
     * committed.
     */
    public void UserPrefrenceUser(Data data) {
        SharedPreferences sharedPreferences1 = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sharedPreferences1.edit();
        try {
            editor1.putString("Full_Name", data.Fname + data.Lname);
            editor1.putString("SMSPWD", data.TrnPin);
            editor1.putString("FName", data.Fname);
            editor1.putString("LName", data.Lname);
            editor1.putString("Address", data.Address);
            editor1.putString("MOBNO", getMobileno());
            editor1.putString("MOBNO1", getMobileno1());
            editor1.putString("MEMBERID", data.MemberId);
            editor1.putString("BAL", data.Wallet);
            editor1.putString("LOGINID", data.UserName);
            editor1.putString("FIRM", data.FirmName);
            editor1.putString("RetailerCode", data.FirmName);
            editor1.putString("SMSPINREQ", String.valueOf(data.IsTrnPin));
            editor1.putString("EmailID", data.Email);
            editor1.putString("GSTN", data.GSTNO);
            editor1.putString("ADHAR", data.AdharNo);
            editor1.putString("PAN", data.PANNO);
            editor1.putString("BILINGADD", data.BillingAddress);
            editor1.putString("Address", data.Address);
            editor1.putString("BALDMR", getBalanceDMR());
            editor1.putString("OSDMR", getOSDMR());
            editor1.putString("PASSWORD", getpassword());
            editor1.putString("LOGINMOB", data.MemberNo);
            editor1.putString("REMEBERME", data.MemberId);
            editor1.putString("MEMBERTYPE", data.MemberTypeId);
            editor1.putString("Discount", data.Commision);
            editor1.putString("OS", data.OutStanding);
            editor1.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null, not an empty string, when "MOBNO" was never stored; onCreate relies on that
     * null to tell a first run from a returning user.
     */
    public String getMobileno() {
        SharedPreferences sharedPreferences1 = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (sharedPreferences1.contains("MOBNO")) {
            return sharedPreferences1.getString("MOBNO", "");
        } else {
            return null;
        }
    }

    /**
     * Like getMobileno, this gives null when the key is absent, and UserPrefrenceUser writes that
     * result back under "MOBNO1".
     */
    public String getMobileno1() {
        SharedPreferences sharedPreferences1 = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (sharedPreferences1.contains("MOBNO1")) {
            return sharedPreferences1.getString("MOBNO1", "");
        } else {
            return null;
        }
    }

    /**
     * Gives an empty string when no password is stored; UserPrefrenceUser writes this value back
     * under "PASSWORD", so a stored password survives each silent sign-in.
     */
    public String getpassword() {
        SharedPreferences sharedPreferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (sharedPreferences.contains("PASSWORD")) {
            return sharedPreferences.getString("PASSWORD", "");
        }
        return "";
    }

    /**
     * Reads the "DMRBAL" key, and UserPrefrenceUser stores the result under a different key,
     * "BALDMR".
     */
    public String getBalanceDMR() {
        SharedPreferences sharedPreferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (sharedPreferences.contains("DMRBAL")) {
            return sharedPreferences.getString("DMRBAL", "");
        }
        return "";
    }

    /**
     * Gives the stored "OSDMR" value or an empty string, which UserPrefrenceUser writes back under
     * the same key.
     */
    public String getOSDMR() {
        SharedPreferences sharedPreferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (sharedPreferences.contains("OSDMR")) {
            return sharedPreferences.getString("OSDMR", "");
        }
        return "";
    }

    public boolean getRemeberme() {
        SharedPreferences sharedPreferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (sharedPreferences.contains("REMEBERME")) {
            return sharedPreferences.getBoolean("REMEBERME", false);
        }
        return false;
    }

    public String getVersion() {
        SharedPreferences sharedPreferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        if (sharedPreferences.contains("1.0")) {
            return sharedPreferences.getString("1.0", "");
        }
        return "";
    }

    //internet check
    public boolean isOnline() {
        // getActiveNetworkInfo gives null when no network is active, so that case counts as
        // offline; a network that is still connecting counts as online.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    class onRunable implements Runnable {

        @SuppressLint("WrongConstant")
        @Override
        public void run() {

        }
    }
}
