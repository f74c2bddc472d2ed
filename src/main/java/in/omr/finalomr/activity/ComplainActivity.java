/*
 * Loads the logged-in member's complaint history and shows each complaint as a row with its
 * service, number, amount, status, date, comment and reply. The member type, id and password are
 * read from the "User_Detail" preferences and sent with the security parameter in one asynchronous
 * Retrofit call. Its callback keeps the status string and the rows in fields, then either attaches
 * CustomListAdapter or shows the not-found panel. initUI has to run before callComplainList,
 * because the call and its callback both use the views it binds.
 */
package in.omr.finalomr.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import in.omr.finalomr.R;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.pojo.ComplainReportObject;
import in.omr.finalomr.pojo.ComplintReportData;
import in.omr.finalomr.util.ClsCommon;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the member's complaints with their transaction and reply, opened from the COMPLAIN tile.
 */
public class ComplainActivity extends AppCompatActivity {
    RecyclerView recycleList;
    RelativeLayout progress_container, rl_data_not_found;
    /**
     * Only the exact, case-sensitive text "true" counts as success; it stays null until a reply
     * with a body arrives.
     */
    String complaintStatus;
    /**
     * Rows from the reply's result array; null until a reply with a body arrives.
     */
    ArrayList<ComplintReportData> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the recharge report list layout, so the view ids match those of the other list
        // screens.
        setContentView(R.layout.activity_recharge_report_list);
        initUI();
        initToolbar();
        callComplainList();
    }

    public void initUI() {
        recycleList = (RecyclerView) findViewById(R.id.recycleList);
        progress_container = (RelativeLayout) findViewById(R.id.progress_container);
        rl_data_not_found = (RelativeLayout) findViewById(R.id.rl_data_not_found);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recycleList.setLayoutManager(mLayoutManager);
    }

    public void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_for_all);
        setSupportActionBar(toolbar);
        // The title comes from the complain string resource, not a literal.
        getSupportActionBar().setTitle(getResources().getString(R.string.complain));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void callComplainList() {
        try {
            progress_container.setVisibility(View.VISIBLE);
            if (isOnline()) {
                try {
                    // Each preference reader returns "" for a missing key, so a member who is not
                    // logged in sends empty values and gets whatever the server answers to them.
                    Call<ComplainReportObject> responseCall = APIClient.getInstance().getApi().getComplaintReportResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), getpassword());
                    responseCall.enqueue(new Callback<ComplainReportObject>() {
                        @Override
                        public void onResponse(Call<ComplainReportObject> call, Response<ComplainReportObject> response) {
                            // A non-2xx reply gives a null body; the fields then keep their
                            // earlier values.
                            ComplainReportObject jsonResponse = response.body();
                            if (jsonResponse != null) {
                                complaintStatus = jsonResponse.getStatus();
                                dataList = jsonResponse.getJsresult();
                            }
                            try {
                                // The complaint reply has a status and rows but no message, so a
                                // refusal shows the not-found panel, as an empty list does.
                                if ("true".equals(complaintStatus) && dataList.size() > 0) {
                                    rl_data_not_found.setVisibility(View.GONE);
                                    recycleList.setAdapter(new CustomListAdapter(dataList));
                                } else {
                                    rl_data_not_found.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception ex) {
                                // This catch only logs; the not-found panel is not shown here, but
                                // the progress panel is still hidden below.
                                ex.printStackTrace();
                            }
                            progress_container.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<ComplainReportObject> call, Throwable t) {
                            // Network or conversion failures hide the spinner and show the same
                            // text as the offline case.
                            Log.d("ComplainActivity", "onFail: " + t.getMessage());
                            progress_container.setVisibility(View.GONE);
                            Toast.makeText(ComplainActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(ComplainActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds complaint rows into the recharge status row layout; holds the list it was given.
     */
    public class CustomListAdapter extends RecyclerView.Adapter<CustomListAdapter.MyViewHolder> {
        private ArrayList<ComplintReportData> JsonList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            /**
             * The labels are named after recharge fields but carry complaint data:
             * lbl_transaction_no shows the complaint number, lbl_disc_per the comment and
             * lbl_disc_rs the reply.
             */
            public TextView lbl_transaction_mobileno, lbl_service_name, lbl_transaction_no, lbl_disc_per, lbl_disc_rs, lbl_status, lbl_amount, lbl_transaction_date;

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
            }
        }

        public CustomListAdapter(ArrayList<ComplintReportData> datasList) {
            this.JsonList = datasList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, because the RecyclerView adds each row itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recharge_status_item_layout, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The row is fetched once and then read for every label.
            ComplintReportData complaint = JsonList.get(position);
            holder.lbl_service_name.setText(complaint.getSubServiceName());
            holder.lbl_transaction_mobileno.setText("Mobile No : " + complaint.getNumber());
            holder.lbl_transaction_no.setText("Complaint No : " + complaint.getComplaintNumber());
            // String.valueOf turns the amount into text whatever its numeric type; an int passed
            // straight to setText would be taken as a string resource id.
            holder.lbl_amount.setText(String.valueOf(complaint.getAmount()));
            holder.lbl_status.setText(complaint.getStatus());
            holder.lbl_transaction_date.setText(complaint.getCreateDateTime());
            holder.lbl_disc_per.setText("Comment : " + complaint.getComment());
            // The reply text comes from getReplayComment and gets a "Reply : " prefix.
            holder.lbl_disc_rs.setText("Reply : " + complaint.getReplayComment());
        }

        @Override
        public int getItemCount() {
            return JsonList.size();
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
        // A connecting network already counts, so the request may still end in onFailure.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public String getMemberTypeID() {
        SharedPreferences sharedpreferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        // The contains check and the "" default give the same result for a missing key: an empty
        // string.
        return sharedpreferences.contains("MEMBERTYPE") ? sharedpreferences.getString("MEMBERTYPE", "") : "";
    }

    public String getMemberID() {
        SharedPreferences sharedpreferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        return sharedpreferences.contains("MEMBERID") ? sharedpreferences.getString("MEMBERID", "") : "";
    }

    public String getpassword() {
        SharedPreferences sharedpreferences = getSharedPreferences("User_Detail", MODE_PRIVATE);
        // The password is read from the same preferences file and sent in clear text in the
        // request parameters.
        return sharedpreferences.contains("PASSWORD") ? sharedpreferences.getString("PASSWORD", "") : "";
    }
}
