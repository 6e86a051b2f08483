/*
 * For a vehicle with a bound device, opens the info slide screen at page 0 or 1 depending on
 * whether the info layout is shown. Otherwise it shows the no_bind_warn toast.
 */
package com.tordalia.app.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.activity.LocationCarInfoSildeActivity;
import com.tordalia.app.bean.CorpDeptVehicleListV1Bean.VehicleBean;

class CarTracingRecordClickListener implements OnClickListener {
	final LocationServiceMapFragment fragment;
	private final VehicleBean vehicle;
	private final LinearLayout infoLayout;

	CarTracingRecordClickListener(LocationServiceMapFragment fragment, VehicleBean vehicle, LinearLayout infoLayout) {
		super();
		this.fragment = fragment;
		this.vehicle = vehicle;
		this.infoLayout = infoLayout;
	}

	@Override
	public void onClick(View v) {
		// Only bindDevice == 1 opens the screen; every other value shows the warning.
		if (vehicle.bindDevice == 1) {
			Intent intent = new Intent();
			// INVISIBLE gives carInfoNum 0; VISIBLE or GONE gives 1.
			if (infoLayout.getVisibility() == View.INVISIBLE) {
				intent.putExtra("carInfoNum", 0);
			} else {
				intent.putExtra("carInfoNum", 1);
			}
			intent.putExtra("objId", vehicle.objId);
			intent.putExtra("mBrandName", vehicle.lpno);
			intent.putExtra("bindDevice", fragment.isObd);
			intent.setClass(fragment.getActivity(), LocationCarInfoSildeActivity.class);
			fragment.getActivity().startActivity(intent);
		} else {
			Toast.makeText(fragment.getActivity(), R.string.no_bind_warn, Toast.LENGTH_SHORT).show();
		}
	}

}
