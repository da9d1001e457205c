/*
 * Stores and reads the read status of each notice in noticeReadingState through the DBHelper from
 * getInstance. Insert, delete and query put values into the SQL text after quoting them with
 * escape, while the update binds newId as an argument. A Cursor from querySQL is left for the
 * caller to close.
 */
package com.ralsadex.cloud.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ralsadex.cloud.db.DBHelper;
import com.ralsadex.cloud.db.NoticeReadingStateColumn;

/**
 * 通知是否已读的dao类
 */
public class NoticeStatusDB {
	private DBHelper dbHelper;
	
	//构造函数
	public NoticeStatusDB(Context context) {
		this.dbHelper = DBHelper.getInstance(context);
	}
	
	//转义SQL字符串中的单引号
	private static String escape(String value){
		// String.valueOf turns null into the text "null" instead of throwing, and doubling quotes
		// keeps the value inside its literal, so O'Neil becomes O''Neil.
		return String.valueOf(value).replace("'", "''");
	}
	
	//添加读取状态数据
	public void insertSQL(String newId, String newStatus, String newTime){
		String SQL = "insert into noticeReadingState" + "(newId,newStatus,newTime)" + " values('" + 
				escape(newId) + "','"+ escape(newStatus) + "','" + escape(newTime) + "')";
		dbHelper.ExecSQL(SQL);
	}
	
	//更新通知状态
	public int updateSQL(String newId, String newStatus, String newTime){
		ContentValues values = new ContentValues();
		values.put(NoticeReadingStateColumn.NEW_STATUS, newStatus);
		
		//定义更新条件
		String whereClause = NoticeReadingStateColumn.NEW_ID + "=?";
		String[] whereArgs = new String[]{newId};
		
		//执行更新
		int num = dbHelper.update(NoticeReadingStateColumn.TABLE_NAME, values, whereClause, whereArgs);
		// Returns the count of rows changed, which is 0 when no row has this newId.
		return num;
	}
	
	//删除nodeTime及之前的数据
	public void deleteSQL(String nodeTime){
		// SQLite's datetime gives NULL for text it cannot parse, and NULL never compares true, so
		// such rows are kept.
		String sql = "delete from noticeReadingState where datetime(newTime)"+
						"<= datetime('"+escape(nodeTime) + "')";
		dbHelper.ExecSQL(sql);
	}
	
	//查找readingstate表
	public Cursor querySQL(String newId){
		String SQL = "select * from noticeReadingState where newId='" + escape(newId) + "'";
	    // The arguments are null because the value is already inlined into the SQL.
	    return  dbHelper.rawQuery(SQL, null);
	}
	
	//关闭数据库
	public void dbClose(){
		dbHelper.closeDb();
	}
}
