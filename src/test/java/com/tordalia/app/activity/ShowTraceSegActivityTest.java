package com.tordalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.fragment.RealRecordTraceMapFragment;
import com.tordalia.app.util.DateUtils;

@RunWith(RobolectricTestRunner.class)
public class ShowTraceSegActivityTest {
	static {
		StandIn.server();
	}

	/** Playback as the fault/violation detail opens it: one hour either side of the alarm, limited to its fee type. */
	static AMap playback(String alarmTime, String alarmType) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowTraceSegActivity.class);
		intent.putExtra("startTime", DateUtils.addHours(alarmTime, true));
		intent.putExtra("endTime", DateUtils.addHours(alarmTime, false));
		intent.putExtra("objId", "40001");
		intent.putExtra("alarmType", alarmType);
		ShowTraceSegActivity a = (ShowTraceSegActivity) StandIn.open(intent);
		StandIn.waitNet();
		return ((RealRecordTraceMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.fence_view_container)).getAMap();
	}

	@Test
	public void alarmWindowShowsTrackFlagsAndTheAlarmOfItsType() {
		StandIn.login("admin@tengda", "123456");
		String fault = (String) StandIn.server().store.find("alarmCosts", "recUid", "50004").get("alarmTime");
		AMap map = playback(fault, "12");
		List<Marker> markers = map.getMarkers();
		assertEquals(46, map.getPolylines().get(0).getPoints().size());
		assertEquals(3, markers.size());
		assertEquals("发动机故障 " + fault, markers.get(0).getTitle());
		assertEquals("起点", markers.get(1).getTitle());
		assertEquals(fault.substring(0, 11) + "08:00:00", markers.get(1).getSnippet());
		assertEquals("终点", markers.get(2).getTitle());
		LatLngBounds shown = map.getProjection().getVisibleRegion().latLngBounds;
		for (Marker m : markers) assertTrue(shown.contains(m.getPosition()));

		assertEquals(2, playback(fault, "11").getMarkers().size());
	}
}
