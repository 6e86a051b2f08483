/*
 * Date picker dialog whose title shows the current year and month as year-dash-month, with the
 * month shifted up by one from the picker's zero-based value.
 */
package com.tordalia.app.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

/** 标题日期设置Dialog **/
public class DateTitleDialog extends DatePickerDialog {
	Calendar calendar = Calendar.getInstance();

	public DateTitleDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
		super(context, callBack, year, monthOfYear, dayOfMonth);
		setTitle(new StringBuilder().append(year).append("-").append(monthOfYear + 1).toString());
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int month, int day) {
		super.onDateChanged(view, year, month, day);
		setTitle(new StringBuilder().append(year).append("-").append(month + 1).toString());
		// Re-initialising attaches DateTitleListener, so later changes made in the picker keep the
		// title in step.
		view.init(year, month, day, new DateTitleListener(this));
	}

}
