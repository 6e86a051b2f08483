/*
 * Exercises the department picker opened from driver statistics: the tree each user sees, the
 * deptId and deptName each row returns, and a reply without sub-departments. pick is
 * package-visible so other tests can choose a department and hand the result back to their own
 * screen.
 */
package com.tordalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.StatScreens;
import com.tordalia.app.bean.CorpDeptTreeBean;
import com.tordalia.app.bean.SubDeptOnly;

@RunWith(RobolectricTestRunner.class)
public class SelectDepartmentTest {
	static {
		StandIn.server();
	}

	/** The department picker that the department button of the user's driver statistics opens. */
	private static Activity openPicker(String userName) {
		// StatScreens.open shows the driver statistics for the user, and its department button
		// opens the picker.
		return StandIn.tap(StatScreens.open(userName, R.id.statistics_driver), R.id.statistics_driver_dept);
	}

	/** Picks row k of the department picker that the screen opened last and hands the picker's answer back to the screen. */
	static void pick(Activity screen, int k) {
		Activity picker = StandIn.next(screen);
		((ListView) picker.findViewById(R.id.location_behind_listview)).performItemClick(null, k, 0);
		// Taking the next for-result intent gives receiveResult the screen's own request; the wait
		// lets any request sent with the chosen department be answered.
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		StandIn.waitNet();
	}

	private static String names(ListView tree) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < tree.getAdapter().getCount(); i++) b.append(i == 0 ? "" : ",").append(((SubDeptOnly) tree.getAdapter().getItem(i)).getText());
		return b.toString();
	}

	@Test
	public void corpRootMeansAllAndADepartmentSeesItsOwnTree() {
		StandIn.fresh();
		Activity picker = openPicker("admin@tengda");
		ListView tree = (ListView) picker.findViewById(R.id.location_behind_listview);
		// The manager sees the root and three departments; the root row returns an empty deptId.
		assertEquals("深圳市腾达物流有限公司,运输一部,运输二部,行政部", names(tree));
		tree.performItemClick(null, 0, 0);
		Intent all = shadowOf(picker).getResultIntent();
		assertEquals("", all.getStringExtra("deptId"));
		assertEquals("深圳市腾达物流有限公司", all.getStringExtra("deptName"));

		picker = openPicker("dept1@tengda");
		tree = (ListView) picker.findViewById(R.id.location_behind_listview);
		// The department head sees only that department, and its row returns its id.
		assertEquals("运输一部", names(tree));
		tree.performItemClick(null, 0, 0);
		assertEquals("20001", shadowOf(picker).getResultIntent().getStringExtra("deptId"));

		// a department whose reply has no sub-department list shows alone
		((SelectDepartmentActivity) picker).uiSuccess(StandIn.reply("corpDeptVehTree",
				"{detail:{deptId:'20001',deptName:'运输一部'}}", CorpDeptTreeBean.class));
		assertEquals("运输一部", names(tree));
	}
}
