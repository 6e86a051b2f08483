/*
 * Subclasses supply the database name, version, log tag and the create and drop SQL. The open
 * methods build a DatabaseHelper from those values and obtain a writable database, which makes the
 * helper create or upgrade the tables. Queries then run on database until close.
 */
package com.tordalia.app.db;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;

/**
 * 数据库操作基类
 */
public abstract class BaseDatabase {
	/**
	 * Only open(Activity) sets this; open(Context) leaves it null.
	 */
	protected Activity activity = null;
	protected SQLiteDatabase database = null;
	protected DatabaseHelper dbHelper = null;

	/**
	 * @return 打印日志的标识
	 */
	protected abstract String getLogTag();

	/**
	 * @return 获取数据库名称
	 */
	protected abstract String getDbName();

	/**
	 * @return 获取数据库版本号
	 */
	protected abstract int getDbVersion();

	/**
	 * @return 获取创建数据库表的SQL数组
	 */
	protected abstract String[] getCreateSql();

	/**
	 * @return 获取删除数据库表的SQL数组
	 */
	protected abstract String[] getDropSql();

	/**
	 * 打开数据库，并记录activity用于游标管理
	 */
	public void open(Activity activity) {
		Log.i(getLogTag(), "Open database '" + getDbName() + "' with Activiy");
		this.activity = activity;
		this.dbHelper = new DatabaseHelper(this, activity);
		// Until one of the open methods has run, database is null, so subclass operations must
		// come after open.
		this.database = dbHelper.getWritableDatabase();
	}

	public void open(Context context) {
		Log.i(getLogTag(), "Open database '" + getDbName() + "' with Context");
		this.dbHelper = new DatabaseHelper(this, context);
		this.database = dbHelper.getWritableDatabase();
	}

	/**
	 * 在API 11以下的系统上交由activity管理游标
	 */
	protected void manageCursor(Cursor cursor) {
		// On API levels below 11 this calls the activity, so the database must have been opened
		// with open(Activity) there.
		if (Build.VERSION.SDK_INT < 11)
			activity.startManagingCursor(cursor);
	}

	/**
	 * 关闭数据库
	 */
	public void close() {
		// Does nothing if open was never called.
		if (dbHelper != null) {
			Log.i(getLogTag(), "Close database '" + getDbName() + "'");
			dbHelper.close();
			database.close();
		}
	}

}
