package com.tordalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;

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
import com.tordalia.app.db.MessageDb;
import com.tordalia.app.db.MessageInfo;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
	static {
		StandIn.server();
	}

	/** Logs in and opens the settings from the home's setting tile. */
	static Activity settings(String userName, int settingTile) {
		Activity home = StandIn.login(userName, "123456");
		home.findViewById(settingTile).performClick();
		return StandIn.next(home);
	}

	static Activity row(Activity setting, int rowId) {
		setting.findViewById(rowId).performClick();
		return StandIn.next(setting);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String get(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		assertEquals(200, c.getResponseCode());
		try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
			return s.useDelimiter("\\A").next();
		}
	}

	@Test
	public void rowsByRoleAndTheUnreadAlarmCount() {
		Activity setting = settings("driver1@tengda", R.id.home_driver_setting_layout);
		assertEquals(View.GONE, setting.findViewById(R.id.set_notify_message).getVisibility());
		assertEquals(View.GONE, setting.findViewById(R.id.messagecount).getVisibility());
		MessageDb db = new MessageDb();
		db.open(setting);
		for (int type : new int[] { 1, 7, 27 }) {
			MessageInfo m = new MessageInfo();
			m.user = "driver1@tengda";
			m.msgType = type;
			m.msgBody = "{\"msg\":\"报警\"}";
			db.insertMessage(m);
		}
		db.close();
		EventBus.getDefault().post(new MessageAEvent());
		assertEquals(View.VISIBLE, setting.findViewById(R.id.messagecount).getVisibility());
		assertEquals("2", text(setting, R.id.messagecount));

		setting = settings("admin@tengda", R.id.home_linear_setting);
		assertEquals(View.VISIBLE, setting.findViewById(R.id.set_notify_message).getVisibility());
		setting.findViewById(R.id.set_notify_message).performClick();
		assertEquals(SetNotifyMessageActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void shareWebPagesAndAboutShowWhatInitSent() throws Exception {
		@SuppressWarnings("unchecked")
		Map<String, Object> init = StandIn.fresh().store.map("init"), sys = (Map<String, Object>) init.get("sysConfig");
		String base = StandIn.server().getBaseUrl();
		StandIn.next(StartTest.startApp());
		Activity setting = settings("admin@tengda", R.id.home_linear_setting);

		setting.findViewById(R.id.set_share_push).performClick();
		Intent chooser = shadowOf(setting).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(init.get("smsMsg").toString().replace("{base}", base), share.getStringExtra(Intent.EXTRA_TEXT));

		Activity rules = row(setting, R.id.set_service_rule);
		String url = shadowOf((WebView) rules.findViewById(R.id.webview)).getLastLoadedUrl();
		assertEquals(base + "/serviceitem.html", url);
		assertTrue(get(url).contains("服务条款"));
		Activity buy = row(setting, R.id.set_buy_device);
		url = shadowOf((WebView) buy.findViewById(R.id.webview)).getLastLoadedUrl();
		assertEquals(sys.get("purchaseUrl").toString().replace("{base}", base), url);
		assertTrue(get(url).contains("购买"));

		Activity about = row(setting, R.id.set_about);
		assertTrue(text(about, R.id.about_version).endsWith("1.0"));
		assertTrue(text(about, R.id.about_build_time).endsWith(sys.get("buildTime").toString()));
	}

	@Test
	public void helpShowsTheTextOfTheRole() {
		assertTrue(text(row(settings("dept1@tengda", R.id.home_linear_setting), R.id.set_help), R.id.shelp_txt).startsWith("车务通管理员帮助"));
		assertTrue(text(row(settings("driver2@tengda", R.id.home_driver_setting_layout), R.id.set_help), R.id.shelp_txt).startsWith("车务通司机帮助"));
		assertTrue(text(row(settings("user1@tengda", R.id.home_user_setting), R.id.set_help), R.id.shelp_txt).startsWith("车务通用车人帮助"));
	}

	@Test
	public void feedbackIsStoredAndEmptyTextRefused() {
		StandIn.fresh();
		Activity feedback = row(settings("user1@tengda", R.id.home_user_setting), R.id.set_complaint_proposals);
		feedback.findViewById(R.id.feedback_submit).performClick();
		StandIn.waitNet();
		assertEquals(feedback.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
		assertEquals(0, StandIn.server().store.list("feedbacks").size());
		((EditText) feedback.findViewById(R.id.feedback_content)).setText("希望增加油耗提醒");
		feedback.findViewById(R.id.feedback_submit).performClick();
		StandIn.waitNet();
		assertTrue(feedback.isFinishing());
		Map<String, Object> stored = StandIn.server().store.list("feedbacks").get(0);
		assertEquals("user1@tengda", stored.get("userName"));
		assertEquals("希望增加油耗提醒", stored.get("content"));
	}

	@Test
	public void changeUserGoesBackToLoginWithoutTheSession() {
		LoginTest.prefs().edit().putBoolean("remberPasswd", true).putBoolean("autoLogin", true).commit();
		Activity home = StandIn.login("admin@tengda", "123456");
		home.findViewById(R.id.home_linear_setting).performClick();
		Activity setting = StandIn.next(home);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
		assertEquals(1, alarms.getScheduledAlarms().size());
		setting.findViewById(R.id.set_change_user).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals(setting.getString(R.string.tip_logout), ((TextView) confirm.findViewById(R.id.message)).getText().toString());
		confirm.findViewById(R.id.button1).performClick();
		assertFalse(confirm.isShowing());
		assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
		assertTrue(home.isFinishing() && setting.isFinishing());
		assertFalse(LoginTest.prefs().getBoolean("autoLogin", true));
		assertEquals(0, alarms.getScheduledAlarms().size());
	}
}
