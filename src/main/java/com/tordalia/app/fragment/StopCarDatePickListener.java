/*
 * Handles a newly picked day on the stop-car map. Future days are refused with a toast; otherwise
 * the current, previous and next day fields and labels update and docked locations are requested
 * for that day.
 */
package com.tordalia.app.fragment;

import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.util.DateUtils;
import com.tordalia.oxygen.widget.OnMonthPickedListener;

class StopCarDatePickListener implements OnMonthPickedListener {

	final StopCarMapFragment fragment;

	StopCarDatePickListener(StopCarMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMonthPicked(String date) {
		// 判断date是否大于系统时间
		String currentTime = DateUtils.formatNow("yyyy-MM-dd");
		try {
			// Compared at day precision with fragment.dateFormat, so picking today passes. A parse
			// failure is printed and the date is then accepted.
			if (fragment.dateFormat.parse(date).getTime() > fragment.dateFormat.parse(currentTime).getTime()) {
				Toast.makeText(fragment.getActivity(), R.string.date_out, Toast.LENGTH_LONG).show();
				return;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		// currentDate must be set first, because the addDays calls below read it.
		fragment.currentDate = date;
		fragment.prevDayDate = DateUtils.addDays(fragment.currentDate, true);
		fragment.nextDayDate = DateUtils.addDays(fragment.currentDate, false);
		fragment.prevDayText.setText(String.format(fragment.getResources().getString(R.string.count_day), DateUtils.getDayOfMonth(fragment.prevDayDate)));
		fragment.dateText.setText(date);
		fragment.nextDayText.setText(String.format(fragment.getResources().getString(R.string.count_day), DateUtils.getDayOfMonth(fragment.nextDayDate)));
		// The request uses the fragment's stored corpId, deptId, lpno and vehicleId together with
		// the new day.
		fragment.requestDockedLocations(fragment.corpId, fragment.deptId, fragment.lpno, fragment.vehicleId, fragment.currentDate);
	}
}
