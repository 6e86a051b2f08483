/*
 * Opens ShowTraceSegActivity for a tapped drive record. It passes the record's start and end times
 * adjusted by DateUtils.addHours, its objId and an empty alarmType.
 */
package com.tordalia.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.bean.DriverTrackListBean;
import com.tordalia.app.util.DateUtils;

class MyDriveItemClickListener implements AdapterView.OnItemClickListener {

    final MyDriveActivity activity;

    MyDriveItemClickListener(final MyDriveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list has one leading row that the adapter does not hold, so position 1 maps to item
        // 0.
        final DriverTrackListBean.DataList track = (DriverTrackListBean.DataList) activity.driveAdapter.getItems().get(position - 1);
        Intent intent = new Intent();
        // The start time is passed with true and the end time with false, so DateUtils.addHours
        // adjusts the two differently.
        intent.putExtra("startTime", DateUtils.addHours(track.startTime, true));
        intent.putExtra("endTime", DateUtils.addHours(track.endTime, false));
        intent.putExtra("objId", track.objId);
        intent.putExtra("alarmType", "");
        intent.setClass(activity, ShowTraceSegActivity.class);
        activity.startActivity(intent);
    }

}
