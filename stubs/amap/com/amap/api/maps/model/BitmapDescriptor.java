// Stand-in for the AMap SDK (BitmapDescriptor): a marker image, kept as the drawable resource or the view it came from.
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptor {
	private final int resourceId;
	private final View view;

	BitmapDescriptor(int resourceId, View view) {
		this.resourceId = resourceId;
		this.view = view;
	}

	public int getResourceId() {
		return resourceId;
	}

	public View getView() {
		return view;
	}
}
