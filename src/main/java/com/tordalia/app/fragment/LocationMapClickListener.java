/*
 * Click listener bound to the service map fragment. Its onClick is empty, so clicks on the view it
 * is set on have no effect.
 */
package com.tordalia.app.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class LocationMapClickListener implements OnClickListener {
	final LocationServiceMapFragment fragment;

	LocationMapClickListener(LocationServiceMapFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
	}

}
