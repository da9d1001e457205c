/*
 * Describes a table for DBHelper. Subclasses supply the table name, the content URI and a map from
 * column name to type. getTableCreator turns that map into a create statement.
 */
package com.ralsadex.cloud.db;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.Map;

/**
 * 数据库表的描述：表名、URI 和 列名到类型的映射
 */
public abstract class DatabaseColumn implements BaseColumns {

	public abstract String getTableName();

	public abstract Uri getTableContent();

	protected abstract Map<String, String> getTableMap();

	/**
	 * 建表语句：create table 表名(列名 类型, ...)
	 */
	public String getTableCreator() {
		StringBuilder sb = new StringBuilder();
		sb.append("create table ").append(getTableName()).append("(");
		boolean first = true;
		// Columns appear in the map's iteration order. For example, a map giving _id integer and
		// then title text yields "create table t(_id integer, title text)", and an empty map
		// yields "create table t()".
		for (Map.Entry<String, String> entry : getTableMap().entrySet()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append(entry.getKey()).append(" ").append(entry.getValue());
			first = false;
		}
		sb.append(")");
		return sb.toString();
	}

}
