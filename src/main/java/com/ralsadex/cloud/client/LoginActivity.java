/*
 * Login screen. On start it loads the saved user name, registers a receiver that shows network or
 * storage error dialogs, and asks the server whether the installed version needs updating; update
 * status "2" blocks login and registration. Login checks both fields and sends them with
 * AppsConstant.IMSI through RequestUtils. On success it saves the user id, the name and a "true"
 * control flag, fills MyApplication's static user fields, opens MainActivity and finishes. JPush
 * tags (beta builds only) and the alias (the user name, after login) are set through mHandler,
 * whose callbacks retry a 6002 result after a minute.
 */
package com.ralsadex.cloud.client;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ralsadex.cloud.bean.IcAndroidVer;
import com.ralsadex.cloud.bean.LoginResposeData;
import com.ralsadex.cloud.jpush.ExampleUtil;
import com.ralsadex.cloud.network.Log;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.AppsConstant;
import com.ralsadex.cloud.util.MyDialog;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;
import com.ralsadex.cloud.util.UIHelper;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class LoginActivity extends InstrumentedActivity implements
		View.OnClickListener {
	/**
	 * Tag passed to the project Log helper by the response handlers and the JPush callbacks.
	 */
	String TAG = "ICloudClientActivity";
	private EditText userNameEt, passWordEt;
	private Button loginBtn, registerBtn;
	Context context;
	/**
	 * Set true only by statusManage for update status "2" and set false for status "1"; while it
	 * is true, both buttons show the upgrade toast and do nothing else.
	 */
	Boolean isLogin = false;
	Boolean isSim = false;
	ProgressDialog baseDialog;
	/**
	 * Actions handled by MyReceiver: ACTION shows a network-connection dialog and ACTION_TWO shows
	 * the R.string.notHaveSD dialog.
	 */
	public static final String ACTION = "com.ralsadex.cloud.client.ICloudClientActivity";
	public static final String ACTION_TWO = "com.ralsadex.cloud.client.ICloudClientActivity.two";

	/**
	 * Read in onCreate and written only after a successful login; the editor is kept so the login
	 * callback can commit the user fields.
	 */
	SharedPreferences preferences;
	SharedPreferences.Editor editor;

	/**
	 * userName is the last saved login name; userNC is the saved control flag, "false" by default
	 * and "true" after a successful login, and decides whether init pre-fills the name field.
	 */
	private String userName, userNC;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		context = this;
		// Paired with UIHelper.removeActivity in onDestroy.
		UIHelper.addActivity(this);
		preferences = getSharedPreferences(AppsConstant.SP_NAME,
				MODE_PRIVATE);
		editor = preferences.edit();
		userName = preferences.getString(AppsConstant.SP_USER_NAME, "");
		userNC = preferences.getString(AppsConstant.SP_USER_CONTROL, "false");
		// init must run before verifyVersion below, because verifyVersion shows baseDialog and its
		// callback may touch loginBtn, and both are created in init.
		init();
		TelephonyManager tpm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = tpm.getSubscriberId();
		System.out.println("KKKK--imsi->" + imsi);
		isSim = true;
		// login sends AppsConstant.IMSI, which is set to this fixed value here; the subscriber id
		// read above is only printed.
		AppsConstant.IMSI = "460030000000000";

		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION);
		filter.addAction(ACTION_TWO);
		receiver = new MyReceiver();
		// Unregistered in onDestroy, so registration and unregistration stay paired for the
		// activity's lifetime.
		registerReceiver(receiver, filter);

		PackageManager pm = this.getPackageManager();
		PackageInfo packInfo;
		try {
			packInfo = pm.getPackageInfo(this.getPackageName(), 0);
			// The saved user name is sent as the user id argument, together with the installed
			// versionName; the version check and the beta tag both need the package info, so a
			// NameNotFoundException skips both.
			verifyVersion(userName, packInfo.versionName);
			if (packInfo.versionName.contains("beta")) {
				setTag();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}

	private void init() {
		userNameEt = (EditText) findViewById(R.id.userNameEt);
		passWordEt = (EditText) findViewById(R.id.passWordEt);
		loginBtn = (Button) findViewById(R.id.loginBtn);
		registerBtn = (Button) findViewById(R.id.registerBtn);

		// Any stored value other than "false" pre-fills the name, so after the first successful
		// login the name field starts filled.
		if (!"false".equals(userNC)) {
			userNameEt.setText(userName);
		}

		loginBtn.setOnClickListener(this);
		registerBtn.setOnClickListener(this);
		baseDialog = MyDialog.setNormalProgressDialog(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.loginBtn:
			// Appending "" turns the Editable into a String; after trim, input made only of spaces
			// counts as empty and is rejected below.
			String userName = (userNameEt.getText() + "").trim();
			String pwd = (passWordEt.getText() + "").trim();
			if (isLogin) {
				Toast.makeText(context, "正在下载升级中，安装完成后使用！", Toast.LENGTH_SHORT)
						.show();
			} else {
				if ("".equals(userName)) {
					Toast.makeText(context, "请输入用户名", Toast.LENGTH_SHORT).show();
					// break leaves the switch, so an empty name stops before the password check
					// and before any request.
					break;
				}
				if ("".equals(pwd)) {
					Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
					break;
				}

				login(userName, pwd, AppsConstant.IMSI);
			}
			break;
		case R.id.registerBtn:
			if (isLogin) {
				Toast.makeText(context, "正在下载升级中，安装完成后使用！", Toast.LENGTH_SHORT)
						.show();
			} else {
				// This screen is not finished, so going back from registration returns here.
				Intent regIntent = new Intent(this, RegisterActivity.class);
				startActivity(regIntent);
				break;
			}
			break;
		}
	}

	/**
	 * Shows baseDialog, which both callbacks dismiss. On success the response is parsed into
	 * LoginResposeData and the session is stored; on failure the toast text is read from data
	 * under AppsConstant.JSON_RETURN_MSG.
	 */
	private void login(final String userName, String pwd, String imsi) {
		baseDialog.show();
		RequestUtils.login(context, userName, pwd, imsi,
				new ResponseHandler() {

					@Override
					public void onReceive(Object req, String body, Map data) {
						baseDialog.dismiss();
						Log.info(TAG, body);
						if (ResponseUtils.getRequestSuc(body)) {
							LoginResposeData lrd = ResponseUtils
									.getLoginResposeData(body);
							String userId = lrd.userId;

							editor.putString(AppsConstant.SP_USER_ID,
									userId);
							editor.putString(AppsConstant.SP_USER_NAME,
									userName);
							editor.putString(AppsConstant.SP_USER_CONTROL,
									"true");
							// commit writes synchronously before MainActivity starts, so the next
							// start of this screen reads the new name and the "true" control flag.
							editor.commit();

							MyApplication.userId = lrd.userId;
							MyApplication.userRole = lrd.userPartyRole;
							MyApplication.loginOrout = true;

							// Reuses the intent that started this activity, retargeted to
							// MainActivity, so its extras are carried over.
							Intent intent = getIntent().setClass(context,
									MainActivity.class);
							startActivity(intent);
							// setAlias only posts a message, so the JPush call runs after this
							// callback returns, and may run after finish().
							setAlias(userName);
							LoginActivity.this.finish();
						} else {
							Toast.makeText(context,
									(String) data.get(AppsConstant.JSON_RETURN_MSG),
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onError(Object req, Exception error) {
						baseDialog.dismiss();
						Toast.makeText(context, error.getMessage(),
								Toast.LENGTH_SHORT).show();
					}

				});
	}

	/**
	 * Asks the server for the current version record. statusManage runs only when the parsed
	 * record is non-null and its verNo differs from the installed version. For example, installed
	 * "1.0" against server "1.1" with status "2" blocks the buttons, while an identical verNo does
	 * nothing.
	 */
	private void verifyVersion(String userId, final String version) {
		baseDialog.show();
		RequestUtils.verifyVersion(context, userId, version,
				new ResponseHandler() {

					@Override
					public void onReceive(Object req, String body, Map data) {

						baseDialog.dismiss();
						IcAndroidVer ba = ResponseUtils.getupdateStatus(body);

						if (ba != null) {
							String updateSt = ba.updateStatus;
							String apkUrl = ba.downAddress;
							String verNo = ba.verNo;
							System.out.println(version + "<--YYYYY-->" + verNo);
							// Exact string comparison, so any difference in spelling counts as a
							// different version.
							if (!version.equals(verNo)) {
								statusManage(updateSt, apkUrl);
							}
						}

					}

					@Override
					public void onError(Object req, Exception error) {
						baseDialog.dismiss();
						Toast.makeText(context, error.getMessage(),
								Toast.LENGTH_SHORT).show();
					}
				});

	}

	/**
	 * Status "2" sets isLogin, leaving both buttons blocked, and passes true to
	 * UIHelper.showDialog; "1" clears isLogin and passes false; any other status does nothing.
	 */
	private void statusManage(String updateStatus, String downAddress) {
		if ("2".equals(updateStatus)) {
			loginBtn.setEnabled(true);
			isLogin = true;
			UIHelper.showDialog(this, downAddress, isLogin);
		} else if ("1".equals(updateStatus)) {
			isLogin = false;
			UIHelper.showDialog(this, downAddress, isLogin);
		}
	}

	/**
	 * Shows a single-button dialog on this activity for each of the two registered actions; any
	 * other action is ignored.
	 */
	class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent data) {
			String action = data.getAction();
			if (action.equals(ACTION)) {
				UIHelper.singleBtnDialog(LoginActivity.this, "网络连接有问题，请查看网络连接设置",
						true);
			} else if (action.equals(ACTION_TWO)) {
				System.out.println("recveive--->");
				UIHelper.singleBtnDialog(LoginActivity.this,
						getString(R.string.notHaveSD), true);
			}
		}

	}

	MyReceiver receiver;

	@Override
	protected void onDestroy() {
		// Undoes the registration made in onCreate before the superclass tears the activity down.
		unregisterReceiver(receiver);
		UIHelper.removeActivity(this);
		super.onDestroy();
	}

	
	/**
	 * Splits the fixed tag "DEBUG" on commas into an ordered set. A single item that fails
	 * ExampleUtil.isValidTagAndAlias aborts with a toast and sets no tags. Otherwise the whole set
	 * is posted to mHandler as MSG_SET_TAGS.
	 */
	private void setTag() {
		String tag = "DEBUG";
		// 检查 tag 的有效性
		if (TextUtils.isEmpty(tag)) {
			Toast.makeText(LoginActivity.this, R.string.error_tag_empty,
					Toast.LENGTH_SHORT).show();
			return;
		}

		// ","隔开的多个 转换成 Set
		String[] sArray = tag.split(",");
		// LinkedHashSet keeps the input order and drops duplicates, so "A,B,A" becomes [A, B].
		Set<String> tagSet = new LinkedHashSet<String>();
		for (String sTagItme : sArray) {
			if (!ExampleUtil.isValidTagAndAlias(sTagItme)) {
				Toast.makeText(LoginActivity.this,
						R.string.error_tag_gs_empty, Toast.LENGTH_SHORT)
						.show();
				return;
			}
			tagSet.add(sTagItme);
		}

		// 调用 Handler 来异步设置标签
		mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));
	}

	/**
	 * An empty alias and an invalid alias each show their own toast and return; otherwise the
	 * alias string is posted to mHandler as MSG_SET_ALIAS.
	 */
	private void setAlias(String alias) {
		if (TextUtils.isEmpty(alias)) {
			Toast.makeText(context, R.string.error_alias_empty,
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (!ExampleUtil.isValidTagAndAlias(alias)) {
			Toast.makeText(context, R.string.error_tag_gs_empty,
					Toast.LENGTH_SHORT).show();
			return;
		}

		// 调用 Handler 来异步设置别名
		mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
	}
	
	/**
	 * Message codes handled by mHandler; the callbacks reuse them to repost a retry.
	 */
	private static final int MSG_SET_ALIAS = 1001;
	private static final int MSG_SET_TAGS = 1002;
	
	/**
	 * Result of an alias-only call. Code 0 logs success. Code 6002 reposts the same alias after
	 * 60,000 ms if there is a connection, and otherwise only logs. Any other code is logged as an
	 * error. Every case ends with a toast of the log text.
	 */
	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			switch (code) {
			case 0:
				logs = "Set tag and alias success";
				Log.info(TAG, logs);
				break;

			case 6002:
				logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
				Log.info(TAG, logs);
				// Without a connection no retry is scheduled from here, so the alias stays unset
				// until the next login.
				if (ExampleUtil.isConnected(getApplicationContext())) {
					mHandler.sendMessageDelayed(
							mHandler.obtainMessage(MSG_SET_ALIAS, alias),
							1000 * 60);
				} else {
					Log.info(TAG, "No network");
				}
				break;

			default:
				logs = "Failed with errorCode = " + code;
				Log.error(TAG, logs);
			}

			ExampleUtil.showToast(logs, getApplicationContext());
		}

	};

	/**
	 * Same handling as mAliasCallback, except that a 6002 retry reposts the tag set as
	 * MSG_SET_TAGS.
	 */
	private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			switch (code) {
			case 0:
				logs = "Set tag and alias success";
				Log.info(TAG, logs);
				break;

			case 6002:
				logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
				Log.info(TAG, logs);
				if (ExampleUtil.isConnected(getApplicationContext())) {
					mHandler.sendMessageDelayed(
							mHandler.obtainMessage(MSG_SET_TAGS, tags),
							1000 * 60);
				} else {
					Log.info(TAG, "No network");
				}
				break;

			default:
				logs = "Failed with errorCode = " + code;
				Log.error(TAG, logs);
			}

			ExampleUtil.showToast(logs, getApplicationContext());
		}

	};

	/**
	 * Built with no Looper argument, so it binds to the thread that constructs the activity. Each
	 * message passes msg.obj to JPushInterface.setAliasAndTags with the other argument null, so
	 * the alias and the tags are set by separate calls with separate callbacks.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SET_ALIAS:
				Log.debug(TAG, "Set alias in handler.");
				JPushInterface.setAliasAndTags(getApplicationContext(),
						(String) msg.obj, null, mAliasCallback);
				break;

			case MSG_SET_TAGS:
				Log.debug(TAG, "Set tags in handler.");
				JPushInterface.setAliasAndTags(getApplicationContext(), null,
						(Set<String>) msg.obj, mTagsCallback);
				break;

			default:
				Log.info(TAG, "Unhandled msg - " + msg.what);
			}
		}
	};
}
