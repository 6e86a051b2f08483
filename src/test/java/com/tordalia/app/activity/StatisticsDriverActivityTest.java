/*
 * Walks the driver statistics screen as the company admin. The test picks a department and checks
 * its driver spinner, and an end date before the begin date is refused. It then checks the
 * per-driver summary row, pages through one driver's trips ten at a time, and confirms that the
 * trip sums match the summary. Finally a trip click must start playback with a widened time
 * window.
 */
package com.tordalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.StatScreens;
import com.tordalia.app.bean.DriverStatisticsBean;
import com.tordalia.app.bean.DriverTrackListBean;
import com.tordalia.app.util.DateUtils;
import com.tordalia.app.view.PullListVeiwContainer;

@RunWith(RobolectricTestRunner.class)
public class StatisticsDriverActivityTest {

	@Test
	public void departmentDriversStatisticsThenOneDriversTripsPagedToPlayback() {
		StandIn.fresh();
		StatisticsDriverActivity a = (StatisticsDriverActivity) StatScreens.open("admin@tengda", R.id.statistics_driver);

		// the company admin picks 运输一部 in the department picker
		a.findViewById(R.id.statistics_driver_dept).performClick();
		// Index 1 in the department picker is 运输一部.
		SelectDepartmentTest.pick(a, 1);
		assertEquals("运输一部", StandIn.text(a, R.id.statistics_driver_dept));
		Spinner drivers = (Spinner) a.findViewById(R.id.statistics_driver_spinner);
		// The spinner has two entries, with the driver 张伟 at position 1.
		assertEquals(2, drivers.getCount());
		assertEquals("张伟", drivers.getItemAtPosition(1));

		// Toasts are cleared so the next check sees only the date-range toast.
		ShadowToast.reset();
		StandIn.pickDate(a, R.id.statistics_driver_begin, -6);
		// The end date is seven days back, one day before the begin date, so the search must be
		// refused with toast_text.
		StandIn.pickDate(a, R.id.statistics_driver_end, -7);
		a.findViewById(R.id.statistics_driver_search).performClick();
		assertEquals(a.getString(R.string.toast_text), ShadowToast.getTextOfLatestToast());
		StandIn.pickDate(a, R.id.statistics_driver_end, 0);

		a.findViewById(R.id.statistics_driver_search).performClick();
		StandIn.waitNet();
		// With no driver chosen, the search returns one summary row for the department's only
		// driver.
		assertEquals(1, a.recordAdapter.getCount());
		DriverStatisticsBean.DataList row = (DriverStatisticsBean.DataList) a.recordAdapter.getItem(0);
		assertEquals("运输一部 张伟", row.deptName + " " + row.driverName);

		// one driver: the trips, ten a page; pulling up loads the next page until the last
		drivers.setSelection(1);
		// Idling runs the spinner's selection listener before the search is pressed.
		shadowOf(Looper.getMainLooper()).idle();
		a.findViewById(R.id.statistics_driver_search).performClick();
		StandIn.waitNet();
		assertEquals(10, a.recordAdapter.getCount());
		PullListVeiwContainer pull = (PullListVeiwContainer) a.findViewById(R.id.pullContainer);
		// The loop keeps pulling while the last load filled a page. For 23 trips the counts go 10,
		// 20, 23 and the loop stops at 23. For 20 trips one extra pull adds nothing, and the loop
		// stops on 20 not equal to 30.
		for (int page = 1; a.recordAdapter.getCount() == 10 * page; page++) {
			pull.onPullUpToRefresh(null);
			StandIn.waitNet();
		}
		double km = 0;
		int minutes = 0;
		for (Object o : a.recordAdapter.getItems()) {
			km += Double.parseDouble(((DriverTrackListBean.DataList) o).mileage);
			minutes += Integer.parseInt(((DriverTrackListBean.DataList) o).trackTime);
		}
		// The summed mileage must match the summary row within 0.01 km, and the summed minutes
		// must match exactly.
		assertEquals(Double.parseDouble(row.mileage), km, 0.01);
		assertEquals(Integer.parseInt(row.trackTime), minutes);

		DriverTrackListBean.DataList trip = (DriverTrackListBean.DataList) a.recordAdapter.getItem(0);
		// List position 1 opens adapter item 0, so list positions run one ahead of adapter indices
		// here.
		a.listView.performItemClick(null, 1, 0);
		Intent playback = shadowOf(a).getNextStartedActivity();
		assertEquals(ShowTraceSegActivity.class.getName(), playback.getComponent().getClassName());
		assertEquals("40001", playback.getStringExtra("objId"));
		// The playback window is widened with DateUtils.addHours, passing true for the start and
		// false for the end.
		assertEquals(DateUtils.addHours(trip.startTime, true), playback.getStringExtra("startTime"));
		assertEquals(DateUtils.addHours(trip.endTime, false), playback.getStringExtra("endTime"));
	}
}
