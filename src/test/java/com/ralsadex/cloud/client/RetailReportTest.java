/*
 * Drives retail reporting through DelayReportActivity and AddRetailActivity. Helpers wait for an
 * alert with a given message, fill and confirm the count-and-price dialog, open the product search
 * and wait for its first 12 rows, and find a laid-out list row by its text. One test edits a row
 * twice, adds a searched product, and expects a single op 34 with two lines followed by a history
 * reload. The other tests check that an empty report is confirmed first and that a price of "." is
 * refused on both dialogs.
 */
package com.ralsadex.cloud.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsadex.cloud.AppTestBase;

/**
 * Reporting a shop's retail sales (DelayReportActivity, AddRetailActivity), opened from the
 * report history. A tall screen, so that every row is laid out.
 */
@Config(qualifiers = "w360dp-h1400dp")
public class RetailReportTest extends AppTestBase {

	private static AlertDialog waitForAlert(final String message) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
				// Concatenating with "" turns a null message into "null", so the comparison fails
				// instead of throwing.
				return alert != null && message.equals("" + Shadows.shadowOf(alert).getMessage());
			}
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Types count and price into the row dialog that is showing and confirms it; gives its label. */
	private static String fillDialog(String count, String price) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.drCountEt)).setText(count);
		((EditText) dialog.findViewById(R.id.drPriceEt)).setText(price);
		// The label is read before the confirm click, while the dialog is still showing.
		String label = ((TextView) dialog.findViewById(R.id.salesMethodTv)).getText().toString();
		dialog.findViewById(R.id.dialogConTv).performClick();
		return label;
	}

	/** The product search that ＋ opened, after its search button has listed the first 12. */
	private static AddRetailActivity searchProducts(DelayReportActivity report) throws Exception {
		// ＋ starts the search for a result, and its intent is used to build AddRetailActivity.
		Intent pick = Shadows.shadowOf(report).getNextStartedActivityForResult().intent;
		AddRetailActivity add = Robolectric.buildActivity(AddRetailActivity.class, pick).setup().get();
		add.findViewById(R.id.arSearchBtn).performClick();
		final ListView found = (ListView) add.findViewById(R.id.arLv);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The search is complete once the list holds exactly its first 12 rows.
				return found.getCount() == 12;
			}
		});
		return add;
	}

	private static View row(ListView list, String text) {
		// Only children, the rows laid out on screen, are searched; the tall screen configuration
		// makes every row count. A missing row fails the test with its text.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (textOf(list.getChildAt(i)).contains(text)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + text);
	}

	@Test
	public void editedRowsAndAnAddedProductAreReportedOnceAndHistoryRefreshes() throws Exception {
		loggedInAs("10001", "SALESMAN");
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView menu = (ListView) main.findViewById(R.id.behind_list_show);
		// For SALESMAN, menu row 3 is 零售上报; the row view is built from the adapter.
		menu.performItemClick(menu.getAdapter().getView(3, null, menu), 3, 3);
		waitForText(main, "美家电器天河城专柜");
		row((ListView) main.findViewById(R.id.reportHisLv), "美家电器天河城专柜").performClick();
		Intent open = Shadows.shadowOf(main).getNextStartedActivity();
		final DelayReportActivity report = Robolectric.buildActivity(DelayReportActivity.class, open)
				.setup().get();
		waitForText(report, "KFR-35GW/BP3 1.5匹变频挂机(金)");
		// Opening the report sent op 32 with the shop id of the tapped history row.
		assertEquals("S001", server.lastRequest("32").get("shopId"));
		assertEquals("美家电器天河城专柜", ((TextView) report.findViewById(R.id.titleText)).getText());

		// an offline product, edited twice: the second entry replaces the first
		ListView products = (ListView) report.findViewById(R.id.drLv);
		// The newline right after the model name matches the plain row and not the one whose name
		// continues with "(金)".
		row(products, "KFR-35GW/BP3 1.5匹变频挂机\n").performClick();
		assertEquals("线下", fillDialog("3", "3000"));
		row(products, "KFR-35GW/BP3 1.5匹变频挂机\n").performClick();
		fillDialog("2", "3100");
		// The second entry replaces the first: 2 × 3100 = 6200.0 instead of 3 × 3000.
		assertTrue(screenText(report).contains("数量：2\n总额：6200.0"));

		// ＋ searches all products, the next page comes on scroll, and one is added
		report.findViewById(R.id.rightIv).performClick();
		final AddRetailActivity add = searchProducts(report);
		final ListView found = (ListView) add.findViewById(R.id.arLv);
		// Calling onScrollStateChanged directly with SCROLL_STATE_IDLE asks for the next page,
		// which brings the list from 12 to 17 rows.
		add.onScrollStateChanged(found, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return found.getCount() == 17;
			}
		});
		// The second page starts at record 13, right after the first 12.
		assertEquals("13", server.lastRequest("33").get("firstRec"));
		// Position 12 is the first row of the second page; row() supplies its laid-out view.
		found.performItemClick(row(found, "KFR-26GW/BP3 大1匹变频挂机(白)"), 12, 0);
		assertEquals("线下", fillDialog("1", "2600"));
		assertTrue(add.isFinishing());
		// The finished search's result is passed back to the report by hand, as the framework
		// would on return.
		Shadows.shadowOf(report).receiveResult(add.getIntent(), Shadows.shadowOf(add).getResultCode(),
				Shadows.shadowOf(add).getResultIntent());
		// The totals now cover both products: 2 + 1 = 3 units and 6200 + 2600 = 8800.0.
		assertTrue(screenText(report).contains("数量：3\n总额：8800.0"));

		int histories = server.requests("35").size();
		int reports = server.requests("34").size();
		report.findViewById(R.id.drConfirmTv).performClick();
		waitForRequests("34", reports + 1);
		JSONArray sent = new JSONArray(server.lastRequest("34").get("retailReportJson"));
		// The report holds two lines, in order: the edited product with only its second entry, and
		// the added product.
		assertEquals(2, sent.length());
		JSONObject line = sent.getJSONObject(0);
		assertEquals("P003 2 3100.0", line.get("productId") + " " + line.get("salesCount") + " " + line.get("price"));
		line = sent.getJSONObject(1);
		assertEquals("P013 1 2600.0", line.get("productId") + " " + line.get("salesCount") + " " + line.get("price"));
		// The success alert must be confirmed before the history reload and the finish are
		// checked.
		waitForAlert("本期销售上报1台成功！").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// the history list reloads
		waitForRequests("35", histories + 1);
		assertTrue(report.isFinishing());
	}

	@Test
	public void reportWithNoSalesIsConfirmedFirst() throws Exception {
		loggedInAs("10001", "SALESMAN");
		// The report is opened directly with shop extras instead of going through the history
		// list.
		Intent open = new Intent().putExtra("shopId", "S002").putExtra("shopName", "华立电器大良旗舰店");
		final DelayReportActivity report = Robolectric.buildActivity(DelayReportActivity.class, open)
				.setup().get();
		waitForText(report, "KFR-51LW/A2 2匹定频柜机");
		int reports = server.requests("34").size();
		report.findViewById(R.id.drConfirmTv).performClick();
		AlertDialog ask = waitForAlert("确定本期无销售上报吗");
		// While the question is open, no report has been sent.
		assertEquals(reports, server.requests("34").size());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForAlert("本期销售上报0台成功！");
		// A confirmed report with no sales sends an empty JSON array.
		assertEquals("[]", server.lastRequest("34").get("retailReportJson"));
	}

	/** A price that is not a number, such as a lone ".", is refused with a message on both dialogs. */
	@Test
	public void priceThatIsNotANumberIsRefused() throws Exception {
		loggedInAs("10001", "SALESMAN");
		Intent open = new Intent().putExtra("shopId", "S001").putExtra("shopName", "美家电器天河城专柜");
		final DelayReportActivity report = Robolectric.buildActivity(DelayReportActivity.class, open)
				.setup().get();
		waitForText(report, "KFR-35GW/BP3 1.5匹变频挂机(金)");
		ListView products = (ListView) report.findViewById(R.id.drLv);
		row(products, "KFR-35GW/BP3 1.5匹变频挂机\n").performClick();
		fillDialog("3", ".");
		// The refusal toast is the arpInputError string.
		assertEquals(report.getString(R.string.arpInputError), ShadowToast.getTextOfLatestToast());

		report.findViewById(R.id.rightIv).performClick();
		final AddRetailActivity add = searchProducts(report);
		final ListView found = (ListView) add.findViewById(R.id.arLv);
		// Picks the first search result at position 0.
		found.performItemClick(found.getChildAt(0), 0, 0);
		fillDialog("1", ".");
		assertEquals(add.getString(R.string.arpInputError), ShadowToast.getTextOfLatestToast());
		// After the refusal, the dialog stays open and the search screen stays unfinished, so a
		// valid price can be typed into the same dialog.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(add.isFinishing());
		// fillDialog takes the latest dialog, which is still the refused one, and a valid price
		// now finishes the search.
		fillDialog("1", "2600");
		assertTrue(add.isFinishing());
	}
}
