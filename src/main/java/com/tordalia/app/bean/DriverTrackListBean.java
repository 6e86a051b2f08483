/*
 * Response with trip rows in detail.dataList. Each row links a vehicle (objId, lpno) to a trip's
 * start and end time and location, plus distance, fuel, time and event counts, all as Strings.
 * Times use the format noted on startTime.
 */
package com.tordalia.app.bean;

import java.util.ArrayList;

public class DriverTrackListBean extends OFBaseBean {
	public Detail detail;

	public class Detail {
		public ArrayList<DataList> dataList;
	}

	public class DataList {
		public String objId;
		public String lpno;
		public String mileage;
		public String fuelConsumption;
		public String trackTime;
		public String idlespeedTime;
		public String poweroffNum;
		public String rapidDecNum;
		public String rapidAccNum;
		public String brakeNum;
		public String speedingNum;
		public String peccancyNum;
		public String efenceNum;
		public String startLocation;
		public String endLocation;
		public String startTime;// yyyy-MM-dd HH:mm:ss
		public String endTime;
	}
}
