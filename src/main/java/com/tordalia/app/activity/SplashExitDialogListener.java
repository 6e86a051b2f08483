/*
 * Finishes the splash activity on the dialog button press it handles, ignoring both the dialog and
 * which button it was.
 */
package com.tordalia.app.activity;

import android.content.DialogInterface;

class SplashExitDialogListener implements android.content.DialogInterface.OnClickListener {
	final SplashActivity activity;

	SplashExitDialogListener(SplashActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
