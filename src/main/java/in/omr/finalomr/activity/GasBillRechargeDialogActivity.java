/*
 * Shows a confirmation screen for a bill payment and submits it to the server. onCreate fills the
 * labels from Intent extras, and initUI wires the buttons. Send checks connectivity and reads the
 * stored member credentials. It then queues the getGASRechargeResponse call, sending the customer
 * number and amount read back from the labels. The reply is shown in a dialog whose OK button
 * returns result 2154 to the caller and closes the screen. Cancel closes the screen without
 * setting a result.
 */
package in.omr.finalomr.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.omr.finalomr.FBAdService;
import in.omr.finalomr.R;
import in.omr.finalomr.api.APIClient;
import in.omr.finalomr.pojo.MobileRechargeData;
import in.omr.finalomr.pojo.PostPaidRechargeData;
import in.omr.finalomr.pojo.PostPaidRechargeObject;
import in.omr.finalomr.util.ClsCommon;

import retrofit2.Call;
import retrofit2.Response;

public class GasBillRechargeDialogActivity extends AppCompatActivity {
	RelativeLayout progress_container;
	TextView lbl_express_value,lbl_circle_value,lbl_operator_value,lbl_customerno_value,lbl_amt_value;
	LinearLayout ll_express,ll_circle;
	Button btn_send,btn_cancel;
	boolean successFlag;

	MobileRechargeData subDataList;
	/**
	 * Filled from the server reply on each response with a non-null body; the success dialog reads
	 * the wallet balance and commission from it.
	 */
	PostPaidRechargeData postPaidRechargeData;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gas_bill_recharge_dialog);

		RelativeLayout layout = (RelativeLayout)findViewById(R.id.native_banner_ad_container1);
		FBAdService fbAdService = new FBAdService();
		fbAdService.nativeBannerAds(GasBillRechargeDialogActivity.this, layout);

		initUI();
		initToolbar();

		// The express row is hidden in both branches; only the non-postpaid branch sets its label,
		// to "on" or "Off" from the boolean extra, which defaults to false.
		if("PostPaidBillPay".equals(getIntent().getStringExtra("from"))){
			ll_express.setVisibility(View.GONE);
		}else {
			ll_express.setVisibility(View.GONE);
			if (getIntent().getBooleanExtra("ExrepressOrNot", false)) {
				lbl_express_value.setText("on");
			} else
				lbl_express_value.setText("Off");
		}
		// These labels are also the request's data source: the Send handler reads the customer
		// number and amount back from them, so what is displayed is what is submitted.
		lbl_circle_value.setText(getIntent().getStringExtra("circleName"));
		lbl_amt_value.setText(getIntent().getStringExtra("amt"));
		lbl_operator_value.setText(getIntent().getStringExtra("operator"));
		lbl_customerno_value.setText(getIntent().getStringExtra("mobilenumber"));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		//noinspection SimplifiableIfStatement
		switch (id){
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * Uses the same "from" extra as onCreate, so a postpaid launch gets the "Postpaid Recharge"
	 * title and any other value, or none, gets "Mobile Recharge".
	 */
	public void initToolbar(){
		Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar_for_all);
		setSupportActionBar(toolbar);
		if("PostPaidBillPay".equals(getIntent().getStringExtra("from"))){
			getSupportActionBar().setTitle("Postpaid Recharge");
		}else
			getSupportActionBar().setTitle("Mobile Recharge");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}
	public void initUI(){
		progress_container = (RelativeLayout)findViewById(R.id.progress_container);

		lbl_express_value = (TextView)findViewById(R.id.lbl_express_value);
		lbl_circle_value = (TextView)findViewById(R.id.lbl_circle_value);
		lbl_operator_value = (TextView)findViewById(R.id.lbl_operator_value);
		lbl_customerno_value = (TextView)findViewById(R.id.lbl_customerno_value);
		lbl_amt_value = (TextView)findViewById(R.id.lbl_amt_value);

		ll_express =(LinearLayout)findViewById(R.id.ll_express);
		ll_circle =(LinearLayout)findViewById(R.id.ll_circle);

		btn_send =(Button)findViewById(R.id.btn_send);
		btn_cancel =(Button)findViewById(R.id.btn_cancel);

		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GasBillRechargeDialogActivity.this.finish();
			}
		});
		btn_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The sub-service id comes only from the launching Intent; if that extra is
				// absent, null is passed through to the API call.
				String subServiceId = getIntent().getStringExtra("SubServiceId");
				// The spinner is shown before the connectivity check, so the offline branch and
				// every callback path hide it again.
				progress_container.setVisibility(View.VISIBLE);
				if(isOnline()){
					try {
						// Arguments are the security constant, member id, member type and password
						// from preferences, then customer number, sub-service id, three empty
						// strings, the amount and one more empty string, in the order the API
						// method expects.
						Call<PostPaidRechargeObject> call = APIClient.getInstance().getApi().getGASRechargeResponse(ClsCommon.SecurityParam,getMemberID(),getMemberTypeID(),getpassword(),lbl_customerno_value.getText().toString(),subServiceId,"","","",lbl_amt_value.getText().toString(),"");
						call.enqueue(new retrofit2.Callback<PostPaidRechargeObject>() {
							@Override
							public void onResponse(Call<PostPaidRechargeObject> call, Response<PostPaidRechargeObject> response) {
								// Retrofit gives a null body when the reply cannot be turned into
								// an object, for example on a non-2xx status; that case is treated
								// as failure.
								PostPaidRechargeObject object = response.body();
								if(object != null){
									successFlag = object.isStatus();
									postPaidRechargeData = object.getData();
								} else {
									successFlag = false;
								}

								// On success the message is the server text plus the wallet
								// balance, for example "Done,\nCurrent Balance : 150"; the
								// commission goes in as the second argument.
								if (successFlag) {
									try {
										AlertDialog(object.getMsg()+",\nCurrent Balance : "+postPaidRechargeData.Wallet,postPaidRechargeData.Commicssion);
									}catch (Exception e)
									{e.printStackTrace();
									}
								} else if (object != null) {
									AlertDialog(object.getMsg(), String.valueOf(object.isStatus()));
								} else {
									// A null body means no usable reply, so the user gets the same
									// connection toast as onFailure rather than a dialog.
									Toast.makeText(GasBillRechargeDialogActivity.this,"Internet connection not available. Please try again later.",Toast.LENGTH_LONG).show();
								}

								progress_container.setVisibility(View.GONE);

							}

							@Override
							public void onFailure(Call<PostPaidRechargeObject> call, Throwable t) {
								Log.d("MobileRechargeDialog", "onFail: " + t.getMessage());
								progress_container.setVisibility(View.GONE);
								Toast.makeText(GasBillRechargeDialogActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
							}
						});
					}catch (Exception e){
						e.printStackTrace();
					}
				}else {
					progress_container.setVisibility(View.GONE);
					Toast.makeText(GasBillRechargeDialogActivity.this,"Internet connection not available. Please try again later.",Toast.LENGTH_SHORT).show();
				}
			}
		});
	}



	/**
	 * Shows the reply message with a single OK button; dismissing through OK is the only path here
	 * that sets a result before finishing.
	 */
	public void AlertDialog(String msg,String commission)
	{

		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getResources().getString(R.string.app_name));

			builder.setMessage(msg);

			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					Intent i = new Intent();
					i.putExtra("responce",true);
					// The caller receives request result code 2154 with the boolean "responce" set
					// to true, whether the reply was a success or an error.
					GasBillRechargeDialogActivity.this.setResult(2154,i);
					GasBillRechargeDialogActivity.this.finish();
				}
			});
			builder.show();
		}catch (Exception e)
		{e.printStackTrace();}
	}
	/**
	 * Returns true when there is an active network that is connected or still connecting; with no
	 * active network, getActiveNetworkInfo returns null and this gives false.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}
	/**
	 * Each of the three preference getters reads from the private "User_Detail" file and returns
	 * an empty string when its key has never been stored.
	 */
	public String getMemberTypeID() {
		String memberType = "";
		SharedPreferences mySharedPreference = getSharedPreferences("User_Detail", MODE_PRIVATE);
		if (mySharedPreference.contains("MEMBERTYPE")) {
			memberType = mySharedPreference.getString("MEMBERTYPE", "");
		}
		return memberType;
	}
	public String getMemberID() {
		String memberId = "";
		SharedPreferences mySharedPreference = getSharedPreferences("User_Detail", MODE_PRIVATE);
		if (mySharedPreference.contains("MEMBERID")) {
			memberId = mySharedPreference.getString("MEMBERID", "");
		}
		return memberId;
	}
	public String getpassword() {
		String password = "";
		SharedPreferences mySharedPreference = getSharedPreferences("User_Detail", MODE_PRIVATE);
		if (mySharedPreference.contains("PASSWORD")) {
			password = mySharedPreference.getString("PASSWORD", "");
		}
		return password;
	}
}
