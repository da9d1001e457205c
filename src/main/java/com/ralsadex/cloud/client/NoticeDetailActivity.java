/*
 * Shows a single notice. init reads the "newId" extra and requests its detail, then fills the
 * title and message views from the parsed response. If the intent's "status" extra is "N", the
 * notice is stored in NoticeStatusDB with status "Y" and the "newTime" extra once the detail
 * arrives. A progress dialog covers the request and is dismissed on success or error. Tapping the
 * home layout closes the screen.
 */
package com.ralsadex.cloud.client;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.bean.NoticeDetail;
import com.ralsadex.cloud.db.dao.NoticeStatusDB;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.MyDialog;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;

import java.util.Map;

public class NoticeDetailActivity extends Activity implements View.OnClickListener {

	private LinearLayout toHome;

	private TextView titleText, messageTv, newTitleTV;

	private ImageView titleBack;

	/**
	 * This activity, used as the context for the dialog, the request, the toast and the database.
	 */
	public Activity mActivity;

	ProgressDialog baseDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_detail);
		mActivity = this;
		init();
	}

	private void init() {
		toHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		titleText = (TextView) findViewById(R.id.titleText);
		titleBack = (ImageView) findViewById(R.id.titleBack);
		newTitleTV = (TextView) findViewById(R.id.newTitleTV);
		messageTv = (TextView) findViewById(R.id.messageTv);

		titleText.setText(R.string.noticeDetail);
		toHome.setOnClickListener(this);
		titleBack.setImageResource(R.drawable.back);

		// The dialog must exist before queryNoticeDetail, which shows it at once.
		baseDialog = MyDialog.setNormalProgressDialog(mActivity);
		String newId = getIntent().getStringExtra("newId");
		queryNoticeDetail(newId);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Linear_above_toHome:
			finish();
			break;
		}
	}

	/**
	 * newId is final because the success callback uses it for the database insert. The status and
	 * time extras are read only inside that callback, so nothing is written if the request fails.
	 */
	private void queryNoticeDetail(final String newId) {
		baseDialog.show();
		RequestUtils.queryNoticeDetail(mActivity, newId,
				new ResponseHandler() {

					@Override
					public void onReceive(Object req, String body, Map data) {
						baseDialog.dismiss();
						NoticeDetail nd = ResponseUtils
								.parsingNoticeDetail(body);
						newTitleTV.setText(nd.getNewTitle());
						messageTv.setText(nd.getMessage());

						NoticeStatusDB db = new NoticeStatusDB(mActivity);
						String newStatus = getIntent()
								.getStringExtra("status");
						String newTime = getIntent().getStringExtra("newTime");
						// "N".equals is null-safe: a missing or different status skips the insert.
						if ("N".equals(newStatus)) {
							db.insertSQL(newId, "Y", newTime);
						}
					}

					@Override
					public void onError(Object req, Exception error) {
						baseDialog.dismiss();
						Toast.makeText(mActivity, error.getMessage(),
								Toast.LENGTH_SHORT).show();
					}
				});
	}

}
