/*
 * Builds the info-window view for stop-car map markers from the motorcade_tour_map_flag layout.
 * The marker's title is written in only when it is non-null, otherwise the layout's own text
 * remains; no start or end labels are applied.
 */
package com.tordalia.app.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.map.MapGravity;
import com.tordalia.app.map.MapInfoViewFactory;

class StopCarFlagViewFactory implements MapInfoViewFactory {

	final StopCarMapFragment fragment;

	StopCarFlagViewFactory(StopCarMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public View createView(LayoutInflater inflater, MapGravity marker) {
		View contentView = inflater.inflate(R.layout.motorcade_tour_map_flag, null);
		TextView titleView = (TextView) contentView.findViewById(R.id.titleView);
		if (marker.title() != null) {
			titleView.setText(marker.title());
		}
		return contentView;
	}
}
