/*
 * Runs the app from its launcher activity through a login and captures the resulting screen. The
 * login form is filled and clicked, and the test waits for either a started activity or a toast.
 * On success the next activity is built and made visible. Either way, the screen's texts are
 * printed and its view tree is drawn into a 480×800 PNG.
 */
package com.ralsadex.cloud.client;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ralsadex.cloud.AppTestBase;

/**
 * The start: Robolectric plays the phone. The app is created from its manifest (application
 * class, launcher activity), the user named by -Duser/-Dpassword logs in, and the screen's
 * texts are printed and saved as target/screen.png. Run with -Dtest=AppLauncher (kept out of
 * the default test run).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTestBase {

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launcher is resolved from the package manager, so the test follows whatever activity
		// the manifest names rather than a fixed class.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
		launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		Activity login = Robolectric.buildActivity(
				Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
		// The login activity sends one operation "9" request as it starts, and the test waits for
		// it before filling the form.
		waitForRequests("9", 1);

		((EditText) login.findViewById(R.id.userNameEt)).setText(System.getProperty("user", "wangqiang"));
		((EditText) login.findViewById(R.id.passWordEt)).setText(System.getProperty("password", "123456"));
		((Button) login.findViewById(R.id.loginBtn)).performClick();
		final Activity from = login;
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// A failed login starts no activity and shows only a toast, so either outcome ends
				// the wait.
				return Shadows.shadowOf(from).peekNextStartedActivity() != null
						|| ShadowToast.getLatestToast() != null;
			}
		});
		Intent next = Shadows.shadowOf(login).getNextStartedActivity();
		Activity screen = login;
		if (next != null) {
			// visible() attaches the window so the screen can be measured, laid out and drawn
			// below.
			screen = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
					.setup().visible().get();
			// the first tab loads its list
			waitForRequests("2", 1);
		} else {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		System.out.println("===== " + screen.getClass().getSimpleName() + " =====");
		System.out.print(screenText(screen));
		View root = screen.getWindow().getDecorView();
		// EXACTLY specs force a 480×800 screen whatever the views ask for. Layout must follow
		// measure, and both must come before draw.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		// Real pixels come from the NATIVE graphics mode set on the class.
		root.draw(new Canvas(bitmap));
		File out = new File("target/screen.png");
		out.getParentFile().mkdirs();
		FileOutputStream fos = new FileOutputStream(out);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		fos.close();
		System.out.println("saved " + out.getAbsolutePath());
	}
}
