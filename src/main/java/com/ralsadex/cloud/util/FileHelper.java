/*
 * Static helpers for files named by path string: creating, deleting, moving and probing them, and
 * reading or writing whole files as bytes, streams or UTF-8 text. Each save variant turns its
 * input into a byte array and ends in SaveFile. Each read variant starts from ReadFile, which
 * returns null for a missing file, and that null passes up unchanged through the stream and text
 * readers. The external storage variants put DirectoryHelper.GetExternalStoragePath in front of
 * the path, and give false or null when that root is null.
 */
package com.ralsadex.cloud.util;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import org.apache.http.util.EncodingUtils;

public final class FileHelper {
	public static Context ctt;

	/**
	 * Passes the parent path of strPath to DirectoryHelper.CreateDir and returns a File for
	 * strPath; constructing the File does not create the file on disk.
	 */
	public static File CreateFile(String strPath) {
		String dirPath = DirectoryHelper.GetParentDir(strPath);
		DirectoryHelper.CreateDir(dirPath);
		File file = new File(strPath);
		return file;

	}

	/**
	 * With bDeleteOnExit true the file is only marked for deletion when the JVM terminates;
	 * otherwise it is deleted at once. A null Boolean throws NullPointerException when unboxed.
	 */
	public static void DeleteFile(String strPath, Boolean bDeleteOnExit) {
		File file = new File(strPath);
		if (bDeleteOnExit)
			file.deleteOnExit();
		else
			file.delete();
	}

	public static void MoveFile(String src, String dst) {
		File file1 = new File(src);
		File file2 = new File(dst);
		file1.renameTo(file2);
	}

	public static Boolean IsFileExit(String strPath) {
		File file = new File(strPath);
		return file.exists();
	}

	public static long GetFileLength(String strPath) {
		File file = new File(strPath);
		return file.length();
	}

	public static String GetFileName(String strPath) {
		File file = new File(strPath);
		String fn = file.getName();
		return fn;
	}

	/**
	 * The stream is opened in append mode, so saving to an existing file adds buffer after its
	 * current contents rather than replacing them; saving 3 bytes twice leaves a 6-byte file.
	 */
	public static Boolean SaveFile(byte[] buffer, String strPath)
			throws IOException {
		String dirPath = DirectoryHelper.GetParentDir(strPath);
		DirectoryHelper.CreateDir(dirPath);
		String fn = GetFileName(strPath);
		File file = new File(dirPath, fn);
		if (!file.exists()) {
			file.createNewFile();
		}
		FileOutputStream fos = new FileOutputStream(file, true);
		fos.write(buffer);
		fos.flush();
		fos.close();

		return true;
	}

	public static byte[] ReadFile(String strPath) throws Exception {
		File file = new File(strPath);
		if (!file.exists()) {
			return null;
		}
		FileReader reader = new FileReader(file);
		FileInputStream fis = new FileInputStream(file);
		byte[] buffer = new byte[fis.available()];
		fis.read(buffer);
		fis.close();
		reader.close();
		return buffer;
	}

	/**
	 * Reads to the end of the stream, not only what is available now.
	 */
	private static byte[] readStream(InputStream is) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int len;
		// Copies in chunks of at most 4096 bytes until read returns -1; a 10000-byte stream needs
		// at least three reads, such as 4096, 4096 and 1808.
		while ((len = is.read(b)) != -1) {
			bos.write(b, 0, len);
		}
		return bos.toByteArray();
	}

	public static Boolean SaveStreamFile(InputStream is, String strPath)
			throws IOException {
		byte[] buffer = readStream(is);
		return SaveFile(buffer, strPath);
	}

	/**
	 * Returns null when the file does not exist, as ReadFile does.
	 */
	public static InputStream ReadStreamFile(String strPath) throws Exception {
		byte[] buffer = ReadFile(strPath);
		if (buffer == null)
			return null;
		ByteArrayInputStream bis = new ByteArrayInputStream(buffer);
		return bis;
	}


	public static Boolean SaveTextFile(String txt, String strPath)
			throws IOException {
		// Encodes as UTF-8, the charset ReadTextFile decodes with, so text saved to a new file
		// reads back unchanged.
		byte[] buffer = txt.getBytes(Charset.forName("utf-8"));
		return SaveFile(buffer, strPath);
	}

	/**
	 * Decodes as UTF-8. A missing file gives null.
	 */
	public static String ReadTextFile(String strPath) throws Exception {
		byte[] buffer = ReadFile(strPath);
		if (buffer == null)
			return null;
		String txt = EncodingUtils.getString(buffer, Charset.forName("utf-8")
				.toString());
		return txt;
	}

	public static Boolean SaveFileToExternalStorage(byte[] buffer,
			String strPath) throws IOException {
		String rootDir = DirectoryHelper.GetExternalStoragePath();
		if (rootDir == null)
			return false;
		// strPath is joined to the root exactly as given, with no separator added between them.
		return SaveFile(buffer, rootDir + strPath);
	}

	public static byte[] ReadFileFromExternalStorage(String strPath)
			throws Exception {
		String rootDir = DirectoryHelper.GetExternalStoragePath();
		if (rootDir == null)
			return null;
		return ReadFile(rootDir + strPath);
	}

	public static Boolean SaveStreamFileToExternalStorage(InputStream is,
			String strPath) throws IOException {
		byte[] buffer = readStream(is);
		return SaveFileToExternalStorage(buffer, strPath);
	}

	public static InputStream ReadStreamFileFromExternalStorage(String strPath)
			throws Exception {
		byte[] buffer = ReadFileFromExternalStorage(strPath);
		if (buffer == null)
			return null;
		ByteArrayInputStream bis = new ByteArrayInputStream(buffer);
		return bis;
	}

	public static Boolean SaveTextFileToExternalStorage(String txt,
			String strPath) throws IOException {
		byte[] buffer = txt.getBytes(Charset.forName("utf-8"));
		return SaveFileToExternalStorage(buffer, strPath);
	}

	public static String ReadTextFileFromExternalStorage(String strPath)
			throws Exception {
		byte[] buffer = ReadFileFromExternalStorage(strPath);
		if (buffer == null)
			return null;
		String txt = EncodingUtils.getString(buffer, Charset.forName("utf-8")
				.toString());
		return txt;
	}

}
