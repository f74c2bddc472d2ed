/*
 * Collects an inquiry (member type, address, mobile number, message) and posts it to the server.
 * The spinner's selection listener keeps SelectedMemberType in step with the fixed title array.
 * Submit runs validation and the network check before queueing getInquiryResponse. The reply's
 * success code decides which dialog is shown, and that dialog's OK button clears the form.
 */
package in.omr.finalomr.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import in.omr.finalomr.pojo.InquiryObject;
import in.omr.finalomr.util.ClsCommon;

import retrofit2.Call;
import retrofit2.Response;

public class InquiryActivity extends AppCompatActivity implements View.OnClickListener {
	Spinner spinnerMemberType;
	InquirySpinnerAdapter adapter;
	/**
	 * This one array feeds both the adapter's rows and the selection listener, so index i in the
	 * spinner always maps to title[i].
	 */
	String [] title = {"Super Distributor","Distributor","Retailor"};
	EditText txt_address,txt_monumber,txt_massage;
	Button btn_submit;
	ImageView img_memberType;
	/**
	 * Stays empty until the spinner reports a selection, and is sent as is in the request.
	 */
	String SelectedMemberType = "";
	RelativeLayout progress_container;
	/**
	 * Holds the last success code received; it starts at 0, so a first reply with a null body
	 * shows the error dialog.
	 */
	int  successFlag ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inquiry);
		spinnerMemberType = (Spinner)findViewById(R.id.spinnerbank);
		progress_container = (RelativeLayout)findViewById(R.id.progress_container);

		adapter = new InquirySpinnerAdapter(title);
		spinnerMemberType.setAdapter(adapter);

		img_memberType = (ImageView)findViewById(R.id.img_bank);
		btn_submit = (Button)findViewById(R.id.btn_submit);

		txt_address = (EditText)findViewById(R.id.txt_address);
		txt_monumber = (EditText)findViewById(R.id.txt_monumber);
		txt_massage = (EditText)findViewById(R.id.txt_massage);

		img_memberType.setOnClickListener(this);
		btn_submit .setOnClickListener(this);
		initToolbar();
		try {
			spinnerMemberType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
					try {
						SelectedMemberType = title[i];
					}catch (Exception e){
						e.printStackTrace();
					}

				}

				@Override
				public void onNothingSelected(AdapterView<?> adapterView) {

				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public void initToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_for_all);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(getResources().getString(R.string.inquary));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		//noinspection SimplifiableIfStatement
		switch (id) {
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
	// The two checks are separate ifs; only one can match, since each compares the clicked view
	// against a different field.
	if(v == btn_submit)
	{
		callInquiry();
	}
		if(v == img_memberType)
		{
			// Tapping the icon opens the spinner's dropdown as if the spinner itself had been
			// tapped.
			spinnerMemberType.performClick();
		}
	}
	/**
	 * Spinner adapter that only renders the given strings; getItem returns null and getItemId
	 * returns 0, so callers must index the title array themselves.
	 */
	public class InquirySpinnerAdapter extends BaseAdapter {
		private class ViewHolder {
			TextView lbl_op;
		}

		/**
		 * A single holder field is reused across getView calls and is reassigned on every call,
		 * either freshly built or taken from the recycled view's tag.
		 */
		ViewHolder holder = null;

		String[] titles;

		public InquirySpinnerAdapter(String[] titles) {
			this.titles = titles;
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) InquiryActivity.this.getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);

			// A new row is inflated only when there is no view to recycle; a recycled view already
			// carries its holder in the tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.operators_item, parent, false);
				holder = new ViewHolder();
				holder.lbl_op = (TextView) convertView.findViewById(R.id.lbl_op);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				holder.lbl_op.setText(titles[position]);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}
	}
	public void callInquiry() {
		// Nothing is sent and the spinner stays hidden unless every required field is filled.
		if (ValidationControls()) {
			progress_container.setVisibility(View.VISIBLE);
			try {
				if (isOnline()) {
					try {
						// Parameters are the security constant, selected member type, mobile
						// number, address and message, in the order the API method expects.
						Call<InquiryObject> call = APIClient.getInstance().getApi().getInquiryResponse(
								ClsCommon.SecurityParam,
								SelectedMemberType,
								txt_monumber.getText().toString(),
								txt_address.getText().toString(),
								txt_massage.getText().toString()
						);
						call.enqueue(new retrofit2.Callback<InquiryObject>() {
							@Override
							public void onResponse(Call<InquiryObject> call, Response<InquiryObject> response) {
								InquiryObject object = response.body();
								// With a null body the flag is left unchanged, so the dialog
								// reflects the previous reply's code, or 0 before any reply.
								if (object != null) {
									successFlag = object.getSuccess();
								}

								try {
									// Only the code 1 counts as success; 0, 2 or any other value
									// shows "Error".
									if (successFlag == 1) {
										AlertDialog("Requiast Successfuuly",true);
									} else {
										AlertDialog("Error",false);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}

								progress_container.setVisibility(View.GONE);

							}


							@Override
							public void onFailure(Call<InquiryObject> call, Throwable t) {
								Log.d("Splashscreen", "onFail: " + t.getMessage());
								progress_container.setVisibility(View.GONE);
								Toast.makeText(InquiryActivity.this, "Internet connection not available. Please try again later.", Toast.LENGTH_LONG).show();
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					progress_container.setVisibility(View.GONE);
					Toast.makeText(this, "Internet connection not available. Please try again later.", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Checks all three fields without stopping early, so each empty field gets its own error.
	 * Focus ends on the last failing field; for example, with address and message empty both are
	 * flagged and focus goes to message. The address is not trimmed, so spaces alone pass; the
	 * other two are trimmed.
	 */
	public boolean ValidationControls() {
		boolean isallvalid = true;
		View focusView =null;
		if (txt_address.getText().toString().length() == 0) {
			txt_address.setError(getString(R.string.error_field_required));
			focusView = txt_address;
			isallvalid = false;
		}

		if (txt_monumber.getText().toString().trim().length() == 0) {
			txt_monumber.setError(getString(R.string.error_field_required));
			focusView = txt_monumber;
			isallvalid = false;
		}
		if (txt_massage.getText().toString().trim().length() == 0) {
			txt_massage.setError(getString(R.string.error_field_required));
			focusView = txt_massage;
			isallvalid = false;
		}
		if (focusView != null) {
			focusView.requestFocus();
		}
		return isallvalid;
	}
	/**
	 * Returns true only when an active network exists and is connected or connecting.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}
/**
 * Shows the message with an OK button; the success argument does not change the dialog.
 */
public void AlertDialog(String msg,boolean success)
{
try {
	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	builder.setTitle(getResources().getString(R.string.app_name));

	builder.setMessage(msg);

	builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			// The form is cleared on OK whether the inquiry succeeded or failed, so a failed entry
			// has to be typed again.
			txt_address.setText("");
			txt_monumber.setText("");
			txt_massage.setText("");
		}
	});
	builder.show();
}catch (Exception e)
{e.printStackTrace();}
}
}
