/*
 * Tests the home screen each role reaches after logging in: which screen each tile starts, the
 * new-application badge fed from the phone's message database, the driver tiles that depend on a
 * bound vehicle, and leaving the app with two back presses. Messages are written with the same
 * database the message service uses, then a fresh login reads them into the badge and into the
 * order id the tile passes on. The exit test replaces the security manager so that the process
 * exit shows up as an exception, and it restores the old manager afterwards.
 */
package com.tordalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.db.MessageDb;
import com.tordalia.app.db.MessageInfo;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	static {
		StandIn.server();
	}

	/** Clicks each tile and checks the screen it starts. */
	private static void tiles(Activity home, Object... tileAndScreen) {
		// The arguments come in pairs of tile id and expected screen class; an odd count would
		// index past the end.
		for (int i = 0; i < tileAndScreen.length; i += 2) {
			home.findViewById((Integer) tileAndScreen[i]).performClick();
			// Compared with the class name of the screen the click started.
			assertEquals(((Class<?>) tileAndScreen[i + 1]).getName(), StandIn.started(home));
		}
	}

	/** Stores a message for the user in the phone's message database, as the message service does. */
	static void storeMessage(String user, int type, String body) {
		MessageDb db = new MessageDb();
		// Opened on the Robolectric application, and closed after the single insert.
		db.open(RuntimeEnvironment.getApplication());
		MessageInfo m = new MessageInfo();
		m.user = user;
		m.msgType = type;
		m.msgBody = body;
		db.insertMessage(m);
		db.close();
	}

	@Test
	public void managerTilesOpenTheirScreensAndTheNewestApplication() {
		Activity home = StandIn.login("admin@tengda", "123456");
		tiles(home, R.id.home_linear_car_search, VehicleSearchActivity.class, R.id.home_linear_location_service,
				LocationServiceMapActivity.class, R.id.home_message_warn, UserCarManagerActivity.class,
				R.id.home_announcement, VehicleTeamNoticeActivity.class, R.id.home_total_fee_statistics,
				StatisticsObjectActivity.class, R.id.home_elec_fence, FenceListActivity.class, R.id.home_linear_setting,
				SettingActivity.class, R.id.home_linear_management, OrdersManagementActivity.class);

		// Two application messages, type 27, each with an order id; the newer one carries order 2.
		storeMessage("admin@tengda", 27, "{\"msg\":\"申请1\",\"orderId\":\"1\"}");
		storeMessage("admin@tengda", 27, "{\"msg\":\"申请2\",\"orderId\":\"2\"}");
		// A new login is needed for the home screen to read the stored messages.
		home = StandIn.login("admin@tengda", "123456");
		assertEquals(View.VISIBLE, home.findViewById(R.id.new_apply).getVisibility());
		home.findViewById(R.id.home_linear_management).performClick();
		// The management tile passes the newest message's order id.
		assertEquals("2", shadowOf(home).getNextStartedActivity().getStringExtra("orderId"));
		home = StandIn.login("admin@tengda", "123456");
		// After that tap the messages no longer count as new, so the next home screen has no
		// badge.
		assertEquals(View.GONE, home.findViewById(R.id.new_apply).getVisibility());
	}

	@Test
	public void driverTilesFollowTheBoundVehicle() {
		Activity home = StandIn.login("driver1@tengda", "123456");
		// driver1 is bound in the seed data, so the tile reads get-off.
		assertEquals(home.getString(R.string.get_off_car), StandIn.text(home, R.id.get_off_car));
		tiles(home, R.id.home_driver_get_car_layout, GetOffVehicleActivity.class, R.id.home_driver_message_warn_layout,
				SetNotifyMessageActivity.class, R.id.home_driver_approve, DriverOrdersActivity.class, R.id.home_drive,
				MyDriveActivity.class, R.id.home_driver_notice, VehicleTeamNoticeActivity.class,
				R.id.home_driver_setting_layout, SettingActivity.class);
		home.findViewById(R.id.home_driver_my_car_layout).performClick();
		Intent myCar = shadowOf(home).getNextStartedActivity();
		assertEquals(LocationDriverServiceMapActivity.class.getName(), myCar.getComponent().getClassName());
		// My car opens the driver map for the driver's department and the bound vehicle's plate,
		// looked up by objId 40001.
		assertEquals("20001", myCar.getStringExtra("deptId"));
		assertEquals(StandIn.server().store.find("vehicles", "objId", "40001").get("lpno"), myCar.getStringExtra("vehicleName"));

		home = StandIn.login("driver2@tengda", "123456");
		// driver2 has no binding, so the same tile reads get-on and opens the bind tabs.
		assertEquals(home.getString(R.string.get_car), StandIn.text(home, R.id.get_off_car));
		tiles(home, R.id.home_driver_get_car_layout, BindVehicleTabActivity.class);
		home.findViewById(R.id.home_driver_my_car_layout).performClick();
		// Without a vehicle, my car starts nothing and shows a dialog instead.
		assertNull(shadowOf(home).getNextStartedActivity());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(home.getString(R.string.dialog_msg), ((TextView) dialog.findViewById(R.id.message)).getText().toString());
		dialog.findViewById(R.id.button1).performClick();
		// The dialog button only dismisses it; no screen follows.
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void transportUserTilesOpenTheirScreens() {
		Activity home = StandIn.login("user1@tengda", "123456");
		tiles(home, R.id.home_user_apply_car, AddVehicleOrderActivity.class, R.id.home_user_my_apply,
				MyApplyCarActivity.class, R.id.home_user_notice, VehicleTeamNoticeActivity.class, R.id.home_user_setting,
				SettingActivity.class);

		// a new application message opens its order once; the badge goes at once
		storeMessage("user1@tengda", 27, "{\"orderId\":\"60003\"}");
		home = StandIn.login("user1@tengda", "123456");
		home.findViewById(R.id.home_user_my_apply).performClick();
		// The stored order id goes to the my-applications screen, and the badge is hidden at the
		// same tap.
		assertEquals("60003", shadowOf(home).getNextStartedActivity().getStringExtra("orderId"));
		assertEquals(View.GONE, home.findViewById(R.id.new_apply).getVisibility());
		home.findViewById(R.id.home_user_my_apply).performClick();
		// A second tap starts the screen with no order id, so each message opens its order once.
		assertNull(shadowOf(home).getNextStartedActivity().getStringExtra("orderId"));
	}

	@Test
	public void backTwiceWithinTwoSecondsLeavesTheApp() throws Exception {
		Activity home = StandIn.login("user1@tengda", "123456");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// Other keys are not consumed: onKeyDown returns false for them.
		assertFalse("other keys go on to the system", home.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// The first back press only toasts a prompt.
		assertEquals(home.getString(R.string.pressed_again_and_out), ShadowToast.getTextOfLatestToast());
		// 2200 ms is past the two-second window, so the next press counts as a first press again.
		Thread.sleep(2200);
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(home.isFinishing());

		SecurityManager keep = System.getSecurityManager();
		// Every permission check passes except exit, so the test keeps running while the exit call
		// is caught.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// Carries the exit status in the message so the test can check it.
				throw new SecurityException("exit " + status);
			}
		});
		String exit = null;
		try {
			home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		} catch (SecurityException e) {
			exit = e.getMessage();
		} finally {
			// Restored in finally so that later tests run under the old manager even if the key
			// handling throws.
			System.setSecurityManager(keep);
		}
		// The second press within the window calls System.exit with status 0 and finishes the
		// activity.
		assertEquals("exit 0", exit);
		assertTrue(home.isFinishing());
	}
}
