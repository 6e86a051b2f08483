/*
 * Keeps the four text views of one notice row so the adapter can refill recycled rows without
 * looking them up again.
 */
package com.tordalia.app.activity;

import android.widget.TextView;

class VehicleTeamNoticeViewHolder {
	final VehicleTeamNoticeAdapter adapter;

	TextView nameView;
	TextView timeView;
	TextView objectView;
	TextView contentView;

	VehicleTeamNoticeViewHolder(VehicleTeamNoticeAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
