package com.tordalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.bean.CorpDeptVehicleListV1Bean.VehicleBean;
import com.tordalia.app.bean.InterPOIListBean.PoiListBean;
import com.tordalia.app.map.MapClusterItem;

@RunWith(RobolectricTestRunner.class)
public class LocationServiceMapTest {
	static {
		StandIn.server();
	}

	private static Activity openLocation(String userName) {
		// Opening the screen also settles it, so callers can read markers at once.
		Activity screen = StandIn.tap(StandIn.login(userName, "123456"), R.id.home_linear_location_service);
		MapScreens.settle(screen);
		return screen;
	}

	@Test
	public void mapClustersVehiclesAndPoisAndOpensVehicleDetails() {
		StandIn.fresh();
		MapScreens.park("40001", 22.5431, 114.0579);
		MapScreens.park("40002", 22.54311, 114.05791);// cannot be told apart from 40001 at any zoom
		MapScreens.park("40005", 22.5431, 114.059);// 110 m east: apart at full zoom
		// Far enough north to form its own cluster.
		MapScreens.park("40003", 22.6053, 114.0544);
		Activity screen = openLocation("admin@tengda");
		AMap map = MapScreens.map(screen);
		int pois = 0;
		// POI markers are told apart from vehicle clusters by the type of object each marker
		// carries.
		for (Marker m : map.getMarkers()) pois += m.getObject() instanceof PoiListBean ? 1 : 0;
		assertEquals(4, pois);
		// All five vehicles are counted in clusters, whether parked here or not.
		assertEquals(5, MapScreens.clusteredVehicles(map));
		Marker group = MapScreens.clusterOf(map, "40001");
		String together = MapScreens.objIds((MapClusterItem) group.getObject());
		// At the opening zoom the three nearby vehicles share one cluster; the message shows the
		// ids on failure.
		assertTrue(together, together.contains("40002") && together.contains("40005"));

		// a cluster lists its plates; a plate that can be told apart is zoomed to and shows its info window
		map.clickMarker(group);
		ListView plates = (ListView) screen.findViewById(R.id.groupListView);
		plates.performItemClick(null, MapScreens.position(plates, "粤B56789"), 0);
		MapScreens.settle(screen);
		// Picking a plate that can be told apart zooms to the map's maximum level.
		assertEquals(map.getMaxZoomLevel(), map.getCameraPosition().zoom, 0);
		assertEquals("40005", MapScreens.objIds((MapClusterItem) MapScreens.clusterOf(map, "40005").getObject()));
		assertEquals("粤B56789", StandIn.text(screen, R.id.user_car_lopn_name));
		// A vehicle with no driver shows the unknown placeholder.
		assertEquals("司机：未知", StandIn.text(screen, R.id.info_window_driver_name));
		screen.findViewById(R.id.info_window_car_trace).performClick();
		Intent tabs = shadowOf(screen).getNextStartedActivity();
		assertEquals(LocationCarInfoSildeActivity.class.getName(), tabs.getComponent().getClassName());
		assertEquals("40005", tabs.getStringExtra("objId"));
		// The trace button passes 3 as carInfoNum, while a plate picked from a cluster that can't
		// be split below passes 0.
		assertEquals(3, tabs.getIntExtra("carInfoNum", -1));

		// two vehicles on one spot stay one cluster: a plate of it opens the vehicle's details at once
		group = MapScreens.clusterOf(map, "40001");
		// After the zoom only 40001 and 40002 are left together.
		assertEquals(2, ((MapClusterItem) group.getObject()).getSize());
		map.clickMarker(group);
		plates.performItemClick(null, MapScreens.position(plates, "粤B12345"), 0);
		tabs = shadowOf(screen).getNextStartedActivity();
		assertEquals("40001", tabs.getStringExtra("objId"));
		// Those two can't be split by zooming, so the plate opens the details at once, with
		// carInfoNum 0.
		assertEquals(0, tabs.getIntExtra("carInfoNum", -1));

		// a vehicle without a device has no details
		map.clickMarker(MapScreens.clusterOf(map, "40004"));
		assertEquals("粤B45678", StandIn.text(screen, R.id.user_car_lopn_name));
		screen.findViewById(R.id.info_window_tracing_record).performClick();
		// Nothing is started; the toast names the reason.
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals(screen.getString(R.string.no_bind_warn), ShadowToast.getTextOfLatestToast());

		// a tap on the map closes the open info window
		Marker open = MapScreens.clusterOf(map, "40004");
		assertTrue(open.isInfoWindowShown());
		map.performMapClick(open.getPosition());
		assertFalse(open.isInfoWindowShown());

		// at zoom 16 the 110 m between 40001 and 40005 are 51 px, more than the 40 px cluster radius
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(22.5431, 114.0585), 16));
		MapScreens.settle(screen);
		// 40005 stays alone at zoom 16.
		assertEquals("40005", MapScreens.objIds((MapClusterItem) MapScreens.clusterOf(map, "40005").getObject()));
	}

	@Test
	public void listModeOpensSubDepartmentsAndTheVehicleMap() {
		StandIn.fresh();
		Activity screen = openLocation("admin@tengda");
		// List mode is reached through a menu item, and its rows come from a request, hence the
		// wait.
		shadowOf(screen).clickMenuItem(R.id.trun_to_list);
		StandIn.waitNet();
		ListView rows = (ListView) screen.findViewById(R.id.vehicleList);
		// Position 0 is a header row, with the department rows below it.
		assertEquals(0, MapScreens.position(rows, "子部门"));
		rows.performItemClick(null, MapScreens.position(rows, "运输一部"), 0);
		Activity dept = StandIn.next(screen);
		rows = (ListView) dept.findViewById(R.id.vehicleList);
		assertEquals(0, MapScreens.position(rows, "部门车辆"));
		assertEquals(2, MapScreens.position(rows, "粤B23456"));
		// Position 2 is the plate row of the department's vehicle list.
		rows.performItemClick(null, 2, 0);
		StandIn.waitNet();

		Activity one = StandIn.next(dept);
		MapScreens.settle(one);
		AMap map = MapScreens.map(one);
		Marker vehicle = null;
		// Keeps the last vehicle marker found; only one is expected on this map.
		for (Marker m : map.getMarkers()) vehicle = m.getObject() instanceof VehicleBean ? m : vehicle;
		assertEquals("40002", ((VehicleBean) vehicle.getObject()).objId);
		assertTrue(vehicle.isInfoWindowShown());
		// The camera is centred on the vehicle, and its info window is open.
		assertEquals(vehicle.getPosition(), map.getCameraPosition().target);
		assertEquals("粤B23456", StandIn.text(one, R.id.user_car_lopn_name));
	}

	@Test
	public void emptyDepartmentHiddenVehicleAndMissingDepartment() {
		StandIn.fresh();
		// Moves 40005 into department 20001 and gives 40004 a status of -1 before the screen
		// loads.
		StandIn.server().store.find("vehicles", "objId", "40005").put("deptId", "20001");
		StandIn.server().store.find("vehicles", "objId", "40004").put("onlineStatus", -1);
		Activity screen = openLocation("admin@tengda");
		shadowOf(screen).clickMenuItem(R.id.trun_to_list);
		StandIn.waitNet();
		ListView rows = (ListView) screen.findViewById(R.id.vehicleList);

		// a department with nothing in it: the list says so, its map toasts
		rows.performItemClick(null, MapScreens.position(rows, "行政部"), 0);
		Activity empty = StandIn.next(screen);
		// The empty department's list shows the server's note in its footer.
		assertEquals("该用户没有可看的部门和车辆列表", StandIn.text(empty, R.id.foot_view_text));
		shadowOf(empty).clickMenuItem(R.id.trun_to_map);
		MapScreens.settle(empty);
		assertEquals(0, MapScreens.clusteredVehicles(MapScreens.map(empty)));
		// Its map has no vehicles and toasts instead.
		assertEquals(empty.getString(R.string.car_map_dept_res_none), ShadowToast.getTextOfLatestToast());

		// a vehicle with no known status is not on the map
		rows.performItemClick(null, MapScreens.position(rows, "运输二部"), 0);
		Activity second = StandIn.next(screen);
		shadowOf(second).clickMenuItem(R.id.trun_to_map);
		MapScreens.settle(second);
		assertEquals("40003", MapScreens.objIds((MapClusterItem) MapScreens.clusterOf(MapScreens.map(second), "40003").getObject()));
		assertEquals(1, MapScreens.clusteredVehicles(MapScreens.map(second)));

		// a department gone from the server: its answer's note
		StandIn.server().store.list("depts").remove(StandIn.server().store.find("depts", "deptId", "20001"));
		rows.performItemClick(null, MapScreens.position(rows, "运输一部"), 0);
		// The next screen's footer shows the server's note instead of a list.
		assertEquals("部门不存在", StandIn.text(StandIn.next(screen), R.id.foot_view_text));
	}
}
