/*
 * Carries no data; its only member is an overridable empty click hook.
 */
package com.ralsadex.cloud.view;

/**
 * A dialog row's action, the fixed counterpart of DialogItemDynamic. onClick does nothing;
 * subclass it to give the row an action.
 */
public class DialogItem {

	public void onClick() {
	}
}
