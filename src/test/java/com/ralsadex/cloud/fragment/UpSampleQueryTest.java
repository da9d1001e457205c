/*
 * Walks tab 5 through one scenario: the first page of orders, a second page, a filter by order
 * type and begin date, a return to every type, a search by order number, and from one result row
 * its detail and logistics screens. Each step is checked by the rows the list shows and by the
 * form values the server last received for operation 55, 56 or 57. The steps must run in this
 * order, since each starts from the list the previous one left.
 */
package com.ralsadex.cloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.widget.XListView;
import com.ralsadex.cloud.widget.wheel.WheelView;

/** 上样: the list with its filter, search and paging, an order's detail and its logistics. */
public class UpSampleQueryTest extends BusinessTabTestBase {

	@Test
	public void listFilterSearchDetailAndLogistics() throws Exception {
		View page = openTab(5);
		XListView list = (XListView) page.findViewById(R.id.list_view);
		waitForRows(list, 12);
		// The default end date is today padded as yyyy-MM-dd, e.g. "2024-03-05", while the begin
		// date picked below goes out unpadded.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), server.lastRequest("55").get("endDate"));
		loadMore(list);
		waitForRows(list, 15);
		// The first page holds 12 rows and the next adds 3; paging asks from record 13, one past
		// the 12 shown, so records count from 1.
		assertEquals("13", server.lastRequest("55").get("firstRec"));

		// the filter: 退货单 from 29 February 2024
		page.findViewById(R.id.dialogBtn).performClick();
		Dialog filter = ShadowDialog.getLatestDialog();
		filter.findViewById(R.id.orderTypeTv).performClick();
		pickFromDropDown(2);
		filter.findViewById(R.id.siftBeginBtn).performClick();
		// Year item 24, month item 1 and day item 28 give 29 February 2024, sent as "2024-2-29".
		View picker = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((WheelView) picker.findViewById(R.id.year)).setCurrentItem(24);
		((WheelView) picker.findViewById(R.id.month)).setCurrentItem(1);
		((WheelView) picker.findViewById(R.id.day)).setCurrentItem(28);
		picker.findViewById(R.id.btnOK).performClick();
		filter.findViewById(R.id.dialogConTv).performClick();
		// Type item 2 sends SALES_RETURN_ORDER, and a confirmed filter asks again from record 1,
		// leaving 3 rows.
		waitForRows(list, 3);
		assertEquals("SALES_RETURN_ORDER", server.lastRequest("55").get("ordType"));
		assertEquals("2024-2-29", server.lastRequest("55").get("beginDate"));
		assertEquals("1", server.lastRequest("55").get("firstRec"));

		// back to every type
		page.findViewById(R.id.dialogBtn).performClick();
		filter = ShadowDialog.getLatestDialog();
		filter.findViewById(R.id.orderTypeTv).performClick();
		pickFromDropDown(0);
		filter.findViewById(R.id.dialogConTv).performClick();
		waitForRows(list, 12);
		// Item 0 means every type and is sent as an empty ordType, not left out.
		assertEquals("", server.lastRequest("55").get("ordType"));

		((EditText) page.findViewById(R.id.orderSearchEt)).setText("SY20140507002");
		page.findViewById(R.id.siftBtn).performClick();
		waitForRows(list, 1);
		// The typed order number goes out unchanged as ordCustomId.
		assertEquals("SY20140507002", server.lastRequest("55").get("ordCustomId"));

		// One row view built by the adapter serves both button clicks below.
		View row = list.getAdapter().getView(1, null, list);
		row.findViewById(R.id.clickLookOrderDetail).performClick();
		Activity detail = startNext(main);
		waitForText(detail, "华立电器大良旗舰店");
		// Both screens ask for the clicked row's order U30002: operation 56 for its detail and 57
		// for its logistics.
		assertEquals("U30002", server.lastRequest("56").get("orderId"));
		assertTrue(screenText(detail).contains("佛山市顺德区新桂中路88号"));
		waitForRowText((ListView) detail.findViewById(R.id.odLv), "KFR-50GW/BP2 2匹变频挂机");

		row.findViewById(R.id.lookLogisticsBtn).performClick();
		Activity logistics = startNext(main);
		waitForText(logistics, "佛山安达运输有限公司");
		assertEquals("U30002", server.lastRequest("57").get("orderId"));
		waitForRowText((ListView) logistics.findViewById(R.id.newOrderLv), "2014-05-05 10:20:00");
	}
}
