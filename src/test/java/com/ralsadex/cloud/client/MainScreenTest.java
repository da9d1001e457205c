/*
 * Exercises MainActivity through Robolectric. open() logs in with a user and role and builds a
 * visible activity into the main field. The other helpers read the slide menu or the tab strip as
 * text, click a menu row, or replay a drag as touch events. The tests check which modules each
 * role sees, and that each business tab sends its own op when it comes into view. They also check
 * that switching modules leaves one refresh receiver per shown tab, that a recreated activity
 * reloads its lists, that a vertical drag toggles the title bar, and that two back presses exit
 * through ExitTrap.
 */
package com.ralsadex.cloud.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsadex.cloud.AppTestBase;
import com.ralsadex.cloud.adapter.BasePageAdapter;
import com.ralsadex.cloud.fragment.BigCaseFragment;
import com.ralsadex.cloud.fragment.OrderQueryFragment;

/** The main screen: the slide menu of modules, the tabs of a module, the title bar and back. */
public class MainScreenTest extends AppTestBase {

	private MainActivity main;

	/**
	 * Each call replaces main, so the helpers below always act on the latest activity.
	 */
	private MainActivity open(String userId, String role) {
		loggedInAs(userId, role);
		main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		return main;
	}

	private String menuText() {
		return textOf(main.findViewById(R.id.behind_list_show));
	}

	private String tabsText() {
		return textOf(main.findViewById(R.id.above_indicator));
	}

	private void chooseMenuRow(int row) {
		ListView menu = (ListView) main.findViewById(R.id.behind_list_show);
		// getChildAt returns a child view of the list, so row must be one of the rows currently
		// laid out.
		menu.performItemClick(menu.getChildAt(row), row, row);
		// Running the main looper lets work posted by the module switch finish before the caller
		// asserts.
		ShadowLooper.idleMainLooper();
	}

	/** A finger moving from (x0,y0) to (x1,y1) in a few steps over the screen. */
	private void drag(float x0, float y0, float x1, float y1) {
		// All events share the down time t; the moves are 10 ms apart and the up comes at t+60.
		long t = SystemClock.uptimeMillis();
		main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= 5; i++) {
			// Each move covers a fifth of the distance; drag(300, 400, 40, 400) moves through x =
			// 248, 196, 144, 92 and 40.
			main.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
					x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
		}
		main.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y1, 0));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void menuListsTheRoleModulesAndChoosingOneShowsItsTitleAndTabs() throws Exception {
		open("10001", "SALESMAN");
		assertEquals("业务协同\n成果管理\n客户管理\n零售上报\n市场推广\n通知\n设置\n", menuText());

		open("10002", "SALESREP");
		assertEquals("业务协同\n通知\n设置\n", menuText());
		assertEquals("订单查询\n要货客户\n", tabsText());
		chooseMenuRow(1);
		assertEquals("通知", ((TextView) main.findViewById(R.id.titleText)).getText().toString());
		assertEquals("公司公告\n业务预警\n", tabsText());
	}

	@Test
	public void eachBusinessTabLoadsItsListWhenItComesIntoView() throws Exception {
		open("10001", "SALESMAN");
		ViewPager pager = (ViewPager) main.findViewById(R.id.above_pager);
		BasePageAdapter adapter = (BasePageAdapter) pager.getAdapter();
		ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.above_indicator)).getChildAt(0);
		// what each page of 业务协同 asks for and shows once it is in view (库存查询 loads its
		// product lines first)
		String[] ops = { "2", "4", "64", "69", "14", "55" };
		String[] shown = { "", "佛山华立电器商行", "立项日期", "家用空调", "96500.00", "SY20140508001" };
		// Page 0 is already showing after open, so the loop starts at 1. Odd pages are reached by
		// a left drag and even pages by clicking their tab, so both ways of switching are covered.
		for (int page = 1; page < ops.length; page++) {
			int before = server.requests(ops[page]).size();
			if (page % 2 == 1) {
				drag(300, 400, 40, 400);
			} else {
				tabs.getChildAt(page).performClick();
			}
			// The count taken before the switch makes the wait require a new request for this
			// page's op.
			waitForRequests(ops[page], before + 1);
			assertEquals(page, pager.getCurrentItem());
			// The page is now current, so its fragment's view exists. view and text are copied
			// into finals for the anonymous Callable.
			final View view = adapter.mFragments.get(page).getView();
			final String text = shown[page];
			waitUntil(new Callable<Boolean>() {
				public Boolean call() {
					return textOf(view).contains(text);
				}
			});
		}
	}

	@Test
	public void retailReportHistoryReloadsWhenSwipedBackTo() throws Exception {
		open("10001", "SALESMAN");
		// For SALESMAN, menu row 3 is 零售上报 (rows 0 to 3 are 业务协同, 成果管理, 客户管理, 零售上报).
		chooseMenuRow(3);
		waitForRequests("35", 1);
		// The count is taken after the first load, so the swipe away and back must send op 35 once
		// more.
		int before = server.requests("35").size();
		ViewPager pager = (ViewPager) main.findViewById(R.id.above_pager);
		drag(300, 400, 40, 400);
		assertEquals(1, pager.getCurrentItem());
		drag(40, 400, 300, 400);
		assertEquals(0, pager.getCurrentItem());
		waitForRequests("35", before + 1);
	}

	@Test
	public void switchingModulesKeepsOneRefreshReceiverPerTabAndATabSwipedBackToReloads() throws Exception {
		open("10001", "SALESMAN");
		// Row 2 (客户管理) and row 0 (业务协同) are switched twice, which rebuilds the 业务协同 tabs; the
		// receiver count below must still be one.
		chooseMenuRow(2);
		chooseMenuRow(0);
		chooseMenuRow(2);
		chooseMenuRow(0);
		// the tabs in view listen for their refresh, those not yet made don't
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		assertEquals(1, app.getReceiversForIntent(new Intent(OrderQueryFragment.ACTION)).size());
		assertEquals(0, app.getReceiversForIntent(new Intent(BigCaseFragment.ACTION)).size());

		// 一批工程机 (page 2) leaves the pager two pages away and is made again on the way back
		ViewPager pager = (ViewPager) main.findViewById(R.id.above_pager);
		// Four left drags move the pager from page 0 to page 4.
		for (int i = 0; i < 4; i++) {
			drag(300, 400, 40, 400);
		}
		assertEquals(4, pager.getCurrentItem());
		int before = server.requests("64").size();
		drag(40, 400, 300, 400);
		drag(40, 400, 300, 400);
		assertEquals(2, pager.getCurrentItem());
		waitForRequests("64", before + 1);
	}

	@Test
	public void turningTheScreenRebuildsTheTabsWithTheirLists() throws Exception {
		loggedInAs("10001", "SALESMAN");
		// The controller is kept so that recreate() can rebuild the activity as a screen rotation
		// does.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
		main = controller.get();
		chooseMenuRow(2);
		waitForText(main, "208300");
		controller.recreate();
		// After recreate, get() returns the new instance, so main is reassigned before the next
		// wait.
		main = controller.get();
		waitForText(main, "XS201405080001");
	}

	@Test
	public void verticalSwipeHidesAndShowsTheTitleBar() throws Exception {
		open("10001", "SALESMAN");
		View title = main.findViewById(R.id.main_title);
		// This is an upward drag of 60 px with no horizontal movement; idling for a second lets
		// timed work posted by the drag run before the visibility is read.
		drag(200, 400, 200, 340);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(View.GONE, title.getVisibility());
		drag(200, 340, 200, 400);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, title.getVisibility());
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() throws Exception {
		open("10001", "SALESMAN");
		// The same down and up events are reused for both presses.
		final KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		final KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		main.dispatchKeyEvent(down);
		main.dispatchKeyEvent(up);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());

		// The second press comes well within two seconds and ends in System.exit(0), so it runs
		// inside ExitTrap, which returns the status instead of ending the JVM.
		Integer status = ExitTrap.run(new Runnable() {
			public void run() {
				main.dispatchKeyEvent(down);
				main.dispatchKeyEvent(up);
			}
		});
		assertEquals(Integer.valueOf(0), status);
		assertTrue(main.isFinishing());
		// The exit also leaves MyApplication.loginOrout false.
		assertFalse(MyApplication.loginOrout);
	}
}
