/*
 * Response with per-driver statistics rows in detail.dataList. Each row holds distance, fuel and
 * time with their averages, plus counts of power-off, braking, acceleration, speeding, violation
 * and fence events, all as Strings.
 */
package com.tordalia.app.bean;

import java.util.ArrayList;

public class DriverStatisticsBean extends OFBaseBean {
	public Detail detail;

	public class Detail {
		public ArrayList<DataList> dataList;
	}

	public class DataList {
		public String deptName;
		public String driverName;
		public String mileage;
		public String fuelConsumption;
		public String trackTime;
		public String avgMileage;
		public String avgFuelConsumption;
		public String poweroffNum;
		public String idlespeedTime;
		public String rapidDecNum;
		public String rapidAccNum;
		public String brakeNum;
		public String speedingNum;
		public String peccancyNum;
		public String efenceNum;
	}
}
