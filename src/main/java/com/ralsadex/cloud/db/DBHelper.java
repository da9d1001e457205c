/*
 * Opens the app's SQLite database as one shared instance and builds its schema from the TABLES
 * list of DatabaseColumn descriptors. onCreate runs each table's create statement. onUpgrade drops
 * every listed table and recreates it, so an upgrade discards stored rows. The remaining methods
 * forward SQL and updates to the writable or readable database.
 */
package com.ralsadex.cloud.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库帮助类（单例）
 */
public class DBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "cloud.db";
	private static final int DB_VERSION = 1;

	// 所有的表
	private static final DatabaseColumn[] TABLES = new DatabaseColumn[] { new NoticeReadingStateColumn() };

	private static DBHelper mInstance;

	private DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	public static synchronized DBHelper getInstance(Context context) {
		if (mInstance == null) {
			// Holds the application context, so the singleton keeps no reference to an Activity.
			mInstance = new DBHelper(context.getApplicationContext());
		}
		return mInstance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (DatabaseColumn table : TABLES) {
			db.execSQL(table.getTableCreator());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (DatabaseColumn table : TABLES) {
			// "if exists" lets the upgrade run even when a table was never created.
			db.execSQL("drop table if exists " + table.getTableName());
		}
		onCreate(db);
	}

	// 执行SQL语句
	public void ExecSQL(String sql) {
		getWritableDatabase().execSQL(sql);
	}

	// 更新
	public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		return getWritableDatabase().update(table, values, whereClause, whereArgs);
	}

	// 查询
	public Cursor rawQuery(String sql, String[] selectionArgs) {
		return getReadableDatabase().rawQuery(sql, selectionArgs);
	}

	// 关闭数据库
	public void closeDb() {
		close();
	}

}
