/*
 * Works the trips tab of the vehicle detail screen for vehicle 40001 as the manager, taking its
 * expected values from the stub Tracks data. The test steps to yesterday, checks the trip count
 * and the mileage label, and opens a trip's playback. It narrows the trips with the start-time
 * picker, rejects an end time before the start, resets, and feeds an error reply. Last, it checks
 * that neither the day arrows nor the date picker can move past today.
 */
package com.tordalia.app.fragment;

import static com.tordalia.app.StandIn.day;
import static com.tordalia.app.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.Calendar;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.VehicleDetail;
import com.tordalia.app.activity.LocationCarInfoSildeActivity;
import com.tordalia.app.activity.ShowTraceSegActivity;
import com.tordalia.app.bean.TrackSegmentListWithTimeBean;
import com.tordalia.stub.server.Tracks;

@RunWith(RobolectricTestRunner.class)
public class RealRecordTraceDataFragmentTest {
	static {
		StandIn.server();
	}

	/**
	 * Clicks and then waits for the request the click starts.
	 */
	static void click(View root, int id) {
		root.findViewById(id).performClick();
		StandIn.waitNet();
	}

	@Test
	public void dayBarAndTimePickersChooseTheTripsOfADayAndATripOpensItsPlayback() {
		StandIn.login("admin@tengda", "123456");
		ActivityController<LocationCarInfoSildeActivity> c = VehicleDetail.open(1, "40001", "粤B12345", true);
		RealRecordTraceDataFragment trips = VehicleDetail.tab(c.get(), RealRecordTraceDataFragment.class);
		View root = trips.getView();
		assertEquals(day(0), text(root, R.id.date));

		// This button steps the date back one day, as day(-1) shows.
		click(root, R.id.preMonth);
		assertEquals(day(-1), text(root, R.id.date));
		Map<String, Object> car = StandIn.server().store.find("vehicles", "objId", "40001");
		double km = 0;
		// The expected mileage is summed from the stub's own trips between yesterday and today at
		// midnight, so the label and the check share one source.
		for (Tracks.Trip t : Tracks.trips(StandIn.server().store, car, Tracks.time(day(-1)), Tracks.time(day(0)))) km += t.km;
		assertEquals(4, trips.adapter.getCount());
		// The label shows one decimal, for example 12.34 km is shown as 12.3 km.
		assertEquals(String.format("里程：%.1f km", km), text(root, R.id.trace_run_kilo_text));
		assertEquals(day(-1) + " 08:00:00", trips.adapter.getSegment(0).startTime);
		((ListView) root.findViewById(R.id.real_trace_data_listview)).performItemClick(null, 2, 2);
		Intent play = shadowOf(c.get()).getNextStartedActivity();
		assertEquals(ShowTraceSegActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(day(-1) + " 14:00:00", play.getStringExtra("startTime"));
		assertEquals(day(-1) + " 14:45:00", play.getStringExtra("endTime"));

		root.findViewById(R.id.txt_timestart).performClick();
		// A 13:00 start drops the trips that start earlier, which leaves two.
		StandIn.pick(R.id.hour, 13, R.id.mins, 0);
		assertEquals("13:00", text(root, R.id.txt_timestart));
		assertEquals(2, trips.adapter.getCount());
		assertEquals(day(-1) + " 14:00:00", trips.adapter.getSegment(0).startTime);

		root.findViewById(R.id.txt_timeend).performClick();
		// An end of 12:00 before the 13:00 start is rejected with a toast, and the end keeps
		// 23:59.
		StandIn.pick(R.id.hour, 12, R.id.mins, 0);
		assertEquals("开始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast());
		assertEquals("23:59", text(root, R.id.txt_timeend));

		// Reset puts the start back to 00:00 and reloads all four trips.
		click(root, R.id.btn_reset);
		assertEquals("00:00", text(root, R.id.txt_timestart));
		assertEquals(4, trips.adapter.getCount());
		// an error reply without detail empties the list
		trips.uiError(StandIn.reply("trackSegmentListWithTime", "{\"result\":1,\"resultNote\":\"车辆不存在\"}", TrackSegmentListWithTimeBean.class));
		assertEquals(0, trips.adapter.getCount());

		// Forward from yesterday reaches today; a second step forward is refused.
		click(root, R.id.nextMonth);
		assertEquals(day(0), text(root, R.id.date));
		ShadowToast.reset();
		click(root, R.id.nextMonth);
		assertEquals("不能选择今天以后的日期", ShadowToast.getTextOfLatestToast());
		assertEquals(day(0), text(root, R.id.date));

		// Tomorrow chosen in the date picker is refused as well, and the date stays today.
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		ShadowToast.reset();
		root.findViewById(R.id.curMonth).performClick();
		StandIn.pick(R.id.year, tomorrow.get(Calendar.YEAR), R.id.month, tomorrow.get(Calendar.MONTH) + 1, R.id.day,
				tomorrow.get(Calendar.DAY_OF_MONTH));
		assertEquals("不能选择今天以后的日期", ShadowToast.getTextOfLatestToast());
		assertEquals(day(0), text(root, R.id.date));
		c.pause().stop().destroy();
	}
}
