/*
 * Static UI helpers whose only shared state is the activity list: exit finishes the registered
 * activities and then ends the process. Two path helpers pull a file name out of paths that use
 * slashes or backslashes. Several methods build and show dialogs: showDialog leads into downapk,
 * which hands the APK URL to the AppFileDownUtils service, and singleBtnDialog can end in exit.
 * editFilfter limits numeric input and createView adds coloured strips to layouts.
 */
package com.ralsadex.cloud.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ralsadex.cloud.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a reference to every registered Activity until it is destroyed (removeActivity); exit()
 * walks them.
 */
public class UIHelper {
	public static List<Activity> actList = new ArrayList<Activity>();

	public static void addActivity(Activity ac) {
		actList.add(ac);
	}

	public static void removeActivity(Activity ac) {
		actList.remove(ac);
	}

	public static void exit() {
		for (Activity act : actList) {
			act.finish();
		}

		// Ends the process with status 0 right after each activity is asked to finish, so this
		// call never returns.
		System.exit(0);
	}

	public static String GetFileName(String filePath) {
		if (filePath == null || filePath.isEmpty()) {
			return null;
		}
		// Backslashes are turned into slashes first: "C:\a\b.txt" becomes "C:/a/b.txt",
		// lastIndexOf gives 4 and the result is "b.txt". With no slash, start is 0 and the whole
		// string comes back.
		filePath = filePath.replace('\\', '/');
		int start = filePath.lastIndexOf("/") + 1;
		filePath = filePath.substring(start);
		return filePath;

	}

	public static String GetFileNameWithoutExtention(String filePath) {
		if (filePath == null || filePath.isEmpty()) {
			return null;
		}
		filePath = filePath.replace('\\', '/');
		int start = filePath.lastIndexOf("/") + 1;
		// For "a/b.tar.gz" start is 2 and end is 7, so only the last extension is removed, giving
		// "b.tar".
		int end = filePath.lastIndexOf(".");
		// no extension in the file name itself
		if (end < start) {
			end = filePath.length();
		}
		filePath = filePath.substring(start, end);
		return filePath;
	}

	public static void setDialog(float width, float height, Dialog dialog,
			Activity ac) {
		WindowManager wm = ac.getWindowManager();
		wm.getDefaultDisplay();
		Window dialogWindow = dialog.getWindow();
		// Centres the dialog vertically at full width and content height; the window layout and
		// animation are set before show().
		dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
		dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		dialogWindow.setWindowAnimations(R.style.in_out_dialog_anim);
		dialog.show();
	};

	public static void showDialog(final Context con, final String apkUrl,
			final Boolean boo) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(con);
		// The dialog cannot be cancelled, so the user must press one of the two buttons.
		dialog.setCancelable(false);

		dialog.setTitle(R.string.prompt);
		dialog.setMessage(R.string.adkAbout);
		dialog.setIcon(R.drawable.circle_select);
		dialog.setPositiveButton(R.string.confirm,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int i) {

						UIHelper.downapk(con, apkUrl);

					}
				});
		dialog.setNegativeButton(R.string.upgradeCancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int i) {
						// When boo is true, con is cast to Activity, so in that case it must be an
						// Activity or a ClassCastException follows.
						if (boo) {
							((Activity) con).finish();
						}
					}
				});
		dialog.create().show();
	}

	public static void singleBtnDialog(final Context con, final String msg,
			final boolean boo) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(con);
		dialog.setTitle(R.string.prompt);
		dialog.setMessage(msg);
		dialog.setIcon(R.drawable.circle_select);
		dialog.setPositiveButton(R.string.confirm,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int i) {
						// With boo true, confirming finishes every registered activity and ends
						// the process through exit.
						if (boo) {
							UIHelper.exit();
						}
					}
				});
		dialog.create().show();

	}

	public static void downapk(Context con, String apkUrl) {
		Intent intent = new Intent(con, AppFileDownUtils.class);
		intent.putExtra("url", apkUrl);
		intent.putExtra(
				"fileName",
				apkUrl.substring(apkUrl.lastIndexOf("/")));
		intent.putExtra("srcId", R.drawable.circle_select);
		con.startService(intent);
	}

	public static TextWatcher editFilfter(final EditText editText,
			final Context con) {
		TextWatcher tw = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				String str = editable.toString();
				int posDot = str.indexOf(".");
				// A lone "." is removed, and a leading zero followed by anything other than a dot
				// loses its last character, so "05" becomes "0".
				if (".".equals(str)) {
					editable.delete(str.length() - 1, str.length());
				} else if (str.startsWith("0") && str.length() > 1
						&& !str.startsWith("0.")) {
					editable.delete(str.length() - 1, str.length());
				} else if (posDot > 0) {
					// For "1.234", posDot 1 leaves three decimals, so index 4 is deleted and
					// "1.23" remains. str still holds the old text, so the check below still
					// counts three decimals and shows the two-decimal toast.
					if ((str.length() - posDot - 1) > 2) {
						editable.delete(posDot + 3, posDot + 4);
					}
					if (str.contains(".")) {
						String temp = str.substring(str.indexOf("."));
						int dianAfterLength = temp.length() - 1;
						if (dianAfterLength > 2) {
							Toast.makeText(con, "只能输入2位小数",
									Toast.LENGTH_LONG).show();
						}
					}
				}
			}
		};
		return tw;
	}

	public static void createView(Activity ac, LinearLayout ll1,
			LinearLayout ll2, LinearLayout ll3) {
		View v1 = new View(ac);
		v1.setBackgroundResource(R.color.blue);
		// Widths are in raw pixels: a 25-pixel blue strip goes into ll1 and 125-pixel strips into
		// ll2 and ll3, each filling the height of its parent.
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(25,
				LinearLayout.LayoutParams.FILL_PARENT);
		v1.setLayoutParams(lp1);
		ll1.addView(v1);
		View v2 = new View(ac);
		v2.setBackgroundResource(R.color.blue);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(125,
				LinearLayout.LayoutParams.FILL_PARENT);
		v2.setLayoutParams(lp2);
		ll2.addView(v2);
		View v3 = new View(ac);
		v3.setBackgroundResource(R.color.blue);
		LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(125,
				LinearLayout.LayoutParams.FILL_PARENT);
		v3.setLayoutParams(lp3);
		ll3.addView(v3);

	}

}
