/*
 * Closes the driver detail screen with RESULT_OK and no data, so the screen that started it for a
 * result receives a success code.
 */
package com.tordalia.app.activity;

import android.app.Activity;
import android.view.View;

class DriverDetailCloseListener implements View.OnClickListener {

    final DriverDetailActivity activity;

    DriverDetailCloseListener(final DriverDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

}
