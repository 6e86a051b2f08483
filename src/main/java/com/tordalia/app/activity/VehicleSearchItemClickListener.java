/*
 * For a tapped search result, loads that vehicle's department vehicles and records its object id
 * and lpno in the activity.
 */
package com.tordalia.app.activity;

import android.view.View;
import android.widget.AdapterView;

class VehicleSearchItemClickListener implements AdapterView.OnItemClickListener {
	final VehicleSearchActivity activity;

	VehicleSearchItemClickListener(VehicleSearchActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// The search starts before vehicleId and vehicleName are updated, so anything it runs at
		// once still sees the previous values.
		activity.searchDeptVehicles(activity.resultAdapter.getVehicle(position).objId);
		activity.vehicleId = activity.resultAdapter.getVehicle(position).objId;
		activity.vehicleName = activity.resultAdapter.getVehicle(position).lpno;
	}
}
