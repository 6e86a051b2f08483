/*
 * Reacts to a tapped row of the vehicle list according to its showtype; null rows and other
 * showtypes are ignored.
 */
package com.tordalia.app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.activity.LocationServiceMapActivity;
import com.tordalia.app.bean.VehicleListRow;

class VehicleListItemClickListener implements AdapterView.OnItemClickListener {

	final VehilceListFragment fragment;

	VehicleListItemClickListener(VehilceListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		VehicleListRow row = (VehicleListRow) fragment.vehicleAdapter.getItem(position);
		if (row != null) {
			if (row.showtype == 1) {
				// showtype 1 requests the vehicles for this objId. vehicleId and vehicleName are
				// assigned only after the call, so anything inside it that reads them
				// synchronously sees the previous values.
				fragment.requestVehicles(row.objId, true);
				fragment.vehicleId = row.objId;
				fragment.vehicleName = row.lpno;
			} else if (row.showtype == 2) {
				// showtype 2 opens LocationServiceMapActivity for the row's department, passing
				// its deptId and deptName.
				Intent intent = new Intent();
				intent.setClass(fragment.getActivity(), LocationServiceMapActivity.class);
				intent.putExtra("mDeptId", row.deptId);
				intent.putExtra("deptName", row.deptName);
				fragment.startActivity(intent);
			}
		}
	}
}
