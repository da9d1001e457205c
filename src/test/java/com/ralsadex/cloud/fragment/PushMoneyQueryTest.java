/*
 * Walks the commission query from the main menu to one shop's per-product detail, checking the
 * parameters recorded under "60" for the shop list and "61" for the detail. withText finds a tab
 * by its exact label so the test can click it. The steps depend on their order: the month
 * confirmed in the filter carries into later searches, and the last step checks that a month
 * picked but never confirmed is not sent.
 */
package com.ralsadex.cloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsadex.cloud.AppTestBase;
import com.ralsadex.cloud.client.MainActivity;
import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.client.ShopPushMoneyDetailsActivity;
import com.ralsadex.cloud.widget.wheel.WheelView;

/**
 * 零售上报 → 提成查询: this month's commissions per shop, search by shop, another month, and a
 * shop's per-product detail. A tall screen, so that every row is laid out.
 */
@Config(qualifiers = "w360dp-h1400dp")
public class PushMoneyQueryTest extends AppTestBase {

	/**
	 * Searches depth first. A view matches only if it is a TextView whose whole text equals the
	 * target; the first match in child order wins, and null means nothing under this view matched.
	 */
	private static View withText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void monthsCommissionsSearchOtherMonthAndDetail() throws Exception {
		loggedInAs("10001", "SALESMAN");
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView menu = (ListView) main.findViewById(R.id.behind_list_show);
		// Opening this menu row loads the shop list right away, but no commission request may be
		// sent before its tab is chosen.
		menu.performItemClick(menu.getAdapter().getView(3, null, menu), 3, 3);
		waitForRequests("35", 1);
		assertEquals(0, server.requests("60").size());
		final ListView shops = (ListView) main.findViewById(R.id.list_view);
		// the 提成查询 tab loads when it shows
		withText(main.findViewById(R.id.above_indicator), "提成查询").performClick();
		waitForText(shops, "万家福电器小榄店");
		// With no filter set, the month sent is the current one in yyyyMM form, with the month
		// padded to two digits.
		assertEquals(new SimpleDateFormat("yyyyMM").format(new Date()), server.lastRequest("60").get("yyyymm"));
		assertTrue(textOf(shops).contains("华立电器大良旗舰店\n201405\n业务员：\n刘芳"));
		assertTrue(textOf(shops).contains("提成总额：3803.00"));

		((EditText) main.findViewById(R.id.orderSearchEt)).setText("天河");
		main.findViewById(R.id.siftBtn).performClick();
		// Waiting until the unmatched shop is gone, and not only until the match appears, shows
		// the old rows were replaced rather than added to.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return textOf(shops).contains("美家电器天河城专柜") && !textOf(shops).contains("华立电器大良旗舰店");
			}
		});
		assertEquals("天河", server.lastRequest("60").get("shopName"));

		// another month in the filter
		((EditText) main.findViewById(R.id.orderSearchEt)).setText("");
		main.findViewById(R.id.dialogBtn).performClick();
		Dialog filter = ShadowDialog.getLatestDialog();
		filter.findViewById(R.id.siftBeginBtn).performClick();
		View picker = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView();
		((WheelView) picker.findViewById(R.id.year)).setCurrentItem(2014 - 2000);
		((WheelView) picker.findViewById(R.id.month)).setCurrentItem(4 - 1);
		// The wheels count from zero starting at year 2000 and January, so month 4 is item 3. OK
		// only fills in the dialog; the confirm click below is what sends the month.
		picker.findViewById(R.id.btnOK).performClick();
		filter.findViewById(R.id.dialogConTv).performClick();
		waitForText(shops, "201404");
		assertEquals("201404", server.lastRequest("60").get("yyyymm"));
		assertTrue(textOf(shops).contains("联兴电器南城店"));
		assertFalse(textOf(shops).contains("万家福电器小榄店"));

		// a row opens its per-product detail
		View row = null;
		// Keeps the last child that contains the shop name. Only rows that are laid out are
		// searched, which is why a tall screen is used.
		for (int i = 0; i < shops.getChildCount(); i++) {
			if (textOf(shops.getChildAt(i)).contains("华立电器大良旗舰店")) {
				row = shops.getChildAt(i);
			}
		}
		row.performClick();
		// The click only queues an intent, so that intent is used to build and set up the detail
		// screen.
		final ShopPushMoneyDetailsActivity detail = Robolectric.buildActivity(ShopPushMoneyDetailsActivity.class,
				Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
		waitForText(detail.getWindow().getDecorView(), "KFR-72LW/BP2 3匹变频柜机");
		Map<String, String> sent = server.lastRequest("61");
		assertEquals("PM201404002 S002 201404",
				sent.get("pushMoneyId") + " " + sent.get("shopId") + " " + sent.get("yearMonth"));
		assertTrue(screenText(detail).contains("合计\n6\n620.00\n240.00\n860.00\nKFR-35GW/BP3 1.5匹变频挂机\n4\n320.00"));

		// a month picked and the filter closed without 确定: a search stays in the month shown
		main.findViewById(R.id.dialogBtn).performClick();
		filter = ShadowDialog.getLatestDialog();
		filter.findViewById(R.id.siftBeginBtn).performClick();
		picker = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((WheelView) picker.findViewById(R.id.month)).setCurrentItem(3 - 1);
		picker.findViewById(R.id.btnOK).performClick();
		// Backing out of the dialog after OK leaves the picked month unconfirmed, so the search
		// below must still send the month shown.
		filter.onBackPressed();
		ShadowLooper.idleMainLooper();
		((EditText) main.findViewById(R.id.orderSearchEt)).setText("天河");
		// Counting first makes the wait target exactly the request this search sends.
		int searches = server.requests("60").size();
		main.findViewById(R.id.siftBtn).performClick();
		waitForRequests("60", searches + 1);
		assertEquals("天河 201404", server.lastRequest("60").get("shopName") + " " + server.lastRequest("60").get("yyyymm"));
	}
}
