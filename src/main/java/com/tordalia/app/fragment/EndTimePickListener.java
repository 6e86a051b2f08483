/*
 * Handles a picked end time for the recorded trace. If the start time is after it, a toast is
 * shown; otherwise the end time is displayed and the trace is reloaded.
 */
package com.tordalia.app.fragment;

import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.util.DateUtils;
import com.tordalia.oxygen.widget.OnMonthPickedListener;

class EndTimePickListener implements OnMonthPickedListener {

	final RealRecordTraceDataFragment fragment;

	EndTimePickListener(RealRecordTraceDataFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMonthPicked(String endTime) {
		// Compared as HH:mm strings; on rejection the end view keeps its old value.
		if(DateUtils.isAfter(fragment.startTimeView.getText().toString(), endTime, "HH:mm")){
			Toast.makeText(fragment.getActivity(), R.string.time_out, Toast.LENGTH_LONG).show();
			return;
		}
		fragment.endTimeView.setText(endTime);
		String startTimeCur = fragment.startTimeView.getText().toString();
		String endTimeCur = fragment.endTimeView.getText().toString();

		// Both bounds get the current date and seconds added, so an end of 18:45 becomes
		// currentDate + " 18:45:00".
		fragment.loadTrace(fragment.currentDate + " " + startTimeCur + ":00", fragment.currentDate + " " + endTimeCur + ":00");
	}

}
