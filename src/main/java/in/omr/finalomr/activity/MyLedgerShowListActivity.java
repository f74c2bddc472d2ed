/*
 * Only sets activity_my_ledger_show_list as its layout, and adds no behaviour beyond the default
 * activity lifecycle.
 */
package in.omr.finalomr.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import in.omr.finalomr.R;

public class MyLedgerShowListActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ledger_show_list);
    }
}
