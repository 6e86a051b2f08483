/*
 * One-method string callback; the download task sends the saved file's path.
 */
package com.tordalia.oxygen.listener;

public interface MessageCallback {
	void showMessage(String msg);
}
