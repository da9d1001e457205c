/*
 * openOrderList logs in as SALESMAN, builds a visible MainActivity, waits for op 2, and keeps the
 * order ListView. tapRow and start follow a tap on a row to the activity it started, and action
 * finds a labelled button in a detail screen's title bar. main and list are set only by
 * openOrderList, so it must run before tapRow.
 */
package com.ralsadex.cloud.client;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import com.ralsadex.cloud.AppTestBase;

/** Opens 业务协同 → 订单查询 as a logged-in agent and follows the list's rows to their screens. */
public abstract class OrderTestBase extends AppTestBase {

	protected Activity main;
	protected ListView list;

	protected void openOrderList() throws Exception {
		loggedInAs("10001", "SALESMAN");
		main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		waitForRequests("2", 1);
		list = (ListView) main.findViewById(R.id.list_view);
	}

	/** Taps a view of the row at the data position and starts the activity the tap asked for. */
	protected Activity tapRow(int position, int viewId) {
		// Adapter positions are one ahead of data positions here, so data row 0 is adapter row 1.
		// The row is built from the adapter rather than taken from the screen.
		View row = list.getAdapter().getView(position + 1, null, list);
		row.findViewById(viewId).performClick();
		return start(main);
	}

	protected static Activity start(Activity from) {
		// getNextStartedActivity takes the intent off the queue. If no activity was started, next
		// is null and the following line throws.
		Intent next = Shadows.shadowOf(from).getNextStartedActivity();
		try {
			return Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
					.setup().get();
		} catch (ClassNotFoundException e) {
			// A started class that cannot be loaded becomes a test failure.
			throw new AssertionError(e);
		}
	}

	/** The action button with the given label in the detail screen's title bar, or null. */
	protected static Button action(Activity detail, String label) {
		ViewGroup bar = (ViewGroup) detail.findViewById(R.id.rightBtnLLt);
		for (int i = 0; i < bar.getChildCount(); i++) {
			View v = bar.getChildAt(i);
			if (v instanceof Button && label.equals(((Button) v).getText().toString())) {
				return (Button) v;
			}
		}
		return null;
	}
}
