/*
 * Wraps a progress dialog's cancel listener so that cancelling first tells the screen's listener
 * to interrupt, then cancels every worker thread with the matching name, then runs the caller's
 * own listener if one was given.
 */
package com.tordalia.oxygen.net;

import android.content.DialogInterface;

class CancelListenerWrapper implements DialogInterface.OnCancelListener {
	final NetWorkHelp netWorkHelp;
	private final String threadName;
	private final DialogInterface.OnCancelListener cancelListener;

	CancelListenerWrapper(NetWorkHelp netWorkHelp,String threadName,DialogInterface.OnCancelListener cancelListener) {
		this.netWorkHelp = netWorkHelp;
		this.threadName = threadName;
		this.cancelListener = cancelListener;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		netWorkHelp.mInterface.interruptNet(threadName);
		netWorkHelp.cancelNet(threadName);
		if (cancelListener != null) {
			cancelListener.onCancel(dialog);
		}
	}

}
