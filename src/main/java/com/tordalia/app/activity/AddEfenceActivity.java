package com.tordalia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.adapter.FenceMonitorCarAdapter;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.bean.CorpDeptTreeBean;
import com.tordalia.app.bean.EFenceListBean;
import com.tordalia.app.bean.FenceArea;
import com.tordalia.app.bean.OFBaseBean;
import com.tordalia.app.bean.SubDept;
import com.tordalia.app.bean.SubDeptOnly;
import com.tordalia.app.bean.ViewAreaBean;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.prefs.UserPrefs;
import com.tordalia.oxygen.net.NetMessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加/编辑电子围栏：名称、时间段、触发方式、区域、监控车辆
 */
public class AddEfenceActivity extends BaseActivity {
	static final int REQUEST_TOUCH_TYPE = 1;
	static final int REQUEST_AREA = 2;

	private EditText nameEdit;
	TextView startTimeText;
	TextView endTimeText;
	private TextView touchTypeText;
	private TextView areaText;
	private ListView carListView;
	private FenceMonitorCarAdapter carAdapter;

	String type;
	private String efenceId;
	private EFenceListBean.EfenceBean fence;
	int triggerMode;
	FenceArea area;
	private List<SubDept> cars = new ArrayList<SubDept>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_efence);
		type = getIntent().getStringExtra("list_type");
		initViews();
		bindListeners();
		UserPrefs prefs = MyApplication.getUserPrefs();
		postRequest("corpDeptVehTree", PackagePostData.corpDeptVehTreeFromNet(prefs.corpId, prefs.deptId, false), CorpDeptTreeBean.class);
		if (type.equals("editFence")) {
			fence = (EFenceListBean.EfenceBean) getIntent().getSerializableExtra("fence_detail");
			efenceId = fence.efenceId;
			nameEdit.setText(fence.efenceName);
			startTimeText.setText(fence.timeStart);
			endTimeText.setText(fence.timeEnd);
			triggerMode = fence.triggerMode;
			showTouchType();
			postRequest("viewEfenceV1", PackagePostData.fenceDetail(efenceId), ViewAreaBean.class);
		}
	}

	private void initViews() {
		setActionBarTitleRes(type.equals("editFence") ? R.string.edit_fence : R.string.add_fence);
		nameEdit = (EditText) findViewById(R.id.add_efence_name);
		startTimeText = (TextView) findViewById(R.id.add_efence_start_time);
		endTimeText = (TextView) findViewById(R.id.add_efence_end_time);
		touchTypeText = (TextView) findViewById(R.id.add_efence_touch_type);
		areaText = (TextView) findViewById(R.id.add_efence_area);
		carListView = (ListView) findViewById(R.id.add_efence_car_list);
		startTimeText.setText("00:00");
		endTimeText.setText("23:59");
		showTouchType();
		showArea();
		carAdapter = new FenceMonitorCarAdapter(this, cars, false);
		carListView.setAdapter(carAdapter);
	}

	private void bindListeners() {
		AddEfenceClickListener listener = new AddEfenceClickListener(this);
		startTimeText.setOnClickListener(listener);
		endTimeText.setOnClickListener(listener);
		touchTypeText.setOnClickListener(listener);
		areaText.setOnClickListener(listener);
		findViewById(R.id.add_efence_save).setOnClickListener(listener);
	}

	private void showTouchType() {
		touchTypeText.setText(getString(R.string.fence_touch_type, getResources().getStringArray(R.array.fence_touch_types)[triggerMode]));
	}

	private void showArea() {
		areaText.setText(getString(R.string.fence_area, getString(area != null ? R.string.fence_area_set : R.string.fence_area_unset)));
	}

	// 车辆树中有车牌号的节点即车辆
	private void addCars(List<SubDeptOnly> nodes) {
		if (nodes == null)
			return;
		for (SubDeptOnly node : nodes) {
			if (!TextUtils.isEmpty(node.lpno)) {
				node.setStatus(fence != null && fence.vehicleIds != null && fence.vehicleIds.contains(node.getId()));
				cars.add(node);
			}
			addCars(node.subDepts);
		}
	}

	void saveFence() {
		String efenceName = nameEdit.getText().toString().trim();
		if (efenceName.length() == 0) {
			Toast.makeText(this, R.string.fence_name_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		if (area == null) {
			Toast.makeText(this, R.string.fence_area_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		List<String> vehicleIds = new ArrayList<String>();
		for (SubDept car : cars) {
			if (car.isStatus())
				vehicleIds.add(car.getId());
		}
		String corpId = MyApplication.getUserPrefs().corpId;
		String timeStart = startTimeText.getText().toString();
		String timeEnd = endTimeText.getText().toString();
		if (efenceId == null) {
			showProgressMessage("createEfenceV1");
			postRequest("createEfenceV1", PackagePostData.fenceAdd(efenceName, corpId, efenceName, vehicleIds, null, triggerMode, area, timeStart, timeEnd), OFBaseBean.class);
		} else {
			showProgressMessage("modifyEfenceV1");
			postRequest("modifyEfenceV1", PackagePostData.fenceModify(efenceName, corpId, efenceId, efenceName, vehicleIds, null, triggerMode, area, timeStart, timeEnd), OFBaseBean.class);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK)
			return;
		if (requestCode == REQUEST_TOUCH_TYPE) {
			triggerMode = data.getIntExtra("touchType", 0);
			showTouchType();
		} else if (requestCode == REQUEST_AREA) {
			area = (FenceArea) data.getSerializableExtra("area");
			showArea();
		}
	}

	@Override
	public void uiSuccess(NetMessageInfo info) {
		if (info.threadName.equals("corpDeptVehTree")) {
			addCars(((CorpDeptTreeBean) info.responsebean).detail.subDepts);
			carAdapter.notifyDataSetChanged();
		} else if (info.threadName.equals("viewEfenceV1")) {
			area = ((ViewAreaBean) info.responsebean).detail;
			showArea();
		} else {
			Toast.makeText(this, R.string.savesuccess, Toast.LENGTH_SHORT).show();
			finish();
		}
		super.uiSuccess(info);
	}
}
