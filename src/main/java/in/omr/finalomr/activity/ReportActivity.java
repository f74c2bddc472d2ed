/*
 * Presents the report menu: nine rows, each opening one report screen when tapped, plus a banner
 * ad and a native banner ad loaded into containers from the layout. onCreate loads the layout and
 * ads, then initUI looks up every row and makes the activity its click listener, so onClick can
 * match the tapped view by reference. The last-recharge and mini-statement rows both open
 * LastRechargeActivity with the same title extra.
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

public class ReportActivity extends AppCompatActivity implements View.OnClickListener {
    RelativeLayout rl_myledger, rl_discounmatrix, rl_redeemdetail, rl_memberdetail, rl_topupreceivelist, rl_rechargestatus, rl_lastrecharge, rl_rechargereport, rl_ministatment;
    /**
     * Shared by onCreate for the rectangular banner; the native banner uses its own instance.
     */
    FBAdService adService = new FBAdService();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.report_fragment_layout);
        LinearLayout mAdView = findViewById(R.id.banner_container);
        // Ads load into containers from the layout, so the ad calls must follow setContentView.
        adService.rect_adservice(this,mAdView);
        RelativeLayout nat = findViewById(R.id.native_banner_ad_container1);
        FBAdService fbAdService = new FBAdService();
        fbAdService.nativeBannerAds(this,nat);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initUI();
        initToolbar();
    }

    public void initUI() {
        this.rl_ministatment = findViewById(R.id.rl_ministatment);
        this.rl_rechargereport = findViewById(R.id.rl_rechargereport);
        this.rl_topupreceivelist = findViewById(R.id.rl_topupreceivelist);
        this.rl_myledger = findViewById(R.id.rl_myledger);
        this.rl_rechargestatus = findViewById(R.id.rl_rechargestatus);
        this.rl_lastrecharge = findViewById(R.id.rl_lastrecharge);
        this.rl_memberdetail = findViewById(R.id.rl_memberdetail);
        this.rl_redeemdetail = findViewById(R.id.rl_redeemdetail);
        this.rl_discounmatrix = findViewById(R.id.rl_discounmatrix);

        // Every row has to be registered here; a row left out would never reach onClick.
        this.rl_rechargestatus.setOnClickListener(this);
        this.rl_lastrecharge.setOnClickListener(this);
        this.rl_ministatment.setOnClickListener(this);
        this.rl_rechargereport.setOnClickListener(this);
        this.rl_topupreceivelist.setOnClickListener(this);
        this.rl_memberdetail.setOnClickListener(this);
        this.rl_redeemdetail.setOnClickListener(this);
        this.rl_discounmatrix.setOnClickListener(this);
        this.rl_myledger.setOnClickListener(this);
    }

    public void initToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_for_all));
        getSupportActionBar().setTitle(getResources().getString(R.string.report));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // Separate if blocks; a tapped view equals at most one row, so each tap starts exactly one
        // screen.
        if (v == this.rl_rechargereport) {
            startActivity(new Intent(this, RechargeReportItemActivity.class));
        }
        if (v == this.rl_rechargestatus) {
            startActivity(new Intent(this, RechargeStatusActivity.class));
        }
        if (v == this.rl_lastrecharge) {
            Intent i = new Intent(this, LastRechargeActivity.class);
            // This row and the mini statement row pass a title, under the key "Pagetitle".
            i.putExtra("Pagetitle","Last Recharge");
            startActivity(i);
        }
        if (v == this.rl_ministatment) {
            // The mini statement opens the last recharges, as the home toolbar's statement icon does.
            Intent i = new Intent(this, LastRechargeActivity.class);
            i.putExtra("Pagetitle","Last Recharge");
            startActivity(i);
        }
        if (v == this.rl_topupreceivelist) {
            startActivity(new Intent(this, TopupReceiveActivity.class));
        }
        if (v == this.rl_myledger) {
             startActivity(new Intent(this, MyledgerActivity.class));
        }
        if (v == this.rl_memberdetail) {
            startActivity(new Intent(this, MemberDetailActivity.class));
        }
        if (v == this.rl_redeemdetail) {
            // Opens the redeem report, which starts with both date labels set to today.
            startActivity(new Intent(this, ReedeamReportActivity.class));
        }
        if (v == this.rl_discounmatrix) {
            startActivity(new Intent(this, DiscountMatrixActivity.class));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar's up arrow is handled here; other items fall through to the default
        // handling.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

}
