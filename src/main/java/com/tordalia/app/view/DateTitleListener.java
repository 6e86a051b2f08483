/*
 * Rewrites the dialog title as year-dash-month on every picker change, adding one to the
 * zero-based month, so month 2 shows as 3.
 */
package com.tordalia.app.view;

import android.widget.DatePicker;

class DateTitleListener implements DatePicker.OnDateChangedListener {
	final DateTitleDialog dialog;

	DateTitleListener(DateTitleDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int month, int day) {
		dialog.setTitle(new StringBuilder().append(year).append("-").append(month + 1).toString());
	}
}
