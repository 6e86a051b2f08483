/*
 * Redraws the owning Combox on the handler's thread for every message, ignoring the message
 * contents.
 */
package com.tordalia.app.view;

import android.os.Handler;
import android.os.Message;

class ComboxHandler extends Handler {
	final Combox combox;

	ComboxHandler(Combox combox) {
		this.combox = combox;
	}

	@Override
	public void handleMessage(Message msg) {
		combox.refreshView();
	}
}
