/*
 * Response listing other vehicle costs. Each Serializable OtherFee row is keyed by recUid and
 * holds vehicle, plate, cost, person in charge and picture.
 */
package com.tordalia.app.bean;

import java.io.Serializable;
import java.util.List;

public class OtherCarCostListBean extends OFBaseBean {
	public Detail detail;

	public class Detail {
		public List<OtherFee> dataList;
	}

	public class OtherFee implements Serializable {
		private static final long serialVersionUID = -2893305124631850213L;
		public String recUid;
		public String vehicleId;
		public String lpno;
		public String cost;
		public String personInCharge;
		public String pic;
	}
}
