/*
 * Shows vehicle team notices in a list. Each row shows the creator, creation time, department name
 * and content of one DataList entry. Rows are recycled through a VehicleTeamNoticeViewHolder
 * stored as the row view's tag.
 */
package com.tordalia.app.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.bean.VehicleTeamNoticeListBean;
import com.tordalia.app.bean.VehicleTeamNoticeListBean.DataList;

import java.util.ArrayList;
import java.util.List;

class VehicleTeamNoticeAdapter extends BaseAdapter {
	final VehicleTeamNoticeActivity activity;

	/**
	 * Context used to inflate rows; it is kept apart from the activity passed alongside.
	 */
	Context context;
	/**
	 * getItems returns this live list, not a copy, so changes made through it show after
	 * notifyDataSetChanged.
	 */
	List<DataList> items = new ArrayList<VehicleTeamNoticeListBean.DataList>();

	public VehicleTeamNoticeAdapter(VehicleTeamNoticeActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	public List<DataList> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		// Count and item lookups go through getItems, while getView reads items directly; both
		// reach the same list.
		return getItems().size();
	}

	@Override
	public Object getItem(int position) {
		return getItems().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		VehicleTeamNoticeViewHolder holder;
		if (convertView == null) {
			holder = new VehicleTeamNoticeViewHolder(this);
			// Inflated with a null parent, so the item layout's root layout params are dropped.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_vehicle_team_notice_list, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.item_vehicle_team_notice_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.item_vehicle_team_notice_time);
			holder.objectView = (TextView) convertView.findViewById(R.id.item_vehicle_team_notice_object);
			holder.contentView = (TextView) convertView.findViewById(R.id.item_vehicle_team_notice_content);
			convertView.setTag(holder);
		} else {
			holder = (VehicleTeamNoticeViewHolder) convertView.getTag();
		}
		DataList item = items.get(position);
		holder.nameView.setText(item.createUsername);
		holder.timeView.setText(item.createTime);
		holder.objectView.setText(item.deptName);
		holder.contentView.setText(item.noticeContent);
		return convertView;
	}
}
