/*
 * Response splitting the count and time pair by department in deptList and by vehicle in
 * vehicleList. Both row types keep the values as Strings.
 */
package com.tordalia.app.bean;

import java.util.ArrayList;

public class NmlsTransSummaryDetailBean extends OFBaseBean {
	public Detail detail;

	public class Detail {
		public ArrayList<DeptDetail> deptList;
		public ArrayList<VehicleDetail> vehicleList;
	}

	public class DeptDetail {
		public String deptId;
		public String deptName;
		public String nmlsTransNum;
		public String nmlsTransTime;
	}

	public class VehicleDetail {
		public String vehicleId;
		public String vehicleName;
		public String nmlsTransNum;
		public String nmlsTransTime;
	}
}
