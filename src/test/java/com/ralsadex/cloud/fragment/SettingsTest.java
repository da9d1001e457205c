/*
 * Opens the settings page from the main menu and follows each of its rows. openSettings logs in,
 * opens the menu's third row and returns the view of the pager's first fragment. open taps a row,
 * checks which activity the intent targets and that the manifest resolves it, and then builds that
 * activity. The exit test first closes the confirmation sheet with its second row and then
 * confirms with its first.
 */
package com.ralsadex.cloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsadex.cloud.AppTestBase;
import com.ralsadex.cloud.adapter.BasePageAdapter;
import com.ralsadex.cloud.client.AboutSys;
import com.ralsadex.cloud.client.ExitTrap;
import com.ralsadex.cloud.client.Help;
import com.ralsadex.cloud.client.MainActivity;
import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.client.TechnicalSup;

/** 设置, reached from the main screen's menu: about, help, technical support and exit. */
public class SettingsTest extends AppTestBase {

	/**
	 * Assigned by openSettings, which every test calls first.
	 */
	private MainActivity main;

	private View openSettings() {
		loggedInAs("10002", "SALESREP");
		// visible() lays the menu out; without it, getChildAt below would have no row to return.
		main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		ListView menu = (ListView) main.findViewById(R.id.behind_list_show);
		menu.performItemClick(menu.getChildAt(2), 2, 2);
		ShadowLooper.idleMainLooper();
		ViewPager pager = (ViewPager) main.findViewById(R.id.above_pager);
		return ((BasePageAdapter) pager.getAdapter()).mFragments.get(0).getView();
	}

	/** Taps the row and starts the screen it asks for, as Android would. */
	private Activity open(View settings, int row, Class<? extends Activity> screen) {
		settings.findViewById(row).performClick();
		Intent next = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		// Resolving the intent proves the activity is declared, which checking the class name
		// alone would not show.
		assertNotNull(main.getPackageManager().resolveActivity(next, 0));
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	private static String title(Activity a) {
		return ((TextView) a.findViewById(R.id.titleText)).getText().toString();
	}

	@Test
	public void aboutShowsTheInstalledVersionAndHelpAndSupportOpen() throws Exception {
		View settings = openSettings();
		assertEquals("设置", title(main));
		// The main screen's title shows the page name, while the page's own title view stays
		// hidden.
		assertFalse(settings.findViewById(R.id.titleText).isShown());
		Activity about = open(settings, R.id.about_system_llt, AboutSys.class);
		assertEquals("关于系统", title(about));
		assertEquals("1.0", ((TextView) about.findViewById(R.id.versionDescTv)).getText().toString());
		assertEquals("帮助", title(open(settings, R.id.help_llt, Help.class)));
		assertEquals("技术支持", title(open(settings, R.id.technical_support_llt, TechnicalSup.class)));
	}

	@Test
	public void exitAsksThenClosesTheApp() throws Exception {
		final View settings = openSettings();
		settings.findViewById(R.id.exitAppBtn).performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		// The first child of the sheet's content holds one row per choice: exit first, then
		// cancel.
		final ViewGroup rows = (ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("退出程序\n取消\n", textOf(rows));
		rows.getChildAt(1).performClick();
		assertFalse(sheet.isShowing());

		settings.findViewById(R.id.exitAppBtn).performClick();
		final ViewGroup again = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
				.findViewById(android.R.id.content)).getChildAt(0);
		// The confirm click runs inside ExitTrap.run, and the status it returns must be 0.
		Integer status = ExitTrap.run(new Runnable() {
			public void run() {
				again.getChildAt(0).performClick();
			}
		});
		assertEquals(Integer.valueOf(0), status);
	}
}
