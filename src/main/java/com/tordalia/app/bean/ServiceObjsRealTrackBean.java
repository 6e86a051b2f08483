/*
 * Response with live positions of tracked objects. Each ObjListBean is a MapGravity marker
 * identified by objId, placed from its latitude and longitude, with an icon chosen by
 * onlineStatus.
 */
package com.tordalia.app.bean;

import java.util.List;

import com.amap.api.maps.model.LatLng;
import com.apai.chewutong.R;
import com.tordalia.app.map.CoordinateConverter;
import com.tordalia.app.map.MapGravity;

public class ServiceObjsRealTrackBean extends OFBaseBean {
	public Detail detail;

	public class Detail {
		public List<ObjListBean> objList;
	}

	public class ObjListBean extends MapGravity {
		public String objId;
		public String lpno;
		public String idName;
		public int onlineStatus;
		public String posSpeed;
		public String posTime;
		public double latitude;
		public double longitude;

		@Override
		public String ID() {
			return objId;
		}

		@Override
		public LatLng position() {
			return CoordinateConverter.identity(new LatLng(latitude, longitude));
		}

		@Override
		public int iconRes() {
			// Same mapping as the vehicle list: 2 gives running, 1 gives online, and anything else
			// gives offline.
			return onlineStatus == 2 ? R.drawable.car_marker_running : onlineStatus == 1 ? R.drawable.car_marker_online : R.drawable.car_marker_offline;
		}
	}
}
