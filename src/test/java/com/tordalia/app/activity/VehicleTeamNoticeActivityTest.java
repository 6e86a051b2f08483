/*
 * Drives the team notice screen through the app's own login, tap and network helpers against the
 * shared server started in the static block. The first test follows a notice from a manager's
 * list, through the add form's checks and the department picker, back to a refreshed list, and
 * then onto a driver's home mark and list. The second test adds copies of a seeded notice to check
 * that the list pages by twenty. Both tests change the store, so the @After hook reseeds it before
 * the next test runs.
 */
package com.tordalia.app.activity;

import static com.tordalia.app.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.view.PullListVeiwContainer;

@RunWith(RobolectricTestRunner.class)
public class VehicleTeamNoticeActivityTest {
	static {
		// Runs once when the class loads, so the server exists before any test body logs in.
		StandIn.server();
	}

	/** Leaves the seed data for the tests that read it as seeded. */
	@After
	public void reseed() {
		// The first test adds one notice and the second adds twenty, so without this any test
		// running after them would see the wrong row counts.
		StandIn.fresh();
	}

	/**
	 * The list is looked up again on each call, so the count includes rows added by a reload after
	 * a result or a pull.
	 */
	private static int rows(Activity notices) {
		return OrderScreens.rows(OrderScreens.list(notices, R.id.pullContainer)).size();
	}

	/** Publisher|department|content of row k. */
	private static String row(Activity notices, int k) {
		// Rows are read in display order, and row 0 holds the newest notice: a published notice
		// shows up there.
		View v = OrderScreens.rows(OrderScreens.list(notices, R.id.pullContainer)).get(k);
		return text(v, R.id.item_vehicle_team_notice_name) + "|" + text(v, R.id.item_vehicle_team_notice_object) + "|"
				+ text(v, R.id.item_vehicle_team_notice_content);
	}

	@Test
	public void managerPublishesANoticeThatReachesTheDriversOfTheDepartment() {
		StandIn.fresh();
		// The manager opens the notice screen from the home entry, and the seed data gives it
		// three notices.
		Activity notices = StandIn.tap(StandIn.login("admin@tengda", "123456"), R.id.home_announcement);
		assertEquals("车队公告", notices.getActionBar().getTitle().toString());
		assertEquals(3, rows(notices));
		assertEquals("李明|运输一部|雨季行车请减速慢行，保持车距，出车前检查雨刮和轮胎。", row(notices, 0));

		shadowOf(notices).clickMenuItem(R.id.add_notice);
		// The intent is kept before StandIn.next takes the started screen, because receiveResult
		// below needs that same intent to route the result back to the list.
		Intent addIntent = shadowOf(notices).peekNextStartedActivityForResult().intent;
		Activity add = StandIn.next(notices);
		// Until a department is picked, the field shows the company's own name.
		assertEquals("深圳市腾达物流有限公司", text(add, R.id.add_notice_dept));
		// the code's checks: content, then at least one role
		add.findViewById(R.id.add_notice_submit).performClick();
		assertEquals("请输入公告内容", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.add_notice_content)).setText("明早七点运输一部全体出车");
		// With the content filled, the same submit now fails on the role check, which shows that
		// content is checked first.
		add.findViewById(R.id.add_notice_submit).performClick();
		assertEquals("请选择公告对象", ShadowToast.getTextOfLatestToast());
		// the department comes from the department picker
		add.findViewById(R.id.add_notice_dept).performClick();
		// Index 1 in the picker is the department the next line expects, the first one below the
		// company.
		SelectDepartmentTest.pick(add, 1);
		assertEquals("运输一部", text(add, R.id.add_notice_dept));
		((CheckBox) add.findViewById(R.id.add_notice_driver)).setChecked(true);
		add.findViewById(R.id.add_notice_submit).performClick();
		// The publish request has to finish before its toast and the screen's result can be read.
		StandIn.waitNet();
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		assertTrue(add.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
		// Robolectric does not pass results between screens by itself, so RESULT_OK is fed in by
		// hand. That makes the list reload, which is why the count reaches four only after
		// waitNet.
		shadowOf(notices).receiveResult(addIntent, Activity.RESULT_OK, null);
		StandIn.waitNet();
		assertEquals(4, rows(notices));
		assertEquals("王建国|运输一部|明早七点运输一部全体出车", row(notices, 0));

		// it reaches the driver of 运输一部: his home marks the notice; his list shows it and the company's,
		// not the other departments'
		Activity home = StandIn.login("driver1@tengda", "123456");
		// The home screen's message check has to run before its unread notice mark can appear.
		MessageIntakeTest.poll(home);
		assertEquals(View.VISIBLE, home.findViewById(R.id.tv_notice).getVisibility());
		home.findViewById(R.id.home_driver_notice).performClick();
		// The screen is built from the intent that home started, so the test holds a controller
		// and can later drive it to destroy.
		ActivityController<VehicleTeamNoticeActivity> screen = Robolectric
				.buildActivity(VehicleTeamNoticeActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		StandIn.waitNet();
		notices = screen.get();
		// The driver sees three notices: the new one for the department at the top and the
		// company-wide one at row 2, but no other department's notices.
		assertEquals(3, rows(notices));
		assertEquals("王建国|运输一部|明早七点运输一部全体出车", row(notices, 0));
		assertEquals("王建国|深圳市腾达物流有限公司|本周五下午全体车辆例行安全检查，请司机按时将车辆停回公司停车场。", row(notices, 2));
		// Calling onCreateOptionsMenu on a fresh RoboMenu shows that the add item is never put in
		// the menu for a driver.
		Menu menu = new RoboMenu(notices);
		notices.onCreateOptionsMenu(menu);
		assertNull(menu.findItem(R.id.add_notice));
		// read: the mark goes when the screen closes
		screen.pause().stop().destroy();
		assertEquals(View.GONE, home.findViewById(R.id.tv_notice).getVisibility());
	}

	@Test
	public void noticesComeTwentyAPage() {
		StandIn.fresh();
		// Twenty copies of the third seeded notice, each given a distinct createTime, bring the
		// store to 23 notices, so one page cannot hold them all.
		List<Map<String, Object>> store = StandIn.server().store.list("notices");
		for (int k = 0; k < 20; k++) {
			// Each copy is a new map, so changing its createTime leaves the seeded row as it was.
			Map<String, Object> n = new LinkedHashMap<String, Object>(store.get(2));
			// With 10 + k the seconds run from 10 to 29, so every timestamp keeps two digits and
			// no two are the same.
			n.put("createTime", "2000-01-01 00:00:" + (10 + k));
			store.add(n);
		}
		Activity notices = StandIn.tap(StandIn.login("admin@tengda", "123456"), R.id.home_announcement);
		assertEquals(20, rows(notices));
		((PullListVeiwContainer) notices.findViewById(R.id.pullContainer)).onPullUpToRefresh(null);
		StandIn.waitNet();
		assertEquals(23, rows(notices));
		assertEquals("王建国|行政部|行政部用车请至少提前一天提交申请。", row(notices, 22));
	}
}
