/*
 * Writes a date picked in a DatePickerDialog into the activity's shared calendar and shows it in
 * the text view this listener was created for.
 */
package com.tordalia.app.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

class MyDriveDateSetListener implements DatePickerDialog.OnDateSetListener {
    final MyDriveActivity activity;
    /**
     * The target view is fixed at construction, so each date field needs its own listener; the
     * view must be a TextView.
     */
    private final View view;

    MyDriveDateSetListener(final MyDriveActivity myDriveActivity, final View view) {
        activity = myDriveActivity;
        this.view = view;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Only year, month and day are set, so the calendar's time-of-day fields keep their
        // earlier values. monthOfYear is zero-based, which matches Calendar.MONTH.
        activity.calendar.set(Calendar.YEAR, year);
        activity.calendar.set(Calendar.MONTH, monthOfYear);
        activity.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        activity.setDateText(activity.calendar.getTime(), (TextView) this.view);
    }
}
