/*
 * Opens ShowTraceSegActivity for a tapped trace segment, passing that segment's startTime and
 * endTime and the fragment's vehicleId as objId.
 */
package com.tordalia.app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.activity.ShowTraceSegActivity;

class SegmentItemClickListener implements AdapterView.OnItemClickListener {

	final RealRecordTraceDataFragment fragment;

	SegmentItemClickListener(RealRecordTraceDataFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// The position indexes segments directly with no header offset, so the list rows must
		// match segments one to one.
		intent.putExtra("startTime", fragment.segments.get(position).startTime);
		intent.putExtra("endTime", fragment.segments.get(position).endTime);
		intent.putExtra("objId", fragment.vehicleId);
		intent.setClass(fragment.getActivity(), ShowTraceSegActivity.class);
		fragment.startActivity(intent);
	}

}
