/*
 * Shows a department's sub-departments and vehicles as a sectioned list, and can fetch one
 * vehicle's list data to show on a map screen. Calls run in lifecycle order: onAttach reads the
 * department id from the arguments, onCreateView builds the list and footer, and onActivityCreated
 * posts the tree request. Replies reach uiSuccess and uiError, which dispatch on the name given to
 * postRequest. "mobVecTree" fills the list through showTree; "corpDeptVehicleListV1" passes the
 * vehicles to ShowVehicleMapActivity.
 */
package com.tordalia.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.activity.ShowVehicleMapActivity;
import com.tordalia.app.adapter.VehicleListAdapter;
import com.tordalia.app.adapter.VehicleRowListener;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseFragment;
import com.tordalia.app.bean.CorpDeptVehicleListV1Bean;
import com.tordalia.app.bean.CorpDeptVehicleListV1Bean.VehicleBean;
import com.tordalia.app.bean.MobVecTreeBean;
import com.tordalia.app.bean.MobVecTreeBean.OrginBean;
import com.tordalia.app.bean.MobVecTreeBean.TreeVehicleBean;
import com.tordalia.app.bean.VehicleListRow;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.util.AppStateUtils;
import com.tordalia.app.util.CommonUtils;
import com.tordalia.app.view.MyFootView;
import com.tordalia.oxygen.net.NetMessageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VehilceListFragment extends BaseFragment {
	private String departmentId;
	private ListView vehicleListView;
	private MyFootView footView = null;
	int pageIndex = 0;
	boolean loading = false;
	VehicleListAdapter vehicleAdapter;
	private ArrayList<VehicleBean> vehicleList = null;
	String vehicleId;
	String vehicleName;
	VehicleRowListener adapterListener = new VehicleCheckChangeListener(this);
	OnItemClickListener itemClickListener = new VehicleListItemClickListener(this);
	/**
	 * Create the fragment through this method. onAttach reads "mDepartmentId" from the arguments,
	 * and a fragment with no arguments bundle fails there.
	 */
	public static VehilceListFragment newInstance(String departmentId) {
		final VehilceListFragment fragment = new VehilceListFragment();

		final Bundle args = new Bundle();
		args.putString("mDepartmentId", departmentId);
		fragment.setArguments(args);

		return fragment;
	}

	private void initView(View contentView) {
		vehicleListView = (ListView) contentView.findViewById(R.id.vehicleList);
		footView = new MyFootView(getActivity());
		// The footer is added as non-selectable, before setAdapter. showTree and uiError later
		// write status text into it.
		vehicleListView.addFooterView(footView, null, false);

		vehicleAdapter = new VehicleListAdapter(vehicleListView.getContext(), vehicleListView);
		vehicleAdapter.setRowListener(adapterListener);

		vehicleListView.setAdapter(vehicleAdapter);
		vehicleListView.setOnItemClickListener(itemClickListener);
	}

	public VehilceListFragment() {
		super();
	}
	/**
	 * Appends a header row of type 0, then one type-2 row per org entry. Each key is rows.size()
	 * at insert time, so the map works as a 0-based sequence. For example, an empty map with two
	 * orgs gets the header at 0 and the orgs at 1 and 2.
	 */
	private void addOrgRows(MobVecTreeBean responsebean, Map<Integer, Object> rows) {
		VehicleListRow lastRow;
		lastRow = new VehicleListRow("子部门", 0);
		rows.put(rows.size(), lastRow);
		// 如果有子部门全部展示
		if (responsebean.detail.orgList != null && responsebean.detail.orgList.size() != 0) {
			int i;
			ArrayList<OrginBean> orgList = responsebean.detail.orgList;
			for (i = 0; i < orgList.size(); i++) {
				OrginBean orginBean = orgList.get(i);
				String deptName = orginBean.deptName;
				String deptId = orginBean.deptId;
				VehicleListRow vehicleListRow = new VehicleListRow(deptId, deptName, 2);
				rows.put(rows.size(), vehicleListRow);
			}

		}
	}
	/**
	 * Appends the vehicle header after any org rows already present, then the vehicle rows.
	 * Failures are caught here and shown with the JSON error toast, and rows added before the
	 * failure stay.
	 */
	private void addVehicleRows(MobVecTreeBean responsebean, Map<Integer, Object> rows) {
		try {
			VehicleListRow lastRow = new VehicleListRow("部门车辆", 0);
			rows.put(rows.size(), lastRow);
			// 當前部門車輛
			addVehicles(responsebean.detail.vehicleList, rows, 0);
		} catch (Exception e) {
			 e.printStackTrace();
			showJsonError();
		}

	}
	public void clearRows() {
		vehicleAdapter.clearRows();
		vehicleAdapter.notifyDataSetChanged();
	}

	/**
	 * Rebuilds the list from a tree reply. Rows are cleared, the footer shows the all-data
	 * message, then org rows are added before vehicle rows. A section whose list is null or empty
	 * is skipped; if both are, the footer shows a no-data message. A missing detail ends in the
	 * JSON error toast.
	 */
	public void showTree(MobVecTreeBean responsePacket) {
		boolean hasData = false;
		clearRows();
		footView.showMessage(getResources().getString(R.string.getalldata));
		Map<Integer, Object> rows = vehicleAdapter.getRows();
		try {
			if (responsePacket.detail.orgList != null && responsePacket.detail.orgList.size() > 0) {
				hasData = true;
				addOrgRows(responsePacket, rows);
			}
			if (responsePacket.detail.vehicleList != null && responsePacket.detail.vehicleList.size() > 0) {
				hasData = true;
				addVehicleRows(responsePacket, rows);
			}
			if (!hasData) {
				footView.showMessage("该用户没有可看的部门和车辆列表");
			}
			vehicleAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			 e.printStackTrace();
			showJsonError();
		}
	}

	/**
	 * Posts "corpDeptVehicleListV1" for the given vehicle, with the user's corpId and an empty
	 * dept id list. The reply is handled in uiSuccess.
	 */
	public void requestVehicles(String vehicleId, boolean search) {
		ArrayList<String> deptIds = new ArrayList<String>();
		List<String> vehicleIds = new ArrayList<String>();
		vehicleIds.add(vehicleId);
		if (vehicleIds.size() != 0 || search) {
			postRequest("corpDeptVehicleListV1", PackagePostData.corpDeptVehicleListV1FromNet(MyApplication.getUserPrefs().corpId, deptIds, vehicleIds), CorpDeptVehicleListV1Bean.class);
		}
	}

	/**
	 * Turns tree vehicles into type-1 rows appended at the end of rows, and only when
	 * insertStartIndex is 0. objType 1 takes the icon base URL plus picture as image, and objType
	 * 2 takes "person". A null or empty idName falls back to lpno; for example, lpno "A1" with a
	 * blank idName passes "A1" as both.
	 */
	public void addVehicles(ArrayList<TreeVehicleBean> vehicleList, Map<Integer, Object> rows, int insertStartIndex) {
		StringBuilder url = new StringBuilder("person");
		for (int i = 0; i < vehicleList.size(); i++) {
			TreeVehicleBean vehicleBean = vehicleList.get(i);
			String objId = vehicleBean.objId;
			int objType = vehicleBean.objType;
			String onlineStatus = AppStateUtils.getStatusText(vehicleBean.onlineStatus);
			String curUser = vehicleBean.curUser;
			if (objType == 1) {
				url.delete(0, url.length());
				url.append(MyApplication.getIconBaseUrl()).append(vehicleBean.picture);
			} else if (objType == 2) {
				url.delete(0, url.length());
				url.append("person");
			}

			String lpno, idName;
			lpno = vehicleBean.lpno;
			idName = vehicleBean.idName;
			if (idName == null || "".equals(idName)) {
				idName = lpno;
			}

			VehicleListRow vehicleListRow = new VehicleListRow(objId, lpno, idName, "", "", url.toString(), 1, onlineStatus, 1, false, false, "",
					curUser);
			vehicleListRow.corpName = vehicleBean.corpName;
			if (insertStartIndex == 0) {
				rows.put(rows.size(), vehicleListRow);
			}
		}
	}
	/**
	 * 请求车辆组织树结构
	 */
	public void requestTree() {
		String id;
		// When departmentId is empty or a dash by CommonUtils.isEmptyOrDash, the tree is requested
		// for the deptId from the user prefs.
		if (CommonUtils.isEmptyOrDash(departmentId)) {
			id = MyApplication.getUserPrefs().deptId;
		} else {
			id = departmentId;
		}
		postRequest("mobVecTree", PackagePostData.mobVecTree(id), MobVecTreeBean.class);
	}
	public void showJsonError() {
		Toast.makeText(getActivity(), getResources().getString(R.string.errjsondata), Toast.LENGTH_SHORT).show();
	}
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Requested here, after onCreateView has built the adapter and footer that the reply
		// fills.
		requestTree();
	}

	@Override
	public void onAttach(Activity activity) {
		this.departmentId = this.getArguments().getString("mDepartmentId");
		super.onAttach(activity);
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView= inflater.inflate(R.layout.activity_vehicle_list, null);
		initView(contentView);
		return contentView;
	}
	@Override
    public void uiError(NetMessageInfo netMessageInfo) {
		super.uiError(netMessageInfo);
		// Only a tree failure is shown, as the reply's resultNote in the footer; other failures
		// get only the base class handling.
		if (netMessageInfo.threadName.equals("mobVecTree")) {
			MobVecTreeBean detailBean = (MobVecTreeBean) netMessageInfo.responsebean;
			footView.showMessage(detailBean.resultNote);
		}

	}
	@Override
    public void uiSuccess(NetMessageInfo netMessageInfo) {
		super.uiSuccess(netMessageInfo);
		if (netMessageInfo.threadName.equals("mobVecTree")) {
			MobVecTreeBean responsePacket = (MobVecTreeBean) netMessageInfo.responsebean;
			showTree(responsePacket);

		} else if (netMessageInfo.threadName.equals("corpDeptVehicleListV1")) {
			CorpDeptVehicleListV1Bean vehicleListBean = (CorpDeptVehicleListV1Bean) netMessageInfo.responsebean;
			// The reply's list must be an ArrayList for this cast, and it is kept in vehicleList.
			vehicleList = (ArrayList<VehicleBean>) vehicleListBean.detail.vehicleList;

			if (vehicleList.isEmpty()) {
				Toast.makeText(getActivity(), R.string.car_map_dept_res_none, Toast.LENGTH_SHORT).show();
			} else {
				// The list reaches the map screen through MyApplication temp data under "points",
				// not through the intent. vehicleId and vehicleName are this fragment's fields at
				// the time the reply arrives.
				MyApplication.putTempData("points", vehicleList);
				Intent intent = new Intent();
				intent.setClass(getActivity(), ShowVehicleMapActivity.class);
				intent.putExtra("vehicleId", vehicleId);
				intent.putExtra("vehicleName", vehicleName);
				startActivity(intent);
			}
		}

	}
}
