/*
 * Steps the bar chart back one month from the month parsed out of the label, then updates
 * currentMonth and the label, redraws the month labels and reloads the summary. The month has no
 * lower bound here, while the forward step stops at the current month.
 */
package com.tordalia.app.activity;

import android.view.View;

import java.text.ParseException;
import java.util.Calendar;

class BarChartPrevMonthClickListener implements View.OnClickListener {
    final BarChartActivity activity;
    private final Calendar calendar;

    BarChartPrevMonthClickListener(BarChartActivity activity, Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {
        try {
            calendar.setTime(activity.dateFormat.parse(activity.dateText.getText().toString()));
            calendar.add(Calendar.MONTH, -1);
            activity.currentMonth = activity.dateFormat.format(calendar.getTime());
            activity.dateText.setText(activity.currentMonth);
            activity.showMonthLabels(activity.currentMonth);
            activity.loadSummary();
        } catch (ParseException e) {
            // On a parse failure nothing is updated or reloaded.
            e.printStackTrace();
        }
    }
}
