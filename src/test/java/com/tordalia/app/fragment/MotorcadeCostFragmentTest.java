/*
 * Tests the pie on tab 0 of the vehicle statistics screen, which groups alarm costs by fee type
 * for the selected month. The first test seeds four costs split across this month and last, then
 * checks the total and the selected largest slice. It taps the pie to select another slice and
 * checks the extras of the cost detail intent. The second test checks that the arrows and the
 * month picker both refuse a future month while still moving back and forth between past months.
 */
package com.tordalia.app.fragment;

import static com.tordalia.app.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.StatScreens;
import com.tordalia.app.activity.CostDetailActivity;
import com.tordalia.app.view.piechartview.PieChartView;

@RunWith(RobolectricTestRunner.class)
public class MotorcadeCostFragmentTest {

	/** Taps the month and picks a year and month in the month picker. */
	private static void pickMonth(View bar, int year, int month) {
		// Opens the month dialog from the date bar, then sets its year and month wheels.
		bar.findViewById(R.id.curMonth).performClick();
		StandIn.pick(R.id.year, year, R.id.month, month);
	}

	@Test
	public void pieOfTheMonthByFeeTypeLargestSelectedTapSelectsAnother() {
		// The seeded costs are cleared, so only the costs added below count.
		StandIn.fresh().store.list("alarmCosts").clear();
		String now = StatScreens.month(0), last = StatScreens.month(-1);
		// processTime decides the month, else alarmTime
		StatScreens.add("alarmCosts", "vehicleId", "40001", "feeType", "9", "feeTypeName", "保险", "cost", "300", "alarmTime", last + "-20 09:00:00", "processTime", now + "-01 09:00:00");
		StatScreens.add("alarmCosts", "vehicleId", "40003", "feeType", "11", "feeTypeName", "违章罚款", "cost", "100", "alarmTime", now + "-01 08:00:00", "processTime", "");
		StatScreens.add("alarmCosts", "vehicleId", "40005", "feeType", "13", "feeTypeName", "其他费用", "cost", "50", "alarmTime", now + "-01 10:00:00", "processTime", "");
		StatScreens.add("alarmCosts", "vehicleId", "40002", "feeType", "12", "feeTypeName", "维修费", "cost", "500", "alarmTime", now + "-01 07:00:00", "processTime", last + "-28 12:00:00");
		Activity tabs = StatScreens.open("admin@tengda", R.id.statistics_vehicle);
		PieChartFragment pie = (PieChartFragment) StatScreens.tab(tabs, 0);

		assertEquals(now, pie.selectedDate);
		assertEquals("450.00", text(tabs, R.id.tv_total_value));
		// The largest slice is selected first: 300 / 450 = 66.67%.
		assertEquals("保险 占 66.67%", text(tabs, R.id.tv_category_name));
		assertEquals("300.00", text(tabs, R.id.tv_category_value));

		// tap the top of the pie: the largest slice turned to the bottom, the top is the next one
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		PieChartView view = (PieChartView) tabs.findViewById(R.id.parbar_view);
		// Half the width and a quarter of the height puts the touch in the top part of the pie.
		float x = view.getWidth() / 2f, y = view.getHeight() / 4f;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// The next slice is 100 / 450 = 22.22%.
		assertEquals("违章罚款 占 22.22%", text(tabs, R.id.tv_category_name));
		assertEquals("100.00", text(tabs, R.id.tv_category_value));

		// the category strip opens the cost detail of the selected fee type
		tabs.findViewById(R.id.ll_category).performClick();
		Intent detail = shadowOf(tabs).getNextStartedActivity();
		assertEquals(CostDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The intent carries the fee type of the slice selected by the tap, not of the largest
		// one.
		assertEquals("11", detail.getStringExtra("feeType"));
		assertEquals(now, detail.getStringExtra("currentMonth"));
	}

	@Test
	public void monthStepsAndPickerReloadNoFutureMonth() {
		StandIn.fresh().store.list("alarmCosts").clear();
		String last = StatScreens.month(-1);
		StatScreens.add("alarmCosts", "vehicleId", "40002", "feeType", "12", "feeTypeName", "维修费", "cost", "500", "alarmTime", last + "-02 07:00:00", "processTime", "");
		Activity tabs = StatScreens.open("admin@tengda", R.id.statistics_vehicle);
		View bar = StatScreens.tab(tabs, 0).getView();

		// nothing this month: no pie
		assertEquals("0.00", text(tabs, R.id.tv_total_value));
		// The pie is hidden and the category strip is removed when the month has no costs.
		assertEquals(View.INVISIBLE, tabs.findViewById(R.id.parbar_view).getVisibility());
		assertEquals(View.GONE, tabs.findViewById(R.id.ll_category).getVisibility());

		// Cleared so that any toast read afterwards comes from the right arrow.
		ShadowToast.reset();
		// Stepping right from the current month is refused with beyond_month, and the date stays
		// put.
		bar.findViewById(R.id.tv_time_right).performClick();
		assertEquals(tabs.getString(R.string.beyond_month), ShadowToast.getTextOfLatestToast());
		assertEquals(StatScreens.month(0), text(bar, R.id.date));

		Calendar c = Calendar.getInstance();
		// Same month next year; the picker path refuses it the same way.
		pickMonth(bar, c.get(Calendar.YEAR) + 1, c.get(Calendar.MONTH) + 1);
		assertEquals(tabs.getString(R.string.beyond_month), ShadowToast.getTextOfLatestToast());
		assertEquals(StatScreens.month(0), text(bar, R.id.date));

		bar.findViewById(R.id.tv_time_left).performClick();
		// Stepping left fetches last month, whose single cost of 500 becomes the total.
		StandIn.waitNet();
		assertEquals(last, text(bar, R.id.date));
		assertEquals("500.00", text(tabs, R.id.tv_total_value));
		// and back by the picker
		pickMonth(bar, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
		assertEquals(StatScreens.month(0), text(bar, R.id.date));
		// Picking the current month reloads too, and the total goes back to zero.
		assertEquals("0.00", text(tabs, R.id.tv_total_value));
	}
}
