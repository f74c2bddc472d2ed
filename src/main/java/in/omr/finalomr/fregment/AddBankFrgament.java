/*
 * Shows a form for adding a bank account, fed by a server-supplied bank list. On creation it
 * fetches the banks into a spinner, and picking one stores its ID in SelectedBankMemberDetailID.
 * The submit button checks that the four text fields are not blank, then posts them with that ID.
 * Both requests go through APIClient with ClsCommon.SecurityParam plus the member type, member ID
 * and password read from the "User_Detail" preferences. Each request shows progress_container
 * until its callback runs. Both callbacks write the shared successFlag field, and results or
 * failures reach the user as a dialog or a toast.
 */
package in.omr.finalomr.fregment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import in.omr.finalomr.R;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.pojo.AddBankobject;
import in.omr.finalomr.pojo.BankListData;
import in.omr.finalomr.pojo.BankListObject;
import in.omr.finalomr.util.ClsCommon;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddBankFrgament extends Fragment implements View.OnClickListener{
    EditText editbranchname,editifsc,editaccount,editaccnumber;
    Button buttonSubmit;
    int successFlag;
    String bankAdd;
    RelativeLayout progress_container;
    SelfBankAdapter adapterSelf;
    ArrayList<BankListData> banklistData;
    String SelectedBankMemberDetailID;
    Spinner spinnerbank_member_detail;
    ImageView img_bank_memberdetail;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       View view = inflater.inflate(R.layout.add_bank_fragment_layout,container,false);
        // Keeps the soft keyboard hidden when the form first appears, even though it contains text
        // fields.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initUI(view);
        // Must follow initUI, because getBankList uses progress_container and the spinner. It only
        // enqueues the request, so the bank list arrives later in a callback.
        getBankList();
        try {
            // Retrofit on Android delivers callbacks on the main thread after this method returns,
            // so this listener is already in place when the adapter is attached.
            spinnerbank_member_detail
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent,
                                                   View view, int position, long id) {
                            try {
                                // The position indexes banklistData, the same list the adapter was
                                // built from. For example, choosing the third row stores
                                // String.valueOf(banklistData.get(2).getBankID()).
                                SelectedBankMemberDetailID = String.valueOf(banklistData.get(position).getBankID());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                            return;
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Binds the form views and wires both click handlers; the fields it assigns are used by every
     * other method here.
     */
    public void initUI(View view){
        progress_container = (RelativeLayout) view.findViewById(R.id.progress_container);
        editbranchname =(EditText)view.findViewById(R.id.editbranchname);
        editifsc =(EditText)view.findViewById(R.id.editifsc);
        editaccount =(EditText)view.findViewById(R.id.editaccount);
        editaccnumber =(EditText)view.findViewById(R.id.editaccnumber);
        buttonSubmit =(Button)view.findViewById(R.id.buttonSubmit);
        spinnerbank_member_detail=(Spinner)view.findViewById(R.id.spinnerbank_member_detail);
        img_bank_memberdetail=(ImageView)view.findViewById(R.id.img_bank_memberdetail);
        // Tapping the image goes to this fragment's onClick, which opens the spinner's dropdown.
        img_bank_memberdetail.setOnClickListener(this);
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in field order and stop at the first blank one, so only one error
                // shows per tap. Because of trim(), a field holding only spaces counts as blank.
                if(editbranchname.getText().toString().trim().equalsIgnoreCase("")){
                    editbranchname.setError("This field can not be blank");
                }else if(editifsc.getText().toString().trim().equalsIgnoreCase("")){
                    editifsc.setError("This field can not be blank");
                }else if(editaccount.getText().toString().trim().equalsIgnoreCase("")){
                    editaccount.setError("This field can not be blank");
                }else if(editaccnumber.getText().toString().trim().equalsIgnoreCase("")){
                    editaccnumber.setError("This field can not be blank");
                }else {
                    // The values are read untrimmed, so leading or trailing spaces the user typed
                    // are sent to the server.
                    String branchname = editbranchname.getText().toString();
                    String ifsc = editifsc.getText().toString();
                    String account = editaccount.getText().toString();
                    String accnumber = editaccnumber.getText().toString();
                    // Shown before the online check so that every branch below, success or not,
                    // ends by hiding it.
                    progress_container.setVisibility(View.VISIBLE);
                    if (isOnline()) {
                        try {
                            // The argument order matches the API method: security param, member
                            // type, member ID, password, selected bank ID, then branch name, IFSC,
                            // account and account number.
                            APIClient.getInstance().getApi().getAddBankResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), getpassword(), SelectedBankMemberDetailID, branchname, ifsc, account, accnumber).enqueue(new Callback<AddBankobject>() {
                                @Override
                                public void onResponse(Call<AddBankobject> call, Response<AddBankobject> response) {
                                    AddBankobject reply = response.body();
                                   // A null body, such as from an HTTP error response, shows no
                                   // dialog, but the progress overlay is still hidden below.
                                   if(reply!=null)
                                   {
                                       successFlag =reply.getSuccess();
                                       bankAdd = reply.getData();
                                       // Either way the dialog message is reply.getError_code(),
                                       // so the server's text is what tells the user the outcome.
                                       if (successFlag == 1) {
                                           AlertDialog(reply.getError_code(), true);
                                       } else {
                                           AlertDialog(reply.getError_code(), true);
                                       }
                                   }
                                    progress_container.setVisibility(View.GONE);
                                }

                                @Override
                                public void onFailure(Call<AddBankobject> call, Throwable t) {
                                    // Reached on network or conversion failure. getContext() is
                                    // checked because the fragment may have been detached before
                                    // the callback ran.
                                    Log.d("Splashscreen", "onFail: " + t.getMessage());
                                    progress_container.setVisibility(View.GONE);
                                    if (getContext() != null)
                                        Toast.makeText(getContext(),"Internet connection not available. Please try again later." , Toast.LENGTH_SHORT).show();
                                }
                            });
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }else
                    {
                        progress_container.setVisibility(View.GONE);
                        // Runs synchronously inside the click, while the fragment is attached.
                        Toast.makeText(getContext(), "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Compares by identity; any other view routed here is ignored.
        if (view==img_bank_memberdetail) {
            spinnerbank_member_detail.performClick();
        }
    }
    /**
     * Builds a one-button dialog titled with the app name. Exceptions, such as getResources() on a
     * detached fragment, are caught and only logged.
     */
    public void AlertDialog(String Data,boolean Value){
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getResources().getString(R.string.app_name));

            builder.setMessage(Data);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Fetches the banks for the logged-in member and fills the spinner. Its outcome sets
     * successFlag and banklistData, which the selection listener reads.
     */
    public void getBankList(){
        progress_container.setVisibility(View.VISIBLE);
        try {
            if (isOnline()) {
                try {
                    APIClient.getInstance().getApi().GetBankListResponse(ClsCommon.SecurityParam, getMemberTypeID(), getMemberID(), getpassword()).enqueue(new Callback<BankListObject>() {
                        @Override
                        public void onResponse(Call<BankListObject> call, Response<BankListObject> response) {
                            BankListObject bankListObject = response.body();
                     	  if(bankListObject!=null)
                            {
                                // A null body leaves successFlag and banklistData as they were.
                                // With the initial successFlag of 0, that path shows the "Error"
                                // dialog.
                                successFlag =bankListObject.getSuccess();
                                banklistData =bankListObject.getData();
                            }
                            try {
                                if (successFlag == 1) {
                                    // The adapter keeps the same list reference as banklistData,
                                    // which keeps spinner positions and selection lookups aligned.
                                    adapterSelf = new SelfBankAdapter(banklistData);
                                    spinnerbank_member_detail.setAdapter(adapterSelf);
                                } else {
                                    AlertDialog("Error", false);
                                }
                            }catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                            // Runs after both branches, including when an exception was caught
                            // above.
                            progress_container.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<BankListObject> call, Throwable t) {
                            Log.d("AddBankFrgament", "onFail: " + t.getMessage());
                            progress_container.setVisibility(View.GONE);
                            // getActivity() is null once the fragment is detached, so the toast is
                            // skipped then.
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
                        }
                    });
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            } else {
                progress_container.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns true when an active network exists and is connected or still connecting. It needs an
     * attached activity.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
    /**
     * Returns the stored member type, or an empty string when the key is absent; the empty string
     * is then sent to the server as is.
     */
    public String getMemberTypeID() {
        SharedPreferences preferences = getActivity().getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (preferences.contains("MEMBERTYPE")) {
            return preferences.getString("MEMBERTYPE", "");
        }
        return "";
    }
    /**
     * Same lookup for the member ID in "User_Detail", with an empty string when it is absent.
     */
    public String getMemberID() {
        SharedPreferences preferences = getActivity().getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (preferences.contains("MEMBERID")) {
            return preferences.getString("MEMBERID", "");
        }
        return "";
    }
    /**
     * Same lookup for the stored password, which every request here sends as a parameter.
     */
    public String getpassword() {
        SharedPreferences preferences = getActivity().getSharedPreferences("User_Detail", Context.MODE_PRIVATE);
        if (preferences.contains("PASSWORD")) {
            return preferences.getString("PASSWORD", "");
        }
        return "";
    }
    /**
     * Renders each bank's name as an operators_item row. getItem returns null and getItemId
     * returns 0 for every row, so the selection listener reads banklistData by position instead.
     */
    public class SelfBankAdapter extends BaseAdapter {

        ArrayList<BankListData> banks;
        public SelfBankAdapter(ArrayList<BankListData> arr){
            banks=arr;
        }

        @Override
        public int getCount() {
            return banks.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
        ViewHolder holder = null;
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater mInflater = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // When no recycled row is given, it inflates one and stores its holder in the tag;
            // otherwise it reuses the tagged holder.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.operators_item,
                        parent, false);
                holder = new ViewHolder();
                holder.lbl_op = (TextView) convertView
                        .findViewById(R.id.lbl_op);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                // A null bank name throws here and is caught, so a recycled row keeps the text it
                // showed before.
                holder.lbl_op.setText(banks.get(position).getBankName().toString());
            }catch (Exception e){e.printStackTrace();}
            return convertView;
        }
        private class ViewHolder {
            TextView lbl_op;
        }
    }
}
