/*
 * Lists plans received as JSON array text under the "val" argument, one row per element. Tapping a
 * row returns that plan's price to the hosting activity and closes it. onCreate parses the
 * argument before onCreateView builds the RecyclerView. The adapter is attached only when parsing
 * yields a non-empty array.
 */
package in.omr.finalomr.fregment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.omr.finalomr.R;

import org.json.JSONArray;

public class BlankFragment extends Fragment {
	RecyclerView recycleList;
	RecyclerView.LayoutManager mLayoutManager;
	JSONArray SelctedJsonArray;
	/**
	 * Android recreates fragments through a no-argument constructor, so data must come through
	 * arguments.
	 */
	public BlankFragment() {
		// Required empty public constructor
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		 View  view = inflater.inflate(R.layout.plan_layout, container, false);
		 getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		 initUI(view);
		 try {
			  // Null when there were no arguments or parsing failed; in both that case and an
			  // empty array, no adapter is set and the list stays blank.
			  if(SelctedJsonArray!=null && SelctedJsonArray.length()>0)
			  {
				  adapter = new CustomListAdapter(SelctedJsonArray);
				  recycleList.setAdapter(adapter);
			  }
		  }catch (Exception e)
		  {
			  e.printStackTrace();
		  }
		return view;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			try {
				// A missing "val" key makes getString return null, and toString then throws; the
				// exception is caught and SelctedJsonArray stays null.
				SelctedJsonArray =new JSONArray(getArguments().getString("val").toString());
			}catch (Exception e)
			{
				e.printStackTrace();
			}

		}
	}
	CustomListAdapter adapter;
	public void initUI(View view) {
		recycleList = (RecyclerView) view.findViewById(R.id.recycleList);
		// The layout manager is set here, before onCreateView attaches the adapter.
		mLayoutManager = new LinearLayoutManager(getActivity());
		recycleList.setLayoutManager(mLayoutManager);
	}
	public class CustomListAdapter extends RecyclerView.Adapter<CustomListAdapter.MyViewHolder> {
		/**
		 * The constructor replaces this default with the array passed in.
		 */
		private JSONArray JsonList = new JSONArray();
		public class MyViewHolder extends RecyclerView.ViewHolder {
			public TextView lbl_transaction_mobileno,lbl_service_name,lbl_transaction_no,lbl_disc_per,lbl_disc_rs,lbl_status,lbl_amount,lbl_transaction_date,lbl_message,lbl_msg;
			LinearLayout ll_disc,ll_status;
			public MyViewHolder(View view) {
				super(view);
				lbl_transaction_mobileno = (TextView)view.findViewById(R.id.lbl_transaction_mobileno);
				lbl_service_name = (TextView)view.findViewById(R.id.lbl_service_name);
				lbl_transaction_no = (TextView)view.findViewById(R.id.lbl_transaction_no);
				lbl_disc_per = (TextView)view.findViewById(R.id.lbl_disc_per);
				lbl_disc_rs = (TextView)view.findViewById(R.id.lbl_disc_rs);
				lbl_status = (TextView)view.findViewById(R.id.lbl_status);
				lbl_amount = (TextView)view.findViewById(R.id.lbl_amount);
				lbl_transaction_date = (TextView)view.findViewById(R.id.lbl_transaction_date);
				lbl_message = (TextView)view.findViewById(R.id.lbl_message);
				lbl_msg = (TextView)view.findViewById(R.id.lbl_msg);
				ll_disc = (LinearLayout) view.findViewById(R.id.ll_disc);
				ll_status = (LinearLayout) view.findViewById(R.id.ll_status);
			}
		}
		public CustomListAdapter(JSONArray plans) {
			this.JsonList = plans;
		}
		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.blankfregment_item_layout, parent, false);
			return new MyViewHolder(itemView);
		}
		@Override
		public void onBindViewHolder(MyViewHolder holder, final int position) {
			try {
				// Each getString throws if its key is missing, which skips the remaining fields
				// and the click listener for that row. For example, a plan without "Benefits"
				// leaves lbl_message and lbl_msg unset and cannot be tapped.
				holder.lbl_service_name.setText("Type : "+ JsonList.getJSONObject(position).getString("SchemeTitleName"));
				holder.lbl_transaction_mobileno.setText("Validity: "+ JsonList.getJSONObject(position).getString("Validity"));
				holder.lbl_transaction_no.setText("Rs." + JsonList.getJSONObject(position).getString("Price"));
				holder.lbl_message.setText("Benefits : "+ JsonList.getJSONObject(position).getString("Benefits"));
				holder.lbl_msg.setText("Plan Id : "+ JsonList.getJSONObject(position).getString("ProviderPlanID"));
				// Both sections are hidden because the shared item layout also holds discount and
				// status parts that plan rows do not use.
				holder.ll_disc.setVisibility(View.GONE);
				holder.ll_status.setVisibility(View.GONE);
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							Intent intent = new Intent();
							// Price is read again at click time, using the position captured when
							// the row was bound.
							intent.putExtra("Amount", JsonList.getJSONObject(position).getString("Price"));
							// Finishes with result code 212 and the price in the "Amount" extra,
							// for whichever caller started this activity for a result.
							getActivity().setResult(212,intent);
							getActivity().finish();
						}catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				});
			}catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		@Override
		public int getItemCount() {
			// One row per array element.
			return JsonList.length();
		}
	}
}
