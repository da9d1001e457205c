/*
 * Tests the stock page at tab 3. The product lines load into a drop-down whose pick sets the
 * family id sent with each search, and searches page by firstRec. A row opens the in-transit
 * detail only when stock is in transit. The second test cuts the network for one next-page pull
 * and checks that the next pull asks for the same record.
 */
package com.ralsadex.cloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.robolectric.Shadows;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.widget.XListView;

/** 库存查询: product lines, stock by line and name with paging, and the stock in transit. */
public class InventoryQueryTest extends BusinessTabTestBase {

	@Test
	public void linesStockPagingAndTransitDetail() throws Exception {
		View page = openTab(3);
		// The first line's name showing means the product lines have loaded.
		waitForText(page, "家用空调");
		XListView list = (XListView) page.findViewById(R.id.list_view);

		page.findViewById(R.id.repertorySearchBtn).performClick();
		waitForRows(list, 12);
		// The first search uses the first line's family.
		assertEquals("PF01", server.lastRequest("10").get("productFamilyId"));
		loadMore(list);
		waitForRows(list, 15);
		// The next page starts at record 13, after the first 12.
		assertEquals("13", server.lastRequest("10").get("firstRec"));

		page.findViewById(R.id.productLineTv).performClick();
		pickFromDropDown(1);
		// Picking the second line changes the label at once, before any search.
		assertEquals("商用空调", ((TextView) page.findViewById(R.id.productLineTv)).getText().toString());
		((EditText) page.findViewById(R.id.repertorySearchEt)).setText("柜机");
		page.findViewById(R.id.repertorySearchBtn).performClick();
		waitForRows(list, 5);
		assertEquals("PF02", server.lastRequest("10").get("productFamilyId"));
		assertEquals("柜机", server.lastRequest("10").get("productName"));

		// nothing in transit: no detail
		tapRow(list, 0);
		// peekNextStartedActivity leaves the queue as it is, so a later startNext still sees the
		// next intent.
		assertNull(Shadows.shadowOf(main).peekNextStartedActivity());
		// KFR-72LW/BP3, 20 in transit
		tapRow(list, 2);
		// The started detail asks for that product's transit rows at its facility.
		Activity transit = startNext(main);
		ListView rows = (ListView) transit.findViewById(R.id.drLv);
		waitForRows(rows, 3);
		assertEquals("P007", server.lastRequest("54").get("productId"));
		assertEquals("F01", server.lastRequest("54").get("facilityId"));
		waitForRowText(rows, "李建华");
	}

	/** A next page that fails for want of the network is asked for again by the next pull. */
	@Test
	public void failedNextPageIsAskedForAgain() throws Exception {
		View page = openTab(3);
		waitForText(page, "家用空调");
		XListView list = (XListView) page.findViewById(R.id.list_view);
		page.findViewById(R.id.repertorySearchBtn).performClick();
		waitForRows(list, 12);

		// no network for the next page, then the network is back
		ConnectivityManager net = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = net.getActiveNetworkInfo();
		// Setting null makes the first pull see no active network, and the saved info is put back
		// before the second pull.
		Shadows.shadowOf(net).setActiveNetworkInfo(null);
		loadMore(list);
		Shadows.shadowOf(net).setActiveNetworkInfo(online);
		loadMore(list);
		waitForRows(list, 15);
		// firstRec is still 13, so the failed pull didn't move the paging on.
		assertEquals("13", server.lastRequest("10").get("firstRec"));
	}
}
