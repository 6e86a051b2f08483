/*
 * One notification category row: its type key, a string resource id for the title, an unread
 * count, and a toggle state kept as 1 for on and 0 for off.
 */
package com.tordalia.app.activity;

public class MessageType {
	final SetNotifyMessageActivity activity;
	public String msgType;
	public int title;
	public int unreadCount;
	public int checked;

	public MessageType(SetNotifyMessageActivity activity, String msgType, int title) {
		this.activity = activity;
		checked = 0;
		this.msgType = msgType;
		this.title = title;
	}
}
