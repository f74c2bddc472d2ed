/*
 * Shows a report menu of tappable rows, and each row opens its own report screen. onCreate loads
 * the layout, fills two ad containers through FBAdService, wires the rows in initUI and sets up a
 * toolbar with an up arrow. The activity is the single click listener for every row. onClick picks
 * the target screen by comparing the clicked view against the stored row fields. initUI and
 * initToolbar must run after setContentView, because findViewById only finds views once the layout
 * is loaded.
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

public class DistributorReportActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Row views stay null until initUI runs, and onClick matches taps to them by reference.
     */
    RelativeLayout rl_topuplist,rl_memberledger,rl_myledger,rl_lastrecharge,rl_memberdetail,rl_topupreceivelist;
    RelativeLayout rl_redeemdetail,rl_discounmatrix;
    FBAdService adService = new FBAdService();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.distributor_report_layout);

        // The banner container comes from the layout loaded just above, so this lookup must follow
        // setContentView.
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adService.rect_adservice(this, adContainer);
        /*Native banner ad*/
        RelativeLayout nativeBannerAdContainer = (RelativeLayout) findViewById(R.id.native_banner_ad_container1);
        FBAdService adService = new FBAdService();
        adService.nativeBannerAds(this, nativeBannerAdContainer);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The rows have to be wired before any tap can arrive; otherwise onClick would compare
        // against null fields.
        initUI();
        initToolbar();
    }

    public void initToolbar()
    {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar_for_all);
        setSupportActionBar(mToolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar is not null
        // here.
        getSupportActionBar().setTitle(getResources().getString(R.string.report));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    public void initUI(){

        // Each cast requires the view with this id to be a RelativeLayout, or it throws
        // ClassCastException. A missing id yields null, and the setOnClickListener call below then
        // fails.
        rl_topuplist = (RelativeLayout) findViewById(R.id.rl_topuplist);
        rl_memberledger= (RelativeLayout) findViewById(R.id.rl_memberledger);
        rl_myledger= (RelativeLayout) findViewById(R.id.rl_myledger);
        rl_lastrecharge= (RelativeLayout) findViewById(R.id.rl_lastrecharge);
        rl_memberdetail= (RelativeLayout) findViewById(R.id.rl_memberdetail);
        rl_topupreceivelist= (RelativeLayout) findViewById(R.id.rl_topupreceivelist);
        rl_redeemdetail= (RelativeLayout) findViewById(R.id.rl_redeemdetail);
        rl_discounmatrix = (RelativeLayout) findViewById(R.id.rl_discounmatrix);

        rl_topuplist.setOnClickListener(this);
        rl_memberledger.setOnClickListener(this);
        rl_lastrecharge.setOnClickListener(this);
        rl_lastrecharge.setOnClickListener(this);
        rl_memberdetail.setOnClickListener(this);
        rl_myledger.setOnClickListener(this);
        rl_redeemdetail.setOnClickListener(this);
        rl_discounmatrix.setOnClickListener(this);
        rl_topupreceivelist.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The row fields hold distinct views, so at most one test matches and at most one screen
        // starts. A view that is not one of the rows starts nothing.
        if (v == rl_memberledger){
            startActivity(new Intent(this, MemberLedgerActivity.class));
        }
        if (v == rl_topuplist){
            startActivity(new Intent(this, TopupListActivity.class));
        }
        if (v == rl_lastrecharge){
            startActivity(new Intent(this, LastRechargeActivity.class));
        }
        if (v == rl_myledger){
            startActivity(new Intent(this, MyledgerActivity.class));
        }
        if (v == rl_memberdetail){
            startActivity(new Intent(this, MemberDetailActivity.class));
        }
        if (v == rl_topupreceivelist){
            startActivity(new Intent(this, TopupReceiveActivity.class));
        }
        if (v == rl_redeemdetail){
            startActivity(new Intent(this, ReedeamReportActivity.class));
        }
        if (v == rl_discounmatrix){
            startActivity(new Intent(this, DiscountMatrixActivity.class));
        }

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // This id belongs to the up arrow enabled in initToolbar; tapping it acts as a back
            // press, and returning true marks the item as handled.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
