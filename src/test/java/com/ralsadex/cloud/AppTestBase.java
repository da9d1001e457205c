/*
 * Shared setup for Robolectric tests that drive the app against a StubServer, started once per
 * test class. Helpers log in by setting MyApplication's static fields. The wait helpers pump the
 * main looper while server replies arrive on worker threads. Tests read what the app sent through
 * the static server field, which ownServer swaps and backToServer restores. The view helpers read
 * screen text depth-first and imitate a long press with timed touch events.
 */
package com.ralsadex.cloud;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsadex.cloud.adapter.BasePageAdapter;
import com.ralsadex.cloud.bean.CategorysEntity;
import com.ralsadex.cloud.client.MainActivity;
import com.ralsadex.cloud.client.MyApplication;
import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.stub.StubServer;
import com.ralsadex.cloud.util.AppsConstant;

/**
 * Base of the app's tests: the stand-in backend runs in-process and the app is pointed at it
 * through the serverUrl setting before the application starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected static StubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 is passed, so the URL is read back from the started server rather than built
		// here.
		server = StubServer.start(0, "stubs/server/data.json");
		// Set in @BeforeClass so it is in place before Robolectric creates the application for
		// each test.
		System.setProperty("serverUrl", server.url());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Nothing answers at this address: a request the app sends there fails. */
	protected static final String DEAD_URL = "http://127.0.0.1:1/iCloud/client/toClientOperation";

	/**
	 * Points the app at a stand-in of the test's own, with the given data, so that request counts
	 * start from zero; returns the shared one, which backToServer puts back.
	 */
	protected static StubServer ownServer(String dataFile) throws Exception {
		StubServer shared = server;
		// Reassigning the static field sends later waitForRequests and lastRequest calls to the
		// new server. The caller must pass the returned server to backToServer; otherwise
		// stopServer stops this one and leaves the shared one running.
		server = StubServer.start(0, dataFile);
		AppsConstant.API_URL = server.url() + "/iCloud/client/toClientOperation";
		return shared;
	}

	protected static void backToServer(StubServer shared) {
		server.stop();
		server = shared;
	}

	/** The state a login leaves behind (LoginActivity sets these from the reply). */
	protected static void loggedInAs(String userId, String role) {
		MyApplication.userId = userId;
		MyApplication.userRole = role;
		MyApplication.loginOrout = true;
	}

	/** Runs the main looper until the condition holds: replies arrive on worker threads. */
	protected static void waitUntil(Callable<Boolean> condition) throws Exception {
		// Ten seconds of real time, measured with System.currentTimeMillis and independent of
		// Robolectric's clock.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling first runs anything the worker threads posted, so the condition sees replies
			// already delivered. A condition that is already true returns without sleeping.
			ShadowLooper.idleMainLooper();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			// The short sleep gives worker threads time to reach the server and post their
			// replies.
			Thread.sleep(20);
		}
	}

	/** Waits until the stand-in has received the given number of requests for the operation. */
	protected static void waitForRequests(final String op, final int count) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The >= check means requests counted before the call, or extra ones, still end
				// the wait. Callers pass the total they expect, such as before + 1.
				return server.requests(op).size() >= count;
			}
		});
		// the reply is handled on the main looper once it arrives
		Thread.sleep(100);
		ShadowLooper.idleMainLooper();
	}

	/** Runs the main looper until the view shows the text; fails with what it shows instead. */
	protected static void waitForText(final View view, final String text) throws Exception {
		try {
			waitUntil(new Callable<Boolean>() {
				public Boolean call() {
					return textOf(view).contains(text);
				}
			});
		} catch (AssertionError e) {
			throw new AssertionError("no \"" + text + "\" in:\n" + textOf(view));
		}
	}

	protected static void waitForText(Activity activity, String text) throws Exception {
		waitForText(activity.getWindow().getDecorView(), text);
	}

	/** MainActivity, logged in, with only the named tab in its pager, filled by BasePageAdapter as MainActivity fills it. */
	protected static MainActivity mainWithTab(int name) {
		loggedInAs("10001", "SALESMAN");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		List<CategorysEntity> tabs = new ArrayList<CategorysEntity>();
		CategorysEntity ce = new CategorysEntity();
		ce.setName(main.getString(name));
		tabs.add(ce);
		// Replacing the pager's adapter drops the tabs MainActivity built, leaving this single tab
		// as page 0.
		BasePageAdapter adapter = new BasePageAdapter(main);
		adapter.addFragment(tabs);
		((ViewPager) main.findViewById(R.id.above_pager)).setAdapter(adapter);
		return main;
	}

	/** The fragment on the pager's current page. */
	protected static Fragment currentTab(MainActivity main) {
		ViewPager pager = (ViewPager) main.findViewById(R.id.above_pager);
		// Reads the fragment through BasePageAdapter.getItem at the current index, so the pager
		// must hold a BasePageAdapter, as mainWithTab sets.
		return ((BasePageAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
	}

	/** All texts shown in the activity's window, in view order. */
	protected static String screenText(Activity activity) {
		return textOf(activity.getWindow().getDecorView());
	}

	protected static String textOf(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		StringBuilder sb = new StringBuilder();
		for (String t : texts) {
			// Every text is followed by a newline, so a window with no text gives the empty
			// string.
			sb.append(t).append('\n');
		}
		return sb.toString();
	}

	private static void collect(View view, List<String> texts) {
		// A GONE or INVISIBLE view is skipped together with all its children, so hidden text never
		// counts.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence t = ((TextView) view).getText();
			if (t != null && t.length() > 0) {
				texts.add(t.toString());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	/** A finger held on the list's row (a position shown on screen) past the long-press time, then lifted. */
	protected static void longPressRow(ListView list, int position) {
		// The child index is the adapter position minus the first visible position. For example,
		// position 5 with 3 rows scrolled off is child 2.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		float x = row.getWidth() / 2f;
		// Coordinates are in the list's own space: the middle of the row's height, measured from
		// its top.
		float y = row.getTop() + row.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// Advancing the looper's clock past the long-press timeout, plus a 200 ms margin, lets the
		// list's pending long-press callback run while the finger is still down.
		ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 200, TimeUnit.MILLISECONDS);
		// The UP event reuses the DOWN's downTime, so both belong to one gesture.
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		// A further 500 ms runs whatever the press or release posted, such as a dialog shown by
		// the long-click handler.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
	}
}
