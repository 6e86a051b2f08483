/*
 * Starts the stored intent from the splash activity and then finishes the splash, so back
 * navigation does not return to it.
 */
package com.tordalia.app.activity;

import android.content.Intent;

class SplashStartRunnable implements Runnable {
	final SplashActivity activity;
	private final Intent intent;

	SplashStartRunnable(SplashActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	public void run() {
		activity.startActivity(intent);
		activity.finish();
	}
}
