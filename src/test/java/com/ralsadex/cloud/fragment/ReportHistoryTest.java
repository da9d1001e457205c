/*
 * Covers the report history page, checking its rows, its totals and the shopName parameter
 * recorded under "35". The first test goes through the menu, searches by shop name and then pulls
 * to refresh, expecting the typed name to be sent again. The second builds the pager adapter by
 * hand so that the page's first request is answered before the pager has created the page's view.
 */
package com.ralsadex.cloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsadex.cloud.AppTestBase;
import com.ralsadex.cloud.adapter.BasePageAdapter;
import com.ralsadex.cloud.bean.CategorysEntity;
import com.ralsadex.cloud.client.MainActivity;
import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.widget.XListView;

/**
 * 零售上报 → 上报历史: the shops with their month's report, search by shop name, pull to refresh.
 * A tall screen, so that every row is laid out.
 */
@Config(qualifiers = "w360dp-h1400dp")
public class ReportHistoryTest extends AppTestBase {

	@Test
	public void shopsWithMonthReportSearchAndPullRefresh() throws Exception {
		loggedInAs("10001", "SALESMAN");
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView menu = (ListView) main.findViewById(R.id.behind_list_show);
		// row 3 is 零售上报 for a SALESMAN
		menu.performItemClick(menu.getAdapter().getView(3, null, menu), 3, 3);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return screenText(main).contains("恒通空调香洲体验店");
			}
		});
		String shown = screenText(main);
		assertTrue(shown.contains("门店：6 家  本月零售：81 台  金额：218257.50 元"));
		assertTrue(shown.contains("华立电器大良旗舰店\n本月累计\n数量：\n9\n金额：\n25350.50"));
		// The first load sends an empty shopName, and the whole shop list comes back.
		assertEquals("", server.lastRequest("35").get("shopName"));

		((EditText) main.findViewById(R.id.shopNameEt)).setText("天河");
		main.findViewById(R.id.queryBtn).performClick();
		// Waiting for an unmatched shop to disappear shows the search reply replaced the list.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !screenText(main).contains("恒通空调香洲体验店");
			}
		});
		assertEquals("天河", server.lastRequest("35").get("shopName"));
		assertTrue(screenText(main).contains("美家电器天河城专柜"));
		assertEquals("门店：1 家  本月零售：6 台  金额：18000.00 元",
				((TextView) main.findViewById(R.id.qtyTv1)).getText().toString());

		// pull the list down and let go: it reloads with the typed shop name
		XListView list = (XListView) main.findViewById(R.id.reportHisLv);
		int sent = server.requests("35").size();
		long t = SystemClock.uptimeMillis();
		// The events go straight to onTouchEvent, so view dispatch and interception are skipped.
		// They pull 400 px down in two moves starting from y 0, and the list reacts when the
		// finger is lifted.
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 0, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 400, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 400, 0));
		// Exactly one new request must follow, and it still carries the text left in the field.
		waitForRequests("35", sent + 1);
		assertEquals("天河", server.lastRequest("35").get("shopName"));
		assertTrue(screenText(main).contains("美家电器天河城专柜"));
		assertFalse(screenText(main).contains("鸿运家电城宝安店"));
	}

	/** The first reply can come in before the pager has made the page's view; its totals show once it has. */
	@Test
	public void firstReplyBeforeThePageHasItsView() throws Exception {
		loggedInAs("10001", "SALESMAN");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		List<CategorysEntity> tabs = new ArrayList<CategorysEntity>();
		CategorysEntity ce = new CategorysEntity();
		ce.setName(main.getString(R.string.reportHistory));
		tabs.add(ce);
		BasePageAdapter adapter = new BasePageAdapter(main);
		int sent = server.requests("35").size();
		// Adding the fragment starts its request while it has no view. The pager gets the adapter
		// only after the reply, and idling the looper lets it create the view and show the totals
		// it kept.
		adapter.addFragment(tabs);
		waitForRequests("35", sent + 1);
		((ViewPager) main.findViewById(R.id.above_pager)).setAdapter(adapter);
		ShadowLooper.idleMainLooper();
		assertEquals("门店：6 家  本月零售：81 台  金额：218257.50 元",
				((TextView) adapter.mFragments.get(0).getView().findViewById(R.id.qtyTv1)).getText().toString());
		assertTrue(screenText(main).contains("华立电器大良旗舰店"));
	}
}
