/*
 * Response with one row per day of distance, fuel and time, kept as Strings with units in the
 * field comments.
 */
package com.tordalia.app.bean;

import java.util.List;

public class DistanceOilSticBean extends OFBaseBean {
	public Detail detail;

	public class Detail {
		public List<DistanceOilStic> dataList;
	}

	public class DistanceOilStic {
		public String objValue;// 日期 yyyy-MM-dd
		public String dayDistance;// 公里
		public String dayFuel;// 升
		public String transTime;// 小时

		/**
		 * Double.valueOf throws NullPointerException on null and NumberFormatException on
		 * non-numeric text.
		 */
		public Double getDayDistance() {
			return Double.valueOf(dayDistance);
		}

		public Double getDayFuel() {
			return Double.valueOf(dayFuel);
		}

		public Double getTransTime() {
			return Double.valueOf(transTime);
		}
	}
}
