/*
 * Each test opens the main screen on one tab and lets the page fill its list. It then checks what
 * the page shows and the form values the server last received for the page's operation. Rows are
 * clicked, and the extras of the intent each click starts are checked. The stock and age tests
 * also build the details screen from that intent and check the request it makes, so list, filter
 * and details must agree on one date. All dates are compared in the unpadded form today() builds.
 */
package com.ralsadex.cloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ralsadex.cloud.AppTestBase;
import com.ralsadex.cloud.adapter.BasePageAdapter;
import com.ralsadex.cloud.client.AgeTnvDetailsActivity;
import com.ralsadex.cloud.client.DelayReportActivity;
import com.ralsadex.cloud.client.MainActivity;
import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.client.StockInvDetailsActivity;
import com.ralsadex.cloud.widget.wheel.WheelView;

/** Tabs that no tab list names (库存周转, 库龄, 零售上报 shops, 市场推广), hosted through BasePageAdapter. */
public class UnlistedTabsTest extends AppTestBase {

	/**
	 * Each test assigns this inside its first line while opening the tab; clickRow and the
	 * anonymous Callable in the shop search test both read it, so it must be set before either
	 * runs.
	 */
	private MainActivity main;

	/** Clicks a row of the page's list and returns the screen it starts. */
	private Intent clickRow(Fragment f, int listId, int position) {
		ListView list = (ListView) f.getView().findViewById(listId);
		// The row view is built fresh by the adapter, with the position also passed as the row id.
		// getNextStartedActivity takes the intent off Robolectric's queue of started activities,
		// so each call gives the next one, or null if the click started nothing.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return Shadows.shadowOf(main).getNextStartedActivity();
	}

	/** Opens the page's filter, picks a day in 2014 and closes the filter with back, unconfirmed. */
	private void pickDateAndGoBack(Fragment f) {
		f.getView().findViewById(R.id.dialogBtn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dateBtn).performClick();
		// Year item 14 is 2014 by the same count that makes item 24 the 2024 asserted in the stock
		// test.
		View picker = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((WheelView) picker.findViewById(R.id.year)).setCurrentItem(14);
		// OK closes only the picker; the filter dialog stays open until onBackPressed cancels it
		// without its confirm button, so the page never takes the picked day.
		picker.findViewById(R.id.btnOK).performClick();
		dialog.onBackPressed();
		assertFalse(dialog.isShowing());
	}

	/** Today's date without leading zeros, as the pages send it. */
	private static String today() {
		Calendar now = Calendar.getInstance();
		// Calendar months run from 0, hence the +1, and nothing is padded: 5 March 2024 gives
		// "2024-3-5", not "2024-03-05".
		return now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH);
	}

	@Test
	public void stockTurnoverListOpensStockDetails() throws Exception {
		Fragment f = currentTab(main = mainWithTab(R.string.stockTurnover));
		main.sendBroadcast(new Intent(StockTnvFm.ACTION));
		waitForText(f.getView(), "广州美家电器有限公司");
		assertTrue(textOf(f.getView()).contains("503"));
		// With no filter confirmed yet, operation 50 carries smallNode 30 and today's date.
		assertEquals("30", server.lastRequest("50").get("smallNode"));
		assertEquals(today(), server.lastRequest("50").get("date"));

		// Row 2 is customer C1002; its intent carries that id and the list's date, and the details
		// screen built from it asks operation 51 for the same customer.
		Intent intent = clickRow(f, R.id.aaListview, 2);
		assertEquals("C1002", intent.getStringExtra("custId"));
		assertEquals(today(), intent.getStringExtra("date"));
		Activity details = Robolectric.buildActivity(StockInvDetailsActivity.class, intent).setup().get();
		waitForText(details.getWindow().getDecorView(), "KFR-35GW/BP3 1.5匹变频挂机");
		assertEquals("C1002", server.lastRequest("51").get("customerId"));

		// the filter on 29 February 2024: the list and its details ask for that day
		f.getView().findViewById(R.id.dialogBtn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dateBtn).performClick();
		// The date picker shows as a popup window, not a dialog, so it is fetched as the
		// application's latest popup.
		View picker = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((WheelView) picker.findViewById(R.id.year)).setCurrentItem(24);
		((WheelView) picker.findViewById(R.id.month)).setCurrentItem(1);
		((WheelView) picker.findViewById(R.id.day)).setCurrentItem(28);
		// Year item 24, month item 1 and day item 28 give 29 February 2024, which the list sends
		// below as "2024-2-29".
		picker.findViewById(R.id.btnOK).performClick();
		// The count is read before confirming so that waitForRequests waits for one request more;
		// reading lastRequest without that wait could still return the earlier request carrying
		// today's date.
		int sent = server.requests("50").size();
		dialog.findViewById(R.id.rrDialogConTv).performClick();
		waitForRequests("50", sent + 1);
		assertEquals("2024-2-29", server.lastRequest("50").get("date"));
		// After the confirmed filter the row's intent carries the filtered day as well, so details
		// follow the list's date.
		assertEquals("2024-2-29", clickRow(f, R.id.aaListview, 2).getStringExtra("date"));

		// a date picked but not confirmed: the details still ask for the day the list shows
		pickDateAndGoBack(f);
		// The 2014 pick from pickDateAndGoBack is dropped, and the intent keeps the confirmed
		// 2024-2-29.
		assertEquals("2024-2-29", clickRow(f, R.id.aaListview, 2).getStringExtra("date"));
	}

	@Test
	public void ageTurnoverListOpensAgeDetails() throws Exception {
		Fragment f = currentTab(main = mainWithTab(R.string.ageTurnover));
		main.sendBroadcast(new Intent(AgeTnvFm.ACTION));
		// Once the customer shows, the whole page text is checked for amounts followed by their
		// band labels, and is passed as the assertion message so that a failure prints it.
		waitForText(f.getView(), "广州美家电器有限公司");
		// the row's age bands follow the bounds the list was asked for
		assertTrue(textOf(f.getView()), textOf(f.getView()).contains("177.0\n0-30天\n95.0\n31-60天"));

		// Row 1 here is customer C1001, where the stock test's row 2 is C1002; its details ask
		// operation 53.
		Intent intent = clickRow(f, R.id.aaListview, 1);
		assertEquals("C1001", intent.getStringExtra("custId"));
		assertEquals(today(), intent.getStringExtra("date"));
		Activity details = Robolectric.buildActivity(AgeTnvDetailsActivity.class, intent).setup().get();
		waitForText(details.getWindow().getDecorView(), "KFR-50GW/BP2 2匹变频挂机");
		assertEquals("C1001", server.lastRequest("53").get("customerId"));

		// a date picked but not confirmed: the details still ask for the day the list shows
		pickDateAndGoBack(f);
		// Unlike the stock test, no filter was ever confirmed here, so the intent still carries
		// today's date.
		assertEquals(today(), clickRow(f, R.id.aaListview, 1).getStringExtra("date"));
	}

	@Test
	public void retailReportShopSearchOpensReportScreen() throws Exception {
		Fragment f = currentTab(main = mainWithTab(R.string.report));
		// This list loads without a broadcast; the shop name awaited here is the one that must be
		// gone after the search.
		waitForText(f.getView(), "恒通空调香洲体验店");
		((EditText) f.getView().findViewById(R.id.rrDialogEt)).setText("天河");
		f.getView().findViewById(R.id.rrDialogBtn).performClick();
		// The search counts as done once that first shop shows nowhere in the window.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !textOf(main.getWindow().getDecorView()).contains("恒通空调香洲体验店");
			}
		});
		// The typed text reaches operation 31 unchanged, as shopName.
		assertEquals("天河", server.lastRequest("31").get("shopName"));

		// Row 1 of the filtered list must be shop S001, whose id and name travel as extras to
		// DelayReportActivity.
		Intent intent = clickRow(f, R.id.list_view, 1);
		assertEquals(DelayReportActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("S001", intent.getStringExtra("shopId"));
		assertEquals("美家电器天河城专柜", intent.getStringExtra("shopName"));
	}

	/** A refresh whose reload fails for want of the network leaves none of the old shops on screen. */
	@Test
	public void retailReportRefreshWithoutNetworkLeavesNoOldShops() throws Exception {
		Fragment f = currentTab(main = mainWithTab(R.string.report));
		waitForText(f.getView(), "恒通空调香洲体验店");
		ConnectivityManager net = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the ConnectivityManager report no connection.
		Shadows.shadowOf(net).setActiveNetworkInfo(null);
		main.sendBroadcast(new Intent(RetailReportFm.ACTION));
		// Runs the main looper's pending tasks, so whatever the broadcast set off on the main
		// thread is done before the check.
		ShadowLooper.idleMainLooper();
		assertFalse(textOf(f.getView()).contains("恒通空调香洲体验店"));
	}

	@Test
	public void marketPromoteTabOpens() throws Exception {
		Fragment f = currentTab(main = mainWithTab(R.string.marketActivity));
		// No server request is waited on or checked; the page's fixed notice text alone is
		// expected.
		assertTrue(textOf(f.getView()).contains("开发中"));
	}
}
