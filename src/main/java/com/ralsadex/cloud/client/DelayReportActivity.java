/*
 * Lets the user report one shop's retail sales by model. onCreate reads shopId and shopName, and
 * getShopRetailList loads the shop's items into crrvList. The adapter calls changeRetailItem when
 * a row's count and price are entered, and AddRetailActivity returns new items through
 * onActivityResult. Both paths gather items in crrvCmtList, whose totals refresh recomputes. The
 * confirm button submits crrvCmtList via reportCommit, first asking the user to confirm a no-sales
 * report when the list is empty; a successful submit shows the server's count, broadcasts a
 * refresh and closes.
 */
package com.ralsadex.cloud.client;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.DelayReportAdapter;
import com.ralsadex.cloud.bean.ClientRetailReportVo;
import com.ralsadex.cloud.bean.OrderItemEntity;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.ArithUtil;
import com.ralsadex.cloud.util.DataTransfer;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//店铺机型补录
public class DelayReportActivity extends BaseActivity implements DataTransfer,
		View.OnClickListener, AbsListView.OnScrollListener, View.OnTouchListener {
	private ListView drLv;
	private String shopId, shopName;
	private ImageView drBackBtn, drAddIv;
	private TextView titleText, drTotalTv, drCommitTv, drCountTv;
	private LinearLayout llGoHome;
	private DelayReportAdapter drAdapter;
	/**
	 * Items to submit; they are the same objects as their rows in crrvList, so values set on one
	 * show in both.
	 */
	private List<ClientRetailReportVo> crrvCmtList = new ArrayList<ClientRetailReportVo>();
	/**
	 * Rows shown by the adapter: the server's items plus any added through AddRetailActivity.
	 */
	private List<ClientRetailReportVo> crrvList = new ArrayList<ClientRetailReportVo>();
	private RelativeLayout drRel;
	String tag = "DelayReportActivity";
	Button reportHistory_btn;
	/**
	 * Last raw touch position; onTouch takes the drag delta from it and updates it after each
	 * move.
	 */
	int lastX;
	int lastY;
	/**
	 * Screen size in pixels, read once in init, bounding where onTouch may place the dragged view.
	 */
	int screenWidth;
	int screenHeight;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.delayreport_activity);
		// Both values come from the launch bundle, which must be present.
		shopId = getIntent().getExtras().getString("shopId");
		shopName = getIntent().getExtras().getString("shopName");
		init();
		getShopRetailList(shopId);
	}

	private void init() {
		drBackBtn = (ImageView) findViewById(R.id.titleBack);
		drBackBtn.setImageResource(R.drawable.back);
		titleText = (TextView) findViewById(R.id.titleText);
		drAddIv = (ImageView) findViewById(R.id.rightIv);
		drAddIv.setVisibility(View.VISIBLE);
		drAddIv.setImageResource(R.drawable.add_btn1);
		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		drTotalTv = (TextView) findViewById(R.id.drCountTv);
		drCountTv = (TextView) findViewById(R.id.drCountTv1);
		drCommitTv = (TextView) findViewById(R.id.drConfirmTv);
		drRel = (RelativeLayout) findViewById(R.id.drRel);
		reportHistory_btn = (Button) findViewById(R.id.reportHistory_btn);
		drRel.setVisibility(View.VISIBLE);
		drLv = (ListView) findViewById(R.id.drLv);
		Display dis = getWindowManager().getDefaultDisplay();
		screenWidth = dis.getWidth();
		screenHeight = dis.getHeight();
		drAdapter = new DelayReportAdapter(this, crrvList, this);
		drLv.setAdapter(drAdapter);
		titleText.setText(shopName);
		drAddIv.setOnClickListener(this);
		llGoHome.setOnClickListener(this);
		drCommitTv.setOnClickListener(this);
		reportHistory_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.Linear_above_toHome:
			finish();
			break;
		case R.id.rightIv:
			Intent intent = new Intent(DelayReportActivity.this,
					AddRetailActivity.class);
			// Request code 1; onActivityResult accepts only a result whose result code equals it.
			startActivityForResult(intent, 1);
			break;
		case R.id.drConfirmTv:
			// An empty selection still ends in reportCommit, but only after the user confirms
			// there were no sales.
			if (0 < crrvCmtList.size()) {
				reportCommit();
			} else {
				showDtsDialog();
			}
			break;
		case R.id.reportHistory_btn:
			Intent intents = new Intent(this, HistoryDts.class);
			intents.putExtra("shopId", shopId);
			startActivity(intents);
			break;
		default:
			break;
		}
	}

	/**
	 * Sends crrvCmtList. The reply's "reportCount" field is parsed as an integer for the success
	 * dialog. A JSON error is only printed and leaves the screen open, while a network error shows
	 * a toast and closes the screen.
	 */
	private void reportCommit() {
		baseDialog.show();
		RequestUtils.retailCommit(this, MyApplication.userId, shopId,
				shopName, crrvCmtList, new ResponseHandler() {
					@Override
					public void onReceive(Object source, String response,
							Map<String, String> returnInfo) {
						baseDialog.dismiss();
						int reportCount;
						try {
							reportCount = Integer.parseInt(new JSONObject(
									response).getString("reportCount"));
							showMyDialog(reportCount);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Object source, Exception e) {
						baseDialog.dismiss();
						Toast.makeText(DelayReportActivity.this,
								e.getMessage(), Toast.LENGTH_SHORT).show();
						finish();
					}
				});
	}

	/**
	 * Confirming broadcasts the ReportHistoryFm refresh action and then closes this screen.
	 */
	private void showMyDialog(int count) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.prompt);
		dialog.setIcon(R.drawable.circle_select);
		dialog.setMessage("本期销售上报" + count + "台成功！");
		dialog.setPositiveButton(R.string.confirm,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						Intent intent = new Intent(
								"com.ralsadex.cloud.client.ReportHistoryFm.refresh");
						sendBroadcast(intent);
						finish();
					}
				});
		dialog.create().show();
	}

	/**
	 * Replaces crrvList with the server's items and refreshes the list; crrvCmtList is not
	 * touched.
	 */
	private void getShopRetailList(String shopId) {
		baseDialog.show();
		RequestUtils.shopRetailList(this, MyApplication.userId, shopId,
				new ResponseHandler() {
					@Override
					public void onReceive(Object source, String response,
							Map<String, String> returnInfo) {
						baseDialog.dismiss();
						crrvList.clear();
						Log.i("线上数据", "-------------------->" + response);
						crrvList.addAll(ResponseUtils.shopRetailList(response));
						drAdapter.notifyDataSetChanged();
					}

					@Override
					public void onError(Object source, Exception e) {
						baseDialog.dismiss();
						Toast.makeText(DelayReportActivity.this,
								e.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Unused part of DataTransfer here; this screen receives its edits through changeRetailItem.
	 */
	@Override
	public void getNumber(Object objView, OrderItemEntity oi, int typeCount,
			String count, String price, String reta) {

	}

	@Override
	public void changeRetailItem(Object objView, ClientRetailReportVo crrv,
			String count, String price) {
		// Count must be an integer string and price a decimal string: other text, such as a lone
		// ".", is refused with a message. Empty strings are skipped before parsing.
		if (!"".equals(count) && !"".equals(price)) {
			try {
				Integer.parseInt(count);
				Double.parseDouble(price);
			} catch (NumberFormatException e) {
				Toast.makeText(this, R.string.arpInputError, Toast.LENGTH_SHORT).show();
				return;
			}
			// objView is the row's ViewHolder from the adapter; the row is marked and updated in
			// place, without a full adapter refresh.
			DelayReportAdapter.ViewHolder view = (DelayReportAdapter.ViewHolder) objView;
			view.drStatus.setVisibility(View.VISIBLE);
			view.drStatus.setImageResource(R.drawable.chioce);
			view.drRetailCount.setText(getResources().getString(
					R.string.retailCount)
					+ count);
			view.drPrice.setText(getResources().getString(R.string.drPrice)
					+ price);
			crrv.setIsSelected(true);
			crrv.setSalesCount(Integer.parseInt(count));
			crrv.setPrice(Double.parseDouble(price));
			// Editing a row twice keeps one entry, since the new values live on the shared object.
			if (!crrvCmtList.contains(crrv)) {
				crrvCmtList.add(crrv);
			}
			refresh();
		}
	}

	/**
	 * Sums over crrvCmtList only, multiplying through ArithUtil.mul. For example, items of 2 at
	 * 1500.0 and 1 at 999.5 give a count of 3 and a total of 3999.5.
	 */
	void refresh() {
		int count = 0;
		Double totalT = 0.0;
		for (ClientRetailReportVo element : crrvCmtList) {
			count += element.getSalesCount();
			totalT += ArithUtil.mul(element.getSalesCount(), element.getPrice());
		}
		drCountTv.setText("数量：" + count);
		drTotalTv.setText("总额：" + totalT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result whose code equals request code 1 is read as carrying an addItem extra.
		if (requestCode == resultCode) {
			ClientRetailReportVo addItem = (ClientRetailReportVo) data
					.getSerializableExtra("addItem");
			// an empty list never reaches the append branch inside the loop
			if (crrvList.isEmpty()) {
				crrvList.add(addItem);
				crrvCmtList.add(addItem);
			}
			// Matches by productId. A matching row takes the new selection, price and count, and
			// joins crrvCmtList once. If the last index passes without a match, the item is
			// appended to both lists. The grown list then gives one more iteration, which compares
			// the appended item with itself and breaks. Example: with 2 rows and no match, the
			// item is appended at i=1 and matched at i=2.
			for (int i = 0; i < crrvList.size(); i++) {
				ClientRetailReportVo element = crrvList.get(i);
				if (element.getProductId().equals(addItem.getProductId())) {
					element.setIsSelected(addItem.getIsSelected());
					element.setPrice(addItem.getPrice());
					element.setSalesCount(addItem.getSalesCount());
					if (!crrvCmtList.contains(element)) {
						crrvCmtList.add(element);
					}
					break;
				} else if ((i + 1) == crrvList.size()) {
					crrvList.add(addItem);
					crrvCmtList.add(addItem);
				}
			}
			drAdapter.notifyDataSetChanged();
			refresh();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	private void showDtsDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.prompt);
		dialog.setMessage("确定本期无销售上报吗");
		dialog.setIcon(R.drawable.circle_select);
		dialog.setPositiveButton(R.string.confirm,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						reportCommit();
					}
				});
		dialog.setNegativeButton(R.string.upgradeCancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {

					}
				});
		dialog.create().show();
	}

	/**
	 * Drags the touched view by the raw finger movement since the last event, e.g. lastX 100 and a
	 * move to 130 shift left by 30. The position is clamped inside the screen using
	 * reportHistory_btn's size. Returning false leaves the event to other handlers such as clicks.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = (int) event.getRawX();
			lastY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:

			int dx = (int) event.getRawX() - lastX;
			int dy = (int) event.getRawY() - lastY;
			int top = v.getTop() + dy;
			int left = v.getLeft() + dx;
			if (top <= 0) {
				top = 0;
			}
			if (top >= screenHeight - reportHistory_btn.getHeight()) {
				top = screenHeight - reportHistory_btn.getHeight();
			}
			if (left >= screenWidth - reportHistory_btn.getWidth()) {
				left = screenWidth - reportHistory_btn.getWidth();
			}
			if (left <= 0) {
				left = 0;
			}
			v.layout(left, top, left + reportHistory_btn.getWidth(), top
					+ reportHistory_btn.getHeight());

			lastX = (int) event.getRawX();
			lastY = (int) event.getRawY();
			break;
		default:
			break;
		}
		return false;

	}
}
