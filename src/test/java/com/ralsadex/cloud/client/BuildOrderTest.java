/*
 * Drives BuildCargoActivity for a logged-in salesman against the StubServer data. It checks both
 * what the screen shows and which operations, with which parameters, the app sent. Dialogs and
 * toasts are read back through Robolectric's shadows. Activities the order would start are built
 * by hand from its intent, and their results are fed back through receiveResult. The expected
 * figures follow from the server's data file, so changing that data means recomputing them.
 */
package com.ralsadex.cloud.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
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
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

/** 新建要货单: the customer's data, product lines, the product search, line edits and saving the cart. */
public class BuildOrderTest extends NewOrderTestBase {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static int rows(ListView list) {
		// The adapter's count includes header and footer views, which are taken off to leave only
		// data rows.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Fills the count/price/discount dialog shown last and confirms it. */
	private static void answer(String count, String price, String discount) {
		// Fills whatever dialog was shown last, so each call acts on the dialog open at that
		// moment.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.dialogCountEv)).setText(count);
		((EditText) dialog.findViewById(R.id.dialogPriceEv)).setText(price);
		((EditText) dialog.findViewById(R.id.dialogRetaEv)).setText(discount);
		dialog.findViewById(R.id.dialogConTv).performClick();
	}

	/** ＋ on the order opens the product search; returns it once its first page of 12 is listed. */
	private static AddReplenishProductActivity openProductSearch(BuildCargoActivity order) throws Exception {
		order.findViewById(R.id.rightIv).performClick();
		// The started intent is turned into a real activity by hand, because Robolectric records
		// it but does not launch it.
		final AddReplenishProductActivity products = Robolectric.buildActivity(AddReplenishProductActivity.class,
				Shadows.shadowOf(order).getNextStartedActivity()).setup().get();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The check is == 12, so the wait ends on the first page alone, before any further
				// page is loaded.
				return rows((ListView) products.findViewById(R.id.arpLv)) == 12;
			}
		});
		return products;
	}

	@Test
	public void buildOrderFromCartProductsAndEdits() throws Exception {
		loggedInAs("10001", "SALESMAN");
		final BuildCargoActivity order = openOrder("C1001");
		assertEquals("广州美家电器有限公司", text(order, R.id.bcgPaidCustomerEv));
		assertEquals("98500.00", text(order, R.id.bcgsurpricTv2));
		assertEquals("家用空调", text(order, R.id.ProductLineTv2));
		assertEquals("汽运", text(order, R.id.shipMethodTV));
		assertEquals("普通销售单", text(order, R.id.subOrderTypeIdTV));
		final ListView lines = (ListView) order.findViewById(R.id.bcgLv);
		assertEquals(2, rows(lines));
		assertEquals("37587.0", text(order, R.id.bcgTotalTv2));
		assertEquals("13", text(order, R.id.bcgCountTv2));
		assertEquals("总体积：1.71m³", text(order, R.id.tvVolume));

		// a tapped line asks the stock, then its count is edited
		lines.performItemClick(lines.getAdapter().getView(0, null, lines), 0, 0);
		// The tap first sends operation "22" for the line's product. The edit dialog opens only
		// once that reply is back, with the stock shown as its hint.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				return d != null && d.isShowing() && d.findViewById(R.id.dialogCountEv) != null;
			}
		});
		assertEquals("P003", server.lastRequest("22").get("productId"));
		assertEquals("库存可用数量：114",
				((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialogCountEv)).getHint().toString());
		// A count of 6 at 3199.00 with discount 100 lifts the total by 3199.0 (37587.0 to 40786.0)
		// and the count by one.
		answer("6", "3199.00", "100");
		assertEquals("40786.0", text(order, R.id.bcgTotalTv2));
		assertEquals("14", text(order, R.id.bcgCountTv2));

		// a long press deletes a saved line through the server
		lines.getOnItemLongClickListener().onItemLongClick(lines, lines.getAdapter().getView(1, null, lines), 1, 1);
		// The positive button confirms the delete. The row goes only after operation "13" for its
		// product is answered, hence the wait.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return rows(lines) == 1;
			}
		});
		assertEquals("P013", server.lastRequest("13").get("productId"));
		// The edited line is all that remains: 6 × 3199 at 100% is 19194.0.
		assertEquals("19194.0", text(order, R.id.bcgTotalTv2));

		// another product line refreshes the balances and clears the lines
		order.findViewById(R.id.ProductLineTv2).performClick();
		// Choosing the second product line sends operation "63" with its family id. The new
		// balances and the emptied list follow its reply.
		pickInPopup(1);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "59100.00".equals(text(order, R.id.bcgsurpricTv2));
			}
		});
		assertEquals("PF02", server.lastRequest("63").get("productFamilyId"));
		assertEquals("商用空调", text(order, R.id.ProductLineTv2));
		assertEquals(0, rows(lines));

		// ＋ opens the product search on its first page
		final AddReplenishProductActivity products = openProductSearch(order);
		final ListView found = (ListView) products.findViewById(R.id.arpLv);
		// The first search sends "0" as the product name, for the new line's family PF02.
		assertEquals("0", server.lastRequest("6").get("productName"));
		assertEquals("PF02", server.lastRequest("6").get("productFamilyId"));

		// scrolled to the bottom, the next page follows
		found.setSelection(found.getCount() - 1);
		ShadowLooper.idleMainLooper();
		products.onScrollStateChanged(found, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return rows(found) == 17;
			}
		});
		// The second page starts at record 13, one past the 12 shown, and brings the list to 17
		// rows.
		assertEquals("13", server.lastRequest("6").get("firstRec"));

		// search by name, resale items included
		((CheckBox) products.findViewById(R.id.resellerRB)).setChecked(true);
		((EditText) products.findViewById(R.id.arpSearchEt)).setText("35GW");
		// With resellerRB ticked, the search sends sampleToSal=Y along with the typed name, and
		// its results replace the list.
		products.findViewById(R.id.arpSearchTv).performClick();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return rows(found) == 2;
			}
		});
		assertEquals("35GW", server.lastRequest("6").get("productName"));
		assertEquals("Y", server.lastRequest("6").get("sampleToSal"));

		// the dialog's own checks, then a valid answer
		found.getAdapter().getView(0, null, found).performClick();
		// Three rejected answers, one per check: a count of 200, then a price of 0, then a
		// discount over 100. Each rejection shows its own toast.
		answer("200", "3199", "95");
		assertEquals(order.getString(R.string.arpInputError), ShadowToast.getTextOfLatestToast());
		answer("2", "0", "95");
		assertEquals("单价需大于0!", ShadowToast.getTextOfLatestToast());
		answer("2", "3199", "120");
		assertEquals("折扣率必须在0到100之间!", ShadowToast.getTextOfLatestToast());
		answer("2", "3199", "95");
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
		// One product chosen, worth 2 × 3199 × 95% = 6078.1.
		assertEquals("1", text(products, R.id.arpStateTv));
		assertEquals("6078.1", text(products, R.id.arpTotalTv));

		// 完成 brings the chosen line back
		products.findViewById(R.id.arpConfirmTv).performClick();
		// The product search's result is handed back to the order, as Robolectric would do after
		// that activity finishes.
		Shadows.shadowOf(order).receiveResult(products.getIntent(), Shadows.shadowOf(products).getResultCode(), null);
		assertEquals(1, rows(lines));
		assertEquals("6078.1", text(order, R.id.bcgTotalTv2));
		assertEquals("2", text(order, R.id.bcgCountTv2));
		// The volume now counts only the new line, because the product-line change cleared the
		// earlier lines.
		assertEquals("总体积：0.3m³", text(order, R.id.tvVolume));

		// title-bar back saves the cart
		order.findViewById(R.id.Linear_above_toHome).performClick();
		// Leaving through the title bar sends the cart as operation "8" and finishes the order.
		waitForRequests("8", 1);
		assertEquals("C1001", server.lastRequest("8").get("customerId"));
		assertEquals("PF02", server.lastRequest("8").get("productFamilyId"));
		// The quotes around P003 make it match a JSON string value rather than part of a longer
		// id.
		assertTrue(server.lastRequest("8").get("itemListJson").contains("\"P003\""));
		assertTrue(order.isFinishing());
	}

	/** After another product line, 确定 checks the replenish against that line's rebate (3600, not 6000). */
	@Test
	public void confirmChecksTheNewProductLinesRebate() throws Exception {
		loggedInAs("10001", "SALESMAN");
		final BuildCargoActivity order = openOrder("C1001");
		// The rebate shown for the first product line, before switching.
		assertEquals("6000.00", text(order, R.id.bcgReplenishTv));
		order.findViewById(R.id.ProductLineTv2).performClick();
		pickInPopup(1);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Waiting on the new rebate text makes sure the product-line change is applied
				// before products are chosen.
				return "3600.00".equals(text(order, R.id.bcgReplenishTv));
			}
		});

		// a product of the new line
		final AddReplenishProductActivity products = openProductSearch(order);
		final ListView found = (ListView) products.findViewById(R.id.arpLv);
		found.getAdapter().getView(0, null, found).performClick();
		answer("2", "3199", "95");
		products.findViewById(R.id.arpConfirmTv).performClick();
		Shadows.shadowOf(order).receiveResult(products.getIntent(), Shadows.shadowOf(products).getResultCode(), null);

		((EditText) order.findViewById(R.id.bcgUseReplenishEv)).setText("5000");
		// 5000 is within the first line's 6000 but over the new line's 3600, so 确定 must refuse it.
		order.findViewById(R.id.bcgCommitBtn).performClick();
		assertEquals("使用补差大于补差金额,请重新修改！", ShadowToast.getTextOfLatestToast());
		// Nothing was started: the toast stops the order before its confirm screen.
		assertEquals(null, Shadows.shadowOf(order).getNextStartedActivity());
	}

	/** A product line for which the server has no payment customer keeps the balances shown. */
	@Test
	public void productLineWithoutPaymentCustomersKeepsTheBalances() throws Exception {
		loggedInAs("10001", "SALESMAN");
		BuildCargoActivity order = openOrder("C1009");
		order.findViewById(R.id.ProductLineTv2).performClick();
		// Counted before the pick, so the wait is for the request this pick sends and not for
		// earlier ones.
		int before = server.requests("63").size();
		pickInPopup(1);
		waitForRequests("63", before + 1);
		assertEquals("商用空调", text(order, R.id.ProductLineTv2));
		assertEquals("98500.00", text(order, R.id.bcgsurpricTv2));
	}

	/** A negative 使用补差 is added to the total shown and handed on; a long press on a line only asks to delete it. */
	@Test
	public void negativeReplenishAddsAndLongPressOnlyAsksToDelete() throws Exception {
		loggedInAs("10001", "SALESMAN");
		BuildCargoActivity order = openOrder("C1001");
		assertEquals("37587.0", text(order, R.id.bcgTotalTv2));
		EditText replenish = (EditText) order.findViewById(R.id.bcgUseReplenishEv);
		replenish.setText("20");
		// A used replenish is subtracted from the total: 37587 − 20 = 37567.0, while −20 adds to
		// give 37607.0.
		assertEquals("37567.0", text(order, R.id.bcgTotalTv2));
		replenish.setText("-20");
		assertEquals("37607.0", text(order, R.id.bcgTotalTv2));
		order.findViewById(R.id.bcgCommitBtn).performClick();
		Intent affirm = Shadows.shadowOf(order).getNextStartedActivity();
		// The adjusted total is what gets handed on, in the bcgTotal extra.
		assertEquals(37607.0, affirm.getDoubleExtra("bcgTotal", 0), 0.001);

		ListView lines = (ListView) order.findViewById(R.id.bcgLv);
		// Counted before the press, so any stock request the press caused would show as an
		// increase.
		int stockChecks = server.requests("22").size();
		longPressRow(lines, 1);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		// a tap would ask the stock before its edit dialog
		Thread.sleep(300);
		ShadowLooper.idleMainLooper();
		assertEquals(stockChecks, server.requests("22").size());
		// The delete prompt must still be the newest dialog, so no edit dialog opened on top of
		// it.
		assertTrue(ShadowDialog.getLatestDialog() == prompt);
	}
}
