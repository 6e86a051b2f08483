/*
 * Timer task that, on each run, asks the fragment to request service objects for its current
 * vehicleId; it runs on the timer's thread.
 */
package com.tordalia.app.fragment;

import java.util.TimerTask;

class RealtimeTraceRefreshTask extends TimerTask {

	final RealtimeTraceMapFragment fragment;

	RealtimeTraceRefreshTask(RealtimeTraceMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.requestServiceObjs(fragment.vehicleId);
	}
}
