package com.tordalia.app.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.bean.CorpDeptVehicleListV1Bean.VehicleBean;
import com.tordalia.app.bean.VehicleListRow;
import com.tordalia.app.map.MapClusterItem;
import com.tordalia.app.map.MapGravity;

import java.util.Map;

/** Test helpers for the location screens: the map of a screen, its vehicle clusters, list rows, parked vehicles. */
final class MapScreens {
	private MapScreens() {
	}

	/** Lets the requests answer and the vehicle clustering (a background task) finish. */
	static void settle(Activity a) {
		for (int i = 0; i < 500; i++) {
			StandIn.waitNet();
			if (a.findViewById(R.id.amap_loading).getVisibility() != View.VISIBLE) return;
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		throw new AssertionError("clustering did not finish");
	}

	static AMap map(Activity a) {
		return ((MapView) a.findViewById(R.id.amap_view)).getMap();
	}

	/** The cluster marker that holds the vehicle, or null. */
	static Marker clusterOf(AMap map, String objId) {
		for (Marker m : map.getMarkers()) {
			if (m.getObject() instanceof MapClusterItem && objIds((MapClusterItem) m.getObject()).contains(objId)) return m;
		}
		return null;
	}

	/** The vehicle ids of a cluster, in its order ("40001,40002"). */
	static String objIds(MapClusterItem cluster) {
		StringBuilder b = new StringBuilder();
		for (MapGravity item : cluster.getItems()) b.append(b.length() == 0 ? "" : ",").append(((VehicleBean) item).objId);
		return b.toString();
	}

	/** Number of vehicles in all clusters on the map. */
	static int clusteredVehicles(AMap map) {
		int n = 0;
		for (Marker m : map.getMarkers()) {
			if (m.getObject() instanceof MapClusterItem) n += ((MapClusterItem) m.getObject()).getSize();
		}
		return n;
	}

	/** Position of the list item whose shown text (plate, department or header) is the text. */
	static int position(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof VehicleListRow) {
				VehicleListRow row = (VehicleListRow) item;
				item = row.showtype == 1 ? row.lpno : row.showtype == 2 ? row.deptName : row.title;
			} else if (item instanceof VehicleBean) {
				item = ((VehicleBean) item).lpno;
			}
			if (text.equals(String.valueOf(item))) return i;
		}
		throw new AssertionError(text + " is not in the list");
	}

	/** Stops the simulated driving of a vehicle on the server and stands it at the point. */
	static void park(String objId, double latitude, double longitude) {
		Map<String, Object> v = StandIn.server().store.find("vehicles", "objId", objId);
		v.remove("route");
		v.put("latitude", latitude);
		v.put("longitude", longitude);
	}
}
