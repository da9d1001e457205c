/*
 * Provides static helpers for the new-order tests. openOrder builds BuildCargoActivity with the
 * customerId and isAddOrModify extras, then blocks until the paid-customer field has text.
 * findText searches a view tree depth-first for an exact text. topWindow reads the window
 * manager's list of root views to reach the newest popup, and pickInPopup clicks a row of that
 * popup's spinner list.
 */
package com.ralsadex.cloud.client;

import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsadex.cloud.AppTestBase;

/** What the new-order tests share: opening the order screen and reaching its pop-ups. */
public abstract class NewOrderTestBase extends AppTestBase {

	/** BuildCargoActivity as the customer list opens it, once the customer's data has arrived. */
	protected static BuildCargoActivity openOrder(String customerId) throws Exception {
		Intent intent = new Intent().putExtra("customerId", customerId).putExtra("isAddOrModify", true);
		final BuildCargoActivity order = Robolectric.buildActivity(BuildCargoActivity.class, intent).setup().get();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) order.findViewById(R.id.bcgPaidCustomerEv)).length() > 0;
			}
		});
		return order;
	}

	/** The view showing exactly this text under root, or null. */
	public static TextView findText(View root, String text) {
		// The whole text must match, not just contain the string. The first match in depth-first
		// order wins.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = findText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The window added last: a popup shown over the screen. */
	protected static View topWindow() throws Exception {
		// WindowManagerGlobal is not public API, so its singleton and its mViews list are reached
		// by reflection. The last entry is taken as the newest window, and an empty list would
		// throw.
		Object global = ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"),
				"getInstance");
		List<View> views = ReflectionHelpers.getField(global, "mViews");
		return views.get(views.size() - 1);
	}

	/** Picks the row of the last shown SpinerPopWindow. */
	protected static void pickInPopup(int position) throws Exception {
		ListView list = (ListView) topWindow().findViewById(R.id.spinerListView);
		// The row view is built from the adapter instead of being taken from the list's children,
		// so the position does not need to be laid out.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}
}
