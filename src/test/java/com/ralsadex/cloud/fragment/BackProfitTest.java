/*
 * Opens the rebate tab of customer management as a salesman and checks the operation 48 request
 * and the rows it lists, then narrows the list by name and by a begin date a year back. A row then
 * opens the rebate detail screen, which asks operation 49 and lists opening, entry and closing
 * rows. rows() flattens a list into one string, so a whole table can be compared in one assertion.
 */
package com.ralsadex.cloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ralsadex.cloud.AppTestBase;
import com.ralsadex.cloud.client.MainActivity;
import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.client.SenderRebateDetailsActivity;
import com.ralsadex.cloud.widget.XListView;
import com.ralsadex.cloud.widget.wheel.WheelView;

/** 客户管理 → 返利: the customers' rebates, search by name and dates, the detail table. */
public class BackProfitTest extends AppTestBase {

	private static String rows(ListView list) {
		// Each row is built fresh, with no recycled view, and its text is trimmed and ended with a
		// bar, so an empty adapter gives an empty string.
		ListAdapter adapter = list.getAdapter();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			sb.append(textOf(adapter.getView(i, null, list)).trim()).append('|');
		}
		return sb.toString();
	}

	@Test
	public void rebatesLoadOnTheTabSearchAndRowOpensDetailTable() throws Exception {
		loggedInAs("10001", "SALESMAN");
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView menu = (ListView) main.findViewById(R.id.behind_list_show);
		// row 2 is 客户管理 for a SALESMAN
		menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, 2);
		((ViewPager) main.findViewById(R.id.above_pager)).setCurrentItem(1);
		// The pager has been moved to its second page, and the wait is on the customer count that
		// the rebate list shows.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return screenText(main).contains("客户：6 户");
			}
		});
		Calendar today = Calendar.getInstance();
		int y = today.get(Calendar.YEAR), m = today.get(Calendar.MONTH) + 1;
		// The default range runs from the 1st of this month to today, with months counted from one
		// and no zero-padding.
		assertEquals(y + "-" + m + "-1", server.lastRequest("48").get("beginTime"));
		assertEquals(y + "-" + m + "-" + today.get(Calendar.DAY_OF_MONTH), server.lastRequest("48").get("endTime"));
		final XListView list = (XListView) main.findViewById(R.id.list_view);
		String shown = rows(list);
		assertTrue(shown, shown.contains("珠海恒通空调工程部\n期初:7300\n本期新增:5400\n本期兑现:3600\n期末余额:9100"));

		// by name, then from the 1st of this month a year ago (账龄's page has a dialogBtn too)
		View page = (View) list.getParent();
		((EditText) page.findViewById(R.id.backProSearchEt)).setText("美家");
		// The search controls are looked up under the list's parent because the account-age page
		// holds views with the same ids.
		page.findViewById(R.id.searchBtn).performClick();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return screenText(main).contains("客户：1 户");
			}
		});
		page.findViewById(R.id.dialogBtn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.siftBeginBtn).performClick();
		View picker = null;
		for (View v : ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews()) {
			if (v.findViewById(R.id.btnOK) != null) {
				picker = v;
			}
		}
		WheelView year = (WheelView) picker.findViewById(R.id.year);
		// One item back on the year wheel is the year before, and day item 0 is the 1st, so the
		// begin date becomes the 1st of this month a year earlier.
		year.setCurrentItem(year.getCurrentItem() - 1);
		((WheelView) picker.findViewById(R.id.day)).setCurrentItem(0);
		picker.findViewById(R.id.btnOK).performClick();
		dialog.findViewById(R.id.dialogConTv).performClick();
		// Three op 48 requests in all: the tab's first load, the name search and this filter.
		waitForRequests("48", 3);
		assertEquals((y - 1) + "-" + m + "-1", server.lastRequest("48").get("beginTime"));
		// The name typed for the search is still sent along with the date filter.
		assertEquals("美家", server.lastRequest("48").get("customerName"));

		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent detail = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals("C1001", detail.getStringExtra("customId"));
		assertEquals((y - 1) + "-" + m + "-1", detail.getStringExtra("beginTime"));
		final Activity screen = Robolectric.buildActivity(SenderRebateDetailsActivity.class, detail).setup().get();
		final ListView table = (ListView) screen.findViewById(R.id.contrastDtsLv);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Five rows: the opening balance, three entries and the closing sums.
				return table.getAdapter().getCount() == 5;
			}
		});
		// The table compared next works out as 12000 + 5100 = 17100, 17100 − 6000 = 11100 and
		// 11100 + 3400 = 14500. The closing row has 5100 + 3400 = 8500 added, 6000 paid out, and
		// ends at 14500.
		assertEquals("C1001", server.lastRequest("49").get("customerId"));
		// each balance carries the rows before it, and the last one meets the closing sum
		assertEquals("期初\n12000|2014-04-10\nFL20140410001\n季度返利\n5100.0\n0.0\n17100.0|"
				+ "2014-04-22\nXS20140422001\n返利兑现\n0.0\n6000.0\n11100.0|"
				+ "2014-05-02\nFL20140502001\n提货返利\n3400.0\n0.0\n14500.0|"
				+ "期末\n8500.0\n6000.0\n14500|", rows(table));
		// scrolled back up, the closing row's view shown again as the opening row
		ListAdapter adapter = table.getAdapter();
		// The closing row's view is passed back as the recycled view for position 0, and it must
		// be redrawn as the opening row rather than keep the closing values.
		assertEquals("期初\n12000", textOf(adapter.getView(0, adapter.getView(4, null, table), table)).trim());
	}
}
