/*
 * Handles a tap on a driver list entry. While DateUtils.isAfterMinutes judges the plan start time
 * to be after the current time, a driver whose status is "1" opens the driver detail screen for a
 * result, and any other driver only gets a toast. Otherwise the screen shows a toast, returns the
 * order id as RESULT_OK and closes.
 */
package com.tordalia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.util.DateUtils;

class ChooseDriverItemClickListener implements AdapterView.OnItemClickListener {

    final ChooseDriverActivity activity;

    ChooseDriverItemClickListener(final ChooseDriverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The current time is formatted as yyyy-MM-dd HH:mm, to the minute, before it is compared
        // with planStartTime.
        if (DateUtils.isAfterMinutes(activity.planStartTime, DateUtils.formatNow("yyyy-MM-dd HH:mm"))) {
            // The chosen driver is kept on the activity rather than in a local variable, so it is
            // still there after the detail screen is started.
            activity.selectedDriver = activity.adapter.getItem(position);
            if ("1".equals(activity.selectedDriver.status)) {
                Intent intent = new Intent(activity, DriverDetailActivity.class);
                intent.putExtra("name", activity.selectedDriver.driverRealname);
                intent.putExtra("phone", activity.selectedDriver.driverMobile);
                intent.putExtra("mile", activity.selectedDriver.monthMile);
                intent.putExtra("type", activity.selectedDriver.vehicleSeries);
                intent.putExtra("lpno", activity.selectedDriver.lpno);
                // Request code 411 marks this launch when the detail screen's result comes back to
                // the activity.
                activity.startActivityForResult(intent, 411);
            } else {
                Toast.makeText(activity, R.string.can_not_choose, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, R.string.can_not_choose2, Toast.LENGTH_SHORT).show();
            // The result intent carries only the order id, which tells the caller which order this
            // screen was opened for.
            Intent i = new Intent();
            i.putExtra("orderId", activity.orderId);
            activity.setResult(Activity.RESULT_OK, i);
            activity.finish();
        }
    }

}
