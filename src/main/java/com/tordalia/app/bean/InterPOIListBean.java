/*
 * Models points of interest as map markers. Detail wraps PoiListBean rows, and each row meets
 * MapGravity by returning its poiId, a fixed location icon, its coordinates and its poiName.
 */
package com.tordalia.app.bean;

import java.util.List;

import com.amap.api.maps.model.LatLng;
import com.apai.chewutong.R;
import com.tordalia.app.map.CoordinateConverter;
import com.tordalia.app.map.MapGravity;

public class InterPOIListBean extends OFBaseBean {

	public class Detail {
		public List<PoiListBean> poiList;
	}
	public Detail detail;
	public class PoiListBean extends MapGravity{

		public String poiId;
		public String corpId;
		public String deptId;
		public String operUserId;
		public String provinceId;
		public String provinceName;
		public String cityId;
		public String cityName;
		/**
		 * Coordinates are stored as floats and widened to double when position() builds the
		 * LatLng.
		 */
		public float latitude;
		public float longitude;
		public String address;
		public String note;
		public String poiName;
		
		@Override
		public String ID() {
			return poiId;
		}
		@Override
		public int iconRes() {
			return R.drawable.location_icon;
		}
		@Override
		public LatLng position() {
			// Runs the point through CoordinateConverter.identity, just as
			// HistoryDockedLocationBean does for its markers.
			return CoordinateConverter.identity(new LatLng(latitude, longitude));
		}
		@Override
		public String title() {
			return poiName;
		}
	}
}
