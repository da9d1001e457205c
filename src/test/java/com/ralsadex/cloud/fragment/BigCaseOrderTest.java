/*
 * Drives the project list page through a real MainActivity and checks each request the server
 * received. It covers paging and search on the list, a project's detail with its facility and
 * receiving-party pickers, and the order the detail creates. The helpers come from
 * BusinessTabTestBase: openTab stores the built activity in main, and openProject hands main to
 * startNext, so openTab must run first. The last test points the app at an address nothing answers
 * and puts the shared server back in finally, even when an assertion fails.
 */
package com.ralsadex.cloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.stub.StubServer;
import com.ralsadex.cloud.util.AppsConstant;
import com.ralsadex.cloud.widget.XListView;

/** 一批工程机: the project list, a project's detail with its pickers, and the order it creates. */
public class BigCaseOrderTest extends BusinessTabTestBase {

	/**
	 * Throws if id is missing from row or is not a TextView.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** A finger's tap: down and up on the view. */
	private static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		// Touches at (5,5) inside the view and lifts 50 ms later, so the pair reads as a short
		// tap. Unlike performClick, this goes through the view's own touch handling.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		// Runs whatever the tap posted to the main looper before the caller looks at the result.
		ShadowLooper.idleMainLooper();
	}

	private Activity openProject(XListView list, int row, String shows) throws Exception {
		// row counts data rows, and the +1 steps over the XListView's pull header at adapter
		// position 0. The click queues the next activity on main, which startNext then builds.
		list.getAdapter().getView(row + 1, null, list).performClick();
		Activity detail = startNext(main);
		// The detail's first load has answered once its product rows show the expected text.
		waitForRowText((ListView) detail.findViewById(R.id.bcgLv), shows);
		return detail;
	}

	private static void typeQuantity(ListView rows, int row, String quantity) throws Exception {
		// the rows are laid out on the next frames
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		// getChildAt counts only rows laid out on screen, so row is a visible position, not an
		// adapter position.
		EditText et = (EditText) rows.getChildAt(row).findViewById(R.id.quantityEt);
		et.requestFocus();
		et.setText(quantity);
	}

	@Test
	public void listSearchMoreAndProjectOrder() throws Exception {
		// Page 2 of the pager is the project list.
		View page = openTab(2);
		XListView list = (XListView) page.findViewById(R.id.list_view);
		// 12 rows make one full first page.
		waitForRows(list, 12);
		View valid = list.getAdapter().getView(1, null, list);
		View expired = list.getAdapter().getView(3, null, list);
		assertEquals("45天", text(valid, R.id.validDateTv));
		assertEquals("过期", text(expired, R.id.validDateTv));
		// Only a difference between the two colours is checked, not which colour either row uses.
		assertTrue(((TextView) valid.findViewById(R.id.customerNameTv)).getCurrentTextColor()
				!= ((TextView) expired.findViewById(R.id.customerNameTv)).getCurrentTextColor());

		loadMore(list);
		waitForRows(list, 15);
		// After 12 rows the next page starts at record 13, so firstRec counts from 1.
		assertEquals("13", server.lastRequest("64").get("firstRec"));

		((EditText) page.findViewById(R.id.costsumerSearchEt)).setText("恒通");
		page.findViewById(R.id.searchBtn).performClick();
		waitForRows(list, 2);
		assertEquals("恒通", server.lastRequest("64").get("customer"));

		// AP20140012, 6 days left
		Activity detail = openProject(list, 1, "MDV-D36Q4 嵌入式室内机");
		// Opening the first filtered row sends that project's applyId.
		assertEquals("AP20140012", server.lastRequest("65").get("applyId"));
		String shown = screenText(detail);
		assertTrue(shown, shown.contains("广州中心仓") && shown.contains("工程单")
				&& shown.contains("横琴项目部") && shown.contains("横琴新区环岛东路3000号工地"));

		// Picking the second facility reloads the product rows for it, and the request carries its
		// facilityId.
		detail.findViewById(R.id.facilityIdTv).performClick();
		pickFromDropDown(1);
		waitForRowText((ListView) detail.findViewById(R.id.bcgLv), "MDV-D28Q4 嵌入式室内机");
		assertEquals("F04", server.lastRequest("67").get("facilityId"));
		// Picking the first receiving party fills in its default address and sends its id.
		detail.findViewById(R.id.receivePartyTv).performClick();
		pickFromDropDown(0);
		waitForText(detail, "前山工业区恒通仓库");
		assertEquals("RP04", server.lastRequest("68").get("defaultReceivePartyId"));

		// MDV-400W: applied 120, used 33, 18 in stock
		typeQuantity((ListView) detail.findViewById(R.id.bcgLv), 0, "18");
		((EditText) detail.findViewById(R.id.billInfoEt)).setText("增值税专用发票");
		// The order button is tapped through its touch path rather than performClick.
		tap(detail.findViewById(R.id.createOrderBtn));
		waitForRequests("66", 1);
		Map<String, String> sent = server.lastRequest("66");
		assertEquals("F04", sent.get("facilityId"));
		assertEquals("RP04", sent.get("defaultReceivePartyId"));
		assertEquals("PA041", sent.get("defaultReceiveAddressId"));
		assertEquals("SALES_PROJECT_BIG", sent.get("orderTypeId"));
		assertEquals("增值税专用发票", sent.get("billInfo"));
		// The key order inside the JSON isn't fixed, so the pattern accepts productId and quantity
		// either way round.
		assertTrue(sent.get("productVoListJson"), sent.get("productVoListJson").matches(
				"\\[\\{\"(productId\":\"P013\",\"quantity\":\"18|quantity\":\"18\",\"productId\":\"P013)\"\\}\\]"));

		// Confirming the success dialog finishes the detail.
		Dialog done = ShadowDialog.getLatestDialog();
		assertEquals("生成工程单成功", ((TextView) done.findViewById(R.id.dialogTitleTv)).getText().toString());
		done.findViewById(R.id.dialogConTv).performClick();
		assertTrue(detail.isFinishing());
		// The fourth list request is the reload after the order. It has the search cleared and
		// paging back at record 1, after the first page, the next page and the search.
		waitForRequests("64", 4);
		assertEquals("", server.lastRequest("64").get("customer"));
		assertEquals("1", server.lastRequest("64").get("firstRec"));
	}

	@Test
	public void overLimitOrExpiredProjectCreatesNoOrder() throws Exception {
		View page = openTab(2);
		XListView list = (XListView) page.findViewById(R.id.list_view);
		waitForRows(list, 12);

		// AP20140002: KFR-120LW/A1 applied 21, used 1, 169 in stock
		Activity detail = openProject(list, 1, "KFR-120LW/A1 5匹柜机");
		ListView rows = (ListView) detail.findViewById(R.id.bcgLv);
		// 170 is one over the 169 in stock, so the toast reports a stock shortage.
		typeQuantity(rows, 0, "170");
		tap(detail.findViewById(R.id.createOrderBtn));
		assertEquals("KFR-120LW/A1 5匹柜机 库存不足，不能生成订单", ShadowToast.getTextOfLatestToast());
		// 21 is within stock but fails the quantity rule: 21 applied minus 1 used leaves 20.
		typeQuantity(rows, 0, "21");
		tap(detail.findViewById(R.id.createOrderBtn));
		assertEquals("KFR-120LW/A1 5匹柜机 开单数量不符合要求，不能生成订单", ShadowToast.getTextOfLatestToast());
		// The detail is closed so the next row can start its own detail from main.
		detail.finish();

		// AP20140003 expired 3 days ago
		detail = openProject(list, 2, "MDV-250W 10匹多联机外机");
		// The order requests are counted before the tap, so any new one would show in the later
		// comparison.
		int orders = server.requests("66").size();
		tap(detail.findViewById(R.id.createOrderBtn));
		// a request would reach the stand-in within this time
		Thread.sleep(500);
		// An unchanged count means the expired project sent no order.
		assertEquals(orders, server.requests("66").size());
	}

	/** Another facility whose products can't be had leaves none of the rows of the one before. */
	@Test
	public void failedFacilityProductsLeaveNoOldRows() throws Exception {
		// Keeps the shared server so that backToServer can restore it in finally.
		StubServer shared = ownServer("stubs/server/data.json");
		try {
			View page = openTab(2);
			XListView list = (XListView) page.findViewById(R.id.list_view);
			waitForRows(list, 12);
			// AP20140002
			Activity detail = openProject(list, 1, "KFR-120LW/A1 5匹柜机");
			ListView rows = (ListView) detail.findViewById(R.id.bcgLv);
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			assertTrue(textOf(rows).contains("KFR-120LW/A1 5匹柜机"));

			// nothing answers at this address
			AppsConstant.API_URL = DEAD_URL;
			// Kept so a new toast can be told from any earlier one by identity.
			final Toast before = ShadowToast.getLatestToast();
			detail.findViewById(R.id.facilityIdTv).performClick();
			pickFromDropDown(1);
			// the failure is told in a toast
			waitUntil(new Callable<Boolean>() {
				public Boolean call() {
					return ShadowToast.getLatestToast() != before;
				}
			});
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			// After the failed load the facility label is checked, and the rows must be empty
			// rather than still showing the previous facility's products.
			assertEquals("佛山分仓", ((TextView) detail.findViewById(R.id.facilityIdTv)).getText().toString());
			assertEquals("", textOf(rows));
		} finally {
			backToServer(shared);
		}
	}
}
