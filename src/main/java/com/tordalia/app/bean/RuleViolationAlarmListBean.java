/*
 * Response listing rule violation alarms, with an int hasDoneNum beside the rows. Each
 * Serializable RuleDataBean is keyed by alarmCostId and names the vehicle, plate, alarm type,
 * driver and picture.
 */
package com.tordalia.app.bean;

import java.io.Serializable;
import java.util.List;

public class RuleViolationAlarmListBean extends OFBaseBean {
	public Detail detail;

	public class Detail {
		public int hasDoneNum;
		public List<RuleDataBean> dataList;
	}

	public class RuleDataBean implements Serializable {
		private static final long serialVersionUID = -7431960834419802764L;
		public String alarmCostId;
		public String vehicleId;
		public String lpno;
		public String alarmType;
		public String driver;
		public String pic;
	}
}
