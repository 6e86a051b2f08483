/*
 * Writes a picked date into the activity's shared calendar and shows it in the text view the
 * picker was opened for.
 */
package com.tordalia.app.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

class StatisticsDriverDateSetListener implements DatePickerDialog.OnDateSetListener {
	final StatisticsDriverActivity activity;
	private final View view;

	StatisticsDriverDateSetListener(StatisticsDriverActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	public void onDateSet(DatePicker datePicker, int year, int month, int monthDay) {
		// Only year, month and day are set, so the calendar keeps its earlier time of day. Month
		// is zero-based as DatePicker passes it, so 0 means January.
		activity.calendar.set(Calendar.YEAR, year);
		activity.calendar.set(Calendar.MONTH, month);
		activity.calendar.set(Calendar.DAY_OF_MONTH, monthDay);
		// The view given at construction must be a TextView, or this cast throws.
		activity.setDateText(activity.calendar.getTime(), (TextView) view);
	}
}
