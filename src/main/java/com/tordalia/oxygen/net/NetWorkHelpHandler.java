/*
 * Routes handler callbacks to the listener: a parsed bean whose result is nonzero goes to uiError,
 * while a bean with result 0, or no bean at all (GET or a POST without a bean type), goes to
 * uiSuccess.
 */
package com.tordalia.oxygen.net;

class NetWorkHelpHandler extends NetHandler {
	final NetWorkHelp netWorkHelp;

	NetWorkHelpHandler(NetWorkHelp netWorkHelp) {
		this.netWorkHelp = netWorkHelp;
	}

	@Override
	public void onSuccess(NetMessageInfo message) {
		if (message.responsebean != null) {
			if (message.responsebean.result == 0) {
				netWorkHelp.mInterface.uiSuccess(message);
			} else {
				netWorkHelp.mInterface.uiError(message);
			}
		} else {
			netWorkHelp.mInterface.uiSuccess(message);
		}
	}

	@Override
	public void onFinish(NetMessageInfo message) {
		netWorkHelp.mInterface.uiFinish(message);
	}

	@Override
	public void onFailure(NetMessageInfo message) {
		netWorkHelp.mInterface.uiFailure(message);
	}

}
