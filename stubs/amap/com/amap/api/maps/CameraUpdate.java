// Stand-in for the AMap SDK (CameraUpdate): a camera move (target and/or zoom, or bounds to fit) that the map applies.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdate {
	private final LatLng target;
	private final float zoom;
	private final LatLngBounds bounds;
	private final int padding;

	CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
		this.target = target;
		this.zoom = zoom;
		this.bounds = bounds;
		this.padding = padding;
	}

	CameraPosition apply(CameraPosition current, int width, int height) {
		LatLng newTarget = target == null ? current.target : target;
		double newZoom = Float.isNaN(zoom) ? current.zoom : zoom;
		if (bounds != null) {
			LatLng sw = bounds.southwest;
			LatLng ne = bounds.northeast;
			newTarget = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
			// the largest zoom at which the bounds fit into the view less the padding
			double cos = Math.cos(Math.toRadians(newTarget.latitude));
			double w = Math.max(1, width - 2 * padding);
			double h = Math.max(1, height - 2 * padding);
			double scale = Math.min(w / (ne.longitude - sw.longitude), h * cos / (ne.latitude - sw.latitude)) * Projection.degreesPerPixel(0);
			newZoom = Math.log(scale) / Math.log(2);
		}
		newZoom = Math.max(AMap.MIN_ZOOM, Math.min(AMap.MAX_ZOOM, newZoom));
		return new CameraPosition.Builder().target(newTarget).zoom((float) newZoom).build();
	}
}
