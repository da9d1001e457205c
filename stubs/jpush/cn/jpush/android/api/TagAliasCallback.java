/*
 * Stand-in for the JPush Android SDK (cn.jpush.android.api), which is not available here.
 * Only the members the app calls; no push service behind it.
 */
package cn.jpush.android.api;

import java.util.Set;

/**
 * Result of JPushInterface.setAliasAndTags: code 0 = success.
 */
public interface TagAliasCallback {

	void gotResult(int code, String alias, Set<String> tags);

}
