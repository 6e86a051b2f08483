/*
 * Lets the user place or edit a rectangular fence on the map. The fence area and a mode string
 * arrive through the arguments; a FenceView overlay shows the editable rectangle and a
 * FenceOverlay draws the stored shape. Setup waits for the map. onMapLoaded either starts a
 * location fix (new fence) or calls onCameraChangeFinish at once (existing fence), and
 * onCameraChangeFinish builds the FenceView only while pendingMapInit is set. A long press redraws
 * the editable rectangle, FenceLockListener locking shows it, and getFenceArea hands the result
 * back to the host.
 */
package com.tordalia.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap.OnMapLongClickListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.apai.chewutong.R;
import com.tordalia.app.bean.FenceArea;
import com.tordalia.app.bean.FenceArea.FencePoint;
import com.tordalia.app.map.AMapFragment;
import com.tordalia.app.view.FenceLockListener;
import com.tordalia.app.view.FenceOverlay;
import com.tordalia.app.view.FenceView;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.oxygen.widget.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class ElectricFenceAddMapFragment extends AMapFragment implements OnMapLongClickListener, FenceLockListener {
	private FenceOverlay fenceDrawer;
	private RelativeLayout mapLayout;
	/**
	 * Passed to each new FenceOverlay and cleared after the first draw; it starts false in
	 * "addFence" mode, so only the first drawing of a loaded fence gets true.
	 */
	private boolean firstDraw = true;
	private FenceView fenceView;
	FenceArea fenceArea;
	private String type;
	/**
	 * Set when a location fix arrives or a loaded fence is ready; onCameraChangeFinish builds the
	 * FenceView only while it is set.
	 */
	private boolean pendingMapInit = false;

	/**
	 * Packs the fence, which may be null for a new fence, and the mode string into the arguments
	 * that onAttach reads back.
	 */
	public static ElectricFenceAddMapFragment newInstance(FenceArea fenceArea, String type) {
		ElectricFenceAddMapFragment fragment = new ElectricFenceAddMapFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("areaInfo", fenceArea);
		bundle.putString("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	private void initMapLayout(View v) {
		mapLayout = (RelativeLayout)v.findViewById(R.id.ele_fence_add_layout_map);
	}
	
	/**
	 * Stores the two corners and rebuilds the polygon as the four rectangle corners in walking
	 * order; e.g. start (30, 120) and end (31, 121) give (30, 120), (31, 120), (31, 121), (30,
	 * 121). It writes to the field, not to a passed area.
	 */
	private void setFenceBounds(FencePoint start, FencePoint end) {
		fenceArea.setStartPoint(start);
		fenceArea.setEndPoint(end);
		
		FencePoint leftTop = new FencePoint();
		leftTop.setLat(end.getLat());
		leftTop.setLng(start.getLng());
		FencePoint rightBottom = new FencePoint();
		rightBottom.setLat(start.getLat());
		rightBottom.setLng(end.getLng());
		List<FencePoint> points = new ArrayList<FencePoint>();
		points.add(start);
		points.add(leftTop);
		points.add(end);
		points.add(rightBottom);
		fenceArea.setPoints(points);
	}
	
	private void registerLongClickListener() {
		getAMap().setOnMapLongClickListener(this);
	}
	
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_electirc_fence_map, null);
		initMapLayout(v);
		return v;
	}
	
	public void clearMap() {
		getAMap().clear();
	}
	
	/**
	 * Draws through a fresh FenceOverlay on each call; after the first call firstDraw is false for
	 * good.
	 */
	public void showFence(FenceArea fenceArea) {
		fenceDrawer = new FenceOverlay(getActivity(), getAMap(), fenceArea, firstDraw);
		fenceDrawer.drawArea();
		if (firstDraw) {
			firstDraw = false;
		}
	}
	
	public void drawFence(FenceArea fenceArea, boolean showToast) {
		// The map is cleared before the corner check, so if either corner is missing the method
		// returns with an empty map and no rectangle.
		clearMap();
		FencePoint startPoint = fenceArea.getStartPoint();
		FencePoint endPoint = fenceArea.getEndPoint();
		if (startPoint == null || endPoint == null)
			return;
		LatLng startLatLng = new LatLng(startPoint.getLat(), startPoint.getLng());
		LatLng endLatLng = new LatLng(endPoint.getLat(), endPoint.getLng());
		
		if (fenceView.getVisibility() == View.GONE)
			fenceView.setVisibility(View.VISIBLE);
		fenceView.setFenceArea(fenceArea);
		fenceView.updateRectFromLatLng(startLatLng, endLatLng);
		fenceView.setLocked(false);
		fenceView.setLongClickable(true);
		
		// Only the top child is checked, so repeated calls replace the FenceView added last
		// instead of stacking another copy.
		View topView = mapLayout.getChildAt(mapLayout.getChildCount() - 1);
		if (topView instanceof FenceView)
			mapLayout.removeView(topView);
		mapLayout.addView(fenceView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}
	
	/**
	 * If the fence is locked or is being edited, then return the FenceArea obj with the current bounds, else return null.
	 * */
	public FenceArea getFenceArea() {
		// Returns null before onCameraChangeFinish has built the FenceView; the zoom level is
		// refreshed on every area returned.
		if (fenceView != null && (fenceView.locked || type.equals("editFence")) && fenceArea != null) {
			fenceArea.setZoomLevel(getZoomLevel());
			
			// 已锁定或未重画时用锁定/载入时的角点，只有未锁定的矩形在屏幕上时按投影重新计算
			if (!fenceView.locked && fenceView.getParent() != null) {
			// Bottom-left becomes the start corner and top-right the end corner, the same
			// orientation setFenceBounds assumes when it builds the other two corners.
			FencePoint start = new FencePoint();
			start.setLat(fenceView.getBottomLeftLatLng().latitude);
			start.setLng(fenceView.getBottomLeftLatLng().longitude);
			FencePoint end = new FencePoint();
			end.setLat(fenceView.getTopRightLatLng().latitude);
			end.setLng(fenceView.getTopRightLatLng().longitude);
			
			fenceArea.setStartPoint(start);
			fenceArea.setEndPoint(end);
			}
			return fenceArea;
		} else {
			return null;
		}
	}
	
	public void loadFence(FenceArea fenceArea) {
		// For area type 1 the polygon is rebuilt from the two stored corners before drawing.
		// setFenceBounds writes to the field, so this matches only when the argument is the field,
		// as in onCameraChangeFinish.
		if (fenceArea.getAreaType() == 1)
			setFenceBounds(fenceArea.getStartPoint(), fenceArea.getEndPoint());
		showFence(fenceArea);
	}

	@Override
	public void onFenceLocked(FenceArea fenceArea) {
		// Type 1 is the value that later makes loadFence rebuild the corners and makes
		// onMapLongClick redraw without asking.
		fenceArea.setAreaType(1);
		showFence(fenceArea);
	}
	
	public boolean isEditable() {
		// "editFence" mode is always editable; otherwise the fence must be locked, and the answer
		// is false before the FenceView exists.
		if (type.equals("editFence")) {
			return true;
		} else {
			return fenceView == null ? false : fenceView.locked;
		}
	}
	
	/*************************************** Life Cycle ****************************************/
	
	@Override
	public void onActivityCreated(Bundle b) {
		super.onActivityCreated(b);
		registerLongClickListener();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Arguments are read here, so every later lifecycle callback can use fenceArea and type.
		fenceArea = (FenceArea) getArguments().getSerializable("areaInfo");
		type = getArguments().getString("type");
		
		if (type.equals("addFence"))
			firstDraw = false;
	}
	
	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		super.onCameraChangeFinish(position);
		if (pendingMapInit) {
			// Cleared before the work, so a camera change caused by moveToPosition below cannot
			// build the view a second time.
			pendingMapInit = false;
			fenceView = new FenceView(getActivity(), getAMap());
			fenceView.setListener(this);
			
			// fence for updated
			if (fenceArea != null) {
				loadFence(fenceArea);
			} else {
				// With no loaded fence, a square 0.01 degrees each side of the current location is
				// drawn; e.g. (30.00, 120.00) gives corners (29.99, 119.99) and (30.01, 120.01) at
				// zoom 14. With no known location the area stays empty and nothing is drawn.
				fenceArea = new FenceArea();
				LatLng location = AMapFragment.getMyLocation();
				if (location != null) {
					FencePoint startPoint = new FencePoint();
					startPoint.setLat(location.latitude - 0.01);
					startPoint.setLng(location.longitude - 0.01);
					fenceArea.setStartPoint(startPoint);
					FencePoint endPoint = new FencePoint();
					endPoint.setLat(location.latitude + 0.01);
					endPoint.setLng(location.longitude + 0.01);
					fenceArea.setEndPoint(endPoint);
					fenceArea.setZoomLevel(14);
					fenceArea.setAreaType(1);
					moveToPosition(location, fenceArea.getZoomLevel());
					// default drawing
					drawFence(fenceArea, false);
				}
			}
			
			pendingMapInit = false;
		}
	}
	
	@Override
	public void onLocationChanged(AMapLocation loc) {
		// The flag is set before the superclass handles the fix, and location updates stop after
		// this first fix.
		pendingMapInit = true;
		super.onLocationChanged(loc);
		stopLocation();
	}
	
	@Override
	public void onMapLoaded() {
		super.onMapLoaded();
		// A new fence needs a location fix first; an existing one is built at once from the
		// current camera position.
		if (fenceArea == null) {
			startLocation(false);
		} else {
			pendingMapInit = true;
			onCameraChangeFinish(getAMap().getCameraPosition());
		}
	}
	
	@Override
	public void onMapLongClick(LatLng latLng) {
		if (fenceArea != null) {
				// Any type other than 1 needs confirmation in a dialog before editing; type 1
				// redraws the editable rectangle at once.
				if (fenceArea.getAreaType() != 1) {
					MessageDialog dialog = new MessageDialog(getActivity());
					dialog.setTitle(R.string.warn);
					dialog.setMessage(R.string.make_sure_edit_fence);
					dialog.setNegativeButton(R.string.cancel,new CancelEditListener(this));
					dialog.setPositiveButton(R.string.make_sure, new ConfirmEditListener(this));
					dialog.show();
				} else {
					drawFence(fenceArea, true);
				}
			
		}
	}
	
	@Override
	public void uiError(NetMessageInfo msgInfo) {
		super.uiError(msgInfo);
	}
	
	@Override
	public void uiFailure(NetMessageInfo msgInfo) {
		super.uiFailure(msgInfo);
	}
	
	@Override
	public void uiFinish(NetMessageInfo msgInfo) {
		super.uiFinish(msgInfo);
	}
}
