/*
 * Describes a vehicle's past stop locations as map markers. Each DockedLocationBean gives
 * MapGravity an id, a fixed icon, a position and a title, so the Detail list can be drawn on the
 * map.
 */
package com.tordalia.app.bean;

import java.util.List;

import com.amap.api.maps.model.LatLng;
import com.apai.chewutong.R;
import com.tordalia.app.map.CoordinateConverter;
import com.tordalia.app.map.MapGravity;

public class HistoryDockedLocationBean extends OFBaseBean {
	
	public class DockedLocationBean extends MapGravity{
		public String vehicleId,beginTime,endTime,endLocation,hour;
		public double latitude,longitude;
		
		@Override
		public int iconRes() {
			return R.drawable.yuan;
		}
		@Override
		public LatLng position() {
			// Latitude and longitude pass through CoordinateConverter.identity before they become
			// the marker position.
			return CoordinateConverter.identity(new LatLng(latitude, longitude));
		}
		@Override
		public String title() {
			// Joins start and end with a hyphen: "08:00" and "09:30" give "08:00-09:30". A null
			// time shows as "null" here.
			return beginTime+"-"+endTime;
		}
		@Override
		public String ID() {
			return vehicleId;
		}
	}
	
	public class Detail {
		public List<DockedLocationBean> dataList;
	}
	public Detail detail;
}
