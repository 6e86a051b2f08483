// Stand-in for the AMap SDK (InfoWindowClickListener): a tap on a shown info window view reaches the map's listener.
package com.amap.api.maps;

import android.view.View;

import com.amap.api.maps.model.Marker;

class InfoWindowClickListener implements View.OnClickListener {
	private final AMap map;
	private final Marker marker;

	InfoWindowClickListener(AMap map, Marker marker) {
		this.map = map;
		this.marker = marker;
	}

	@Override
	public void onClick(View v) {
		map.clickInfoWindow(marker);
	}
}
