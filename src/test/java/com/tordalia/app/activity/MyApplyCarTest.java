/*
 * Exercises the applicant's own applications screen, with a current tab (0) and an all tab (1). It
 * covers finishing a running order and cancelling a pending one, then checks both the server store
 * and the lists; an orderId extra that picks the opening tab; and paging by pull-up. List, row and
 * store access come from the OrderScreens helpers.
 */
package com.tordalia.app.activity;

import static com.tordalia.app.StandIn.text;
import static com.tordalia.app.activity.OrderScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.apai.chewutong.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tordalia.app.StandIn;
import com.tordalia.app.view.PullListVeiwContainer;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyApplyCarTest {

	@Test
	public void finishExecutingAndCancelPendingThenListsFollow() {
		StandIn.fresh();
		// login returns the home screen, and tap opens the my-apply screen from it.
		MyApplyCarActivity mine = (MyApplyCarActivity) StandIn.tap(StandIn.login("user1@tengda", "123456"), R.id.home_user_my_apply);
		ListView list = list(mine, R.id.current_apply_fragment_listview);
		List<View> rows = rows(list);
		// newest application first; 60004 was approved and its planned start has passed: it is under way
		assertEquals(4, rows.size());
		assertEquals("东莞工厂验货", text(rows.get(3), R.id.item_apply_fragment_listview_applySubject));
		assertEquals("执行中", text(rows.get(3), R.id.item_apply_fragment_listview_state));
		assertEquals("完成用车", text(rows.get(3), R.id.item_apply_fragment_listview_complete));
		assertEquals("粤B12345", text(rows.get(2), R.id.item_apply_fragment_listview_licensePlateNo));

		// Finishing sets status "3" and an endTime in the store, and the row leaves the current
		// list, so four rows become three.
		rows.get(3).findViewById(R.id.item_apply_fragment_listview_complete).performClick();
		StandIn.waitNet();
		assertEquals("3", order("60004").get("status"));
		assertNotNull(order("60004").get("endTime"));
		rows = rows(list);
		assertEquals(3, rows.size());
		assertEquals("取消申请", text(rows.get(1), R.id.item_apply_fragment_listview_complete));
		// The pending row at index 1 offers cancel; cancelling stores status "5" with the
		// canceller's name, and two rows remain.
		rows.get(1).findViewById(R.id.item_apply_fragment_listview_complete).performClick();
		StandIn.waitNet();
		assertEquals("5", order("60001").get("status"));
		assertEquals("陈静", order("60001").get("cancleRealname"));
		assertEquals(2, rows(list).size());

		mine.tabHost.setCurrentTab(1);
		StandIn.waitNet();
		rows = rows(list(mine, R.id.all_apply_fragment_listview));
		// Seven rows: the all tab also keeps the finished and cancelled orders that left the
		// current tab.
		assertEquals(7, rows.size());
		assertEquals("已完成", text(rows.get(4), R.id.item_apply_fragment_listview_all_state));
	}

	@Test
	public void orderIdExtraOpensAllTabUnlessApprovedAndARefusedOrderCannotBeCancelled() {
		StandIn.fresh();
		StandIn.login("user1@tengda", "123456");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyApplyCarActivity.class);
		// Each open copies the base intent, so one orderId extra never leaks into the other open;
		// 60003 keeps tab 0.
		MyApplyCarActivity mine = (MyApplyCarActivity) StandIn.open(new Intent(intent).putExtra("orderId", "60003"));
		assertEquals(0, mine.tabHost.getCurrentTab());
		// the manager refuses 60001 while the applicant has it on screen
		StandIn.server().answer("{\"cmd\":\"auditVehicleOrder\",\"params\":{\"orderId\":\"60001\",\"status\":\"4\",\"auditNote\":\"\"}}", "");
		// Cancelling the out-of-date row is refused by the server, and the list row gives no sign
		// of it beforehand.
		rows(list(mine, R.id.current_apply_fragment_listview)).get(1).findViewById(R.id.item_apply_fragment_listview_complete).performClick();
		StandIn.waitNet();
		assertEquals("该申请当前不能取消", ShadowToast.getTextOfLatestToast());
		// Now refused, 60001 as the extra opens the all tab.
		mine = (MyApplyCarActivity) StandIn.open(new Intent(intent).putExtra("orderId", "60001"));
		assertEquals(1, mine.tabHost.getCurrentTab());
	}

	@Test
	public void allApplicationsInPagesOfTwenty() {
		StandIn.fresh();
		// Twenty new current orders join the four seeded ones: 4 + 20 = 24 rows after the pull-up.
		addOrders(20);
		MyApplyCarActivity mine = (MyApplyCarActivity) StandIn.tap(StandIn.login("user1@tengda", "123456"), R.id.home_user_my_apply);
		PullListVeiwContainer pull = (PullListVeiwContainer) mine.findViewById(R.id.current_apply_fragment_listview);
		pull.onPullUpToRefresh(null);
		StandIn.waitNet();
		assertEquals(24, rows(pull.getListView()).size());
		mine.tabHost.setCurrentTab(1);
		StandIn.waitNet();
		pull = (PullListVeiwContainer) mine.findViewById(R.id.all_apply_fragment_listview);
		// The all tab's first page holds 20 rows; a pull-up adds the seven seeded orders, 20 + 7 =
		// 27.
		assertEquals(20, rows(pull.getListView()).size());
		assertEquals(PullToRefreshBase.Mode.BOTH, ((PullToRefreshBase<?>) pull.findViewById(R.id.pull_container_list)).getMode());
		pull.onPullUpToRefresh(null);
		StandIn.waitNet();
		assertEquals(27, rows(pull.getListView()).size());
		// The last row is a seeded subject, so the added orders, being newer, come first.
		assertEquals("送合同到客户处", text(rows(pull.getListView()).get(26), R.id.item_apply_fragment_listview_applySubject));
	}
}
