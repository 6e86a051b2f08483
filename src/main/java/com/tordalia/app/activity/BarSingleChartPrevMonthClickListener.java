/*
 * Steps the single bar chart back one month from the month parsed out of the label, updates
 * currentMonth and the label, and redraws the month labels. It then reloads with the loader
 * matching statisticsType, with no lower bound on the month.
 */
package com.tordalia.app.activity;

import android.view.View;

import java.text.ParseException;
import java.util.Calendar;

class BarSingleChartPrevMonthClickListener implements View.OnClickListener {
    final BarSingleChartActivity activity;
    private final Calendar calendar;

    BarSingleChartPrevMonthClickListener(BarSingleChartActivity activity, Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {
        try {
            calendar.setTime(activity.dateFormat.parse(activity.dateText.getText().toString()));
            // A step back from the first month of a year lands on the last month of the previous
            // year.
            calendar.add(Calendar.MONTH, -1);
            activity.currentMonth = activity.dateFormat.format(calendar.getTime());
            activity.dateText.setText(activity.currentMonth);
            activity.showMonthLabels(activity.currentMonth);
            // statisticsType must be non-null. The codes 1001, 1002 and 1003 use
            // loadComprehensiveStats, and any other value uses loadSummary.
            if (BarSingleChartActivity.statisticsType.equals("1001") || BarSingleChartActivity.statisticsType.equals("1002")
                    || BarSingleChartActivity.statisticsType.equals("1003")) {
                activity.loadComprehensiveStats();
            } else {
                activity.loadSummary();
            }
        } catch (ParseException e) {
            // On a parse failure the month, label and data all stay as they were.
            e.printStackTrace();
        }
    }
}
