/*
 * Track data for one segment: timed points for the route, and alarm messages that MapGravity lets
 * the map draw as markers.
 */
package com.tordalia.app.bean;

import java.util.List;

import com.amap.api.maps.model.LatLng;
import com.apai.chewutong.R;
import com.tordalia.app.map.CoordinateConverter;
import com.tordalia.app.map.MapGravity;

public class SegTrackDataBean extends OFBaseBean {
	public Detail detail;

	public class Detail {
		public List<PointBean> pointList;
		public List<AlarmMsgBean> alarmMsgList;
	}

	public class PointBean {
		public double latitude;
		public double longitude;
		public String time;

		public LatLng position() {
			return CoordinateConverter.identity(new LatLng(latitude, longitude));
		}
	}

	public class AlarmMsgBean extends MapGravity {
		public String alarmType;
		public String alarmTime;
		public double latitude;
		public double longitude;

		@Override
		public String ID() {
			// The alarm time doubles as the ID, so two alarms at the same time share one ID.
			return alarmTime;
		}

		@Override
		public String title() {
			// Type and time joined by a single space.
			return alarmType + " " + alarmTime;
		}

		@Override
		public LatLng position() {
			return CoordinateConverter.identity(new LatLng(latitude, longitude));
		}

		@Override
		public int iconRes() {
			// Every alarm uses the same icon, whatever its type.
			return R.drawable.alarm_message;
		}
	}
}
