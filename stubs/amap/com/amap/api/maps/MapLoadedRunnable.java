// Stand-in for the AMap SDK (MapLoadedRunnable): tells the map, after its first layout, that it has loaded.
package com.amap.api.maps;

class MapLoadedRunnable implements Runnable {
	private final AMap map;

	MapLoadedRunnable(AMap map) {
		this.map = map;
	}

	@Override
	public void run() {
		map.loaded();
	}
}
