/*
 * Starts the update download from the splash dialog but leaves the dialog open. It first disables
 * the confirm button so a second tap cannot start another download. Unlike
 * SplashUpdateClickListener, it does not save the init configuration.
 */
package com.tordalia.app.activity;

import android.view.View;

import com.tordalia.app.bean.InitBean;
import com.tordalia.oxygen.widget.MessageDialog;

class SplashUpdateDownloadListener implements android.view.View.OnClickListener {
	final SplashActivity activity;
	private final MessageDialog dialog;
	private final InitBean bean;

	SplashUpdateDownloadListener(SplashActivity activity, MessageDialog dialog, InitBean bean) {
		this.activity = activity;
		this.dialog = dialog;
		this.bean = bean;
	}

	public void onClick(View v) {
		dialog.getConfirmButton().setEnabled(false);
		InitBean.UpdateInfo updateInfo = bean.detail.update;
		activity.downloadUpdate(updateInfo);
	}
}
