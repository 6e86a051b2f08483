package com.tordalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.bean.SubDeptOnly;

@RunWith(RobolectricTestRunner.class)
public class SelectDepartmentTest {
	static {
		StandIn.server();
	}

	/** Driver statistics of the user, and the department picker its department button opens. */
	private static Activity[] openPicker(String userName) {
		Activity home = StandIn.login(userName, "123456");
		home.findViewById(R.id.home_total_fee_statistics).performClick();
		Activity objects = StandIn.next(home);
		objects.findViewById(R.id.statistics_driver).performClick();
		Activity drivers = StandIn.next(objects);
		drivers.findViewById(R.id.statistics_driver_dept).performClick();
		return new Activity[] { drivers, StandIn.next(drivers) };
	}

	private static String names(ListView tree) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < tree.getAdapter().getCount(); i++) b.append(i == 0 ? "" : ",").append(((SubDeptOnly) tree.getAdapter().getItem(i)).getText());
		return b.toString();
	}

	@Test
	public void pickedDepartmentGoesBackToTheStatistics() {
		StandIn.fresh();
		Activity[] screens = openPicker("admin@tengda");
		ListView tree = (ListView) screens[1].findViewById(R.id.location_behind_listview);
		assertEquals("深圳市腾达物流有限公司,运输一部,运输二部,行政部", names(tree));
		tree.performItemClick(null, 2, 0);
		ShadowActivity picker = shadowOf(screens[1]);
		assertEquals(Activity.RESULT_OK, picker.getResultCode());
		assertEquals("20002", picker.getResultIntent().getStringExtra("deptId"));
		shadowOf(screens[0]).receiveResult(shadowOf(screens[0]).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picker.getResultIntent());
		StandIn.waitNet();
		assertEquals("运输二部", ((TextView) screens[0].findViewById(R.id.statistics_driver_dept)).getText().toString());
	}

	@Test
	public void corpRootMeansAllAndADepartmentSeesItsOwnTree() {
		StandIn.fresh();
		Activity picker = openPicker("admin@tengda")[1];
		((ListView) picker.findViewById(R.id.location_behind_listview)).performItemClick(null, 0, 0);
		Intent all = shadowOf(picker).getResultIntent();
		assertEquals("", all.getStringExtra("deptId"));
		assertEquals("深圳市腾达物流有限公司", all.getStringExtra("deptName"));

		picker = openPicker("dept1@tengda")[1];
		ListView tree = (ListView) picker.findViewById(R.id.location_behind_listview);
		assertEquals("运输一部", names(tree));
		tree.performItemClick(null, 0, 0);
		assertEquals("20001", shadowOf(picker).getResultIntent().getStringExtra("deptId"));
	}
}
