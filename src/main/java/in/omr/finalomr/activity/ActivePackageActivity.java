/*
 * Shows the member's service packages in a list and lets them activate one. On creation it hides
 * the keyboard, binds the views, sets up the toolbar and requests the package list, sending the
 * member ID, member type and password read from the private "User_Detail" preferences. Each row's
 * activate button opens a confirmation dialog. Pressing OK there calls callActivation, and a
 * successful activation shows the server message and reloads the list. Both network callbacks
 * write the shared successFlag field and show or hide the same progress overlay.
 */
package in.omr.finalomr.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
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
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.omr.finalomr.R;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.pojo.GetActivePackageobject;
import in.omr.finalomr.pojo.GetActivetedPackageListObject;
import in.omr.finalomr.util.ClsCommon;
import in.omr.finalomr.util.GetActivePackageData;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivePackageActivity extends AppCompatActivity {

    RelativeLayout rl_data_not_found, progress_container;
    RecyclerView recycleList;
    CustomListAdapter adapter;
    /**
     * Written by whichever network callback ran most recently, and only when that response has a
     * body; each callback reads it straight after setting it.
     */
    int successFlag;
    /**
     * Gets two entries for each activation response, the success message and then the flag, and
     * keeps growing across calls because nothing here clears it.
     */
    ArrayList datalistOfItem = new ArrayList();
    /**
     * Package rows from the latest list response; they are handed to a new adapter when the flag
     * is 1.
     */
    ArrayList<GetActivePackageData> dataList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activation_fragment_layout);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initUI();
        initToolbar();
        // initUI must run before callActivationList, because the request shows progress_container
        // and its callback fills recycleList.
        callActivationList();

    }

    public void initUI() {
        progress_container= (RelativeLayout) findViewById(R.id.progress_container);
        rl_data_not_found= (RelativeLayout) findViewById(R.id.rl_data_not_found);
        recycleList = (RecyclerView) findViewById(R.id.recycleactivation);
        // A vertical linear layout manager has to be set before the adapter can lay out any rows.
        recycleList.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Fetches the member's packages asynchronously; on Android, Retrofit delivers enqueue
     * callbacks on the main thread, so views are touched directly. On success a new adapter
     * replaces any earlier one, so calling this again after an activation redraws the whole list.
     */
    public void callActivationList() {
        progress_container.setVisibility(View.VISIBLE);
        // The arguments go as security parameter, member ID, member type, password. callActivation
        // sends member type before member ID, so each call must match the parameter order of its
        // own API method.
        APIClient.getInstance().getApi().getActivePackageResponse(ClsCommon.SecurityParam,getMemberID(), getMemberTypeID(), getpassword()).enqueue(new Callback<GetActivePackageobject>() {
            @Override
            public void onResponse(Call<GetActivePackageobject> call, Response<GetActivePackageobject> response) {
                GetActivePackageobject packageListObject = response.body();
                if (packageListObject != null) {
                    successFlag = packageListObject.getSuccess();
                    dataList=packageListObject.getData();
                }

                try {
                    // Only a flag of 1 counts as success; any other value shows the server's error
                    // code text in a dialog.
                    if (successFlag == 1) {

                            recycleList.setVisibility(View.VISIBLE);
                            adapter = new CustomListAdapter(dataList);
                            recycleList.setAdapter(adapter);

                    } else {
                        AlertDialog(packageListObject.getError_code());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after either branch, even when the catch absorbed an exception, so the
                // overlay is hidden after any response.
                progress_container.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<GetActivePackageobject> call, Throwable t) {
                // Runs on transport errors such as no connectivity or a timeout; it hides the
                // overlay and shows a fixed connection message instead of the throwable's detail.
                Log.d("Splashscreen", "onFail: " + t.getMessage());
                progress_container.setVisibility(View.GONE);
                Toast.makeText(ActivePackageActivity.this,
                        "Internet connection not available. Please try again later.",
                        Toast.LENGTH_LONG)
                        .show();
            }
        });
    }

    /**
     * Asks the server to activate the package with PackageId. When the flag is 1, it shows the
     * server's success message, hides the not-found panel and reloads the list through
     * callActivationList, so the rows show the server's new activation state. Any other flag shows
     * the not-found panel instead.
     */
    public void callActivation(int PackageId) {
        progress_container.setVisibility(View.VISIBLE);
        APIClient.getInstance().getApi().getActivePackageListResponse(ClsCommon.SecurityParam,getMemberTypeID(),getMemberID(),getpassword(),PackageId).enqueue(new Callback<GetActivetedPackageListObject>() {
            @Override
            public void onResponse(Call<GetActivetedPackageListObject> call, Response<GetActivetedPackageListObject> response) {
                GetActivetedPackageListObject activationListObject = response.body();
                if (activationListObject != null) {
                    successFlag = activationListObject.getSuccess();
                    datalistOfItem.add(activationListObject.getSuccess_msg());
                    datalistOfItem.add(activationListObject.getSuccess());

                }

                try {
                    if (successFlag == 1) {
                        AlertDialog(activationListObject.getSuccess_msg());
                        rl_data_not_found.setVisibility(View.GONE);
                        recycleList.setVisibility(View.VISIBLE);
                        callActivationList();

                    } else {
                        rl_data_not_found.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                progress_container.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<GetActivetedPackageListObject> call, Throwable t) {
                Log.d("Splashscreen", "onFail: " + t.getMessage());
                progress_container.setVisibility(View.GONE);
                Toast.makeText(ActivePackageActivity.this,
                        "Internet connection not available. Please try again later.",
                        Toast.LENGTH_LONG)
                        .show();
            }
        });

    }

    /**
     * Shows msg in a one-button dialog titled with the app name; OK only dismisses it. Any
     * exception from building or showing the dialog is printed and dropped.
     */
    public void AlertDialog(String msg) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
            alertDialogBuilder
                    .setMessage(msg);
            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });

            alertDialogBuilder.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same dialog as AlertDialog, but its OK button starts callActivation for
     * packageId. Cancelling the dialog starts nothing. packageId is final so that the anonymous
     * listener can capture it.
     */
    public void AlertDialogConfirmation(String msg, final int packageId) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
            alertDialogBuilder
                    .setMessage(msg);
            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int id) {
                    callActivation(packageId);
                    dialog.dismiss();
                }
            });

            alertDialogBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The toolbar is installed as the action bar first, so getSupportActionBar is non-null when
     * the title and up arrow are set.
     */
    public void initToolbar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_for_all);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.activepackage));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The toolbar's up arrow (android.R.id.home) acts like the back button; all other items get
     * the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Binds each GetActivePackageData to a row showing the service name, package number, fees and
     * activation state. It keeps a reference to the list it is given and does not copy it.
     */
    public class CustomListAdapter extends
            RecyclerView.Adapter<CustomListAdapter.MyViewHolder> {

        private ArrayList<GetActivePackageData> JsonList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView lbl_package_no,lbl_service_name, lbl_fees ,lbl_activation_status;
            public ImageButton  btn_active;

            /**
             * Looks up the row's views once, so binding a recycled row does not repeat
             * findViewById.
             */
            public MyViewHolder(View v) {
                super(v);

                    lbl_package_no = (TextView) v.findViewById(R.id.lbl_package_no);
                    lbl_service_name = (TextView) v.findViewById(R.id.lbl_service_name);
                    lbl_fees = (TextView) v.findViewById(R.id.lbl_fees);
                lbl_activation_status=(TextView)v.findViewById(R.id.lbl_activation_status);
                btn_active= (ImageButton) v.findViewById(R.id.btn_active);

            }
        }

        public CustomListAdapter(ArrayList<GetActivePackageData> datajson) {
            this.JsonList = datajson;
        }

        @Override
        public CustomListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                                 int viewType) {

            // attachToRoot is false because RecyclerView attaches the row itself; passing parent
            // still lets the row's layout parameters take effect.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activation_item_layout, parent, false);

            return new CustomListAdapter.MyViewHolder(view);
        }

        /**
         * An IsActivated of 0 shows "Active Package" with the button visible, and 1 shows "Already
         * Activated" with the button hidden. Any other value leaves the text and button visibility
         * that this recycled holder had before. Example: package 12 with a charge of 500 and
         * IsActivated 0 shows "Package No : 12", "Fees : 500" and the button.
         */
        @Override
        public void onBindViewHolder(CustomListAdapter.MyViewHolder holder,
                                     final int pos) {
            try {
                holder.lbl_service_name.setText(JsonList.get(pos).getSubServiceName());
                holder.lbl_package_no.setText("Package No : "+JsonList.get(pos).getPackageID());
                holder.lbl_fees.setText("Fees : "+JsonList.get(pos).getTotalCharge());

                if (JsonList.get(pos).getIsActivated() == 0) {
                    holder.lbl_activation_status.setText("Active Package");
                    holder.btn_active.setVisibility(View.VISIBLE);
                } else if (JsonList.get(pos).getIsActivated() == 1) {
                    holder.lbl_activation_status.setText("Already Activated");
                    holder.btn_active.setVisibility(View.GONE);
                }

                // The listener uses the pos captured at bind time. For a charge of 500, a click
                // builds "For activation you have to pay 500 Rs." and passes that row's package ID
                // to the confirmation dialog.
                holder.btn_active.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            AlertDialogConfirmation("For activation you have to pay "+JsonList.get(pos).getTotalCharge() +" Rs.",JsonList.get(pos).getPackageID());
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                });
            } catch(Exception e){
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            // The row count is the size of the list passed to the constructor.
            return JsonList.size();
        }

    }
    /**
     * Reads MEMBERTYPE from the private User_Detail preferences and returns an empty string when
     * the key is absent. getMemberID and getpassword read MEMBERID and PASSWORD the same way.
     */
    public String getMemberTypeID() {

        String memberType = "";

        SharedPreferences settings = getSharedPreferences("User_Detail",
                Activity.MODE_PRIVATE);
        if (settings.contains("MEMBERTYPE")) {
            memberType = settings.getString("MEMBERTYPE", "");
        }
        return memberType;
    }
    public String getMemberID() {

        String membeid = "";

        SharedPreferences settings = getSharedPreferences("User_Detail",
                Activity.MODE_PRIVATE);
        if (settings.contains("MEMBERID")) {
            membeid = settings.getString("MEMBERID", "");
        }
        return membeid;
    }
    public String getpassword() {

        String password = "";

        SharedPreferences settings = getSharedPreferences("User_Detail",
                Activity.MODE_PRIVATE);
        if (settings.contains("PASSWORD")) {
            password = settings.getString("PASSWORD", "");
        }
        return password;
    }
}
