/*
 * Logs the user out from a settings dialog. It closes the dialog and opens the login screen, then
 * clears the globally selected department id, vehicle id and department name. Last, it resets the
 * session's login and data.
 */
package com.tordalia.app.activity;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.application.MyApplication;
import com.tordalia.app.data.UserSession;
import com.tordalia.oxygen.widget.MessageDialog;

class LogoutClickListener implements View.OnClickListener {
	final SettingActivity activity;
	private final MessageDialog dialog;

	LogoutClickListener(SettingActivity activity, MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		// Login is started before the state is cleared, and the settings activity is not finished
		// here.
		Intent i = new Intent(activity, LoginActivity.class);
		activity.startActivity(i);
		MyApplication.selectedDeptId = "";
		MyApplication.selectedVehicleId = "";
		MyApplication.selectedDeptName = "";
		UserSession.resetLogin();
		UserSession.resetData();
	}
}
