package com.ralsadex.cloud.view;

/**
 * One row of the bottom action sheet Tools builds: its text and the layout it is drawn with.
 * onClick does nothing; subclass it to give the row an action. The sheet closes after any tap.
 */
public class DialogItemDynamic {
	private String mText;
	private int mViewId;

	public DialogItemDynamic(String text, int viewId) {
		mText = text;
		mViewId = viewId;
	}

	public String getText() {
		return mText;
	}

	public int getViewId() {
		return mViewId;
	}

	public void onClick() {
	}
}
