// Stand-in for the AMap SDK (Projection): a linear mapping between LatLng and screen pixels for one camera and view
// size. A pixel spans 360 / (256 * 2^zoom) degrees of longitude and that times cos(latitude) of latitude, so it covers
// about the same metres both ways; toScreenLocation and fromScreenLocation are inverse of each other.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

public class Projection {
	private final LatLng target;
	private final double lngPerPixel;
	private final double latPerPixel;
	private final int width;
	private final int height;

	Projection(LatLng target, float zoom, int width, int height) {
		this.target = target;
		this.width = width;
		this.height = height;
		lngPerPixel = degreesPerPixel(zoom);
		latPerPixel = lngPerPixel * Math.cos(Math.toRadians(target.latitude));
	}

	static double degreesPerPixel(double zoom) {
		return 360 / (256 * Math.pow(2, zoom));
	}

	public Point toScreenLocation(LatLng latLng) {
		return new Point((int) Math.round(width / 2.0 + (latLng.longitude - target.longitude) / lngPerPixel),
				(int) Math.round(height / 2.0 - (latLng.latitude - target.latitude) / latPerPixel));
	}

	public LatLng fromScreenLocation(Point point) {
		return new LatLng(target.latitude - (point.y - height / 2.0) * latPerPixel,
				target.longitude + (point.x - width / 2.0) * lngPerPixel);
	}

	public VisibleRegion getVisibleRegion() {
		return new VisibleRegion(new LatLngBounds(fromScreenLocation(new Point(0, height)), fromScreenLocation(new Point(width, 0))));
	}
}
