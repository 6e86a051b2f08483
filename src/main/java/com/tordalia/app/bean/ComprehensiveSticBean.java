/*
 * Response for comprehensive statistics. Detail holds the totals for a company or department, with
 * one ComprehensiveStic row per sub-department in deptDetail and one VehicleDetailStic row per
 * vehicle in vehicleDetail. Every metric is a String.
 */
package com.tordalia.app.bean;

import java.util.ArrayList;

public class ComprehensiveSticBean extends OFBaseBean {
	public Detail detail;

	public class Detail {
		public String corpName;
		public String deptName;
		public String mile;
		public String fuel;
		public String hKMFuel;
		public String onlinePercent;
		public String accumulativeDriveTime;
		public String idlespeedCount;
		public String idlespeedTime;
		public String speedingCount;
		public String efenceCount;
		public String poweroffCount;
		public String repairMaintCount;
		public String alarmCount;
		public ArrayList<ComprehensiveStic> deptDetail;
		public ArrayList<VehicleDetailStic> vehicleDetail;
	}

	/**
	 * Compared with the totals, a department row drops corpName and adds deptId and
	 * unbindDriveCount.
	 */
	public class ComprehensiveStic {
		public String deptId;
		public String deptName;
		public String hKMFuel;
		public String onlinePercent;
		public String mile;
		public String fuel;
		public String accumulativeDriveTime;
		public String unbindDriveCount;
		public String idlespeedCount;
		public String idlespeedTime;
		public String speedingCount;
		public String efenceCount;
		public String poweroffCount;
		public String repairMaintCount;
		public String alarmCount;
	}

	/**
	 * A vehicle row swaps the department id and name for vehicleId and vehiclePlateNo, and
	 * onlinePercent for isOnline.
	 */
	public class VehicleDetailStic {
		public String vehicleId;
		public String vehiclePlateNo;
		public String hKMFuel;
		public String isOnline;
		public String mile;
		public String fuel;
		public String accumulativeDriveTime;
		public String unbindDriveCount;
		public String idlespeedCount;
		public String idlespeedTime;
		public String speedingCount;
		public String efenceCount;
		public String poweroffCount;
		public String repairMaintCount;
		public String alarmCount;
	}
}
