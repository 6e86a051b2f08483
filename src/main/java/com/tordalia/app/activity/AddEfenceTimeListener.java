/*
 * Handles a picked end time for the fence form. It re-reads the start field on each pick and
 * compares it with the new time using DateUtils.isAfter and the HH:mm pattern. When that check is
 * true it shows a warning toast; otherwise it writes the time into the end field.
 */
package com.tordalia.app.activity;

import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.util.DateUtils;
import com.tordalia.oxygen.widget.OnMonthPickedListener;

class AddEfenceTimeListener implements OnMonthPickedListener {
	final AddEfenceActivity activity;

	AddEfenceTimeListener(AddEfenceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onMonthPicked(String time) {
		String startTime = activity.startTimeText.getText().toString().trim();
		if (DateUtils.isAfter(startTime, time, "HH:mm"))
		{
			Toast.makeText(activity, R.string.time_out, Toast.LENGTH_LONG).show();
		} else
		{
			activity.endTimeText.setText(time);
		}
	}
}
