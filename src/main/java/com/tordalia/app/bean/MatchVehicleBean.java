/*
 * Holds matched vehicles: Detail lists MatchVehicle rows with id, logo, online status, bind and
 * unbind times, mileage and plate.
 */
package com.tordalia.app.bean;

import java.util.ArrayList;

public class MatchVehicleBean extends OFBaseBean{

	public Detail detail;
	public class Detail{
		public ArrayList<MatchVehicle> vehicleList;
	}
	
	public static class MatchVehicle{
		public String objId;
		public String idName;
		public String logoPath;
		/**
		 * onlineStatus is an int code, unlike the text fields around it.
		 */
		public int onlineStatus;
		public String bindTime;
		public String unbindTime;
		public String distance; //里程
		public String lpno;
	}
}
