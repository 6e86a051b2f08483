/*
 * Records the vehicle chosen on the service map. A selection of exactly one vehicle becomes the
 * fragment's selectedVehicle; map clicks are ignored.
 */
package com.tordalia.app.fragment;

import com.amap.api.maps.model.LatLng;
import com.tordalia.app.bean.CorpDeptVehicleListV1Bean.VehicleBean;
import com.tordalia.app.map.ClusterSetListener;

import java.util.Set;

class VehicleSelectionListener implements ClusterSetListener<VehicleBean> {
	final LocationServiceMapFragment fragment;

	VehicleSelectionListener(LocationServiceMapFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemsSelected(Set<VehicleBean> markerItems) {
		// An empty or multi-vehicle selection leaves the previous selectedVehicle in place.
		if (markerItems.size() == 1) {
			fragment.selectedVehicle = markerItems.iterator().next();
		}
	}

	@Override
	public void onMapClick(LatLng point) {
	}

}
