/*
 * Moves images between files, bitmaps and Base64 text. getCompressImage shrinks a photo by pixel
 * size and then by JPEG quality. saveBitmap and saveBitmap2 write a bitmap to disk through the
 * shared writeJpeg, and encode reads a file back as Base64 text. DecodeBase64 goes the other way,
 * and loadBitmap and big prepare bitmaps for display.
 */
package com.ralsadex.cloud.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.widget.ImageView;

/**
 * 图片工具：单据图片的解码、缩放、压缩、保存和编码
 * 
 */
public class BitmapUtil {

	/**
	 * 把服务器返回的 Base64 图片解码，显示在 iv 上并返回
	 */
	public static Bitmap DecodeBase64(String b64, ImageView iv) {
		// Invalid Base64 throws IllegalArgumentException rather than returning null; DEFAULT also
		// accepts line-wrapped text such as encode produces.
		byte[] bytes = android.util.Base64.decode(b64, android.util.Base64.DEFAULT);
		// Bytes that are not an image give null, so iv is cleared and null is returned.
		Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		iv.setImageBitmap(bitmap);
		return bitmap;
	}

	/**
	 * 按比例放大（缩小）图片
	 */
	public static Bitmap big(Bitmap bitmap, float scale) {
		Matrix matrix = new Matrix();
		// The same factor on both axes keeps the aspect ratio, so 0.5 turns 200x100 into 100x50.
		matrix.postScale(scale, scale);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}

	/**
	 * 读取本地图片，adjustOritation 为 true 时按照片的旋转角度摆正
	 */
	public static Bitmap loadBitmap(String imgpath, boolean adjustOritation) {
		// A missing or undecodable file gives null, which is returned without touching EXIF.
		Bitmap bm = BitmapFactory.decodeFile(imgpath);
		if (!adjustOritation || bm == null) {
			return bm;
		}
		int digree = 0;
		// If EXIF cannot be read, the exception is logged and the bitmap is returned as decoded.
		try {
			ExifInterface exif = new ExifInterface(imgpath);
			int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_UNDEFINED);
			// Flipped and transposed orientations fall to default and are left as they are.
			switch (ori) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				digree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				digree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				digree = 270;
				break;
			default:
				digree = 0;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (digree != 0) {
			Matrix m = new Matrix();
			m.postRotate(digree);
			// A 90 or 270 degree turn swaps width and height, so 4000x3000 becomes 3000x4000.
			bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
		}
		return bm;
	}

	/**
	 * 把图片保存到应用缓存目录，文件名为 name.jpg，返回路径
	 */
	public static String saveBitmap(Context context, Bitmap bitmap, String name) {
		if (bitmap == null) {
			return null;
		}
		// Saving under the same name again overwrites the earlier file.
		File file = new File(context.getCacheDir(), name + ".jpg");
		if (writeJpeg(bitmap, file)) {
			return file.getAbsolutePath();
		}
		return null;
	}

	/**
	 * 按尺寸压缩本地图片（不超过 480x800），再按质量压缩
	 */
	public static Bitmap getCompressImage(String srcPath) {
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 只读尺寸
		newOpts.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
		// allocated.
		BitmapFactory.decodeFile(srcPath, newOpts);
		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		float hh = 800f;
		float ww = 480f;
		int be = 1;
		// Example: 1920x1080 gives be = (int)(1920 / 480) = 4, so the decode is about 480x270. A
		// square image matches neither branch and keeps be = 1.
		if (w > h && w > ww) {
			be = (int) (w / ww);
		} else if (w < h && h > hh) {
			be = (int) (h / hh);
		}
		if (be <= 0) {
			be = 1;
		}
		newOpts.inSampleSize = be;
		// An unreadable file gives null here, and compressImage passes that null through.
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
		return compressImage(bitmap);
	}

	/**
	 * 质量压缩，直到不超过100K
	 */
	private static Bitmap compressImage(Bitmap image) {
		if (image == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 100;
		// Size is counted in whole KB, so up to 103423 bytes passes. Quality steps 100, 90, … and
		// stops at 10 even if the result is still larger.
		while (baos.toByteArray().length / 1024 > 100 && options > 10) {
			baos.reset();
			options -= 10;
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		// The JPEG bytes are decoded back, so the result carries the lost quality but is again a
		// full-size bitmap in memory.
		return BitmapFactory.decodeStream(isBm, null, null);
	}

	/**
	 * 保存压缩后的图片到临时文件，返回路径
	 */
	public static String saveBitmap2(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		try {
			// createTempFile picks a unique name in the default temp directory, so calls never
			// overwrite each other.
			File file = File.createTempFile("compress_", ".jpg");
			if (writeJpeg(bitmap, file)) {
				return file.getAbsolutePath();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 把文件内容编码成 Base64，失败返回 null
	 */
	public static String encode(String path) {
		String encodeString = null;
		try {
			File file = new File(path);
			FileInputStream inputFile = new FileInputStream(file);
			byte[] buffer = new byte[(int) file.length()];
			inputFile.read(buffer);
			inputFile.close();
			// DEFAULT inserts line breaks, unlike Base64.encode, which uses NO_WRAP. Any
			// exception, including a missing file, yields null.
			encodeString = android.util.Base64.encodeToString(buffer, android.util.Base64.DEFAULT);
		} catch (Exception e) {
		}
		return encodeString;
	}

	/**
	 * 删除图片文件
	 */
	public static boolean deleteBitmap(String path) {
		File file = new File(path);
		// A missing file returns false without attempting a delete.
		return file.exists() && file.delete();
	}

	/**
	 * Always writes JPEG at quality 100. It returns false only when opening or flushing throws,
	 * and the stream is closed in finally either way.
	 */
	private static boolean writeJpeg(Bitmap bitmap, File file) {
		FileOutputStream fout = null;
		try {
			fout = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
			fout.flush();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (fout != null) {
				try {
					fout.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
