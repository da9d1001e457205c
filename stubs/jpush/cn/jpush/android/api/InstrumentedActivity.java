/*
 * Stand-in for the JPush Android SDK (cn.jpush.android.api), which is not available here.
 * Only the members the app calls; no push service behind it.
 */
package cn.jpush.android.api;

import android.app.Activity;

/**
 * Stand-in for the JPush SDK base Activity: a plain Activity.
 */
public class InstrumentedActivity extends Activity {
}
