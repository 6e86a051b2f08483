/*
 * Holds one vehicle's property response; the mileage and date fields are plain strings, so callers
 * must convert them before doing arithmetic.
 */
package com.tordalia.app.bean;

public class VehiclePropertyBean extends OFBaseBean {
	public Detail detail;

	public class Detail {
		public String deptId;
		public String deptName;
		public String brandName;
		public String brandId;
		public String productId;
		public String productName;
		public String vehicleId;
		public String lpno;
		public String maintainMile;
		public String currentMiles;
		public String idName;
		public String insuraceStartTime;
		public String insuraceDueTime;
		public String vehicleAuditTime;
	}
}
