/*
 * Click handler that opens the single bar chart's month dialog, passing a new
 * BarSingleChartDatePickedListener that reaches the activity through this handler.
 */
package com.tordalia.app.activity;

import android.view.View;

class BarSingleChartDateClickListener implements View.OnClickListener {
    final BarSingleChartActivity activity;

    BarSingleChartDateClickListener(BarSingleChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.monthDialog.show(new BarSingleChartDatePickedListener(this));
    }
}
