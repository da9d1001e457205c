/*
 * Uses the myDialog style and shows only a ProgressBar built in code, with no layout file and no
 * text.
 */
package com.ralsadex.cloud.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.ralsadex.cloud.client.R;

/**
 * A spinner shown briefly while the enlarged image comes up.
 */
public class ImageLoadingDialog extends Dialog {

	public ImageLoadingDialog(Context context) {
		super(context, R.style.myDialog);
		setContentView(new ProgressBar(context));
	}
}
