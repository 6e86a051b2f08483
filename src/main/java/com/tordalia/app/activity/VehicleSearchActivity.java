package com.tordalia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.adapter.CarListAdapter;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.bean.CorpDeptVehicleListV1Bean;
import com.tordalia.app.bean.CorpDeptVehicleListV1Bean.VehicleBean;
import com.tordalia.app.bean.SearchVehicleBean;
import com.tordalia.app.bean.SearchVehicleBean.SearchVehicle;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.oxygen.net.NetMessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆查询：按车牌号或别名分页搜索，点击结果在地图上显示该车
 */
public class VehicleSearchActivity extends BaseActivity {
	EditText searchEdit;
	View footView;
	CarListAdapter resultAdapter;
	ArrayList<SearchVehicle> vehicles = new ArrayList<SearchVehicle>();
	int pageNo = 0;
	int pageCount = 0;
	String vehicleId;
	String vehicleName;

	public void searchVehicles(String text) {
		showProgressMessage("searchVehicle");
		postRequest("searchVehicle", PackagePostData.searchVehicle(text, pageNo), SearchVehicleBean.class);
	}

	public void searchDeptVehicles(String objId) {
		ArrayList<String> vehicleIds = new ArrayList<String>();
		vehicleIds.add(objId);
		showProgressMessage("corpDeptVehicleListV1");
		postRequest("corpDeptVehicleListV1", PackagePostData.corpDeptVehicleListV1FromNet(MyApplication.getUserPrefs().corpId, new ArrayList<String>(), vehicleIds), CorpDeptVehicleListV1Bean.class);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vehicle_search);
		setActionBarTitleRes(R.string.vehicle_search_title);
		searchEdit = (EditText) findViewById(R.id.vehicle_search_edit);
		searchEdit.setOnEditorActionListener(new VehicleSearchEditorActionListener(this));
		findViewById(R.id.vehicle_search_clear).setOnClickListener(new VehicleSearchClearClickListener(this));
		ListView listView = (ListView) findViewById(R.id.vehicle_search_list);
		footView = getLayoutInflater().inflate(R.layout.item_vehicle_search_next, listView, false);
		footView.setOnClickListener(new VehicleSearchNextClickListener(this));
		listView.addFooterView(footView, null, false);
		footView.setVisibility(View.GONE);
		resultAdapter = new CarListAdapter(this);
		resultAdapter.setVehicles(vehicles);
		listView.setAdapter(resultAdapter);
		listView.setOnItemClickListener(new VehicleSearchItemClickListener(this));
	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo) {
		if (netMessageInfo.threadName.equals("searchVehicle")) {
			SearchVehicleBean response = (SearchVehicleBean) netMessageInfo.responsebean;
			pageCount = response.pages;
			if (pageNo == 0) {
				vehicles.clear();
			}
			vehicles.addAll(response.detail.objList);
			resultAdapter.notifyDataSetChanged();
			footView.setVisibility(pageNo < pageCount - 1 ? View.VISIBLE : View.GONE);
		} else if (netMessageInfo.threadName.equals("corpDeptVehicleListV1")) {
			List<VehicleBean> vehicleList = ((CorpDeptVehicleListV1Bean) netMessageInfo.responsebean).detail.vehicleList;
			if (vehicleList.isEmpty()) {
				Toast.makeText(this, R.string.car_map_dept_res_none, Toast.LENGTH_SHORT).show();
			} else {
				MyApplication.putTempData("points", vehicleList);
				Intent intent = new Intent();
				intent.setClass(this, ShowVehicleMapActivity.class);
				intent.putExtra("vehicleId", vehicleId);
				intent.putExtra("vehicleName", vehicleName);
				startActivity(intent);
			}
		}
	}
}
