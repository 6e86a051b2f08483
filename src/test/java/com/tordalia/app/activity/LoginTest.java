package com.tordalia.app.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.bean.LoginBean;
import com.tordalia.app.db.LoginUser;
import com.tordalia.app.db.LoginUserDb;
import com.tordalia.app.fragment.HomeDriverFragment;
import com.tordalia.app.fragment.HomeManagerFragment;
import com.tordalia.app.fragment.HomeUserFragment;
import com.tordalia.app.service.MessageService;
import com.tordalia.app.view.Combox;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	static {
		StandIn.server();
	}

	static Class<?> homeFragment(Activity home) {
		// The home screen shows one fragment per role in home_contain_layout, and its class tells
		// the role apart.
		return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.home_contain_layout).getClass();
	}

	static List<LoginUser> savedAccounts() {
		// Opened on the Robolectric application and closed after the read.
		LoginUserDb db = new LoginUserDb();
		db.open(RuntimeEnvironment.getApplication());
		List<LoginUser> users = db.getLoginUsers();
		db.close();
		return users;
	}

	@Test
	public void eachRoleReachesItsHomeWithItsLoginData() {
		// Each row gives the user, the home fragment, roleId and deptId; the company admin has no
		// department, so its deptId is empty.
		Object[][] roles = { { "admin@tengda", HomeManagerFragment.class, "EntAdminV3", "" },
				{ "dept1@tengda", HomeManagerFragment.class, "EntDptAdminV3", "20001" },
				{ "driver1@tengda", HomeDriverFragment.class, "EntDriverV3", "20001" },
				{ "user1@tengda", HomeUserFragment.class, "TransportUser", "20003" } };
		for (Object[] role : roles) {
			Activity home = StandIn.login((String) role[0], "123456");
			// The user name is the failure message, so a failing row names itself.
			assertEquals((String) role[0], role[1], homeFragment(home));
			assertEquals(role[2], StandIn.prefs().getString("roleId", ""));
			assertEquals(role[3], StandIn.prefs().getString("deptId", ""));
			// Every role belongs to company 10001.
			assertEquals("10001", StandIn.prefs().getString("corpId", ""));
			assertEquals(StandIn.server().store.user((String) role[0]).get("userId"), StandIn.prefs().getString("userId", ""));
		}

		Activity login = StandIn.loginScreen();
		// The customer button logs in as the demo account without any typing.
		login.findViewById(R.id.login_customer_login_button).performClick();
		StandIn.waitNet();
		assertEquals(HomeActivity.class.getName(), StandIn.started(login));
		assertEquals("demo@sme", StandIn.prefs().getString("userName", ""));
	}

	@Test
	public void loginSendsSyncPushIdAndStartsTheMessageService() {
		StandIn.fresh();
		StandIn.login("admin@tengda", "123456");
		// Push ids are kept on the server by the user's userId.
		assertTrue(StandIn.server().store.pushIds.containsKey(StandIn.server().store.user("admin@tengda").get("userId")));
		ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// The message service repeats every 2 * 60 * 1000 = 120000 ms.
		assertEquals(2 * 60 * 1000, alarm.interval);
		assertEquals(MessageService.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void wrongOrEmptyInputKeepsTheLoginScreenAndTheButtonWorksAgain() {
		StandIn.fresh();
		Activity login = StandIn.loginScreen();
		// a press that a scroll takes over loses its dark tint
		View button = login.findViewById(R.id.login_button);
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// A cancel stands for a press a scroll takes over; it must clear the tint set on the
		// press.
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
		ColorMatrix tint = new ColorMatrix();
		((ColorMatrixColorFilter) button.getBackground().getColorFilter()).getColorMatrix(tint);
		// A new ColorMatrix is the identity, so equal arrays mean no tint is left.
		assertArrayEquals(new ColorMatrix().getArray(), tint.getArray(), 0f);
		StandIn.type(login, "", "123456");
		login.findViewById(R.id.login_button).performClick();
		StandIn.waitNet();
		assertEquals(login.getString(R.string.please_input_user_name), ShadowToast.getTextOfLatestToast());
		// A password of only a space counts as missing.
		StandIn.type(login, "admin@tengda", " ");
		login.findViewById(R.id.login_button).performClick();
		StandIn.waitNet();
		assertEquals(login.getString(R.string.please_input_passwd), ShadowToast.getTextOfLatestToast());

		StandIn.type(login, "admin@tengda", "654321");
		login.findViewById(R.id.login_button).performClick();
		StandIn.waitNet();
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		// A refused login starts nothing and keeps the screen.
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());

		StandIn.type(login, "admin@tengda", "123456");
		login.findViewById(R.id.login_button).performClick();
		StandIn.waitNet();
		assertEquals(HomeActivity.class.getName(), StandIn.started(login));

		// a sign-in reply without its detail section still opens the home screen
		login = StandIn.loginScreen();
		((LoginActivity) login).uiSuccess(StandIn.reply("signin", "{}", LoginBean.class));
		assertEquals(HomeActivity.class.getName(), StandIn.started(login));
	}

	@Test
	public void rememberedAccountsAreShownPickedAndDeleted() {
		Activity login = StandIn.loginScreen();
		((CheckBox) login.findViewById(R.id.login_check_auto_login)).setChecked(true);
		// Checking auto-login also checks remember-password.
		assertTrue(((CheckBox) login.findViewById(R.id.login_check_remeber_passwd)).isChecked());
		StandIn.type(login, "driver1@tengda", "123456");
		login.findViewById(R.id.login_button).performClick();
		StandIn.waitNet();
		assertTrue(StandIn.prefs().getBoolean("autoLogin", false));

		// shown at the next start; this time without remembering
		login = StandIn.loginScreen();
		Combox combox = (Combox) login.findViewById(R.id.user_name_combox);
		EditText password = (EditText) login.findViewById(R.id.login_user_passwd);
		assertEquals("driver1@tengda", combox.getText().toString());
		assertEquals("123456", password.getText().toString());
		// The saved account and password are filled in at the next start, with remember-password
		// still checked.
		assertTrue(((CheckBox) login.findViewById(R.id.login_check_remeber_passwd)).isChecked());
		((CheckBox) login.findViewById(R.id.login_check_auto_login)).setChecked(false);
		// Unchecking auto-login unchecks remember-password too.
		assertFalse(((CheckBox) login.findViewById(R.id.login_check_remeber_passwd)).isChecked());
		StandIn.type(login, "user1@tengda", "123456");
		login.findViewById(R.id.login_button).performClick();
		StandIn.waitNet();
		// The default "x" tells a stored empty password apart from a missing key.
		assertEquals("", StandIn.prefs().getString("Passwd", "x"));
		// Both accounts are saved, including the one logged in without remembering.
		assertEquals(2, savedAccounts().size());

		login = StandIn.loginScreen();
		combox = (Combox) login.findViewById(R.id.user_name_combox);
		password = (EditText) login.findViewById(R.id.login_user_passwd);
		// The last login did not remember, so both fields start empty.
		assertEquals("", combox.getText().toString() + password.getText());
		// Child 1 of the combo box opens the popup of saved accounts.
		combox.getChildAt(1).performClick();
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals(2, list.getAdapter().getCount());
		// The order of the saved accounts is not fixed, so the driver's row is looked up.
		int driver = "driver1@tengda".equals(list.getAdapter().getItem(0)) ? 0 : 1;
		list.performItemClick(null, driver, driver);
		assertEquals("driver1@tengda", combox.getText().toString());
		// Picking the driver fills in both the name and its saved password.
		assertEquals("123456", password.getText().toString());

		combox.getChildAt(1).performClick();
		list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// The row's item button deletes that account from the database.
		list.getAdapter().getView(driver, null, list).findViewById(R.id.itembtn).performClick();
		assertEquals(1, savedAccounts().size());
		assertEquals("user1@tengda", savedAccounts().get(0).getUsername());
	}
}
