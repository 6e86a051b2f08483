package com.tordalia.app.activity;

import static com.tordalia.app.activity.OrderScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
		Activity home = StandIn.login("admin@tengda", "123456");
		home.findViewById(R.id.home_linear_management).performClick();
		OrdersManagementActivity m = (OrdersManagementActivity) StandIn.next(home);
		List<View> rows = rows(list(m, R.id.pullContainer));
		assertEquals(2, rows.size());
		assertEquals("事由：机场接客户", text(rows.get(0), R.id.car_for));
		assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.operation).getVisibility());
		String[] subjects = { null, "龙华仓库盘点", "东莞工厂验货", "送合同到客户处", "银行办理业务" };
		for (int tab = 1; tab < 5; tab++) {
			m.tabHost.setCurrentTab(tab);
			StandIn.waitNet();
			rows = rows(list(m, R.id.pullContainer));
			assertEquals(1, rows.size());
			assertEquals("事由：" + subjects[tab], text(rows.get(0), R.id.car_for));
			assertEquals(View.GONE, rows.get(0).findViewById(R.id.operation).getVisibility());
		}
		assertEquals("取消人：陈静", text(rows.get(0), R.id.cancle_name));
		m.tabHost.setCurrentTab(1);
		StandIn.waitNet();
		assertEquals("车牌号：粤B12345", text(rows(list(m, R.id.pullContainer)).get(0), R.id.pass_lpno));
	}

	@Test
	public void pagesOfTenAndOnlyTheOwnDepartment() {
		StandIn.fresh();
		for (int i = 0; i < 9; i++) {
			StandIn.server().answer("{\"cmd\":\"addVehicleOrder\",\"params\":{\"applyUserId\":\"30005\",\"applySubject\":\"会议" + i
					+ "\",\"startPoint\":\"甲\",\"endPoint\":\"乙\",\"passengerNum\":\"1\",\"planStartTime\":\"" + format(hoursFromNow(30))
					+ "\",\"planEndTime\":\"" + format(hoursFromNow(32)) + "\"}}", "");
		}
		Activity home = StandIn.login("admin@tengda", "123456");
		home.findViewById(R.id.home_linear_management).performClick();
		OrdersManagementActivity m = (OrdersManagementActivity) StandIn.next(home);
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
		home = StandIn.login("dept1@tengda", "123456");
		home.findViewById(R.id.home_linear_management).performClick();
		m = (OrdersManagementActivity) StandIn.next(home);
		assertEquals(0, rows(list(m, R.id.pullContainer)).size());
		assertEquals("暂无调度单", text(m.findViewById(R.id.pullContainer), R.id.pull_container_empty));
	}

	@Test
	public void orderIdExtraOpensTheOrderOrTheCancelledTab() {
		StandIn.fresh();
		StandIn.login("admin@tengda", "123456");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrdersManagementActivity.class);
		OrdersManagementActivity m = (OrdersManagementActivity) StandIn.open(new Intent(intent).putExtra("orderId", "60001"));
		Intent op = shadowOf(m).getNextStartedActivity();
		assertEquals(OrderOperationActivity.class.getName(), op.getComponent().getClassName());
		assertEquals("60001", op.getStringExtra("orderId"));
		m = (OrdersManagementActivity) StandIn.open(new Intent(intent).putExtra("orderId", "60007"));
		assertEquals(4, m.tabHost.getCurrentTab());
		assertEquals(null, shadowOf(m).getNextStartedActivity());
	}
}
