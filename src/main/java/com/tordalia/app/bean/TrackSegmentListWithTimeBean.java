/*
 * Response with totals for fuel, mileage and average fuel, plus segment rows that each hold a
 * start and end time, start and end place, and a mileage, all as Strings.
 */
package com.tordalia.app.bean;

import java.util.List;

public class TrackSegmentListWithTimeBean extends OFBaseBean {
	public Detail detail;

	public class Detail {
		public String totalFuelAge;
		public String totalMileAge;
		public String averageFuel;
		public List<SegBean> segList;
	}

	public class SegBean {
		public String startTime;// yyyy-MM-dd HH:mm:ss
		public String endTime;
		public String startLocation;
		public String endLocation;
		public String mileAge;
	}
}
