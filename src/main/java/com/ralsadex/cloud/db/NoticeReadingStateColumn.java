/*
 * Describes the noticeReadingState table to the DatabaseColumn base through three overrides: the
 * table name, a content URI made from the provider authority plus that name, and a map from each
 * column name to its SQL type clause.
 */
package com.ralsadex.cloud.db;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class NoticeReadingStateColumn extends DatabaseColumn {
	 public static final String TABLE_NAME = "noticeReadingState";
	 public static final Uri CONTENT_URI = Uri.parse("content://com.ralsadex.app.provider"+"/"+TABLE_NAME);
	 public static final String NEW_ID = "newId";
	 public static final String NEW_STATUS = "newStatus";  //已读状态
	 public static final String NEW_TIME = "newTime";
	 
	 /**
	  * A HashMap keeps no column order, and the static block fills it once per class load.
	  */
	 private static final Map<String, String> mColumnMap = new HashMap<String, String>();
	 static {
		 // Only _id is generated, and the other three columns are text not null, so every insert
		 // must give all three.
		 mColumnMap.put("_id", "integer primary key autoincrement"); 
		 mColumnMap.put(NEW_ID, "text not null");
		 mColumnMap.put(NEW_STATUS, "text not null");
		 mColumnMap.put(NEW_TIME, "text not null");
	 }
	 
	 @Override
	 public String getTableName() {
		 return TABLE_NAME;
	 }

	 @Override
	 public Uri getTableContent() {
		 return CONTENT_URI;
	 }

	 @Override
	 protected Map<String, String> getTableMap() {
		 return mColumnMap;
	 }
}
