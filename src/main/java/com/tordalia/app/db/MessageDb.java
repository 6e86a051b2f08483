package com.tordalia.app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.tordalia.app.application.MyApplication;

import java.util.ArrayList;

/**
 * Messages are kept per user. Reads, counts and deletes filter on the current user's lower-cased
 * name.
 */
public class MessageDb extends BaseDatabase {

	@Override
	protected String getLogTag() {
		return "messageDbtag";
	}

	/**
	 * 
	 * 获取数据库存储的消息列表
	 * 
	 * @param msgType
	 *            消息类型
	 */
	public ArrayList<MessageInfo> getMessages(String msgType) {
		ArrayList<MessageInfo> messages = new ArrayList<MessageInfo>();
		Cursor c = null;
		try {
			// Needs a logged-in user: a null userName throws inside the try and yields an empty
			// list.
			c = database.query("messagetable", null, " user=? and msgtype=?",
					new String[] { MyApplication.getUserPrefs().userName.toLowerCase(), msgType }, null, null,
					"_id desc");
			manageCursor(c);
			while (c.moveToNext()) {
				MessageInfo ms = new MessageInfo();
				ms.id = c.getString(c.getColumnIndex("_id"));
				ms.user = c.getString(c.getColumnIndex("user")).toLowerCase();
				ms.msgBody = c.getString(c.getColumnIndex("msgbody"));
				ms.msgType = c.getInt(c.getColumnIndex("msgtype"));
				ms.isRead = c.getInt(c.getColumnIndex("isread"));
				ms.localTime = c.getString(c.getColumnIndex("localtime"));
				messages.add(ms);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return messages;
	}

	public void insertMessage(MessageInfo ms) {
		if (ms != null) {
			database.beginTransaction();
			try {
				ContentValues cv = new ContentValues();
				// ms.user is stored unchanged, so callers must lower-case it or the row never
				// matches the user filters.
				cv.put("user", ms.user);
				cv.put("msgtype", ms.msgType);
				cv.put("isread", ms.isRead);
				cv.put("msgbody", ms.msgBody);
				cv.put("localtime", ms.localTime);
				// insert returns the new row id, or -1 on failure. The transaction commits either
				// way.
				long result = database.insert("messagetable", null, cv);
				database.setTransactionSuccessful();
				Log.e("MessageService", "dbhelp insert---" + result);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			database.endTransaction();
		}
	}

	public void updateReadStatus(MessageInfo ms, int isRead) {
		if (ms != null) {
			database.beginTransaction();
			try {
				ContentValues cv = new ContentValues();
				cv.put("isread", isRead);
				// ms.id must be the _id of a stored row, as set by getMessages.
				database.update("messagetable", cv, "_id=?", new String[] { ms.id });
				database.setTransactionSuccessful();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			database.endTransaction();
		}
	}

	@Override
	protected String getDbName() {
		return "messagedb";
	}

	/**
	 * 按照消息类型作为删除依据
	 * 
	 * @param msgType
	 */
	public void deleteMessages(String msgType) {
		// Deletes only the current user's messages of this type.
		if (database.isOpen()) {

			database.beginTransaction();
			try {
				database.delete("messagetable", " user=? and msgtype=?",
						new String[] { MyApplication.getUserPrefs().userName.toLowerCase(), msgType });
				database.setTransactionSuccessful();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			database.endTransaction();
		}
	}

	@Override
	protected int getDbVersion() {
		return 100;
	}

	public int countUnread(String msgType) {
		// Returns 0 without querying when no user is logged in.
		if (MyApplication.getUserPrefs().userName == null || MyApplication.getUserPrefs().userName.equals("")) {
			return 0;
		}
		int unreadCount = 0;
		Cursor c = null;
		try {
			// isread 0 means unread. The count is the size of the matching row set.
			c = database.query("messagetable", null, " isread=? and user=? and msgtype=?", new String[] { "0",
					MyApplication.getUserPrefs().userName.toLowerCase(), msgType }, null, null, null);
			unreadCount = c.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return unreadCount;
	}

	@Override
	protected String[] getCreateSql() {
		return new String[] { "create table if not exists messagetable (_id Integer primary key AUTOINCREMENT, user varchar(255),isread Integer,msgtype Integer,msgbody varchar(255),localtime varchar(255))" };
	}

	@Override
	protected String[] getDropSql() {
		return new String[] { "Drop table if exists messagetable" };
	}

}
