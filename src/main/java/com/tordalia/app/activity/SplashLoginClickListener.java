/*
 * Continues from the splash dialog to login. It closes the dialog and saves the received init
 * configuration, then opens the login screen and finishes the splash.
 */
package com.tordalia.app.activity;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.bean.InitBean;
import com.tordalia.oxygen.widget.MessageDialog;

class SplashLoginClickListener implements android.view.View.OnClickListener {
	final SplashActivity activity;
	private final MessageDialog dialog;
	private final InitBean bean;

	SplashLoginClickListener(SplashActivity activity, MessageDialog dialog, InitBean bean) {
		this.activity = activity;
		this.dialog = dialog;
		this.bean = bean;
	}

	public void onClick(View v) {
		dialog.dismiss();
		// Saving is called before the login screen starts and before the splash is finished.
		activity.saveInitConfig(bean);
		Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(), LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
	}
}
