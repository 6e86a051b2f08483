/*
 * Switches the driver statistics list between all drivers and one chosen driver. Entry 0 clears
 * the driver id, uses list mode 1 and removes item clicks. Any other entry takes driverList at
 * position minus one, uses mode 0 and lets a tapped record open its trace.
 */
package com.tordalia.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.adapter.DriverListAdapter;

class StatisticsDriverSpinnerListener implements AdapterView.OnItemSelectedListener {
	final StatisticsDriverActivity activity;

	StatisticsDriverSpinnerListener(StatisticsDriverActivity activity) {
		this.activity = activity;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			activity.trackDriverId = "";
			// A fresh adapter is built on every selection, so rows shown for the previous choice
			// are dropped.
			activity.recordAdapter = new DriverListAdapter(activity, 1);
			activity.listView.setAdapter(activity.recordAdapter);
			activity.listView.setOnItemClickListener(null);
		} else {
			// Spinner entry 1 maps to driverList index 0, because entry 0 stands for no single
			// driver.
			activity.trackDriverId = activity.driverList.get(position - 1).driverId;
			activity.recordAdapter = new DriverListAdapter(activity, 0);
			activity.listView.setAdapter(activity.recordAdapter);
			activity.listView.setOnItemClickListener(new StatisticsDriverItemClickListener(this));
		}
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}
