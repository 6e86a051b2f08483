/*
 * Holds a response whose detail carries a done count and a list of alarm records; both nested
 * classes are non-static, so each instance needs an enclosing bean, and records are Serializable
 * with a fixed version id.
 */
package com.tordalia.app.bean;

import java.io.Serializable;
import java.util.List;

public class TroubleRepairAlarmListBean extends OFBaseBean {
	public Detail detail;

	public class Detail {
		public int hasDoneNum;
		public List<TroubleDataBean> dataList;
	}

	public class TroubleDataBean implements Serializable {
		private static final long serialVersionUID = 1086660676471963115L;
		public String vehicleId;
		public String alarmType;
		public String lpno;
		public String alias;
		public String deptId;
		public String deptName;
		public String alarmTime;
		public String pic;
		public String driver;
		public String description;
		public String alarmCostId;
		public String processStatus;
		public String personInCharge;
	}
}
