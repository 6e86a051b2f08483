/*
 * Handles the picker dialog's OK button: it asks the MonthPicker for the formatted value of the
 * inflated view and hands it to the caller's listener; with no listener the click does nothing.
 */
package com.tordalia.oxygen.widget;

import android.content.DialogInterface;
import android.view.View;

class MonthPickerOkListener implements DialogInterface.OnClickListener {
	final MonthPicker picker;
	private final View view;
	private final OnMonthPickedListener listener;

	MonthPickerOkListener(MonthPicker picker, View view, OnMonthPickedListener listener) {
		this.picker = picker;
		this.view = view;
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (listener != null) {
			listener.onMonthPicked(picker.getValue(view));
		}
	}
}
