/*
 * Keeps the activity's driverRole in step with a checkbox. Checked stores the literal "DriverV3",
 * and unchecked resets it to an empty string rather than null.
 */
package com.tordalia.app.activity;

import android.widget.CompoundButton;

class AddNoticeDriverCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AddNoticeActivity activity;

    AddNoticeDriverCheckListener(AddNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            activity.driverRole = "DriverV3";
        } else {
            activity.driverRole = "";
        }
    }
}
