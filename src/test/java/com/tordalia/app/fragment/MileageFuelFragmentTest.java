/*
 * Checks the daily charts on tab 1 of the vehicle statistics screen by reading each achartengine
 * chart's dataset through reflection. The first test moves to last month under a German locale and
 * expects one point per day in each of the three charts, with the mileage points summing to
 * StatScreens.monthKm for that month. The second test removes a vehicle from the store and opens
 * its chart screen directly, expecting the error toast and a zero-valued chart.
 */
package com.tordalia.app.fragment;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Locale;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.StatScreens;
import com.tordalia.app.activity.VehicleChartEngineActivity;

@RunWith(RobolectricTestRunner.class)
public class MileageFuelFragmentTest {

	/** The daily values drawn by the chart in a container. */
	private static double[] chart(View tab, int container) throws Exception {
		ViewGroup box = (ViewGroup) tab.findViewById(container);
		// Exactly one child means each reload replaces the chart instead of stacking a new one.
		assertEquals(1, box.getChildCount());
		// GraphicalView keeps its dataset in a private field, so reflection reads it; series 0
		// holds the daily values.
		Field f = GraphicalView.class.getDeclaredField("dataset");
		f.setAccessible(true);
		XYSeries s = ((XYMultipleSeriesDataset) f.get(box.getChildAt(0))).getSeriesAt(0);
		double[] v = new double[s.getItemCount()];
		for (int i = 0; i < v.length; i++) v[i] = s.getY(i);
		return v;
	}

	@Test
	public void threeDailyChartsOfTheMonthFromTheHistory() throws Exception {
		StandIn.fresh();
		// German formatting writes decimals with a comma, for example 8,5 for 8.5, so any value
		// that passes through formatted text must still come out right.
		Locale.setDefault(Locale.GERMANY);// decimal comma
		Activity tabs = StatScreens.open("admin@tengda", R.id.statistics_vehicle);
		View tab = StatScreens.tab(tabs, 1).getView();
		tab.findViewById(R.id.tv_time_left).performClick();
		StandIn.waitNet();

		Calendar c = Calendar.getInstance();
		// The previous month's length, for example 29 for a leap-year February, is the number of
		// points each chart must hold.
		c.add(Calendar.MONTH, -1);
		int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		double[] km = chart(tab, R.id.mileageChartContainer), fuel = chart(tab, R.id.fuelChartContainer), hours = chart(tab, R.id.timeChartContainer);
		assertEquals(days, km.length);
		assertEquals(days, fuel.length);
		assertEquals(days, hours.length);
		double sum = 0;
		for (double d : km) sum += d;
		// The tolerance of 0.01 per day allows a small rounding in each daily value.
		assertEquals(StatScreens.monthKm(StatScreens.month(-1), ""), sum, 0.01 * days);
	}

	@Test
	public void vehicleGoneFromTheServerGivesEmptyCharts() throws Exception {
		// Vehicle 40003 is removed before login, so the chart request for it gets the error reply.
		StandIn.fresh().store.list("vehicles").remove(StandIn.server().store.find("vehicles", "objId", "40003"));
		StatScreens.login("admin@tengda");
		// Cleared after login, so the toast read below comes from the chart screen.
		ShadowToast.reset();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleChartEngineActivity.class);
		intent.putExtra("mVehicleId", "40003");
		intent.putExtra("mTitleName", "粤B34567");
		Activity tabs = StandIn.open(intent);

		assertEquals("车辆不存在", ShadowToast.getTextOfLatestToast());
		// Even with the vehicle gone, the mileage chart is drawn with a series whose first value
		// is zero.
		assertEquals(0, chart(StatScreens.tab(tabs, 1).getView(), R.id.mileageChartContainer)[0], 0);
	}
}
