/*
 * Shows a stored image full screen: it reads a Base64 string saved in shared preferences under
 * "BITMAP", decodes it, scales it up by 3 and sets it on the image view. A loading dialog stays up
 * for 400 ms and is then dismissed.
 */
package com.ralsadex.cloud.client;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.ralsadex.cloud.util.BitmapUtil;
import com.ralsadex.cloud.util.UtilSharedPreference;
import com.ralsadex.cloud.view.ImageLoadingDialog;

public class ImageShowActivity extends Activity {
	ImageView iv;
	private Bitmap bmp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imageshow);
		init();
	}

	private void init() {
		iv = (ImageView) findViewById(R.id.imageview);
		Intent intent = getIntent();
		// If no string is stored, bmp stays null and the view gets no image.
		if (intent != null
				&& UtilSharedPreference.getStringValue(this, "BITMAP") != null) {
			bmp = BitmapUtil.big(
					BitmapUtil.DecodeBase64(
							UtilSharedPreference.getStringValue(this, "BITMAP"),
							iv), 3.0f);
		}
		iv.setImageBitmap(bmp);
		final ImageLoadingDialog dialog = new ImageLoadingDialog(this);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		// The dialog is closed on a timer, not when decoding ends, since decoding has already
		// finished by this point.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				dialog.dismiss();
			}
		}, 400);
	}

	// Any touch closes the image view
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
}
