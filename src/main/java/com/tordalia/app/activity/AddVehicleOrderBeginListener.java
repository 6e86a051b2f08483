/*
 * Checks a start time picked for a vehicle order against the current time and then against the
 * chosen end time. It stores the time on the activity only when both checks pass.
 */
package com.tordalia.app.activity;

import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.util.DateUtils;
import com.tordalia.oxygen.widget.OnMonthPickedListener;

class AddVehicleOrderBeginListener implements OnMonthPickedListener {
    final AddVehicleOrderActivity activity;

    AddVehicleOrderBeginListener(AddVehicleOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMonthPicked(String selectedDate) {
        // If isAfterMinutes(currentTime, selectedDate) is true, the pick is refused. Only the
        // label is cleared, so startTimeValue keeps its earlier value.
        if (DateUtils.isAfterMinutes(activity.currentTime, selectedDate)) {
            Toast.makeText(activity, R.string.addvehicleorderactivity_begin_big_to_current,
                    Toast.LENGTH_SHORT).show();
            activity.planStartTimeText.setText("");
        } else {
            // This check runs only after the first one passes, and it uses the endTimeValue that
            // AddVehicleOrderEndListener stores.
            if (DateUtils.isAfterMinutes(selectedDate, activity.endTimeValue)) {
                Toast.makeText(activity, R.string.addvehicleorderactivity_begin_big_to_end,
                        Toast.LENGTH_SHORT).show();
                activity.planStartTimeText.setText("");
            } else {
                // Both the field and the label are set, so the end-time check later sees this
                // value.
                activity.startTimeValue = selectedDate;
                activity.planStartTimeText.setText(selectedDate);
            }

        }

    }

}
