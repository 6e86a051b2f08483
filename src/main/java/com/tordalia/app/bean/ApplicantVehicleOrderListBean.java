/*
 * Response with order rows under detail.orderList. Each OrderList row carries status, route,
 * planned times, driver and plate as Strings. OrderList sits beside Detail, not inside it.
 */
package com.tordalia.app.bean;

import java.util.List;

public class ApplicantVehicleOrderListBean extends OFBaseBean {
	public Detail detail;

	public class Detail {
		public List<OrderList> orderList;
	}

	public class OrderList {
		public String orderId;
		public String status;
		public String applyRealname;
		public String applySubject;
		public String passengerNum;
		public String startPoint;
		public String endPoint;
		public String planStartTime;
		public String planEndTime;
		public String driverName;
		public String driverMobile;
		public String licensePlateNo;
	}
}
