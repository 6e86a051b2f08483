/*
 * Android Handler that forwards every message it receives to the wrapped NetHandler's
 * handleMessage.
 */
package com.tordalia.oxygen.net;

import android.os.Handler;
import android.os.Message;

class NetHandlerBridge extends Handler {
	final NetHandler netHandler;

	NetHandlerBridge(NetHandler handler) {
		netHandler = handler;
	}

	@Override
	public void handleMessage(Message msg) {
		netHandler.handleMessage(msg);
	}

}
