/*
 * Starts the app from its launcher entry, where the splash sends init and then moves on to login,
 * or straight to home when auto-login succeeds. startApp, which other tests also call, checks that
 * the launcher entry is SplashActivity, builds it through setup, waits for the network and then
 * idles the main looper for three seconds. After that, any delayed navigation has run and callers
 * can read the started activity. Tests call StandIn.fresh() and edit the server store to change
 * what init or login answers.
 */
package com.tordalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.bean.InitBean;
import com.tordalia.app.fragment.HomeDriverFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	static {
		StandIn.server();
	}

	/** Starts the app from its launcher entry and returns the splash after init has answered. */
	static Activity startApp() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Makes sure the manifest's launcher entry is the splash before the test relies on it.
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		StandIn.waitNet();
		// Moves the main looper three seconds ahead, so posted work delayed up to that time runs
		// now.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		return splash;
	}

	@Test
	public void firstStartSendsInitThenOpensLogin() {
		assertEquals(LoginActivity.class.getName(), StandIn.started(startApp()));
		// The purchase URL from init is saved in preferences as the base URL followed by
		// /purchase.html.
		assertEquals(StandIn.server().getBaseUrl() + "/purchase.html", MyApplication.getPreferences().purchaseUrl);
	}

	@Test
	public void initRepliesWithoutSystemConfigOrDetailStillLeadToLogin() {
		StandIn.fresh().store.map("init").remove("sysConfig");
		Activity splash = startApp();
		// Resets the store before a second, empty init reply is fed in by hand.
		StandIn.fresh();
		assertEquals(LoginActivity.class.getName(), StandIn.started(splash));
		((SplashActivity) splash).uiSuccess(StandIn.reply("init", "{}", InitBean.class));
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(LoginActivity.class.getName(), StandIn.started(splash));
	}

	@Test
	public void autoLoginSignsInAtStartUntilThePasswordNoLongerFits() {
		StandIn.fresh();
		Activity login = StandIn.next(startApp());
		((CheckBox) login.findViewById(R.id.login_check_auto_login)).setChecked(true);
		StandIn.type(login, "driver1@tengda", "123456");
		login.findViewById(R.id.login_button).performClick();
		StandIn.waitNet();

		// With auto-login checked, the next start goes straight to the driver home and saves
		// bindObjId 40001.
		Activity home = StandIn.next(startApp());
		assertEquals(HomeDriverFragment.class, LoginTest.homeFragment(home));
		assertEquals("40001", StandIn.prefs().getString("bindObjId", ""));

		// Once the server password changes, auto-login fails at start, the app falls back to login
		// and the autoLogin flag is cleared.
		StandIn.server().store.user("driver1@tengda").put("password", "777777");
		assertEquals(LoginActivity.class.getName(), StandIn.started(startApp()));
		// The default is true, so this passes only when false was stored.
		assertFalse(StandIn.prefs().getBoolean("autoLogin", true));
		// not tried again, even with the right password back
		StandIn.server().store.user("driver1@tengda").put("password", "123456");
		assertEquals(LoginActivity.class.getName(), StandIn.started(startApp()));
	}
}
