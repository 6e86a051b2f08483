/*
 * Click handler that opens the bar chart's month dialog, passing a new BarChartDatePickedListener
 * that reaches the activity through this handler.
 */
package com.tordalia.app.activity;

import android.view.View;

class BarChartDateClickListener implements View.OnClickListener {
    final BarChartActivity activity;

    BarChartDateClickListener(BarChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.monthDialog.show(new BarChartDatePickedListener(this));
    }
}
