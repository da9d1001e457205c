/*
 * Tests a shop's report history under Robolectric against the stub server. The day list loads with
 * a summary header, fetches the next page when the list goes idle, and reloads from the start
 * under a begin/end date filter. A tapped day opens that day's products. Requests are told apart
 * by code, 36 for the day list and 45 for one day's products, and their parameters are read from
 * the server's last request. Each screen is built by hand from the intent the previous one queued.
 */
package com.ralsadex.cloud.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsadex.cloud.AppTestBase;
import com.ralsadex.cloud.widget.wheel.WheelView;

/**
 * 上报历史 on the report screen: the shop's reports by day (HistoryDts) and one day's products
 * (OneDayHistoryDts). A tall screen, so that every row is laid out.
 */
@Config(qualifiers = "w360dp-h1400dp")
public class ShopReportHistoryTest extends AppTestBase {

	/** Picks a date on the wheels of the picker the button opens. */
	private static void pick(Dialog filter, int button, int year, int month, int day) {
		// The button opens a PopupWindow holding the year, month and day wheels; the latest popup
		// is taken to be it.
		filter.findViewById(button).performClick();
		View picker = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView();
		((WheelView) picker.findViewById(R.id.year)).setCurrentItem(year - 2000);
		((WheelView) picker.findViewById(R.id.month)).setCurrentItem(month - 1);
		((WheelView) picker.findViewById(R.id.day)).setCurrentItem(day - 1);
		// The indexes assume the year wheel starts at 2000 and the month and day wheels at 1, so
		// year Y is item Y − 2000 and day D item D − 1.
		picker.findViewById(R.id.btnOK).performClick();
	}

	@Test
	public void reportsByDayWithFilterAndPagingOpenADaysProducts() throws Exception {
		loggedInAs("10001", "SALESMAN");
		Intent open = new Intent().putExtra("shopId", "S001").putExtra("shopName", "美家电器天河城专柜");
		// The report screen is opened only to reach the history through its button, which queues a
		// HistoryDts intent.
		DelayReportActivity report = Robolectric.buildActivity(DelayReportActivity.class, open).setup().get();
		report.findViewById(R.id.reportHistory_btn).performClick();
		final HistoryDts history = Robolectric.buildActivity(HistoryDts.class,
				Shadows.shadowOf(report).getNextStartedActivity()).setup().get();
		waitForText(history, "2014-04-27");
		// The header sums all days: 15 days and 54 units retailed in the stub data.
		assertTrue(screenText(history).contains("上报总数：\n共 15 天  零售 54 台"));
		assertTrue(screenText(history).contains("2014-05-08\n零售量:3\n零售额:9450.00"));

		// scrolled to the end, the next page follows
		final ListView days = (ListView) history.findViewById(R.id.hdLv);
		// Calling the scroll listener with IDLE stands in for scrolling to the end; the screen
		// then asks for the next page.
		history.onScrollStateChanged(days, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitForText(history, "2014-04-24");
		// firstRec counts from 1, as the filter reload below sends 1, so 13 means twelve records
		// were already loaded.
		assertEquals("13", server.lastRequest("36").get("firstRec"));

		// a begin/end date filter reloads from the first record
		history.findViewById(R.id.hdDialogBtn).performClick();
		Dialog filter = ShadowDialog.getLatestDialog();
		pick(filter, R.id.siftBeginBtn, 2014, 5, 6);
		pick(filter, R.id.siftEndBtn, 2014, 5, 8);
		filter.findViewById(R.id.dialogConTv).performClick();
		// The filter restarts paging: the request carries the shop, both chosen dates unpadded,
		// and firstRec 1.
		waitForText(history, "共 3 天  零售 12 台");
		Map<String, String> sent = server.lastRequest("36");
		assertEquals("S001 2014-5-6 2014-5-8 1", sent.get("shopId") + " " + sent.get("beginDate") + " "
				+ sent.get("endDate") + " " + sent.get("firstRec"));
		// Three day rows plus the footer row.
		assertEquals(3 + 1, days.getCount());

		// a day opens its products with the day's total
		days.performItemClick(days.getChildAt(0), 0, 0);
		Intent day = Shadows.shadowOf(history).getNextStartedActivity();
		final OneDayHistoryDts products = Robolectric.buildActivity(OneDayHistoryDts.class, day).setup().get();
		waitForText(products, "KFR-26GW/BP3 大1匹变频挂机(白)");
		// The day's products are asked for by reportDate.
		assertEquals("2014-05-08", server.lastRequest("45").get("reportDate"));
		assertEquals("零售 9 台  金额：33091.00 元",
				((TextView) products.findViewById(R.id.qtyTv1)).getText().toString());
		assertTrue(screenText(products).contains("KFR-26GW/A1 大1匹定频挂机\n单价:2199.0\n零售量:3"));
	}

	/** A tap on the loading/no-more row under the days opens nothing and keeps the screen. */
	@Test
	public void tapOnTheFooterRowOpensNothing() throws Exception {
		loggedInAs("10001", "SALESMAN");
		Intent open = new Intent().putExtra("shopId", "S001").putExtra("shopName", "美家电器天河城专柜");
		HistoryDts history = Robolectric.buildActivity(HistoryDts.class, open).setup().get();
		waitForText(history, "2014-04-27");
		ListView days = (ListView) history.findViewById(R.id.hdLv);
		// Lets the list lay out its rows so the footer has a place on screen.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		View footer = days.getChildAt(days.getChildCount() - 1);
		// The last child is the footer when its position is the adapter's last.
		assertEquals(days.getCount() - 1, days.getPositionForView(footer));
		// A real touch at the row's middle lets the list's own hit testing choose the row; DOWN
		// then UP 50 ms apart makes a tap.
		float y = footer.getTop() + footer.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		days.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		days.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
		// Gives the click, posted to the main looper, time to run before checking that nothing was
		// started.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertNull(Shadows.shadowOf(history).getNextStartedActivity());
		assertFalse(history.isFinishing());

		// a day row tapped the same way still opens its products
		View first = days.getChildAt(0);
		y = first.getTop() + first.getHeight() / 2f;
		t = SystemClock.uptimeMillis();
		days.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		days.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		// The same touch on the first row starts the day screen with that day's date.
		assertEquals("2014-05-08", Shadows.shadowOf(history).getNextStartedActivity().getStringExtra("reportDate"));
	}
}
