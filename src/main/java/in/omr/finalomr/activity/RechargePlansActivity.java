package in.omr.finalomr.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_plans);
        tabs = (TabLayout) findViewById(R.id.tabs);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        progress_container = (RelativeLayout) findViewById(R.id.progress_container);
        rl_data_not_found = (RelativeLayout) findViewById(R.id.rl_data_not_found);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_for_all);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("PageTitle"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        callSchemeList();
    }

    public void callSchemeList() {
        if (!isOnline()) {
            Toast.makeText(this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            return;
        }
        progress_container.setVisibility(View.VISIBLE);
        APIClient.getInstance().getApi().getSchemeListResponse(ClsCommon.SecurityParam, getIntent().getStringExtra("SERVICEID"),
                getIntent().getStringExtra("CIRCLEID"), getIntent().getStringExtra("MobileNo")).enqueue(new Callback<SchemDetailObject>() {
            @Override
            public void onResponse(Call<SchemDetailObject> call, Response<SchemDetailObject> response) {
                progress_container.setVisibility(View.GONE);
                SchemDetailObject schemDetailObject = response.body();
                if (schemDetailObject != null && "true".equalsIgnoreCase(schemDetailObject.getStatus())
                        && schemDetailObject.getJsResult() != null && schemDetailObject.getJsResult().size() > 0) {
                    viewpager.setAdapter(new PlansPagerAdapter(schemDetailObject.getJsResult()));
                    tabs.setupWithViewPager(viewpager);
                } else {
                    rl_data_not_found.setVisibility(View.VISIBLE);
                    if (schemDetailObject != null && schemDetailObject.getMsg() != null && !schemDetailObject.getMsg().equals("")) {
                        Toast.makeText(RechargePlansActivity.this, schemDetailObject.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<SchemDetailObject> call, Throwable t) {
                progress_container.setVisibility(View.GONE);
                Toast.makeText(RechargePlansActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * One BlankFragment a plan type; its "val" argument is the JSON array of that type's plans.
     */
    public class PlansPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<SchemeListData> schemeList;

        public PlansPagerAdapter(ArrayList<SchemeListData> schemeList) {
            super(getSupportFragmentManager());
            this.schemeList = schemeList;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putString("val", new Gson().toJson(schemeList.get(position).getListSchemeDetail()));
            BlankFragment blankFragment = new BlankFragment();
            blankFragment.setArguments(bundle);
            return blankFragment;
        }

        @Override
        public int getCount() {
            return schemeList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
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
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
