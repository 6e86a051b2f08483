/*
 * Opens the trace screen for a tapped record of one driver. It passes the record's object id, its
 * start and end times adjusted by DateUtils.addHours, and an empty alarm type.
 */
package com.tordalia.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.bean.DriverTrackListBean.DataList;
import com.tordalia.app.util.DateUtils;

class StatisticsDriverItemClickListener implements AdapterView.OnItemClickListener {
	final StatisticsDriverSpinnerListener spinnerListener;

	StatisticsDriverItemClickListener(StatisticsDriverSpinnerListener spinnerListener) {
		this.spinnerListener = spinnerListener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The record index is position minus one, so list row 0 maps to no record, and row 1 maps
		// to the adapter's first item.
		DataList data = (DataList) spinnerListener.activity.recordAdapter.getItems().get(position - 1);
		Intent intent = new Intent();
		intent.putExtra("startTime", DateUtils.addHours(data.startTime, true));
		intent.putExtra("endTime", DateUtils.addHours(data.endTime, false));
		intent.putExtra("objId", data.objId);
		intent.putExtra("alarmType", "");
		intent.setClass(spinnerListener.activity, ShowTraceSegActivity.class);
		spinnerListener.activity.startActivity(intent);
	}
}
