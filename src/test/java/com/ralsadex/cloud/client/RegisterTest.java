/*
 * Walks registration from LoginActivity's 注册 button through RegisterActivity and
 * RegisterAff_Activity. openRegistration waits for the login screen's op 9, clicks register and
 * builds the started activity; fill types the three fields and clicks submit. The first test
 * follows op 11, the confirmation screen, op 12 and the SMS dialog, and captures System.out during
 * sending to check that no personal detail is printed. The second test checks each empty-field
 * toast and a refusal message from the server.
 */
package com.ralsadex.cloud.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.EditText;

import com.ralsadex.cloud.AppTestBase;

/** Registration: 注册 on the login screen, the details (op 11), then the confirmation (op 12). */
public class RegisterTest extends AppTestBase {

	private RegisterActivity openRegistration() throws Exception {
		// As in LoginTest, the count makes the wait require the new login screen's own op 9
		// request.
		int checks = server.requests("9").size();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		waitForRequests("9", checks + 1);
		login.findViewById(R.id.registerBtn).performClick();
		Intent next = Shadows.shadowOf(login).getNextStartedActivity();
		// The started class is checked before the activity is built, so a wrong screen fails with
		// a clear message.
		assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
	}

	private static void fill(Activity reg, String crmId, String name, String phone) {
		((EditText) reg.findViewById(R.id.resUserNameEt)).setText(crmId);
		((EditText) reg.findViewById(R.id.resNameEt)).setText(name);
		((EditText) reg.findViewById(R.id.resTelNoEt)).setText(phone);
		reg.findViewById(R.id.registerBtn).performClick();
	}

	@Test
	public void registrationSendsBothStepsAndOffersTheSms() throws Exception {
		final RegisterActivity reg = openRegistration();
		fill(reg, "CRM10023", "陈明", "13800138000");
		// A started activity shows that the op 11 reply has been handled.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return Shadows.shadowOf(reg).peekNextStartedActivity() != null;
			}
		});
		assertEquals("陈明", server.lastRequest("11").get("name"));
		Intent next = Shadows.shadowOf(reg).getNextStartedActivity();
		RegisterAff_Activity aff = Robolectric.buildActivity(RegisterAff_Activity.class, next).setup().get();
		String shown = screenText(aff);
		// Each value is matched with a trailing newline, so it must end a line of the screen text
		// rather than sit inside a longer one.
		assertTrue(shown, shown.contains("广州分公司\n") && shown.contains("CRM10023\n")
				&& shown.contains("陈明\n") && shown.contains("13800138000\n"));

		aff.findViewById(R.id.regAfBtn).performClick();
		waitForRequests("12", 1);
		Map<String, String> sent = server.lastRequest("12");
		// Op 12 carries the branch id, the CRM id typed earlier as userId, and the value sent
		// under imsiNum.
		assertEquals("B020", sent.get("branchId"));
		assertEquals("CRM10023", sent.get("userId"));
		assertEquals("460030000000000", sent.get("imsiNum"));
		Dialog sms = ShadowDialog.getLatestDialog();
		assertTrue(sms.isShowing());
		// The same imsiNum value also appears in the SMS dialog's text.
		assertTrue(textOf(sms.getWindow().getDecorView()).contains("460030000000000"));
		((EditText) sms.findViewById(R.id.consigneeEt)).setText("13900001111");
		// sending writes none of the personal details to the log
		PrintStream out = System.out;
		// System.out is replaced only around the click and restored in finally, so a throwing
		// click cannot leave output captured.
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Autoflush and UTF-8 make sure the Chinese name, if printed, is found when the buffer is
		// decoded below.
		System.setOut(new PrintStream(log, true, "UTF-8"));
		try {
			sms.findViewById(R.id.sendMsgBtn).performClick();
		} finally {
			System.setOut(out);
		}
		String logged = log.toString("UTF-8");
		assertFalse(logged, logged.contains("13900001111") || logged.contains("460030000000000")
				|| logged.contains("13800138000") || logged.contains("陈明"));
		// The shadow SmsManager records the last text sent, and its destination must be the number
		// typed into the dialog.
		assertEquals("13900001111", Shadows.shadowOf(SmsManager.getDefault())
				.getLastSentTextMessageParams().getDestinationAddress());
		AlertDialog status = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("注册成功", Shadows.shadowOf(status).getMessage().toString());
	}

	@Test
	public void eachEmptyFieldHasItsToastAndARefusalShowsTheServerMessage() throws Exception {
		final RegisterActivity reg = openRegistration();
		fill(reg, "", "", "");
		assertEquals("请输入CRM账号", ShadowToast.getTextOfLatestToast());
		fill(reg, "CRM99999", "", "");
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		// A phone number of a single space gets the same toast as an empty one.
		fill(reg, "CRM99999", "陈明", " ");
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		// None of the three refused attempts sent op 11.
		assertEquals(0, server.requests("11").size());

		fill(reg, "CRM99999", "陈明", "13800138000");
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				// String.valueOf turns a missing message into "null" instead of throwing.
				return d != null && "该CRM账号已注册，请直接登录".equals(
						String.valueOf(Shadows.shadowOf(d).getMessage()));
			}
		});
		// After a refusal, no activity starts and the registration screen stays open.
		assertNull(Shadows.shadowOf(reg).getNextStartedActivity());
		assertFalse(reg.isFinishing());
	}
}
