/*
 * Callbacks a screen implements to receive request outcomes and to learn that the user cancelled.
 */
package com.tordalia.oxygen.net;

public interface NetWorkHelpInterf {
	void uiSuccess(NetMessageInfo message);

	void uiError(NetMessageInfo message);

	void uiFailure(NetMessageInfo message);

	void uiFinish(NetMessageInfo message);

	void interruptNet(String threadName);
}
