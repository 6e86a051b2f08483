// Stand-in for the AMap SDK (Circle): a circle on an AMap; keeps its centre, radius (metres) and fill colour.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Circle {
	private final AMap map;
	private final LatLng center;
	private final double radius;
	private final int fillColor;

	public Circle(AMap map, CircleOptions options) {
		this.map = map;
		center = options.getCenter();
		radius = options.getRadius();
		fillColor = options.getFillColor();
	}

	public LatLng getCenter() {
		return center;
	}

	public double getRadius() {
		return radius;
	}

	public int getFillColor() {
		return fillColor;
	}

	public void remove() {
		map.removeOverlay(this);
	}
}
