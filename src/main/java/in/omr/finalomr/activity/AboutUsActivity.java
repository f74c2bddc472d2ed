/*
 * Fetches the about-us entries from the API when the screen opens and lists each entry's title and
 * text in a RecyclerView. onCreate binds the views, sets up the toolbar and then starts one
 * asynchronous Retrofit request. The request's callback stores the success flag and the entry list
 * in fields, then either attaches a CustomListAdapter or shows the not-found panel. The progress
 * panel is made visible before the connectivity check and is hidden by both callbacks, so it stays
 * up when the device reports no network.
 */
package in.omr.finalomr.activity;

import android.content.Context;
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
import in.omr.finalomr.pojo.AboutData;
import in.omr.finalomr.pojo.AboutObject;
import in.omr.finalomr.util.ClsCommon;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the company's about-us pages, a title and its text each, opened from the drawer.
 */
public class AboutUsActivity extends AppCompatActivity {
    RecyclerView recycleList;
    RelativeLayout progress_container, rl_data_not_found;
    /**
     * Taken from the reply's success field, where 1 lets the list be shown; it starts at 0 and
     * keeps its last value when a reply has no body.
     */
    int successFlag;
    /**
     * Filled only from a reply with a body; it stays null until then.
     */
    ArrayList<AboutData> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the recharge report list layout, which supplies the recycleList,
        // progress_container and rl_data_not_found views that initUI looks up.
        setContentView(R.layout.activity_recharge_report_list);
        initUI();
        initToolbar();
        // Must come after initUI, because both the call and its callback use the views that initUI
        // binds.
        callAboutUs();
    }

    public void initUI() {
        recycleList = (RecyclerView) findViewById(R.id.recycleList);
        progress_container = (RelativeLayout) findViewById(R.id.progress_container);
        rl_data_not_found = (RelativeLayout) findViewById(R.id.rl_data_not_found);
        // A RecyclerView lays out nothing without a layout manager, so it is set here before any
        // adapter arrives.
        recycleList.setLayoutManager(new LinearLayoutManager(this));
    }

    public void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_for_all);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("About Us");
        // The up arrow is delivered as android.R.id.home and handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void callAboutUs() {
        try {
            progress_container.setVisibility(View.VISIBLE);
            if (isOnline()) {
                try {
                    // enqueue runs the request off the main thread, and Retrofit on Android
                    // delivers onResponse or onFailure back on the main thread, so the callbacks
                    // may touch views; the security parameter is the only argument.
                    APIClient.getInstance().getApi().getAboutResponse(ClsCommon.SecurityParam).enqueue(new Callback<AboutObject>() {
                        @Override
                        public void onResponse(Call<AboutObject> call, Response<AboutObject> response) {
                            // Retrofit calls onResponse for HTTP error codes too, and body() is
                            // then null, so the fields keep their previous values.
                            AboutObject aboutObject = response.body();
                            if (aboutObject != null) {
                                successFlag = aboutObject.getSuccess();
                                dataList = aboutObject.getData();
                            }
                            try {
                                // The about reply carries no message, so anything but a filled
                                // list shows the not-found panel.
                                if (successFlag == 1 && dataList.size() > 0) {
                                    rl_data_not_found.setVisibility(View.GONE);
                                    CustomListAdapter adapter = new CustomListAdapter(dataList);
                                    recycleList.setAdapter(adapter);
                                } else {
                                    rl_data_not_found.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                // An exception while reading the list, for instance a size() call
                                // on a dataList that is still null after a bodiless reply, also
                                // ends in the not-found panel.
                                e.printStackTrace();
                                rl_data_not_found.setVisibility(View.VISIBLE);
                            }
                            // Reached after either branch, so the spinner goes away whether or not
                            // rows were shown.
                            progress_container.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<AboutObject> call, Throwable t) {
                            // onFailure covers transport errors and replies that could not be
                            // converted; both get the same no-connection toast.
                            Log.d("AboutObject", "onFail: " + t.getMessage());
                            progress_container.setVisibility(View.GONE);
                            Toast.makeText(AboutUsActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(AboutUsActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One row per about entry. The adapter holds the list it was given, and getItemCount reads
     * that list's size.
     */
    public class CustomListAdapter extends RecyclerView.Adapter<CustomListAdapter.MyViewHolder> {
        private ArrayList<AboutData> JsonList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView lbl_transaction_mobileno;

            public MyViewHolder(View view) {
                super(view);
                lbl_transaction_mobileno = (TextView) view.findViewById(R.id.lbl_transaction_mobileno);
            }
        }

        public CustomListAdapter(ArrayList<AboutData> datasList) {
            this.JsonList = datasList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_report_item_layout, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Title and details share one TextView, separated by a line break.
            holder.lbl_transaction_mobileno.setText(JsonList.get(position).getTitle() + "\n" + JsonList.get(position).getDetails());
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

    /**
     * A connecting network counts as online, so a request can still be started and then end in
     * onFailure.
     */
    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
