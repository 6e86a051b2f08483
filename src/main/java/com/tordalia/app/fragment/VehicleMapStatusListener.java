/*
 * On each change of the visible map bounds, redraws the vehicle map fragment's overlays if its
 * vehicle list is loaded. Unlike the service map listener, it ignores the corner points.
 */
package com.tordalia.app.fragment;

import com.amap.api.maps.model.LatLng;
import com.tordalia.app.map.BoundsChangeListener;

class VehicleMapStatusListener implements BoundsChangeListener {
	final LocationVehicleMapFragment fragment;

	VehicleMapStatusListener(LocationVehicleMapFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onMapStatusChange(LatLng firstPoint, LatLng secondPoint) {
		if (fragment.vehicleList != null) {
			fragment.refreshOverlays(false);
			fragment.drawVehicles(fragment.vehicleList, false, "");
			String vehicleid = "";
			// The selected objId is passed only once, because clearing hasVehicles makes later
			// redraws use an empty id.
			if (fragment.hasVehicles && fragment.selectedVehicle != null) {
				vehicleid = fragment.selectedVehicle.objId;
				fragment.hasVehicles = false;
			}
			fragment.drawVehicles(fragment.vehicleList, false, vehicleid);
		}
	}
}
