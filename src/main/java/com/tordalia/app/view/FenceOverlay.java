/*
 * Draws one fence area on an AMap: a polygon for area types 1 and 3, or a circle for type 2,
 * followed by a marker and a camera move that fits the shape. drawArea builds the shape options
 * and collects the shape's points. It then passes those points to zoomToFit and places a draggable
 * marker at their mean position or at the circle centre. zoomToFit keeps the zoom and recentres
 * when every point is within 0.1 metres of the first one; otherwise it fits the bounds with a 30
 * pixel margin.
 */
package com.tordalia.app.view;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.apai.chewutong.R;
import com.tordalia.app.bean.FenceArea;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FenceOverlay {
	private FenceArea area;
	private PolygonOptions polygonOptions;
	private MarkerOptions markerOptions;
	private CircleOptions circleOptions;
	/**
	 * Shape vertices from drawArea; stays null until a polygon or circle is drawn, which drawArea
	 * checks before zooming.
	 */
	private ArrayList<LatLng> points;
	private List<FenceArea.FencePoint> fencePoints;

	private AMap map;
	private boolean highlight;

	public FenceOverlay(Context context, AMap map, FenceArea area, boolean highlight) {
		this.highlight = highlight;
		this.area = area;
		fencePoints = this.area.getPoints();
		polygonOptions = new PolygonOptions();
		circleOptions = new CircleOptions();
		this.map = map;
	}

	public void drawArea() {
		LatLng centerPoint;
		float zoom = map.getCameraPosition().zoom;
		double latSum = 0.0;
		double lonSum = 0.0;

		if (area.getAreaType() == 1 || area.getAreaType() == 3) {

			points = new ArrayList<LatLng>();
			int pointSize = fencePoints.size();
			// An area with no points draws nothing, not even a marker, which also keeps the
			// average below from dividing by zero.
			if (pointSize < 1) {
				return;
			}

			for (int i = 0; i < fencePoints.size(); i++) {
				centerPoint = new LatLng(fencePoints.get(i).getLat(), fencePoints.get(i).getLng());
				points.add(centerPoint);
			}

			// Alpha 80 out of 255 makes the red fill translucent so the map shows through the
			// fence.
			polygonOptions.fillColor(Color.argb(80, Color.red(0xffff0000), Color.green(0xffff0000), Color.blue(0xffff0000))).strokeColor(0xfff38900);

			polygonOptions.strokeWidth(2);

			polygonOptions.addAll(points);

			map.addPolygon(polygonOptions);

			for (int i = 0; i < pointSize; i++) {
				latSum += points.get(i).latitude;
				lonSum += points.get(i).longitude;
			}

			// marker goes to the average of the polygon's points
			latSum /= pointSize;
			// For example, points at (30, 120) and (32, 122) put the marker at (31, 121).
			lonSum = lonSum / pointSize;
		} else if (area.getAreaType() == 2) {

			circleOptions.fillColor(Color.argb(80, Color.red(0xffff0000), Color.green(0xffff0000), Color.blue(0xffff0000))).strokeColor(0xfff38900);

			circleOptions.strokeWidth(2);

			// A circle takes its centre from the area's start point and its radius from the area.
			FenceArea.FencePoint fencePoint = area.getStartPoint();

			latSum = fencePoint.getLat();
			lonSum = fencePoint.getLng();

			circleOptions.center(new LatLng(latSum, lonSum));

			circleOptions.radius(Double.valueOf(area.getRadius()));

			// A one-point list makes zoomToFit take its recentre branch, so a circle keeps the
			// current zoom rather than being fitted to its radius.
			points = new ArrayList<LatLng>();
			points.add(new LatLng(latSum, lonSum));

			map.addCircle(circleOptions);
		}
		if (points != null) {
			zoomToFit(points);
		}
		centerPoint = new LatLng(latSum, lonSum);
		markerOptions = new MarkerOptions();
		markerOptions.position(centerPoint);

		// The 0.5 anchor centres the icon on the point; the marker can be dragged.
		markerOptions.title(null).icon(BitmapDescriptorFactory.fromResource(R.drawable.press_unlock));
		markerOptions.anchor(0.5f, 0.5f).visible(true).perspective(true).draggable(true);

		Marker marker = map.addMarker(markerOptions);

		marker.showInfoWindow();
	}

	/**
	 * Recentres on the point and keeps the current zoom level.
	 */
	public void moveCameraTo(LatLng latlng) {
		map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(latlng)
		.zoom(map.getCameraPosition().zoom).build()));
	}

	public void zoomToFit(Collection<LatLng> all) {
		if (all == null || all.isEmpty()) {
			return;
		}

		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		// Largest distance in metres from the first point found so far.
		double maxDis = 0l;
		LatLng lastLl = null;

		for (LatLng l : all) {
			builder.include(l);
			// lastLl is set only on the first pass, so every later point is measured against the
			// first point, not against its neighbour.
			if (lastLl == null) {
				lastLl = l;
				continue;
			}
			double dis = AMapUtils.calculateLineDistance(l, lastLl);
			if (dis > maxDis) {
				maxDis = dis;
			}
		}
		// A single point, or several identical points, gives maxDis 0 and recentres instead of
		// fitting zero-sized bounds.
		if (maxDis < 0.1) {
			// 距离相差太小的情况，默认级别缩放
			moveCameraTo(lastLl);
		} else {
			// 30 is the padding in pixels between the bounds and the map edge.
			final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 30);
			map.moveCamera(cu);
		}
	}

}
