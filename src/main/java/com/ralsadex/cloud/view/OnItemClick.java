/*
 * Click listener that runs its DialogItem or DialogItemDynamic callback, then dismisses the dialog
 * once and drops the reference, so later clicks skip the dismiss.
 */
package com.ralsadex.cloud.view;

import android.app.Dialog;
import android.view.View;

public class OnItemClick implements View.OnClickListener {
	private DialogItem mItem;
	private DialogItemDynamic mItemDynamic;
	private Dialog mDialog;

	public OnItemClick(DialogItem item, Dialog dialog) {
		mItem = item;
		mDialog = dialog;
	}

	public OnItemClick(DialogItemDynamic item, Dialog dialog) {
		mItemDynamic = item;
		mDialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (mItem != null)
			mItem.onClick();
		if (mItemDynamic != null)
			mItemDynamic.onClick();
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
	}
}
