/*
 * Handles a newly picked day for the recorded trace view. Future days are refused; otherwise the
 * time range resets to the whole day, the neighbouring-day labels update and the full day's trace
 * loads.
 */
package com.tordalia.app.fragment;

import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.util.DateUtils;
import com.tordalia.oxygen.widget.OnMonthPickedListener;

import java.text.SimpleDateFormat;

class RangeDatePickListener implements OnMonthPickedListener{

	final RealRecordTraceDataFragment fragment;

	RangeDatePickListener(RealRecordTraceDataFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMonthPicked(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String currentTime = DateUtils.formatNow("yyyy-MM-dd");
		try {

			// Both sides are parsed at day precision, so picking today passes and only later days
			// are refused.
			if (sdf.parse(date).getTime() > sdf.parse(currentTime).getTime()) {

				Toast.makeText(fragment.getActivity(), R.string.date_out, Toast.LENGTH_LONG).show();

				return;
			}

		} catch (Exception e) {

			// If parsing fails, the error is printed and the date is then accepted.
			e.printStackTrace();
		}
		fragment.startTimeView.setText("00:00");
		fragment.endTimeView.setText("23:59");

		// addDays with true fills prevDayDate and with false fills nextDayDate; both must be set
		// before the labels below read them.
		fragment.prevDayDate = DateUtils.addDays(date, true);
		fragment.nextDayDate = DateUtils.addDays(date, false);
		fragment.currentDate = date;
		fragment.prevDayView.setText(String.format(fragment.getResources().getString(R.string.count_day), DateUtils.getDayOfMonth(fragment.prevDayDate)));
		fragment.dateView.setText(date);
		fragment.nextDayView.setText(String.format(fragment.getResources().getString(R.string.count_day), DateUtils.getDayOfMonth(fragment.nextDayDate)));
		fragment.loadTrace(date + " 00:00:00", date + " 23:59:59");
	
	}

}
