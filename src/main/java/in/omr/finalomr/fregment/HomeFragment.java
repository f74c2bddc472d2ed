/*
 * Builds the home screen from three sources: a grid of dashboard tiles, a news label and an
 * auto-advancing image slider. The tiles come from a JSON list stored in default shared
 * preferences. The news comes from a network call authenticated with credentials from the
 * "User_Detail" preferences. The slider pages come from a second network call. onCreateView runs
 * the steps in order: initUI finds the views, setData installs the grid adapter and callService
 * requests the news. It then requests the slider and starts a timer that pages it. Both network
 * callbacks return early unless the fragment is still added. The slider callback and the timer
 * share NUM_PAGES and currentPage.
 */
package in.omr.finalomr.fregment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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
import in.omr.finalomr.activity.ActivePackageActivity;
import in.omr.finalomr.activity.ComplainActivity;
import in.omr.finalomr.activity.DTHRechagreActivity;
import in.omr.finalomr.activity.ElectricalBillActivity;
import in.omr.finalomr.activity.GASBillActivity;
import in.omr.finalomr.activity.PostpaidActivity;
import in.omr.finalomr.activity.PrepaidActivity;
import in.omr.finalomr.activity.RechargeStatusActivity;
import in.omr.finalomr.activity.ReportActivity;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.pojo.HomeSliderData;
import in.omr.finalomr.pojo.HomeSliderObject;
import in.omr.finalomr.pojo.LoginAppParameterData;
import in.omr.finalomr.pojo.NewsObject;
import in.omr.finalomr.util.ClsCommon;
import in.omr.finalomr.util.Viewpageradapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener only to call MainActivity.setRedirection, the same call each
 * tile tap makes before it launches anything.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

    /**
     * Lays the dashboard tiles out in three columns.
     */
    private GridLayoutManager lLayout;
    DashBoradAdapter adapter;
    RecyclerView recycleDashborad;
    RelativeLayout rl_data_not_found, progress_container;
    /**
     * Holds the text from the last news response whose body was present; a response with no body
     * leaves it unchanged.
     */
    String newsText;
    /**
     * Set to 1 by a successful news response; any other value hides the label.
     */
    int successFlag;
    ViewPager viewpager;
    /**
     * The slider adapter is installed only when this is 1. It starts at 0 and is updated only by a
     * slider response that has a body.
     */
    int sliderSuccessFlag;
    ArrayList<LoginAppParameterData> loginAppParameterData;
    ArrayList<HomeSliderData> homeSliderDataResponce;
    PagerAdapter sliderAdapter;
    TextView lbl_news;
    /**
     * Index of the page the timer shows next; the Update runnable increments it after each tick.
     */
    int currentPage = 0;
    /**
     * Page count of the installed slider adapter. Because it is static, every instance of this
     * fragment shares it. It is 0 until a slider response succeeds, and while it is 0 each tick
     * resets currentPage to 0 and shows page 0.
     */
    private static int NUM_PAGES;

    Timer timer;
    /**
     * The first timer tick fires 500 ms after scheduling, and later ticks follow every 3000 ms.
     */
    final long DELAY_MS = 500;
    final long PERIOD_MS = 3000;

    public HomeFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.home_fragment_layout, container, false);
        // Keeps the soft keyboard hidden while this screen is shown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setHasOptionsMenu(true);
        initUI(view);
        // setData and callService use views found by initUI, so they must run after it.
        setData();
        callService();
        // Found after the requests are started. The slider callback and the Update runnable both
        // use it, and both run later on the main thread.
        viewpager = (ViewPager) view.findViewById(R.id.pager);
        try {
            if (this.isOnline() == true) {
                try {
                    // Asynchronous request. Retrofit delivers onResponse or onFailure on the main
                    // thread, so the callbacks can touch views directly.
                    APIClient.getInstance().getApi().getHomeSlideResponse(ClsCommon.SecurityParam).enqueue(new Callback<HomeSliderObject>() {
                        @Override
                        public void onResponse(Call<HomeSliderObject> call, Response<HomeSliderObject> response) {
                            // A response can arrive after the fragment is detached. In that case
                            // getContext and the views are no longer usable, so the callback does
                            // nothing.
                            if (!isAdded()) {
                                return;
                            }
                            HomeSliderObject object = response.body();
                            if (object != null) {
                                // Success and data are copied only when a body is present. With a
                                // null body, sliderSuccessFlag keeps its previous value, which is 0
                                // until a response sets it, so no adapter is installed.
                                sliderSuccessFlag = object.getSuccess();
                                homeSliderDataResponce = object.getData();
                            }
                            try {
                                if (sliderSuccessFlag == 1) {
                                    try {
                                        // NUM_PAGES is read from this adapter, so the timer pages
                                        // through exactly the slides that were returned.
                                        sliderAdapter = new Viewpageradapter(getContext(), homeSliderDataResponce);
                                        viewpager.setAdapter(sliderAdapter);
                                        NUM_PAGES = sliderAdapter.getCount();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }

                        @Override
                        public void onFailure(Call<HomeSliderObject> call, Throwable t) {
                            if (!isAdded()) {
                                return;
                            }
                            Log.d("Splashscreen", "onFail: " + t.getMessage());
                            // A failed request shows the same message as having no network.
                            Toast.makeText(getContext(), "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // With no network no slider request is sent, but the timer below is still started
                // and keeps showing page 0.
                Toast.makeText(getContext(), "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Auto-scrolls the slider on the main thread
        final Handler handler = new Handler();

        final Runnable Update = new Runnable() {
            public void run() {
                // currentPage holds the next page to show and is reset once it reaches
                // NUM_PAGES, so the timer cycles through pages 0 to NUM_PAGES - 1. With
                // NUM_PAGES 3 the pages shown are 0, 1, 2, 0, 1, 2 and so on.
                if (currentPage >= NUM_PAGES) {
                    currentPage = 0;
                }
                viewpager.setCurrentItem(currentPage++, true);
            }
        };
        timer = new Timer(); // This will create a new Thread
        // The TimerTask runs on the timer's own thread, so it only posts Update to the main-thread
        // handler instead of touching the ViewPager itself.
        timer.schedule(new TimerTask() { // task to be scheduled
            @Override
            public void run() {
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled here rather than in onDestroy because each onCreateView creates a
        // new one along with a new view.
        super.onDestroyView();
        // A new view starts its own timer in onCreateView.
        timer.cancel();
    }

    /**
     * Must run first, because setData and both network callbacks use the fields it assigns.
     */
    public void initUI(View view) {
        rl_data_not_found = (RelativeLayout) view.findViewById(R.id.rl_data_not_found);
        lbl_news = (TextView) view.findViewById(R.id.lbl_news);
        progress_container = (RelativeLayout) view.findViewById(R.id.progress_container);
        lLayout = new GridLayoutManager(getActivity(), 3);
        recycleDashborad = (RecyclerView) view.findViewById(R.id.recycleDashborad);
        recycleDashborad.setLayoutManager(lLayout);
    }

    @Override
    public void onClick(View v) {
        MainActivity.setRedirection();
    }

    /**
     * Replaces whatever is in the R.id.frame container and sets the action bar title. Appending ""
     * turns a null title into the text "null".
     */
    private void switchFragment(Fragment fragment, String title) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.frame, fragment);
        ft.commit();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title + "");
    }

    /**
     * Requests the news text with the member type, member ID and password read from "User_Detail".
     * Each value is "" when its key is absent. The progress container is hidden once the request
     * ends, whether it succeeds or fails. When offline it is left as it is.
     */
    public void callService() {
        try {
            if (this.isOnline() == true) {
                try {
                    APIClient.getInstance().getApi().getLiveNewsResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), getpassword()).enqueue(new Callback<NewsObject>() {
                        @Override
                        public void onResponse(Call<NewsObject> call, Response<NewsObject> response) {
                            if (!isAdded()) {
                                return;
                            }
                            NewsObject object = response.body();
                            if (object != null) {
                                // With a null body, successFlag and newsText keep their
                                // earlier values, 0 and null on the first call, so the news label
                                // is hidden.
                                successFlag = object.getSuccess();
                                newsText = object.getData();
                            }
                            // A null body on the first response leaves successFlag at 0, so the
                            // label is hidden rather than set to null text.
                            if (successFlag == 1) {
                                lbl_news.setVisibility(View.VISIBLE);
                                // If the label's layout uses marquee ellipsizing, selecting it is
                                // what starts the text scrolling.
                                lbl_news.setSelected(true);
                                lbl_news.setText(newsText);
                            } else {
                                lbl_news.setVisibility(View.GONE);
                            }
                            // Runs whether or not the news succeeded, so the spinner never
                            // outlives a completed response.
                            progress_container.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<NewsObject> call, Throwable t) {
                            if (!isAdded()) {
                                return;
                            }
                            Log.d("Splashscreen", "onFail: " + t.getMessage());
                            progress_container.setVisibility(View.GONE);
                            // Uses a long toast, unlike the short toast shown when there is no
                            // network at all.
                            Toast.makeText(getActivity(), "Internet connection not available, Please try again later.", Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getContext(), "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the stored value, or "" when the key is absent. The getters below follow the same
     * pattern with their own keys.
     */
    public String getMobileno() {
        SharedPreferences sPref = getActivity().getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (sPref.contains("MOBNO")) {
            return sPref.getString("MOBNO", "");
        } else {
            return "";
        }
    }

    public String getSMSPWD() {
        SharedPreferences sPref = getActivity().getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (sPref.contains("SMSPWD")) {
            return sPref.getString("SMSPWD", "");
        } else {
            return "";
        }
    }

    /**
     * If "loginData" was never stored, getArrayList returns null. The adapter then reports 0 rows,
     * and the not-found layout stays hidden even so.
     */
    public void setData() {
        loginAppParameterData = getArrayList("loginData");
        rl_data_not_found.setVisibility(View.GONE);
        adapter = new DashBoradAdapter(getContext(), loginAppParameterData);
        recycleDashborad.setAdapter(adapter);
    }

    /**
     * Shows one tile per entry in the stored list. Each label and icon is chosen from the entry's
     * key, and only when its isActive string equals "true".
     */
    public class DashBoradAdapter extends RecyclerView.Adapter<DashBoradAdapter.MyViewHolder> {
        private ArrayList<LoginAppParameterData> HomeJsonList;
        Context mcontext;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView lbl_item;
            public ImageView img_iatem;
            RelativeLayout rl_item;

            public MyViewHolder(View view) {
                super(view);
                lbl_item = (TextView) view.findViewById(R.id.lbl_item);
                img_iatem = (ImageView) view.findViewById(R.id.img_iatem);
                rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
            }
        }

        /**
         * Keeps the given list reference as it is, so the rows shown follow that list.
         */
        public DashBoradAdapter(Context mcontext, ArrayList<LoginAppParameterData> homeJsonList) {
            this.HomeJsonList = homeJsonList;
            this.mcontext = mcontext;
        }

        @Override
        public DashBoradAdapter.MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.home_item_layout, parent, false);

            return new DashBoradAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(DashBoradAdapter.MyViewHolder holder, final int pos) {
            try {
                // Recycled holders may have been hidden for an earlier row, so each bind makes the
                // row visible again before deciding.
                holder.rl_item.setVisibility(View.VISIBLE);
                // Both checks compare strings. For example, key "DTH" with isActive "true" gets
                // the DTH label and dth_omr icon, while key "DTH" with isActive "false" falls to
                // the hidden case.
                if (HomeJsonList.get(pos).getIsActive().equals("true") && HomeJsonList.get(pos).getKey().equals("PREPAID")) {
                    holder.lbl_item.setText(mcontext.getResources().getString(R.string.prepaidrecharge));
                    holder.img_iatem.setImageResource(R.mipmap.mobile_omr);
                } else if (HomeJsonList.get(pos).getIsActive().equals("true") && HomeJsonList.get(pos).getKey().equals("DTH")) {
                    holder.lbl_item.setText(mcontext.getResources().getString(R.string.dth));
                    holder.img_iatem.setImageResource(R.mipmap.dth_omr);
                } else if (HomeJsonList.get(pos).getIsActive().equals("true") && HomeJsonList.get(pos).getKey().equals("POSTPAID")) {
                    holder.lbl_item.setText(mcontext.getResources().getString(R.string.postpaid));
                    holder.img_iatem.setImageResource(R.mipmap.postpaid_omr);
                } else if (HomeJsonList.get(pos).getIsActive().equals("true") && HomeJsonList.get(pos).getKey().equals("DMR")) {
                    holder.lbl_item.setText(mcontext.getResources().getString(R.string.dmr));
                    holder.img_iatem.setImageResource(R.mipmap.postpaid_omr);
                } else if (HomeJsonList.get(pos).getIsActive().equals("true") && HomeJsonList.get(pos).getKey().equals("MOVIE")) {
                    holder.lbl_item.setText(mcontext.getResources().getString(R.string.movie));
                    holder.img_iatem.setImageResource(R.mipmap.postpaid_omr);
                } else if (HomeJsonList.get(pos).getIsActive().equals("true") && HomeJsonList.get(pos).getKey().equals("EVENT")) {
                    holder.lbl_item.setText(mcontext.getResources().getString(R.string.event));
                    holder.img_iatem.setImageResource(R.mipmap.postpaid_omr);
                } else if (HomeJsonList.get(pos).getIsActive().equals("true") && HomeJsonList.get(pos).getKey().equals("GSRTC-BUS")) {
                    holder.lbl_item.setText(mcontext.getResources().getString(R.string.gsrtcbus));
                    holder.img_iatem.setImageResource(R.mipmap.hrts);
                } else if (HomeJsonList.get(pos).getIsActive().equals("true") && HomeJsonList.get(pos).getKey().equals("PRIVATE-BUS")) {
                    holder.lbl_item.setText(mcontext.getResources().getString(R.string.privatebus));
                    holder.img_iatem.setImageResource(R.mipmap.postpaid_omr);
                } else if (HomeJsonList.get(pos).getIsActive().equals("true") && HomeJsonList.get(pos).getKey().equals("UTILITY-BILL")) {
                    holder.lbl_item.setText(mcontext.getResources().getString(R.string.utilitybill));
                    holder.img_iatem.setImageResource(R.mipmap.postpaid_omr);
                } else if (HomeJsonList.get(pos).getIsActive().equals("true") && HomeJsonList.get(pos).getKey().equals("DTH-ACTIVATION")) {
                    holder.lbl_item.setText(mcontext.getResources().getString(R.string.dthactivation));
                    holder.img_iatem.setImageResource(R.mipmap.postpaid_omr);
                } else if (HomeJsonList.get(pos).getIsActive().equals("true") && HomeJsonList.get(pos).getKey().equals("COMPLAIN")) {
                    holder.lbl_item.setText(mcontext.getResources().getString(R.string.complain));
                    holder.img_iatem.setImageResource(R.mipmap.complain_home);
                } else if (HomeJsonList.get(pos).getIsActive().equals("true") && HomeJsonList.get(pos).getKey().equals("RECHARGE-STATUS")) {
                    holder.lbl_item.setText(mcontext.getResources().getString(R.string.rechargestatus));
                    holder.img_iatem.setImageResource(R.mipmap.searchicon);
                } else if (HomeJsonList.get(pos).getIsActive().equals("true") && HomeJsonList.get(pos).getKey().equals("REPORTS")) {
                    holder.lbl_item.setText(mcontext.getResources().getString(R.string.reports));
                    holder.img_iatem.setImageResource(R.mipmap.postpaid_omr);
                } else if (HomeJsonList.get(pos).getIsActive().equals("true") && HomeJsonList.get(pos).getKey().equals("GASS-BILL")) {
                    holder.lbl_item.setText(mcontext.getResources().getString(R.string.gasbill));
                    holder.img_iatem.setImageResource(R.mipmap.gas_omr);
                } else {
                    // Inactive rows and unknown keys stay in the list and in getItemCount; they
                    // are only hidden with GONE, and a recycled row is shown again above.
                    holder.rl_item.setVisibility(View.GONE);
                }

                // Registered for every row, including hidden ones. pos is captured at bind time,
                // so each tap looks up the entry at that index.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Called before the key is checked, so it runs on every tap, including
                            // taps on keys that open nothing.
                            MainActivity.setRedirection();
                            // Keys are checked one after another with separate ifs and without
                            // looking at isActive. Each tap can match at most one key, so at most
                            // one activity is started.
                            if (HomeJsonList.get(pos).getKey().equals("DTH")) {
                                Intent intent = new Intent(getActivity(), DTHRechagreActivity.class);
                                startActivity(intent);

                            }
                            if (HomeJsonList.get(pos).getKey().equals("DTH-ACTIVATION")) {
                                startActivity(new Intent(getActivity(), ActivePackageActivity.class));
                            }
                            if (HomeJsonList.get(pos).getKey().equals("GSRTC-BUS")) {
                                String hrtsbooking = getResources().getString(R.string.hrtsbusbooking);

                            }
                            if (HomeJsonList.get(pos).getKey().equals("POSTPAID")) {
                                Intent intent = new Intent(getActivity(), PostpaidActivity.class);
                                startActivity(intent);

                            }
                            if (HomeJsonList.get(pos).getKey().equals("PREPAID")) {
                                Intent intent = new Intent(getActivity(), PrepaidActivity.class);
                                startActivity(intent);
                            }
                            if (HomeJsonList.get(pos).getKey().equals("PRIVATE-BUS")) {
                                String hrtsbooking = getResources().getString(R.string.hrtsbusbooking);
                            }
                            if (HomeJsonList.get(pos).getKey().equals("COMPLAIN")) {
                                startActivity(new Intent(getActivity(), ComplainActivity.class));
                            }
                            if (HomeJsonList.get(pos).getKey().equals("DMR")) {

                            }
                            if (HomeJsonList.get(pos).getKey().equals("REPORTS")) {
                                startActivity(new Intent(getActivity(), ReportActivity.class));
                            }
                            if (HomeJsonList.get(pos).getKey().equals("MOVIE")) {
                            }
                            if (HomeJsonList.get(pos).getKey().equals("RECHARGE-STATUS")) {

                                startActivity(new Intent(getActivity(), RechargeStatusActivity.class));

                            }
                            if (HomeJsonList.get(pos).getKey().equals("UTILITY-BILL")) {
                                startActivity(new Intent(getActivity(), ElectricalBillActivity.class));

                            }
                            if (HomeJsonList.get(pos).getKey().equals("GASS-BILL")) {
                                startActivity(new Intent(getActivity(), GASBillActivity.class));

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            // A null list, as when no login data was stored, gives an empty grid instead of an
            // exception.
            return HomeJsonList != null ? HomeJsonList.size() : 0;
        }
    }

    /**
     * Returns true while a network is connecting as well as when it is connected, and false when
     * there is no active network.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }


    /**
     * Sent as the first credential of the news request. It is "" when not stored.
     */
    public String getMemberTypeID() {
        SharedPreferences sPref = getActivity().getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (sPref.contains("MEMBERTYPE")) {
            return sPref.getString("MEMBERTYPE", "");
        } else {
            return "";
        }
    }

    /**
     * Sent as the member ID of the news request. It is "" when not stored.
     */
    public String getMemberID() {
        SharedPreferences sPref = getActivity().getSharedPreferences("User_Detail", Context.MODE_PRIVATE);

        if (sPref.contains("MEMBERID")) {
            return sPref.getString("MEMBERID", "");

        } else {
            return "";
        }
    }

    /**
     * Sent as the password of the news request. It is "" when not stored.
     */
    public String getpassword() {
        SharedPreferences sPref = getActivity().getSharedPreferences("User_Detail", Context.MODE_PRIVATE);

        if (sPref.contains("PASSWORD")) {
            return sPref.getString("PASSWORD", "");

        } else {
            return "";
        }
    }


    /**
     * Reads from the default shared preferences, not "User_Detail". A missing key gives a null
     * JSON string, and Gson returns null for it.
     */
    public ArrayList<LoginAppParameterData> getArrayList(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        Gson gson = new Gson();
        String json = prefs.getString(key, null);
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // LoginAppParameterData objects instead of generic maps.
        Type type = new TypeToken<ArrayList<LoginAppParameterData>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

}
