/*
 * Opens the vehicle statistics screen as the manager and reads the tiles of tab 2's grid as type
 * names with their visible badges. Every event in the nmlsTrans store is first moved to today, so
 * the current month counts all of them. Stepping back one month must then hide every badge.
 */
package com.tordalia.app.fragment;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.StatScreens;

@RunWith(RobolectricTestRunner.class)
public class AbnormalCarTest {

	/** Each tile as shown: type name, and its badge when visible. */
	static List<String> tiles(GridView grid) {
		// Each tile is built through the adapter with a null convertView, so it is bound fresh.
		// The count is appended only when the badge is visible, which is why the first three tiles
		// carry no number.
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View v = grid.getAdapter().getView(i, null, grid);
			TextView badge = (TextView) v.findViewById(R.id.count);
			out.add(((TextView) v.findViewById(R.id.poi_text)).getText() + (badge.getVisibility() == View.VISIBLE ? " " + badge.getText() : ""));
		}
		return out;
	}

	@Test
	public void abnormalTabCountsTheMonthsEventsAndStepsMonths() {
		StandIn.fresh();
		// Setting the time to today at 08:00 puts every event in the current month, whatever its
		// seeded date was.
		for (Map<String, Object> e : StandIn.server().store.list("nmlsTrans")) e.put("time", StandIn.day(0) + " 08:00:00");

		View tab = StatScreens.show(StatScreens.open("admin@tengda", R.id.statistics_vehicle), 2).getView();
		GridView grid = (GridView) tab.findViewById(R.id.myGrid);
		assertEquals(Arrays.asList("里程", "用车时长", "油耗", "拆除设备 1", "节假日用车 95", "越界行驶 1", "人车不匹配 1", "违章 1", "超速 3"), tiles(grid));

		// The left arrow loads the previous month, which holds no events now, so every badge is
		// hidden.
		tab.findViewById(R.id.tv_time_left).performClick();
		StandIn.waitNet();
		assertEquals(Arrays.asList("里程", "用车时长", "油耗", "拆除设备", "节假日用车", "越界行驶", "人车不匹配", "违章", "超速"), tiles(grid));
	}
}
