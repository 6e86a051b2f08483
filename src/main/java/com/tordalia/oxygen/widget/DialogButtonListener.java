/*
 * Click handler for dialog buttons: it runs the wrapped listener when one is set, then dismisses
 * the dialog if asked, so the listener still sees the dialog open.
 */
package com.tordalia.oxygen.widget;

import android.view.View;

class DialogButtonListener implements View.OnClickListener {
	final MessageDialog dialog;
	private final View.OnClickListener listener;
	private final boolean dismiss;

	DialogButtonListener(MessageDialog dialog, View.OnClickListener listener, boolean dismiss) {
		this.dialog = dialog;
		this.listener = listener;
		this.dismiss = dismiss;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onClick(v);
		}
		if (dismiss) {
			dialog.dismiss();
		}
	}
}
