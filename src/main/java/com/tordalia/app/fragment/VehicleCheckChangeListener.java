/*
 * Copies the isAdd flag of each vehicle selection into the fragment's loading field, replacing its
 * previous value.
 */
package com.tordalia.app.fragment;

import com.tordalia.app.adapter.VehicleRowListener;

class VehicleCheckChangeListener implements VehicleRowListener {

	final VehilceListFragment fragment;

	VehicleCheckChangeListener(VehilceListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onVehicleSelected(String id, String name, boolean isAdd) {
		fragment.loading = isAdd;
	}
}
