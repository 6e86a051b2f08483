/*
 * A plain record for a locally stored message: its owner user, int type, read flag, body and local
 * time string.
 */
package com.tordalia.app.db;

/**
 * 本地存储的消息数据结构定义。
 */
public class MessageInfo {
	public String id;

	// login user
	public String user;
	public int msgType;
	public int isRead;

	public String msgBody;

	/**
	 * 用本次地时间标识
	 */
	public String localTime;

}
