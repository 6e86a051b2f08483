/*
 * Checks an end time picked for a vehicle order against the current time and then against the
 * stored start time. It keeps the time on the activity only when both checks pass.
 */
package com.tordalia.app.activity;

import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.util.DateUtils;
import com.tordalia.oxygen.widget.OnMonthPickedListener;

class AddVehicleOrderEndListener implements OnMonthPickedListener {
    final AddVehicleOrderActivity activity;

    AddVehicleOrderEndListener(AddVehicleOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMonthPicked(String selectedDate) {
        // If isAfterMinutes(currentTime, selectedDate) is true, the pick is refused. Only the
        // label is cleared, so endTimeValue keeps its earlier value.
        if (DateUtils.isAfterMinutes(activity.currentTime, selectedDate)) {
            Toast.makeText(activity, R.string.addvehicleorderactivity_end_big_to_current, Toast.LENGTH_SHORT).show();
            activity.planEndTimeText.setText("");
        } else {
            // Compares against startTimeValue, which AddVehicleOrderBeginListener sets only after
            // its own checks pass.
            if (DateUtils.isAfterMinutes(activity.startTimeValue, selectedDate)) {
                Toast.makeText(activity, R.string.addvehicleorderactivity_end_big_to_begin,
                        Toast.LENGTH_SHORT).show();
                activity.planEndTimeText.setText("");
            } else {
                activity.endTimeValue = selectedDate;
                activity.planEndTimeText.setText(selectedDate);
            }
        }
    }

}
