/*
 * Plain record of one GPS fix: position, time and speed.
 */
package com.tordalia.app.fragment;

import java.util.Date;

public class GpsPoint {

	public double latitude;
	public double longitude;
	public Date time;
	public double speed;

}
