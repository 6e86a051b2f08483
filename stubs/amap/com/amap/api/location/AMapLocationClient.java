// Stand-in for the AMap location SDK (AMapLocationClient): there is no positioning here, so the device position is
// what setLastKnownLocation (a test/launcher hook) gave, else the setting "amap.location" (system property
// "latitude,longitude"). startLocation reports it once, on the main looper, to the listener while the client is
// started; without a known position nothing is reported.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
	/** Setting (system property) with the device position as "latitude,longitude". */
	public static final String SETTING = "amap.location";
	private static AMapLocation lastKnownLocation;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AMapLocationListener listener;
	private boolean started;

	public AMapLocationClient(Context context) {
	}

	/** Test/launcher hook: the device position from now on. */
	public static void setLastKnownLocation(double latitude, double longitude) {
		AMapLocation location = new AMapLocation("lbs");
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		lastKnownLocation = location;
	}

	public AMapLocation getLastKnownLocation() {
		String setting = System.getProperty(SETTING, "");
		if (lastKnownLocation == null && setting.contains(",")) {
			String[] latLng = setting.split(",");
			setLastKnownLocation(Double.parseDouble(latLng[0].trim()), Double.parseDouble(latLng[1].trim()));
		}
		return lastKnownLocation;
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	/**
	 * Reports once per call here; the SDK by default keeps locating at an interval until
	 * stopLocation.
	 */
	public void startLocation() {
		started = true;
		handler.post(new LocationReport(this));
	}

	public void stopLocation() {
		started = false;
	}

	public void onDestroy() {
		stopLocation();
		listener = null;
	}

	void report() {
		if (started && listener != null && getLastKnownLocation() != null)
			listener.onLocationChanged(lastKnownLocation);
	}
}
