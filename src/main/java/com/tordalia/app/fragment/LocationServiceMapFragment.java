/*
 * Shows a department's vehicles and points of interest on the map, and builds a detail popup for a
 * tapped vehicle. onAttach reads the deptId argument. createView binds the location and fence
 * buttons and registers the map listeners. onActivityCreated builds the group list and then calls
 * initData, which sends the POI request. onMapLoaded then requests vehicles: by department when
 * AppStateUtils.isNotDriverOrTransport() is true, otherwise by the user's bindObjId. Both replies
 * return through uiSuccess, matched by thread name: POIs become markers, and vehicles are filtered
 * to statuses 0 to 2 before drawVehicles. getInfoWindow fills the popup, wires each action row to
 * a listener bound to that vehicle and updates the shared isObd flag.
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
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.apai.chewutong.R;
import com.tordalia.app.activity.FenceListActivity;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.bean.CorpDeptVehicleListV1Bean;
import com.tordalia.app.bean.CorpDeptVehicleListV1Bean.VehicleBean;
import com.tordalia.app.bean.InterPOIListBean;
import com.tordalia.app.bean.InterPOIListBean.PoiListBean;
import com.tordalia.app.map.AMapFragment;
import com.tordalia.app.map.MapClusterItem;
import com.tordalia.app.map.MapGravity;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.util.AppStateUtils;
import com.tordalia.app.util.CircleBitmapDisplayer;
import com.tordalia.app.util.CommonUtils;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆定位-地图模式
 */
public class LocationServiceMapFragment extends AMapFragment implements View.OnClickListener {
	/**
	 * Set in onAttach from the arguments written by newInstance. onMapLoaded uses the user's own
	 * deptId instead when this is empty or a dash.
	 */
	private String deptId;// 上个页面传过来的参数
	private String deptName;
	private String corpId;
	private String userDeptId;
	/**
	 * initData resets every filter string, and poiKeyword below, to an empty string.
	 */
	private String driverFilter, vehicleFilter, statusFilter, areaFilter, keywordFilter;
	private String poiKeyword;

	private ImageButton locationButton;
	private ImageView electricFenceImage;
	private TextView electricFenceText;// 电子围栏

	VehicleBean selectedVehicle;
	/**
	 * getInfoWindow rewrites this from the shown vehicle's isOBD value, so it always describes the
	 * popup built most recently.
	 */
	boolean isObd = false;

	/**
	 * Replaced by each vehicle reply in uiSuccess and then filtered in place there.
	 */
	ArrayList<VehicleBean> vehicleList = null;
	boolean hasVehicles = false;

	/**
	 * Stores deptId under the key "deptId". onAttach reads it back, so the fragment needs this
	 * arguments bundle to attach.
	 */
	public static LocationServiceMapFragment newInstance(String deptId) {
		LocationServiceMapFragment locationServiceMapFragment = new LocationServiceMapFragment();
		Bundle bundle = new Bundle();
		bundle.putString("deptId", deptId);
		locationServiceMapFragment.setArguments(bundle);
		return locationServiceMapFragment;
	}

	boolean nearbyFlag;
	LatLng firstLatLng, secondLatLng;

	private void initViews(View v) {
		electricFenceImage = (ImageView) v.findViewById(R.id.service_electric_fence_image);
		locationButton = (ImageButton) v.findViewById(R.id.service_location_image);
		electricFenceText = (TextView) v.findViewById(R.id.service_electric_fence_text);
		// When isNotDriverOrTransport() is false, the fence button and its label are set to GONE,
		// so the fence branch of onClick cannot be reached by a tap.
		if(!AppStateUtils.isNotDriverOrTransport()){
			electricFenceImage.setVisibility(View.GONE);
			electricFenceText.setVisibility(View.GONE);
		}
		bindListeners();
	}

	/**
	 * corpId must be loaded before requestPoiList runs, because the POI request carries it.
	 */
	private void initData() {
		corpId = MyApplication.getUserPrefs().corpId;
		userDeptId = MyApplication.getUserPrefs().deptId;

		deptName = "";
		driverFilter = "";
		vehicleFilter = "";
		statusFilter = "";
		areaFilter = "";
		keywordFilter = "";

		poiKeyword = "";
		requestPoiList();
	}

	/**
	 * 添加POI点请求网络
	 */
	public void requestPoiList() {
		showProgressHud("InterPOIList");
		// uiSuccess recognises the reply by this same name, "InterPOIList".
		postRequest("InterPOIList", PackagePostData.interPOIListFromNet(corpId, "0"), InterPOIListBean.class);
	}

	/**
	 * 根据部门获取车辆位置信息
	 * 
	 * @param queryKeyword
	 *            部门id
	 * @param centerFlag
	 *            为true时总是发起请求
	 */

	public void requestVehicleList(String queryKeyword, boolean centerFlag) {
		showProgressHud("corpDeptVehicleListV1");
		List<String> deptIdList = new ArrayList<String>();
		List<String> vehicleIdList = new ArrayList<String>();
		// A null, empty or dash keyword, as judged by CommonUtils.isEmptyOrDash, leaves deptIdList
		// empty.
		if (!CommonUtils.isEmptyOrDash(queryKeyword)) {
			deptIdList.add(queryKeyword);
		}

		// Nothing in this method fills vehicleIdList, so only a true centerFlag posts the request;
		// a false one returns without posting. With centerFlag true and an empty keyword, the
		// request is sent with both lists empty.
		if ((deptIdList.size() == 0 || vehicleIdList.size() == 0) && !centerFlag) {
			return;
		} else {
			postRequest("corpDeptVehicleListV1", PackagePostData.corpDeptVehicleListV1FromNet(corpId, deptIdList, vehicleIdList), CorpDeptVehicleListV1Bean.class);
		}
	}

	/**
	 * Counts the entries of list that lie within 0.0002 degrees of bean on both latitude and
	 * longitude, exact matches included, and returns true once the count reaches 2. If bean is
	 * itself in list it counts once, so a single neighbour is enough. Example: bean at (30.0000,
	 * 120.0000) and another at (30.0001, 120.0001) differ by 0.0001 on each axis, which gives a
	 * count of 2 and true. An empty list returns false.
	 */
	public boolean hasNearbyVehicles(VehicleBean bean, List<VehicleBean> list) {
		int j = list.size();
		int count = 0;
		for (int k = 0; k < j; k++) {
			if (bean.latitude == list.get(k).latitude && bean.longitude == list.get(k).longitude) {
				count++;
			} else if (Math.abs(bean.latitude - list.get(k).latitude) < 0.0002 && Math.abs(bean.longitude - list.get(k).longitude) < 0.0002) {
				count++;
			}
		}
		if (count >= 2) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Sends the same request as requestVehicleList, but the key goes into vehicleIdList and
	 * deptIdList stays empty. So here too only a true centerFlag posts.
	 */
	public void requestVehicleListByKeyword(String queryKey, boolean centerFlag) {
		showProgressHud("corpDeptVehicleListV1");

		List<String> deptIdList = new ArrayList<String>();
		List<String> vehicleIdList = new ArrayList<String>();
		if (!CommonUtils.isEmptyOrDash(queryKey)) {
			vehicleIdList.add(queryKey);
		}
		if ((deptIdList.size() == 0 || vehicleIdList.size() == 0) && !centerFlag) {
			return;
		} else {
			postRequest("corpDeptVehicleListV1", PackagePostData.corpDeptVehicleListV1FromNet(corpId, deptIdList, vehicleIdList), CorpDeptVehicleListV1Bean.class);
		}
	}

	/**
	 * Uses the first vehicle of the tapped cluster, so item must be a MapClusterItem whose items
	 * are VehicleBeans or the casts throw. It inflates a fresh popup on each call, sets the shared
	 * isObd flag, and gives each action row its own listener bound to this vehicle and to the
	 * condition panel.
	 */
	final View getInfoWindow(final MapGravity item) {// 显示信息提示框
		VehicleBean bean;
		View infoWindow;
		bean = (VehicleBean) ((MapClusterItem) item).getItems().iterator().next();
		if (bean == null)
			return null;
		else {
			// One placeholder drawable covers both loading and an empty URI. The image is cached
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
			// onlineStatus -1, 0 and 1 map to the no_know, off_line and on_line strings; any other
			// value, such as 2, falls through to on_line_running.
			String status = bean.onlineStatus == -1 ? getResources().getString(R.string.no_know) : bean.onlineStatus == 0 ? getResources().getString(R.string.off_line) : bean.onlineStatus == 1 ? getResources().getString(
					R.string.on_line) : getResources().getString(R.string.on_line_running);
			// Only the exact string "0" hides the condition panel, and INVISIBLE keeps its space
			// in the layout. Any other value shows the panel and sets isObd true.
			if (bean.isOBD.equals("0")) {
				infoWindowCarCondition.setVisibility(View.INVISIBLE);
				isObd = false;
			} else {
				infoWindowCarCondition.setVisibility(View.VISIBLE);
				isObd = true;
			}
			// The picture path is appended directly to the icon base URL, with no separator added.
			String imageUrl = MyApplication.getIconBaseUrl() + bean.picture;
			ImageLoader.getInstance().displayImage(imageUrl, carImg, optionsCarImage);
			carOnline.setText(String.format(getResources().getString(R.string.job_receive_add), status));

			infoWindowCarCondition.setOnClickListener(new CarInfoClickListener(this, bean));
			infoWindowTracingRecord.setOnClickListener(new CarTracingRecordClickListener(this, bean, infoWindowCarCondition));// 实时动态 record
			infoWindowStopPark.setOnClickListener(new CarStopParkClickListener(this, bean, infoWindowCarCondition));//停车点
			infoWindowCarTrace.setOnClickListener(new CarTraceClickListener(this, bean, infoWindowCarCondition));
			infoWindowCarRecord.setOnClickListener(new CarRecordClickListener(this, bean, infoWindowCarCondition));// 车辆历史
			carPhone.setOnClickListener(new LocationMapClickListener(this));
		}
		return infoWindow;
	}

	/**
	 * Runs from initViews during createView, before the map has loaded. Three map listeners and
	 * one flag view factory are registered, each constructed with this fragment.
	 */
	private void bindListeners() {
		electricFenceImage.setOnClickListener(this);
		locationButton.setOnClickListener(this);
		setMapListener(new MapStatusChangeListener(this));
		setFlagViewFactory(new GroupInfoWindowAdapter(this));
		setMapListener(new ClusterInfoWindowAdapter(this));

		setMapListener(new VehicleSelectionListener(this));
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_service_map, null);
		initViews(v);
		return v;
	}

	// 车辆分组列表
	View groupView;
	View groupListArea;
	private View emptyView;
	private ListView groupListView;
	/**
	 * Both are set once in onActivityCreated; groupItemHeight is the group_list_item_height
	 * dimension converted to pixels.
	 */
	VehicleGroupAdapter groupAdapter;
	int groupItemHeight;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Inflated with a null parent, so groupView stays detached from the fragment's layout at
		// this point.
		groupView = getLayoutInflater(savedInstanceState).inflate(R.layout.car_group_info_view, null);
		groupItemHeight = this.getResources().getDimensionPixelSize(R.dimen.group_list_item_height);

		groupListArea = groupView.findViewById(R.id.groupListViewArea);
		emptyView = getLayoutInflater(savedInstanceState).inflate(R.layout.empty_view, null);

		groupAdapter = new VehicleGroupAdapter(this);
		groupListView = (ListView) groupView.findViewById(R.id.groupListView);
		groupListView.setAdapter(groupAdapter);
		groupListView.setOnItemClickListener(new LocationServiceMapItemClickListener(this));

		// initData runs last, after the list and its adapter exist, and it starts the POI request.
		initData();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Bundle bundle = this.getArguments();
		// getArguments() is null when the fragment was not built by newInstance, and this line
		// then throws.
		deptId = bundle.getString("deptId");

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
		// The selection is dropped before the base class handles the click.
		selectedVehicle = null;
		super.onMapClick(latLng);
	}

	@Override
	public void onMapLoaded() {
		super.onMapLoaded();
		// Both branches pass centerFlag true, which is the only way the two request methods
		// actually post.
		if(AppStateUtils.isNotDriverOrTransport()){
			if(CommonUtils.isEmptyOrDash(deptId)){
				requestVehicleList(MyApplication.getUserPrefs().deptId, true);
			}else{
				requestVehicleList(deptId, true);
			}
		}else{
			requestVehicleListByKeyword(MyApplication.getUserPrefs().bindObjId, true);
		}
		
		fitToVehicles();
	}

	@Override
	public void uiError(NetMessageInfo netMessageInfo) {
		super.uiError(netMessageInfo);
	}

	@Override
	public void uiFailure(NetMessageInfo netMessageInfo) {
		super.uiFailure(netMessageInfo);
	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo) {

		// POI markers are drawn only for a non-null bean with a non-empty list.
		if (netMessageInfo.threadName.equals("InterPOIList")) {
			InterPOIListBean bean = (InterPOIListBean) netMessageInfo.responsebean;
			if (bean != null) {
				List<PoiListBean> poiList = bean.detail.poiList;
				if (poiList.size() > 0)
					showPoiMarkers(poiList, getActivity());
			}
		}

		// Vehicle replies are processed only when isRequestRunning() reports no request still in
		// flight. forceRedraw is true when the reply carries no object.
		if (!isRequestRunning()) {
			boolean forceRedraw = (netMessageInfo.object == null);
			if (netMessageInfo.threadName.equals("corpDeptVehicleListV1")) {
				CorpDeptVehicleListV1Bean bean = (CorpDeptVehicleListV1Bean) netMessageInfo.responsebean;
				vehicleList = (ArrayList<CorpDeptVehicleListV1Bean.VehicleBean>) bean.detail.vehicleList;

				// Removes, in place, each vehicle whose onlineStatus is not 0, 1 or 2. After a
				// removal, h and length both drop by one, so the element that shifted into slot h
				// is checked next. Example: statuses [1, -1, 2] keep index 0, remove index 1 to
				// give [1, 2], recheck index 1 and keep 2.
				int length = vehicleList.size();	//本地过滤在车辆列表中只列出 在线，离线，停车的车辆
				for(int h=0; h<length; h++){
					if(vehicleList.get(h).onlineStatus == 1 || vehicleList.get(h).onlineStatus == 2 || vehicleList.get(h).onlineStatus == 0){
						
					}else{
						vehicleList.remove(h);
						h--;
						length--;
					}
				}
				// An empty list still goes on to showLoading and drawVehicles after the toast.
				if (vehicleList.isEmpty()) {
					Toast.makeText(getActivity(), R.string.car_map_dept_res_none, Toast.LENGTH_SHORT).show();
				}

				showLoading(false);
				drawVehicles(vehicleList, forceRedraw, "");
			}
		}
		// The base handler runs for every reply, after this class's own handling.
		super.uiSuccess(netMessageInfo);
	}
}
