/*
 * Creates and upgrades the database from its owner's name, version and SQL arrays. On upgrade it
 * runs the drop statements and then the create statements, so stored rows are not kept.
 */
package com.tordalia.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * The Class DatabaseHelper.
 */
class DatabaseHelper extends SQLiteOpenHelper {
	final BaseDatabase owner;

	/**
	 * 构造方法
	 * 
	 * @param owner
	 *            所有者
	 */
	public DatabaseHelper(BaseDatabase owner, Context context) {
		// The name and version come from the owner, so changing getDbVersion in a subclass is what
		// triggers onUpgrade.
		super(context, owner.getDbName(), null, owner.getDbVersion());
		this.owner = owner;
	}

	/**
	 * 在一个事务中执行sql数组的语句，异常会被捕捉并记录。
	 * 
	 * @param sqls
	 *            要执行的语句数组
	 * @param db
	 *            具体的执行动作的对象
	 */
	private void executeAll(String[] sqls, SQLiteDatabase db) {
		// A null array is skipped, so a subclass may return null to run nothing.
		if (sqls != null) {
			db.beginTransaction();
			try {
				for (String sql : sqls) {
					db.execSQL(sql);
				}

				// Reached only if every statement succeeded; otherwise endTransaction rolls back
				// the whole array, not just the failing statement.
				db.setTransactionSuccessful();
			} catch (Exception e) {
				// The error is only logged, so onCreate and onUpgrade return normally even when
				// table creation failed.
				Log.e(owner.getLogTag(), e.getMessage(), e);
			} finally {
				db.endTransaction();
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite
	 * .SQLiteDatabase)
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.w(owner.getLogTag(), "Create database '" + owner.getDbName() + ", version:" + owner.getDbVersion());
		executeAll(owner.getCreateSql(), db);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite
	 * .SQLiteDatabase, int, int)
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(owner.getLogTag(), "Upgrading database '" + owner.getDbName() + "' from version " + oldVersion + " to "
				+ newVersion);
		executeAll(owner.getDropSql(), db);
		// Calls onCreate after dropping, so the tables are rebuilt empty at the new version.
		onCreate(db);
	}

}
