/*
 * Response bean whose detail holds only an orderId string.
 */
package com.tordalia.app.bean;

public class AddVehicleOrderBean extends OFBaseBean {
	public Detail detail;

	public class Detail {
		public String orderId;
	}
}
