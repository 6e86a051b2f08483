/*
 * Opens the stops map tab of vehicle 40001 and steps back to yesterday. There the stub trips leave
 * four stop markers, titled with their time windows and placed where trips end. A date 61 days
 * back must leave the map with no markers, and the fence icon must open the fence list.
 */
package com.tordalia.app.fragment;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.VehicleDetail;
import com.tordalia.app.activity.FenceListActivity;
import com.tordalia.app.activity.LocationCarInfoSildeActivity;
import com.tordalia.stub.server.Tracks;

@RunWith(RobolectricTestRunner.class)
public class StopCarMapFragmentTest {
	static {
		StandIn.server();
	}

	@Test
	public void stopsOfTheDayBetweenTripsAndFenceIcon() {
		StandIn.login("admin@tengda", "123456");
		ActivityController<LocationCarInfoSildeActivity> c = VehicleDetail.open(2, "40001", "粤B12345", true);
		StopCarMapFragment stops = VehicleDetail.tab(c.get(), StopCarMapFragment.class);
		stops.getView().findViewById(R.id.preMonth).performClick();
		StandIn.waitNet();
		// The date text is read from the fragment's own field.
		assertEquals(StandIn.day(-1), stops.dateText.getText().toString());

		List<Marker> markers = stops.getAMap().getMarkers();
		assertEquals(4, markers.size());
		// Each title runs from the end of one trip to the start of the next; for example,
		// 12:40-14:00 ends at the trip that starts at 14:00.
		assertEquals("08:45-12:00", markers.get(0).getTitle());
		assertEquals("12:40-14:00", markers.get(1).getTitle());
		assertEquals("14:45-17:30", markers.get(2).getTitle());
		Tracks.Trip first = Tracks.trips(StandIn.server().store, StandIn.server().store.find("vehicles", "objId", "40001"),
				Tracks.time(StandIn.day(-1)), Tracks.time(StandIn.day(0))).get(0);
		Tracks.Point end = first.points.get(first.points.size() - 1);
		// The first marker sits on the last point of yesterday's first trip.
		assertEquals(new LatLng(end.lat, end.lng), markers.get(0).getPosition());

		Calendar before = Calendar.getInstance();
		// Sixty-one days back gives no markers, and the markers from yesterday are gone as well.
		before.add(Calendar.DAY_OF_MONTH, -61);
		stops.getView().findViewById(R.id.curMonth).performClick();
		StandIn.pick(R.id.year, before.get(Calendar.YEAR), R.id.month, before.get(Calendar.MONTH) + 1, R.id.day,
				before.get(Calendar.DAY_OF_MONTH));
		assertEquals(0, stops.getAMap().getMarkers().size());

		stops.getView().findViewById(R.id.trace_electric_fence_image).performClick();
		// The fence icon starts FenceListActivity from the detail screen.
		assertEquals(FenceListActivity.class.getName(), StandIn.started(c.get()));
		c.pause().stop().destroy();
	}
}
