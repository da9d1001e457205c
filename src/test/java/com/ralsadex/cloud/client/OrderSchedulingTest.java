/*
 * Taps 查看物流 on an order row, follows the started screen, and waits for op 57 and a toast. One test
 * checks the carrier header text and the three dispatch rows. The other feeds rows with missing
 * data and expects a toast instead of an exception.
 */
package com.ralsadex.cloud.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.widget.ListView;

/** 查看物流 on an order row: the carrier header and the dispatch list. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderSchedulingTest extends OrderTestBase {

	private Activity logistics(int row, int requests) throws Exception {
		Activity screen = tapRow(row, R.id.lookLogisticsBtn);
		// requests is the running count of op 57 in the test, so the second call passes 2.
		waitForRequests("57", requests);
		// The screen toasts both on success and on missing data, so any toast marks the reply as
		// handled.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		return screen;
	}

	@Test
	public void logisticsShowsCarrierAndDispatches() throws Exception {
		openOrderList();
		Activity screen = logistics(3, 1);
		assertEquals("O20004", server.lastRequest("57").get("orderId"));
		assertEquals("物流信息加载成功", ShadowToast.getTextOfLatestToast());
		String text = screenText(screen);
		for (String s : new String[] { "物流详情", "承运商：深圳鹏达物流有限公司", "台  数：粤B·7K203", "司  机：张伟",
				"发  车：2014-05-06", "13510086612", "预计运抵：2014-05-07" }) {
			assertTrue(s, text.contains(s));
		}
		ListView dispatches = (ListView) screen.findViewById(R.id.newOrderLv);
		assertEquals(3, dispatches.getAdapter().getCount());
		assertTrue(textOf(dispatches.getAdapter().getView(1, null, dispatches)).contains("深圳鹏达物流有限公司"));
	}

	@Test
	public void missingLogisticsDataIsToldNotThrown() throws Exception {
		openOrderList();
		// no lists at all
		logistics(0, 1);
		assertEquals("暂无物流详情信息", ShadowToast.getTextOfLatestToast());
		// Clearing the toasts keeps the second wait from being satisfied by the first toast.
		ShadowToast.reset();
		// dispatches but no carrier details
		Activity screen = logistics(1, 2);
		assertEquals("暂无承运商信息", ShadowToast.getTextOfLatestToast());
		// The single dispatch row is still listed even though the carrier details are missing.
		assertEquals(1, ((ListView) screen.findViewById(R.id.newOrderLv)).getAdapter().getCount());
	}
}
