// Stand-in for the AMap SDK (Polygon): a polygon on an AMap; keeps its corners and fill colour.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
	private final AMap map;
	private final List<LatLng> points;
	private final int fillColor;

	public Polygon(AMap map, PolygonOptions options) {
		this.map = map;
		points = new ArrayList<LatLng>(options.getPoints());
		fillColor = options.getFillColor();
	}

	public List<LatLng> getPoints() {
		return points;
	}

	public int getFillColor() {
		return fillColor;
	}

	public void remove() {
		map.removeOverlay(this);
	}
}
