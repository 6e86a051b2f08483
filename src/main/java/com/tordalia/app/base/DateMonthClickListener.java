/*
 * Click handler that shifts a BaseDateFragment by a fixed number of months. addMonths(offset)
 * computes the target month and changeMonth applies it.
 */
package com.tordalia.app.base;

import android.view.View;

class DateMonthClickListener implements View.OnClickListener {
	final BaseDateFragment fragment;
	private final int offset;

	DateMonthClickListener(BaseDateFragment fragment, int offset) {
		this.fragment = fragment;
		this.offset = offset;
	}

	@Override
	public void onClick(View v) {
		fragment.changeMonth(fragment.addMonths(offset));
	}
}
