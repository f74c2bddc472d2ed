/*
 * Shows a list of recharge report records that the launching screen passes in through the intent,
 * one card per record. onCreate binds the views and toolbar first, then reads the list from the
 * intent and either attaches a CustomListAdapter or shows the not-found panel. The adapter only
 * reads the list it is given: each row turns one record's fields into labelled text and colors the
 * status by its name.
 */
package in.omr.finalomr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.omr.finalomr.R;
import in.omr.finalomr.pojo.RechargeReportData;

import java.util.ArrayList;

public class RechargeReportListActivity extends AppCompatActivity {
RecyclerView recycleList;
    RelativeLayout progress_container,rl_data_not_found;

    /**
     * Set once in onCreate from the intent, and the adapter holds this same list reference rather
     * than a copy.
     */
    ArrayList<RechargeReportData> CommanJsonArray;

    String Pagetitle ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_report_list);
        initUI();
        initToolbar();

        // The list arrives serialized in a Bundle nested inside the intent, so the sender must put
        // it under "BUNDLE" and, inside that, under "Jsonarray".
        Intent it = getIntent();
        if(it != null){
            try {
                Bundle b = it.getBundleExtra("BUNDLE");
                // A missing nested bundle, or a missing key that yields null, throws on this line
                // or the size check below, and the catch then shows the not-found panel instead of
                // a list.
                CommanJsonArray = (ArrayList<RechargeReportData>) b.getSerializable("Jsonarray");
                // An empty list is not treated as an error: it shows the same not-found panel and
                // no adapter is built.
                if(CommanJsonArray.size()>0)
                {
                    rl_data_not_found.setVisibility(View.GONE);
                    CustomListAdapter adapter = new CustomListAdapter(CommanJsonArray);
                                        recycleList.setAdapter(adapter);
                }else {

                    rl_data_not_found.setVisibility(View.VISIBLE);
                }
            }catch (Exception ex)
            {
                ex.printStackTrace();
                rl_data_not_found.setVisibility(View.VISIBLE);
            }
        }

    }
    public void initUI() {
        recycleList = (RecyclerView)findViewById(R.id.recycleList);
        rl_data_not_found=(RelativeLayout)findViewById(R.id.rl_data_not_found);
        progress_container=(RelativeLayout)findViewById(R.id.progress_container);
        // The layout manager is set here, before onCreate attaches the adapter, so rows can be
        // laid out as soon as data arrives.
        recycleList.setLayoutManager(new LinearLayoutManager(this));
    }

    public void initToolbar() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar_for_all);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Recharge Report Detail");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in initToolbar, arrives as android.R.id.home and is
        // handled like the back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Binds each RechargeReportData to a row inflated from recharge_status_item_layout; the row
     * count is the list size, so the list must not be null.
     */
    public class CustomListAdapter extends RecyclerView.Adapter<CustomListAdapter.MyViewHolder> {

        private ArrayList<RechargeReportData> JsonList;

        public CustomListAdapter(ArrayList<RechargeReportData> reportList) {
            this.JsonList = reportList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recharge_status_item_layout, parent, false);

            MyViewHolder vh = new MyViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            try {
                // Each field is read from the record at position; an exception from any getter or
                // setter ends binding for this row at that point, and the catch only logs it.
                holder.lbl_service_name.setText(JsonList.get(position).getSubServiceName());
                holder.lbl_transaction_mobileno.setText("Mobile No " + JsonList.get(position).getNumber());
                holder.lbl_transaction_no.setText("No "+JsonList.get(position).getTransactionNo());
                holder.lbl_amount.setText("Amount : "+JsonList.get(position).getAmount());
                holder.lbl_status.setText(JsonList.get(position).getStatusName());
                // "Fail" gets the accent color, "Refund" blue, and every other name, unknown ones
                // included, the third color, so a recycled row always has its status color reset.
                if (JsonList.get(position).getStatusName().equals("Fail")) {
                    holder.lbl_status.setTextColor(getResources().getColor(R.color.colorAccent));
                }
                else  if (JsonList.get(position).getStatusName().equals("Refund")) {
                    holder.lbl_status.setTextColor(getResources().getColor(R.color.colorselectBlue));
                }
                else
                {
                    holder.lbl_status.setTextColor(getResources().getColor(R.color.colorselectedseat));
                }
                holder.lbl_transaction_date.setText(JsonList.get(position).getRechargeComeTime());
                holder.lbl_disc_per.setText("Operator ID " + JsonList.get(position).getOperatorId());

                // The discount container is made visible on every bind, whatever the record holds.
                holder.ll_disc.setVisibility(View.VISIBLE);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        @Override
        public int getItemCount() {
            return JsonList.size();
        }
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView lbl_transaction_mobileno, lbl_service_name, lbl_transaction_no, lbl_disc_per, lbl_disc_rs, lbl_status, lbl_amount,lbl_transaction_date;
            LinearLayout ll_disc;
            public MyViewHolder(View view) {
                super(view);
                lbl_transaction_mobileno = (TextView) view.findViewById(R.id.lbl_transaction_mobileno);
                lbl_service_name = (TextView) view.findViewById(R.id.lbl_service_name);
                lbl_transaction_no = (TextView) view.findViewById(R.id.lbl_transaction_no);
                lbl_disc_per = (TextView) view.findViewById(R.id.lbl_disc_per);
                lbl_disc_rs = (TextView) view.findViewById(R.id.lbl_disc_rs);
                lbl_status = (TextView) view.findViewById(R.id.lbl_status);
                lbl_amount = (TextView) view.findViewById(R.id.lbl_amount);
                lbl_transaction_date = (TextView) view.findViewById(R.id.lbl_transaction_date);
                ll_disc = (LinearLayout) view.findViewById(R.id.ll_disc);
            }
        }
    }
}
