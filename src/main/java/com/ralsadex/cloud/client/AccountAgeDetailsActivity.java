/*
 * Shows one customer's account-age detail list. onCreate locks portrait, then init binds the views
 * and attaches the adapter to the orderEL list. getData then requests the details with custId,
 * orderDate and maxDate taken from the launching intent. The response callback refills orderEL in
 * place, notifies the adapter and shows the returned quantity. A progress dialog stays up for the
 * request and is dismissed on both success and error.
 */
package com.ralsadex.cloud.client;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.AccountAgeDtlsAdapter;
import com.ralsadex.cloud.bean.ClientAccountAgeDetailsInfo;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.MyDialog;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 客户账龄明细
 */
public class AccountAgeDetailsActivity extends Activity implements
		View.OnClickListener {

	private Dialog dialog = null;
	private LinearLayout llGoHome;// 主页
	private ImageView odBackIv;
	private TextView odTitleTv;
	private LinearLayout huiKuanLL;// 回款
	private LinearLayout tiTuiKLL;// 当日回款记录表
	private TextView qtyTv1;// 条数

	private Button dialogBtn;// 选择按钮
	private ListView contrastDtsLv;

	private ClientAccountAgeDetailsInfo baseE;
	/**
	 * Shared with the adapter, so clear and addAll change this same list instead of replacing it,
	 * which keeps the adapter showing it.
	 */
	private List<Object> orderEL = new ArrayList<Object>();
	private AccountAgeDtlsAdapter conAdp;

	private RelativeLayout reportHisRel;

	ProgressDialog baseDialog;

	String siftStr = "all";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_age_dts_activity);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// init must run before getData, because getData shows baseDialog, which init creates.
		init();

		String custId = getIntent().getStringExtra("custId");
		String date = getIntent().getStringExtra("orderDate");
		String maxDate = getIntent().getStringExtra("maxDate");
		getData(date, custId, maxDate);
	}

	private void init() {
		odBackIv = (ImageView) findViewById(R.id.titleBack);
		odBackIv.setImageResource(R.drawable.back);
		odTitleTv = (TextView) findViewById(R.id.titleText);
		odTitleTv.setText("客户账龄明细");
		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		contrastDtsLv = (ListView) findViewById(R.id.contrastDtsLv);

		huiKuanLL = (LinearLayout) findViewById(R.id.huiKuanL1);
		tiTuiKLL = (LinearLayout) findViewById(R.id.huiKuanL2);
		dialogBtn = (Button) findViewById(R.id.dialogBtn);

		reportHisRel = (RelativeLayout) findViewById(R.id.reportHisRel);
		reportHisRel.setVisibility(View.VISIBLE);
		qtyTv1 = (TextView) findViewById(R.id.qtyTv1);
		qtyTv1.setTextColor(Color.parseColor("#f57209"));
		qtyTv1.setText("");
		dialogBtn.setOnClickListener(this);
		llGoHome.setOnClickListener(this);

		conAdp = new AccountAgeDtlsAdapter(AccountAgeDetailsActivity.this,
				orderEL);
		contrastDtsLv.setAdapter(conAdp);

		baseDialog = MyDialog
				.setNormalProgressDialog(AccountAgeDetailsActivity.this);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View arg0) {

		switch (arg0.getId()) {
		// 点击返回到首页
		case R.id.Linear_above_toHome:
			finish();
			break;

		// Brings back the summary section, hides the records section, empties the list and forces
		// portrait again.
		case R.id.popBackMTv:
			huiKuanLL.setVisibility(View.VISIBLE);
			tiTuiKLL.setVisibility(View.GONE);
			orderEL.clear();
			conAdp.notifyDataSetChanged();
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

			break;

		default:
			break;
		}
	}

	private void getData(String date, String custId, String maxDate) {
		baseDialog.show();
		RequestUtils.getAccountAgeDetail(
				AccountAgeDetailsActivity.this,
				MyApplication.userId,
				date,
				custId,
				maxDate,
				new ResponseHandler() {

					@Override
					public void onReceive(Object source, String response,
							Map<String, String> returninfo) {
						// Dismissing first means the dialog is already closed if the parsing below
						// throws.
						baseDialog.dismiss();
						Log.e("明细", response);
						baseE = ResponseUtils
								.parsingAccountAgeDetailInfo(response);
						// Clearing before addAll replaces the old rows instead of appending to
						// them.
						orderEL.clear();
						orderEL.addAll(baseE.getDetailList());
						conAdp.notifyDataSetChanged();
						// The count view starts empty in init and only gets text once a response
						// arrives.
						qtyTv1.setText(baseE.getQty());
					}

					@Override
					public void onError(Object source, Exception error) {
						baseDialog.dismiss();
						// On failure the list keeps whatever it held, and the exception message is
						// shown in a short toast.
						Toast.makeText(AccountAgeDetailsActivity.this,
								error.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}

}
