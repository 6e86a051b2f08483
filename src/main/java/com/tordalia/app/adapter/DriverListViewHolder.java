/*
 * Holds the views of one item_my_drive_list row: the two section layouts, the per-trip fields used
 * in mode 0, and the per-driver statistics fields used in mode 1.
 */
package com.tordalia.app.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordalia.app.view.MyTextView;

class DriverListViewHolder {
    LinearLayout hasNameLayout, allLayout;


    MyTextView carLpno, totalMile, totalOil, driveTime, idlingTime, insetExtraTimes, downTimes, upTimes, brakesTimes, overspeedTimes, peccancyTimes, crossTimes;
    TextView startPoint, endPoint, startTime, endTime;

    MyTextView driverName, allMile, allOil, allDriverTime, dayMile, dayOil, releaseTimes, idleTime, allDownTimes, allUpTimes, allBrakesTimes, allOverspeedTimes, allPeccancyTimes, allCrossTimes;

}
