/*
 * Passes each message string it receives, along with the application context, to
 * CommonUtils.installApk.
 */
package com.tordalia.app.activity;

import com.tordalia.app.util.CommonUtils;
import com.tordalia.oxygen.listener.MessageCallback;

class SplashMessageCallback implements MessageCallback {
	final SplashActivity activity;

	SplashMessageCallback(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void showMessage(String msg) {
		CommonUtils.installApk(activity.getApplicationContext(), msg);
	}
}
