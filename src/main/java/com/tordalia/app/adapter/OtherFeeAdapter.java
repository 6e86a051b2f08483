/*
 * Lists extra vehicle costs. Each row shows the plate, the amount and the person in charge through
 * formatted string resources, plus an icon loaded by URL. setFees swaps in a new list and redraws,
 * and getView reuses row views through OtherFeeHolder.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.bean.OtherCarCostListBean;
import com.tordalia.app.util.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class OtherFeeAdapter extends BaseAdapter {

	public List<OtherCarCostListBean.OtherFee> fees;
	private LayoutInflater inflater;
	public Context context;
	private DisplayImageOptions options;

	public OtherFeeAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		fees = new ArrayList<OtherCarCostListBean.OtherFee>();

		// car_logo is shown while an icon loads and when the URL is empty. Loaded images are
		// cached in memory and on disk and drawn by CircleBitmapDisplayer.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.car_logo).showImageForEmptyUri(R.drawable.car_logo).cacheInMemory()
				.cacheOnDisc().displayer(new CircleBitmapDisplayer()).build();

	}

	public void setFees(List<OtherCarCostListBean.OtherFee> fees) {
		// The given list is kept as passed and replaces the empty one made in the constructor.
		this.fees = fees;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return fees.size();
	}

	@Override
	public Object getItem(int position) {
		return fees.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OtherFeeHolder holder = null;
		View view = convertView;
		if (convertView == null) {
			view = inflater.inflate(R.layout.item_other_fee, null);
			holder = new OtherFeeHolder(this);
			holder.feeAddView = (TextView) view.findViewById(R.id.other_fee_add);
			holder.feeDetailView = (TextView) view
					.findViewById(R.id.other_fee_detail);
			holder.personView = (TextView) view
					.findViewById(R.id.responsbility_people_other_fee);
			holder.iconView = (ImageView) view
					.findViewById(R.id.other_fee_item_icon);
			view.setTag(holder);
		} else {
			holder = (OtherFeeHolder) view.getTag();
		}

		String lpno = fees.get(position).lpno;
		String fee = fees.get(position).cost;
		String person = fees.get(position).personInCharge;
		// Each string resource is a format pattern whose placeholder the field value fills; for
		// example, car_code_add receives the plate number.
		holder.feeAddView.setText(String.format(context.getResources()
				.getString(R.string.car_code_add), lpno));
		holder.feeDetailView.setText(String.format(context.getResources()
				.getString(R.string.fee_detail), fee));
		holder.personView.setText(String.format(context.getResources()
				.getString(R.string.driver_name_add), person));

		// The icon URL is the application's icon base URL followed directly by the fee's pic path.
		String imgUrl = MyApplication.getIconBaseUrl() + fees.get(position).pic;
		ImageLoader.getInstance().displayImage(imgUrl, holder.iconView, options);

		return view;
	}
}
