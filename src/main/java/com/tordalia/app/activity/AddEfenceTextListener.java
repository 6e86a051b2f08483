/*
 * Receives the value chosen in a month picker and shows it in the fence-editing activity's start
 * time text field.
 */
package com.tordalia.app.activity;

import com.tordalia.oxygen.widget.OnMonthPickedListener;

class AddEfenceTextListener implements OnMonthPickedListener {
    final AddEfenceActivity activity;

    AddEfenceTextListener(final AddEfenceActivity addEfenceActivity) {
        activity = addEfenceActivity;
    }

    @Override
    public void onMonthPicked(String value) {
        activity.startTimeText.setText(value);

    }

}
