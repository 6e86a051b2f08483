/*
 * Applies a month picked in the single bar chart's dialog and refuses months past the current one.
 * It then reloads with a loader chosen by the static statisticsType.
 */
package com.tordalia.app.activity;

import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.util.DateUtils;
import com.tordalia.oxygen.widget.OnMonthPickedListener;

class BarSingleChartDatePickedListener implements OnMonthPickedListener {
    final BarSingleChartDateClickListener parent;

    BarSingleChartDatePickedListener(BarSingleChartDateClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onMonthPicked(String selectedDate) {
        // isAfterByType with type 1 compares the pick to today's formatted date; a true result
        // means it is beyond the current month.
        if (DateUtils.isAfterByType(selectedDate, DateUtils.formatYearMonth(DateUtils.getCurrentYear(),
                DateUtils.getCurrentMonth(), DateUtils.getCurrentDay()), 1)) {
            Toast.makeText(parent.activity, R.string.beyond_month, Toast.LENGTH_SHORT).show();
        } else {
            parent.activity.dateText.setText(selectedDate);
            // currentMonth is read back from the label, so it matches the text shown.
            parent.activity.currentMonth = parent.activity.dateText.getText().toString();
            parent.activity.showMonthLabels(parent.activity.currentMonth);
            // statisticsType must be non-null here. The codes 1001, 1002 and 1003 go to
            // loadComprehensiveStats, and any other value goes to loadSummary.
            if (BarSingleChartActivity.statisticsType.equals("1001") || BarSingleChartActivity.statisticsType.equals("1002")
                    || BarSingleChartActivity.statisticsType.equals("1003")) {
                parent.activity.loadComprehensiveStats();
            } else {
                parent.activity.loadSummary();
            }
        }
    }
}
