/*
 * Taps the detail link of row 6, a return order, and checks that op 42 is sent with its order id.
 * It also checks the screen text for its header fields and that its two line items are listed.
 */
package com.ralsadex.cloud.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.widget.ListView;

/** A return order's detail, opened from its row in the order list. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderReturnedDetailsTest extends OrderTestBase {

	@Test
	public void returnOrderDetailShowsFieldsAndLines() throws Exception {
		openOrderList();
		Activity detail = tapRow(6, R.id.clickLookOrderDetail);
		waitForRequests("42", 1);
		assertEquals("O20007", server.lastRequest("42").get("orderId"));
		String text = screenText(detail);
		for (String s : new String[] { "TH201405050002", "广州美家电器有限公司", "KH201405050002", "已生效",
				"2014-05-05", "质量退货", "7697.00", "广州中心仓", "广州市白云区太和镇物流园3号库",
				"广州市天河区天河路208号", "外机压缩机异响，客户要求退货", "汽运" }) {
			assertTrue(s, text.contains(s));
		}
		ListView lines = (ListView) detail.findViewById(R.id.odLv);
		assertEquals(2, lines.getAdapter().getCount());
		// The second line item's view is built from the adapter, so it does not need to be laid
		// out.
		assertTrue(textOf(lines.getAdapter().getView(1, null, lines)).contains("KFR-23GW/A1 小1匹定频挂机"));
	}
}
