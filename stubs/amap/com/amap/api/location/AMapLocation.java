// Stand-in for the AMap location SDK (AMapLocation): a position fix; the stand-in's fixes all succeed (error code 0).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
	public AMapLocation(String provider) {
		super(provider);
	}

	/** 0 for a fix, else the reason the attempt failed (the stand-in has only fixes). */
	public int getErrorCode() {
		return 0;
	}
}
