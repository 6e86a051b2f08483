/*
 * Caches the views of one vehicle order row, looked up once when VehicleOrderAdapter inflates it,
 * so recycled rows reuse them.
 */
package com.tordalia.app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tordalia.app.view.MyTextView;

class VehicleOrderHolder {
	final VehicleOrderAdapter adapter;
	Button operation;
	MyTextView passName;
	MyTextView passPhone;
	MyTextView passLpno;
	MyTextView passNote;
	View divider;
	MyTextView carUser;
	MyTextView carFor;
	MyTextView people;
	MyTextView departure;
	MyTextView destination;
	MyTextView beginTime;
	MyTextView endTime;
	MyTextView cancelName;
	/**
	 * Filled from the order's endTime, unlike endTime, which shows the planned end.
	 */
	MyTextView trueEndTime;
	TextView approveCancel;

	VehicleOrderHolder(VehicleOrderAdapter adapter) {
		this.adapter = adapter;
	}
}
