/*
 * Stores the remembered login accounts in one SQLite table through the BaseDatabase helpers.
 * Saving updates or inserts a row by username and stamps the current time. Listing reads the rows
 * newest first. open must be called before any of these methods.
 */
package com.tordalia.app.db;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

public class LoginUserDb extends BaseDatabase {
	@Override
	protected String getLogTag() {
		return "loginuserDbtag";
	}

	/**
	 * Upserts by username. Because the username column uses NOCASE collation, saving "Bob" after
	 * "bob" updates the existing row instead of adding a second one.
	 */
	public void saveLoginUser(LoginUser loginuser) {
		if (loginuser != null) {
			database.beginTransaction();
			Cursor c = null;
			try {
				c = database.query("loginusertable", new String[] { "_id" }, " username=?",
						new String[] { loginuser.getUsername() }, null, null, null);
				manageCursor(c);
				ContentValues cv = new ContentValues();
				cv.put("username", loginuser.getUsername());
				cv.put("password", loginuser.getPassword());
				// Milliseconds since the epoch; getLoginUsers sorts on this value.
				cv.put("logintime", System.currentTimeMillis());
				// Every save resets activeuser to 0.
				cv.put("activeuser", 0);
				if (c.moveToFirst()) {
					database.update("loginusertable", cv, " username=?", new String[] { loginuser.getUsername() });
				} else {
					database.insert("loginusertable", null, cv);
				}
				database.setTransactionSuccessful();
			} catch (Exception e1) {
				e1.printStackTrace();
			} finally {
				if (c != null) {
					c.close();
				}
			}
			// Runs after the cursor is closed. The transaction commits only if
			// setTransactionSuccessful was reached; any caught exception rolls back the update or
			// insert.
			database.endTransaction();
		}
	}

	public void deleteLoginUser(String name) {
		// Skips the delete silently when the database is closed; every row whose username matches,
		// ignoring case, is removed.
		if (database.isOpen()) {
			try {
				database.beginTransaction();
				database.delete("loginusertable", " username=?", new String[] { name });
				database.setTransactionSuccessful();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			database.endTransaction();
		}
	}

	@Override
	protected String getDbName() {
		return "loginuserdb";
	}

	@Override
	protected int getDbVersion() {
		// Raising this number makes DatabaseHelper drop and recreate loginusertable, which
		// discards all stored users.
		return 100;
	}

	@Override
	protected String[] getCreateSql() {
		return new String[] { "create table if not exists loginusertable (_id Integer primary key AUTOINCREMENT, username varchar COLLATE NOCASE,password varchar,logintime date,activeuser Integer)" };
	}

	@Override
	protected String[] getDropSql() {
		return new String[] { "Drop table if exists loginusertable" };
	}

	/**
	 * Returns users most recently saved first. On any exception it returns whatever rows were read
	 * so far, possibly an empty list, and never null.
	 */
	public ArrayList<LoginUser> getLoginUsers() {
		ArrayList<LoginUser> users = new ArrayList<LoginUser>();
		Cursor c = null;
		try {
			c = database.query("loginusertable", new String[] { "username", "password" }, null, null, null, null,
					"logintime desc");
			manageCursor(c);
			String username;
			String password;
			while (c.moveToNext()) {
				username = c.getString(c.getColumnIndex("username"));
				password = c.getString(c.getColumnIndex("password"));
				users.add(new LoginUser(username, password));
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return users;
	}

}
