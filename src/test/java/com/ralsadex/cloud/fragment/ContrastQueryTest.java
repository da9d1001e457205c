/*
 * Tests the statement page at tab 4. The month sent defaults to the first day of the current
 * month, and the two total labels are checked as one string. A wheel-picker filter switches to
 * another month, a row's detail is filtered by kind, and the list is searched by name. The second
 * test checks that a next page which didn't arrive is requested again from the same record.
 */
package com.ralsadex.cloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.widget.XListView;
import com.ralsadex.cloud.widget.wheel.WheelView;

/** 往来对账: the month's balances with their totals, search, another month, and its details. */
public class ContrastQueryTest extends BusinessTabTestBase {

	private static String totals(View page) {
		// Joins both total labels with " / " so one assertion covers both.
		return ((TextView) page.findViewById(R.id.contrastTotalTv)).getText() + " / "
				+ ((TextView) page.findViewById(R.id.contrastTotalTv2)).getText();
	}

	@Test
	public void balancesTotalsMonthDetailsAndSearch() throws Exception {
		View page = openTab(4);
		XListView list = (XListView) page.findViewById(R.id.contrastXLV);
		waitForRows(list, 6);
		Calendar now = Calendar.getInstance();
		// Calendar.MONTH counts from 0, hence +1, and the month isn't padded: April gives "-4",
		// not "-04".
		String month = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1);
		assertEquals(month + "-01", server.lastRequest("14").get("yearMonth"));
		assertEquals("回款：363800.0  期初：547300.0 / 提退款：356200.0	余额：539700.0", totals(page));

		// the filter: April 2014
		page.findViewById(R.id.dialogBtn).performClick();
		Dialog filter = ShadowDialog.getLatestDialog();
		filter.findViewById(R.id.siftBeginBtn).performClick();
		View picker = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((WheelView) picker.findViewById(R.id.year)).setCurrentItem(14);
		((WheelView) picker.findViewById(R.id.month)).setCurrentItem(3);
		picker.findViewById(R.id.btnOK).performClick();
		assertEquals("2014-4", ((TextView) filter.findViewById(R.id.siftBeginBtn)).getText().toString());
		filter.findViewById(R.id.dialogConTv).performClick();
		// The confirmed filter reloads the list with April's 3 rows.
		waitForRows(list, 3);
		assertEquals("2014-4-01", server.lastRequest("14").get("yearMonth"));
		assertEquals("回款：210000.0  期初：329000.0 / 提退款：284500.0	余额：403500.0", totals(page));

		// the filter opened again and left: the list stays April's
		page.findViewById(R.id.dialogBtn).performClick();
		// Cancelled without confirming, the list keeps April's rows for the row tap below.
		ShadowDialog.getLatestDialog().cancel();

		// 深圳鸿运家电城 in April: receipts, then its returns
		tapRow(list, 2);
		Activity detail = startNext(main);
		ListView rows = (ListView) detail.findViewById(R.id.contrastDtsLv);
		waitForRows(rows, 2);
		assertEquals("C1003", server.lastRequest("15").get("customerId"));
		// The detail asks for the month chosen in the filter, not the current one.
		assertEquals("2014-4-01", server.lastRequest("15").get("yearMonth"));
		assertTrue(rowsText(rows).contains("HK20140425003"));
		detail.findViewById(R.id.dialogBtn).performClick();
		Dialog kind = ShadowDialog.getLatestDialog();
		// Both radio buttons are clicked before confirming, and together they leave only the
		// return rows.
		kind.findViewById(R.id.tiTuiHuoRB).performClick();
		kind.findViewById(R.id.tiTuiHuoG2RB).performClick();
		kind.findViewById(R.id.dialogConTv).performClick();
		waitForRows(rows, 1);
		assertTrue(rowsText(rows).contains("TH20140422001"));
		assertFalse(rowsText(rows).contains("XS20140408001"));
		detail.finish();

		((EditText) page.findViewById(R.id.contrastSCEt)).setText("美家");
		page.findViewById(R.id.contrastSCBtn).performClick();
		// The totals follow the search as well as the month.
		waitForRows(list, 1);
		assertEquals("回款：80000.0  期初：125000.0 / 提退款：96500.0	余额：141500.0", totals(page));
	}

	/** A next page that fails is asked for again by the next pull. */
	@Test
	public void failedPageIsAskedForAgain() throws Exception {
		View page = openTab(4);
		XListView list = (XListView) page.findViewById(R.id.contrastXLV);
		waitForRows(list, 6);
		((EditText) page.findViewById(R.id.contrastSCEt)).setText("电器");
		page.findViewById(R.id.contrastSCBtn).performClick();
		// This search matches more than a page, so the first page fills 12 rows.
		waitForRows(list, 12);
		int sent = server.requests("14").size();
		loadMore(list);
		waitForRequests("14", sent + 1);
		// Both pulls ask for record 13. The first next page didn't arrive, so the second pull asks
		// again from the same place instead of moving on.
		assertEquals("13", server.lastRequest("14").get("firstRec"));
		loadMore(list);
		waitForRequests("14", sent + 2);
		assertEquals("13", server.lastRequest("14").get("firstRec"));
		// The search term still goes with the repeated request.
		assertEquals("电器", server.lastRequest("14").get("custName"));
	}
}
