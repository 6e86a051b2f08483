package com.tordalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.service.MessageService;

@RunWith(RobolectricTestRunner.class)
public class MessageIntakeTest {
	static {
		StandIn.server();
	}

	/** Runs the message poll that the login scheduled, as the alarm does, and lets it answer. */
	static void poll(Activity from) {
		AlarmManager alarms = (AlarmManager) from.getSystemService(AlarmManager.class);
		Intent intent = shadowOf(shadowOf(alarms).peekNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(MessageService.class.getName(), intent.getComponent().getClassName());
		Robolectric.buildService(MessageService.class, intent).create().startCommand(0, 1);
		StandIn.waitNet();
	}

	/** The text of a view as the user sees it: "" while it is hidden. */
	static String shown(View root, int id) {
		TextView v = (TextView) root.findViewById(id);
		return v.getVisibility() == View.VISIBLE ? v.getText().toString() : "";
	}

	@Test
	public void pollStoresNewMessagesOnceAndBadgesFollow() {
		StandIn.fresh();
		Activity home = StandIn.login("admin@tengda", "123456");
		StandIn.server().store.queueMessage("30001", 28, "周五下午车辆例行检查", null);
		assertEquals(View.GONE, home.findViewById(R.id.tv_notice).getVisibility());
		poll(home);
		// the team notice marks the home tile, the six seed alarms count in the settings
		assertEquals(View.VISIBLE, home.findViewById(R.id.tv_notice).getVisibility());
		View settings = StandIn.tap(home, R.id.home_linear_setting).getWindow().getDecorView();
		assertEquals("6", shown(settings, R.id.messagecount));
		// the next poll brings only what is new, and the open settings screen recounts
		StandIn.server().store.queueMessage("30001", 13, "粤B23456 驶出限定区域", null);
		poll(home);
		assertEquals("7", shown(settings, R.id.messagecount));
	}
}
