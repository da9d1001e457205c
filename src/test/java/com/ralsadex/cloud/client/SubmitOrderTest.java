/*
 * Tests the order confirmation (AffirmReplenishActivity) reached from BuildCargoActivity:
 * consignee and address choices, new addresses through AddDireActivity's region dialogs, the date,
 * and submission. New orders go out as request 7, edited ones as 18, and region lists load with
 * 62. Each screen is built by hand from a queued intent, so the intents that started the
 * confirmation and the address list are kept in static fields for routing results back with
 * receiveResult. Each confirm or openAddresses call overwrites its field, so a result must be
 * delivered before the next such call.
 */
package com.ralsadex.cloud.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsadex.cloud.stub.StubServer;
import com.ralsadex.cloud.util.AppsConstant;

/** 确认要货单: consignee, address (new ones through the region pickers), order date and 提交. */
public class SubmitOrderTest extends NewOrderTestBase {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * The last confirmation's intent; confirmWithNewAddressAndDateThenSubmit hands the
	 * confirmation's result back to the order screen against it.
	 */
	private static Intent affirmIntent;

	/** 确定 on the order screen opens the confirmation. */
	private static AffirmReplenishActivity confirm(BuildCargoActivity order) {
		order.findViewById(R.id.bcgCommitBtn).performClick();
		Intent affirm = Shadows.shadowOf(order).getNextStartedActivity();
		affirmIntent = affirm;
		return Robolectric.buildActivity(AffirmReplenishActivity.class, affirm).setup().get();
	}

	/**
	 * Waits until the screen's baseDialog has closed before the caller reads what the pending
	 * request filled in.
	 */
	private static void idle(final BaseActivity screen) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !screen.baseDialog.isShowing();
			}
		});
	}

	/** Picks a row of the region dialog shown last and confirms it. */
	private static void choose(AddDireActivity add, int row, int position) throws Exception {
		add.findViewById(row).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView list = dialog.getListView();
		// A real row view is passed so the dialog's item listener gets a view, not null; the
		// positive button then confirms the choice.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// A region choice requests the next level (62), so the next row must wait for it.
		idle(add);
	}

	/** Opens the address list from the confirmation, adds an address there and brings it back. */
	private static void addAddress(AffirmReplenishActivity affirm, boolean withTown) throws Exception {
		affirm.findViewById(R.id.arAddressTv).performClick();
		Intent listIntent = Shadows.shadowOf(affirm).getNextStartedActivity();
		// The list must be opened with adding allowed.
		assertTrue(listIntent.getBooleanExtra("isEnableAddDir", false));
		ShowAddrActivity addresses = Robolectric.buildActivity(ShowAddrActivity.class, listIntent).setup().get();
		addresses.findViewById(R.id.btnAddDir).performClick();
		Intent addIntent = Shadows.shadowOf(addresses).getNextStartedActivity();
		AddDireActivity add = Robolectric.buildActivity(AddDireActivity.class, addIntent).setup().get();
		// The add screen loads its first region list on start.
		idle(add);

		((EditText) add.findViewById(R.id.etName)).setText("张三");
		((EditText) add.findViewById(R.id.etPhone)).setText("1380013");
		add.findViewById(R.id.btnConfrim).performClick();
		// A 7-digit phone is refused; the 11-digit one below passes.
		assertEquals("电话格式不正确，请重新输入", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.etPhone)).setText("13800138000");
		choose(add, R.id.llProvince, 0);
		choose(add, R.id.llCity, 0);
		choose(add, R.id.llCounty, 0);
		assertEquals("天河区", text(add, R.id.tvCounty));
		// Choosing the county asked for its towns with the county's id as parent.
		assertEquals("440106", server.lastRequest("62").get("addressParentId"));
		// Without a town the address is still saved; the confirmation refuses it later.
		if (withTown) {
			choose(add, R.id.llTown, 0);
		}
		((EditText) add.findViewById(R.id.etAddress)).setText("天河路1号");
		add.findViewById(R.id.btnConfrim).performClick();
		// A saved address finishes the add screen with its result.
		assertTrue(add.isFinishing());

		Shadows.shadowOf(addresses).receiveResult(addIntent, Shadows.shadowOf(add).getResultCode(),
				Shadows.shadowOf(add).getResultIntent());
		// The title bar's back control returns the list's result, the address just added.
		addresses.findViewById(R.id.Linear_above_toHome).performClick();
		Shadows.shadowOf(affirm).receiveResult(listIntent, Shadows.shadowOf(addresses).getResultCode(),
				Shadows.shadowOf(addresses).getResultIntent());
	}

	@Test
	public void confirmWithNewAddressAndDateThenSubmit() throws Exception {
		loggedInAs("10001", "SALESMAN");
		BuildCargoActivity order = openOrder("C1001");
		order.findViewById(R.id.subOrderTypeIdTV).performClick();
		// Row 1 of the order type popup is the retail type, sent as RETAIL_ORDER.
		pickInPopup(1);
		assertEquals("零售单", text(order, R.id.subOrderTypeIdTV));
		AffirmReplenishActivity affirm = confirm(order);

		assertEquals("广州美家电器有限公司", text(affirm, R.id.arConsigneeTv));
		assertEquals("广州市天河区天河路208号", text(affirm, R.id.arAddressTv));
		// Total and count cover all the order's lines: 37587.0 for 13 units.
		assertEquals("37587.0", text(affirm, R.id.arTotalBottomTv));
		assertEquals("13", text(affirm, R.id.arCountBottomTv));
		String lines = textOf(affirm.findViewById(R.id.arLv));
		assertTrue(lines, lines.contains("KFR-35GW/BP3 1.5匹变频挂机") && lines.contains("KFR-26GW/BP3 大1匹变频挂机(白)"));

		// another consignee brings its own address
		affirm.findViewById(R.id.arConsigneeTv).performClick();
		pickInPopup(1);
		assertEquals("美家电器番禺门店", text(affirm, R.id.arConsigneeTv));
		assertEquals("广州市番禺区大北路108号", text(affirm, R.id.arAddressTv));
		affirm.findViewById(R.id.arConsigneeTv).performClick();
		// Back to the first consignee before the date and address steps.
		pickInPopup(0);

		// the date picker offers the days of the server's month
		affirm.findViewById(R.id.onClickllt).performClick();
		// OK without turning the wheels keeps the server's day, shown unpadded.
		topWindow().findViewById(R.id.btnOK).performClick();
		assertEquals("2014-5-8", text(affirm, R.id.orderDate));

		// a new address without a town is refused, and 提交 stays usable
		addAddress(affirm, false);
		assertEquals("广东省广州市天河区天河路1号[张三][13800138000]", text(affirm, R.id.arAddressTv));
		// 提交 asks first in an alert; its positive button runs the checks, and idling the looper
		// lets the toast appear.
		affirm.findViewById(R.id.arAffirmTv).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("没有乡镇数据，不可以开单！", ShadowToast.getTextOfLatestToast());
		assertTrue(affirm.findViewById(R.id.arAffirmTv).isEnabled());
		// No new-order request (7) was sent.
		assertEquals(0, server.requests("7").size());

		// with a town it goes out
		addAddress(affirm, true);
		affirm.findViewById(R.id.arAffirmTv).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// The button stays disabled while the submission is in flight.
		assertFalse(affirm.findViewById(R.id.arAffirmTv).isEnabled());
		waitForRequests("7", 1);
		String sent = server.lastRequest("7").get("orderJson");
		// The order carries the new address's town and contact, the date and the retail type.
		assertTrue(sent, sent.contains("\"townId\":\"440106001\"") && sent.contains("\"contactName\":\"张三\"")
				&& sent.contains("\"orderDate\":\"2014-5-8\"") && sent.contains("\"subOrderTypeId\":\"RETAIL_ORDER\""));
		assertTrue(server.lastRequest("7").get("itemListJson").contains("\"P013\""));
		assertEquals("订单提交成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(affirm.isFinishing());

		// the order screen passes the 2 on to the order list
		Shadows.shadowOf(order).receiveResult(affirmIntent, Shadows.shadowOf(affirm).getResultCode(), null);
		assertTrue(order.isFinishing());
		assertEquals(2, Shadows.shadowOf(order).getResultCode());
	}

	@Test
	public void editedOrderIsSentWithItsFacility() throws Exception {
		loggedInAs("10001", "SALESMAN");
		Intent intent = new Intent().putExtra("orderId", "O20001").putExtra("isAddOrModify", false);
		final BuildCargoActivity order = Robolectric.buildActivity(BuildCargoActivity.class, intent).setup().get();
		// The customer field filling in shows the saved order has loaded.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) order.findViewById(R.id.bcgPaidCustomerEv)).length() > 0;
			}
		});
		AffirmReplenishActivity affirm = confirm(order);
		affirm.findViewById(R.id.arAffirmTv).performClick();
		// No alert is confirmed here; the edit goes out as request 18.
		waitForRequests("18", 1);
		String sent = server.lastRequest("18").get("orderJson");
		// The facility is sent by name along with the order id.
		assertTrue(sent, sent.contains("\"facilityName\":\"广州中心仓\"") && sent.contains("\"orderId\":\"O20001\""));
	}

	@Test
	public void editedOrderKeepsItsWholeRemark() throws Exception {
		loggedInAs("10001", "SALESMAN");
		Intent intent = new Intent().putExtra("orderId", "O29001").putExtra("isAddOrModify", false);
		final BuildCargoActivity order = Robolectric.buildActivity(BuildCargoActivity.class, intent).setup().get();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) order.findViewById(R.id.bcgPaidCustomerEv)).length() > 0;
			}
		});
		AffirmReplenishActivity affirm = confirm(order);
		// The saved remark reaches the confirmation whole and is sent back as comments.
		assertEquals("凭收货联收货，周六上午送货", text(affirm, R.id.arRemarkEt));
		int sends = server.requests("18").size();
		affirm.findViewById(R.id.arAffirmTv).performClick();
		waitForRequests("18", sends + 1);
		String sent = server.lastRequest("18").get("orderJson");
		assertTrue(sent, sent.contains("\"comments\":\"凭收货联收货，周六上午送货\""));
	}

	@Test
	public void withoutAConsigneeTheConfirmationSaysSo() throws Exception {
		loggedInAs("10001", "SALESMAN");
		// Customer C1009's data gives no consignee, so both fields start empty.
		BuildCargoActivity order = openOrder("C1009");
		AffirmReplenishActivity affirm = confirm(order);
		assertEquals("", text(affirm, R.id.arConsigneeTv));
		assertEquals("", text(affirm, R.id.arAddressTv));
		// The address list still opens with no consignee.
		affirm.findViewById(R.id.arAddressTv).performClick();
		assertEquals(ShowAddrActivity.class.getName(),
				Shadows.shadowOf(affirm).getNextStartedActivity().getComponent().getClassName());
		int sends = server.requests("7").size();
		affirm.findViewById(R.id.arAffirmTv).performClick();
		assertEquals("收货人为空，不能开单", ShadowToast.getTextOfLatestToast());
		assertTrue(affirm.findViewById(R.id.arAffirmTv).isEnabled());
		// The refusal sent nothing and left 提交 enabled.
		assertEquals(sends, server.requests("7").size());
	}

	/** Opens the address list from the confirmation. */
	private static ShowAddrActivity openAddresses(AffirmReplenishActivity affirm) {
		affirm.findViewById(R.id.arAddressTv).performClick();
		Intent listIntent = Shadows.shadowOf(affirm).getNextStartedActivity();
		// Kept so chooseAddress can deliver the list's result against the intent that started it.
		affirmAddresses = listIntent;
		return Robolectric.buildActivity(ShowAddrActivity.class, listIntent).setup().get();
	}

	private static Intent affirmAddresses;

	/** Taps an address of the list, goes back with the title bar and hands the choice on. */
	private static void chooseAddress(AffirmReplenishActivity affirm, ShowAddrActivity addresses, int position) {
		// A negative position taps no row, so only the back control's result is handed on.
		if (position >= 0) {
			ListView list = (ListView) addresses.findViewById(R.id.addressLv);
			list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		}
		addresses.findViewById(R.id.Linear_above_toHome).performClick();
		Shadows.shadowOf(affirm).receiveResult(affirmAddresses, Shadows.shadowOf(addresses).getResultCode(),
				Shadows.shadowOf(addresses).getResultIntent());
	}

	/** The addresses listed and sent are those of the consignee shown, whatever was picked before. */
	@Test
	public void addressFollowsTheConsigneeShown() throws Exception {
		// Runs on its own stub server, restored in finally.
		StubServer main = ownServer("stubs/server/data.json");
		try {
			loggedInAs("10001", "SALESMAN");
			BuildCargoActivity order = openOrder("C1001");
			AffirmReplenishActivity affirm = confirm(order);

			// a pick left with the system back is not what the next opening offers
			ShowAddrActivity addresses = openAddresses(affirm);
			ListView list = (ListView) addresses.findViewById(R.id.addressLv);
			list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
			// The system back leaves without handing a result on, so the tapped row is never
			// applied.
			addresses.onBackPressed();
			assertTrue(addresses.isFinishing());
			// The next opening, left with no tap, still gives the first address.
			chooseAddress(affirm, openAddresses(affirm), -1);
			assertEquals("广州市天河区天河路208号", text(affirm, R.id.arAddressTv));

			// the second address, then the other consignee: its only address goes out
			chooseAddress(affirm, openAddresses(affirm), 1);
			assertEquals("广州市天河区石牌东路58号仓库", text(affirm, R.id.arAddressTv));
			affirm.findViewById(R.id.arConsigneeTv).performClick();
			// Switching consignee replaces the chosen address with the new consignee's only one,
			// and that one is sent.
			pickInPopup(1);
			assertEquals("广州市番禺区大北路108号", text(affirm, R.id.arAddressTv));
			affirm.findViewById(R.id.arAffirmTv).performClick();
			waitForRequests("7", 1);
			String sent = server.lastRequest("7").get("orderJson");
			assertTrue(sent, sent.contains("\"addressId\":\"A10021\"") && sent.contains("\"recCustomerId\":\"R1002\""));

			// the other consignee's address list is its own
			affirm = confirm(order);
			affirm.findViewById(R.id.arConsigneeTv).performClick();
			pickInPopup(1);
			addresses = openAddresses(affirm);
			String listed = textOf(addresses.findViewById(R.id.addressLv));
			assertEquals("广州市番禺区大北路108号\n", listed);
			chooseAddress(affirm, addresses, 0);

			// a new address, then the other consignee: the address shown is the one sent
			order.findViewById(R.id.subOrderTypeIdTV).performClick();
			// Changes the order type as in the first test before a fresh confirmation.
			pickInPopup(1);
			affirm = confirm(order);
			addAddress(affirm, true);
			affirm.findViewById(R.id.arConsigneeTv).performClick();
			pickInPopup(1);
			// After a new address, switching consignee shows that consignee's address, and the
			// order sent matches what is shown.
			assertEquals("广州市番禺区大北路108号", text(affirm, R.id.arAddressTv));
			affirm.findViewById(R.id.arAffirmTv).performClick();
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// The second new-order request of this test.
			waitForRequests("7", 2);
			sent = server.lastRequest("7").get("orderJson");
			assertTrue(sent, sent.contains("\"addressId\":\"A10021\"") && !sent.contains("天河路1号"));
		} finally {
			backToServer(main);
		}
	}

	/** A refused or failed submission keeps the confirmation open with its data; the next try goes out. */
	@Test
	public void failedSubmissionKeepsTheConfirmation() throws Exception {
		StubServer main = ownServer("stubs/server/data.json");
		// API_URL is static; kept here to be put back after the failure.
		String url = AppsConstant.API_URL;
		try {
			loggedInAs("10001", "SALESMAN");
			BuildCargoActivity order = openOrder("C1001");
			final AffirmReplenishActivity affirm = confirm(order);
			((EditText) affirm.findViewById(R.id.arCostomerNumberEt)).setText("CG0001");
			// nothing answers at this address
			AppsConstant.API_URL = DEAD_URL;
			affirm.findViewById(R.id.arAffirmTv).performClick();
			// The button coming back enabled marks the failure as handled.
			waitUntil(new Callable<Boolean>() {
				public Boolean call() {
					return affirm.findViewById(R.id.arAffirmTv).isEnabled();
				}
			});
			assertFalse(affirm.isFinishing());
			assertEquals("CG0001", text(affirm, R.id.arCostomerNumberEt));

			AppsConstant.API_URL = url;
			// The retry goes to the stub server and carries the kept customer number.
			affirm.findViewById(R.id.arAffirmTv).performClick();
			waitForRequests("7", 1);
			assertTrue(server.lastRequest("7").get("orderJson").contains("CG0001"));
			assertEquals("订单提交成功！", ShadowToast.getTextOfLatestToast());
			assertTrue(affirm.isFinishing());
			// The confirmation itself finishes with result code 2.
			assertEquals(2, Shadows.shadowOf(affirm).getResultCode());
		} finally {
			backToServer(main);
		}
	}
}
