package com.tordalia.app.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.apai.chewutong.R;
import com.tordalia.app.adapter.MainPagerAdapter;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.bean.ChangeDataAEvent;
import com.tordalia.app.view.CustomViewPager;
import com.viewpagerindicator.TabPageIndicator;

import de.greenrobot.event.EventBus;

/**
 * 统计图表：车队费用、里程油耗、异常车辆、综合统计四个标签，统计对象为选中的部门或车辆（MyApplication.selectedDeptId/selectedVehicleId）
 */
public class DepartmentChartEngineActivity extends BaseActivity {
	TabPageIndicator tabIndicator;
	CustomViewPager viewPager;
	private String titleName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		setContentView(R.layout.activity_statistics_tab);
		tabIndicator = (TabPageIndicator) findViewById(R.id.statistics_indicator);
		viewPager = (CustomViewPager) findViewById(R.id.statistics_viewpager);
		viewPager.setScrollEnabled(false);
		viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), this));
		tabIndicator.setViewPager(viewPager);
		String name = TextUtils.isEmpty(MyApplication.getUserPrefs().deptName) ? MyApplication.getUserPrefs().corpName : MyApplication.getUserPrefs().deptName;
		if (!TextUtils.isEmpty(MyApplication.selectedDeptName)) {
			name = MyApplication.selectedDeptName;
		}
		setDeptName(name);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/** 别的界面（费用明细）选了别的部门或车辆 */
	public void onEventMainThread(ChangeDataAEvent event) {
		setDeptName(MyApplication.selectedDeptName);
	}

	/** 显示统计对象（部门名或车牌号） */
	public void setDeptName(String name) {
		titleName = name;
		setActionBarTitle(name);
	}

	public String getTitleName() {
		return titleName;
	}
}
