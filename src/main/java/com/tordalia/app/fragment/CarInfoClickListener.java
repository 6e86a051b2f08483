/*
 * On click, opens LocationCarInfoSildeActivity on page 0 (carInfoNum) for the vehicle captured at
 * construction. It forwards the vehicle's objId and lpno and the fragment's isObd flag.
 */
package com.tordalia.app.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.tordalia.app.activity.LocationCarInfoSildeActivity;
import com.tordalia.app.bean.CorpDeptVehicleListV1Bean.VehicleBean;

class CarInfoClickListener implements OnClickListener {
	final LocationServiceMapFragment fragment;
	private final VehicleBean vehicle;

	CarInfoClickListener(LocationServiceMapFragment fragment, VehicleBean vehicle) {
		super();
		this.fragment = fragment;
		this.vehicle = vehicle;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Unlike the other service-map listeners, this one does no bindDevice check and always
		// opens page 0.
		intent.putExtra("carInfoNum", 0);
		intent.putExtra("objId", vehicle.objId);
		intent.putExtra("mBrandName", vehicle.lpno);
		intent.putExtra("bindDevice", fragment.isObd);
		intent.setClass(fragment.getActivity(), LocationCarInfoSildeActivity.class);
		fragment.getActivity().startActivity(intent);
	}

}
