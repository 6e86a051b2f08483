/*
 * Checks that a driver's my-car map clusters only the bound vehicle and hides the electric-fence
 * button.
 */
package com.tordalia.app.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.view.View;

import com.amap.api.maps.AMap;
import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.map.MapClusterItem;

@RunWith(RobolectricTestRunner.class)
public class LocationDriverServiceMapTest {
	static {
		StandIn.server();
	}

	@Test
	public void myCarShowsTheBoundVehicleOnly() {
		StandIn.fresh();
		Activity screen = StandIn.tap(StandIn.login("driver1@tengda", "123456"), R.id.home_driver_my_car_layout);
		// Lets pending map and network work finish before markers are read.
		MapScreens.settle(screen);
		AMap map = MapScreens.map(screen);
		assertEquals(1, MapScreens.clusteredVehicles(map));
		// The single cluster holds only vehicle 40001.
		assertEquals("40001", MapScreens.objIds((MapClusterItem) MapScreens.clusterOf(map, "40001").getObject()));
		assertEquals(View.GONE, screen.findViewById(R.id.service_electric_fence_image).getVisibility());
	}
}
