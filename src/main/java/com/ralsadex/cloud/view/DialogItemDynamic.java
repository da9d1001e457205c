/*
 * Pairs the row text with its layout and offers an overridable empty click hook.
 */
package com.ralsadex.cloud.view;

/**
 * One row of the bottom action sheet Tools builds: its text and the layout it is drawn with.
 * onClick does nothing; subclass it to give the row an action. The sheet closes after any tap.
 */
public class DialogItemDynamic {
	private String mText;
	private int mLayoutId;

	/**
	 * layoutId must contain a TextView with id dialog_item_text, which Tools fills with text.
	 */
	public DialogItemDynamic(String text, int layoutId) {
		mText = text;
		mLayoutId = layoutId;
	}

	public String getText() {
		return mText;
	}

	public int getLayoutId() {
		return mLayoutId;
	}

	public void onClick() {
	}
}
