/*
 * Loads the recharge plans for the service, circle and mobile number passed in the starting intent
 * and shows them as a ViewPager with one tab per plan type. The Retrofit callback stores a boolean
 * status and the plan groups, then builds a PlansPagerAdapter and links the TabLayout to the
 * pager. The adapter serialises each group's plans to JSON and hands them to a BlankFragment. When
 * the request is refused or returns no groups, the not-found panel appears with the server's
 * message in a dialog.
 */
package in.omr.finalomr.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;

import in.omr.finalomr.R;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.fregment.BlankFragment;
import in.omr.finalomr.pojo.SchemDetailObject;
import in.omr.finalomr.pojo.SchemeListData;
import in.omr.finalomr.util.ClsCommon;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The plans of an operator and circle, a tab per plan type. Tapping a plan (BlankFragment) returns
 * its price to PrepaidActivity with result code 212.
 */
public class RechargePlansActivity extends AppCompatActivity {
    TabLayout tabs;
    ViewPager viewpager;
    RelativeLayout progress_container, rl_data_not_found;
    /**
     * True only when the reply's status equals "true" in any letter case; false until then.
     */
    boolean successFlag;
    /**
     * Each entry is one plan type: a tab title and that type's plan details.
     */
    ArrayList<SchemeListData> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Its own layout, which holds the tabs, the pager and the progress and not-found panels.
        setContentView(R.layout.activity_recharge_plans);
        initUI();
        initToolbar();
        callSchemeList();
    }

    public void initUI() {
        tabs = (TabLayout) findViewById(R.id.tabs);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        progress_container = (RelativeLayout) findViewById(R.id.progress_container);
        rl_data_not_found = (RelativeLayout) findViewById(R.id.rl_data_not_found);
    }

    public void initToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_for_all));
        // The title is the operator and circle the plans are for, as PrepaidActivity puts it.
        getSupportActionBar().setTitle(getIntent().getStringExtra("PageTitle"));
        // The up arrow is delivered as android.R.id.home and handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void callSchemeList() {
        try {
            progress_container.setVisibility(View.VISIBLE);
            if (isOnline()) {
                try {
                    // The service, circle and mobile number come from the intent extras SERVICEID,
                    // CIRCLEID and MobileNo; getStringExtra gives null for any extra that was not
                    // set.
                    Call<SchemDetailObject> schemeCall = APIClient.getInstance().getApi().getSchemeListResponse(ClsCommon.SecurityParam,
                            getIntent().getStringExtra("SERVICEID"), getIntent().getStringExtra("CIRCLEID"), getIntent().getStringExtra("MobileNo"));
                    schemeCall.enqueue(new Callback<SchemDetailObject>() {
                        @Override
                        public void onResponse(Call<SchemDetailObject> call, Response<SchemDetailObject> response) {
                            // A null body from an HTTP error leaves successFlag and dataList
                            // unchanged.
                            SchemDetailObject schemDetailObject = response.body();
                            if (schemDetailObject != null) {
                                // equalsIgnoreCase also accepts "True" or "TRUE", and a null
                                // status simply gives false.
                                successFlag = "true".equalsIgnoreCase(schemDetailObject.getStatus());
                                dataList = schemDetailObject.getJsResult();
                            }
                            try {
                                // One tab a plan type; no plans at all shows the not-found panel
                                // with the server's message over it.
                                if (successFlag && dataList.size() > 0) {
                                    // The adapter is set before setupWithViewPager, because the
                                    // tabs are built from the adapter's page count and titles; for
                                    // example, three plan groups give three tabs.
                                    viewpager.setAdapter(new PlansPagerAdapter(dataList));
                                    tabs.setupWithViewPager(viewpager);
                                } else {
                                    rl_data_not_found.setVisibility(View.VISIBLE);
                                    // Runs after the panel is made visible; a null reply body
                                    // makes getMsg throw here, and the catch below only logs it.
                                    AlertDialog(schemDetailObject.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The spinner is hidden on every path through onResponse.
                            progress_container.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<SchemDetailObject> call, Throwable t) {
                            Log.d("RechargePlansActivity", "onFail: " + t.getMessage());
                            progress_container.setVisibility(View.GONE);
                            // Network or conversion failure; the toast shows the same text as the
                            // offline branch.
                            Toast.makeText(RechargePlansActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(RechargePlansActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same name as the AlertDialog type; Java resolves AlertDialog.Builder to the support class.
     * Shows the given message under the app name with one OK button that dismisses it.
     */
    public void AlertDialog(String message) {
        try {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            builder1.setTitle(getResources().getString(R.string.app_name));
            builder1.setMessage(message);
            builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder1.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One BlankFragment a plan type; its "val" argument is the JSON array of that type's plans.
     */
    public class PlansPagerAdapter extends FragmentPagerAdapter {
        /**
         * The plan groups given to the constructor; they set the page count and the tab titles.
         */
        private ArrayList<SchemeListData> schemeList;

        public PlansPagerAdapter(ArrayList<SchemeListData> schemeList) {
            // Uses the activity's support fragment manager; an inner class can call the outer
            // activity's method directly.
            super(getSupportFragmentManager());
            this.schemeList = schemeList;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only for a position that has no fragment in the
            // manager yet, so existing fragments are reused rather than rebuilt.
            Bundle bundle = new Bundle();
            // Gson turns the group's plan list into one JSON array string, for example two plans
            // become a two-element array, because the fragment is given a String argument rather
            // than objects.
            bundle.putString("val", new Gson().toJson(schemeList.get(position).getListSchemeDetail()));
            BlankFragment blankFragment = new BlankFragment();
            blankFragment.setArguments(bundle);
            return blankFragment;
        }

        @Override
        public int getCount() {
            // One page per plan group.
            return schemeList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab label is the group's scheme title.
            return schemeList.get(position).getSchemeTitleName();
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
        // Connected or connecting counts as online; a null active network gives false.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
