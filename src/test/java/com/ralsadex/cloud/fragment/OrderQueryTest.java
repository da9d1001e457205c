/*
 * Drives the order query screen through one long scenario and two short ones, checking both what
 * the list shows and the parameters recorded for each list request under key "2". The helpers fake
 * user input: drag builds a touch gesture, pickSpinner and pickDate work the popups the filter
 * dialog opens, and pullUpAtEnd scrolls to the last row before pulling. The main test depends on
 * its order, because each waitForRequests count assumes that every earlier step sent exactly one
 * request. list, main and server are inherited.
 */
package com.ralsadex.cloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsadex.cloud.client.MainActivity;
import com.ralsadex.cloud.client.OrderTestBase;
import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.widget.wheel.WheelView;

/** 业务协同 → 订单查询: the list, pull to refresh, the next page, search and the filter dialog. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderQueryTest extends OrderTestBase {

	/**
	 * Sends one down, then ten evenly spaced moves 10 ms apart, then one up, all at x 100. From 50
	 * to 450 each move advances 40 px, so the list sees a steady pull rather than a single jump.
	 */
	private static void drag(View v, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100,
					fromY + (toY - fromY) * i / 10, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	/**
	 * Spinner lists and date wheels open as popup windows, so their controls are found in the
	 * newest popup's content view.
	 */
	private static View popup() {
		return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/**
	 * The field must be clicked first because the item list exists only once its popup shows. The
	 * row view is built fresh from the adapter, so the click carries a real view for that
	 * position.
	 */
	private static void pickSpinner(Dialog dialog, int textViewId, int position) {
		dialog.findViewById(textViewId).performClick();
		ListView items = (ListView) popup().findViewById(R.id.spinerListView);
		items.performItemClick(items.getAdapter().getView(position, null, items), position, 0);
	}

	/**
	 * The wheels count from zero: year Y is item Y - 2000, month 4 is item 3 and day 1 is item 0.
	 * Idling the main looper after OK lets the dialog update its button or raise its toast before
	 * the caller checks.
	 */
	private static void pickDate(Dialog dialog, int buttonId, int year, int month, int day) {
		dialog.findViewById(buttonId).performClick();
		View picker = popup();
		((WheelView) picker.findViewById(R.id.year)).setCurrentItem(year - 2000);
		((WheelView) picker.findViewById(R.id.month)).setCurrentItem(month - 1);
		((WheelView) picker.findViewById(R.id.day)).setCurrentItem(day - 1);
		picker.findViewById(R.id.btnOK).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * A selection may not take effect until layout, so this is retried until the last row is
	 * really visible. Only then does the upward drag from 400 to 200 count as a pull at the end.
	 */
	private void pullUpAtEnd() throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				list.setSelection(list.getCount() - 1);
				return list.getLastVisiblePosition() == list.getCount() - 1;
			}
		});
		drag(list, 400, 200);
	}

	private String footerText() {
		return ((TextView) list.findViewById(R.id.xlistview_footer_hint)).getText().toString();
	}

	private String summary() {
		return ((TextView) main.findViewById(R.id.describeTv)).getText().toString();
	}

	@Test
	public void listRefreshesPagesSearchesAndFilters() throws Exception {
		openOrderList();
		// the last seven days, twelve to a page, with the summary below
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar begin = Calendar.getInstance();
		begin.add(Calendar.DAY_OF_YEAR, -6);
		// The begin date is today minus six days, so the range covers seven days counting today.
		// firstRec 1 and endRec 12 ask for a first page of twelve rows.
		Map<String, String> first = server.lastRequest("2");
		assertEquals(sdf.format(begin.getTime()) + "/" + sdf.format(Calendar.getInstance().getTime()) + "/1/12",
				first.get("beginDate") + "/" + first.get("endDate") + "/" + first.get("firstRec") + "/" + first.get("endRec"));
		assertEquals(12, list.getAdapter().getCount() - 2);
		assertEquals("订单：27 笔  数量：228 台\n金额：871555.72 元", summary());

		// pull down at the top: page 1 again
		drag(list, 50, 450);
		waitForRequests("2", 2);
		assertEquals("1", server.lastRequest("2").get("firstRec"));
		assertEquals(12, list.getAdapter().getCount() - 2);

		// scroll to the end and pull up: rows 13-24 follow, then the footer is ready for 25-27
		pullUpAtEnd();
		waitForRequests("2", 3);
		assertEquals("13", server.lastRequest("2").get("firstRec"));
		// The count reaches 24 only after the second page's reply is added, and the footer hint
		// returns to its prompt once loading ends, so the next pull starts from a settled list.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() - 2 == 24 && footerText().equals("查看更多");
			}
		});
		pullUpAtEnd();
		waitForRequests("2", 4);
		// The last page still asks for rows 25 to 36 although only 27 exist: the 24 rows already
		// shown plus the 3 returned give 27.
		assertEquals("25/36", server.lastRequest("2").get("firstRec") + "/" + server.lastRequest("2").get("endRec"));
		assertEquals(27, list.getAdapter().getCount() - 2);
		assertEquals("查看更多", footerText());

		// search by order number
		EditText search = (EditText) main.findViewById(R.id.orderSearchEt);
		search.setText("XS201405070003");
		main.findViewById(R.id.siftBtn).performClick();
		// The search text goes out as ordCustomId in the fifth request, which narrows the list to
		// a single row.
		waitForRequests("2", 5);
		assertEquals("XS201405070003", server.lastRequest("2").get("ordCustomId"));
		assertEquals(1, list.getAdapter().getCount() - 2);
		assertTrue(screenText(main).contains("佛山华立电器商行"));
		assertEquals("订单：1 笔  数量：25 台\n金额：82975.00 元", summary());

		// filter: 待审核, 退货单, 2014-4-1 to 2014-5-10; an end before the begin is refused
		search.setText("");
		main.findViewById(R.id.dialogBtn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		pickSpinner(dialog, R.id.chioceTv, 2);
		pickSpinner(dialog, R.id.orderTypeTv, 2);
		pickDate(dialog, R.id.siftBeginBtn, 2014, 4, 1);
		// This end date is one day before the begin date, which the dialog refuses with a toast
		// instead of keeping it.
		pickDate(dialog, R.id.siftEndBtn, 2014, 3, 31);
		assertEquals("结束日期不能早于开始日期", ShadowToast.getTextOfLatestToast());
		pickDate(dialog, R.id.siftEndBtn, 2014, 5, 10);
		assertTrue(textOf(dialog.getWindow().getDecorView()).contains("待审核\n订单类型\n退货单\n开始日期\n2014-4-1\n结束日期\n2014-5-10"));
		dialog.findViewById(R.id.dialogConTv).performClick();
		waitForRequests("2", 6);
		Map<String, String> sent = server.lastRequest("2");
		// The dates are sent without zero padding, in the form the dialog shows, and firstRec
		// returns to 1 because a new filter starts again from the first page.
		assertEquals("待审核/SALES_RETURN_ORDER/2014-4-1/2014-5-10/1", sent.get("ordStatus") + "/"
				+ sent.get("orderTypeId") + "/" + sent.get("beginDate") + "/" + sent.get("endDate") + "/" + sent.get("firstRec"));
		assertEquals(4, list.getAdapter().getCount() - 2);
		assertEquals("订单：4 笔  数量：9 台\n金额：26592.00 元", summary());

		// back to 全部 types: no type filter is sent
		main.findViewById(R.id.dialogBtn).performClick();
		dialog = ShadowDialog.getLatestDialog();
		// Position 0 of the type spinner must make the request carry an empty orderTypeId, not the
		// type chosen last time.
		pickSpinner(dialog, R.id.orderTypeTv, 0);
		dialog.findViewById(R.id.dialogConTv).performClick();
		waitForRequests("2", 7);
		assertEquals("", server.lastRequest("2").get("orderTypeId"));
	}

	/** The first reply can come in before the list is laid out; its summary shows once it is. */
	@Test
	public void firstReplyBeforeTheListIsLaidOut() throws Exception {
		loggedInAs("10001", "SALESMAN");
		// Counting the recorded requests first makes the wait target exactly the one sent while
		// the activity is only created, before start and resume lay out the list.
		int sent = server.requests("2").size();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
		waitForRequests("2", sent + 1);
		main = controller.start().postCreate(null).resume().visible().get();
		assertEquals("订单：27 笔  数量：228 台\n金额：871555.72 元", summary());
	}

	/** A search that fails for want of the network leaves none of the earlier rows on screen. */
	@Test
	public void failedSearchLeavesNoOldRows() throws Exception {
		openOrderList();
		waitForText(list, "广州美家电器有限公司");
		ConnectivityManager net = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the screen sees no connection. Idling the looper lets the failed
		// search finish before the list text is checked.
		Shadows.shadowOf(net).setActiveNetworkInfo(null);
		main.findViewById(R.id.siftBtn).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(textOf(list).contains("广州美家电器有限公司"));
	}
}
