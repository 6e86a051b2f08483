/*
 * Base for map screens: it hosts an AMap MapView, forwards the fragment lifecycle to it, and
 * stacks a subclass view on top. Vehicles are grouped into cluster markers by a background
 * ClusterTask, and matchExistingMarkers lets a new grouping reuse the previous grouping's markers.
 * Other items become plain markers kept in mapItems, and track polylines are kept in tracks.
 * Finished camera moves store the projection that clustering depends on. Location fixes update a
 * location shared by every instance and move the camera there, and a per-name count of outstanding
 * requests lets subclasses tell when a reply is already outdated.
 */
package com.tordalia.app.map;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.apai.chewutong.R;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseFragment;
import com.tordalia.oxygen.net.NetMessageInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 地图Fragment基类：MapView及其生命周期、车辆聚合(ClusterTask)、普通标注、轨迹线和定位
 */
public abstract class AMapFragment extends BaseFragment implements AMap.OnCameraChangeListener, AMap.OnMapClickListener,
		AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, AMapLocationListener {
	static int taskCounter;
	/**
	 * Shared by all instances; set by location fixes and by getMyLocation.
	 */
	private static LatLng myLocation;

	AMap aMap;
	/**
	 * Null until the first finished camera move after the view is created; drawVehicles waits for
	 * it before clustering.
	 */
	Projection projection;
	/** 聚合半径（像素） */
	double clusterRadius;
	boolean grouping;
	/**
	 * Cluster groups currently on the map; replaced by a new map, not cleared, on a forced redraw
	 * and when the view is recreated.
	 */
	Map<String, MapClusterItem> clusterMap = new HashMap<String, MapClusterItem>();
	MapInfoViewFactory infoViewFactory;
	BoundsChangeListener boundsChangeListener;

	private MapView mapView;
	private View loadingView;
	private ClusterTask clusterTask;
	private ClusterSetListener markerItemListener;
	private List<? extends MapGravity> vehicleItems;
	/**
	 * Plain, non-cluster items with markers; map clicks hide their info windows and
	 * refreshOverlays(true) removes them.
	 */
	private final List<MapGravity> mapItems = new ArrayList<MapGravity>();
	private final List<TrackOverlay> tracks = new ArrayList<TrackOverlay>();
	/**
	 * Requests posted but not yet finished, counted per thread name.
	 */
	private final Map<String, Integer> pendingRequests = new HashMap<String, Integer>();
	private AMapLocationClient locationClient;
	/**
	 * When true, the next fix stops the location client.
	 */
	private boolean locateOnce;

	/** 子类的界面，叠放在地图之上 */
	protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_amap, container, false);
		mapView = (MapView) root.findViewById(R.id.amap_view);
		loadingView = root.findViewById(R.id.amap_loading);
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		// A recreated view gets a new map, so the projection and all marker bookkeeping from the
		// old view are reset here.
		projection = null;
		clusterMap = new HashMap<String, MapClusterItem>();
		mapItems.clear();
		tracks.clear();
		// Radius in pixels for 40 dp; at density 2.0 this is 80 px.
		clusterRadius = 40 * getResources().getDisplayMetrics().density;
		aMap.setOnCameraChangeListener(this);
		aMap.setOnMapClickListener(this);
		aMap.setOnMapLoadedListener(this);
		aMap.setOnMarkerClickListener(this);
		// The subclass view is added after the map, so it draws on top; a null view adds nothing.
		View content = createView(inflater, root, savedInstanceState);
		if (content != null) {
			root.addView(content);
		}
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mapView != null) {
			mapView.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onDestroyView() {
		if (clusterTask != null) {
			// Cancelled without interrupting, before the map it draws into is destroyed.
			clusterTask.cancel(false);
		}
		mapView.onDestroy();
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		if (locationClient != null) {
			locationClient.onDestroy();
		}
		super.onDestroy();
	}

	public AMap getAMap() {
		return aMap;
	}

	public float getZoomLevel() {
		return aMap.getCameraPosition().zoom;
	}

	public void setMapListener(BoundsChangeListener listener) {
		boundsChangeListener = listener;
	}

	public void setMapListener(MarkerInfoAdapter adapter) {
		// The adapter supplies both the info window content and its click handling.
		aMap.setInfoWindowAdapter(adapter);
		aMap.setOnInfoWindowClickListener(adapter);
	}

	public void setMapListener(ClusterSetListener<? extends MapGravity> listener) {
		markerItemListener = listener;
	}

	/** 标注图标由该工厂的视图生成（聚合、停车点、轨迹旗标） */
	public void setFlagViewFactory(MapInfoViewFactory factory) {
		infoViewFactory = factory;
	}

	@Override
	public void onMapLoaded() {
	}

	@Override
	public void onCameraChange(CameraPosition position) {
	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		projection = aMap.getProjection();
		if (boundsChangeListener != null) {
			// Posted to the map view's queue, so the listener runs after this callback returns;
			// without a listener nothing is posted, but the projection is still updated.
			mapView.post(new ProjectionRunnable(this, projection.getVisibleRegion().latLngBounds));
		}
	}

	@Override
	public void onMapClick(LatLng latLng) {
		// Cluster groups may not have a marker yet, so they are null-checked before their info
		// windows are hidden.
		for (MapClusterItem item : clusterMap.values()) {
			if (item.getMarker() != null) {
				item.getMarker().hideInfoWindow();
			}
		}
		for (MapGravity item : mapItems) {
			item.getMarker().hideInfoWindow();
		}
		if (markerItemListener != null) {
			markerItemListener.onMapClick(latLng);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean onMarkerClick(Marker marker) {
		// Only cluster markers report a selection, and the listener gets every vehicle in the
		// tapped group.
		if (marker.getObject() instanceof MapClusterItem && markerItemListener != null) {
			markerItemListener.onItemsSelected(((MapClusterItem) marker.getObject()).getItems());
		}
		// Returning false leaves the map's default click handling in place.
		return false;
	}

	/************************************ 车辆聚合 ************************************/

	/** 以这些车辆为聚合对象重画；还没有投影时先把镜头移到车辆范围，镜头停下后再聚合 */
	public void drawVehicles(List<? extends MapGravity> items, boolean forceRedraw, String selectedObjId) {
		// Kept so fitToVehicles can frame this list later.
		vehicleItems = items;
		if (forceRedraw) {
			// A forced redraw removes every cluster marker and starts a fresh map, so
			// matchExistingMarkers finds no old marker to reuse.
			for (MapClusterItem item : clusterMap.values()) {
				if (item.getMarker() != null) {
					item.getMarker().remove();
				}
			}
			clusterMap = new HashMap<String, MapClusterItem>();
		}
		if (projection == null) {
			// This replaces the fragment as the map's camera listener with one that holds the
			// items, then moves the camera to frame them.
			aMap.setOnCameraChangeListener(new CameraChangeListener(this, items));
			fitToVehicles();
		} else {
			startClusterTask(items, selectedObjId);
		}
	}

	void startClusterTask(Collection<? extends MapGravity> items, String selectedObjId) {
		if (clusterTask != null) {
			// A newer call supersedes the pending grouping, so only the latest task's result is
			// wanted.
			clusterTask.cancel(false);
		}
		grouping = true;
		showLoading(true);
		// Clears each item's cached screen point so the new task does not reuse one computed for
		// an older projection.
		for (MapGravity item : items) {
			item.setObj(null);
		}
		clusterTask = new ClusterTask(this, selectedObjId);
		clusterTask.execute(items);
	}

	/** 新聚合结果中与旧聚合车辆相同的沿用旧标注，其余旧标注移除 */
	void matchExistingMarkers(Map<String, MapClusterItem> groups) {
		for (MapClusterItem old : clusterMap.values()) {
			Marker marker = old.getMarker();
			// Old groups that never got a marker have nothing to reuse or remove.
			if (marker == null) {
				continue;
			}
			MapClusterItem same = null;
			// A new group takes an old marker only if it has none yet and holds an equal item
			// list, so each new group reuses at most one marker. Example: old groups {A,B} and {C}
			// against new {A,B} and {C,D}: the {A,B} marker moves to the new group's position and
			// is rebound to it, while the {C} marker is removed.
			for (MapClusterItem item : groups.values()) {
				if (item.getMarker() == null && item.getItems().equals(old.getItems())) {
					same = item;
					break;
				}
			}
			if (same == null) {
				marker.remove();
			} else {
				marker.setPosition(same.position());
				marker.setObject(same);
				same.setMarker(marker);
			}
		}
	}

	/** 镜头变化后重画前调用：取当前投影；all 为 true 时同时移除普通标注 */
	public void refreshOverlays(boolean all) {
		// Called before redrawing, so later clustering uses the camera as it is now.
		projection = aMap.getProjection();
		if (all) {
			// Every item here is expected to carry a marker.
			for (MapGravity item : mapItems) {
				item.getMarker().remove();
			}
			mapItems.clear();
		}
	}

	/** 镜头移到自己的最新位置（定位后投递，镜头回调在定位处理完之后到达） */
	void refresh() {
		moveToPosition(myLocation);
	}

	protected void showLoading(boolean loading) {
		loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	/** 正在处理的应答之后还有同名的新请求未返回（该应答已过时） */
	protected synchronized boolean isRequestRunning() {
		// Example: posting two "x" requests gives a count of 2, so this is true while the first
		// reply is handled before its uiFinish; after that the count is 1 and the second reply
		// sees false.
		for (int count : pendingRequests.values()) {
			if (count > 1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A name seen for the first time starts from 0.
	 */
	private synchronized void countRequest(String threadName, int delta) {
		Integer count = pendingRequests.get(threadName);
		pendingRequests.put(threadName, (count == null ? 0 : count) + delta);
	}

	@Override
	public void postRequest(String threadName, String params, Class<?> beanClass) {
		// Counted before the post, so the count already includes this request when its reply
		// arrives.
		countRequest(threadName, 1);
		super.postRequest(threadName, params, beanClass);
	}

	@Override
	public void uiFinish(NetMessageInfo message) {
		countRequest(message.threadName, -1);
		super.uiFinish(message);
	}

	/************************************ 标注 ************************************/

	/** 为该项加标注；同一ID的普通标注（如实时追踪中的车辆）被替换 */
	protected void addMarker(MapGravity item) {
		// Cluster items are not kept in mapItems, so refreshOverlays(true) does not remove them.
		if (!(item instanceof MapClusterItem)) {
			for (Iterator<MapGravity> it = mapItems.iterator(); it.hasNext();) {
				MapGravity old = it.next();
				// An item with a null ID never matches, so such items accumulate instead of
				// replacing each other.
				if (item.ID() != null && item.ID().equals(old.ID())) {
					old.getMarker().remove();
					it.remove();
				}
			}
			mapItems.add(item);
		}
		placeMarker(item, getActivity(), infoViewFactory);
	}

	private void placeMarker(MapGravity item, Context context, MapInfoViewFactory factory) {
		MarkerOptions options = new MarkerOptions().position(item.position()).title(item.title());
		if (factory != null) {
			// With a factory the icon is rendered from a view built for this item; otherwise the
			// item's own drawable is used.
			options.icon(BitmapDescriptorFactory.fromView(factory.createView(LayoutInflater.from(context), item)));
		} else {
			options.icon(BitmapDescriptorFactory.fromResource(item.iconRes()));
		}
		// Other gravities keep the map's default anchor.
		if (item.getGravity() == MapGravity.CENTER) {
			options.anchor(0.5f, 0.5f);
		}
		Marker marker = aMap.addMarker(options);
		// Linking both ways lets onMarkerClick get the item from its marker and callers get the
		// marker from the item.
		marker.setObject(item);
		item.setMarker(marker);
	}

	private void putItems(List<? extends MapGravity> items, Context context, MapInfoViewFactory factory) {
		// Unlike addMarker, items with the same ID are not replaced here.
		for (MapGravity item : items) {
			placeMarker(item, context, factory);
			mapItems.add(item);
		}
	}

	/** POI点，用各自的图标 */
	public void showPoiMarkers(List<? extends MapGravity> items, Context context) {
		// A null factory makes each marker use the item's own icon resource.
		putItems(items, context, null);
	}

	/** 换上这些标注（如某天的停车点） */
	public void addItems(List<? extends MapGravity> items, Context context) {
		// Clears the existing plain markers first, and also refreshes the projection.
		refreshOverlays(true);
		putItems(items, context, infoViewFactory);
	}

	public void addAlarmMarkers(List<? extends MapGravity> items, Context context) {
		putItems(items, context, infoViewFactory);
	}

	/** 调用方已放到地图上的轨迹标注 */
	public void addTrackMarker(TrackMarker marker) {
		// Only recorded, not drawn, so map clicks and refreshOverlays(true) also cover this
		// marker.
		mapItems.add(marker);
	}

	/** 选中该车：换选中图标（还没有标注时先加上） */
	public void selectVehicle(MapGravity item) {
		if (item.getMarker() == null) {
			addMarker(item);
		}
		// The resource icon replaces any factory-built icon.
		item.getMarker().setIcon(BitmapDescriptorFactory.fromResource(item.checkedIconRes()));
	}

	/************************************ 轨迹 ************************************/

	public void addOverlay(TrackOverlay overlay) {
		overlay.setPolyline(aMap.addPolyline(new PolylineOptions().addAll(overlay.getPoints()).color(overlay.getColor())));
		// Remembered so drawTrack does not draw the same line twice.
		tracks.add(overlay);
		drawTrackItems(overlay);
	}

	/** 画轨迹；已画过的只补上起终点标注（线和终点位置随 addPoint 更新） */
	public void drawTrack(TrackOverlay overlay) {
		if (tracks.contains(overlay)) {
			drawTrackItems(overlay);
		} else {
			addOverlay(overlay);
		}
	}

	private void drawTrackItems(TrackOverlay overlay) {
		MapGravity start = overlay.getStartItem();
		// Endpoints that already have markers are skipped; new ones go through addMarker, so they
		// replace plain markers with the same ID.
		if (start != null && start.getMarker() == null) {
			addMarker(start);
		}
		MapGravity end = overlay.getEndItem();
		if (end != null && end.getMarker() == null) {
			addMarker(end);
		}
	}

	/************************************ 镜头 ************************************/

	public void moveToPosition(LatLng latLng) {
		aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
	}

	public void moveToPosition(LatLng latLng, float zoom) {
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
	}

	public void focusMarker(Marker marker) {
		moveToPosition(marker.getPosition());
	}

	public void zoomToBounds(LatLngBounds bounds) {
		if (bounds != null) {
			// Padding of 40 dp, for example 120 px at density 3.0.
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, (int) (40 * getResources().getDisplayMetrics().density)));
		}
	}

	public void zoomToItems(List<? extends MapGravity> items) {
		// An empty list leaves the camera where it is.
		if (items.isEmpty()) {
			return;
		}
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (MapGravity item : items) {
			builder.include(item.position());
		}
		zoomToBounds(builder.build());
	}

	/** 镜头移到当前聚合车辆的范围 */
	public void fitToVehicles() {
		if (vehicleItems != null) {
			zoomToItems(vehicleItems);
		}
	}

	/************************************ 定位 ************************************/

	/** 开始定位，每次定位后镜头移到自己的位置；once 为 true 时定位一次即停 */
	public void startLocation(boolean once) {
		locateOnce = once;
		// One client is created and reused; the once flag set here also applies to later fixes.
		if (locationClient == null) {
			locationClient = new AMapLocationClient(getActivity());
			locationClient.setLocationListener(this);
		}
		locationClient.startLocation();
	}

	public void stopLocation() {
		if (locationClient != null) {
			locationClient.stopLocation();
		}
	}

	public void moveToMyLocation() {
		startLocation(true);
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		if (locateOnce) {
			// Stopped even when this fix failed.
			stopLocation();
		}
		// Error code 0 marks a good fix; any other result leaves the location and camera
		// unchanged.
		if (location.getErrorCode() == 0) {
			myLocation = new LatLng(location.getLatitude(), location.getLongitude());
			mapView.post(new AMapRefreshRunnable(this));
		}
	}

	/** 自己最近一次的位置（还没有时取定位服务最后已知的位置），不知道时为 null */
	public static LatLng getMyLocation() {
		if (myLocation == null) {
			// A short-lived client reads the last known fix and is destroyed right away; a fix
			// found this way is cached for later calls.
			AMapLocationClient client = new AMapLocationClient(MyApplication.appContext);
			AMapLocation last = client.getLastKnownLocation();
			client.onDestroy();
			if (last != null) {
				myLocation = new LatLng(last.getLatitude(), last.getLongitude());
			}
		}
		return myLocation;
	}
}
