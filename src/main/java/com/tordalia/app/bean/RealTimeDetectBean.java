/*
 * Live vehicle readings, all as Strings. Because vehicleSpeed can be "--", numeric parsing has to
 * allow for it.
 */
package com.tordalia.app.bean;

public class RealTimeDetectBean extends OFBaseBean {
	public Detail detail;

	public class Detail {
		public String vehicleTotalDistance;
		public String fuelConsumption;
		public String totalFuelConsumption;
		public String outsideAirTemp;
		public String vehicleSpeed;// "--" 或数字
		public String fuelPressure;
		public String storageBatteryVoltage;
		public String engineRpm;
	}
}
