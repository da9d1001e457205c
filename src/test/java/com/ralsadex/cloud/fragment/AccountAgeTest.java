/*
 * Opens the account-age page from the side menu as a salesman and checks what the stub's operation
 * 46 reply produces: three band totals, a unit and scale, bars, and a pie for each customer. It
 * then drives the filter dialog and its date picker to change the nodes and the date, and follows
 * a row into the detail screen, which asks operation 47. Native graphics mode is needed because
 * the pies are checked by drawing them into a bitmap and reading its pixels. The same main screen,
 * list and bars are reused through every step, so each step sees the state the earlier ones left
 * behind.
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralsadex.cloud.AppTestBase;
import com.ralsadex.cloud.client.AccountAgeDetailsActivity;
import com.ralsadex.cloud.client.MainActivity;
import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.widget.XListView;
import com.ralsadex.cloud.widget.wheel.WheelView;

/** 客户管理 → 账龄: bands, bars, scale, a pie per customer, the filter and the detail. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountAgeTest extends AppTestBase {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The colours the pie of a row is drawn in. */
	private static String pieColours(View row) {
		View chart = row.findViewById(R.id.chartView);
		// Only what the chart draws inside this 220 by 220 area is examined.
		Bitmap bitmap = Bitmap.createBitmap(220, 220, Bitmap.Config.ARGB_8888);
		chart.draw(new Canvas(bitmap));
		String found = "";
		int[] colours = { 0xFF4CAF50, 0xFFFFA000, 0xFFE53935 };
		String[] names = { "min", "mid", "max" };
		for (int i = 0; i < 3; i++) {
			boolean seen = false;
			// Each colour is searched for separately and counts only on an exact pixel match.
			// Names are added in min, mid, max order, whatever order the slices were drawn in.
			for (int x = 0; x < 220 && !seen; x++) {
				for (int y = 0; y < 220 && !seen; y++) {
					seen = bitmap.getPixel(x, y) == colours[i];
				}
			}
			if (seen) {
				found += names[i] + " ";
			}
		}
		// Returns an empty string when none of the three colours appears.
		return found.trim();
	}

	@Test
	public void accountAgesLoadFilterReloadsAndRowOpensOldestBand() throws Exception {
		loggedInAs("10001", "SALESMAN");
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		ListView menu = (ListView) main.findViewById(R.id.behind_list_show);
		// row 2 is 客户管理 for a SALESMAN
		menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, 2);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return screenText(main).contains("208300");
			}
		});
		Calendar today = Calendar.getInstance();
		// Calendar.MONTH counts from zero, hence the plus one, and no part is zero-padded, so
		// month 5 and day 3 give year-5-3.
		String date = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-"
				+ today.get(Calendar.DAY_OF_MONTH);
		assertEquals(date, server.lastRequest("46").get("date"));
		assertEquals("30", server.lastRequest("46").get("smallNode"));
		// 60天以上 / 31-60天 / 0-30天
		assertEquals("44300", text(main, R.id.statisticTv1));
		assertEquals("81600", text(main, R.id.statisticTv2));
		assertEquals("208300", text(main, R.id.statisticTv3));
		// total 334200 → scale in 十万元, 3.342 / 6 = 0.56 a step
		assertEquals("单位:十万元", text(main, R.id.unitTV));
		// Worked: 44300 + 81600 + 208300 = 334200, which is 3.342 in 十万元. One sixth of that is
		// 0.557, shown as 0.56, and the seventh mark is six steps, 6 × 0.56 = 3.36.
		assertEquals("0.56", text(main, R.id.no2));
		assertEquals("3.36", text(main, R.id.no7));
		ProgressBar minBar = (ProgressBar) main.findViewById(R.id.minBar);
		ProgressBar maxBar = (ProgressBar) main.findViewById(R.id.maxBar);
		// Only the order is checked here: the min bar is above the max bar, and the max bar is not
		// empty.
		assertTrue(minBar.getProgress() > maxBar.getProgress() && maxBar.getProgress() > 0);

		XListView list = (XListView) main.findViewById(R.id.aaListview);
		// Six customers plus one more adapter row at position 0, which is why the first customer
		// is read at position 1.
		assertEquals(6 + 1, list.getAdapter().getCount());
		View first = list.getAdapter().getView(1, null, list);
		assertTrue(textOf(first).contains("广州美家电器有限公司"));
		assertEquals("min mid max", pieColours(first));
		assertEquals("min", pieColours(list.getAdapter().getView(2, null, list)));

		// filter: nodes 15 / 45 and the 1st of this month
		main.findViewById(R.id.dialogBtn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.Et1)).setText("15");
		((EditText) dialog.findViewById(R.id.Et2)).setText("45");
		dialog.findViewById(R.id.dateBtn).performClick();
		View picker = null;
		// The date picker is found among the window manager's views, and the loop keeps the last
		// one that holds an OK button.
		for (View v : ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews()) {
			if (v.findViewById(R.id.btnOK) != null) {
				picker = v;
			}
		}
		((WheelView) picker.findViewById(R.id.day)).setCurrentItem(0);
		// The day wheel was set to item 0, the 1st, which gives the year-month-1 date checked
		// below.
		picker.findViewById(R.id.btnOK).performClick();
		dialog.findViewById(R.id.rrDialogConTv).performClick();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return screenText(main).contains("156500");
			}
		});
		String first1 = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-1";
		assertEquals(first1, server.lastRequest("46").get("date"));
		assertEquals("45", server.lastRequest("46").get("bigNode"));
		// With 15 as the first node, the middle band starts on day 16.
		assertTrue(screenText(main).contains("16-45天"));

		// 广州美家 has debts over 45 days: the detail covers 45+30 days
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent detail = Shadows.shadowOf(main).getNextStartedActivity();
		// The row's customer has debts past the 45 day node, and 45 + 30 gives the 75 passed as
		// maxDate.
		assertEquals("75", detail.getStringExtra("maxDate"));
		// Robolectric only records started intents, so the detail screen is built here from the
		// captured one.
		final Activity screen = Robolectric.buildActivity(AccountAgeDetailsActivity.class, detail).setup().get();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return screenText(screen).contains("XS201403051001");
			}
		});
		assertEquals("C1001", server.lastRequest("47").get("customerId"));
		assertEquals(first1, server.lastRequest("47").get("orderDate"));
		assertTrue(screenText(screen).contains("6500.00"));

		// nodes 20 / 45: 200 / 300 / 100, a total under 1000 counted in 元, and a bar for each band
		main.findViewById(R.id.dialogBtn).performClick();
		dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.Et1)).setText("20");
		// Only the first node changes; the second keeps the 45 left by the previous filter.
		dialog.findViewById(R.id.rrDialogConTv).performClick();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return screenText(main).contains("21-45天");
			}
		});
		// Worked: 200 + 300 + 100 = 600, which is under 1000, so the unit is 元 and the step is 600
		// / 6 = 100.0. The progress values 2, 3 and 1 are 200, 300 and 100 counted in that step.
		assertEquals("单位:元", text(main, R.id.unitTV));
		assertEquals("100.0", text(main, R.id.no2));
		assertEquals(2, maxBar.getProgress());
		assertEquals(3, ((ProgressBar) main.findViewById(R.id.midBar)).getProgress());
		assertEquals(1, minBar.getProgress());

		// a day picked and the filter closed with back: the row's detail keeps the date shown
		main.findViewById(R.id.dialogBtn).performClick();
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dateBtn).performClick();
		// This time the picker is taken as the latest popup window.
		picker = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((WheelView) picker.findViewById(R.id.day)).setCurrentItem(1);
		picker.findViewById(R.id.btnOK).performClick();
		// Back closes the dialog without its confirm button, and the row still carries the 1st
		// afterwards, not the day picked with item 1.
		dialog.onBackPressed();
		assertFalse(dialog.isShowing());
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals(first1, Shadows.shadowOf(main).getNextStartedActivity().getStringExtra("orderDate"));
	}
}
