/*
 * Holds the idle driver list response, where Detail carries DriverList rows of driver, vehicle,
 * status and mileage text.
 */
package com.tordalia.app.bean;

import java.util.List;

/**
 * @ClassName: IdleDriverListBean
 */
public class IdleDriverListBean extends OFBaseBean {
	public class Detail {
		public List<DriverList> driverList;
	}

	public class DriverList {
		public String driverId;
		public String driverRealname;
		public String driverMobile;
		public String vehicleId;
		public String vehicleSeries;
		public String status;

		public String monthMile;
		public String lpno;

		public String sortLetters; // 显示数据

		/**
		 * sortLetters is the only field in DriverList with a getter and setter; callers read and
		 * write the other fields directly.
		 */
		public String getSortLetters() {
			return sortLetters;
		}

		public void setSortLetters(String sortLetters) {
			this.sortLetters = sortLetters;
		}
	}

	public Detail detail;
}
