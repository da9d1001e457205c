/*
 * Exercises the sales, retail and receipt progress pages and the big-board page inside
 * MainActivity's pager, each reached through the inherited mainWithTab and currentTab. Each page's
 * requests are recorded under its own key ("23", "25", "27" and "10"), and the tests read their
 * party, level, type, month and paging parameters. On these pages a row at the top level loads the
 * level below, while a row one level down starts a details activity. The retail and receipt pages
 * load only when their ACTION broadcast is sent. Several tests check that a filter closed without
 * confirming leaves later requests on the month that is shown.
 */
package com.ralsadex.cloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsadex.cloud.AppTestBase;
import com.ralsadex.cloud.adapter.BasePageAdapter;
import com.ralsadex.cloud.bean.CategorysEntity;
import com.ralsadex.cloud.client.MainActivity;
import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.client.SalesProgressDetailsActivity;
import com.ralsadex.cloud.widget.wheel.WheelView;

/** 成果管理 (no menu reaches it): sales, retail and receipt progress hosted in MainActivity's pager, and 大板进度. */
public class ResultsProgressTest extends AppTestBase {

	/**
	 * Set at the start of each test, so the helpers and assertions act on that test's activity.
	 */
	private MainActivity main;

	private static void clickRow(View page, int position) {
		ListView list = (ListView) page.findViewById(R.id.list_view);
		// The id passed equals the position, and the row view is built fresh from the adapter
		// rather than taken from the screen.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Picks a month on the filter dialog's wheels and confirms the picker (not the dialog). */
	private static void pickMonth(Dialog dialog, int year, int month) {
		dialog.findViewById(R.id.siftBeginBtn).performClick();
		View picker = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((WheelView) picker.findViewById(R.id.year)).setCurrentItem(year - 2000);
		((WheelView) picker.findViewById(R.id.month)).setCurrentItem(month - 1);
		picker.findViewById(R.id.btnOK).performClick();
		// The button shows the month without padding, so month 4 reads as "Y-4". This proves the
		// picker's OK reached the dialog.
		assertEquals(year + "-" + month, ((TextView) dialog.findViewById(R.id.siftBeginBtn)).getText().toString());
	}

	/** This month as the pages keep it, e.g. "2014-5". */
	private static String thisMonth() {
		Calendar now = Calendar.getInstance();
		// Calendar.MONTH counts from 0, hence the + 1, which gives the unpadded month the pages
		// send and show.
		return now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1);
	}

	/** Top level → a branch (one level down) → a party's details; home walks back up without a request. */
	@Test
	public void salesProgressDrillsDownAndBack() throws Exception {
		Fragment f = currentTab(main = mainWithTab(R.string.sales_progress));
		waitForText(main, "华南营销中心");
		String shown = textOf(f.getView());
		assertTrue(shown, shown.contains("86.02%") && shown.contains("92.35%"));
		// An empty targetPartyId marks the top-level query.
		assertEquals("", server.lastRequest("23").get("targetPartyId"));

		clickRow(f.getView(), 1);
		waitForText(main, "广州美家电器有限公司");
		// Row 1 at the top level brings a query one level down, with targetLevel 2 and that row's
		// party id.
		assertEquals("R01", server.lastRequest("23").get("targetPartyId"));
		assertEquals("2", server.lastRequest("23").get("targetLevel"));

		clickRow(f.getView(), 1);
		// At this level a row starts an activity instead of sending another request.
		Intent details = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(SalesProgressDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("C1001", details.getStringExtra("targetPartyId"));
		assertEquals("sales", details.getStringExtra("type"));

		int sent = server.requests("23").size();
		// The request count must not change, because going home restores the top level without
		// asking the server again.
		main.llGoHome.performClick();
		assertTrue(textOf(f.getView()).contains("华南营销中心"));
		assertEquals(sent, server.requests("23").size());
	}

	/** The filter dialog: a month picked on the wheels and 按数量 re-query from the top. */
	@Test
	public void salesProgressMonthFilter() throws Exception {
		final Fragment f = currentTab(main = mainWithTab(R.string.sales_progress));
		waitForText(main, "华南营销中心");
		f.getView().findViewById(R.id.dialogBtn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.siftBeginBtn).performClick();
		View picker = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((WheelView) picker.findViewById(R.id.month)).setCurrentItem(0);
		// Month item 0 is January. The year wheel is left alone, so the current year stays.
		picker.findViewById(R.id.btnOK).performClick();
		int year = Calendar.getInstance().get(Calendar.YEAR);
		assertEquals(year + "-1", ((TextView) dialog.findViewById(R.id.siftBeginBtn)).getText().toString());
		// The second radio button sets targetType to 2, which the confirmed request must carry.
		dialog.findViewById(R.id.radbtn2).performClick();
		final int sent = server.requests("23").size();
		dialog.findViewById(R.id.dialogConTv).performClick();
		waitForRequests("23", sent + 1);
		// The month goes out with day 1 added, so January becomes year-1-1, while the title shows
		// the year and month in Chinese form.
		assertEquals(year + "-1-1", server.lastRequest("23").get("yearMonth"));
		assertEquals("2", server.lastRequest("23").get("targetType"));
		assertTrue(textOf(f.getView()).contains(year + "年1月份"));
	}

	@Test
	public void retailProgressLoadsOnItsBroadcastAndOpensRetailDetails() throws Exception {
		Fragment f = currentTab(main = mainWithTab(R.string.retail_progress));
		// The page sends nothing until this broadcast arrives.
		main.sendBroadcast(new Intent(RetailPgFm.ACTION));
		waitForText(main, "本月零售额合计");
		assertTrue(textOf(f.getView()).contains("佛山分公司"));
		clickRow(f.getView(), 2);
		waitForText(main, "中山万家福电器店");
		assertEquals("R02", server.lastRequest("25").get("targetPartyId"));
		// At the branch level the same row position opens details, whose type extra names the
		// page.
		clickRow(f.getView(), 2);
		Intent details = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals("C1005", details.getStringExtra("targetPartyId"));
		assertEquals("retail", details.getStringExtra("type"));
	}

	@Test
	public void returnMoneyProgressLoadsOnItsBroadcastAndOpensReceiptDetails() throws Exception {
		Fragment f = currentTab(main = mainWithTab(R.string.return_money_progress));
		main.sendBroadcast(new Intent(ReturnMoneyPgFm.ACTION));
		waitForText(main, "本月回款额合计");
		clickRow(f.getView(), 3);
		waitForText(main, "东莞联兴电器有限公司");
		assertEquals("R03", server.lastRequest("27").get("targetPartyId"));
		clickRow(f.getView(), 1);
		Intent details = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals("C1003", details.getStringExtra("targetPartyId"));
		assertEquals("receipt", details.getStringExtra("type"));
	}

	/** Scrolls the list to its end: the footer asks for the next page. */
	private static void loadMore(ListView list) {
		// The footer is the adapter's last item. Clicking its content asks for the next page, the
		// same as scrolling to the end would.
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		footer.findViewById(R.id.xlistview_footer_content).performClick();
	}

	/** 大板进度 is unfinished: it opens with its progress page; its button searches the stock of its name, 12 rows a page. */
	@Test
	public void bigBoardProgressOpensAndSearches() throws Exception {
		Fragment f = currentTab(main = mainWithTab(R.string.big_board_progress));
		assertTrue(f instanceof BigBoardPgFm);
		assertTrue(textOf(f.getView()).contains("月度完成率"));
		int sent = server.requests("10").size();
		f.getView().findViewById(R.id.dialogBtn).performClick();
		waitForRequests("10", sent + 1);
		// The search uses the page's own title as productName and starts at row 1.
		assertEquals("大板进度", server.lastRequest("10").get("productName"));
		assertEquals("1", server.lastRequest("10").get("firstRec"));
		ListView list = (ListView) f.getView().findViewById(R.id.list_view);
		assertEquals(12, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

		// rows 13..24 fail: the next pull asks for them again
		loadMore(list);
		waitForRequests("10", sent + 2);
		assertEquals("13", server.lastRequest("10").get("firstRec"));
		loadMore(list);
		waitForRequests("10", sent + 3);
		assertEquals("13", server.lastRequest("10").get("firstRec"));
	}

	/** The first reply can come in before the pager has made the page's view; it shows once it has. */
	@Test
	public void salesProgressFirstReplyBeforeThePageHasItsView() throws Exception {
		loggedInAs("10001", "SALESMAN");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		List<CategorysEntity> tabs = new ArrayList<CategorysEntity>();
		CategorysEntity ce = new CategorysEntity();
		ce.setName(main.getString(R.string.sales_progress));
		tabs.add(ce);
		BasePageAdapter adapter = new BasePageAdapter(main);
		int sent = server.requests("23").size();
		// Adding the fragment sends its request before the fragment has a view. The pager gets the
		// adapter only after the reply, and idling the looper lets it create the view that must
		// then show the data.
		adapter.addFragment(tabs);
		waitForRequests("23", sent + 1);
		((ViewPager) main.findViewById(R.id.above_pager)).setAdapter(adapter);
		ShadowLooper.idleMainLooper();
		String shown = textOf(adapter.mFragments.get(0).getView());
		assertTrue(shown, shown.contains("华南营销中心") && shown.contains("86.02%") && shown.contains("92.35%"));
	}

	/** Opens the filter, picks April 2014 and the type other than the one shown, and cancels. */
	private static void pickOtherMonthAndTypeThenCancel(Fragment f, String type) {
		f.getView().findViewById(R.id.dialogBtn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		pickMonth(dialog, 2014, 4);
		// Chooses the radio button for the type not shown: type "1" switches to radbtn2 and any
		// other type to radbtn1, so the cancel has a real change to throw away.
		dialog.findViewById("1".equals(type) ? R.id.radbtn2 : R.id.radbtn1).performClick();
		dialog.findViewById(R.id.dialogCelTv).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** A month and a type picked and then cancelled leave drill-down and title on the month shown. */
	@Test
	public void salesProgressCancelledFilterKeepsTheShownMonthAndType() throws Exception {
		Fragment f = currentTab(main = mainWithTab(R.string.sales_progress));
		waitForText(main, "华南营销中心");
		// The type from the first load is kept so the drill-down request can be compared with it.
		String type = server.lastRequest("23").get("targetType");
		pickOtherMonthAndTypeThenCancel(f, type);

		clickRow(f.getView(), 1);
		waitForText(main, "广州美家电器有限公司");
		// After the cancel, the drill-down must still send this month with day 1 and the original
		// type, and the title must keep this month.
		assertEquals(thisMonth() + "-1 " + type,
				server.lastRequest("23").get("yearMonth") + " " + server.lastRequest("23").get("targetType"));
		assertTrue(textOf(f.getView()).contains(thisMonth().replace("-", "年") + "月份销售情况"));
	}

	@Test
	public void retailProgressCancelledFilterKeepsTheShownMonthAndType() throws Exception {
		Fragment f = currentTab(main = mainWithTab(R.string.retail_progress));
		main.sendBroadcast(new Intent(RetailPgFm.ACTION));
		waitForText(main, "本月零售额合计");
		String type = server.lastRequest("25").get("targetType");
		pickOtherMonthAndTypeThenCancel(f, type);

		clickRow(f.getView(), 2);
		waitForText(main, "中山万家福电器店");
		assertEquals(thisMonth() + "-1 " + type,
				server.lastRequest("25").get("yearMonth") + " " + server.lastRequest("25").get("targetType"));
	}

	/** The receipt filter has no cancel button: back closes it, and the month shown stays. */
	@Test
	public void returnMoneyProgressFilterClosedByBackKeepsTheShownMonth() throws Exception {
		Fragment f = currentTab(main = mainWithTab(R.string.return_money_progress));
		main.sendBroadcast(new Intent(ReturnMoneyPgFm.ACTION));
		waitForText(main, "本月回款额合计");
		f.getView().findViewById(R.id.dialogBtn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		pickMonth(dialog, 2014, 4);
		// This dialog has no cancel button, so back is the only way to close it without
		// confirming.
		dialog.onBackPressed();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());

		clickRow(f.getView(), 3);
		waitForText(main, "东莞联兴电器有限公司");
		assertEquals(thisMonth() + "-1", server.lastRequest("27").get("yearMonth"));
	}
}
