/*
 * Tests the per-car cost detail for one fee type. The store's alarm costs are replaced with a
 * fixed set, and the screen is opened from the fleet-cost strip on the statistics screen. The test
 * checks the rows, the total, and the narrowing to one department through the popup tree. The
 * department pick is shared state, so a teardown step clears it.
 */
package com.tordalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.StatScreens;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.view.TreeView;

@RunWith(RobolectricTestRunner.class)
public class CostDetailTest {

	/**
	 * Builds each row with a null parent and joins the category name and the value with a space.
	 */
	static List<String> rows(Activity a) {
		ListAdapter adapter = ((ListView) a.findViewById(R.id.cost_detail_list)).getAdapter();
		String[] out = new String[adapter.getCount()];
		for (int i = 0; i < out.length; i++) {
			View row = adapter.getView(i, null, null);
			out[i] = StandIn.text(row, R.id.tv_category_name) + " " + StandIn.text(row, R.id.tv_category_value);
		}
		return Arrays.asList(out);
	}

	/**
	 * The tree pick stores the department and vehicle in static fields on MyApplication; clearing
	 * them after the test keeps later tests unscoped.
	 */
	@After
	public void clearSelection() {
		MyApplication.selectedDeptName = MyApplication.selectedDeptId = MyApplication.selectedVehicleId = "";
	}

	@Test
	public void costsOfOneTypePerCarForTheMonthAndTreeChangesScope() {
		// Removes the seeded costs so that the sums come only from the rows added here.
		StandIn.fresh().store.list("alarmCosts").clear();
		String last = StatScreens.month(-1), now = StatScreens.month(0), next = StatScreens.month(1);
		// a cost counts in the month of its processing, else of its alarm
		StatScreens.add("alarmCosts", "vehicleId", "40001", "feeType", "12", "cost", "100", "alarmTime", last + "-27 10:00:00", "processTime", now + "-05 10:00:00");
		// Has no processTime, so it counts in the current month by its alarm time.
		StatScreens.add("alarmCosts", "vehicleId", "40001", "feeType", "12", "cost", "50.5", "alarmTime", now + "-20 10:00:00");
		// Counts in the current month by its processing time, adding 30 to 40003.
		StatScreens.add("alarmCosts", "vehicleId", "40003", "feeType", "12", "cost", "30", "alarmTime", now + "-09 10:00:00", "processTime", now + "-10 10:00:00");
		// Alarmed this month but processed next month, so the 999 is left out; 40003 stays at 30.
		StatScreens.add("alarmCosts", "vehicleId", "40003", "feeType", "12", "cost", "999", "alarmTime", now + "-28 10:00:00", "processTime", next + "-02 10:00:00");
		// Fee type 13 sums to 77, below type 12's 100 + 50.5 + 30 = 180.50, so the strip opens
		// type 12.
		StatScreens.add("alarmCosts", "vehicleId", "40002", "feeType", "13", "cost", "77", "alarmTime", now + "-15 10:00:00", "processTime", now + "-15 10:00:00");
		// the fleet-cost pie's category strip opens the largest type of the month
		Activity tabs = StatScreens.open("admin@tengda", R.id.statistics_vehicle);
		Activity a = StandIn.tap(tabs, R.id.ll_category);
		// 40001 adds 100 and 50.5 to 150.50, and values show two decimals.
		assertEquals(Arrays.asList("粤B12345 150.50", "粤B34567 30.00"), rows(a));
		assertEquals("维修费合计：180.50元", StandIn.text(a, R.id.cost_detail_total));

		// the company admin narrows it to a department of the popup tree (from corpDeptVehTree)
		shadowOf(a).clickMenuItem(R.id.action_slide_menu);
		// The department tree sits in a popup opened by the action-bar menu item; position 2 is
		// the department the title assertion names.
		TreeView tree = (TreeView) ((CostDetailActivity) a).deptPopup.getContentView().findViewById(R.id.cost_dept_tree);
		tree.performItemClick(null, 2, 0);
		StandIn.waitNet();
		assertEquals("运输二部", a.getActionBar().getTitle().toString());
		assertEquals(Collections.singletonList("粤B34567 30.00"), rows(a));
		// The statistics screen underneath takes the same title, so the pick reaches beyond this
		// screen.
		assertEquals("运输二部", tabs.getActionBar().getTitle().toString());
	}
}
