/*
 * Checks the title-bar actions each order status offers on the detail screen. detail() taps a
 * row's detail link and waits for the detail op to reach a given count. confirmAction clicks an
 * action and accepts the confirm dialog. It then checks that the op was sent with the order id,
 * that list op 2 was sent again, and that the detail screen finished.
 */
package com.ralsadex.cloud.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** The actions an order's status offers on its detail screen, and the list refreshing after them. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderActionsTest extends OrderTestBase {

	/**
	 * requests counts every detailOp request made so far in the test, so the second detail opened
	 * passes 2 and the third passes 3.
	 */
	private Activity detail(int row, String detailOp, int requests) throws Exception {
		Activity detail = tapRow(row, R.id.clickLookOrderDetail);
		waitForRequests(detailOp, requests);
		return detail;
	}

	/** Taps the action, confirms, and checks the operation sent, the screen closing and the list reloading. */
	private void confirmAction(Activity detail, String label, String op, String orderId) throws Exception {
		int sent = server.requests(op).size();
		// Both counts are taken before the click, so each wait below needs one new request.
		int lists = server.requests("2").size();
		action(detail, label).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog message is built from the label: for 作废 it must read 确认作废吗.
		assertEquals("确认" + label + "吗", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForRequests(op, sent + 1);
		assertEquals(orderId, server.lastRequest(op).get("orderId"));
		waitForRequests("2", lists + 1);
		assertTrue(detail.isFinishing());
	}

	/**
	 * Gives the AlertDialog's shadow so its message can be read.
	 */
	private static org.robolectric.shadows.ShadowAlertDialog shadowOf(AlertDialog d) {
		return org.robolectric.Shadows.shadowOf(d);
	}

	@Test
	public void editableSalesOrderModifiesAndVoids() throws Exception {
		openOrderList();
		Activity detail = detail(0, "3", 1);
		action(detail, "修改").performClick();
		// start(detail) builds the activity that the 修改 tap asked for; the detail screen stays
		// open, so confirmAction can still act on it afterwards.
		Activity edit = start(detail);
		assertEquals(BuildCargoActivity.class, edit.getClass());
		waitForRequests("20", 1);
		assertEquals("O20001", server.lastRequest("20").get("orderId"));
		assertTrue(screenText(edit).contains("修改要货单"));
		confirmAction(detail, "作废", "21", "O20001");
	}

	@Test
	public void salesOrderStatusesOfferWithdrawAndRushRed() throws Exception {
		openOrderList();
		// 已开单 of an EDI order: 撤回
		Activity detail = detail(1, "3", 1);
		// A null result means this status offers no 修改 button.
		assertNull(action(detail, "修改"));
		confirmAction(detail, "撤回", "16", "O20002");
		// 已生效: 冲红
		confirmAction(detail(3, "3", 2), "冲红", "19", "O20004");
	}

	@Test
	public void returnOrderStatusesOfferTheirActions() throws Exception {
		openOrderList();
		// 编辑: 修改 opens the return in edit mode, 作废
		Activity detail = detail(2, "42", 1);
		action(detail, "修改").performClick();
		Activity edit = start(detail);
		assertEquals(BuildReturnedActivity.class, edit.getClass());
		waitForRequests("43", 1);
		assertEquals("O20003", server.lastRequest("43").get("orderId"));
		assertTrue(screenText(edit).contains("修改退货单"));
		confirmAction(detail, "作废", "21", "O20003");
		// 已生效: 冲红; 已开单: 撤回
		confirmAction(detail(6, "42", 2), "冲红", "41", "O20007");
		confirmAction(detail(10, "42", 3), "撤回", "40", "O20011");
	}
}
