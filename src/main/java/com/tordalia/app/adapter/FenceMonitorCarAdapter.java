/*
 * Lists vehicles by lpno, each with a ToggleButton that records whether the vehicle is monitored.
 * The toggle state is read from and written back to the caller's SubDept objects: bindView sets
 * the button from isStatus, and FenceMonitorCarCheckListener calls setStatus when the user flips
 * it. Rows are inflated once and reused through a FenceMonitorCarViewHolder stored as the tag.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.apai.chewutong.R;
import com.tordalia.app.bean.SubDept;

import java.util.List;

/**
 * 监控电子围栏车辆
 */
public class FenceMonitorCarAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	List<SubDept> subDepts;
	private Context context;
	private boolean  hideSwitch;

	/**
	 * The caller's list object is kept, so status changes made through the toggles are visible to
	 * the caller. A null list gives zero rows.
	 */
	public FenceMonitorCarAdapter(Context context, List<SubDept> subDepts,boolean hideSwitch) {
		inflater = LayoutInflater.from(context);
		this.subDepts = subDepts;
		this.context = context;
		this.hideSwitch=hideSwitch;
	}

	private void bindView(View view, int position) {
		
		FenceMonitorCarViewHolder holder = (FenceMonitorCarViewHolder) view.getTag();
		holder.nameText.setText(subDepts.get(position).lpno);
		// hideSwitch is fixed for the adapter's life, so a hidden toggle never needs to be made
		// visible again on a recycled row.
		if(hideSwitch){
			holder.checkBox.setVisibility(View.GONE);
		}
		// The old listener is removed before setChecked. Otherwise, on a recycled row, setting the
		// new row's state would fire the previous listener and write that state into the previous
		// position's SubDept.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(subDepts.get(position).isStatus());
		holder.checkBox.setOnCheckedChangeListener(new FenceMonitorCarCheckListener(this, position));
		
	}

	@Override
	public int getCount() {
		return subDepts != null ? subDepts.size() : 0;
	}

	@Override
	public Object getItem(int pos) {
		// Returns null for a null list or a negative position; a position past the end still
		// throws.
		return subDepts != null && pos > -1 ? subDepts.get(pos) : null;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_efence_monitor_car, null);
			FenceMonitorCarViewHolder holder = new FenceMonitorCarViewHolder(this);
			holder.nameText = (TextView) convertView.findViewById(R.id.item_efence_monitor_car_name);
			holder.checkBox=(ToggleButton) convertView.findViewById(R.id.item_fence_monitor_car_icon);
			convertView.setTag(holder);
		}

		bindView(convertView, position);
		return convertView;
	}

}
