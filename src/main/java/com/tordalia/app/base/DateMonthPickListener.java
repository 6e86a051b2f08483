/*
 * Opens a MonthPicker on click and forwards the picked month string to the fragment's changeMonth.
 * The same object acts as both the click handler and the picker's callback.
 */
package com.tordalia.app.base;

import android.view.View;

import com.tordalia.oxygen.widget.MonthPicker;
import com.tordalia.oxygen.widget.OnMonthPickedListener;

class DateMonthPickListener implements View.OnClickListener, OnMonthPickedListener {
	final BaseDateFragment fragment;

	DateMonthPickListener(BaseDateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		new MonthPicker(fragment.getActivity(), 1).show(this);
	}

	@Override
	public void onMonthPicked(String value) {
		fragment.changeMonth(value);
	}
}
