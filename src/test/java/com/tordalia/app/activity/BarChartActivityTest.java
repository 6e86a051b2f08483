package com.tordalia.app.activity;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.StatScreens;
import com.tordalia.app.bean.NmlsTransSummaryDetailBean;
import com.tordalia.app.fragment.LocationServiceBehindFragment;

@RunWith(RobolectricTestRunner.class)
public class BarChartActivityTest {

	@Test
	public void fillsItsBarsAndReloadsForTheDepartmentPickedInTheSlidingMenu() {
		// Replaces the seeded events with a known set, so the bar counts below are fixed.
		BarSingleChartActivityTest.events();
		StatScreens.login("admin@tengda");
		// nothing in the app opens this screen: the extras the abnormal-car tiles give its single-chart twin
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BarChartActivity.class);
		intent.putExtra("typeId", "20");
		// Empty deptId and vehicleId mean the whole company, so the bars come per department.
		intent.putExtra("deptId", "");
		intent.putExtra("vehicleId", "");
		intent.putExtra("tempTitle", "深圳市腾达物流有限公司");
		intent.putExtra("currentMonth", BarSingleChartActivityTest.NOW);
		BarChartActivity a = (BarChartActivity) StandIn.open(intent);
		// Only this month's typeId 20 events count (4 in all); last month's event and the typeId 5
		// event do not.
		assertEquals(Arrays.asList("运输一部 3", "运输二部 1", "行政部 0"), BarSingleChartActivityTest.bars(a.adapter));

		// the company admin picks a department in the sliding menu's tree (from corpDeptVehTree): its vehicles
		LocationServiceBehindFragment menu = (LocationServiceBehindFragment) a.getSupportFragmentManager().findFragmentById(R.id.slide_menu_container);
		menu.treeView.performItemClick(null, 1, 0);
		StandIn.waitNet();
		assertEquals("运输一部", a.getActionBar().getTitle());
		assertEquals(Arrays.asList("粤B12345 2", "粤B23456 1"), BarSingleChartActivityTest.bars(a.adapter));

		// rows that carry only the time count zero
		a.uiSuccess(StandIn.reply("nmlsTransSummaryDetail",
				"{detail:{deptList:[{deptName:'运输一部',nmlsTransTime:'5'}],vehicleList:[{vehicleName:'粤B12345',nmlsTransTime:'7'}]}}", NmlsTransSummaryDetailBean.class));
		assertEquals(Arrays.asList("运输一部 0", "粤B12345 0"), BarSingleChartActivityTest.bars(a.adapter));
	}
}
