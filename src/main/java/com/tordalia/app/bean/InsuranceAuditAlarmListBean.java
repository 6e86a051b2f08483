/*
 * Holds an insurance due alarm list: Detail carries the rows and a count of handled items. Each
 * InsurancDataBean row is Serializable with its own serialVersionUID.
 */
package com.tordalia.app.bean;

import java.io.Serializable;
import java.util.List;

public class InsuranceAuditAlarmListBean extends OFBaseBean {

	public Detail detail;

	public class Detail {
		public List<InsurancDataBean> dataList;
		/**
		 * Comes with the response and is not computed from dataList; it stays 0 when not set.
		 */
		public int hasDoneNum;
	}

	public class InsurancDataBean implements Serializable {

		private static final long serialVersionUID = 3845603546564541024L;
		public String vehicleId;
		public String recUid;
		public String feeType;
		public String feeTypeName;
		public String dueTime;
		public String lpno;
		public String pic;
	}
}
