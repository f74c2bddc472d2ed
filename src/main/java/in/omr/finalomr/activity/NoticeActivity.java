package in.omr.finalomr.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import in.omr.finalomr.pojo.NoticeData;
import in.omr.finalomr.pojo.NoticeListAllObject;
import in.omr.finalomr.util.ClsCommon;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists every notice of the member, read ones included, opened from the notice badge.
 */
public class NoticeActivity extends AppCompatActivity {
    RecyclerView recycleList;
    RelativeLayout progress_container, rl_data_not_found;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_report_list);
        recycleList = (RecyclerView) findViewById(R.id.recycleList);
        progress_container = (RelativeLayout) findViewById(R.id.progress_container);
        rl_data_not_found = (RelativeLayout) findViewById(R.id.rl_data_not_found);
        recycleList.setLayoutManager(new LinearLayoutManager(this));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_for_all);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Notices");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        callNoticeList();
    }

    public void callNoticeList() {
        if (!isOnline()) {
            Toast.makeText(this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            return;
        }
        progress_container.setVisibility(View.VISIBLE);
        APIClient.getInstance().getApi().getNoticeListAllOkResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), getpassword()).enqueue(new Callback<NoticeListAllObject>() {
            @Override
            public void onResponse(Call<NoticeListAllObject> call, Response<NoticeListAllObject> response) {
                progress_container.setVisibility(View.GONE);
                NoticeListAllObject noticeListAllObject = response.body();
                if (noticeListAllObject != null && noticeListAllObject.getSuccess() == 1 && noticeListAllObject.getData() != null
                        && noticeListAllObject.getData().size() > 0) {
                    rl_data_not_found.setVisibility(View.GONE);
                    recycleList.setAdapter(new CustomNoticeListAdapter(noticeListAllObject.getData()));
                } else {
                    rl_data_not_found.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<NoticeListAllObject> call, Throwable t) {
                progress_container.setVisibility(View.GONE);
                Toast.makeText(NoticeActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public class CustomNoticeListAdapter extends RecyclerView.Adapter<CustomNoticeListAdapter.MyViewHolder> {
        private ArrayList<NoticeData> JsonList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView lbl_transaction_mobileno;

            public MyViewHolder(View view) {
                super(view);
                lbl_transaction_mobileno = (TextView) view.findViewById(R.id.lbl_transaction_mobileno);
            }
        }

        public CustomNoticeListAdapter(ArrayList<NoticeData> datasList) {
            this.JsonList = datasList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_report_item_layout, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.lbl_transaction_mobileno.setText(JsonList.get(position).getNoticeDate() + "\nNotice : " + JsonList.get(position).getNotice());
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
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public String getMemberTypeID() {
        return getSharedPreferences("User_Detail", Context.MODE_PRIVATE).getString("MEMBERTYPE", "");
    }

    public String getMemberID() {
        return getSharedPreferences("User_Detail", Context.MODE_PRIVATE).getString("MEMBERID", "");
    }

    public String getpassword() {
        return getSharedPreferences("User_Detail", Context.MODE_PRIVATE).getString("PASSWORD", "");
    }
}
