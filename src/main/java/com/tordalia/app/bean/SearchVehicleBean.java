/*
 * Search results. Each SearchVehicle carries an id, plate, idName, an int online status and a
 * picture.
 */
package com.tordalia.app.bean;

import java.util.List;

public class SearchVehicleBean extends OFBaseBean {
	public Detail detail;

	public class Detail {
		public List<SearchVehicle> objList;
	}

	public class SearchVehicle {
		public String objId;
		public String lpno;
		public String idName;
		public int onlineStatus;
		public String picture;
	}
}
