package com.tordalia.app.activity;

import static com.tordalia.app.StandIn.text;
import static com.tordalia.app.activity.OrderScreens.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DriverOrdersTest {

	@Test
	public void theDriversOrdersByStatus() {
		StandIn.fresh();
		DriverOrdersActivity d = (DriverOrdersActivity) StandIn.tap(StandIn.login("driver1@tengda", "123456"), R.id.home_driver_approve);
		// Driver1 has no orders in the first status, so the list is empty and the empty text is
		// shown.
		assertEquals(0, rows(list(d, R.id.pullContainer)).size());
		assertEquals("暂无调度单", text(d.findViewById(R.id.pullContainer), R.id.pull_container_empty));
		// Switching tabs loads that status's orders; waitNet lets them arrive.
		d.tabHost.setCurrentTab(1);
		StandIn.waitNet();
		List<View> rows = rows(list(d, R.id.pullContainer));
		assertEquals(1, rows.size());
		assertEquals("事由：龙华仓库盘点", text(rows.get(0), R.id.car_for));
		d.tabHost.setCurrentTab(3);
		StandIn.waitNet();
		rows = rows(list(d, R.id.pullContainer));
		assertEquals("事由：送合同到客户处", text(rows.get(0), R.id.car_for));
		// A finished order shows the endTime stored on the server, read back rather than written
		// into the test.
		assertEquals("实际结束时间：" + order("60005").get("endTime"), text(rows.get(0), R.id.true_end_time));
	}

	@Test
	public void orderIdExtraSelectsTheTabOfItsStatus() {
		StandIn.fresh();
		StandIn.login("driver2@tengda", "123456");
		DriverOrdersActivity d = (DriverOrdersActivity) StandIn.open(new Intent(RuntimeEnvironment.getApplication(), DriverOrdersActivity.class)
				.putExtra("orderId", "60007"));
		// Order 60007 is driver2's, and its status opens tab 2 instead of the first.
		assertEquals(2, d.tabHost.getCurrentTab());
	}
}
