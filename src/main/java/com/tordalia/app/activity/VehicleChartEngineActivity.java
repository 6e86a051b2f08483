package com.tordalia.app.activity;

import android.os.Bundle;

import com.tordalia.app.application.MyApplication;

/**
 * 单车的统计图表（综合统计中点选车辆进入），关闭时恢复原来选中的统计对象
 */
public class VehicleChartEngineActivity extends DepartmentChartEngineActivity {
	private String lastVehicleId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		lastVehicleId = MyApplication.selectedVehicleId;
		MyApplication.selectedVehicleId = getIntent().getStringExtra("mVehicleId");
		super.onCreate(savedInstanceState);
		setDeptName(getIntent().getStringExtra("mTitleName"));
	}

	@Override
	protected void onDestroy() {
		MyApplication.selectedVehicleId = lastVehicleId;
		super.onDestroy();
	}
}
