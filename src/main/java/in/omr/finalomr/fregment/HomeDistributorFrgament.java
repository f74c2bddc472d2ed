/*
 * Builds a home dashboard: a three-column grid of feature tiles taken from a JSON list in the
 * default shared preferences, plus a news line fetched from the server. onCreateView runs initUI,
 * then setData, then callService, so the RecyclerView exists before its adapter is set and the
 * views exist before the asynchronous reply touches them. The news request and the tile labels
 * both read member details from the "User_Detail" preferences file. Each tile's key decides both
 * how it is drawn and which activity a tap opens, and every tap first calls
 * MainActivity.setRedirection.
 */
package in.omr.finalomr.fregment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.omr.finalomr.MainActivity;
import in.omr.finalomr.R;
import in.omr.finalomr.activity.ChannelListActivity;
import in.omr.finalomr.activity.ComplainActivity;
import in.omr.finalomr.activity.DistributorRegistrtaionActivity;
import in.omr.finalomr.activity.DistributorReportActivity;
import in.omr.finalomr.activity.MemberDebitActivity;
import in.omr.finalomr.activity.MemberOutstandingActivity;
import in.omr.finalomr.activity.RechargeStatusActivity;
import in.omr.finalomr.activity.TopupRequestActivity;
import in.omr.finalomr.activity.TopupTransferActivity;
import in.omr.finalomr.activity.VoucherEntryActivity;
import in.omr.finalomr.activity.VoucherReportActivity;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.pojo.LoginAppParameterData;
import in.omr.finalomr.pojo.NewsObject;
import in.omr.finalomr.util.ClsCommon;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeDistributorFrgament extends Fragment implements View.OnClickListener {
    RecyclerView recycleDashborad;
    TextView lbl_news;
    RelativeLayout progress_container, rl_data_not_found;
    /**
     * Set only when a response body arrives, so a null body keeps the previous value, which is 0
     * before any reply.
     */
    int successFlag;
    /**
     * Like successFlag, this keeps its old text when a response has no body.
     */
    String newsText;
    DashBoradAdapter adapter;
    /**
     * List deserialized by getArrayList under the key "loginData". The adapter shares this same
     * list reference rather than a copy.
     */
    ArrayList<LoginAppParameterData> loginAppParameterData;

    /**
     * The order of the calls below matters: setData needs the RecyclerView found in initUI, and
     * callService's callback writes to lbl_news and progress_container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_distributor_frgament_layout, container, false);
        // Keeps the soft keyboard hidden whenever this screen's window gets focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initUI(view);
        setData();
        callService();
        return view;
    }

    public void initUI(View view) {
        progress_container =  view.findViewById(R.id.progress_container);
        lbl_news =  view.findViewById(R.id.lbl_news);
        rl_data_not_found = view.findViewById(R.id.rl_data_not_found);
        // Three columns laid out vertically, so tile order in the stored list fills rows left to
        // right: items 0–2 form the first row, 3–5 the second, and so on.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        recycleDashborad = view.findViewById(R.id.recycleDashborad);
        recycleDashborad.setLayoutManager(layoutManager);
    }

    /**
     * Ignores which view was clicked and only calls MainActivity.setRedirection.
     */
    @Override
    public void onClick(View view) {

        MainActivity.setRedirection();
    }

    /**
     * Replaces whatever sits in R.id.frame and sets the action bar title; the "" + header
     * concatenation turns a null header into the text "null".
     */
    private void switchFragment(Fragment in , String header) {
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame, in).commit();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("" + header);
    }

    public String getMobileno(){
        // All user getters read the "User_Detail" file and return "" when the key is absent.
        SharedPreferences prefs = getActivity().getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (prefs.contains("MOBNO"))
            return prefs.getString("MOBNO", "");
        else
            return "";
    }

    public String getSMSPWD() {
        SharedPreferences prefs = getActivity().getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (prefs.contains("SMSPWD"))
            return prefs.getString("SMSPWD", "");
        else
            return "";
    }

    /**
     * Sends one news request if a network is present, otherwise shows a short toast and sends
     * nothing. The request is enqueued, so its callbacks run later and must cope with the fragment
     * being gone by then.
     */
    public void callService() {
        try {
            if (isOnline()){
                try {
                    // Sends the shared security parameter and the stored member type, member ID
                    // and password. Any of the last three is "" when its preference key is
                    // missing.
                    Call<NewsObject> newsObjectCall = APIClient.getInstance().getApi().getLiveNewsResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), getpassword());
                    newsObjectCall.enqueue(new Callback<NewsObject>() {
                        @Override
                        public void onResponse(Call<NewsObject> call, Response<NewsObject> response) {
                            // The reply can arrive after the fragment is detached. Leaving early
                            // stops it from touching views or calling getActivity() when the
                            // fragment no longer has an activity.
                            if (!isAdded()) {
                                return;
                            }
                            NewsObject res = response.body();
                            if (res != null) {
                                successFlag = res.getSuccess();
                                newsText = res.getData();
                            }
                            // Example: a body with success 1 and data "Offer" shows "Offer". A
                            // body with success 0 hides the line. A null body on the first reply
                            // leaves successFlag at 0 and hides it.
                            if (successFlag == 1){
                                lbl_news.setVisibility(View.VISIBLE);
                                // A TextView only runs a marquee scroll while it is selected, so
                                // this starts the scrolling if the layout uses marquee
                                // ellipsizing.
                                lbl_news.setSelected(true);
                                lbl_news.setText(newsText);
                            }else {
                                lbl_news.setVisibility(View.GONE);
                            }
                            // The progress overlay is hidden after every response, whether or not
                            // news was shown.
                            progress_container.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<NewsObject> call, Throwable t) {
                            if (!isAdded()) {
                                return;
                            }
                            Log.d("Splashscreen", "onFail: " + t.getMessage());
                            // The progress overlay is hidden on failure too, and the toast tells
                            // the user the request failed.
                            progress_container.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "Internet connection not available, Please try again later.", Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                Toast.makeText(getContext(),"Internet connection not available. Please try again later.",Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the adapter once from the stored list. A later change to that preference is not shown
     * until this runs again.
     */
    public void setData() {
        loginAppParameterData = getArrayList("loginData");
        adapter = new HomeDistributorFrgament.DashBoradAdapter(loginAppParameterData);
        recycleDashborad.setAdapter(adapter);
    }

    /**
     * Reads from the default shared preferences, not the "User_Detail" file. The TypeToken keeps
     * the generic element type so Gson builds LoginAppParameterData objects instead of maps. If
     * the key is absent, json is null and Gson returns null.
     */
    public  ArrayList<LoginAppParameterData> getArrayList(String key){
        SharedPreferences prefs  = PreferenceManager.getDefaultSharedPreferences(getActivity());
        Gson gson = new Gson();
        String json = prefs.getString(key,null);
        Type type = new TypeToken<ArrayList<LoginAppParameterData>>() {}.getType();
        return gson.fromJson(json , type);
    }

    /**
     * Counts a network that is still connecting as online, so the request may be sent before the
     * connection is fully up.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Draws one tile per stored entry and starts an activity when a tile is tapped.
     */
    public class DashBoradAdapter extends RecyclerView.Adapter<DashBoradAdapter.MyViewHolder> {
        private ArrayList<LoginAppParameterData> HomeJsonList;

        public DashBoradAdapter(ArrayList<LoginAppParameterData> object) {
            HomeJsonList = object;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView lbl_item;
            public ImageView img_iatem;
            RelativeLayout rl_item;

            public MyViewHolder(View view) {
                super(view);
                lbl_item = view.findViewById(R.id.lbl_item);
                img_iatem = view.findViewById(R.id.img_iatem);
                rl_item = view.findViewById(R.id.rl_item);

            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.home_item_layout, parent, false);

            return new MyViewHolder(itemView);
        }

        /**
         * Picks the first branch whose key matches, and only when getIsActive() is exactly the
         * string "true", which is case-sensitive. Example: key "COMPLAIN" with "true" gets the
         * complain label and icon, while the same key with "True" or "false" falls to the hidden
         * case.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            holder.rl_item.setVisibility(View.VISIBLE);
            if (HomeJsonList.get(position).getIsActive().equals("true") && HomeJsonList.get(position).getKey().equals("MEMBER-REGISTER")){
                holder.lbl_item.setText(getResources().getString(R.string.registration));
                holder.img_iatem.setImageResource(R.mipmap.addmember);
            }else if (HomeJsonList.get(position).getIsActive().equals("true") && HomeJsonList.get(position).getKey().equals("TOPUP-TRANSFER")){
                holder.lbl_item.setText(getResources().getString(R.string.topuptransfer));
                holder.img_iatem.setImageResource(R.mipmap.topupreceive);
            }else  if (HomeJsonList.get(position).getIsActive().equals("true") && HomeJsonList.get(position).getKey().equals("MEMBER-DEBIT")){
                holder.lbl_item.setText(getResources().getString(R.string.memberdebit));
                holder.img_iatem.setImageResource(R.mipmap.topupreceive);
            }else  if (HomeJsonList.get(position).getIsActive().equals("true") && HomeJsonList.get(position).getKey().equals("VOUCHER-ENTRY")){
                holder.lbl_item.setText(getResources().getString(R.string.voucheentry));
                holder.img_iatem.setImageResource(R.mipmap.topupreceive);
            }else  if (HomeJsonList.get(position).getIsActive().equals("true") && HomeJsonList.get(position).getKey().equals("VOUCHER-REPORT")){
                holder.lbl_item.setText(getResources().getString(R.string.voucherreport));
                holder.img_iatem.setImageResource(R.mipmap.postpaid_omr);
            } else  if (HomeJsonList.get(position).getIsActive().equals("true") && HomeJsonList.get(position).getKey().equals("MEMBER-OUTSTANDING")){
                holder.lbl_item.setText(getResources().getString(R.string.memberoutstanding));
                holder.img_iatem.setImageResource(R.mipmap.postpaid_omr);
            }else  if (HomeJsonList.get(position).getIsActive().equals("true") && HomeJsonList.get(position).getKey().equals("CHANNEL-LIST")){
                // Member type "1" gets the distributor label in place of the channel list label.
                // The tap still opens ChannelListActivity.
                if (getMemberTypeID().equals("1")){
                    holder.lbl_item.setText(getResources().getString(R.string.distributor));
                }else {
                    holder.lbl_item.setText(getResources().getString(R.string.chennallist));
                }
                holder.img_iatem.setImageResource(R.mipmap.memberdetail);
            }else  if (HomeJsonList.get(position).getIsActive().equals("true") && HomeJsonList.get(position).getKey().equals("TOPUP-REQUEST")){
                holder.lbl_item.setText(getResources().getString(R.string.topuprequest));
                holder.img_iatem.setImageResource(R.mipmap.balancetransfer);
            }else  if (HomeJsonList.get(position).getIsActive().equals("true") && HomeJsonList.get(position).getKey().equals("COMPLAIN")){
                holder.lbl_item.setText(getResources().getString(R.string.complain));
                holder.img_iatem.setImageResource(R.mipmap.complain_home);
            }else  if (HomeJsonList.get(position).getIsActive().equals("true") && HomeJsonList.get(position).getKey().equals("RECHARGE-STATUS")){
                holder.lbl_item.setText(getResources().getString(R.string.rechargestatus));
                holder.img_iatem.setImageResource(R.mipmap.searchicon);
            }else  if (HomeJsonList.get(position).getIsActive().equals("true") && HomeJsonList.get(position).getKey().equals("REPORTS")){
                holder.lbl_item.setText(getResources().getString(R.string.report));
                holder.img_iatem.setImageResource(R.mipmap.postpaid_omr);
            }else {
                // An unknown or inactive entry still counts in getItemCount, so it keeps its grid
                // position. Only its inner layout is hidden; a recycled holder is shown again above.
                holder.rl_item.setVisibility(View.GONE);
            }

            // The listener checks only the key, never IsActive. The keys are distinct, so at most
            // one activity starts per tap. It uses the position captured at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Runs before any key check, so a tap on a tile with an unknown key still
                        // calls it.
                        MainActivity.setRedirection();
                        if (HomeJsonList.get(position).getKey().equals("MEMBER-REGISTER")){
                            // Only registration gets an extra, "From" = "Home", telling the
                            // registration screen where it was opened from.
                            Intent intent = new Intent(getActivity(),DistributorRegistrtaionActivity.class);
                            intent.putExtra("From","Home");
                            startActivity(intent);
                        }
                        if (HomeJsonList.get(position).getKey().equals("TOPUP-TRANSFER"))
                            startActivity(new Intent(getActivity(), TopupTransferActivity.class));

                        if (HomeJsonList.get(position).getKey().equals("MEMBER-DEBIT"))
                            startActivity(new Intent(getActivity(), MemberDebitActivity.class));

                        if (HomeJsonList.get(position).getKey().equals("VOUCHER-ENTRY"))
                            startActivity(new Intent(getActivity(), VoucherEntryActivity.class));

                        if (HomeJsonList.get(position).getKey().equals("VOUCHER-REPORT"))
                            startActivity(new Intent(getActivity(), VoucherReportActivity.class));

                        if (HomeJsonList.get(position).getKey().equals("MEMBER-OUTSTANDING"))
                            startActivity(new Intent(getActivity(), MemberOutstandingActivity.class));

                        if (HomeJsonList.get(position).getKey().equals("CHANNEL-LIST"))
                            startActivity(new Intent(getActivity(), ChannelListActivity.class));

                        if (HomeJsonList.get(position).getKey().equals("TOPUP-REQUEST"))
                            startActivity(new Intent(getActivity(), TopupRequestActivity.class));

                        if (HomeJsonList.get(position).getKey().equals("COMPLAIN"))
                            startActivity(new Intent(getActivity(), ComplainActivity.class));

                        if (HomeJsonList.get(position).getKey().equals("RECHARGE-STATUS"))
                            startActivity(new Intent(getActivity(), RechargeStatusActivity.class));

                        if (HomeJsonList.get(position).getKey().equals("REPORTS"))
                            startActivity(new Intent(getActivity(), DistributorReportActivity.class));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Reads the same preference as the outer method of the same name. Inside the adapter this
         * version is the one that onBindViewHolder calls.
         */
        public String getMemberTypeID() {
            SharedPreferences prefs = getActivity().getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
            if (prefs.contains("MEMBERTYPE"))
                return prefs.getString("MEMBERTYPE", "");
            else
                return "";

        }

        /**
         * Counts every stored entry, including inactive or unknown ones, which take a grid cell
         * with their content hidden.
         */
        @Override
        public int getItemCount() {
            return HomeJsonList.size();
        }
    }

    /**
     * Used by callService; returns "" when no member type has been stored.
     */
    public String getMemberTypeID() {
        SharedPreferences prefs = getActivity().getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (prefs.contains("MEMBERTYPE"))
            return prefs.getString("MEMBERTYPE", "");
        else
            return "";

    }

    /**
     * Sent as the member ID with the news request; returns "" when the key is absent.
     */
    public String getMemberID() {
        SharedPreferences prefs = getActivity().getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (prefs.contains("MEMBERID"))
            return prefs.getString("MEMBERID", "");
        else
            return "";

    }

    /**
     * Sent with the news request; returns "" when no password is stored.
     */
    public String getpassword() {
        SharedPreferences prefs = getActivity().getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (prefs.contains("PASSWORD"))
            return prefs.getString("PASSWORD", "");
        else
            return "";
    }

}
