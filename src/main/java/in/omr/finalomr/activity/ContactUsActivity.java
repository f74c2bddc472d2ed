/*
 * Requests the company's contact details once when the screen opens and writes phone, e-mail and
 * address into three labels, each with a fixed prefix. The Retrofit callback stores the success
 * flag and the ContactData object in fields before it fills the labels. Both callbacks hide the
 * progress panel, but the offline branch leaves it showing. Unlike the list screens, there is no
 * not-found panel, so a refused reply leaves the labels with their layout text.
 */
package in.omr.finalomr.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.omr.finalomr.R;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.pojo.ContactData;
import in.omr.finalomr.pojo.ContactObject;
import in.omr.finalomr.util.ClsCommon;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the company's phone number, e-mail and address, opened from the drawer.
 */
public class ContactUsActivity extends AppCompatActivity {
    TextView lbl_phone, lbl_email, lbl_address;
    RelativeLayout progress_container;
    /**
     * 1 means success; it starts at 0 and keeps its last value when a reply has no body.
     */
    int successFlag;
    /**
     * A single object rather than a list: the reply carries one set of contact details.
     */
    ContactData contactData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Its own layout, which holds the three labels and the progress panel.
        setContentView(R.layout.activity_contact_us);
        initUI();
        initToolbar();
        callContactUs();
    }

    public void initUI() {
        lbl_phone = (TextView) findViewById(R.id.lbl_phone);
        lbl_email = (TextView) findViewById(R.id.lbl_email);
        lbl_address = (TextView) findViewById(R.id.lbl_address);
        progress_container = (RelativeLayout) findViewById(R.id.progress_container);
    }

    public void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_for_all);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Contact Us");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void callContactUs() {
        try {
            progress_container.setVisibility(View.VISIBLE);
            if (isOnline()) {
                try {
                    Call<ContactObject> contactCall = APIClient.getInstance().getApi().getContactUsResponse(ClsCommon.SecurityParam);
                    contactCall.enqueue(new Callback<ContactObject>() {
                        @Override
                        public void onResponse(Call<ContactObject> call, Response<ContactObject> response) {
                            // body() is null for HTTP error replies, so successFlag and
                            // contactData then keep their previous values.
                            ContactObject contactObject = response.body();
                            if (contactObject != null) {
                                successFlag = contactObject.getSuccess();
                                contactData = contactObject.getData();
                            }
                            // Only a success fills the three labels; the reply has no message to
                            // show otherwise, and the labels stay empty.
                            if (successFlag == 1) {
                                try {
                                    // If contactData is null, this first setText throws and all
                                    // labels stay unchanged; a throw on a later line leaves the
                                    // earlier labels filled.
                                    lbl_phone.setText("Phone : " + contactData.getPhoneNumber());
                                    lbl_email.setText("Email : " + contactData.getEmailID());
                                    lbl_address.setText("Address : " + contactData.getCompanyAddress());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Hidden whether or not the labels were filled.
                            progress_container.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<ContactObject> call, Throwable t) {
                            Log.d("ContactUsActivity", "onFail: " + t.getMessage());
                            progress_container.setVisibility(View.GONE);
                            // Network or conversion failure; the toast shows the same text as the
                            // offline branch.
                            Toast.makeText(ContactUsActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(ContactUsActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // The active network must be connected or connecting; with no active network the method
        // returns false and only a toast is shown.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
