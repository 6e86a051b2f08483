/*
 * Click listener bound to the location map fragment that takes no action on any click.
 */
package com.tordalia.app.fragment;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

	final LocationVehicleMapFragment fragment;

	NoOpClickListener(LocationVehicleMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

	}
}
