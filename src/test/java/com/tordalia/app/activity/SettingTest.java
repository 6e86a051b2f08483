/*
 * Covers the settings screen as each role reaches it from its home tile: which rows show, the
 * unread alarm badge, share text and web pages taken from the init reply, help text per role,
 * feedback, and logout. settings() logs in and taps a tile id passed by the caller, because the
 * driver, user and admin homes use different tile ids. Most tests call StandIn.fresh() first and
 * then read or edit the server store, so their assertions rely on the seeded accounts and records.
 */
package com.tordalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.bean.MessageAEvent;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
	static {
		StandIn.server();
	}

	/** Logs in and opens the settings from the home's setting tile. */
	static Activity settings(String userName, int settingTile) {
		// Each account used here signs in with the same password, 123456.
		return StandIn.tap(StandIn.login(userName, "123456"), settingTile);
	}

	@Test
	public void rowsByRoleAndTheUnreadAlarmCount() {
		Activity setting = settings("driver1@tengda", R.id.home_driver_setting_layout);
		assertEquals(View.GONE, setting.findViewById(R.id.set_notify_message).getVisibility());
		assertEquals(View.GONE, setting.findViewById(R.id.messagecount).getVisibility());
		// Three messages of types 1, 7 and 27 are stored but the badge reads 2, so only two of
		// those types count toward it.
		for (int type : new int[] { 1, 7, 27 }) HomeTest.storeMessage("driver1@tengda", type, "{\"msg\":\"报警\"}");
		// The recount starts from this EventBus post; the badge is checked right after it without
		// waiting.
		EventBus.getDefault().post(new MessageAEvent());
		assertEquals(View.VISIBLE, setting.findViewById(R.id.messagecount).getVisibility());
		assertEquals("2", StandIn.text(setting, R.id.messagecount));

		setting = settings("admin@tengda", R.id.home_linear_setting);
		assertEquals(View.VISIBLE, setting.findViewById(R.id.set_notify_message).getVisibility());
		setting.findViewById(R.id.set_notify_message).performClick();
		assertEquals(SetNotifyMessageActivity.class.getName(), StandIn.started(setting));
	}

	@Test
	public void shareWebPagesAndAboutShowWhatInitSent() {
		@SuppressWarnings("unchecked")
		Map<String, Object> init = StandIn.fresh().store.map("init"), sys = (Map<String, Object>) init.get("sysConfig");
		String base = StandIn.server().getBaseUrl();
		// The app is started first so the init reply is received before login and the settings can
		// use it.
		StandIn.next(StartTest.startApp());
		Activity setting = settings("admin@tengda", R.id.home_linear_setting);

		setting.findViewById(R.id.set_share_push).performClick();
		Intent chooser = shadowOf(setting).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser intent carries the real share intent in EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The share text is smsMsg with every {base} replaced by the server base URL, so
		// "{base}/x" would become the base URL followed by "/x".
		assertEquals(init.get("smsMsg").toString().replace("{base}", base), share.getStringExtra(Intent.EXTRA_TEXT));

		Activity rules = StandIn.tap(setting, R.id.set_service_rule);
		// The service-rules page is a fixed path under the base URL and is not read from init.
		assertEquals(base + "/serviceitem.html", shadowOf((WebView) rules.findViewById(R.id.webview)).getLastLoadedUrl());
		Activity buy = StandIn.tap(setting, R.id.set_buy_device);
		// The purchase page comes from sysConfig.purchaseUrl, with the same {base} replacement.
		assertEquals(sys.get("purchaseUrl").toString().replace("{base}", base), shadowOf((WebView) buy.findViewById(R.id.webview)).getLastLoadedUrl());

		Activity about = StandIn.tap(setting, R.id.set_about);
		// Only the endings are compared, so any text in front of the version or build time goes
		// unchecked.
		assertTrue(StandIn.text(about, R.id.about_version).endsWith("1.0"));
		assertTrue(StandIn.text(about, R.id.about_build_time).endsWith(sys.get("buildTime").toString()));
	}

	/**
	 * Opens help from the given role's settings and returns the text shown in shelp_txt.
	 */
	private static String help(String userName, int settingTile) {
		return StandIn.text(StandIn.tap(settings(userName, settingTile), R.id.set_help), R.id.shelp_txt);
	}

	@Test
	public void helpShowsTheTextOfTheRole() {
		assertTrue(help("dept1@tengda", R.id.home_linear_setting).startsWith("车务通管理员帮助"));
		assertTrue(help("driver2@tengda", R.id.home_driver_setting_layout).startsWith("车务通司机帮助"));
		assertTrue(help("user1@tengda", R.id.home_user_setting).startsWith("车务通用车人帮助"));
	}

	@Test
	public void feedbackIsStoredAndEmptyTextRefused() {
		StandIn.fresh();
		Activity feedback = StandIn.tap(settings("user1@tengda", R.id.home_user_setting), R.id.set_complaint_proposals);
		// Submitting an empty text shows feedback_empty and stores nothing; waitNet lets any
		// request finish before the count is checked.
		feedback.findViewById(R.id.feedback_submit).performClick();
		StandIn.waitNet();
		assertEquals(feedback.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
		assertEquals(0, StandIn.server().store.list("feedbacks").size());
		((EditText) feedback.findViewById(R.id.feedback_content)).setText("希望增加油耗提醒");
		feedback.findViewById(R.id.feedback_submit).performClick();
		StandIn.waitNet();
		// A successful submit closes the feedback screen.
		assertTrue(feedback.isFinishing());
		Map<String, Object> stored = StandIn.server().store.list("feedbacks").get(0);
		assertEquals("user1@tengda", stored.get("userName"));
		assertEquals("希望增加油耗提醒", stored.get("content"));
	}

	@Test
	public void changeUserGoesBackToLoginWithoutTheSession() {
		// Remembered password and auto-login are switched on first, so the test can see logout
		// turn auto-login off.
		StandIn.prefs().edit().putBoolean("remberPasswd", true).putBoolean("autoLogin", true).commit();
		Activity home = StandIn.login("admin@tengda", "123456");
		Activity setting = StandIn.tap(home, R.id.home_linear_setting);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
		// Logging in schedules exactly one alarm, and logout must cancel it, leaving zero.
		assertEquals(1, alarms.getScheduledAlarms().size());
		setting.findViewById(R.id.set_change_user).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals(setting.getString(R.string.tip_logout), ((TextView) confirm.findViewById(R.id.message)).getText().toString());
		// button1 is the confirm button of the dialog.
		confirm.findViewById(R.id.button1).performClick();
		assertFalse(confirm.isShowing());
		assertEquals(LoginActivity.class.getName(), StandIn.started(setting));
		// Home and settings must both be finishing, which leaves only the login screen.
		assertTrue(home.isFinishing() && setting.isFinishing());
		// The default here is true, so this passes only if false was actually written.
		assertFalse(StandIn.prefs().getBoolean("autoLogin", true));
		assertEquals(0, alarms.getScheduledAlarms().size());
	}
}
