/*
 * Checks the track playback opened from a fault alarm's detail. The AMap fragment draws one
 * polyline and places three markers: the alarm, the start flag and the end flag. All markers must
 * sit inside the visible region. A violation alarm of the same vehicle is placed in the same
 * window to show that only the alarm's own type gets a marker. The fragment's uiSuccess is then
 * fed a one-point reply directly, to check that the end flag takes that point's time.
 */
package com.tordalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.bean.SegTrackDataBean;
import com.tordalia.app.fragment.RealRecordTraceMapFragment;
import com.tordalia.stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class ShowTraceSegActivityTest {

	@Test
	public void alarmWindowShowsTrackFlagsAndOnlyTheAlarmOfItsType() {
		StandIn.fresh();
		// alarmTime has the form "yyyy-MM-dd HH:mm:ss", so substring(0, 11) keeps the date and the
		// space; for example "2020-01-05 09:00:00" gives "2020-01-05 ", and "08:30:00" is added to
		// that.
		String fault = Store.str(HadDetailListTest.cost("50014"), "alarmTime");
		// a violation (another fee type) of the same vehicle in the same window
		HadDetailListTest.cost("50003").put("alarmTime", fault.substring(0, 11) + "08:30:00");
		// the contact alarm's detail opens the playback of one hour either side of it
		Activity a = UserCarManagerTest.open("admin@tengda");
		// Tab 1 is the faults tab, and the detail of its first row is opened.
		Activity d = HadDetailListTest.detail(a, UserCarManagerTest.tab(a, 1), 0);
		ShowTraceSegActivity playback = (ShowTraceSegActivity) StandIn.tap(d, R.id.trace_tracing_text);
		RealRecordTraceMapFragment track = (RealRecordTraceMapFragment) playback.getSupportFragmentManager().findFragmentById(R.id.fence_view_container);
		AMap map = track.getAMap();

		List<Marker> markers = map.getMarkers();
		// The seeded track holds 46 points within the window.
		assertEquals(46, map.getPolylines().get(0).getPoints().size());
		// Only three markers: the violation placed at 08:30 adds none.
		assertEquals(3, markers.size());
		assertEquals("触点报警 " + fault, markers.get(0).getTitle());
		assertEquals("起点", markers.get(1).getTitle());
		// The start flag carries the first point's time, 08:00:00 on the alarm's day.
		assertEquals(fault.substring(0, 11) + "08:00:00", markers.get(1).getSnippet());
		assertEquals("终点", markers.get(2).getTitle());
		LatLngBounds shown = map.getProjection().getVisibleRegion().latLngBounds;
		// Every marker lies inside the visible bounds, so the camera has been fitted around them.
		for (Marker m : markers) assertTrue(shown.contains(m.getPosition()));

		// a track of one point: its time is the end flag's too
		track.uiSuccess(StandIn.reply("segTrackData", "{\"detail\":{\"pointList\":[{\"latitude\":22.5,\"longitude\":114,\"time\":\"" + fault + "\"}]}}", SegTrackDataBean.class));
		markers = map.getMarkers();
		assertEquals("终点", markers.get(markers.size() - 1).getTitle());
		assertEquals(fault, markers.get(markers.size() - 1).getSnippet());
	}
}
