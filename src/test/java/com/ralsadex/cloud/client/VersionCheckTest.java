/*
 * Replaces the shared stub server with one whose version-check reply offers a newer version, then
 * launches the login screen as the launcher would and waits for the update dialog. With no stored
 * user name the update is forced: login and registration each show a toast, start nothing and send
 * nothing, and declining closes the screen. With a stored name the dialog can be dismissed, and
 * login goes on to open the main screen.
 */
package com.ralsadex.cloud.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.ralsadex.cloud.AppTestBase;
import com.ralsadex.cloud.stub.StubServer;
import com.ralsadex.cloud.util.AppsConstant;

/**
 * The version check at start, against a backend that offers a newer version: optional for a
 * returning user, forced before the first login (see data/version_check.json).
 */
public class VersionCheckTest extends AppTestBase {

	@BeforeClass
	public static void newerVersionServer() throws Exception {
		// The base class's server is stopped first, and serverUrl is set afterwards, so screens
		// built from here on reach the new server.
		server.stop();
		server = StubServer.start(0, "src/test/resources/data/version_check.json");
		System.setProperty("serverUrl", server.url());
	}

	private LoginActivity login;
	private AlertDialog update;

	/**
	 * Records the version-check count before launch, so the wait only passes on this launch's
	 * request. The credentials are typed only after the dialog is up, into the screen now kept in
	 * login.
	 */
	private void start() throws Exception {
		int checks = server.requests("9").size();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
		waitForRequests("9", checks + 1);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				update = ShadowAlertDialog.getLatestAlertDialog();
				return update != null && update.isShowing()
						&& "发现新版本，是否更新？".equals(Shadows.shadowOf(update).getMessage().toString());
			}
		});
		((EditText) login.findViewById(R.id.userNameEt)).setText("wangqiang");
		((EditText) login.findViewById(R.id.passWordEt)).setText("123456");
	}

	@Test
	public void forcedUpdateBlocksLoginAndRegistration() throws Exception {
		start();
		int sent = server.requests("login").size();
		assertEquals("", server.lastRequest("9").get("userId"));
		assertEquals("1.0", server.lastRequest("9").get("versionId"));
		login.findViewById(R.id.loginBtn).performClick();
		assertEquals("正在下载升级中，安装完成后使用！", ShadowToast.getTextOfLatestToast());
		login.findViewById(R.id.registerBtn).performClick();
		assertNull(Shadows.shadowOf(login).getNextStartedActivity());
		// One toast for each blocked button, while the login request count stays where it was.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(sent, server.requests("login").size());
		// declining the forced update closes the app's login screen
		update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs the main-thread work queued by the click, so the screen's finishing is applied
		// before it is checked.
		ShadowLooper.idleMainLooper();
		assertTrue(login.isFinishing());
	}

	@Test
	public void optionalUpdateCanBeDeclinedAndLoginStillWorks() throws Exception {
		// Built without setup only to reach the app's shared preferences. commit writes
		// synchronously, and start() then replaces login with a fresh screen launched after the
		// name is stored.
		login = Robolectric.buildActivity(LoginActivity.class).get();
		login.getSharedPreferences(AppsConstant.SP_NAME, 0).edit()
				.putString(AppsConstant.SP_USER_NAME, "wangqiang").commit();
		start();
		assertEquals("wangqiang", server.lastRequest("9").get("userId"));
		update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(update.isShowing());
		assertFalse(login.isFinishing());
		login.findViewById(R.id.loginBtn).performClick();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// peek leaves the started intent in place, so getNextStartedActivity below can
				// still read it.
				return Shadows.shadowOf(login).peekNextStartedActivity() != null;
			}
		});
		assertEquals(MainActivity.class.getName(),
				Shadows.shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}
}
