package com.tordalia.app.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.bean.IdleDriverListBean.DriverList;

import java.util.ArrayList;
import java.util.List;

class ChooseDriverAdapter extends BaseAdapter {
	private final Context context;
	private final List<DriverList> drivers = new ArrayList<DriverList>();

	ChooseDriverAdapter(Context context) {
		this.context = context;
	}

	List<DriverList> getDrivers() {
		return drivers;
	}

	@Override
	public int getCount() {
		return drivers.size();
	}

	@Override
	public DriverList getItem(int position) {
		return drivers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_driver, null);
		}
		DriverList driver = drivers.get(position);
		((TextView) convertView.findViewById(R.id.choose_driver_name)).setText(driver.driverRealname);
		((TextView) convertView.findViewById(R.id.choose_driver_lpno)).setText(driver.lpno);
		((TextView) convertView.findViewById(R.id.choose_driver_status)).setText("1".equals(driver.status) ? R.string.driver_free
				: R.string.driver_busy);
		return convertView;
	}
}
