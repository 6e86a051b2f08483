/*
 * Moves the single bar chart forward one month when the label parses and the next month is not
 * past the current one, then reloads with the loader matching statisticsType. The caller supplies
 * the Calendar, and each click resets it from the label.
 */
package com.tordalia.app.activity;

import android.view.View;
import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.util.DateUtils;

import java.text.ParseException;
import java.util.Calendar;

class BarSingleChartNextMonthClickListener implements View.OnClickListener {
    final BarSingleChartActivity activity;
    private final Calendar calendar;

    BarSingleChartNextMonthClickListener(BarSingleChartActivity activity, Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {
        try {
            calendar.setTime(activity.dateFormat.parse(activity.dateText.getText().toString()));
            // Calendar.add rolls over the year, so the last month of a year advances to the first
            // month of the next year.
            calendar.add(Calendar.MONTH, 1);
            String next = activity.dateFormat.format(calendar.getTime());
            // Both sides are parsed with the same dateFormat. If the label already shows the
            // current month, the next one compares greater and is refused.
            if (activity.dateFormat.parse(next).getTime() > activity.dateFormat.parse(
                    DateUtils.formatYearMonth(DateUtils.getCurrentYear(), DateUtils.getCurrentMonth(), DateUtils.getCurrentDay())).getTime()) {
                // On refusal currentMonth and the label keep their values and nothing reloads.
                Toast.makeText(activity, activity.getString(R.string.beyond_month), Toast.LENGTH_SHORT).show();
            } else {
                activity.currentMonth = next;
                activity.dateText.setText(activity.currentMonth);
                activity.showMonthLabels(activity.currentMonth);
                // statisticsType must be non-null. The codes 1001, 1002 and 1003 use
                // loadComprehensiveStats, and others use loadSummary.
                if (BarSingleChartActivity.statisticsType.equals("1001") || BarSingleChartActivity.statisticsType.equals("1002")
                        || BarSingleChartActivity.statisticsType.equals("1003")) {
                    activity.loadComprehensiveStats();
                } else {
                    activity.loadSummary();
                }
            }
        } catch (ParseException e) {
            // An unparseable label only logs the stack trace and changes nothing.
            e.printStackTrace();
        }
    }
}
