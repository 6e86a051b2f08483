/*
 * Checks the statistics tab host as the company admin sees it: four tab titles, the company name
 * as the title, and a fee total that follows the department picked in the popup tree. The alarm
 * cost list is emptied and two "other fee" rows for this month are added, 300 for vehicle 40001
 * and 100 for 40003. That makes the company total 400.00, and the picked department's total
 * 100.00.
 */
package com.tordalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.StatScreens;
import com.tordalia.app.fragment.PieChartFragment;
import com.tordalia.app.view.TreeView;

@RunWith(RobolectricTestRunner.class)
public class StatisticsAnalysisTabActivityTest {

	/**
	 * Collects the text of every TextView under v, depth first in child order.
	 */
	private static void texts(View v, List<String> out) {
		if (v instanceof TextView) out.add(((TextView) v).getText().toString());
		// The instanceof test sits in the loop condition, so a plain view adds its own text and
		// stops there.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
	}

	@Test
	public void fourTabsForTheCompanyThenForThePickedDepartment() {
		StandIn.fresh().store.list("alarmCosts").clear();
		// month(0) gives the current month, and adding "-01 09:00:00" dates both costs on its
		// first day.
		String now = StatScreens.month(0);
		StatScreens.add("alarmCosts", "vehicleId", "40001", "feeType", "13", "feeTypeName", "其他费用", "cost", "300", "alarmTime", now + "-01 09:00:00");
		StatScreens.add("alarmCosts", "vehicleId", "40003", "feeType", "13", "feeTypeName", "其他费用", "cost", "100", "alarmTime", now + "-01 09:00:00");
		StatisticsAnalysisTabActivity tabs = (StatisticsAnalysisTabActivity) StatScreens.open("admin@tengda", R.id.statistics_vehicle);

		List<String> titles = new ArrayList<String>();
		texts(tabs.tabIndicator, titles);
		assertEquals(Arrays.asList("车队费用", "里程油耗", "异常车辆", "综合统计"), titles);
		assertEquals("深圳市腾达物流有限公司", tabs.getTitleName());
		assertEquals("400.00", StandIn.text(tabs, R.id.tv_total_value));
		// the abnormal-car tab takes its title from this host
		tabs.viewPager.setCurrentItem(2);
		StandIn.waitNet();

		// the company admin narrows every tab to a department picked in the popup tree (from corpDeptVehTree)
		TreeView tree = (TreeView) tabs.popupWindow.getContentView();
		// The menu item opens the popup tree, and position 2 in it is 运输二部 in this data.
		shadowOf(tabs).clickMenuItem(R.id.action_slide_menu);
		tree.performItemClick(null, 2, 0);
		// The test goes back to tab 0 to read the total again for the picked department.
		tabs.viewPager.setCurrentItem(0);
		StandIn.waitNet();

		assertFalse(tabs.popupWindow.isShowing());
		assertEquals("运输二部", tabs.getTitleName());
		assertEquals("运输二部", tabs.getActionBar().getTitle());
		// The pie fragment now carries the department id 20002.
		assertEquals("20002", ((PieChartFragment) StatScreens.tab(tabs, 0)).deptId);
		// Only the 100 cost of vehicle 40003 is left, so that vehicle belongs to 运输二部.
		assertEquals("100.00", StandIn.text(tabs, R.id.tv_total_value));
	}
}
