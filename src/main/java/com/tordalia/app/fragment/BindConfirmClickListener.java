/*
 * Confirm handler for binding one matched vehicle. It dismisses the fragment's shared dialog, then
 * calls bindVehicle with the objId, lpno and idName of the vehicle captured at construction.
 */
package com.tordalia.app.fragment;

import android.view.View;

import com.tordalia.app.bean.MatchVehicleBean;

class BindConfirmClickListener implements View.OnClickListener {

	final BaseBindFragment fragment;
	private final MatchVehicleBean.MatchVehicle vehicle;

	BindConfirmClickListener(BaseBindFragment fragment, MatchVehicleBean.MatchVehicle vehicle) {
		this.fragment = fragment;
		this.vehicle = vehicle;
	}

	@Override
	public void onClick(View v) {
		fragment.dialog.dismiss();
		fragment.bindVehicle(vehicle.objId, vehicle.lpno, vehicle.idName);
	}
}
