/*
 * Second registration step. It shows the branch name, user name, real name and phone number
 * received from RegisterActivity and, on confirmation, submits them with the branch id and
 * AppsConstant.IMSI through RequestUtils.RegisterTwo. On success, a dialog lets the user enter a
 * recipient number and sends an SMS summarising the registration. On failure, the exception
 * message is shown. Both paths end in regStatueDialog, whose only button calls UIHelper.exit().
 */
package com.ralsadex.cloud.client;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.telephony.gsm.SmsManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.AppsConstant;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.UIHelper;

import java.util.List;
import java.util.Map;

public class RegisterAff_Activity extends BaseActivity implements OnClickListener {

	private RelativeLayout titleRel;
	private LinearLayout llToHome;
	private ImageView titleBack;
	private TextView titleText;
	private TextView regAfManagerTv, regAfUserNameTv, regAfNameTv, regAfTelNoTv;

	private Button regAfBtn;

	private String branchId = null;
	private String userId = null;
	private String name = null;
	private String phoneNumber = null;
	private String branchName = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regaffirm_activity);
		UIHelper.addActivity(this);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Requires the starting Intent to carry an extras bundle, as RegisterActivity supplies;
		// without one, getExtras() returns null and these calls throw. branchId is kept for the
		// request but never displayed; only branchName is shown.
		branchName = this.getIntent().getExtras().getString("branchName");
		branchId = this.getIntent().getExtras().getString("branchId");
		userId = this.getIntent().getExtras().getString("userId");
		name = this.getIntent().getExtras().getString("name");
		phoneNumber = this.getIntent().getExtras().getString("phoneNumber");

		init();

	}

	@Override
	protected void onDestroy() {
		UIHelper.removeActivity(this);
		super.onDestroy();
	}

	private void init() {

		titleRel = (RelativeLayout) this.findViewById(R.id.titleRel);
		llToHome = (LinearLayout) this.findViewById(R.id.Linear_above_toHome);

		titleBack = (ImageView) this.findViewById(R.id.titleBack);
		titleText = (TextView) this.findViewById(R.id.titleText);

		regAfBtn = (Button) this.findViewById(R.id.regAfBtn);

		regAfManagerTv = (TextView) findViewById(R.id.regAfManagerTv);
		regAfUserNameTv = (TextView) findViewById(R.id.regAfUserNameTv);
		regAfNameTv = (TextView) findViewById(R.id.regAfNameTv);
		regAfTelNoTv = (TextView) findViewById(R.id.regAfTelNoTv);

		titleRel.setBackgroundResource(R.drawable.regtitle);
		titleBack.setImageResource(R.drawable.back);
		titleText.setText(R.string.register);

		regAfManagerTv.setText(branchName);
		regAfUserNameTv.setText(userId);
		regAfNameTv.setText(name);
		regAfTelNoTv.setText(phoneNumber);

		regAfBtn.setOnClickListener(this);
		llToHome.setOnClickListener(this);

	}

	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.Linear_above_toHome:
			finish();
			break;
		case R.id.regAfBtn:
			regCommit(branchId, userId, name, phoneNumber);
			break;
		}
	}

	private void regCommit(String branchId, String userId, String name, String phoneNumber) {

		baseDialog.show();
		// Unlike the first step, this request also sends branchId and the IMSI held in
		// AppsConstant, along with the values shown on screen.
		RequestUtils.RegisterTwo(this, branchId, userId, name, phoneNumber, AppsConstant.IMSI, new ResponseHandler() {
			@Override
			public void onReceive(Object source, String response, Map<String, String> headers) {
				baseDialog.dismiss();
				sendMsgDialog();

			}

			@Override
			public void onError(Object source, Exception e) {
				baseDialog.dismiss();
				regStatueDialog(e.getMessage());
			}
		});
	}

	/**
	 * Used both for the failure message and for the success notice after the SMS is sent. The
	 * confirm button calls UIHelper.exit() rather than only closing the dialog.
	 */
	private void regStatueDialog(String msg) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.prompt);
		dialog.setMessage(msg);
		dialog.setIcon(R.drawable.circle_select);
		dialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				UIHelper.exit();
			}
		});
		dialog.create().show();
	}

	private void sendMsgDialog() {
		final Dialog dialog = new Dialog(RegisterAff_Activity.this, R.style.myDialog2);
		dialog.setContentView(R.layout.send_msg);
		UIHelper.setDialog(0, 0, dialog, this);
		// Final so that the send button's listener can read the recipient number the user types.
		final EditText consigneeTel = (EditText) dialog.findViewById(R.id.consigneeEt);

		TextView branchIdTv = (TextView) dialog.findViewById(R.id.sendBranchIdTv);
		TextView userNameTv = (TextView) dialog.findViewById(R.id.sendMsgUserNameTv);
		TextView nameTv = (TextView) dialog.findViewById(R.id.sendMsgNameTv);
		TextView telTv = (TextView) dialog.findViewById(R.id.sendMsgTelNoTv);
		TextView imsiTv = (TextView) dialog.findViewById(R.id.sendMsgImsiTv);
		Button sendBtn = (Button) dialog.findViewById(R.id.sendMsgBtn);

		branchIdTv.setText(branchName);
		userNameTv.setText(userId);
		nameTv.setText(name);
		telTv.setText(phoneNumber);
		imsiTv.setText(AppsConstant.IMSI);

		// Built once when the dialog opens, from the fields read in onCreate. Each line pairs a
		// label with one value, ending with the IMSI.
		final String content = "经营部：" + branchName + "\nCRM账号：" + userId + "\n姓 名：" + name + "\n手机号：" + phoneNumber
				+ "\n手机卡号：" + AppsConstant.IMSI;
		sendBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String telNo = consigneeTel.getText().toString().trim();

				// A blank recipient only shows a toast and leaves the dialog open so the user can
				// try again.
				if ("".equals(telNo)) {
					Toast.makeText(RegisterAff_Activity.this, R.string.inputTel, Toast.LENGTH_SHORT).show();
				} else {
					System.out.println("--电话：--");
					SmsManager smsManager = SmsManager.getDefault();
					// long messages are split into several SMS parts
					if (content.length() > 70) {
						// divideMessage cuts the text into parts that each fit one SMS. Every part
						// goes to the same number, in order, as a separate sendTextMessage call.
						List<String> contents = smsManager.divideMessage(content);
						for (String sms : contents) {
							System.out.println("sms：--");
							// The sent and delivery PendingIntents are null, so no status comes
							// back. The success dialog below appears as soon as the parts are
							// handed off.
							smsManager.sendTextMessage(telNo, null, sms, null, null);
						}
					} else {
						System.out.println("content话：-10000000000---");
						smsManager.sendTextMessage(telNo, null, content, null, null);
					}

					// The input dialog is closed first so that only the status dialog remains on
					// screen.
					dialog.dismiss();
					regStatueDialog(getString(R.string.succeedDesc));

				}

			}

		});
	}
}
