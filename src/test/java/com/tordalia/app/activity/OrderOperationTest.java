/*
 * Exercises the manager's audit screen for one application. Agreeing needs a driver chosen through
 * the driver picker and the driver detail screen; refusing does not; an order the applicant has
 * already cancelled is refused by the server; a planned start in the past leaves only refusal.
 * Each screen's result is handed back by the test itself with receiveResult, and changes are
 * checked in the server store.
 */
package com.tordalia.app.activity;

import static com.tordalia.app.StandIn.text;
import static com.tordalia.app.activity.OrderScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderOperationTest {

	/**
	 * After setting the position, the main looper is idled so the spinner's posted selection
	 * callback runs before visibility is checked.
	 */
	private static void select(OrderOperationActivity op, int position) {
		((Spinner) op.findViewById(R.id.sp_operation)).setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void agreeWithAnIdleDriverAndHisVehicle() {
		StandIn.fresh();
		// Logs in as the manager; the pending list's row 1 is order 60001.
		OrdersManagementActivity m = (OrdersManagementActivity) StandIn.tap(StandIn.login("admin@tengda", "123456"), R.id.home_linear_management);
		rows(list(m, R.id.pullContainer)).get(1).findViewById(R.id.operation).performClick();
		OrderOperationActivity op = (OrderOperationActivity) StandIn.next(m);
		assertEquals("陈静", text(op, R.id.user));
		assertEquals("市政府会议", text(op, R.id.car_for));
		// Two operations: position 0 agrees and shows the driver row, position 1 refuses.
		assertEquals(2, ((Spinner) op.findViewById(R.id.sp_operation)).getCount());
		select(op, 0);
		assertEquals(View.VISIBLE, op.findViewById(R.id.ll_driver).getVisibility());

		op.findViewById(R.id.btn_driver).performClick();
		// peek reads the pending intent without taking it, so StandIn.next can still open the
		// picker; the intent is kept to deliver the picker's result later.
		Intent toChoose = shadowOf(op).peekNextStartedActivity();
		ChooseDriverActivity choose = (ChooseDriverActivity) StandIn.next(op);
		ListView drivers = (ListView) choose.findViewById(R.id.choose_driver_list);
		List<View> rows = rows(drivers);
		assertEquals("张伟", text(rows.get(0), R.id.choose_driver_name));
		assertEquals("空闲", text(rows.get(0), R.id.choose_driver_status));
		// 刘洋 drives 60004 until tomorrow evening
		assertEquals("忙碌", text(rows.get(1), R.id.choose_driver_status));
		// A busy driver is refused with a toast, and no screen is started.
		drivers.performItemClick(rows.get(1), 1, 1);
		assertEquals(choose.getString(R.string.can_not_choose), ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(choose).peekNextStartedActivity());

		// An idle driver opens the detail screen with the vehicle assigned to that driver.
		drivers.performItemClick(rows.get(0), 0, 0);
		Intent toDetail = shadowOf(choose).peekNextStartedActivity();
		DriverDetailActivity detail = (DriverDetailActivity) StandIn.next(choose);
		assertEquals("粤B12345", text(detail, R.id.driver_detail_lpno));
		assertEquals("丰田凯美瑞", text(detail, R.id.driver_detail_type));
		// The call button starts a dial intent with the driver's number rather than placing a
		// call.
		detail.findViewById(R.id.driver_detail_call).performClick();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800138003", dial.getDataString());
		detail.findViewById(R.id.driver_detail_close).performClick();
		assertTrue(detail.isFinishing());
		// The picker finishes only once the detail result reaches it; its own result then gives
		// the audit screen the driver's name on the button.
		shadowOf(choose).receiveResult(toDetail, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		assertTrue(choose.isFinishing());
		shadowOf(op).receiveResult(toChoose, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
		assertEquals("张伟", text(op, R.id.btn_driver));

		((EditText) op.findViewById(R.id.et_msg)).setText("按时出发");
		// Submitting agreement stores status "1", the driver and vehicle ids and the note; the
		// screen finishes and the pending list drops to one row.
		shadowOf(op).clickMenuItem(R.id.submit);
		StandIn.waitNet();
		assertEquals("1", order("60001").get("status"));
		assertEquals("30003", order("60001").get("driverId"));
		assertEquals("40001", order("60001").get("objId"));
		assertEquals("按时出发", order("60001").get("auditNote"));
		assertTrue(op.isFinishing());
		assertEquals(1, rows(list(m, R.id.pullContainer)).size());
	}

	@Test
	public void agreeNeedsADriverRefuseDoesNotAndAHandledOrderIsNotAuditedAgain() {
		StandIn.fresh();
		OrdersManagementActivity m = (OrdersManagementActivity) StandIn.tap(StandIn.login("admin@tengda", "123456"), R.id.home_linear_management);
		rows(list(m, R.id.pullContainer)).get(0).findViewById(R.id.operation).performClick();
		OrderOperationActivity op = (OrderOperationActivity) StandIn.next(m);
		select(op, 0);
		// Agreeing with no driver chosen gives the no_driver toast, and the stored status stays
		// "0".
		shadowOf(op).clickMenuItem(R.id.submit);
		StandIn.waitNet();
		assertEquals(op.getString(R.string.no_driver), ShadowToast.getTextOfLatestToast());
		assertEquals("0", order("60002").get("status"));
		select(op, 1);
		// Refusal hides the driver row as INVISIBLE and submits with only the note.
		assertEquals(View.INVISIBLE, op.findViewById(R.id.ll_driver).getVisibility());
		((EditText) op.findViewById(R.id.et_msg)).setText("车辆不足");
		shadowOf(op).clickMenuItem(R.id.submit);
		StandIn.waitNet();
		assertEquals("4", order("60002").get("status"));
		assertEquals("车辆不足", order("60002").get("auditNote"));
		assertTrue(op.isFinishing());

		// the applicant cancels 60001 while the manager has it open
		op = (OrderOperationActivity) StandIn.open(new Intent(RuntimeEnvironment.getApplication(), OrderOperationActivity.class).putExtra("orderId", "60001"));
		// The cancel is sent under the applicant's user id before the manager submits.
		StandIn.server().answer("{\"cmd\":\"cancelVehicleOrder\",\"params\":{\"orderId\":\"60001\",\"cancelUserId\":\"30005\"}}", "");
		select(op, 1);
		shadowOf(op).clickMenuItem(R.id.submit);
		StandIn.waitNet();
		assertEquals("该申请已处理", ShadowToast.getTextOfLatestToast());
		// The server's "already handled" answer keeps the screen open.
		assertFalse(op.isFinishing());
	}

	@Test
	public void aPlannedStartThatHasPassedLeavesOnlyRefusal() {
		StandIn.fresh();
		StandIn.login("admin@tengda", "123456");
		// The planned start is moved an hour back in the store before the screen opens.
		String past = format(hoursFromNow(-1));
		order("60002").put("planStartTime", past);
		OrderOperationActivity op = (OrderOperationActivity) StandIn.open(new Intent(RuntimeEnvironment.getApplication(), OrderOperationActivity.class).putExtra("orderId", "60002"));
		Spinner spinner = (Spinner) op.findViewById(R.id.sp_operation);
		assertEquals(1, spinner.getCount());
		assertEquals("拒绝", spinner.getItemAtPosition(0));

		// The picker opened directly with a past start refuses the first driver with
		// can_not_choose2, yet sets RESULT_OK with the orderId.
		ChooseDriverActivity choose = (ChooseDriverActivity) StandIn.open(new Intent(RuntimeEnvironment.getApplication(), ChooseDriverActivity.class)
				.putExtra("orderId", "60002").putExtra("planStartTime", past).putExtra("planEndTime", format(hoursFromNow(3))));
		ListView drivers = (ListView) choose.findViewById(R.id.choose_driver_list);
		drivers.performItemClick(rows(drivers).get(0), 0, 0);
		assertEquals(choose.getString(R.string.can_not_choose2), ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
		assertEquals("60002", shadowOf(choose).getResultIntent().getStringExtra("orderId"));
	}
}
