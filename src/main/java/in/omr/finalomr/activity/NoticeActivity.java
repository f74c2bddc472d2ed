/*
 * Fetches all of the member's notices, sending the stored member type, id and password, and lists
 * each notice as its date followed by the notice text. Unlike the other list screens, a reply
 * whose success flag is not 1 opens a dialog with the server's error_code text, and the not-found
 * panel is shown behind it. initUI binds the views before callNoticeList, because the call and its
 * callback both use them. The callback stores the flag and the list in fields, then chooses
 * between the adapter, the empty panel and the dialog.
 */
package in.omr.finalomr.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
    /**
     * 1 means success; it stays 0 when no reply with a body has arrived.
     */
    int successFlag;
    /**
     * Notices from the reply's data array; null until a body arrives.
     */
    ArrayList<NoticeData> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_report_list);
        initUI();
        initToolbar();
        callNoticeList();
    }

    public void initUI() {
        // findViewById is generic here, so the result is assigned to the field type without a
        // cast.
        this.recycleList = findViewById(R.id.recycleList);
        this.progress_container = findViewById(R.id.progress_container);
        this.rl_data_not_found = findViewById(R.id.rl_data_not_found);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The layout manager is set before an adapter exists, so rows can be laid out as soon as
        // one is attached.
        this.recycleList.setLayoutManager(linearLayoutManager);
    }

    public void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_for_all);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Notices");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void callNoticeList() {
        try {
            progress_container.setVisibility(View.VISIBLE);
            if (isOnline()) {
                try {
                    // The member type, id and password come from the "User_Detail" preferences,
                    // and each one is "" when the key is missing.
                    APIClient.getInstance().getApi().getNoticeListAllOkResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), getpassword()).enqueue(new Callback<NoticeListAllObject>() {
                        @Override
                        public void onResponse(Call<NoticeListAllObject> call, Response<NoticeListAllObject> response) {
                            // A null body leaves successFlag and dataList unchanged.
                            NoticeListAllObject noticeListAllObject = response.body();
                            if (noticeListAllObject != null) {
                                successFlag = noticeListAllObject.getSuccess();
                                dataList = noticeListAllObject.getData();
                            }
                            try {
                                // Three outcomes: success with rows shows the list; success with
                                // no rows shows only the panel, without a dialog; any other flag
                                // shows the dialog and the panel.
                                if (successFlag == 1) {
                                    if (dataList.size() > 0) {
                                        rl_data_not_found.setVisibility(View.GONE);
                                        recycleList.setAdapter(new CustomNoticeListAdapter(dataList));
                                    } else {
                                        rl_data_not_found.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // The server's message, with the not-found panel behind it.
                                    AlertDialog(noticeListAllObject.getError_code());
                                    // The panel stays behind the dialog, so it is still visible
                                    // after OK dismisses the dialog.
                                    rl_data_not_found.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception ex) {
                                // Any exception here is only logged, and the spinner is still
                                // hidden on the next line.
                                ex.printStackTrace();
                            }
                            // Hidden on every path through onResponse.
                            progress_container.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<NoticeListAllObject> call, Throwable t) {
                            Log.d("NoticeListAllObject", "onFail: " + t.getMessage());
                            progress_container.setVisibility(View.GONE);
                            // Network or conversion failure; the toast shows the same text as the
                            // offline branch.
                            Toast.makeText(NoticeActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                Toast.makeText(NoticeActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * One row per notice, read from the list passed in, which the adapter holds as given.
     */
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
            // Two lines in one TextView: the notice date first, then "Notice : " and the text.
            holder.lbl_transaction_mobileno.setText(JsonList.get(position).getNoticeDate() + "\nNotice : " + JsonList.get(position).getNotice());
        }

        @Override
        public int getItemCount() {
            return JsonList.size();
        }
    }

    /**
     * The method shares its name with the AlertDialog type, but Java keeps types and methods
     * apart, so AlertDialog.Builder below still means the support dialog class; its title is the
     * app name and one OK button closes it.
     */
    public void AlertDialog(String message) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(getResources().getString(R.string.app_name));
            dialogBuilder.setMessage(message);
            dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            // Builder.show() creates and displays the dialog in one step; any exception while
            // building or showing it is only logged.
            dialogBuilder.show();
        } catch (Exception ex) {
            ex.printStackTrace();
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

    public String getMemberTypeID() {
        SharedPreferences sharedpreferences = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        // Same preferences file and keys as the complaint screen, so both screens send the same
        // stored member.
        return sharedpreferences.contains("MEMBERTYPE") ? sharedpreferences.getString("MEMBERTYPE", "") : "";
    }

    public String getMemberID() {
        SharedPreferences sharedpreferences = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        return sharedpreferences.contains("MEMBERID") ? sharedpreferences.getString("MEMBERID", "") : "";
    }

    public String getpassword() {
        SharedPreferences sharedpreferences = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        return sharedpreferences.contains("PASSWORD") ? sharedpreferences.getString("PASSWORD", "") : "";
    }
}
