/*
 * Response listing vehicles. Each VehicleBean extends MapGravity so it can be drawn as a map
 * marker, taking its id, its plate as title, its position, a status-based icon and its heading
 * from its own fields.
 */
package com.tordalia.app.bean;

import java.util.List;

import com.amap.api.maps.model.LatLng;
import com.apai.chewutong.R;
import com.tordalia.app.map.CoordinateConverter;
import com.tordalia.app.map.MapGravity;

public class CorpDeptVehicleListV1Bean extends OFBaseBean {
	public Detail detail;

	public class Detail {
		public List<VehicleBean> vehicleList;
	}

	public class VehicleBean extends MapGravity {
		public String objId;
		public String lpno;
		public String driverName;
		public int onlineStatus;// -1 未绑定, 0 离线, 1 在线(停车), 2 行驶
		public String isOBD;// "0" 无OBD
		public int bindDevice;// 1 已绑定设备
		public String picture;
		public double latitude;
		public double longitude;
		public int direction;

		@Override
		public String ID() {
			return objId;
		}

		@Override
		public String title() {
			return lpno;
		}

		@Override
		public LatLng position() {
			return CoordinateConverter.identity(new LatLng(latitude, longitude));
		}

		@Override
		public int iconRes() {
			// 2 picks the running icon and 1 the online icon. Any other value, including 0 and -1,
			// picks the offline icon.
			return onlineStatus == 2 ? R.drawable.car_marker_running : onlineStatus == 1 ? R.drawable.car_marker_online : R.drawable.car_marker_offline;
		}

		@Override
		public int checkedIconRes() {
			// The checked icon is the same for every status.
			return R.drawable.car_marker_checked;
		}

		@Override
		public int direction() {
			return direction;
		}
	}
}
