package com.tordalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class SetNotifyMessageActivityTest {
	static {
		StandIn.server();
	}

	/** Logs in as admin, lets the message poll run and opens 设置 → 消息提醒. */
	static SetNotifyMessageActivity openReminders() {
		Activity home = StandIn.login("admin@tengda", "123456");
		MessageIntakeTest.poll(home);
		Activity settings = MessageIntakeTest.openSettings(home);
		settings.findViewById(R.id.set_notify_message).performClick();
		return (SetNotifyMessageActivity) StandIn.next(settings);
	}

	static View row(Activity a, int position) {
		ListView list = (ListView) a.findViewById(R.id.listview);
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row, int id) {
		TextView v = (TextView) row.findViewById(id);
		return v.getVisibility() == View.VISIBLE ? v.getText().toString() : "";
	}

	@Test
	public void typesShowUnreadCountsAndOpenTheirMessages() {
		StandIn.fresh();
		StandIn.server().store.queueMessage("30001", 1, "粤B12345 水温过高", null);
		SetNotifyMessageActivity screen = openReminders();
		// rows 1 故障提醒 (two faults), 3 区域用车提醒 (none)
		assertEquals("故障提醒", text(row(screen, 1), R.id.msgtype_title));
		assertEquals("2", text(row(screen, 1), R.id.msgtype_num));
		assertEquals("", text(row(screen, 3), R.id.msgtype_num));
		ListView list = (ListView) screen.findViewById(R.id.listview);
		list.performItemClick(row(screen, 1), 1, 1);
		Activity detail = StandIn.next(screen);
		assertEquals("1", detail.getIntent().getStringExtra("msgType"));
		assertEquals(2, ((ListView) detail.findViewById(R.id.messagelist)).getAdapter().getCount() - 1);
	}

	@Test
	public void changedSwitchesAreSavedAndStopThatReminder() {
		StandIn.fresh();
		SetNotifyMessageActivity screen = openReminders();
		shadowOf(screen).clickMenuItem(R.id.action_switchflag);
		StandIn.waitNet();
		ToggleButton fault = (ToggleButton) row(screen, 1).findViewById(R.id.my_toogle);
		assertEquals(View.VISIBLE, fault.getVisibility());
		assertTrue("settings not yet made are on", fault.isChecked());
		fault.performClick();
		shadowOf(screen).clickMenuItem(R.id.action_switchflag);
		StandIn.waitNet();
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, StandIn.server().store.list("remindCfg").size());
		// a new fault is not handed out (the seed's fault stays the only one), and the next edit shows it off
		StandIn.server().store.queueMessage("30001", 1, "粤B12345 水温过高", null);
		MessageIntakeTest.poll(screen);
		assertEquals("1", text(row(screen, 1), R.id.msgtype_num));
		shadowOf(screen).clickMenuItem(R.id.action_switchflag);
		StandIn.waitNet();
		assertFalse(((ToggleButton) row(screen, 1).findViewById(R.id.my_toogle)).isChecked());
	}

	@Test
	public void serverErrorRevertsTheSwitches() {
		StandIn.fresh();
		SetNotifyMessageActivity screen = openReminders();
		shadowOf(screen).clickMenuItem(R.id.action_switchflag);
		StandIn.waitNet();
		((ToggleButton) row(screen, 2).findViewById(R.id.my_toogle)).performClick();
		assertFalse(((ToggleButton) row(screen, 2).findViewById(R.id.my_toogle)).isChecked());
		// the account is removed meanwhile: the server refuses the save
		Store store = StandIn.server().store;
		Map<String, Object> admin = store.user("admin@tengda");
		store.list("users").remove(admin);
		shadowOf(screen).clickMenuItem(R.id.action_switchflag);
		StandIn.waitNet();
		assertTrue(((ToggleButton) row(screen, 2).findViewById(R.id.my_toogle)).isChecked());
		assertEquals(0, store.list("remindCfg").size());
	}
}
