/*
 * On each page index change, shows a progress message keyed vehicleTeamNoticeList and then asks
 * the activity for that page of notices.
 */
package com.tordalia.app.activity;

import com.tordalia.app.view.IndexChangeListener;

class VehicleTeamNoticePageListener implements IndexChangeListener {

	final VehicleTeamNoticeActivity activity;

	VehicleTeamNoticePageListener(VehicleTeamNoticeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onIndexChanged(int position) {
		activity.showProgressMessage("vehicleTeamNoticeList");
		activity.requestNotices(position);
	}
}
