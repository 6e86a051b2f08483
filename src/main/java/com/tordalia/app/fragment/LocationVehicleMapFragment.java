/*
 * Shows on the map a vehicle list handed over through MyApplication's temporary store, and builds
 * the detail popup for a vehicle. onAttach takes the list stored under "points" before the base
 * attach runs. createView binds the location and fence buttons and registers two map listeners,
 * and onActivityCreated loads corpId and deptId from user prefs. When the map loads, onMapLoaded
 * keeps only vehicles with status 0 to 2, then selects the first one, focuses its marker, opens
 * its info window and fits the view to the vehicles. getInfoWindow accepts either a cluster or a
 * single vehicle and updates the shared isObd flag.
 */
package com.tordalia.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.apai.chewutong.R;
import com.tordalia.app.activity.FenceListActivity;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.bean.CorpDeptVehicleListV1Bean.VehicleBean;
import com.tordalia.app.map.AMapFragment;
import com.tordalia.app.map.MapClusterItem;
import com.tordalia.app.map.MapGravity;
import com.tordalia.app.util.AppStateUtils;
import com.tordalia.app.util.CircleBitmapDisplayer;
import com.tordalia.app.util.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 车辆定位-地图模式
 */
public class LocationVehicleMapFragment extends AMapFragment implements View.OnClickListener {
	private String deptId;
	private String corpId;


	private ImageButton locationButton;
	private ImageView electricFenceImage;
	private TextView electricFenceText;// 电子围栏

	VehicleBean selectedVehicle;
	boolean isObd = false;

	/**
	 * Filled from MyApplication.removeTempData("points") in onAttach. It is null when nothing was
	 * stored, which onMapLoaded checks.
	 */
	ArrayList<VehicleBean> vehicleList = null;
	boolean hasVehicles = false;

	public static LocationVehicleMapFragment newInstance(String vehicleId) {
		LocationVehicleMapFragment fragment = new LocationVehicleMapFragment();
		Bundle bundle = new Bundle();
		bundle.putString("vehicleId", vehicleId);
		fragment.setArguments(bundle);
		return fragment;
	}



	/**
	 * Here deptId comes from user prefs, not from the fragment's arguments.
	 */
	private void initData() {
		corpId = MyApplication.getUserPrefs().corpId;
		deptId = MyApplication.getUserPrefs().deptId;

	}

	private void initViews(View v) {
		electricFenceImage = (ImageView) v.findViewById(R.id.service_electric_fence_image);
		locationButton = (ImageButton) v.findViewById(R.id.service_location_image);
		electricFenceText = (TextView) v.findViewById(R.id.service_electric_fence_text);
		// The same role check as in LocationServiceMapFragment: the fence button and label are
		// hidden when isNotDriverOrTransport() is false.
		if(!AppStateUtils.isNotDriverOrTransport()){
			electricFenceImage.setVisibility(View.GONE);
			electricFenceText.setVisibility(View.GONE);
		}
		bindListeners();
	}


	
	private void bindListeners() {
		electricFenceImage.setOnClickListener(this);
		locationButton.setOnClickListener(this);
		setMapListener(new VehicleInfoWindowAdapter(this));
		setMapListener(new VehicleMapStatusListener(this));
	}

	/**
	 * Accepts a MapClusterItem, using its first item, or any other MapGravity cast straight to
	 * VehicleBean. An item of another type makes the cast throw.
	 */
	final View getInfoWindow(final MapGravity item) {// 显示信息提示框
		VehicleBean bean;
		View infoWindow;
		if(item instanceof MapClusterItem)
			bean = (VehicleBean) ((MapClusterItem) item).getItems().iterator().next();
		else
			bean = (VehicleBean) item;
		if (bean == null)
			return null;
		else {
			// One placeholder drawable serves both loading and an empty URI. The image is cached
			// in memory and on disk and drawn as a circle.
			DisplayImageOptions optionsCarImage = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.complex).showImageForEmptyUri(R.drawable.complex).cacheInMemory().cacheOnDisc().displayer(new CircleBitmapDisplayer()).build();
			infoWindow = LayoutInflater.from(getActivity()).inflate(R.layout.info_window_layout, null);
			TextView carNumber = (TextView) infoWindow.findViewById(R.id.user_car_lopn_name);
			TextView infoWindowDriver = (TextView) infoWindow.findViewById(R.id.info_window_driver_name);
			TextView carOnline = (TextView) infoWindow.findViewById(R.id.info_window_job_name);
			ImageView carImg = (ImageView) infoWindow.findViewById(R.id.user_car_lopn_icon);
			ImageView carPhone = (ImageView) infoWindow.findViewById(R.id.user_car_tele);
			LinearLayout infoWindowCarCondition = (LinearLayout) infoWindow.findViewById(R.id.info_window_car_condition);// 车辆状态
			TableRow infoWindowTracingRecord = (TableRow) infoWindow.findViewById(R.id.info_window_tracing_record);// record车辆实时动态
			TableRow infoWindowStopPark = (TableRow) infoWindow.findViewById(R.id.info_window_stop_park);//停车点
			TableRow infoWindowCarTrace = (TableRow) infoWindow.findViewById(R.id.info_window_car_trace);//车辆轨迹
			TableRow infoWindowCarRecord = (TableRow) infoWindow.findViewById(R.id.info_window_car_record);// 车辆历史记录

			carNumber.setText(bean.lpno);
			if (CommonUtils.isEmptyOrDash(bean.driverName)) {
				infoWindowDriver.setText(String.format(getResources().getString(R.string.driver_add), getResources().getString(R.string.no_knowed)));
			} else {
				infoWindowDriver.setText(String.format(getResources().getString(R.string.driver_add), bean.driverName));
			}
			// onlineStatus -1, 0 and 1 map to no_know, off_line and on_line; any other value, such
			// as 2, shows on_line_running.
			String status = bean.onlineStatus == -1 ? getResources().getString(R.string.no_know) : bean.onlineStatus == 0 ? getResources().getString(R.string.off_line) : bean.onlineStatus == 1 ? getResources().getString(
					R.string.on_line) : getResources().getString(R.string.on_line_running);
			// Only the exact string "0" hides the condition panel, and INVISIBLE keeps its layout
			// space. Anything else shows it and sets isObd true.
			if (bean.isOBD.equals("0")) {
				infoWindowCarCondition.setVisibility(View.INVISIBLE);
				isObd = false;
			} else {
				infoWindowCarCondition.setVisibility(View.VISIBLE);
				isObd = true;
			}
			// The picture path is appended directly to the icon base URL.
			String imageUrl = MyApplication.getIconBaseUrl() + bean.picture;
			ImageLoader.getInstance().displayImage(imageUrl, carImg, optionsCarImage);
			carOnline.setText(String.format(getResources().getString(R.string.job_receive_add), status));

			infoWindowCarCondition.setOnClickListener(new VehicleCarInfoClickListener(this, bean));
			infoWindowTracingRecord.setOnClickListener(new VehicleTracingRecordClickListener(this, bean, infoWindowCarCondition));// 实时动态 record
			infoWindowStopPark.setOnClickListener(new VehicleStopParkClickListener(this, bean, infoWindowCarCondition));//停车点
			infoWindowCarTrace.setOnClickListener(new VehicleTraceClickListener(this, bean, infoWindowCarCondition));
			infoWindowCarRecord.setOnClickListener(new VehicleRecordClickListener(this, bean, infoWindowCarCondition));// 车辆历史
			carPhone.setOnClickListener(new NoOpClickListener(this));
		}
		return infoWindow;
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_service_map, null);
		initViews(v);
		return v;
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		initData();
	}

	@Override
	public void onAttach(Activity activity) {
		// Read before super.onAttach so the list is in place before the base attach work runs. The
		// stored value is cast to ArrayList<VehicleBean> without a check.
		vehicleList = (ArrayList<VehicleBean>) MyApplication.removeTempData("points");
		super.onAttach(activity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.service_location_image:
			moveToMyLocation();
			break;
		case R.id.service_electric_fence_image:
			Intent intent = new Intent();
			intent.setClass(getActivity(), FenceListActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onMapClick(LatLng latLng) {
		// The selection is cleared before the base class handles the click.
		selectedVehicle = null;
		super.onMapClick(latLng);
	}



	@Override
	public void onMapLoaded() {
		super.onMapLoaded();
		// A missing or empty list shows the toast, and nothing beyond the base map load happens.
		if(vehicleList == null || vehicleList.size() == 0){
			Toast.makeText(getActivity(), R.string.car_map_dept_res_none, Toast.LENGTH_SHORT).show();
			return;
		}

		// Removes, in place, each vehicle whose onlineStatus is not 0, 1 or 2, stepping h and
		// length back after each removal. Example: statuses [3, 0] remove index 0 to give [0],
		// then h returns to 0 and that vehicle is kept.
		int length = vehicleList.size();	//本地过滤在车辆列表中只列出 在线，离线，停车的车辆
		for(int h=0; h<length; h++){
			if(vehicleList.get(h).onlineStatus == 1 || vehicleList.get(h).onlineStatus == 2 || vehicleList.get(h).onlineStatus == 0){
				
			}else{
				vehicleList.remove(h);
				h--;
				length--;
			}
		}
		// Checked again because filtering can empty a list that was not empty before.
		if (vehicleList.isEmpty()) {
			Toast.makeText(getActivity(), R.string.car_map_dept_res_none, Toast.LENGTH_SHORT).show();
			return;
		}
		
		// The first remaining vehicle becomes the selection; its marker is focused and its info
		// window opened before the camera is fitted.
		selectVehicle(vehicleList.get(0));
		focusMarker(vehicleList.get(0).getMarker());
		vehicleList.get(0).getMarker().showInfoWindow();
		fitToVehicles();
	}

}
