/*
 * Displays a recorded trace on a map by placing a RealRecordTraceMapFragment built from four
 * intent string extras: start time, end time, object id and alarm type. An extra that is absent is
 * passed on as null.
 */
package com.tordalia.app.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.apai.chewutong.R;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.fragment.RealRecordTraceMapFragment;

public class ShowTraceSegActivity extends BaseActivity {

    private RealRecordTraceMapFragment traceFragment;
    private String startTime;
    private String endTime;
    /**
     * Filled from the extra named "objId".
     */
    private String objectId;
    private String alarmType;

    private void showTraceFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        traceFragment = RealRecordTraceMapFragment.newInstance(startTime, endTime, objectId, alarmType);
        // replace removes whatever fragment the container already holds, so the container keeps a
        // single trace view.
        fragmentTransaction.replace(R.id.fence_view_container, traceFragment);
        fragmentTransaction.commit();
        setActionBarTitleRes(R.string.car_map_locus);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fence_area);
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        objectId = getIntent().getStringExtra("objId");
        alarmType = getIntent().getStringExtra("alarmType");
        showTraceFragment();
    }
}
