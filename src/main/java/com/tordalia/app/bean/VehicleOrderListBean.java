/*
 * Holds a response whose detail wraps a list of orders.
 */
package com.tordalia.app.bean;

import java.util.List;

public class VehicleOrderListBean extends OFBaseBean {
	public Detail detail;

	public class Detail {
		public List<OrderList> orderList;
	}

	/**
	 * Has the same field names as VehicleOrderInfoBean.Detail; it is a non-static inner class, so
	 * it can only be created through an enclosing bean.
	 */
	public class OrderList {
		public String orderId;
		public String objId;
		public String applyUserId;
		public String applyTime;
		public String passengerNum;
		public String applyRealname;
		public String applySubject;
		public String driverName;
		public String driverMobile;
		public String planStartTime;
		public String planEndTime;
		public String startPoint;
		public String endPoint;
		public String applicantMobile;
		public String status;
		public String licensePlateNo;
		public String vehicleSeries;

		public String cancelTime;
		public String cancleRealname;
		public String auditTime;
		public String auditNote;
		public String endTime;
	}

}
