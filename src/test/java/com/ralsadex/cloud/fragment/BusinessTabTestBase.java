/*
 * Shared steps for tests of the pager's pages. They log in, build a visible MainActivity and bring
 * a page up, then wait on lists, pick from drop-downs, tap rows, drive XListView pulls and paging,
 * and build the activity a screen asked for. openTab stores the activity in main, which subclasses
 * pass to startNext.
 */
package com.ralsadex.cloud.fragment;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ralsadex.cloud.AppTestBase;
import com.ralsadex.cloud.adapter.BasePageAdapter;
import com.ralsadex.cloud.client.MainActivity;
import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.widget.XListView;

/** The tabs of 业务协同 for a SALESMAN, reached by swiping MainActivity's pager. */
public abstract class BusinessTabTestBase extends AppTestBase {

	protected MainActivity main;

	/** Logs in as wangqiang, starts MainActivity and swipes to the page; returns the page's view. */
	protected View openTab(int page) throws Exception {
		loggedInAs("10001", "SALESMAN");
		// visible() attaches the window, so views get laid out and can take clicks and touches.
		main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		ViewPager pager = (ViewPager) main.findViewById(R.id.above_pager);
		// false skips the scroll animation so the page is current at once. Idling the looper then
		// lets the page's fragment create its view.
		pager.setCurrentItem(page, false);
		ShadowLooper.idleMainLooper();
		// mFragments is indexed by page number. getView returns null until that fragment has
		// created its view.
		return ((BasePageAdapter) pager.getAdapter()).mFragments.get(page).getView();
	}

	/** The texts of all the list's rows, shown or scrolled away. */
	protected static String rowsText(ListView list) {
		StringBuilder sb = new StringBuilder();
		// Each row is built fresh by the adapter, so rows scrolled off screen are read too, header
		// and footer included.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			sb.append(textOf(list.getAdapter().getView(i, null, list)));
		}
		return sb.toString();
	}

	protected static void waitForRowText(final ListView list, final String text) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return rowsText(list).contains(text);
			}
		});
	}

	/** Waits until the list holds that many data rows (header and footer left out). */
	protected static void waitForRows(final ListView list, final int rows) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Header and footer are subtracted from the count, so one header, one footer and
				// 12 data rows make an adapter count of 14.
				return list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount()
						- list.getFooterViewsCount() == rows;
			}
		});
	}

	/** Picks a row of the drop-down list (SpinerPopWindow) shown last. */
	protected static void pickFromDropDown(int pos) {
		// Takes the last popup shown anywhere in the application, so the picker must have been
		// opened just before.
		PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView().findViewById(R.id.spinerListView);
		// Position and id are both passed as pos.
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
	}

	/** Taps a data row of an XListView (position 0 is the pull header). */
	protected static void tapRow(ListView list, int row) {
		list.performItemClick(list.getAdapter().getView(row + 1, null, list), row + 1, row + 1);
	}

	/** Pulls the list down from the top and lets go. */
	protected static void pullDown(XListView list) {
		long t = SystemClock.uptimeMillis();
		// Down at y 0, two moves to y 400, then up: a 400-pixel drag from the top that the list
		// reads as a pull.
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 0, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 400, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 400, 0));
	}

	/** Scrolls to the end: the footer asks for the next page. */
	protected static void loadMore(XListView list) {
		// The last adapter position is the footer.
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		footer.findViewById(R.id.xlistview_footer_content).performClick();
	}

	/** Starts the activity the screen asked for, as Android would. */
	protected static Activity startNext(Activity from) {
		// getNextStartedActivity removes the intent from the queue, so each call returns the next
		// one. The activity is then built from that same intent, extras included.
		Intent next = Shadows.shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(classOf(next), next).setup().visible().get();
	}

	private static Class<? extends Activity> classOf(Intent intent) {
		try {
			// Throws if the intent named no component.
			return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}
}
