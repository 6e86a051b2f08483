/*
 * Exercises the driver's trip screen: a begin date after the end date is refused, a date-range
 * search lists the driver's trips ten to a page, and clicking a row opens trip playback with the
 * vehicle and a time window.
 */
package com.tordalia.app.activity;

import static com.tordalia.app.StandIn.day;
import static com.tordalia.app.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.view.PullListVeiwContainer;

@RunWith(RobolectricTestRunner.class)
public class MyDriveActivityTest {
	static {
		StandIn.server();
	}

	@Test
	public void searchListsTheDriversTripsPagedAndARowOpensItsPlayback() {
		// Logs in as the driver and opens the trip screen from home, without calling
		// StandIn.fresh().
		Activity drive = StandIn.tap(StandIn.login("driver1@tengda", "123456"), R.id.home_drive);
		assertEquals("我的行程", drive.getActionBar().getTitle().toString());
		// the begin date (today) after the end is refused
		StandIn.pickDate(drive, R.id.drive_end, -1);
		drive.findViewById(R.id.btn_search).performClick();
		assertEquals("开始日期不能晚于结束日期", ShadowToast.getTextOfLatestToast());
		// The refusal sends nothing, and the result list stays INVISIBLE.
		assertEquals(View.INVISIBLE, drive.findViewById(R.id.pullContainer).getVisibility());

		StandIn.pickDate(drive, R.id.drive_begin, -3);
		drive.findViewById(R.id.btn_search).performClick();
		StandIn.waitNet();
		// three days of four trips of 一号车, newest first, ten a page
		PullListVeiwContainer container = (PullListVeiwContainer) drive.findViewById(R.id.pullContainer);
		ListView list = container.getListView();
		assertEquals(View.VISIBLE, container.getVisibility());
		List<View> rows = OrderScreens.rows(list);
		// Ten rows on the first page; a pull-up below brings twelve, the last being the oldest
		// trip at day(-3) 08:00.
		assertEquals(10, rows.size());
		View newest = rows.get(0);
		assertEquals(day(-1) + " 17:30:00", text(newest, R.id.start_time));
		assertEquals(day(-1) + " 18:15:00", text(newest, R.id.end_time));
		assertEquals("福田中心区", text(newest, R.id.start_point));
		assertEquals("南山科技园", text(newest, R.id.end_point));
		assertTrue(text(newest, R.id.car_lpno).endsWith("粤B12345"));
		assertTrue(text(newest, R.id.drive_time).endsWith("45分钟"));
		assertTrue(text(newest, R.id.total_mile).endsWith("KM"));
		container.onPullUpToRefresh(null);
		StandIn.waitNet();
		rows = OrderScreens.rows(list);
		assertEquals(12, rows.size());
		assertEquals(day(-3) + " 08:00:00", text(rows.get(11), R.id.start_time));

		list.performItemClick(newest, 1, 1);
		Intent playback = shadowOf(drive).getNextStartedActivity();
		assertEquals(ShowTraceSegActivity.class.getName(), playback.getComponent().getClassName());
		assertEquals("40001", playback.getStringExtra("objId"));
		// The playback window runs from an hour before the trip to an hour after it: 17:30 gives
		// 16:30 and 18:15 gives 19:15.
		assertEquals(day(-1) + " 16:30:00", playback.getStringExtra("startTime"));
		assertEquals(day(-1) + " 19:15:00", playback.getStringExtra("endTime"));
	}
}
