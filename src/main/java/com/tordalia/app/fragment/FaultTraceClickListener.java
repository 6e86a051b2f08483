/*
 * Once fault details are loaded, opens ShowTraceSegActivity around the alarm. DateUtils.addHours
 * on alarmTime gives startTime with true and endTime with false; vehicleId goes as objId and
 * feeType as alarmType.
 */
package com.tordalia.app.fragment;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.activity.ShowTraceSegActivity;
import com.tordalia.app.util.DateUtils;

class FaultTraceClickListener implements View.OnClickListener {

	final CarDetailFaultFragment fragment;

	FaultTraceClickListener(CarDetailFaultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// A click before costInfo is set is ignored.
		if (fragment.costInfo != null) {
			Intent intent = new Intent();
			intent.putExtra("startTime", DateUtils.addHours(fragment.alarmTime, true));
			intent.putExtra("endTime", DateUtils.addHours(fragment.alarmTime, false));
			intent.putExtra("objId", fragment.vehicleId);
			intent.putExtra("alarmType", fragment.feeType);
			intent.setClass(fragment.getActivity(), ShowTraceSegActivity.class);
			fragment.startActivity(intent);
		}
	}
}
