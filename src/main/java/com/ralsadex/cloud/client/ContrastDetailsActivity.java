/*
 * Shows one customer's reconciliation details for a month and lets the user switch between receipt
 * rows and order rows. onCreate reads the custId and time extras, and getData fetches the details;
 * the reply is parsed into baseE, and its receipts are kept in recList. The single list orderEL
 * backs the adapter. Every mode change clears and refills it, then sets the adapter status: 0 for
 * receipts in portrait, 1 for orders in landscape. The filter dialog records its choice in control
 * and siftStr through rgListener and applies it only when confirmed.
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
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.ConstratDtlsAdapter;
import com.ralsadex.cloud.bean.BaseEntity;
import com.ralsadex.cloud.bean.Receipt;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.MyDialog;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * 客户对账明细
 * 
 */
public class ContrastDetailsActivity extends Activity implements View.OnClickListener {
	private LinearLayout llGoHome;
	private ImageView odBackIv;
	private TextView odTitleTv;
	private ListView contrastDtsLv;
	private ConstratDtlsAdapter conAdp;
	/**
	 * Rebuilt on each siftDialog call; the confirm handler dismisses whichever instance was built
	 * last.
	 */
	private Dialog dialog = null;
	private LinearLayout huiKuanLL, tiTuiKLL;
	private RadioButton rg1HuiKuanRb, rg1TiTuiHuoRb;
	private RadioButton rg2AllRb, rg2HuiKuanRb, rg2TiTuiHuoRb;
	private RadioGroup rg1, rg2;
	/**
	 * Parsed reply; stays null until getData succeeds, which is why the order-mode handlers check
	 * it before reading baseE.orderEL.
	 */
	private BaseEntity baseE;
	private Button dialogBtn;
	/**
	 * Handed to the adapter once in init, so every mode switch clears and refills this same
	 * instance instead of replacing it; a new list would not be seen by the adapter.
	 */
	private List<Object> orderEL = new ArrayList<Object>();
	/**
	 * Receipts from the last reply, kept so receipt mode can be restored after order filtering has
	 * overwritten orderEL.
	 */
	private List<Receipt> recList = new ArrayList<Receipt>();
	/**
	 * Order-type filter: "all", or a value compared exactly with each order's orderType in
	 * siftType.
	 */
	String siftStr = "all";
	/**
	 * True when the pick-up/return view is chosen and false for receipts; set by rgListener and
	 * read only when the dialog is confirmed.
	 */
	private boolean control = false;
	ProgressDialog baseDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contrastdts_activity);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		init();
		final String custId = getIntent().getStringExtra("custId");
		final String date = getIntent().getStringExtra("time");
		// getData appends "-01" to the time extra before sending it.
		getData(date, custId);
	}

	private void init() {
		odBackIv = (ImageView) findViewById(R.id.titleBack);
		odBackIv.setImageResource(R.drawable.back);
		odTitleTv = (TextView) findViewById(R.id.titleText);
		odTitleTv.setText(R.string.constraDetails);
		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		contrastDtsLv = (ListView) findViewById(R.id.contrastDtsLv);
		huiKuanLL = (LinearLayout) findViewById(R.id.huiKuanL1);
		tiTuiKLL = (LinearLayout) findViewById(R.id.huiKuanL2);
		dialogBtn = (Button) findViewById(R.id.dialogBtn);

		dialogBtn.setOnClickListener(this);
		llGoHome.setOnClickListener(this);
		conAdp = new ConstratDtlsAdapter(ContrastDetailsActivity.this, orderEL);
		contrastDtsLv.setAdapter(conAdp);
		baseDialog = MyDialog.setNormalProgressDialog(this);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.Linear_above_toHome:
			finish();
			break;
		case R.id.dialogBtn:
			siftDialog();
			break;
		// Receipt mode: restores the saved receipts with adapter status 0 and portrait
		// orientation.
		case R.id.popBackMTv:
			control = false;
			huiKuanLL.setVisibility(View.VISIBLE);
			tiTuiKLL.setVisibility(View.GONE);
			orderEL.clear();
			orderEL.addAll(recList);
			conAdp.setStatus(0);
			conAdp.notifyDataSetChanged();
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			break;
		// Order mode without filtering: all of baseE.orderEL with status 1 and landscape
		// orientation; the list is left empty if no reply has arrived.
		case R.id.popSalesTv:
			control = true;
			huiKuanLL.setVisibility(View.GONE);
			tiTuiKLL.setVisibility(View.VISIBLE);
			orderEL.clear();
			if (null != baseE)
				orderEL.addAll(baseE.orderEL);
			conAdp.setStatus(1);
			conAdp.notifyDataSetChanged();
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			break;
		// Resets the order filter to every type; unlike popSalesTv, it leaves the header layouts
		// and orientation as they are.
		case R.id.popAllTv1:
			siftType("all");
			conAdp.setStatus(1);
			conAdp.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	/**
	 * On reply, replaces baseE, recList and the list contents and starts in receipt mode (status
	 * 0). On error, only a toast is shown and the list keeps its previous rows.
	 */
	private void getData(String date, String custId) {
		baseDialog.show();
		RequestUtils.contrastDtls(this, MyApplication.userId, date + "-01", custId,
				new ResponseHandler() {
					@Override
					public void onReceive(Object source, String response,
							Map<String, String> returnInfo) {
						baseDialog.dismiss();
						Log.e("明细", response);
						baseE = ResponseUtils.getContrastDts(response);
						orderEL.clear();
						// recList now refers to the reply's own receipt list, which later
						// receipt-mode switches copy from.
						recList = baseE.receiptList;
						orderEL.addAll(baseE.receiptList);
						conAdp.setStatus(0);
						conAdp.notifyDataSetChanged();
					}

					@Override
					public void onError(Object source, Exception e) {
						baseDialog.dismiss();
						Toast.makeText(ContrastDetailsActivity.this,
								e.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Rebuilds orderEL from baseE.orderEL. "all" keeps every order; any other value keeps only
	 * orders whose orderType equals it, e.g. "退货" keeps just returns. With baseE null the list
	 * stays empty. The adapter is not notified here; callers do that.
	 */
	private void siftType(String aType) {
		orderEL.clear();
		String mType;
		if (null != baseE)
			for (int i = 0; i < baseE.orderEL.size(); i++) {
				mType = baseE.orderEL.get(i).orderType;
				System.out.println(aType + "==筛选--" + mType);
				if (aType.equals("all"))
					orderEL.add(baseE.orderEL.get(i));
				else if (aType.equals(mType))
					orderEL.add(baseE.orderEL.get(i));
			}
	}

	/**
	 * Each call builds a fresh dialog and resets control to false and siftStr to "all", so earlier
	 * choices are dropped; the type group stays hidden until the pick-up/return option is checked.
	 */
	private void siftDialog() {
		control = false;
		dialog = new Dialog(this, R.style.myDialog);
		dialog.setContentView(R.layout.contrastadts_dialog);
		Window w = dialog.getWindow();
		w.setWindowAnimations(R.style.in_out_dialog_anim);
		w.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		w.setGravity(Gravity.CENTER_VERTICAL);
		dialog.show();
		TextView confirmTv = (TextView) dialog.findViewById(R.id.dialogConTv);
		rg1 = (RadioGroup) dialog.findViewById(R.id.radioG1);
		rg2 = (RadioGroup) dialog.findViewById(R.id.radioG2);
		rg1HuiKuanRb = (RadioButton) dialog.findViewById(R.id.huiKuanRB);
		rg1TiTuiHuoRb = (RadioButton) dialog.findViewById(R.id.tiTuiHuoRB);
		rg2AllRb = (RadioButton) dialog.findViewById(R.id.allG2RB);
		rg2HuiKuanRb = (RadioButton) dialog.findViewById(R.id.huiKuanG2RB);
		rg2TiTuiHuoRb = (RadioButton) dialog.findViewById(R.id.tiTuiHuoG2RB);
		rg1.setOnCheckedChangeListener(rgListener);
		rg2.setOnCheckedChangeListener(rgListener);
		rg2.setVisibility(View.GONE);
		siftStr = "all";
		confirmTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// control true means orders filtered by siftStr in landscape; otherwise the saved
				// receipts in portrait.
				if (control) {
					huiKuanLL.setVisibility(View.GONE);
					tiTuiKLL.setVisibility(View.VISIBLE);
					siftType(siftStr);
					conAdp.setStatus(1);
					conAdp.notifyDataSetChanged();
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				} else {
					huiKuanLL.setVisibility(View.VISIBLE);
					tiTuiKLL.setVisibility(View.GONE);
					orderEL.clear();
					orderEL.addAll(recList);
					conAdp.setStatus(0);
					conAdp.notifyDataSetChanged();
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
				dialog.dismiss();
			}
		});
	}

	/**
	 * Serves both radio groups and tells them apart only by the checked id. Choosing receipts
	 * clears the type group; clearCheck reports id -1, which matches no branch. siftStr therefore
	 * keeps its last value, but it is ignored while control is false.
	 */
	private RadioGroup.OnCheckedChangeListener rgListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {

			if (checkedId == rg1HuiKuanRb.getId()) {
				rg2AllRb.setClickable(false);
				rg2HuiKuanRb.setClickable(false);
				rg2TiTuiHuoRb.setClickable(false);
				rg2.clearCheck();
				control = false;
				rg2.setVisibility(View.GONE);
			} else if (checkedId == rg1TiTuiHuoRb.getId()) {
				rg2AllRb.setClickable(true);
				rg2HuiKuanRb.setClickable(true);
				rg2TiTuiHuoRb.setClickable(true);
				control = true;
				rg2.setVisibility(View.VISIBLE);
			} else if (checkedId == rg2AllRb.getId()) {
				siftStr = "all";
			} else if (checkedId == rg2HuiKuanRb.getId()) {
				siftStr = "提货";
			} else if (checkedId == rg2TiTuiHuoRb.getId()) {

				siftStr = "退货";
			}
		}
	};
}
