// Stand-in for the AMap SDK (AMap): the map shown by a MapView. It keeps the markers, polylines, polygons and circles
// added to it, its camera and its listeners; camera updates go through a linear projection and call the camera listener.
// Taps are made by the code or a test through performMapClick, performMapLongClick, clickMarker and clickInfoWindow.
package com.amap.api.maps;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AMap {
	static final float MIN_ZOOM = 3;
	static final float MAX_ZOOM = 19;

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);

		void onCameraChangeFinish(CameraPosition position);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	public interface OnMapLongClickListener {
		void onMapLongClick(LatLng point);
	}

	public interface OnMapLoadedListener {
		void onMapLoaded();
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	private final MapView view;
	int width;
	int height;
	private boolean loaded;
	// the SDK opens on Beijing at zoom 10
	private CameraPosition camera = new CameraPosition.Builder().target(new LatLng(39.90923, 116.397428)).zoom(10).build();
	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<Polyline> polylines = new ArrayList<Polyline>();
	private final List<Polygon> polygons = new ArrayList<Polygon>();
	private final List<Circle> circles = new ArrayList<Circle>();
	private Marker infoMarker;
	private View infoView;

	private OnCameraChangeListener cameraChangeListener;
	private OnMapClickListener mapClickListener;
	private OnMapLongClickListener mapLongClickListener;
	private OnMapLoadedListener mapLoadedListener;
	private OnMarkerClickListener markerClickListener;
	private InfoWindowAdapter infoWindowAdapter;
	private OnInfoWindowClickListener infoWindowClickListener;

	AMap(MapView view) {
		this.view = view;
		// until the view is laid out, the screen size stands for it
		width = view.getResources().getDisplayMetrics().widthPixels;
		height = view.getResources().getDisplayMetrics().heightPixels;
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		cameraChangeListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnMapLongClickListener(OnMapLongClickListener listener) {
		mapLongClickListener = listener;
	}

	public void setOnMapLoadedListener(OnMapLoadedListener listener) {
		mapLoadedListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(this, options);
		markers.add(marker);
		return marker;
	}

	public Polyline addPolyline(PolylineOptions options) {
		Polyline polyline = new Polyline(options);
		polylines.add(polyline);
		return polyline;
	}

	public Polygon addPolygon(PolygonOptions options) {
		Polygon polygon = new Polygon(options);
		polygons.add(polygon);
		return polygon;
	}

	/**
	 * The options are dropped here, so the circle keeps no centre or radius, unlike the SDK's
	 * Circle.
	 */
	public Circle addCircle(CircleOptions options) {
		Circle circle = new Circle();
		circles.add(circle);
		return circle;
	}

	public void clear() {
		showInfoWindow(null);
		markers.clear();
		polylines.clear();
		polygons.clear();
		circles.clear();
	}

	/** Used by Marker.remove(). */
	public void removeOverlay(Marker marker) {
		if (marker == infoMarker)
			showInfoWindow(null);
		markers.remove(marker);
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public float getMaxZoomLevel() {
		return MAX_ZOOM;
	}

	/** A projection for the current camera and view size. */
	public Projection getProjection() {
		return new Projection(camera.target, camera.zoom, width, height);
	}

	public void moveCamera(CameraUpdate update) {
		camera = update.apply(camera, width, height);
		placeInfoWindow();
		OnCameraChangeListener listener = cameraChangeListener;
		if (listener != null) {
			listener.onCameraChange(camera);
			listener.onCameraChangeFinish(camera);
		}
	}

	/** Shows the marker's info window (null hides it); used by Marker. */
	public void showInfoWindow(Marker marker) {
		if (infoView != null)
			view.removeView(infoView);
		infoMarker = null;
		infoView = null;
		if (marker == null)
			return;
		View window = null;
		if (infoWindowAdapter != null) {
			window = infoWindowAdapter.getInfoWindow(marker);
			if (window == null)
				window = infoWindowAdapter.getInfoContents(marker);
		}
		if (window == null && marker.getTitle() != null) {
			TextView text = new TextView(view.getContext());
			text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
			window = text;
		}
		if (window == null)
			return;
		window.setOnClickListener(new InfoWindowClickListener(this, marker));
		infoMarker = marker;
		infoView = window;
		view.addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		placeInfoWindow();
	}

	/** Used by Marker. */
	public boolean isInfoWindowShown(Marker marker) {
		return marker != null && marker == infoMarker;
	}

	// the info window stands centred above the marker's point
	private void placeInfoWindow() {
		if (infoView == null)
			return;
		Point point = getProjection().toScreenLocation(infoMarker.getPosition());
		infoView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) infoView.getLayoutParams();
		params.leftMargin = point.x - infoView.getMeasuredWidth() / 2;
		params.topMargin = point.y - infoView.getMeasuredHeight();
		infoView.setLayoutParams(params);
	}

	void loaded() {
		if (loaded)
			return;
		loaded = true;
		if (mapLoadedListener != null)
			mapLoadedListener.onMapLoaded();
	}

	/** Test hook: a tap on the map at the point. */
	public void performMapClick(LatLng point) {
		if (mapClickListener != null)
			mapClickListener.onMapClick(point);
	}

	/** Test hook: a long press on the map at the point. */
	public void performMapLongClick(LatLng point) {
		if (mapLongClickListener != null)
			mapLongClickListener.onMapLongClick(point);
	}

	/** Test hook: a tap on the marker; unless the listener takes it, the info window opens. */
	public void clickMarker(Marker marker) {
		if (markerClickListener == null || !markerClickListener.onMarkerClick(marker))
			marker.showInfoWindow();
	}

	/** Test hook (also the info window view's click): a tap on the marker's info window. */
	public void clickInfoWindow(Marker marker) {
		if (infoWindowClickListener != null)
			infoWindowClickListener.onInfoWindowClick(marker);
	}

	/** Test hooks: what is on the map. */
	public List<Marker> getMarkers() {
		return Collections.unmodifiableList(markers);
	}

	public List<Polyline> getPolylines() {
		return Collections.unmodifiableList(polylines);
	}

	public List<Polygon> getPolygons() {
		return Collections.unmodifiableList(polygons);
	}

	public List<Circle> getCircles() {
		return Collections.unmodifiableList(circles);
	}
}
