/*
 * One static factory. The caller's style decides the sheet's look, and the dialog is returned
 * already showing.
 */
package com.ralsadex.cloud.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.cloud.client.R;

import java.util.List;

/**
 * Builds the bottom action sheet.
 */
public class Tools {

	/**
	 * Shows one row per item at the bottom of the screen, in list order. Each row is the item's
	 * layout with the item's text; a tap runs the item's onClick and closes the sheet.
	 */
	public static Dialog createCustomDialogDynamic(Activity context, List<DialogItemDynamic> items,
			int style) {
		final Dialog dialog = new Dialog(context, style);
		LayoutInflater inflater = LayoutInflater.from(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		// 8 dp of padding, which is 16 px at density 2.0.
		int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);

		for (DialogItemDynamic item : items) {
			// Passing the parent with attachToRoot false keeps the layout's own LayoutParams, and
			// addView attaches the row below.
			View view = inflater.inflate(item.getLayoutId(), layout, false);
			// Each item layout must contain a TextView with id dialog_item_text, or setText fails.
			TextView textView = (TextView) view.findViewById(R.id.dialog_item_text);
			textView.setText(item.getText());
			// The listener gets the dialog created above, so a row can close the sheet that holds
			// it.
			view.setOnClickListener(new OnItemClick(item, dialog));
			layout.addView(view);
		}

		dialog.setContentView(layout);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = window.getAttributes();
		// Full screen width, anchored to the bottom by the gravity set above.
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
		// A touch outside cancels the sheet without running any item's onClick.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		return dialog;
	}
}
