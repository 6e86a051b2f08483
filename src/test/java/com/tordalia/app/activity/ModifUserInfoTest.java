/*
 * Exercises the user-management screen reached from settings: the checks on a password change and
 * its effect on later logins, a mobile number change, and the auto-login checkbox that writes its
 * preference. Each test starts with StandIn.fresh() and opens the screen through manageUser.
 * changePassword fills all three password fields, clicks once and waits for the network, so the
 * toast that is read next follows that click.
 */
package com.tordalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.widget.EditText;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ModifUserInfoTest {
	static {
		// Runs StandIn.server() once when the class loads, before any test method.
		StandIn.server();
	}

	/** Home -> settings -> manage user, as the transport user. */
	static Activity manageUser() {
		// Logs in through SettingTest.settings with the home settings button, then returns the
		// activity that the manage-user entry opens.
		return StandIn.tap(SettingTest.settings("user1@tengda", R.id.home_user_setting), R.id.set_manage_user);
	}

	private static void changePassword(Activity manage, String old, String first, String again) {
		((EditText) manage.findViewById(R.id.set_oldpw)).setText(old);
		((EditText) manage.findViewById(R.id.set_newpw)).setText(first);
		((EditText) manage.findViewById(R.id.set_newpwagain)).setText(again);
		manage.findViewById(R.id.set_modifypw).performClick();
		// Waiting after the click lets a request, if the screen sent one, be answered before the
		// caller reads the toast.
		StandIn.waitNet();
	}

	@Test
	public void changedPasswordIsTheOnlyOneThatLogsIn() {
		StandIn.fresh();
		Activity manage = manageUser();
		// A five-character new password is refused with the passwordlesssix message.
		changePassword(manage, "123456", "abc12", "abc12");
		assertEquals(manage.getString(R.string.passwordlesssix), ShadowToast.getTextOfLatestToast());
		// Two new passwords that differ are refused with the twicenoequal message.
		changePassword(manage, "123456", "abc123", "abc124");
		assertEquals(manage.getString(R.string.twicenoequal), ShadowToast.getTextOfLatestToast());
		changePassword(manage, "111111", "abc123", "abc123");
		// This message is compared as literal text, not as a resource, unlike the two checks
		// before it.
		assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
		changePassword(manage, "123456", "abc123", "abc123");
		assertEquals(manage.getString(R.string.success_modifpassword), ShadowToast.getTextOfLatestToast());

		// The seed password now fails, and the changed one logs in on the next line.
		Activity login = StandIn.loginScreen();
		StandIn.type(login, "user1@tengda", "123456");
		login.findViewById(R.id.login_button).performClick();
		StandIn.waitNet();
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		StandIn.login("user1@tengda", "abc123");
		StandIn.fresh(); // the seed's password again for the tests that follow
	}

	@Test
	public void changedMobileIsStoredAndTheAutoLoginBoxWritesItsSetting() {
		StandIn.fresh();
		Activity manage = manageUser();
		EditText mobile = (EditText) manage.findViewById(R.id.set_mobleNo);
		assertEquals("13800138005", mobile.getText().toString());
		// Ten digits are refused without a request: no waitNet follows this click before the toast
		// is read.
		mobile.setText("1390000111");
		manage.findViewById(R.id.set_modifyNum).performClick();
		assertEquals(manage.getString(R.string.mobile_rull_error), ShadowToast.getTextOfLatestToast());
		mobile.setText("13900001111");
		manage.findViewById(R.id.set_modifyNum).performClick();
		StandIn.waitNet();
		assertEquals(manage.getString(R.string.success_modifphone), ShadowToast.getTextOfLatestToast());
		assertEquals("13900001111", StandIn.server().store.user("user1@tengda").get("mobile"));

		// Reading with the opposite default each time proves a value was stored, and each click
		// flips it.
		assertFalse(StandIn.prefs().getBoolean("autoLogin", true));
		manage.findViewById(R.id.checkbox_autologin).performClick();
		assertTrue(StandIn.prefs().getBoolean("autoLogin", false));
		manage.findViewById(R.id.checkbox_autologin).performClick();
		assertFalse(StandIn.prefs().getBoolean("autoLogin", true));
	}
}
