package com.tordalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.location.AMapLocationClient;
import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.map.AMapFragment;
import com.tordalia.oxygen.widget.MessageDialog;
import com.tordalia.stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class BindVehicleTabActivityTest {
	static {
		StandIn.server();
	}

	/** Leaves the seed data for the tests that read it as seeded. */
	@After
	public void reseed() {
		StandIn.fresh();
	}

	/** The list of tab 0 (常用), 1 (部门) or 2 (附近). */
	static ListView tab(Activity bind, int position) {
		// FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>". A page
		// that has not been created yet gives null here.
		Fragment f = ((BindVehicleTabActivity) bind).getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.bind_viewpager + ":" + position);
		return (ListView) f.getView().findViewById(R.id.vehicle_list);
	}

	/** Row texts: shown name, plate, extra info. */
	static String row(ListView list, int position) {
		View v = list.getAdapter().getView(position, null, list);
		// An empty extra-info text leaves a trailing "|", as in the department rows.
		return StandIn.text(v, R.id.lpno) + "|" + StandIn.text(v, R.id.corpnametext) + "|" + StandIn.text(v, R.id.newinfo);
	}

	/**
	 * The home tile reads 上车 while unbound and 下车 once a vehicle is bound.
	 */
	static String tile(Activity home) {
		return StandIn.text(home, R.id.get_off_car);
	}

	/** Taps a row and confirms the binding dialog. */
	static MessageDialog pick(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		// Tapping a row opens a MessageDialog. Confirming it sends the bind request, so wait for
		// the reply.
		MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
		dialog.getConfirmButton().performClick();
		StandIn.waitNet();
		return dialog;
	}

	@Test
	public void unboundDriverPicksAVehicleAndGetsOn() throws Exception {
		StandIn.fresh();
		// the device stands at 四号车 (the app keeps the first position it learns: start from none)
		AMapLocationClient.setLastKnownLocation(22.720970, 113.826540);
		// myLocation is static, so a position left by an earlier test would survive. Reflection
		// sets it back to null.
		Field known = AMapFragment.class.getDeclaredField("myLocation");
		known.setAccessible(true);
		known.set(null, null);
		Activity home = StandIn.login("driver2@tengda", "123456");
		Activity bind = StandIn.tap(home, R.id.home_driver_get_car_layout);
		assertEquals("上车", bind.getActionBar().getTitle().toString());
		// his earlier vehicles, latest first; 一号车 is driver1's now and not offered
		ListView match = tab(bind, 0);
		assertEquals(2, match.getAdapter().getCount());
		assertTrue(row(match, 0).startsWith("三号车|粤B34567|解绑时间："));
		assertTrue(row(match, 1).startsWith("二号车|粤B23456|"));
		// the idle vehicles of 运输二部
		ListView dept = tab(bind, 1);
		assertEquals(2, dept.getAdapter().getCount());
		assertEquals("三号车|粤B34567|", row(dept, 0));
		assertEquals("四号车|粤B45678|", row(dept, 1));
		// the company's idle vehicles, nearest first
		ListView near = tab(bind, 2);
		assertEquals(4, near.getAdapter().getCount());
		// The device is placed at 四号车, so it sorts first at distance 0.
		assertEquals("四号车|粤B45678|距离：0米", row(near, 0));

		MessageDialog dialog = pick(match, 0);
		assertEquals("您确定要与车辆 三号车 绑定吗?", StandIn.text(dialog.getWindow().getDecorView(), R.id.message));
		// A successful bind closes the picker.
		assertTrue(bind.isFinishing());
		// The binding is kept both in the app's prefs and on the server's user record.
		assertEquals("40003", StandIn.prefs().getString("bindObjId", ""));
		assertEquals("粤B34567", StandIn.prefs().getString("bindLpno", ""));
		assertEquals("下车", tile(home));
		assertEquals("40003", Store.str(StandIn.server().store.user("driver2@tengda"), "bindObjId"));
	}

	@Test
	public void searchFiltersByPlateAndATakenVehicleIsRefused() {
		StandIn.fresh();
		Activity home = StandIn.login("driver2@tengda", "123456");
		Activity bind = StandIn.tap(home, R.id.home_driver_get_car_layout);
		ListView dept = tab(bind, 1);
		View page = (View) dept.getParent();
		((EditText) page.findViewById(R.id.vehicle_keyword)).setText("45678");
		page.findViewById(R.id.vehicle_search).performClick();
		StandIn.waitNet();
		assertEquals(1, dept.getAdapter().getCount());
		assertEquals("四号车|粤B45678|", row(dept, 0));
		// another driver gets on it meanwhile: the server refuses, the screen stays
		StandIn.server().store.user("driver1@tengda").put("bindObjId", "40004");
		pick(dept, 0);
		assertEquals("车辆 粤B45678 已被 张伟 绑定", ShadowToast.getTextOfLatestToast());
		assertFalse(bind.isFinishing());
		assertEquals("上车", tile(home));
		// A refused bind leaves nothing in prefs.
		assertEquals("", StandIn.prefs().getString("bindObjId", ""));
	}
}
