/*
 * Checked-change listener that acts only when its button becomes checked: it stores touch type 1
 * on the activity and passes that value to setTouchType, while an uncheck leaves it alone.
 */
package com.tordalia.app.activity;

import android.widget.CompoundButton;

class AddEfenceTouchTypeOneListener implements CompoundButton.OnCheckedChangeListener {
    final AddEfenceTouchTypeActivity activity;

    AddEfenceTouchTypeOneListener(AddEfenceTouchTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            activity.touchType = 1;
            activity.setTouchType(activity.touchType);
        }
    }
}
