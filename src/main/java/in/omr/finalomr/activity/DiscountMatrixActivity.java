/*
 * Fetches the logged-in member's discount matrix from the API and lists it. onCreate starts a
 * native banner ad, binds the views, sets up the toolbar and then calls callDiscountList. That
 * method reads the member ID, member type and password from the User_Detail preferences and
 * enqueues the request. Its Retrofit callback then fills a RecyclerView through CustomListAdapter,
 * shows the empty-state panel, or reports a dialog or toast. The progress panel is shown before
 * each request and hidden when the response, failure or offline branch finishes.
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
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.omr.finalomr.FBAdService;
import in.omr.finalomr.R;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.pojo.DiscountData;
import in.omr.finalomr.pojo.DiscountObject;
import in.omr.finalomr.util.ClsCommon;

import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscountMatrixActivity extends AppCompatActivity {
    RecyclerView recycleList;
    RelativeLayout progress_container, rl_data_not_found;
    ArrayList<DiscountData> dataList;
    CustomListAdapter adapter;
    /**
     * Copied from the last response body. When a body is null it keeps its earlier value, which is
     * false before any response, so a first load with no body goes to the dialog branch.
     */
    boolean successFlag;
    LinearLayout ll_header;
    Date fromInDate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_matrix);
        RelativeLayout nativeLayout=(RelativeLayout) findViewById(R.id.native_banner_ad_container1);
        FBAdService fbAdService=new FBAdService();
        fbAdService.nativeBannerAds(this,nativeLayout);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // initUI must run before callDiscountList because the request's callbacks write to the
        // views it binds.
        initUI();
        initToolbar();
        callDiscountList();

    }

    public void initUI() {
        recycleList = (RecyclerView) findViewById(R.id.recycleList);
        progress_container = (RelativeLayout) findViewById(R.id.progress_container);
        rl_data_not_found = (RelativeLayout) findViewById(R.id.rl_data_not_found);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleList.setLayoutManager(layoutManager);
        ll_header = (LinearLayout) findViewById(R.id.ll_header);
        // The list does not take part in nested scrolling, so it does not scroll on its own inside
        // a scrolling parent.
        recycleList.setNestedScrollingEnabled(false);
    }

    public void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_for_all);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Discount Matrix");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void callDiscountList() {
        try {
            // The panel is shown before the connectivity check, so the offline branch has to hide
            // it again.
            progress_container.setVisibility(View.VISIBLE);
            if (isOnline()) {
                try {
                    // ClsCommon.SecurityParam and the three stored credentials are passed in the
                    // API's declared order. A missing preference key sends an empty string in its
                    // place.
                    APIClient.getInstance().getApi().getDiscountMatrixResponse(ClsCommon.SecurityParam,getMemberID(),getMemberTypeID(), getpassword()).enqueue(new Callback<DiscountObject>() {
                        @Override
                        public void onResponse(Call<DiscountObject> call, Response<DiscountObject> response) {
                            // body() is null when the response has no parsed body. In that case
                            // successFlag and dataList keep the values from any earlier response.
                            DiscountObject discountObject = response.body();
                            if (discountObject != null) {
                                successFlag = discountObject.isSuccess();
                                dataList = discountObject.getData();
                            }
                            try {
                                // Example: a success with three rows shows the header and the
                                // list, while a success with zero rows shows the header and the
                                // not-found panel instead.
                                if (successFlag == true) {
                                    ll_header.setVisibility(View.VISIBLE);
                                    if (dataList.size() > 0) {
                                        rl_data_not_found.setVisibility(View.GONE);
                                        recycleList.setVisibility(View.VISIBLE);
                                        // A fresh adapter is built for each response and replaces
                                        // the previous one on the list.
                                        adapter = new CustomListAdapter(dataList);
                                        recycleList.setAdapter(adapter);
                                    } else {
                                        rl_data_not_found.setVisibility(View.VISIBLE);
                                        recycleList.setVisibility(View.GONE);
                                    }
                                } else {
                                    // When the server reports no success, its message (or "Time
                                    // Out" for no body) goes into a dialog and the column header is
                                    // hidden.
                                    AlertDialog(discountObject != null ? discountObject.getMsg() : "Time Out");
                                    ll_header.setVisibility(View.GONE);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            // This sits outside the try, so the spinner is hidden even when
                            // updating the views threw.
                            progress_container.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<DiscountObject> call, Throwable t) {
                            // Transport errors land here. The toast says Time Out whatever the
                            // actual cause was.
                            Log.d("DiscountObject", "onFail: " + t.getMessage());
                            progress_container.setVisibility(View.GONE);
                            Toast.makeText(DiscountMatrixActivity.this, "Time Out", Toast.LENGTH_LONG).show();
                        }
                    });
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
            } else {
                progress_container.setVisibility(View.GONE);
                Toast.makeText(this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Binds each DiscountData row of the list it was given to one my_discount_item_layout view.
     * The item count is the list size.
     */
    public class CustomListAdapter extends RecyclerView.Adapter<CustomListAdapter.MyViewHolder> {
        private ArrayList<DiscountData> JsonList;
        float BalTotal;
        /**
         * Caches the three TextViews that onBindViewHolder fills, so each recycled row skips the
         * findViewById lookups.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView lbl_date_voucher_value, lbl_particulars_value, lbl_ceditamt_value, lbl_status, lbl_transaction_date;
            public MyViewHolder(View view) {
                super(view);
                lbl_date_voucher_value = (TextView) view.findViewById(R.id.lbl_date_voucher_value);
                lbl_particulars_value = (TextView) view.findViewById(R.id.lbl_particulars_value);
                lbl_ceditamt_value = (TextView) view.findViewById(R.id.lbl_ceditamt_value);
            }
        }
        public CustomListAdapter(ArrayList<DiscountData> datasList) {
            this.JsonList = datasList;
        }

        @Override
        public CustomListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_discount_item_layout, parent, false);

            return new CustomListAdapter.MyViewHolder(itemView);

        }

        @Override
        public void onBindViewHolder(final CustomListAdapter.MyViewHolder holder, int position) {
            try {
                // The label ids do not match their content. The first shows the sub-service name,
                // the second the amount and the third the type.
                holder.lbl_date_voucher_value.setText(JsonList.get(position).getSubServiceName());
                // String.valueOf turns the amount into text before it is shown.
                holder.lbl_particulars_value.setText(String.valueOf(JsonList.get(position).getAmount()));
                holder.lbl_ceditamt_value.setText(JsonList.get(position).getType());

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return JsonList.size();
        }
    }

    /**
     * Shows a message titled with the app name. OK only dismisses it and the screen stays open.
     */
    public void AlertDialog(String Msg) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage(Msg);
            builder.setPositiveButton(
                    "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            builder.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is handled the same way as the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Returns true only when there is an active network that is connected or connecting. With no
     * active network, getActiveNetworkInfo gives null and this returns false.
     */
    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * The three credential getters read the same User_Detail preferences and return an empty
     * string when their key is absent.
     */
    public String getMemberTypeID() {
        SharedPreferences sharedPreferences = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("MEMBERTYPE")) {
            return sharedPreferences.getString("MEMBERTYPE", "");
        }
        return "";
    }

    public String getMemberID() {
        SharedPreferences sharedPreferences = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("MEMBERID")) {
            return sharedPreferences.getString("MEMBERID", "");
        }
        return "";
    }

    public String getpassword() {
        SharedPreferences sharedPreferences = getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("PASSWORD")) {
            return sharedPreferences.getString("PASSWORD", "");
        }
        return "";
    }

}
