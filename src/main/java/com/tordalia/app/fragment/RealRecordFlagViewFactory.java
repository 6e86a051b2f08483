/*
 * Builds the info-window view for markers on the recorded trace map, using the marker's title when
 * it has one.
 */
package com.tordalia.app.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.map.MapGravity;
import com.tordalia.app.map.MapInfoViewFactory;

class RealRecordFlagViewFactory implements MapInfoViewFactory {

	final RealRecordTraceMapFragment fragment;

	RealRecordFlagViewFactory(RealRecordTraceMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public View createView(LayoutInflater inflater, MapGravity marker) {
		View flagView = inflater.inflate(R.layout.motorcade_tour_map_flag, null);
		TextView titleView = (TextView) flagView.findViewById(R.id.titleView);
		if (marker.title() != null) {
			titleView.setText(marker.title());
		}
		// Markers are compared by identity with the track line's start and end items, and those
		// fixed labels replace any title set above.
		if (marker == fragment.trackLine.getStartItem()) {
			titleView.setText(R.string.car_map_start_point);
		} else if (marker == fragment.trackLine.getEndItem()) {
			titleView.setText(R.string.car_map_end_point);
		}
		return flagView;
	}
}
