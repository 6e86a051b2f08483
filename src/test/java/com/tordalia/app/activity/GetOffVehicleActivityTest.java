/*
 * Tests the get-off screen a bound driver opens from the home tile. It shows the bound vehicle,
 * asks for confirmation in a message dialog, and on success clears the binding both in the phone's
 * preferences and on the server, then turns the home tile back to get-on. When the server no
 * longer holds the binding, the refusal is toasted and nothing changes locally. Both tests change
 * the server's data, so an @After step restores the seed for the tests that follow.
 */
package com.tordalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.oxygen.widget.MessageDialog;
import com.tordalia.stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class GetOffVehicleActivityTest {
	static {
		StandIn.server();
	}

	/** Leaves the seed data for the tests that read it as seeded. */
	@After
	public void reseed() {
		StandIn.fresh();
	}

	/**
	 * Clicks unbind, checks that the dialog names the bound plate, confirms it and waits for the
	 * request, so callers can assert on the outcome at once.
	 */
	private static void confirmUnbind(Activity getOff) {
		getOff.findViewById(R.id.getoff_unbind).performClick();
		MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
		assertEquals("您确定要与车辆 粤B12345 解绑吗?", StandIn.text(dialog.getWindow().getDecorView(), R.id.message));
		dialog.getConfirmButton().performClick();
		StandIn.waitNet();
	}

	@Test
	public void boundDriverGetsOffAndTheTileTurnsBack() {
		StandIn.fresh();
		Activity home = StandIn.login("driver1@tengda", "123456");
		Activity getOff = StandIn.tap(home, R.id.home_driver_get_car_layout);
		assertEquals("下车", getOff.getActionBar().getTitle().toString());
		assertEquals("粤B12345", StandIn.text(getOff, R.id.bindLpno));
		assertEquals("一号车", StandIn.text(getOff, R.id.bindIdName));
		assertEquals("2024-06-03 08:30:00", StandIn.text(getOff, R.id.bindTime));

		confirmUnbind(getOff);
		assertTrue(getOff.isFinishing());
		// The binding is kept as an empty string rather than removed: with the key gone, getString
		// would return the null default.
		assertEquals("", StandIn.prefs().getString("bindObjId", null));
		// The tile helper reads the driver tile's label on the home screen that stays open
		// underneath.
		assertEquals("上车", BindVehicleTabActivityTest.tile(home));
		assertEquals("", Store.str(StandIn.server().store.user("driver1@tengda"), "bindObjId"));
	}

	@Test
	public void unbindingAVehicleNoLongerHeldIsRefused() {
		StandIn.fresh();
		Activity home = StandIn.login("driver1@tengda", "123456");
		Activity getOff = StandIn.tap(home, R.id.home_driver_get_car_layout);
		// The binding is dropped on the server only after the screen has loaded, so the screen
		// still shows the vehicle while the server refuses the unbind.
		StandIn.server().store.user("driver1@tengda").remove("bindObjId");
		confirmUnbind(getOff);
		assertEquals("您未绑定车辆 粤B12345", ShadowToast.getTextOfLatestToast());
		assertFalse(getOff.isFinishing());
		// The local binding is untouched, so the tile still offers get-off.
		assertEquals("下车", BindVehicleTabActivityTest.tile(home));
	}
}
