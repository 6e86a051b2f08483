package com.tordalia.app.adapter;

import com.tordalia.app.application.MyApplication;
import com.tordalia.app.bean.MatchVehicleBean;

class VehicleLogoLoader implements Runnable {
	private final MatchVehicleBean.MatchVehicle vehicle;
	private final MatchVehicleHolder holder;
	final MatchVehicleAdapter owner;

	VehicleLogoLoader(MatchVehicleAdapter owner, MatchVehicleBean.MatchVehicle vehicle, MatchVehicleHolder holder) {
		this.owner = owner;
		this.vehicle = vehicle;
		this.holder = holder;
	}

	@Override
	public void run() {
		MatchVehicleAdapter.imageLoader.a(MyApplication.getPreferences().umpApiUrl
				+ MyApplication.getPreferences().serviceItemUrl
				+ vehicle.logoPath, holder.photoView, MatchVehicleAdapter.displayOptions);
	}
}
