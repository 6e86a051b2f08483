/*
 * Loads a vehicle's logo into its row after MatchVehicleAdapter posts it. It builds the URL from
 * the stored icon domain and path plus the vehicle's logoPath, and uses that adapter's shared
 * loader and cache options.
 */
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
		MatchVehicleAdapter.imageLoader.displayImage(MyApplication.getPreferences().vecIconDomain
				+ MyApplication.getPreferences().vecIconPath
				+ vehicle.logoPath, holder.photoView, MatchVehicleAdapter.displayOptions);
	}
}
