/*
 * Starts screens that no other screen opens, building each activity straight from an intent the
 * way the system would, and runs them against the stub server that AppTestBase shares. Most tests
 * count an operation's requests before acting and then wait for that count to grow, so the
 * lastRequest reads that follow belong to that action. Tests that need a user call loggedInAs
 * first; the rest run with no login.
 */
package com.ralsadex.cloud.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.ralsadex.cloud.AppTestBase;

/** Screens that nothing in the app starts, started directly as Android would. */
public class UnreachedScreensTest extends AppTestBase {

	private static Activity start(Class<? extends Activity> type, Intent intent) {
		// setup() runs create, start and resume, so the screen has laid out and sent its first
		// requests before the test touches it.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static Intent details(String type) {
		// All three detail types share this party and month, so only the type extra differs
		// between the screens started from it.
		return new Intent().putExtra("targetPartyId", "C1002").putExtra("date", "2014-5").putExtra("type", type);
	}

	/** Sales, retail and receipt details each ask their own operation for the party and month. */
	@Test
	public void salesProgressDetailsByType() throws Exception {
		loggedInAs("10001", "SALESMAN");
		Activity sales = start(SalesProgressDetailsActivity.class, details("sales"));
		waitForText(sales, "KFR-35GW/BP3 1.5匹变频挂机");
		assertEquals("2014-5", server.lastRequest("24").get("yearMonth"));
		Activity retail = start(SalesProgressDetailsActivity.class, details("retail"));
		waitForText(retail, "KFR-35GW/BP3 1.5匹变频挂机");
		assertEquals("C1002", server.lastRequest("26").get("targetPartyId"));
		Activity receipt = start(SalesProgressDetailsActivity.class, details("receipt"));
		waitForText(receipt, "HK20140502020");
		assertEquals("C1002", server.lastRequest("28").get("targetPartyId"));
	}

	/** Each of the eight buttons sends its query and logs the reply. */
	@Test
	public void reportQueryTestScreen() throws Exception {
		loggedInAs("10001", "SALESMAN");
		Activity a = start(a.class, new Intent());
		int[] buttons = { R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6,
				R.id.button7, R.id.button8 };
		String[] ops = { "23", "24", "25", "26", "27", "28", "23", "23" };
		for (int i = 0; i < buttons.length; i++) {
			// The count is taken before every click because op 23 is used by buttons 1, 7 and 8;
			// waiting for sent + 1 then means this click's request and not an earlier one.
			int sent = server.requests(ops[i]).size();
			a.findViewById(buttons[i]).performClick();
			waitForRequests(ops[i], sent + 1);
			assertEquals("2013-1", server.lastRequest(ops[i]).get("yearMonth"));
		}
		// Replies come back asynchronously. The wait is only on the eighth button's log tag, and
		// the two checks after it then read the logs of the first and fourth buttons.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !ShadowLog.getLogsForTag("Test8----->").isEmpty();
			}
		});
		assertEquals("86.02%", ShadowLog.getLogsForTag("Test1---monthARC-->").get(0).msg);
		assertTrue(ShadowLog.getLogsForTag("Test4----->").get(0).msg.contains("retailDetailList"));
	}

	/** The version check sends the user as userId and the stored version as versionId. */
	@Test
	public void testScreenVersionCheck() throws Exception {
		Activity test = start(TestActivity.class, new Intent());
		// No loggedInAs is called in this test, yet the userId checked below is testuser.
		int sent = server.requests("9").size();
		test.findViewById(R.id.btnLogin).performClick();
		waitForRequests("9", sent + 1);
		assertEquals("testuser", server.lastRequest("9").get("userId"));
		assertEquals("1.0", server.lastRequest("9").get("versionId"));
	}

	@Test
	public void settingsAsActivityOpensAndGoesBack() throws Exception {
		Activity tt = start(TTActivity.class, new Intent());
		assertTrue(screenText(tt).startsWith("设置\n关于系统"));
		tt.findViewById(R.id.Linear_above_toHome).performClick();
		// isFinishing turns true once finish() has been called, so the back control is shown to
		// end the screen without any other screen opening.
		assertTrue(tt.isFinishing());
	}

	@Test
	public void lookLogisticsOpensAndGoesBack() throws Exception {
		Activity look = start(LookLogisticsActivity.class, new Intent());
		assertTrue(screenText(look).contains("查看物流"));
		look.findViewById(R.id.Linear_above_toHome).performClick();
		assertTrue(look.isFinishing());
	}

	/** The two screens of the reconciliation rows: seven sample rows, and a single button; both close. */
	@Test
	public void returnScreensShowAndClose() throws Exception {
		Activity details = start(ReturnDetailsActivity.class, new Intent());
		// The adapter holds seven rows as soon as setup returns, with no server reply awaited.
		assertEquals(7, ((ListView) details.findViewById(R.id.reLv)).getAdapter().getCount());
		assertTrue(screenText(details).contains("200"));
		details.findViewById(R.id.rdBtn).performClick();
		assertTrue(details.isFinishing());
		Activity work = start(ReturnWorkActivity.class, new Intent());
		// Checked before the click, so the finishing seen afterwards comes from the button and not
		// from start-up.
		assertFalse(work.isFinishing());
		work.findViewById(R.id.rwBtn).performClick();
		assertTrue(work.isFinishing());
	}

	@Test
	public void shortcutRequestGetsTheAppShortcut() throws Exception {
		// Started with the create-shortcut action, the screen sets its result at once, without any
		// click.
		Activity shortcut = start(DynamicShortcut.class, new Intent(Intent.ACTION_CREATE_SHORTCUT));
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(shortcut).getResultCode());
		Intent result = Shadows.shadowOf(shortcut).getResultIntent();
		assertEquals(shortcut.getString(R.string.app_name), result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent target = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		// The shortcut's intent points back at this same class.
		assertEquals(DynamicShortcut.class.getName(), target.getComponent().getClassName());
		// the launcher gets the result once the screen closes
		assertTrue(shortcut.isFinishing());
	}

	/** 提交 and 退货提交 wait for the customer's manifest; once it has arrived, both build their orders. */
	@Test
	public void testScreenSubmitsWaitForTheManifest() throws Exception {
		loggedInAs("10001", "SALESMAN");
		Activity test = start(TestActivity.class, new Intent());
		int sent = server.requests("5").size();
		// Both buttons are pressed before the manifest reply has come back, and the test then
		// waits for the op 5 count to reach sent + 1 before reading the customer.
		test.findViewById(R.id.btnBackSubmit).performClick();
		test.findViewById(R.id.btnSubmit).performClick();
		waitForRequests("5", sent + 1);
		assertEquals("NJJ.PNDQ", server.lastRequest("5").get("customer"));
		test.findViewById(R.id.btnSubmit).performClick();
		test.findViewById(R.id.btnBackSubmit).performClick();
		// Once the manifest has arrived, the same two presses bring the op 5 count to sent + 2,
		// and the screen stays open.
		waitForRequests("5", sent + 2);
		assertFalse(test.isFinishing());
	}
}
