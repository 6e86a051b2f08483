/*
 * Supplies info windows for the vehicle map by handing every marker to the fragment's
 * getInfoWindow; taps on the window do nothing.
 */
package com.tordalia.app.fragment;

import android.view.View;

import com.tordalia.app.map.MapGravity;
import com.tordalia.app.map.MarkerInfoAdapter;

class VehicleInfoWindowAdapter extends MarkerInfoAdapter {
	final LocationVehicleMapFragment fragment;

	VehicleInfoWindowAdapter(LocationVehicleMapFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public View createInfoWindow(MapGravity marker) {
		return fragment.getInfoWindow(marker);
	}

	@Override
	public void onInfoWindowClick(MapGravity marker) {
	}

}
