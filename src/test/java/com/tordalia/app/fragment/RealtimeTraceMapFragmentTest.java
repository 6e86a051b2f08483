/*
 * Opens the live map tab of vehicle 40001 and checks that the track polyline starts at the stub's
 * current position. After a refresh, the track must gain a second point that the camera follows.
 * Destroying the screen must cancel refreshTimer, and a second screen must show an error reply as
 * a toast.
 */
package com.tordalia.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.Timer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.VehicleDetail;
import com.tordalia.app.activity.LocationCarInfoSildeActivity;
import com.tordalia.app.bean.ServiceObjsRealTrackBean;
import com.tordalia.stub.server.Tracks;

@RunWith(RobolectricTestRunner.class)
public class RealtimeTraceMapFragmentTest {
	static {
		StandIn.server();
	}

	@Test
	public void livePositionFollowedAndTrackGrows() throws Exception {
		StandIn.login("admin@tengda", "123456");
		Map<String, Object> car = StandIn.server().store.find("vehicles", "objId", "40001");
		// The position moves with time, so it is sampled on both sides of opening the screen; the
		// first point must match one of the samples.
		Tracks.Point before = Tracks.position(StandIn.server().store, car, System.currentTimeMillis());
		ActivityController<LocationCarInfoSildeActivity> c = VehicleDetail.open(3, "40001", "粤B12345", true);
		Tracks.Point after = Tracks.position(StandIn.server().store, car, System.currentTimeMillis());
		RealtimeTraceMapFragment live = VehicleDetail.tab(c.get(), RealtimeTraceMapFragment.class);
		AMap map = live.getAMap();
		assertEquals("车牌号：粤B12345", StandIn.text(live.getView(), R.id.fresh_vehicle_num));
		// The first load puts one point on the track.
		assertEquals(1, map.getPolylines().get(0).getPoints().size());
		LatLng first = map.getPolylines().get(0).getPoints().get(0);
		assertTrue(first.equals(new LatLng(before.lat, before.lng)) || first.equals(new LatLng(after.lat, after.lng)));
		String speed = StandIn.text(live.getView(), R.id.fresh_vehicle_speed);
		// The actual text is the failure message, so a mismatch shows what was displayed.
		assertTrue(speed, speed.equals("当前速度：" + Math.round(before.speed) + " km/h") || speed.equals("当前速度：" + Math.round(after.speed) + " km/h"));

		// The refresh runs on a real-time timer, so the test sleeps long enough for a refresh and
		// then waits for its request.
		Thread.sleep(1200);
		StandIn.waitNet();
		assertEquals(2, map.getPolylines().get(0).getPoints().size());
		LatLng last = map.getPolylines().get(0).getPoints().get(1);
		// The camera is moved to the newest point on the track.
		assertEquals(last, map.getCameraPosition().target);
		c.pause().stop().destroy();
		// refreshTimer is private and read by reflection; once it is cancelled, schedule throws.
		Timer timer = ReflectionHelpers.getField(live, "refreshTimer");
		assertThrows(IllegalStateException.class, () -> timer.schedule(new RealtimeTraceRefreshTask(live), 60000));

		// an error reply is shown
		c = VehicleDetail.open(3, "40001", "粤B12345", true);
		VehicleDetail.tab(c.get(), RealtimeTraceMapFragment.class)
				.uiError(StandIn.reply("serviceObjsRealTrack", "{\"result\":1,\"resultNote\":\"车辆不存在\"}", ServiceObjsRealTrackBean.class));
		assertEquals("车辆不存在", ShadowToast.getTextOfLatestToast());
		c.pause().stop().destroy();
	}
}
