/*
 * Checks the two bill pictures of an order end to end. A registered ContentProvider answers the
 * gallery's content URI with a file path, and pick writes a PNG there and feeds the result back to
 * the order. The first test follows the order to its confirm screen and decodes what operation "7"
 * sent. The second test hands back a file URI instead and checks that the path itself reaches the
 * next activity.
 */
package com.ralsadex.cloud.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

/** 零售单 bill pictures: 发票 and 收货联 are picked into their image views and sent Base64-encoded. */
public class BillPictureTest extends NewOrderTestBase {

	/**
	 * Shared by the tests and Gallery, and set to a new temporary folder in each test before the
	 * provider is queried.
	 */
	static File pictures;

	/** The phone's media store: a picked content URI names a file in the pictures folder. */
	public static class Gallery extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { new File(pictures, uri.getLastPathSegment()).getPath() });
			return cursor;
		}

		public String getType(Uri uri) {
			return "image/png";
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Taps the button, picks 从手机选择 and answers the gallery with a new picture of that name. */
	private static void pick(Activity order, int button, String name, int colour) throws Exception {
		// Each picture is a 640×480 block of one colour, so the sent image can be checked by its
		// size and its middle pixel.
		Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		photo.eraseColor(colour);
		FileOutputStream out = new FileOutputStream(new File(pictures, name));
		photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		order.findViewById(button).performClick();
		findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机选择").performClick();
		// The gallery request is read off the order and answered with receiveResult, as the picker
		// activity would answer it.
		Intent gallery = Shadows.shadowOf(order).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		Shadows.shadowOf(order).receiveResult(gallery, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/" + name)));
	}

	private static Bitmap sent(JSONObject order, String key) throws Exception {
		byte[] jpeg = Base64.decode(order.getString(key), Base64.DEFAULT);
		// 0xFF 0xD8 is the JPEG start-of-image marker, so the picked PNG must have been re-encoded
		// as JPEG before sending.
		assertEquals((byte) 0xFF, jpeg[0]);
		assertEquals((byte) 0xD8, jpeg[1]);
		return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
	}

	@Test
	public void billPicturesAreShownAndSentWithTheOrder() throws Exception {
		// A folder unique to this run, so earlier files never answer this test's picks.
		pictures = new File(System.getProperty("java.io.tmpdir"), "bills" + System.nanoTime());
		pictures.mkdirs();
		Robolectric.setupContentProvider(Gallery.class, "media");
		loggedInAs("10001", "SALESMAN");
		BuildCargoActivity order = openOrder("C1001");
		order.findViewById(R.id.subOrderTypeIdTV).performClick();
		// Choosing entry 1 of the sub-type popup is what makes the invoice upload area visible, as
		// the next line asserts.
		pickInPopup(1);
		assertEquals(View.VISIBLE, order.findViewById(R.id.llUplaodInvoice).getVisibility());

		// 拍照 asks the camera
		order.findViewById(R.id.invoiceBtn).performClick();
		findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照").performClick();
		// The camera intent is only checked and never answered. The gallery picks below supply the
		// pictures.
		assertEquals("android.media.action.IMAGE_CAPTURE", Shadows.shadowOf(order).getNextStartedActivity().getAction());

		pick(order, R.id.invoiceBtn, "invoice.png", Color.RED);
		pick(order, R.id.receiptBtn, "receipt.png", Color.BLUE);
		ImageView invoice = (ImageView) order.findViewById(R.id.invoiceIV);
		assertEquals(View.VISIBLE, invoice.getVisibility());
		// Once a picture is chosen, its button hides and the image view takes its place.
		assertEquals(View.GONE, order.findViewById(R.id.invoiceBtn).getVisibility());
		assertNotNull(invoice.getDrawable());
		assertNotNull(((ImageView) order.findViewById(R.id.receiptIV)).getDrawable());

		order.findViewById(R.id.bcgCommitBtn).performClick();
		Intent affirmIntent = Shadows.shadowOf(order).getNextStartedActivity();
		AffirmReplenishActivity affirm = Robolectric.buildActivity(AffirmReplenishActivity.class, affirmIntent)
				.setup().get();
		affirm.findViewById(R.id.arAffirmTv).performClick();
		// The confirmed order is posted as operation "7", with the whole order as JSON in
		// orderJson.
		waitForRequests("7", 1);
		JSONObject sent = new JSONObject(server.lastRequest("7").get("orderJson"));
		Bitmap bill = sent(sent, "billPic1");
		// A width of 640 shows the picture was not scaled down before sending.
		assertEquals(640, bill.getWidth());
		// Loose bounds on the centre pixel (320, 240) allow for JPEG's lossy colours while still
		// telling red from blue, so swapped pictures would fail.
		assertTrue(Color.red(bill.getPixel(320, 240)) > 200 && Color.blue(bill.getPixel(320, 240)) < 50);
		Bitmap receipt = sent(sent, "billPic2");
		assertTrue(Color.blue(receipt.getPixel(320, 240)) > 200 && Color.red(receipt.getPixel(320, 240)) < 50);
	}

	/** A gallery that answers with a file URI: the picture at that absolute path is shown and passed on. */
	@Test
	public void pictureFromAFileUriIsShownAndPassedOn() throws Exception {
		pictures = new File(System.getProperty("java.io.tmpdir"), "bills" + System.nanoTime());
		pictures.mkdirs();
		File file = new File(pictures, "invoice.png");
		Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		FileOutputStream out = new FileOutputStream(file);
		photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		loggedInAs("10001", "SALESMAN");
		BuildCargoActivity order = openOrder("C1001");
		order.findViewById(R.id.subOrderTypeIdTV).performClick();
		pickInPopup(1);

		order.findViewById(R.id.invoiceBtn).performClick();
		findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机选择").performClick();
		Intent gallery = Shadows.shadowOf(order).getNextStartedActivity();
		// A file URI needs no provider, so Gallery is not registered in this test.
		Shadows.shadowOf(order).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		Bitmap shown = ((BitmapDrawable) ((ImageView) order.findViewById(R.id.invoiceIV)).getDrawable()).getBitmap();
		assertEquals(640, shown.getWidth());

		order.findViewById(R.id.bcgCommitBtn).performClick();
		// With a file URI, the order passes the file's path on as the invoicePic extra.
		assertEquals(file.getPath(), Shadows.shadowOf(order).getNextStartedActivity().getStringExtra("invoicePic"));
	}
}
