/*
 * Handles a picked start time for the recorded trace. If it falls after the current end time, a
 * toast is shown and nothing changes; otherwise it is displayed and the trace reloads for the new
 * range.
 */
package com.tordalia.app.fragment;

import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.util.DateUtils;
import com.tordalia.oxygen.widget.OnMonthPickedListener;

class StartTimePickListener implements OnMonthPickedListener {

	final RealRecordTraceDataFragment fragment;

	StartTimePickListener(RealRecordTraceDataFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMonthPicked(String startTime) {
		if (DateUtils.isAfter(startTime, fragment.endTimeView.getText().toString(), "HH:mm")) {
			Toast.makeText(fragment.getActivity(), R.string.time_out, Toast.LENGTH_LONG).show();
		}else
		{
			fragment.startTimeView.setText(startTime);
			String startTimeCur = fragment.startTimeView.getText().toString().trim();
			String endTimeCur = fragment.endTimeView.getText().toString();

			// Seconds are added to each HH:mm bound, so a start of 07:15 becomes currentDate + "
			// 07:15:00".
			fragment.loadTrace(fragment.currentDate + " " + startTimeCur + ":00", fragment.currentDate + " " + endTimeCur + ":00");
		}
	}

}
