/*
 * Factory methods for the app's waiting dialogs: an AlertDialog built from the dialog_view layout,
 * and ProgressDialogs set up from a title and a message. No method shows its dialog, so callers
 * call show() themselves. The three setXxx methods all delegate to getProgressDialog and pass null
 * for the part they leave out.
 */
package com.ralsadex.cloud.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ralsadex.cloud.client.R;

public final class MyDialog {

	public static AlertDialog showAlert(Context context) {

		// For an Activity that is finishing, null comes back instead of a dialog, so callers must
		// check for null before showing.
		if ((context instanceof Activity) && ((Activity) context).isFinishing()) {

			return null;
		}

		View view = LayoutInflater.from(context)
				.inflate(R.layout.dialog_view, null);

		AlertDialog.Builder build = new AlertDialog.Builder(context);
		build.setTitle("请稍后");
		build.setView(view);

		return build.create();
	}

	public static ProgressDialog getProgressDialog(Context context,
			String title, String message) {

		// A touch outside the dialog does not dismiss it; a null title or message is left unset.
		ProgressDialog progressDialog = new ProgressDialog(context);

		progressDialog.setCanceledOnTouchOutside(false);

		if (title != null) {
			progressDialog.setTitle(title);
		}

		if (message != null) {
			progressDialog.setMessage(message);
		}

		return progressDialog;
	}

	public static ProgressDialog setTitleProgressDialog(Context context,
			String title) {

		return getProgressDialog(context, title, null);
	}

	public static ProgressDialog setMessageProgressDialog(Context context,
			String message) {

		return getProgressDialog(context, null, message);
	}

	public static ProgressDialog setNormalProgressDialog(Context context) {

		String title = context.getString(R.string.dialog_title);

		String message = context.getString(R.string.dialog_message);

		return getProgressDialog(context, title, message);
	}

}
