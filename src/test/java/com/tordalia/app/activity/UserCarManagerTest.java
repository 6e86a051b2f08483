/*
 * Checks car management reached from the manager's home. It has three tabs: violations, faults,
 * and insurance, inspection and maintenance. Each tab shows a pending list and a "processed (n)"
 * bar that opens the processed list. tab() takes a tab's root view from its pager fragment, and
 * list() finds the pull-to-refresh list inside it. CarLists helpers read row texts, pull to
 * refresh and scroll to the end. The tests cover the plate search, paging ten rows at a time, and
 * a department manager's narrower view.
 */
package com.tordalia.app.activity;

import static com.tordalia.app.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.apai.chewutong.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tordalia.app.StandIn;
import com.tordalia.app.adapter.CarManagerPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class UserCarManagerTest {

	/** Manager home → car management; the three tabs each show their pending list and the processed count. */
	static Activity open(String user) {
		// The car-management entry is the home's home_message_warn tile.
		return StandIn.tap(StandIn.login(user, "123456"), R.id.home_message_warn);
	}

	/** The view of tab {@code tab} (0 violations, 1 faults, 2 insurance/inspection/maintenance). */
	static View tab(Activity a, int tab) {
		ViewPager pager = (ViewPager) a.findViewById(R.id.bind_viewpager);
		// The pager adapter gives the fragment at that index, and getView returns its root view.
		return ((CarManagerPagerAdapter) pager.getAdapter()).getItem(tab).getView();
	}

	static PullToRefreshListView list(View v) {
		return (PullToRefreshListView) v.findViewById(R.id.car_manage_listview);
	}

	@Test
	public void tabsShowPendingListsAndProcessedBarOpensProcessedList() {
		StandIn.fresh();
		Activity a = open("admin@tengda");
		View rules = tab(a, 0), faults = tab(a, 1), insure = tab(a, 2);
		// The violation tab lists 粤B23456 before 粤B12345.
		assertEquals(Arrays.asList("车牌号：粤B23456", "车牌号：粤B12345"), CarLists.texts(list(rules), R.id.car_code_add));
		assertEquals(Arrays.asList("违规类型：违章停车", "违规类型：闯红灯"), CarLists.texts(list(rules), R.id.illegal_type_add));
		// The processed count is part of the bar's label text.
		assertEquals("已处理（1）", text(rules, R.id.have_deal_number));
		assertEquals(Arrays.asList("报警类型：触点报警", "报警类型：发动机故障"), CarLists.texts(list(faults), R.id.illegal_type_add));
		assertEquals("已处理（2）", text(faults, R.id.have_deal_number));
		assertEquals(Arrays.asList("提醒类型：保险到期", "提醒类型：年检到期"), CarLists.texts(list(insure), R.id.illegal_type_add));
		assertEquals("已处理（2）", text(insure, R.id.have_deal_number));

		// The processed bar of the insurance tab opens HadDealListActivity.
		insure.findViewById(R.id.have_deal_layout).performClick();
		Activity done = StandIn.next(a);
		assertEquals(HadDealListActivity.class, done.getClass());
		View root = done.findViewById(R.id.have_deal_container);
		assertEquals(Arrays.asList("提醒类型：保养到期", "提醒类型：保险到期"), CarLists.texts(list(root), R.id.illegal_type_add));
		// The processed list hides its own processed bar.
		assertEquals(View.GONE, root.findViewById(R.id.have_deal_layout).getVisibility());
	}

	@Test
	public void plateSearchRefusesEmptyInputAndClearReloadsAll() {
		StandIn.fresh();
		View rules = tab(open("admin@tengda"), 0);
		EditText edit = (EditText) rules.findViewById(R.id.car_manage_car_name);
		rules.findViewById(R.id.car_manage_search).performClick();
		// An empty keyword gives a toast and no request.
		assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

		// "B123" matches only part of the plate 粤B12345.
		edit.setText("B123");
		rules.findViewById(R.id.car_manage_search).performClick();
		StandIn.waitNet();
		assertEquals(Collections.singletonList("车牌号：粤B12345"), CarLists.texts(list(rules), R.id.car_code_add));

		edit.setText("二号");
		// A pull-to-refresh also uses the current text. "二号" is in neither plate shown, yet
		// 粤B23456 comes back, so the search matches more than the plate number.
		CarLists.pull(list(rules));
		assertEquals(Collections.singletonList("车牌号：粤B23456"), CarLists.texts(list(rules), R.id.car_code_add));

		edit.setText("B999");
		rules.findViewById(R.id.car_manage_search).performClick();
		StandIn.waitNet();
		assertEquals(0, CarLists.texts(list(rules), R.id.car_code_add).size());
		// A search with no match leaves the list empty and sets the footer to "暂无数据".
		assertEquals("暂无数据", text(rules, R.id.foot_view_text));

		// The clear button empties the field and reloads both pending rows.
		rules.findViewById(R.id.car_manage_delete).performClick();
		StandIn.waitNet();
		assertEquals("", edit.getText().toString());
		assertEquals(2, CarLists.texts(list(rules), R.id.car_code_add).size());
	}

	@Test
	public void loadsTenAPageUntilAllAreShown() {
		StandIn.fresh();
		List<Map<String, Object>> costs = StandIn.server().store.list("alarmCosts");
		// Nine copies of the first cost, each with its own recUid, raise the violation tab's
		// pending rows from 2 to 11.
		for (int i = 0; i < 9; i++) {
			Map<String, Object> c = new LinkedHashMap<String, Object>(costs.get(0));
			c.put("recUid", "5900" + i);
			// i + 1 runs from 1 to 9, so "0" plus one digit always gives a valid day, 2020-01-01
			// to 2020-01-09.
			c.put("alarmTime", "2020-01-0" + (i + 1) + " 10:00:00");
			costs.add(c);
		}
		View rules = tab(open("admin@tengda"), 0);
		// The first page holds 10 rows, and the footer invites a pull up.
		assertEquals(10, CarLists.texts(list(rules), R.id.car_code_add).size());
		assertEquals("上拉加载更多", text(rules, R.id.foot_view_text));

		CarLists.scrollToEnd(list(rules));
		// Scrolling to the end loads the eleventh row. The footer then hides and a toast says all
		// rows are loaded.
		assertEquals(11, CarLists.texts(list(rules), R.id.car_code_add).size());
		assertEquals(View.GONE, rules.findViewById(R.id.container_footView).getVisibility());
		assertEquals("已加载全部数据", ShadowToast.getTextOfLatestToast());

		CarLists.pull(list(rules));
		// A pull-to-refresh starts again from the first page of 10.
		assertEquals(10, CarLists.texts(list(rules), R.id.car_code_add).size());
	}

	@Test
	public void departmentManagerSeesOwnCarsAndNoProcessedList() {
		StandIn.fresh();
		Activity a = open("dept1@tengda");
		View rules = tab(a, 0);
		assertEquals(Arrays.asList("车牌号：粤B23456", "车牌号：粤B12345"), CarLists.texts(list(rules), R.id.car_code_add));
		// This department manager has no processed records, so the bar shows a toast and starts no
		// activity.
		assertEquals("已处理（0）", text(rules, R.id.have_deal_number));
		rules.findViewById(R.id.have_deal_layout).performClick();
		assertEquals("没有已处理的记录", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
