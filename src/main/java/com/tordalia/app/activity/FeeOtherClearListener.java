/*
 * Empties the car name filter and reloads the other-cost list with an empty filter. When
 * CommonUtils.isEmptyOrDash reports the trimmed text as empty, nothing is cleared or reloaded.
 */
package com.tordalia.app.activity;

import android.view.View;

import com.tordalia.app.util.CommonUtils;

class FeeOtherClearListener implements View.OnClickListener {

    final FeeOtherActivity activity;

    FeeOtherClearListener(final FeeOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!CommonUtils.isEmptyOrDash(activity.carNameEdit.getText().toString().trim())) {
            activity.carNameEdit.setText("");
            activity.loadOtherCostList("");
        }
    }

}
