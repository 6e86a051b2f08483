package com.tordalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class HadDetailListTest {

	/** Taps a row of a car-management list and opens the detail screen. */
	static Activity detail(Activity host, View listRoot, int row) {
		// The tapped row must start the detail activity; any other screen fails the class check.
		CarLists.tap(UserCarManagerTest.list(listRoot), row);
		Activity d = StandIn.next(host);
		assertEquals(HadDetailListActivity.class, d.getClass());
		return d;
	}

	static String text(Activity a, int id) {
		// Looked up inside the container, so an id that also exists elsewhere in the layout is not
		// picked by mistake.
		return StandIn.text(a.findViewById(R.id.have_deal_container), id);
	}

	static Map<String, Object> cost(String recUid) {
		// Reads the server's record live, so a test that changes or removes it sees the change.
		return StandIn.server().store.find("alarmCosts", "recUid", recUid);
	}

	/** The track row opens playback of the alarm time ±1 h for the alarm's car. */
	static void assertTrackOpens(Activity d, int traceId, String recUid) throws Exception {
		d.findViewById(traceId).performClick();
		Intent i = shadowOf(d).getNextStartedActivity();
		assertEquals(ShowTraceSegActivity.class.getName(), i.getComponent().getClassName());
		// Times are compared as text in this pattern, so the extras must use the same format.
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long t = f.parse(Store.str(cost(recUid), "alarmTime")).getTime();
		// One hour is 3600000 ms: an alarm at 2024-06-03 08:30:00 gives a start of 07:30:00 and an
		// end of 09:30:00.
		assertEquals(f.format(new Date(t - 3600000)), i.getStringExtra("startTime"));
		assertEquals(f.format(new Date(t + 3600000)), i.getStringExtra("endTime"));
		// Playback is for the vehicle that raised the alarm, taken from the cost record's
		// vehicleId.
		assertEquals(Store.str(cost(recUid), "vehicleId"), i.getStringExtra("objId"));
	}

	@Test
	public void violationDetailShowsCostInfoAndProcessingOnlyWhenProcessed() throws Exception {
		StandIn.fresh();
		Activity a = UserCarManagerTest.open("admin@tengda");
		View rules = UserCarManagerTest.tab(a, 0);
		// Row 1 of the violation tab is the unprocessed record 50001.
		Activity d = detail(a, rules, 1);
		assertEquals("粤B12345", text(d, R.id.cost_info_car_code));
		assertEquals(Store.str(cost("50001"), "alarmTime"), text(d, R.id.cost_info_time));
		assertEquals("运输一部", text(d, R.id.cost_info_department));
		assertEquals("张伟", text(d, R.id.cost_info_driver));
		assertEquals("闯红灯", text(d, R.id.cost_info_illegal_detail));
		assertEquals("深南大道与科苑路交叉口闯红灯", text(d, R.id.describle_detail_text));
		// The processing and fee row is hidden while the record is unprocessed.
		assertEquals(View.GONE, d.findViewById(R.id.cost_no_add_text_linearLayout).getVisibility());
		assertTrackOpens(d, R.id.cost_info_trace_tracing, "50001");

		// This opens the processed list of the tab, a separate screen whose row 0 is record 50002.
		rules.findViewById(R.id.have_deal_layout).performClick();
		Activity done = StandIn.next(a);
		d = detail(done, done.findViewById(R.id.have_deal_container), 0);
		assertEquals("粤B34567", text(d, R.id.cost_info_car_code));
		assertEquals("王建国", text(d, R.id.deal_people_no_add_text));
		assertEquals(Store.str(cost("50002"), "processTime"), text(d, R.id.deal_people_time_text));
		assertEquals("150元", text(d, R.id.cost_no_add_text));
		// For a processed record the fee row is shown, with the amount suffixed by its unit.
		assertEquals(View.VISIBLE, d.findViewById(R.id.cost_no_add_text_linearLayout).getVisibility());
	}

	@Test
	public void faultDetailShowsTrackRowOnlyForContactAlarm() throws Exception {
		StandIn.fresh();
		Activity a = UserCarManagerTest.open("admin@tengda");
		View faults = UserCarManagerTest.tab(a, 1);
		Activity d = detail(a, faults, 0);
		assertEquals("触点报警", text(d, R.id.warn_type_text));
		assertEquals("运输一部", text(d, R.id.fault_department));
		// The first fault row's alarm type shows the track row, and its playback is checked like a
		// violation's.
		assertEquals(View.VISIBLE, d.findViewById(R.id.trace_linear).getVisibility());
		assertTrackOpens(d, R.id.trace_tracing_text, "50014");

		d = detail(a, faults, 1);
		assertEquals("发动机故障", text(d, R.id.warn_type_text));
		// The second row's type hides the track row.
		assertEquals(View.GONE, d.findViewById(R.id.trace_linear).getVisibility());
	}

	@Test
	public void insuranceDetailRowsFollowFeeType() {
		StandIn.fresh();
		Activity a = UserCarManagerTest.open("admin@tengda");
		View insure = UserCarManagerTest.tab(a, 2);
		Activity d = detail(a, insure, 1);
		assertEquals("粤B23456", text(d, R.id.insure_car_code));
		// An unprocessed insurance record shows the inspection-due label with the record's next
		// insurance time.
		assertEquals("年检到期时间", text(d, R.id.time_to_check_insure));
		assertEquals(Store.str(cost("50008"), "nextInsuranceTime"), text(d, R.id.insure_check_time));
		// The mileage and operator rows are hidden for it.
		assertEquals(View.GONE, d.findViewById(R.id.check_last_kilo_linear).getVisibility());
		assertEquals(View.GONE, d.findViewById(R.id.operator_linear).getVisibility());

		insure.findViewById(R.id.have_deal_layout).performClick();
		Activity done = StandIn.next(a);
		d = detail(done, done.findViewById(R.id.have_deal_container), 0);
		// A processed maintenance record relabels the fee row and shows the mileages and fee with
		// their units.
		assertEquals("本次保养费用", text(d, R.id.current_cost_fee));
		assertEquals("45210公里", text(d, R.id.insure_last_kilo));
		assertEquals("50000公里", text(d, R.id.insure_next_insure_kilo_time));
		assertEquals("680元", text(d, R.id.insure_last_insure_fee));
		assertEquals("李明", text(d, R.id.insure_deal_people));
		// The inspection-time row is hidden for the maintenance type.
		assertEquals(View.GONE, d.findViewById(R.id.insrue_check_time_linear).getVisibility());
	}

	@Test
	public void recordGoneSinceTheListWasLoadedShowsServerNote() {
		StandIn.fresh();
		Activity a = UserCarManagerTest.open("admin@tengda");
		View rules = UserCarManagerTest.tab(a, 0);
		// The record is removed after the list has loaded, so the row still exists but the detail
		// request fails.
		StandIn.server().store.list("alarmCosts").remove(cost("50001"));
		Activity d = detail(a, rules, 1);
		assertEquals("费用记录不存在", ShadowToast.getTextOfLatestToast());
		// The server's note is toasted and the fields stay empty.
		assertEquals("", text(d, R.id.cost_info_car_code));
	}
}
