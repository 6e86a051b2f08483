package com.tordalia.app.activity;

import android.os.Bundle;

import com.apai.chewutong.R;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.fragment.ComprehensiveSticFragment;

/**
 * 下级部门的综合统计（综合统计中点选部门进入），关闭时恢复原来选中的统计对象
 */
public class DetailComprehensiveSticActivity extends BaseActivity {
	private String lastDeptId, lastVehicleId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		lastDeptId = MyApplication.selectedDeptId;
		lastVehicleId = MyApplication.selectedVehicleId;
		MyApplication.selectedDeptId = getIntent().getStringExtra("mDeptId");
		MyApplication.selectedVehicleId = "";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_comprehensive);
		setActionBarTitle(getIntent().getStringExtra("mTitleName"));
		getSupportFragmentManager().beginTransaction().replace(R.id.comprehensive_container, new ComprehensiveSticFragment()).commit();
	}

	@Override
	protected void onDestroy() {
		MyApplication.selectedDeptId = lastDeptId;
		MyApplication.selectedVehicleId = lastVehicleId;
		super.onDestroy();
	}
}
