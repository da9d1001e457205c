/*
 * Tests the customer list on pager page 1 and the choices a tapped customer gets, by role.
 * openCustomers logs in, builds MainActivity and waits until the page's list has data rows.
 * customers finds that list among the pager's children by its wrapped adapter. For a SALESMAN a
 * tap opens a sheet whose entries depend on the customer, and the sheet starts the return or order
 * screen. For a SALESREP the tap goes straight to the order screen with no sheet.
 */
package com.ralsadex.cloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.ralsadex.cloud.AppTestBase;
import com.ralsadex.cloud.adapter.BCpullSignalLvAdapter;
import com.ralsadex.cloud.client.BuildCargoActivity;
import com.ralsadex.cloud.client.BuildReturnedActivity;
import com.ralsadex.cloud.client.MainActivity;
import com.ralsadex.cloud.client.NewOrderTestBase;
import com.ralsadex.cloud.client.R;

/** 业务协同 → 要货客户: the customer list, its search and what a tapped customer offers. */
public class CustomListTest extends AppTestBase {

	private MainActivity openCustomers(String userId, String role) throws Exception {
		loggedInAs(userId, role);
		// Built without visible(), unlike openTab in BusinessTabTestBase.
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((ViewPager) main.findViewById(R.id.above_pager)).setCurrentItem(1);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// A count above 2 means at least one data row besides the header and footer.
				return customers(main) != null && customers(main).getAdapter().getCount() > 2;
			}
		});
		return main;
	}

	/** The pager page whose list holds the customers. */
	private static ListView customers(MainActivity main) {
		ViewPager pager = (ViewPager) main.findViewById(R.id.above_pager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			ListView list = (ListView) pager.getChildAt(i).findViewById(R.id.list_view);
			if (list != null && ((HeaderViewListAdapter) list.getAdapter())
					.getWrappedAdapter() instanceof BCpullSignalLvAdapter) {
				return list;
			}
		}
		return null;
	}

	private static void tapSheet(String text) {
		// Clicks the view showing that text in the latest dialog.
		NewOrderTestBase.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
	}

	private static int rows(ListView list) {
		// Data rows only, header and footer left out.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static void tapRow(ListView list, int position) {
		// Unlike the base class's tapRow, position here is the raw adapter position, header
		// included.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	@Test
	public void listLoadsSearchesAndOffersOrders() throws Exception {
		final MainActivity main = openCustomers("10001", "SALESMAN");
		// The first load sends an empty customer.
		assertEquals("", server.lastRequest("4").get("customer"));
		final ListView list = customers(main);
		assertEquals(6, rows(list));

		// the customer with a saved cart offers to go on with it
		tapRow(list, 1);
		String offered = textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		assertTrue(offered, offered.contains("进入要货单") && offered.contains("新建退货单"));
		// The sheet for the second customer replaces the first, and the tapSheet below acts on it,
		// so the return screen gets C1002.
		tapRow(list, 2);
		offered = textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		assertTrue(offered, offered.contains("新建要货单"));
		assertFalse(offered, offered.contains("进入要货单"));

		// 新建退货单 and 新建要货单 open their screens for that customer
		tapSheet("新建退货单");
		Intent started = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(BuildReturnedActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("C1002", started.getStringExtra("customerId"));

		// search by name
		((EditText) main.findViewById(R.id.costsumerSearchEt)).setText("深圳 ");
		main.findViewById(R.id.searchBtn).performClick();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return rows(list) == 1;
			}
		});
		assertEquals("深圳", server.lastRequest("4").get("customer"));
		assertTrue(textOf(list.getAdapter().getView(1, null, list)).contains("深圳鸿运家电城"));
		tapRow(list, 1);
		tapSheet("新建要货单");
		started = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(BuildCargoActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("C1003", started.getStringExtra("customerId"));
		// The sheet's new-order entry starts the order screen with isAddOrModify set.
		assertTrue(started.getBooleanExtra("isAddOrModify", false));
	}

	@Test
	public void salesRepGoesStraightToTheOrder() throws Exception {
		MainActivity main = openCustomers("10002", "SALESREP");
		// The latest dialog stays the same object after the tap, so no sheet was shown for this
		// role.
		Dialog before = ShadowDialog.getLatestDialog();
		tapRow(customers(main), 1);
		assertEquals(before, ShadowDialog.getLatestDialog());
		Intent started = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(BuildCargoActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("C1001", started.getStringExtra("customerId"));
	}
}
