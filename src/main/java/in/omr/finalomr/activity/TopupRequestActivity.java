/*
 * Hosts a tab strip of payment modes above a single fragment container: selecting a tab swaps a
 * new fragment into R.id.frame, the toolbar's up arrow acts as Back, and a button opens
 * TopupRequestListActivity. onCreate must inflate the layout before initUI and initToolbar look up
 * views. It shows the cash-on-hand fragment itself because tab 0 is selected before the tab
 * listener is registered.
 */
package in.omr.finalomr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import in.omr.finalomr.R;
import in.omr.finalomr.fregment.AddBankFrgament;
import in.omr.finalomr.fregment.CashonBankFragment;
import in.omr.finalomr.fregment.CashonHandFragment;
import in.omr.finalomr.fregment.ChequeFragment;
import in.omr.finalomr.fregment.TransferFrgament;

/**
 * A balance request to the parent or the admin, one payment mode a tab (cash on hand, cash into a
 * bank, cheque, NEFT/IMPS), a tab to add an own bank account, and the way to the request list.
 */
public class TopupRequestActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener {
    TabLayout tabs;
    Button btn_request_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup_request);
        initUI();
        initToolbar();
        // The first addTab selects tab 0 while no listener is registered, so no onTabSelected call
        // puts this fragment in place.
        showFragment(new CashonHandFragment());
    }

    public void initUI() {
        btn_request_list = (Button) findViewById(R.id.btn_request_list);
        btn_request_list.setOnClickListener(this);
        tabs = (TabLayout) findViewById(R.id.tabs);
        tabs.addTab(tabs.newTab().setText("Cash on Hand"));
        tabs.addTab(tabs.newTab().setText("Cash on Bank"));
        tabs.addTab(tabs.newTab().setText("Cheque"));
        tabs.addTab(tabs.newTab().setText("NEFT/IMPS"));
        tabs.addTab(tabs.newTab().setText("Add Bank"));
        tabs.addOnTabSelectedListener(this);
    }

    public void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_for_all);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.topuprequest));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The fragment is replaced without addToBackStack, so Back never returns to an earlier tab.
     * The commit runs asynchronously, and each call builds a new fragment, so any input on the
     * previous tab is lost.
     */
    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Positions follow the addTab order in initUI. The default case catches position 4 (Add
        // Bank) and any tab added later without its own case. For example, NEFT/IMPS at position 3
        // gives TransferFrgament.
        switch (tab.getPosition()) {
            case 0:
                showFragment(new CashonHandFragment());
                break;
            case 1:
                showFragment(new CashonBankFragment());
                break;
            case 2:
                showFragment(new ChequeFragment());
                break;
            case 3:
                showFragment(new TransferFrgament());
                break;
            default:
                showFragment(new AddBankFrgament());
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onClick(View v) {
        // This is an identity check; the activity registers itself as click listener only on this
        // button.
        if (v == btn_request_list) {
            startActivity(new Intent(TopupRequestActivity.this, TopupRequestListActivity.class));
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
}
