/*
 * Opens the live status tab of vehicle 40001 and checks the dashboard speed, the fuel and mileage
 * texts, and that polling started. It then checks that destroying the screen cancels both the poll
 * task and its timer.
 */
package com.tordalia.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;


import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.VehicleDetail;
import com.tordalia.app.activity.LocationCarInfoSildeActivity;
import com.tordalia.stub.server.Tracks;

@RunWith(RobolectricTestRunner.class)
public class RealtimeCarStatusFragmentTest {
	static {
		StandIn.server();
	}

	@Test
	public void dashboardFollowsTheVehicleAndPollingStopsWhenLeft() {
		StandIn.login("admin@tengda", "123456");
		Map<String, Object> car = StandIn.server().store.find("vehicles", "objId", "40001");
		// The stub position moves with time, so it is sampled before and after opening. The shown
		// speed must match the rounded speed of one of the two samples.
		Tracks.Point before = Tracks.position(StandIn.server().store, car, System.currentTimeMillis());
		ActivityController<LocationCarInfoSildeActivity> c = VehicleDetail.open(0, "40001", "粤B12345", true);
		Tracks.Point after = Tracks.position(StandIn.server().store, car, System.currentTimeMillis());
		RealtimeCarStatusFragment status = VehicleDetail.tab(c.get(), RealtimeCarStatusFragment.class);
		// The dashboard view keeps speed in a private field, which is read by reflection.
		float speed = (Float) ReflectionHelpers.getField(status.getView().findViewById(R.id.dash_borad_view), "speed");
		assertTrue(speed == Math.round(before.speed) || speed == Math.round(after.speed));
		assertEquals("8.5 L/100km", StandIn.text(status.getView(), R.id.average_fuel_consumption));
		assertTrue(StandIn.text(status.getView(), R.id.drive_mileage).endsWith(" km"));
		// The poll task has an execution time set, so polling began when the screen opened.
		assertTrue(status.pollTask.scheduledExecutionTime() > 0);

		c.pause().stop().destroy();
		// cancel() returns false when the task was already cancelled, so false shows that destroy
		// stopped it.
		assertFalse("polling still scheduled", status.pollTask.cancel());
		// Timer.schedule throws IllegalStateException on a cancelled timer, which shows the timer
		// itself was cancelled and not just the task.
		assertThrows(IllegalStateException.class, () -> status.pollTimer.schedule(new CarStatusRefreshTask(status), 60000));
	}
}
