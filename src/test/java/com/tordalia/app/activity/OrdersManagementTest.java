/*
 * Exercises the manager's order list: five status tabs, where only pending rows carry an operation
 * button; pages of ten with pull-up and pull-down; orders limited to the manager's own department;
 * and an orderId extra that opens either the audit screen or the cancelled tab.
 */
package com.tordalia.app.activity;

import static com.tordalia.app.StandIn.text;
import static com.tordalia.app.activity.OrderScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.apai.chewutong.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tordalia.app.StandIn;
import com.tordalia.app.view.PullListVeiwContainer;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrdersManagementTest {

	@Test
	public void fiveStatusTabsOfTheDepartmentsOrders() {
		StandIn.fresh();
		OrdersManagementActivity m = (OrdersManagementActivity) StandIn.tap(StandIn.login("admin@tengda", "123456"), R.id.home_linear_management);
		// Tab 0 holds the two seeded pending orders, each with a visible operation button.
		List<View> rows = rows(list(m, R.id.pullContainer));
		assertEquals(2, rows.size());
		assertEquals("事由：机场接客户", text(rows.get(0), R.id.car_for));
		assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.operation).getVisibility());
		// Indexed by tab; slot 0 stays null because tab 0 is checked above.
		String[] subjects = { null, "龙华仓库盘点", "东莞工厂验货", "送合同到客户处", "银行办理业务" };
		for (int tab = 1; tab < 5; tab++) {
			m.tabHost.setCurrentTab(tab);
			StandIn.waitNet();
			rows = rows(list(m, R.id.pullContainer));
			assertEquals(1, rows.size());
			assertEquals("事由：" + subjects[tab], text(rows.get(0), R.id.car_for));
			assertEquals(View.GONE, rows.get(0).findViewById(R.id.operation).getVisibility());
			if (tab == 1) assertEquals("车牌号：粤B12345", text(rows.get(0), R.id.pass_lpno));
		}
		// After the loop rows holds tab 4, whose row names the canceller.
		assertEquals("取消人：陈静", text(rows.get(0), R.id.cancle_name));
	}

	@Test
	public void pagesOfTenAndOnlyTheOwnDepartment() {
		StandIn.fresh();
		// Nine added plus two seeded pending give eleven: ten on the first page, one more after
		// the pull-up; a pull-down reloads only the first ten.
		addOrders(9);
		OrdersManagementActivity m = (OrdersManagementActivity) StandIn.tap(StandIn.login("admin@tengda", "123456"), R.id.home_linear_management);
		PullListVeiwContainer pull = (PullListVeiwContainer) m.findViewById(R.id.pullContainer);
		assertEquals(10, rows(pull.getListView()).size());
		assertEquals(PullToRefreshBase.Mode.BOTH, ((PullToRefreshBase<?>) pull.findViewById(R.id.pull_container_list)).getMode());
		pull.onPullUpToRefresh(null);
		StandIn.waitNet();
		assertEquals(11, rows(pull.getListView()).size());
		pull.onPullDownToRefresh(null);
		StandIn.waitNet();
		assertEquals(10, rows(pull.getListView()).size());

		// the head of 运输一部 sees none of 行政部's orders
		m = (OrdersManagementActivity) StandIn.tap(StandIn.login("dept1@tengda", "123456"), R.id.home_linear_management);
		assertEquals(0, rows(list(m, R.id.pullContainer)).size());
		assertEquals("暂无调度单", text(m.findViewById(R.id.pullContainer), R.id.pull_container_empty));
	}

	@Test
	public void orderIdExtraOpensTheOrderOrTheCancelledTab() {
		StandIn.fresh();
		StandIn.login("admin@tengda", "123456");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrdersManagementActivity.class);
		// A pending order opens its audit screen at once; 60007 instead selects tab 4 and starts
		// nothing.
		OrdersManagementActivity m = (OrdersManagementActivity) StandIn.open(new Intent(intent).putExtra("orderId", "60001"));
		Intent op = shadowOf(m).getNextStartedActivity();
		assertEquals(OrderOperationActivity.class.getName(), op.getComponent().getClassName());
		assertEquals("60001", op.getStringExtra("orderId"));
		m = (OrdersManagementActivity) StandIn.open(new Intent(intent).putExtra("orderId", "60007"));
		assertEquals(4, m.tabHost.getCurrentTab());
		assertEquals(null, shadowOf(m).getNextStartedActivity());
	}
}
