/*
 * Drives LoginActivity against the test server. start() launches it as the launcher screen and
 * waits for its op 9 request, and logIn() fills both fields and clicks the button. One test
 * follows a good login into MainActivity, checking the saved preferences, the MyApplication
 * statics and the push alias, then starts login again to see the saved name. The other checks the
 * toasts for blank fields and the server's error toast.
 */
package com.ralsadex.cloud.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.ralsadex.cloud.AppTestBase;
import com.ralsadex.cloud.util.AppsConstant;

/** Logging in on the launcher screen. */
public class LoginTest extends AppTestBase {

	private LoginActivity login;

	/**
	 * Counting op 9 requests before launching makes the wait demand one new request, so a second
	 * start() in the same test waits for its own request rather than the earlier one.
	 */
	private void start() throws Exception {
		int checks = server.requests("9").size();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
		waitForRequests("9", checks + 1);
	}

	private void logIn(String name, String pwd) {
		((EditText) login.findViewById(R.id.userNameEt)).setText(name);
		((EditText) login.findViewById(R.id.passWordEt)).setText(pwd);
		login.findViewById(R.id.loginBtn).performClick();
	}

	@Test
	public void rightPasswordOpensMainScreenAndTheNameIsFilledInNextTime() throws Exception {
		start();
		logIn("lina", "888888");
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return Shadows.shadowOf(login).peekNextStartedActivity() != null;
			}
		});
		Intent next = Shadows.shadowOf(login).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(login.isFinishing());
		SharedPreferences sp = login.getSharedPreferences(AppsConstant.SP_NAME, 0);
		assertEquals("10002", sp.getString(AppsConstant.SP_USER_ID, null));
		assertEquals("lina", sp.getString(AppsConstant.SP_USER_NAME, null));
		assertEquals("10002", MyApplication.userId);
		assertEquals("SALESREP", MyApplication.userRole);
		// The alias is read only after the main looper has run its pending tasks.
		ShadowLooper.idleMainLooper();
		assertEquals("lina", JPushInterface.getAlias());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertEquals("业务协同", ((TextView) main.findViewById(R.id.titleText)).getText().toString());

		// A fresh LoginActivity is built here, and its name field must already hold the name saved
		// by the first login.
		start();
		assertEquals("lina", ((EditText) login.findViewById(R.id.userNameEt)).getText().toString());
	}

	@Test
	public void emptyFieldsSendNothingAndAWrongPasswordShowsTheServerMessage() throws Exception {
		start();
		int sent = server.requests("login").size();
		logIn("", "123456");
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		// A password of a single space gets the same toast as an empty one.
		logIn("wangqiang", " ");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		// Neither refused attempt sent a login request.
		assertEquals(sent, server.requests("login").size());

		logIn("wangqiang", "654321");
		waitForRequests("login", sent + 1);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// After a wrong password, no activity was started.
		assertNull(Shadows.shadowOf(login).getNextStartedActivity());
	}
}
