/*
 * Opens the detail of the first order row and checks the whole screen's text for its header
 * fields. It also checks the two line items and that both bill pictures are loaded. It then taps
 * the receipt picture and follows the started intent to ImageShowActivity to compare the large
 * picture with the thumbnail.
 */
package com.ralsadex.cloud.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

/** A sales order's detail, opened from its row in the order list, and its bill pictures. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderDtsTest extends OrderTestBase {

	/**
	 * Assumes the ImageView holds a BitmapDrawable; anything else fails with a ClassCastException.
	 */
	private static Bitmap bitmapOf(Activity a, int id) {
		return ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
	}

	@Test
	public void salesOrderDetailShowsHeaderLinesAndPictures() throws Exception {
		openOrderList();
		Activity detail = tapRow(0, R.id.clickLookOrderDetail);
		// Opening the detail must send op 3 once, carrying the tapped row's order id.
		waitForRequests("3", 1);
		assertEquals("O20001", server.lastRequest("3").get("orderId"));
		String text = screenText(detail);
		for (String s : new String[] { "XS201405080001", "广州美家电器有限公司", "KH201405080001", "编辑",
				"61778.08", "14", "广州市天河区天河路208号", "请送货前电话联系", "235000.00", "460000.00",
				"家用空调", "普通销售单 + 送装调一体" }) {
			// The missing string is passed as the failure message, so a failure names the value
			// that was absent.
			assertTrue(s, text.contains(s));
		}
		ListView lines = (ListView) detail.findViewById(R.id.odLv);
		assertEquals(2, lines.getAdapter().getCount());
		assertTrue(textOf(lines.getAdapter().getView(1, null, lines)).contains("KFR-72LW/BP2 3匹变频柜机"));
		assertEquals(8, bitmapOf(detail, R.id.billIv1).getWidth());
		assertEquals(8, bitmapOf(detail, R.id.billIv2).getWidth());

		// the receipt picture opens large
		detail.findViewById(R.id.billIv2).performClick();
		Activity image = start(detail);
		assertEquals(ImageShowActivity.class, image.getClass());
		Bitmap big = bitmapOf(image, R.id.imageview);
		// The large picture is 24 px wide, three times the 8 px thumbnail. Pixel (4,4) of the
		// thumbnail therefore corresponds to (12,12) of the large one, and their equality shows
		// the same picture is shown.
		assertEquals(24, big.getWidth());
		assertEquals(bitmapOf(detail, R.id.billIv2).getPixel(4, 4), big.getPixel(12, 12));
	}
}
