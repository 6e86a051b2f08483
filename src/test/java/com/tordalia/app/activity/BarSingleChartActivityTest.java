/*
 * Tests the abnormal-car rankings that the statistics screen's tiles open. Each test starts from a
 * store whose speeding and holiday-use events are replaced by a fixed set. The admin opens the
 * abnormal-car tab, and a grid tile opens a single-chart ranking. The tests read each bar as
 * "label count" and check the y-axis caption, the bar progress, month stepping, and that rows
 * lacking the ranked field count as zero.
 */
package com.tordalia.app.activity;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.widget.GridView;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.StatScreens;
import com.tordalia.app.adapter.BarChartAdapter;
import com.tordalia.app.bean.ComprehensiveSticBean;
import com.tordalia.app.bean.NmlsTransSummaryDetailBean;

@RunWith(RobolectricTestRunner.class)
public class BarSingleChartActivityTest {
	/**
	 * Month strings for this and last month; the events below append "-dd HH:mm:ss" to them, and
	 * the date text is compared with them directly.
	 */
	static final String NOW = StatScreens.month(0), LAST = StatScreens.month(-1);

	@Before
	public void setUp() {
		// Every test gets the same event set before it opens any screen.
		events();
	}

	/** Speeding (20) and holiday-use (5) events of this and last month, in place of the seed's. */
	static void events() {
		// Clears the seeded events so that the counts come only from the events added below.
		StandIn.fresh().store.list("nmlsTrans").clear();
		// Vehicles 40001 and 40002 belong to one department and 40003 to another: this month's
		// speeding events give 40001 two, 40002 one and 40003 one, so the bars read 3 and 1.
		StatScreens.add("nmlsTrans", "vehicleId", "40001", "typeId", "20", "time", NOW + "-01 08:20:00", "minutes", 2);
		StatScreens.add("nmlsTrans", "vehicleId", "40002", "typeId", "20", "time", NOW + "-01 12:10:00", "minutes", 3);
		StatScreens.add("nmlsTrans", "vehicleId", "40001", "typeId", "20", "time", NOW + "-01 17:40:00", "minutes", 1);
		StatScreens.add("nmlsTrans", "vehicleId", "40003", "typeId", "20", "time", NOW + "-01 09:00:00", "minutes", 2);
		// The only speeding event of last month, so stepping back leaves that department at 1 and
		// the others at 0.
		StatScreens.add("nmlsTrans", "vehicleId", "40003", "typeId", "20", "time", LAST + "-15 10:00:00", "minutes", 2);
		// A single holiday-use event of 95 minutes, which the holiday-use ranking shows as that
		// department's value.
		StatScreens.add("nmlsTrans", "vehicleId", "40005", "typeId", "5", "time", NOW + "-01 10:00:00", "minutes", 95);
	}

	/** The company's abnormal-car tab, as the admin opens it. */
	static StatisticsAnalysisTabActivity abnormalTab() {
		// Logs in as the company admin and opens the statistics screen from its home tile; tab 2
		// is the abnormal-car tab.
		StatisticsAnalysisTabActivity stats = (StatisticsAnalysisTabActivity) StatScreens.open("admin@tengda", R.id.statistics_vehicle);
		StatScreens.show(stats, 2);
		return stats;
	}

	/** The ranking that tile k of the abnormal-car tab opens. */
	static BarSingleChartActivity open(StatisticsAnalysisTabActivity stats, int tile) {
		((GridView) StatScreens.tab(stats, 2).getView().findViewById(R.id.myGrid)).performItemClick(null, tile, 0);
		// The ranking screen is the activity the grid click started from the statistics screen.
		return (BarSingleChartActivity) StandIn.next(stats);
	}

	/** "label count" per bar. */
	static List<String> bars(BarChartAdapter adapter) {
		List<String> out = new ArrayList<String>();
		// Reads the adapter's items, up to its count, rather than the drawn rows.
		for (int i = 0; i < adapter.getCount(); i++) out.add(adapter.getItems().get(i).label + " " + adapter.getItems().get(i).count);
		return out;
	}

	@Test
	public void barsByDepartmentForTheMonthAndMonthSteps() {
		// Tile 8 opens the speeding ranking, counted in events per department for the current
		// month.
		BarSingleChartActivity a = open(abnormalTab(), 8);
		assertEquals("深圳市腾达物流有限公司", a.getActionBar().getTitle());
		assertEquals("统计次数", StandIn.text(a, R.id.text_y));
		assertEquals(Arrays.asList("运输一部 3", "运输二部 1", "行政部 0"), bars(a.adapter));
		// The largest bar fills completely and a bar of 1 against 3 shows 33, which is 1/3 of 100
		// with the fraction dropped.
		assertEquals(100, ((android.widget.ProgressBar) a.adapter.getView(0, null, a.listView).findViewById(R.id.detectionprogressbar)).getProgress());
		assertEquals(33, ((android.widget.ProgressBar) a.adapter.getView(1, null, a.listView).findViewById(R.id.detectionprogressbar)).getProgress());

		// Reset so the toast read next can only come from the click that follows.
		ShadowToast.reset();
		// Stepping forward from the current month is refused with a toast, and the date stays on
		// the current month.
		a.findViewById(R.id.tv_time_right).performClick();
		assertEquals(a.getString(R.string.beyond_month), ShadowToast.getTextOfLatestToast());
		assertEquals(NOW, a.dateText.getText().toString());

		// Stepping back reloads over the network; the one department with an event now leads and
		// the rest show 0.
		a.findViewById(R.id.tv_time_left).performClick();
		StandIn.waitNet();
		assertEquals(LAST, a.dateText.getText().toString());
		assertEquals(Arrays.asList("运输二部 1", "运输一部 0", "行政部 0"), bars(a.adapter));
	}

	@Test
	public void minutesForHolidayUseKilometresForMileage() {
		StatisticsAnalysisTabActivity stats = abnormalTab();
		// Tile 4 ranks holiday use in minutes rather than counts.
		BarSingleChartActivity a = open(stats, 4);
		assertEquals("统计分钟", StandIn.text(a, R.id.text_y));
		assertEquals(Arrays.asList("行政部 95", "运输一部 0", "运输二部 0"), bars(a.adapter));

		// Tile 0 ranks mileage in kilometres, computed here from the same data the server uses.
		a = open(stats, 0);
		assertEquals("统计公里", StandIn.text(a, R.id.text_y));
		List<String> expected = new ArrayList<String>();
		for (String[] d : new String[][] { { "20001", "运输一部" }, { "20002", "运输二部" }, { "20003", "行政部" } }) {
			// The small epsilon keeps a value such as 11.9999999 from truncating to 11 when the
			// exact mileage is 12.
			expected.add(d[1] + " " + (int) (StatScreens.monthKm(NOW, d[0]) + 1e-6));
		}
		List<String> got = bars(a.adapter);
		// Both lists are sorted because the order of the mileage bars is not fixed here; the
		// comparison is of content only.
		got.sort(null);
		expected.sort(null);
		assertEquals(expected, got);
	}

	@Test
	public void rowsWithoutTheRankedValueCountZero() {
		StatisticsAnalysisTabActivity stats = abnormalTab();
		BarSingleChartActivity a = open(stats, 8);
		// Feeds a reply straight to the screen: the department row and the vehicle row carry only
		// a time field, not the count, so both bars read 0, department rows first.
		a.uiSuccess(StandIn.reply("nmlsTransSummaryDetail",
				"{detail:{deptList:[{deptName:'运输一部',nmlsTransTime:'5'}],vehicleList:[{vehicleName:'粤B12345',nmlsTransTime:'7'}]}}", NmlsTransSummaryDetailBean.class));
		assertEquals(Arrays.asList("运输一部 0", "粤B12345 0"), bars(a.adapter));
		a = open(stats, 0);
		// For the mileage ranking, fuel and drive time are present but no mileage, so again both
		// bars count zero.
		a.uiSuccess(StandIn.reply("comprehensiveStic",
				"{detail:{deptDetail:[{deptName:'运输一部',fuel:'3'}],vehicleDetail:[{vehiclePlateNo:'粤B12345',accumulativeDriveTime:'2'}]}}", ComprehensiveSticBean.class));
		assertEquals(Arrays.asList("运输一部 0", "粤B12345 0"), bars(a.adapter));
	}
}
