package com.tordalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.view.PullListVeiwContainer;

@RunWith(RobolectricTestRunner.class)
public class MyDriveActivityTest {
	static {
		StandIn.server();
	}

	/** The day so many days from today, "yyyy-MM-dd". */
	private static String day(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/** Picks a date in the dialog that the date field opens. */
	private static void pickDate(Activity drive, int field, int days) {
		drive.findViewById(field).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Rows of the list, without the pull header and footer. */
	private static int rows(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	@Test
	public void searchListsTheDriversTripsPagedAndARowOpensItsPlayback() {
		Activity home = StandIn.login("driver1@tengda", "123456");
		home.findViewById(R.id.home_drive).performClick();
		Activity drive = StandIn.next(home);
		assertEquals("我的行程", drive.getActionBar().getTitle().toString());
		pickDate(drive, R.id.drive_begin, -3);
		pickDate(drive, R.id.drive_end, -1);
		assertEquals(day(-3), ((TextView) drive.findViewById(R.id.drive_begin)).getText().toString());
		drive.findViewById(R.id.btn_search).performClick();
		StandIn.waitNet();
		// three days of four trips of 一号车, newest first, ten a page
		PullListVeiwContainer container = (PullListVeiwContainer) drive.findViewById(R.id.pullContainer);
		ListView list = container.getListView();
		assertEquals(View.VISIBLE, container.getVisibility());
		assertEquals(10, rows(list));
		View newest = list.getAdapter().getView(1, null, list);
		assertEquals(day(-1) + " 17:30:00", text(newest, R.id.start_time));
		assertEquals(day(-1) + " 18:15:00", text(newest, R.id.end_time));
		assertEquals("福田中心区", text(newest, R.id.start_point));
		assertEquals("南山科技园", text(newest, R.id.end_point));
		assertTrue(text(newest, R.id.car_lpno).endsWith("粤B12345"));
		assertTrue(text(newest, R.id.drive_time).endsWith("45分钟"));
		assertTrue(text(newest, R.id.total_mile).endsWith("KM"));
		container.onPullUpToRefresh(null);
		StandIn.waitNet();
		assertEquals(12, rows(list));
		assertEquals(day(-3) + " 08:00:00", text(list.getAdapter().getView(12, null, list), R.id.start_time));

		list.performItemClick(newest, 1, 1);
		Intent playback = shadowOf(drive).getNextStartedActivity();
		assertEquals(ShowTraceSegActivity.class.getName(), playback.getComponent().getClassName());
		assertEquals("40001", playback.getStringExtra("objId"));
		assertEquals(day(-1) + " 16:30:00", playback.getStringExtra("startTime"));
		assertEquals(day(-1) + " 19:15:00", playback.getStringExtra("endTime"));
	}

	@Test
	public void beginAfterEndIsRefused() {
		Activity home = StandIn.login("driver1@tengda", "123456");
		home.findViewById(R.id.home_drive).performClick();
		Activity drive = StandIn.next(home);
		pickDate(drive, R.id.drive_end, -1);
		drive.findViewById(R.id.btn_search).performClick();
		assertEquals("开始日期不能晚于结束日期", ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, drive.findViewById(R.id.pullContainer).getVisibility());
	}
}
