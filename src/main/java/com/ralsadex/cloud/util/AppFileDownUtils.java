/*
 * Each start command runs download on its own thread. Back on the main thread, it either opens the
 * installer, or cancels the notification and shows a failure toast, then stops with that command's
 * id. The notification manager and the main-thread handler are made in onCreate and shared by all
 * commands. Every download posts to the same notification id, so two downloads at once show in one
 * notification. Progress is posted from the worker thread through notifyProgress.
 */
package com.ralsadex.cloud.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

/**
 * 下载新版本安装包的服务：下载 "url" 到 "fileName"，通知栏显示进度，下载完成后打开安装界面
 * 
 */
public class AppFileDownUtils extends Service {

	private static final String CHANNEL_ID = "download";
	private static final int NOTIFY_ID = 1;

	private NotificationManager manager;
	private Handler handler;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		handler = new Handler(Looper.getMainLooper());
		// Channels exist from API 26, where the builder in notifyProgress needs this id.
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					"下载", NotificationManager.IMPORTANCE_LOW));
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// With no intent there is nothing to download.
		if (intent == null) {
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		final String url = intent.getStringExtra("url");
		final String fileName = intent.getStringExtra("fileName");
		final int srcId = intent.getIntExtra("srcId", android.R.drawable.stat_sys_download);
		// Each command stops with its own start id; stopSelf(id) ends the service only when no
		// later command has started.
		final int id = startId;
		new Thread(new Runnable() {
			public void run() {
				final File file = download(url, fileName, srcId);
				// Back on the main thread for the toast and the installer start.
				handler.post(new Runnable() {
					public void run() {
						if (file != null) {
							notifyProgress(srcId, "下载完成", 100);
							install(file);
						} else {
							manager.cancel(NOTIFY_ID);
							Toast.makeText(AppFileDownUtils.this, "下载失败！", Toast.LENGTH_SHORT).show();
						}
						stopSelf(id);
					}
				});
			}
		}).start();
		return START_NOT_STICKY;
	}

	/**
	 * 下载文件，返回保存的文件，失败返回 null
	 */
	private File download(String url, String fileName, int srcId) {
		// Null when shared storage is unavailable; the cache dir is used then.
		File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		if (dir == null) {
			dir = getCacheDir();
		}
		// fileName is appended to the directory path as it is, so it has to start with a separator
		// to land inside dir.
		File file = new File(dir.getAbsolutePath() + fileName);
		HttpURLConnection conn = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(10 * 1000);
			// This is -1 when the server sends no length; then no percentages are posted.
			int total = conn.getContentLength();
			is = conn.getInputStream();
			fos = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			int len;
			int count = 0;
			int lastPercent = -1;
			notifyProgress(srcId, "正在下载...", 0);
			while ((len = is.read(buf)) != -1) {
				fos.write(buf, 0, len);
				count += len;
				if (total > 0) {
					// Long arithmetic, because 30,000,000 bytes × 100 is past the int range. E.g.
					// 3,000,000 of 12,000,000 gives 25.
					int percent = (int) (count * 100L / total);
					// 每增加5%刷新一次通知
					if (percent - lastPercent >= 5) {
						// lastPercent starts at -1 while 0% is already shown, so a steady download
						// updates at 4%, 9%, 14% and so on.
						lastPercent = percent;
						notifyProgress(srcId, "正在下载...", percent);
					}
				}
			}
			fos.flush();
			return file;
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure gives null, which the caller shows as a failed download.
			return null;
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Disconnected only after the streams are closed.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void notifyProgress(int srcId, String text, int percent) {
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			builder = new Notification.Builder(this, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(this);
		}
		builder.setSmallIcon(srcId);
		builder.setContentTitle(text);
		builder.setContentText(percent + "%");
		builder.setProgress(100, percent, false);
		// Ongoing, so it cannot be swiped away until 100%; the same id replaces the previous
		// notification.
		builder.setOngoing(percent < 100);
		manager.notify(NOTIFY_ID, builder.build());
	}

	/**
	 * 打开安装界面
	 */
	private void install(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		// Needed to start an activity from a service context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

}
