/*
 * Entry screen for recharge reports: it loads a rectangle ad and a native banner ad, and its two
 * rows start RechargeReportActivity or DTHRechargeReportActivity.
 */
package in.omr.finalomr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import in.omr.finalomr.FBAdService;
import in.omr.finalomr.R;

public class RechargeReportItemActivity extends AppCompatActivity {

    RelativeLayout rl_mobilerecharge;
    RelativeLayout rl_dth_recharge;
    FBAdService adService = new FBAdService();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_report_item);

        LinearLayout adContainerRect = (LinearLayout) findViewById(R.id.banner_container);
        // Needs setContentView to have run so the banner container exists.
        adService.rect_adservice(RechargeReportItemActivity.this, adContainerRect);

        RelativeLayout nativeBannerAdContainer = (RelativeLayout) findViewById(R.id.native_banner_ad_container1);
        // This local shares its name with the field and shadows it from here on, so the native
        // banner is loaded by a second instance.
        FBAdService adService = new FBAdService();
        adService.nativeBannerAds(RechargeReportItemActivity.this, nativeBannerAdContainer);
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initToolbar();
        rl_mobilerecharge = (RelativeLayout) findViewById(R.id.rl_mobilerecharge);
        rl_mobilerecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row starts a new screen on top of this one, so back returns here.
                Intent i = new Intent(RechargeReportItemActivity.this, RechargeReportActivity.class);
                startActivity(i);
            }
        });

        rl_dth_recharge = (RelativeLayout) findViewById(R.id.rl_dth_recharge);
        rl_dth_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(RechargeReportItemActivity.this, DTHRechargeReportActivity.class);
                startActivity(i);
            }
        });
    }

    /**
     * Uses the same toolbar id and title string as RechargeReportActivity.
     */
    public void initToolbar() {
        //call toolbar object
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_for_all);
        setSupportActionBar(toolbar);
        //set title for toolbar
        getSupportActionBar().setTitle(getResources().getString(R.string.rechargecreport));
        //set back button to toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes the screen the same way as the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
