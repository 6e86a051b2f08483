package com.tordalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswdTest {
	static {
		StandIn.server();
	}

	private static void submit(Activity reset, String userName, String address) {
		((EditText) reset.findViewById(R.id.reset_user_name)).setText(userName);
		((EditText) reset.findViewById(R.id.reset_user_phone)).setText(address);
		// The submit control is a menu item, so it is clicked through the activity's shadow rather
		// than through a view.
		shadowOf(reset).clickMenuItem(R.id.action_putup);
		// Without this wait the toast or finishing state checked next would still be the one left
		// by the previous submit.
		StandIn.waitNet();
	}

	@Test
	public void resetByMailOrPhoneSendsANewPassword() {
		// The same list is read after every submit, so entries the server records later show up in
		// it; fresh() makes it start empty.
		List<Map<String, Object>> sent = StandIn.fresh().store.list("passwordResets");
		Activity login = StandIn.loginScreen();
		Activity reset = StandIn.tap(login, R.id.login_forget_passwd);
		// Email is the method checked by default, so the second field is read as a mail address.
		assertTrue(((CheckBox) reset.findViewById(R.id.reset_from_email)).isChecked());
		// An empty user name is refused first, even though the address is filled.
		submit(reset, "", "admin@tengda.com");
		assertEquals(reset.getString(R.string.input_loginName), ShadowToast.getTextOfLatestToast());
		submit(reset, "admin@tengda", "");
		assertEquals(reset.getString(R.string.input_mailaddress), ShadowToast.getTextOfLatestToast());
		// A user name the server does not know passes local checks and is refused by the server
		// with its own message.
		submit(reset, "nobody@tengda", "admin@tengda.com");
		assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
		assertFalse(reset.isFinishing());
		// The three refusals leave no reset record and keep the screen open.
		assertEquals(0, sent.size());
		submit(reset, "admin@tengda", "admin@tengda.com");
		assertTrue(reset.isFinishing());
		assertEquals("admin@tengda.com", sent.get(0).get("sentTo"));

		reset = StandIn.tap(login, R.id.login_forget_passwd);
		((CheckBox) reset.findViewById(R.id.reset_from_phone)).setChecked(true);
		assertFalse(((CheckBox) reset.findViewById(R.id.reset_from_email)).isChecked());
		assertEquals(reset.getString(R.string.phonenum), StandIn.text(reset, R.id.find_passwd_way_text));
		submit(reset, "driver1@tengda", "13800138001");
		// A phone number that is not the account's own is refused by the server.
		assertEquals("手机号与帐号不符", ShadowToast.getTextOfLatestToast());
		submit(reset, "driver1@tengda", "13800138003");
		assertTrue(reset.isFinishing());
		assertEquals("13800138003", sent.get(1).get("sentTo"));
		// The password sent out equals the one now stored for the user, so a reset replaces the
		// stored password.
		assertEquals(sent.get(1).get("password"), StandIn.server().store.user("driver1@tengda").get("password"));

		// the mail box unchecked by hand leaves neither checked: the number goes as a phone reset
		reset = StandIn.tap(login, R.id.login_forget_passwd);
		((CheckBox) reset.findViewById(R.id.reset_from_email)).setChecked(false);
		// Recorded as the third reset, at index 2, with the number as the destination.
		submit(reset, "driver1@tengda", "13800138003");
		assertTrue(reset.isFinishing());
		assertEquals("13800138003", sent.get(2).get("sentTo"));
	}
}
