/*
 * Stand-in for the JPush Android SDK (cn.jpush.android.api), which is not available here.
 * Only the members the app calls; no push service behind it: setAliasAndTags keeps the values
 * and answers with code 0.
 */
package cn.jpush.android.api;

import java.util.LinkedHashSet;
import java.util.Set;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {

	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	private static String alias;
	private static Set<String> tags;

	/**
	 * As in the SDK, a null alias or null tags leaves that value unchanged. The callback gets
	 * code 0 on the main thread.
	 */
	public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags,
			final TagAliasCallback callback) {
		synchronized (JPushInterface.class) {
			// Nothing here checks the values, so any alias or tags are kept with code 0; the JPush
			// SDK answers an invalid or over-long alias with a nonzero code.
			if (newAlias != null) {
				alias = newAlias;
			}
			if (newTags != null) {
				tags = new LinkedHashSet<String>(newTags);
			}
		}
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					callback.gotResult(0, newAlias, newTags);
				}
			});
		}
	}

	/** The alias last set (for tests). */
	public static synchronized String getAlias() {
		return alias;
	}

	/** The tags last set (for tests). */
	public static synchronized Set<String> getTags() {
		return tags;
	}

}
