/*
 * Timer task that, on every run, asks the fragment for real-time detection data for the vehicleId
 * it holds at that moment; it runs on the timer's thread.
 */
package com.tordalia.app.fragment;

import java.util.TimerTask;

class CarStatusRefreshTask extends TimerTask {

	final RealtimeCarStatusFragment fragment;

	CarStatusRefreshTask(RealtimeCarStatusFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.requestRealTimeDetect(fragment.vehicleId);
	}
}
