// Stand-in for the AMap location SDK (LocationReport): hands the client's position to its listener on the main looper.
package com.amap.api.location;

class LocationReport implements Runnable {
	private final AMapLocationClient client;

	LocationReport(AMapLocationClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		client.report();
	}
}
