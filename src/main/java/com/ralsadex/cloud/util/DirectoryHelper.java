/*
 * Thin java.io.File wrappers for parent paths and directory creation, plus the external storage
 * root while it is mounted.
 */
package com.ralsadex.cloud.util;

import java.io.File;

import android.os.Environment;

/**
 * 目录工具
 * 
 */
public class DirectoryHelper {

	/**
	 * 取文件所在的目录
	 */
	public static String GetParentDir(String path) {
		// Returns null when the path has no parent, such as a bare file name.
		return new File(path).getParent();
	}

	/**
	 * 创建目录（含上级目录），已存在时返回 true
	 */
	public static boolean CreateDir(String dir) {
		File file = new File(dir);
		// Any existing entry counts as success, even a plain file.
		if (file.exists()) {
			return true;
		}
		return file.mkdirs();
	}

	/**
	 * SD卡根目录，SD卡不可用时返回 null
	 */
	public static String GetExternalStoragePath() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		return null;
	}

}
