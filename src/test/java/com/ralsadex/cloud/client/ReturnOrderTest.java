/*
 * Drives the return-order screens end to end under Robolectric against the stub server.
 * BuildReturnedActivity collects customer, settlement customer, return type, shipping method, date
 * and product lines. AddReturnedActivity searches products and returns one priced line, and
 * AffirmReturnedActivity picks facility and addresses and submits. Each screen is built by hand
 * from the intent the previous one queued, and results are handed back with receiveResult, so
 * every step must follow the one that started it. Requests are told apart by code: 37 is awaited
 * when a new order opens, 38 is the product search, 39 a new submission, 43 loads a saved order
 * and 44 submits an edit.
 */
package com.ralsadex.cloud.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralsadex.cloud.AppTestBase;
import com.ralsadex.cloud.fragment.OrderQueryFragment;
import com.ralsadex.cloud.stub.StubServer;
import com.ralsadex.cloud.util.AppsConstant;
import com.ralsadex.cloud.widget.wheel.WheelView;

/** Return order (退货单): build, confirm and submit, edit. */
public class ReturnOrderTest extends AppTestBase {

	/**
	 * Also used for EditText fields, since EditText extends TextView.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Opens the drop-down under a field and taps row pos. */
	private static void pick(Activity a, int fieldId, int pos) {
		// The click opens a PopupWindow; the application's latest popup is taken to be it, so
		// nothing else may open one between these lines.
		a.findViewById(fieldId).performClick();
		PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// performItemClick with a null view passes only the position to the drop-down's listener.
		ListView lv = (ListView) pop.getContentView().findViewById(R.id.spinerListView);
		lv.performItemClick(null, pos, 0);
	}

	/** Fills the count/price/rate dialog last shown and confirms it. */
	private static void fillDialog(String count, String price, String rate) {
		// Takes the most recent dialog, so it must be called right after the tap that shows the
		// count/price/rate dialog.
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.drCountEt)).setText(count);
		((EditText) d.findViewById(R.id.drPriceEt)).setText(price);
		// A null rate leaves whatever the field holds, which addLine checks is 100 for a freshly
		// picked product, so the line gets no discount.
		if (rate != null) {
			((EditText) d.findViewById(R.id.drRateEt)).setText(rate);
		}
		// dialogConTv confirms; on the add screen the tests expect a valid entry to finish the
		// activity.
		d.findViewById(R.id.dialogConTv).performClick();
	}

	/**
	 * Returns only after the screen's opening request (37) is answered, so the fields asserted
	 * next are already filled.
	 */
	private static BuildReturnedActivity openNew(String customerId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuildReturnedActivity.class);
		intent.putExtra("customerId", customerId);
		// Counting before the screen is built means requests left in the shared server by earlier
		// tests can't satisfy the wait.
		int before = server.requests("37").size();
		BuildReturnedActivity build = Robolectric.buildActivity(BuildReturnedActivity.class, intent).setup().get();
		waitForRequests("37", before + 1);
		return build;
	}

	/** ＋, search for name, tap row, fill the dialog, and hand the line back to the build screen. */
	private static void addLine(BuildReturnedActivity build, String name, int row, String count, String price,
			String rate) throws Exception {
		// rightIv queues an AddReturnedActivity intent, which is built here by hand.
		build.findViewById(R.id.rightIv).performClick();
		Intent started = Shadows.shadowOf(build).getNextStartedActivity();
		AddReturnedActivity add = Robolectric.buildActivity(AddReturnedActivity.class, started).setup().get();
		((EditText) add.findViewById(R.id.productSearchEt)).setText(name);
		// Even an empty name sends a search, so the wait for one more 38 request always ends.
		int before = server.requests("38").size();
		add.findViewById(R.id.arSearchBtn).performClick();
		waitForRequests("38", before + 1);
		ListView lv = (ListView) add.findViewById(R.id.arLv);
		// row is a position in this search's results, so the same row number means different
		// products for different names.
		lv.performItemClick(null, row, 0);
		Dialog d = ShadowDialog.getLatestDialog();
		// Every newly picked product opens with a rate of 100 before fillDialog runs.
		assertEquals("100", ((EditText) d.findViewById(R.id.drRateEt)).getText().toString());
		fillDialog(count, price, rate);
		assertTrue(add.isFinishing());
		// Delivers the add screen's result as the system would; without it the new line never
		// reaches the build screen's list.
		Shadows.shadowOf(build).receiveResult(started, Shadows.shadowOf(add).getResultCode(),
				Shadows.shadowOf(add).getResultIntent());
	}

	/**
	 * Covers the defaults, every picker and the line list: a commit with no lines is refused, then
	 * the totals follow each add, edit and delete.
	 */
	@Test
	public void build() throws Exception {
		loggedInAs("10001", "SALESMAN");
		BuildReturnedActivity build = openNew("C1001");
		assertEquals("广州美家电器有限公司", text(build, R.id.bcgPaidCustomerEv));
		assertEquals("质量退货", text(build, R.id.bcgUseReplenishEv));
		assertEquals("汽运", text(build, R.id.shipMethodTV));
		// The shown date starts as the device's current day, zero-padded; a date picked on the
		// wheel below is shown unpadded.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(build, R.id.orderDate));
		// With no product lines the commit is refused by toast before any other check.
		build.findViewById(R.id.bcgCommitBtn).performClick();
		assertEquals("请选择产品！", ShadowToast.getTextOfLatestToast());

		// Position 1 in each drop-down is its second entry in the stub data; the asserts below
		// show the text each pick leaves.
		pick(build, R.id.bcgPaidCustomerEv, 1);
		pick(build, R.id.bcgUseReplenishEv, 2);
		pick(build, R.id.shipMethodTV, 1);
		assertEquals("美家电器总代结算户", text(build, R.id.bcgPaidCustomerEv));
		assertEquals("错发退货", text(build, R.id.bcgUseReplenishEv));
		assertEquals("客户自提", text(build, R.id.shipMethodTV));

		// the wheel opens on the server's day (2014-5-8); tapping its bottom row picks the 10th
		build.findViewById(R.id.onClickllt).performClick();
		View pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		WheelView day = (WheelView) pop.findViewById(R.id.day);
		// Four and a half row heights from the wheel's top is the middle of its fifth row,
		// assuming every row has the first child's height.
		float y = day.getChildAt(0).getLayoutParams().height * 4.5f;
		long t = SystemClock.uptimeMillis();
		// DOWN and UP at the same time and point make a tap without drag, so the wheel selects the
		// tapped row instead of scrolling.
		day.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		day.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
		pop.findViewById(R.id.btnOK).performClick();
		assertEquals("2014-5-10", text(build, R.id.orderDate));

		// Row 1 of the search, 2 units at 2800 with the default rate 100: a line of 5600.
		addLine(build, "挂机", 1, "2", "2800", null);
		// The search request carries the typed name and the order's customer.
		assertEquals("挂机/C1001", server.lastRequest("38").get("productName") + "/"
				+ server.lastRequest("38").get("customerId"));
		// Row 0 of a search with no name, 1 unit at 2000 with rate 80 gives 1600; with the first
		// line, 5600 + 1600 = 7200.0 and 2 + 1 = 3 units.
		addLine(build, "", 0, "1", "2000", "80");
		assertEquals("7200.0", text(build, R.id.bcgTotalTv2));
		assertEquals("3", text(build, R.id.bcgCountTv2));

		// a line tapped is edited in place
		ListView lv = (ListView) build.findViewById(R.id.bcgLv);
		// Tapping row 0 reopens its dialog with the stored price.
		lv.performItemClick(null, 0, 0);
		assertEquals("2800", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.drPriceEt)).getText().toString());
		// 3 × 2800 at rate 50 is 4200; the list keeps two lines, and the totals become 4200 + 1600
		// = 5800.0 and 3 + 1 = 4 units.
		fillDialog("3", "2800", "50");
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("5800.0", text(build, R.id.bcgTotalTv2));
		assertEquals("4", text(build, R.id.bcgCountTv2));

		// a long press removes it
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs what the confirm posted to the main looper, so the list and totals are read after
		// the deletion.
		ShadowLooper.idleMainLooper();
		assertEquals(1, lv.getAdapter().getCount());
		// Only the 1 unit at 2000 and rate 80 remains: 1600.0 and a count of 1.
		assertEquals("1600.0", text(build, R.id.bcgTotalTv2));
		assertEquals("1", text(build, R.id.bcgCountTv2));
		assertTrue(textOf(lv.getAdapter().getView(0, null, lv)).contains("KFR-26GW/A1"));
	}

	/** 下一步 on the build screen, then the confirm screen it starts. */
	private static AffirmReturnedActivity next(BuildReturnedActivity build) {
		// The commit checks the order and queues the confirm screen.
		build.findViewById(R.id.bcgCommitBtn).performClick();
		// peek leaves the intent queued, so submit can later take the same intent with
		// getNextStartedActivity and match the result to it.
		Intent started = Shadows.shadowOf(build).peekNextStartedActivity();
		return Robolectric.buildActivity(AffirmReturnedActivity.class, started).setup().get();
	}

	/** 提交 on the confirm screen; its result goes back to the build screen. */
	private static Map<String, String> submit(BuildReturnedActivity build, AffirmReturnedActivity affirm, String op)
			throws Exception {
		// op is 39 for a new order and 44 for an edit; counting first makes the wait need a fresh
		// request.
		int before = server.requests(op).size();
		affirm.findViewById(R.id.arAffirmTv).performClick();
		waitForRequests(op, before + 1);
		assertEquals("订单提交成功！", ShadowToast.getTextOfLatestToast());
		// On success the confirm screen finishes, and once its result is passed on the build
		// screen finishes too with result code 2.
		assertTrue(affirm.isFinishing());
		Shadows.shadowOf(build).receiveResult(Shadows.shadowOf(build).getNextStartedActivity(),
				Shadows.shadowOf(affirm).getResultCode(), Shadows.shadowOf(affirm).getResultIntent());
		assertTrue(build.isFinishing());
		assertEquals(2, Shadows.shadowOf(build).getResultCode());
		// Returns the parameters of the submission just made, for the caller to parse.
		return server.lastRequest(op);
	}

	/**
	 * Checks the confirm screen's defaults, the facility and pick-up choices, and every field of
	 * the submitted order and its line.
	 */
	@Test
	public void confirmAndSubmit() throws Exception {
		loggedInAs("10001", "SALESMAN");
		BuildReturnedActivity build = openNew("C1001");
		addLine(build, "挂机", 0, "2", "2199", null);
		AffirmReturnedActivity affirm = next(build);
		assertEquals("广州中心仓", text(affirm, R.id.arConsigneeTv));
		assertEquals("广州市白云区太和镇物流园3号库", text(affirm, R.id.arAddressTv));
		assertEquals("广州市天河区天河路208号", text(affirm, R.id.takeAddressTv));
		// 2 × 2199 = 4398.0.
		assertEquals("4398.0", text(affirm, R.id.arTotalBottomTv));
		assertEquals("2", text(affirm, R.id.arCountBottomTv));

		// another facility brings its own address
		pick(affirm, R.id.arConsigneeTv, 1);
		assertEquals("佛山分仓", text(affirm, R.id.arConsigneeTv));
		assertEquals("佛山市南海区狮山镇工业大道18号", text(affirm, R.id.arAddressTv));
		pick(affirm, R.id.takeAddressTv, 1);
		assertEquals("广州市天河区石牌东路58号仓库", text(affirm, R.id.takeAddressTv));
		((EditText) affirm.findViewById(R.id.customerOrderIdEt)).setText("KH0001");
		((EditText) affirm.findViewById(R.id.commentsEt)).setText("包装破损");

		// The order and its lines go out as JSON strings in returnOrderJson and itemListJson.
		Map<String, String> sent = submit(build, affirm, "39");
		JSONObject order = new JSONObject(sent.get("returnOrderJson"));
		// Ids, not names: the second facility, its address and the second pick-up address chosen
		// above, with the typed order number and comment.
		assertEquals("C1001/S1001/RT01/F02/FA021/A10012/SM01/KH0001/包装破损",
				order.get("customerId") + "/" + order.get("settelCustomerId") + "/" + order.get("returnType") + "/"
						+ order.get("recFacility") + "/" + order.get("facilityAddress") + "/"
						+ order.get("takeAddress") + "/" + order.get("shipMethod") + "/"
						+ order.get("customerOrderId") + "/" + order.get("comments"));
		// The date was never picked, so the device's current day is sent.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), order.get("returnDate"));
		JSONObject item = new JSONArray(sent.get("itemListJson")).getJSONObject(0);
		// The line goes out with the default rate of 100 as its discount.
		assertEquals("INV00101/P001/2/2199/100", item.get("inventoryItemId") + "/" + item.get("productId") + "/"
				+ item.get("quantity") + "/" + item.get("price") + "/" + item.get("discount"));
		// the order list is told to reload
		List<Intent> sentBroadcasts = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The application's last broadcast is taken to be the order list's refresh.
		Intent refresh = sentBroadcasts.get(sentBroadcasts.size() - 1);
		assertEquals(OrderQueryFragment.ACTION, refresh.getAction());
		assertEquals("RefreshData", refresh.getStringExtra("keyName"));
	}

	/**
	 * Opening with an orderId and isAddOrModify false loads the saved order (43) and submits it as
	 * an edit (44).
	 */
	@Test
	public void edit() throws Exception {
		loggedInAs("10001", "SALESMAN");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuildReturnedActivity.class);
		intent.putExtra("orderId", "O20003");
		intent.putExtra("isAddOrModify", false);
		int before = server.requests("43").size();
		BuildReturnedActivity build = Robolectric.buildActivity(BuildReturnedActivity.class, intent).setup().get();
		waitForRequests("43", before + 1);
		// The answered request alone isn't enough; waiting for the saved date shows the loaded
		// order has been drawn.
		waitForText(build, "2014-05-07");
		assertEquals("O20003", server.lastRequest("43").get("orderId"));
		assertEquals("修改退货单", text(build, R.id.titleText));
		assertEquals("2014-05-07", text(build, R.id.orderDate));
		assertEquals("深圳鸿运家电城", text(build, R.id.bcgPaidCustomerEv));
		// One line of 3 × 2199 = 6597.0.
		assertEquals("6597.0", text(build, R.id.bcgTotalTv2));
		assertEquals("3", text(build, R.id.bcgCountTv2));
		ListView lv = (ListView) build.findViewById(R.id.bcgLv);
		assertTrue(textOf(lv.getAdapter().getView(0, null, lv)).contains("KFR-26GW/A1"));

		AffirmReturnedActivity affirm = next(build);
		// The customer order number saved with the order reaches the confirm screen.
		assertEquals("KH201405070001", text(affirm, R.id.customerOrderIdEt));
		Map<String, String> sent = submit(build, affirm, "44");
		JSONObject order = new JSONObject(sent.get("returnOrderJson"));
		// An edit sends the order's own id and keeps its customers and saved date.
		assertEquals("O20003/C1003/S1003/2014-05-07", order.get("orderId") + "/" + order.get("customerId") + "/"
				+ order.get("settelCustomerId") + "/" + order.get("returnDate"));
		JSONObject item = new JSONArray(sent.get("itemListJson")).getJSONObject(0);
		assertEquals("P001/3", item.get("productId") + "/" + item.get("quantity"));
	}

	/**
	 * With stub customers lacking a settlement customer (X1) or a return type (X2), the commit
	 * names what is missing and starts nothing.
	 */
	@Test
	public void nextSaysWhatIsMissing() throws Exception {
		loggedInAs("10001", "SALESMAN");
		// ownServer swaps in a stub with other data; the finally block must restore the main one,
		// or later tests would run against this data.
		StubServer main = ownServer("src/test/resources/data/returned_missing.json");
		try {
			BuildReturnedActivity noSettle = openNew("X1");
			addLine(noSettle, "", 0, "1", "2199", null);
			noSettle.findViewById(R.id.bcgCommitBtn).performClick();
			// A line is added first, since a missing line is reported before anything else.
			assertEquals("请选择结算客户！", ShadowToast.getTextOfLatestToast());

			BuildReturnedActivity noType = openNew("X2");
			addLine(noType, "", 0, "1", "2199", null);
			noType.findViewById(R.id.bcgCommitBtn).performClick();
			assertEquals("请选择退货类型！", ShadowToast.getTextOfLatestToast());
			// The refused commit queued no confirm screen.
			assertNull(Shadows.shadowOf(noType).getNextStartedActivity());
		} finally {
			backToServer(main);
		}
	}

	/** Opens the drop-down under a field and closes it again without a choice. */
	private static void openAndDismiss(Activity a, int fieldId) {
		// Dismissing makes no choice; the test using this checks that both the shown text and the
		// sent ids stay as they were.
		a.findViewById(fieldId).performClick();
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
	}

	@Test
	public void dismissedPickersKeepTheirChoice() throws Exception {
		loggedInAs("10001", "SALESMAN");
		BuildReturnedActivity build = openNew("C1001");
		addLine(build, "挂机", 0, "2", "2199", null);

		// another facility, then its picker opened again and dismissed
		AffirmReturnedActivity affirm = next(build);
		pick(affirm, R.id.arConsigneeTv, 1);
		openAndDismiss(affirm, R.id.arConsigneeTv);
		assertEquals("佛山分仓", text(affirm, R.id.arConsigneeTv));
		// Submitting finishes both screens, yet the same build screen object is reused for a
		// second confirm below.
		JSONObject order = new JSONObject(submit(build, affirm, "39").get("returnOrderJson"));
		// The second facility and its first address go out, not values reset by the dismissal.
		assertEquals("F02/FA021", order.get("recFacility") + "/" + order.get("facilityAddress"));

		// another address and pick-up address, then their pickers opened again and dismissed
		affirm = next(build);
		pick(affirm, R.id.arAddressTv, 1);
		openAndDismiss(affirm, R.id.arAddressTv);
		pick(affirm, R.id.takeAddressTv, 1);
		openAndDismiss(affirm, R.id.takeAddressTv);
		assertEquals("广州市黄埔区开发大道222号退货仓", text(affirm, R.id.arAddressTv));
		assertEquals("广州市天河区石牌东路58号仓库", text(affirm, R.id.takeAddressTv));
		order = new JSONObject(submit(build, affirm, "39").get("returnOrderJson"));
		// The first facility, its second address and the second pick-up address.
		assertEquals("F01/FA012/A10012", order.get("recFacility") + "/" + order.get("facilityAddress") + "/"
				+ order.get("takeAddress"));
	}

	/** A discount rate that is not a number, such as "5,5" from a keyboard with a decimal comma, is refused. */
	@Test
	public void rateThatIsNotANumberIsRefused() throws Exception {
		loggedInAs("10001", "SALESMAN");
		BuildReturnedActivity build = openNew("C1001");
		build.findViewById(R.id.rightIv).performClick();
		Intent started = Shadows.shadowOf(build).getNextStartedActivity();
		AddReturnedActivity add = Robolectric.buildActivity(AddReturnedActivity.class, started).setup().get();
		int before = server.requests("38").size();
		// A search with no name typed; row 0 of its results is used.
		add.findViewById(R.id.arSearchBtn).performClick();
		waitForRequests("38", before + 1);
		((ListView) add.findViewById(R.id.arLv)).performItemClick(null, 0, 0);
		fillDialog("1", "2199", "5,5");
		// The comma rate is refused by toast, the rate field is cleared and the add screen stays
		// open.
		assertEquals("折扣率必须在0到100之间。", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.drRateEt)).getText().toString());
		assertFalse(add.isFinishing());
		// A valid rate on the same dialog is accepted: 1 × 2199 at rate 80 gives 1759.2.
		fillDialog("1", "2199", "80");
		assertTrue(add.isFinishing());
		Shadows.shadowOf(build).receiveResult(started, Shadows.shadowOf(add).getResultCode(),
				Shadows.shadowOf(add).getResultIntent());

		// the line's own dialog on the build screen
		((ListView) build.findViewById(R.id.bcgLv)).performItemClick(null, 0, 0);
		fillDialog("1", "2199", "5,5");
		// The build screen's own dialog refuses it with a message ending in "!" instead of "。",
		// and the total stays 1759.2, so the line kept its earlier rate.
		assertEquals("折扣率必须在0到100之间!", ShadowToast.getTextOfLatestToast());
		assertEquals("1759.2", text(build, R.id.bcgTotalTv2));
	}

	/** The picker shows the server's year and month (here February 2016, 29 days): no 31st to pick. */
	@Test
	public void datePickerOffersTheDaysOfTheServersMonth() throws Exception {
		loggedInAs("10001", "SALESMAN");
		StubServer main = ownServer("src/test/resources/data/returned_missing.json");
		try {
			BuildReturnedActivity build = openNew("X5");
			build.findViewById(R.id.onClickllt).performClick();
			View pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
			((WheelView) pop.findViewById(R.id.day)).setCurrentItem(31 - 1);
			pop.findViewById(R.id.btnOK).performClick();
			assertEquals("2016-2-8", text(build, R.id.orderDate));
			build.findViewById(R.id.onClickllt).performClick();
			pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
			((WheelView) pop.findViewById(R.id.day)).setCurrentItem(29 - 1);
			pop.findViewById(R.id.btnOK).performClick();
			assertEquals("2016-2-29", text(build, R.id.orderDate));
		} finally {
			backToServer(main);
		}
	}

	/** Without a receiving facility, or with one that has no address, 提交 says so and sends nothing. */
	@Test
	public void confirmWithoutAFacilityAddressSaysSo() throws Exception {
		loggedInAs("10001", "SALESMAN");
		StubServer main = ownServer("src/test/resources/data/returned_missing.json");
		try {
			BuildReturnedActivity none = openNew("X3");
			addLine(none, "", 0, "1", "2199", null);
			AffirmReturnedActivity affirm = next(none);
			// Customer X3's data gives no facility, so the field is empty.
			assertEquals("", text(affirm, R.id.arConsigneeTv));
			affirm.findViewById(R.id.arAffirmTv).performClick();
			assertEquals("收货仓库或地址为空，不能开单", ShadowToast.getTextOfLatestToast());
			// The refusal leaves 提交 enabled for another try.
			assertTrue(affirm.findViewById(R.id.arAffirmTv).isEnabled());

			// 东莞分仓 has no addresses; 广州中心仓's goes out
			BuildReturnedActivity noAddress = openNew("X4");
			addLine(noAddress, "", 0, "1", "2199", null);
			affirm = next(noAddress);
			pick(affirm, R.id.arConsigneeTv, 1);
			assertEquals("东莞分仓", text(affirm, R.id.arConsigneeTv));
			assertEquals("", text(affirm, R.id.arAddressTv));
			affirm.findViewById(R.id.arAffirmTv).performClick();
			assertEquals("收货仓库或地址为空，不能开单", ShadowToast.getTextOfLatestToast());
			// Neither refusal sent a submission.
			assertEquals(0, server.requests("39").size());
			// Back to the first facility: its address shows again and is what gets sent.
			pick(affirm, R.id.arConsigneeTv, 0);
			assertEquals("广州市白云区太和镇物流园3号库", text(affirm, R.id.arAddressTv));
			JSONObject order = new JSONObject(submit(noAddress, affirm, "39").get("returnOrderJson"));
			assertEquals("F01/FA011/A91", order.get("recFacility") + "/" + order.get("facilityAddress") + "/"
					+ order.get("takeAddress"));
		} finally {
			backToServer(main);
		}
	}

	/** 提交 while nothing answers: the confirm screen stays with what was entered. */
	private static void submitFails(final AffirmReturnedActivity affirm) throws Exception {
		// API_URL is static and shared by every request, so it is restored in finally even if the
		// wait fails.
		String url = AppsConstant.API_URL;
		AppsConstant.API_URL = DEAD_URL;
		try {
			affirm.findViewById(R.id.arAffirmTv).performClick();
			// The baseDialog closing marks the failed request as done.
			waitUntil(new Callable<Boolean>() {
				public Boolean call() {
					return !affirm.baseDialog.isShowing();
				}
			});
		} finally {
			AppsConstant.API_URL = url;
		}
		assertFalse(affirm.isFinishing());
		// Any toast but the success one passes; the failure message itself isn't checked.
		assertFalse("订单提交成功！".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** A failed submission, new or edited, keeps the confirm screen and its data; the next try goes out. */
	@Test
	public void failedSubmissionKeepsTheConfirmScreen() throws Exception {
		loggedInAs("10001", "SALESMAN");
		BuildReturnedActivity build = openNew("C1001");
		addLine(build, "挂机", 0, "2", "2199", null);
		AffirmReturnedActivity affirm = next(build);
		((EditText) affirm.findViewById(R.id.commentsEt)).setText("包装破损");
		submitFails(affirm);
		// The typed comment survives the failure and is sent on the retry.
		assertEquals("包装破损", text(affirm, R.id.commentsEt));
		Map<String, String> sent = submit(build, affirm, "39");
		assertEquals("包装破损", new JSONObject(sent.get("returnOrderJson")).get("comments"));

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuildReturnedActivity.class);
		intent.putExtra("orderId", "O20003");
		intent.putExtra("isAddOrModify", false);
		int before = server.requests("43").size();
		// The same steps for a saved order, which submits with 44 after one failure.
		build = Robolectric.buildActivity(BuildReturnedActivity.class, intent).setup().get();
		waitForRequests("43", before + 1);
		affirm = next(build);
		((EditText) affirm.findViewById(R.id.commentsEt)).setText("补开发票");
		submitFails(affirm);
		sent = submit(build, affirm, "44");
		// The edit's retry still sends its own order id and the new comment.
		assertEquals("O20003/补开发票", new JSONObject(sent.get("returnOrderJson")).get("orderId") + "/"
				+ new JSONObject(sent.get("returnOrderJson")).get("comments"));
	}

	/** A long press on a line asks to delete it and opens no edit dialog with it. */
	@Test
	public void longPressOnlyAsksToDelete() throws Exception {
		loggedInAs("10001", "SALESMAN");
		BuildReturnedActivity build = openNew("C1001");
		addLine(build, "挂机", 1, "2", "2800", null);
		addLine(build, "", 0, "1", "2000", "80");
		ListView lv = (ListView) build.findViewById(R.id.bcgLv);
		// Lets the list lay out its rows so longPressRow can find row 0 on screen.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		longPressRow(lv, 0);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		// The prompt is the latest dialog of any kind, so no edit dialog opened after it.
		assertTrue(ShadowDialog.getLatestDialog() == prompt);
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(1, lv.getAdapter().getCount());
		// Row 0 held 2 units; the line left has 1.
		assertEquals("1", text(build, R.id.bcgCountTv2));
	}
}
