/*
 * First step of registration: collects a user name, a real name and a phone number, checks that
 * none is blank, and submits them through RequestUtils.Register. While the request runs,
 * baseDialog is shown. A success response is parsed into a UserInfo whose fields are passed as
 * Intent extras to RegisterAff_Activity. A failure shows the exception message in a single-button
 * dialog. The activity adds itself to UIHelper on create and removes itself on destroy.
 */
package com.ralsadex.cloud.client;

import android.content.Intent;
import android.os.Bundle;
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

import com.ralsadex.cloud.bean.UserInfo;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;
import com.ralsadex.cloud.util.UIHelper;

import java.util.Map;

public class RegisterActivity extends BaseActivity implements OnClickListener {
	private RelativeLayout titleRel;
	private LinearLayout llToHome;
	private ImageView titleBack;
	private TextView titleText;

	private EditText resUserNameEt, resNameEt, resTelNoEt;
	private Button registerBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_activity);
		// Paired with removeActivity in onDestroy, so UIHelper holds this screen only while the
		// activity is alive.
		UIHelper.addActivity(this);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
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
		titleText.setText(R.string.register);

		resUserNameEt = (EditText) findViewById(R.id.resUserNameEt);
		resNameEt = (EditText) findViewById(R.id.resNameEt);
		resTelNoEt = (EditText) findViewById(R.id.resTelNoEt);
		registerBtn = (Button) findViewById(R.id.registerBtn);

		titleRel.setBackgroundResource(R.drawable.regtitle);
		titleBack.setImageResource(R.drawable.back);

		// Both clickable views route to onClick below, which tells them apart by view id.
		registerBtn.setOnClickListener(this);
		llToHome.setOnClickListener(this);

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {

		case R.id.Linear_above_toHome:
			finish();
			break;

		case R.id.registerBtn:
			// Concatenating with an empty string turns the Editable into a String. trim makes a
			// whitespace-only entry count as empty, so "  " becomes "" and fails the check below.
			String userId = ("" + resUserNameEt.getText()).trim();
			String name = ("" + resNameEt.getText()).trim();
			String phoneNumber = ("" + resTelNoEt.getText()).trim();

			// Checks run in form order and only the first blank field is reported. The request is
			// sent only when all three fields are non-empty.
			if ("".equals(userId)) {
				Toast.makeText(this, R.string.inputUserName, Toast.LENGTH_SHORT).show();
			} else if ("".equals(name)) {
				Toast.makeText(this, R.string.inputName, Toast.LENGTH_SHORT).show();
			} else if ("".equals(phoneNumber)) {
				Toast.makeText(this, R.string.inputTel, Toast.LENGTH_SHORT).show();
			} else {
				regCommit(userId, name, phoneNumber);
			}
			break;
		}
	}

	private void regCommit(String userId, String name, String phoneNumber) {
		// Both callbacks dismiss this dialog, so it closes on either outcome before any further UI
		// appears.
		baseDialog.show();
		RequestUtils.Register(this, userId, name, phoneNumber, new ResponseHandler() {
			@Override
			public void onReceive(Object source, String response, Map<String, String> headers) {
				baseDialog.dismiss();
				UserInfo userInfo = ResponseUtils.RegisterOne(response);
				Intent intent = new Intent(RegisterActivity.this, RegisterAff_Activity.class);
				// These extra keys must match the ones RegisterAff_Activity reads in its onCreate.
				// This screen is not finished, so going back from the next one returns here.
				intent.putExtra("branchName", userInfo.branchName);
				intent.putExtra("branchId", userInfo.branchId);
				intent.putExtra("userId", userInfo.userId);
				intent.putExtra("name", userInfo.name);
				intent.putExtra("phoneNumber", userInfo.phoneNumber);
				startActivity(intent);
			}

			@Override
			public void onError(Object source, Exception e) {
				baseDialog.dismiss();
				UIHelper.singleBtnDialog(RegisterActivity.this, e.getMessage(), false);
			}
		});

	}
}
