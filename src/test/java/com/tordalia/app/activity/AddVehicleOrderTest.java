package com.tordalia.app.activity;

import static com.tordalia.app.StandIn.text;
import static com.tordalia.app.activity.OrderScreens.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;

import java.util.Calendar;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AddVehicleOrderTest {

	@Test
	public void applyStoresPendingOrderForTheApproversAndShowsInMyApplications() {
		// Reseeds the server store, so the new order's id can be predicted: the other test finds
		// seven seeded orders, and this one expects the submitted order under 60008.
		StandIn.fresh();
		Activity add = StandIn.tap(StandIn.login("user1@tengda", "123456"), R.id.home_user_apply_car);
		// The vehicle-user field comes filled in with the logged-in user's name before anything is
		// typed.
		assertEquals("陈静", text(add, R.id.add_vehicle_order_vehicle_user));
		((EditText) add.findViewById(R.id.add_vehicle_order_apply_subject)).setText("拜访客户");
		((EditText) add.findViewById(R.id.add_vehicle_order_start_point)).setText("市民中心");
		((EditText) add.findViewById(R.id.add_vehicle_order_end_point)).setText("宝安机场");
		((EditText) add.findViewById(R.id.add_vehicle_order_passenger_num)).setText("2");
		// Keeps the start Calendar so the stored planStartTime can be compared against
		// format(start) after submission.
		Calendar start = hoursFromNow(2);
		// Each time field opens a picker when clicked, and pick sets the chosen time; the end
		// time, five hours ahead, lies after the start.
		add.findViewById(R.id.add_vehicle_order_plan_start_time).performClick();
		pick(start);
		add.findViewById(R.id.add_vehicle_order_plan_end_time).performClick();
		pick(hoursFromNow(5));
		add.findViewById(R.id.add_vehicle_order_submit).performClick();
		// Submitting sends a request; waitNet lets the reply arrive before the store is read.
		StandIn.waitNet();

		Map<String, Object> o = order("60008");
		assertEquals("拜访客户", o.get("applySubject"));
		// A new order is stored with status "0", and the list shows that status as pending
		// approval.
		assertEquals("0", o.get("status"));
		assertEquals(format(start), o.get("planStartTime"));

		// A successful submit moves on to the user's applications screen, where the new order is
		// the first row.
		Activity mine = StandIn.next(add);
		ListView list = list(mine, R.id.current_apply_fragment_listview);
		assertEquals("拜访客户", text(rows(list).get(0), R.id.item_apply_fragment_listview_applySubject));
		assertEquals("待审批", text(rows(list).get(0), R.id.item_apply_fragment_listview_state));
	}

	@Test
	public void theFormRefusesEmptyFieldsAndBadTimes() {
		StandIn.fresh();
		Activity add = StandIn.tap(StandIn.login("user1@tengda", "123456"), R.id.home_user_apply_car);
		add.findViewById(R.id.add_vehicle_order_submit).performClick();
		// With every field empty, the first complaint is about the subject, so the subject is
		// checked before anything else.
		assertEquals("请填写用车事由", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.add_vehicle_order_apply_subject)).setText("拜访客户");
		((EditText) add.findViewById(R.id.add_vehicle_order_start_point)).setText("市民中心");
		((EditText) add.findViewById(R.id.add_vehicle_order_end_point)).setText("宝安机场");
		// Subject and both points are now filled, so the next check reached is the missing start
		// time.
		add.findViewById(R.id.add_vehicle_order_submit).performClick();
		assertEquals("请选择出发时间", ShadowToast.getTextOfLatestToast());

		add.findViewById(R.id.add_vehicle_order_plan_start_time).performClick();
		// A start time an hour in the past is refused, and the field is left blank rather than
		// keeping the bad value.
		pick(hoursFromNow(-1));
		assertEquals("出发时间不能早于当前时间", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(add, R.id.add_vehicle_order_plan_start_time));
		add.findViewById(R.id.add_vehicle_order_plan_start_time).performClick();
		pick(hoursFromNow(3));
		add.findViewById(R.id.add_vehicle_order_plan_end_time).performClick();
		// An end time of one hour against a start of three hours is refused the same way.
		pick(hoursFromNow(1));
		assertEquals("结束时间不能早于出发时间", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(add, R.id.add_vehicle_order_plan_end_time));
		add.findViewById(R.id.add_vehicle_order_plan_end_time).performClick();
		pick(hoursFromNow(4));
		// With the end at four hours, a start of five is refused, so each time is checked against
		// the other whichever one is set last.
		add.findViewById(R.id.add_vehicle_order_plan_start_time).performClick();
		pick(hoursFromNow(5));
		assertEquals("出发时间不能晚于结束时间", ShadowToast.getTextOfLatestToast());
		add.findViewById(R.id.add_vehicle_order_plan_start_time).performClick();
		pick(hoursFromNow(3));
		// Both times are now valid, so the only empty field left is the passenger count, which is
		// checked last.
		add.findViewById(R.id.add_vehicle_order_submit).performClick();
		assertEquals("请填写乘车人数", ShadowToast.getTextOfLatestToast());
		StandIn.waitNet();
		// Still seven orders after waiting, so none of the refused submits created an order.
		assertEquals(7, StandIn.server().store.list("orders").size());
	}
}
