/*
 * Closes the splash activity when the dialog button it handles is pressed, whatever the value of
 * which.
 */
package com.tordalia.app.activity;

import android.content.DialogInterface;

class SplashCancelDialogListener implements android.content.DialogInterface.OnClickListener {
	final SplashActivity activity;

	SplashCancelDialogListener(SplashActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
