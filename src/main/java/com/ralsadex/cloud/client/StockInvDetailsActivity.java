/*
 * Shows inventory detail rows for the customer and date passed in the launching Intent, first
 * loaded with no product filter. A full-screen dialog takes a product name and runs the same
 * request again with that name as the filter. Each successful response replaces the rows of the
 * list shared with the adapter. A progress dialog covers every request and is dismissed on success
 * or error.
 */
package com.ralsadex.cloud.client;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.StockInvDtlsAdapter;
import com.ralsadex.cloud.bean.ClientStockInvDetailsInfo;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.MyDialog;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 库存明细Activity
 */
public class StockInvDetailsActivity extends Activity implements View.OnClickListener {

	private ImageView odBackIv;
	private TextView odTitleTv;

	private LinearLayout llGoHome, huiKuanLL, tiTuiKLL;
	private Button dialogBtn;
	/**
	 * Kept so the filter dialog and its anonymous click listener can refer to the activity.
	 */
	public Activity mActivity;
	private ListView contrastDtsLv;
	private List<Object> orderEL = new ArrayList<Object>();
	private StockInvDtlsAdapter conAdp;
	private Dialog dialog = null;
	/**
	 * custId and date are kept from onCreate so that a later filtered request uses the same
	 * customer and date.
	 */
	String custId, date, siftStr = "all";
	ProgressDialog baseDialog;
	/**
	 * Holds the most recently parsed response and is replaced on each success.
	 */
	private ClientStockInvDetailsInfo info;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stock_inv_dts_activity);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		mActivity = this;
		init();

		custId = getIntent().getStringExtra("custId");
		date = getIntent().getStringExtra("date");
		// An empty product id requests the unfiltered list.
		getData(date, custId, "");
	}

	/** 初始化 ... */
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

		dialogBtn.setOnClickListener(this);
		llGoHome.setOnClickListener(this);
		conAdp = new StockInvDtlsAdapter(this, orderEL);
		contrastDtsLv.setAdapter(conAdp);
		baseDialog = MyDialog.setNormalProgressDialog(this);
	}

	@SuppressLint("ResourceAsColor")
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.Linear_above_toHome:
			finish();
			break;
		case R.id.dialogBtn:
			siftDialog();
			break;
		// Shows huiKuanLL, hides tiTuiKLL and empties the rows without sending a new request.
		case R.id.popBackMTv:
			huiKuanLL.setVisibility(View.VISIBLE);
			tiTuiKLL.setVisibility(View.GONE);
			orderEL.clear();
			conAdp.notifyDataSetChanged();
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			break;
		}
	}

	private void getData(String date, String custId, String productId) {
		baseDialog.show();
		RequestUtils.getStockInvDetail(StockInvDetailsActivity.this,
				MyApplication.userId, date, custId, productId,
				new ResponseHandler() {

					public void onReceive(Object source, String response,
							Map<String, String> returnInfo) {
						baseDialog.dismiss();
						Log.e("明细", response);
						// The next addAll needs getInventoryList to return a list. The rows are
						// replaced, not appended.
						info = ResponseUtils
								.parsingStockInvDetailInfo(response);
						orderEL.clear();
						orderEL.addAll(info.getInventoryList());
						conAdp.notifyDataSetChanged();
					}

					public void onError(Object source, Exception e) {
						baseDialog.dismiss();
						Toast.makeText(StockInvDetailsActivity.this,
								e.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void siftDialog() {
		// A new Dialog is created on every press of dialogBtn, and this field keeps only the
		// newest one, which the confirm listener cancels.
		dialog = new Dialog(mActivity, R.style.myDialog);
		dialog.setContentView(R.layout.retailreport_dialog);
		Window w = dialog.getWindow();
		w.setWindowAnimations(R.style.in_out_dialog_anim);
		// MATCH_PARENT for both width and height makes the dialog cover the whole window.
		w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		w.setGravity(Gravity.CENTER_VERTICAL);
		dialog.show();
		TextView confirmTv = (TextView) dialog.findViewById(R.id.rrDialogConTv);
		final EditText productEt = (EditText) dialog.findViewById(R.id.rrDialogEt);
		productEt.setHint(R.string.inputProduct);
		confirmTv.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dialog.getWindow()
						.setWindowAnimations(R.style.in_out_dialog_anim);
				// Adding an empty string turns the Editable into a String, and trimming means
				// input made only of spaces counts as empty.
				String productName = productEt.getText() + "";
				productName = productName.trim();
				// Empty input shows a reminder toast, sends no request and leaves the dialog open.
				if (productName.length() == 0) {
					Toast.makeText(mActivity,
							getString(R.string.inputProduct), Toast.LENGTH_LONG)
							.show();
				} else {
					// The dialog is cancelled right after the request is sent, so it closes before
					// the response arrives.
					getData(date, custId, productName);
					dialog.getWindow().setWindowAnimations(
							R.style.in_out_dialog_anim);
					dialog.cancel();
				}
			}
		});
	}

}
