/*
 * Response holding one alarm cost record in detail. Every field, including the cost and mileage
 * values, is a String, so callers parse numbers themselves.
 */
package com.tordalia.app.bean;

public class AlarmCostInfoBean extends OFBaseBean {
	public Detail detail;

	public class Detail {
		public String lpno;
		public String alarmTime;
		public String feeType;
		public String deptName;
		public String corpName;
		public String alarmType;
		public String description;
		public String processer;
		public String processTime;
		public String cost;
		public String driverName;
		public String nextInsuranceTime;
		public String currentMiles;
		public String nextMaintainMileage;
		public String personInCharge;
		public String costReason;
	}
}
