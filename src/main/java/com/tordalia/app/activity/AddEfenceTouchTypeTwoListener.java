/*
 * Checked-change listener that acts only when its button becomes checked: it stores touch type 2
 * on the activity and passes that value to setTouchType, while an uncheck leaves it alone.
 */
package com.tordalia.app.activity;

import android.widget.CompoundButton;

class AddEfenceTouchTypeTwoListener implements CompoundButton.OnCheckedChangeListener {
    final AddEfenceTouchTypeActivity activity;

    AddEfenceTouchTypeTwoListener(AddEfenceTouchTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            activity.touchType = 2;
            activity.setTouchType(activity.touchType);
        }
    }
}
