/*
 * Handles the splash dialog's update choice. It closes the dialog, starts downloading the update
 * described in the init bean, and then saves that init configuration.
 */
package com.tordalia.app.activity;

import android.view.View;

import com.tordalia.app.bean.InitBean;
import com.tordalia.oxygen.widget.MessageDialog;

class SplashUpdateClickListener implements android.view.View.OnClickListener {
	final SplashActivity activity;
	private final MessageDialog dialog;
	private final InitBean bean;

	SplashUpdateClickListener(SplashActivity activity, MessageDialog dialog, InitBean bean) {
		this.activity = activity;
		this.dialog = dialog;
		this.bean = bean;
	}

	public void onClick(View v) {
		dialog.dismiss();
		// bean.detail must be non-null, or this throws before anything is downloaded or saved.
		InitBean.UpdateInfo updateInfo = bean.detail.update;
		activity.downloadUpdate(updateInfo);
		activity.saveInitConfig(bean);
	}
}
