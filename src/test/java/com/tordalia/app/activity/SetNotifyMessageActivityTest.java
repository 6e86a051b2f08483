/*
 * Drives the admin's message-reminder screen, where each press of the action_switchflag menu item
 * either opens the switches for editing or saves them. Every press is followed by
 * StandIn.waitNet() so the request has answered before anything is asserted. openReminders logs
 * in, runs the message poll and taps through settings to the screen, and row reads a single list
 * row from the adapter. One test saves a switched-off row and expects it back off at the next
 * edit; the other deletes the account before saving and expects the switch restored.
 */
package com.tordalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.bean.MessageAEvent;
import com.tordalia.stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class SetNotifyMessageActivityTest {
	static {
		// Runs once when the class loads, before any test method.
		StandIn.server();
	}

	/** Logs in as admin, lets the message poll run and opens 设置 → 消息提醒. */
	static SetNotifyMessageActivity openReminders() {
		Activity home = StandIn.login("admin@tengda", "123456");
		MessageIntakeTest.poll(home);
		return (SetNotifyMessageActivity) StandIn.tap(StandIn.tap(home, R.id.home_linear_setting), R.id.set_notify_message);
	}

	static View row(Activity a, int position) {
		ListView list = (ListView) a.findViewById(R.id.listview);
		// Passing null as convertView makes the adapter build the row from its current data, so
		// callers fetch the row again after each change instead of keeping an old view.
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void changedSwitchesAreSavedAndShownAtTheNextEdit() {
		StandIn.fresh();
		SetNotifyMessageActivity screen = openReminders();
		// The first press opens the switches for editing; they are only visible and filled after
		// the network reply.
		shadowOf(screen).clickMenuItem(R.id.action_switchflag);
		StandIn.waitNet();
		ToggleButton fault = (ToggleButton) row(screen, 1).findViewById(R.id.my_toogle);
		assertEquals(View.VISIBLE, fault.getVisibility());
		assertTrue("settings not yet made are on", fault.isChecked());
		fault.performClick();
		screen.onEventMainThread(new MessageAEvent()); // a message arrives meanwhile
		// This second press saves. The event posted just above must not undo the local click, or
		// the check after the third press would see the switch on again.
		shadowOf(screen).clickMenuItem(R.id.action_switchflag);
		StandIn.waitNet();
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, StandIn.server().store.list("remindCfg").size());
		// the next edit shows it off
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
		store.list("users").remove(store.user("admin@tengda"));
		shadowOf(screen).clickMenuItem(R.id.action_switchflag);
		StandIn.waitNet();
		// The save was refused, so row 2 shows its loaded value again instead of the local click.
		assertTrue(((ToggleButton) row(screen, 2).findViewById(R.id.my_toogle)).isChecked());
	}
}
