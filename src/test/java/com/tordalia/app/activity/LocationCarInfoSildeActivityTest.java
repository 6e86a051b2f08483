/*
 * Tests the swipeable vehicle-detail screen opened through VehicleDetail.open with a starting
 * page, a vehicle id, a plate and a flag. The flag decides whether the pager gets five pages or
 * four, and without it no RealtimeCarStatusFragment is created. The record tab fills its fields
 * from the vehicle's data, shows a placeholder where a value is empty, and follows a driver's
 * bound vehicle rather than the vehicle passed in. Each controller is paused, stopped and
 * destroyed before the test ends or opens another screen.
 */
package com.tordalia.app.activity;

import static com.tordalia.app.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.VehicleDetail;
import com.tordalia.app.bean.VehiclePropertyBean;
import com.tordalia.app.fragment.RealVehicleRecordFragment;
import com.tordalia.app.fragment.RealtimeCarStatusFragment;

@RunWith(RobolectricTestRunner.class)
public class LocationCarInfoSildeActivityTest {
	static {
		StandIn.server();
	}

	static String title(ViewPager pager) {
		// Reads the title the adapter gives the page now shown, so it also checks which page the
		// screen opened on.
		return pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString();
	}

	@Test
	public void rowsOpenTheirTabAndTheConditionTabNeedsObd() {
		StandIn.login("admin@tengda", "123456");
		// Starting page 3 with the flag set.
		ActivityController<LocationCarInfoSildeActivity> c = VehicleDetail.open(3, "40001", "粤B12345", true);
		ViewPager pager = (ViewPager) c.get().findViewById(R.id.location_service_viewpager);
		assertEquals("粤B12345", c.get().getActionBar().getTitle());
		assertEquals(5, pager.getAdapter().getCount());
		assertEquals("实时跟踪", title(pager));
		// Tears the first screen down before the second opens, so the fragment manager checked
		// below holds only the second screen's fragments.
		c.pause().stop().destroy();

		c = VehicleDetail.open(0, "40003", "粤B34567", false);
		pager = (ViewPager) c.get().findViewById(R.id.location_service_viewpager);
		// Without the flag the pager has one page fewer, and page 0 is the track page.
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals("行驶轨迹", title(pager));
		for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
			assertFalse(f instanceof RealtimeCarStatusFragment);
		}
		c.pause().stop().destroy();
	}

	@Test
	public void recordShowsTheVehicleFileWithUnknownWhereEmpty() {
		StandIn.login("admin@tengda", "123456");
		ActivityController<LocationCarInfoSildeActivity> c = VehicleDetail.open(4, "40001", "粤B12345", true);
		// tab finds the fragment of that class in the screen, and its view holds the record
		// fields.
		View record = VehicleDetail.tab(c.get(), RealVehicleRecordFragment.class).getView();
		assertEquals("粤B12345", text(record, R.id.car_record_car_code));
		assertEquals("丰田 凯美瑞", text(record, R.id.car_record_brand_and_type));
		assertEquals("运输一部", text(record, R.id.car_record_belong_department));
		assertEquals("5000 km", text(record, R.id.car_record_maintenance_interval_mileage));
		// The insurance date is the next insurance time of cost record 50007.
		assertEquals(StandIn.server().store.find("alarmCosts", "recUid", "50007").get("nextInsuranceTime"), text(record, R.id.car_record_insure_date));
		// An empty inspection date shows the placeholder text.
		assertEquals("未知", text(record, R.id.car_record_inspection_date));
		// a brand without a model
		VehicleDetail.tab(c.get(), RealVehicleRecordFragment.class).uiSuccess(StandIn.reply("vehiclePropertyV1", "{\"detail\":{\"brandName\":\"丰田\"}}", VehiclePropertyBean.class));
		// With no model only the brand is shown, with no trailing space.
		assertEquals("丰田", text(record, R.id.car_record_brand_and_type));
		c.pause().stop().destroy();
	}

	@Test
	public void driverSeesTheBoundVehicle() {
		StandIn.login("driver1@tengda", "123456");
		ActivityController<LocationCarInfoSildeActivity> c = VehicleDetail.open(4, "40002", "粤B23456", true);
		// Opened for 40002, yet a driver sees the record of the bound vehicle.
		assertEquals("粤B12345", text(VehicleDetail.tab(c.get(), RealVehicleRecordFragment.class).getView(), R.id.car_record_car_code));
		c.pause().stop().destroy();
	}
}
