// Stand-in for the AMap SDK (PolygonOptions): corners and colours of a new polygon (the colours are not drawn).
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions {
	private final List<LatLng> points = new ArrayList<LatLng>();

	public PolygonOptions addAll(Iterable<LatLng> points) {
		for (LatLng point : points)
			this.points.add(point);
		return this;
	}

	/**
	 * Ignored; AMap keeps it for getFillColor.
	 */
	public PolygonOptions fillColor(int color) {
		return this;
	}

	public PolygonOptions strokeColor(int color) {
		return this;
	}

	public PolygonOptions strokeWidth(float width) {
		return this;
	}

	public List<LatLng> getPoints() {
		return points;
	}
}
