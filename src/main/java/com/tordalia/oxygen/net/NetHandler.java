/*
 * Splits a request's life into start, success, failure and finish callbacks. Each send method
 * wraps a NetMessageInfo under one of the four codes and hands it to a bridge built around this
 * handler. handleMessage maps a code back to its callback and ignores unknown codes. Subclasses
 * must implement success, failure and finish; onStart does nothing unless overridden.
 */
package com.tordalia.oxygen.net;

import android.os.Message;

public abstract class NetHandler {
	static final int START = 0;
	static final int SUCCESS = 1;
	static final int FAILURE = 2;
	static final int FINISH = 3;

	private final NetHandlerBridge bridge;

	public NetHandler() {
		bridge = new NetHandlerBridge(this);
	}

	public void sendStartMessage(NetMessageInfo info) {
		bridge.sendMessage(bridge.obtainMessage(START, info));
	}

	public void sendSuccessMessage(NetMessageInfo info) {
		bridge.sendMessage(bridge.obtainMessage(SUCCESS, info));
	}

	public void sendFailureMessage(NetMessageInfo info) {
		bridge.sendMessage(bridge.obtainMessage(FAILURE, info));
	}

	public void sendFinishMessage(NetMessageInfo info) {
		bridge.sendMessage(bridge.obtainMessage(FINISH, info));
	}

	void handleMessage(Message msg) {
		NetMessageInfo info = (NetMessageInfo) msg.obj;
		switch (msg.what) {
		case START:
			onStart(info);
			break;
		case SUCCESS:
			onSuccess(info);
			break;
		case FAILURE:
			onFailure(info);
			break;
		case FINISH:
			onFinish(info);
			break;
		}
	}

	public void onStart(NetMessageInfo message) {
	}

	public abstract void onSuccess(NetMessageInfo message);

	public abstract void onFailure(NetMessageInfo message);

	public abstract void onFinish(NetMessageInfo message);
}
