/*
 * Screen that searches retail-report products by name, pages the results 12 at a time into a list,
 * and returns one chosen product with a count and price to the caller. Nothing loads until the
 * search button is pressed; each search resets the window and the list, and getProductList's
 * callback appends rows through addData, which moves the window forward or stops paging on a short
 * page. Scrolling to the bottom while isLoad is set repeats the request with the current search
 * text. Tapping a row opens a dialog whose confirm button checks the inputs, writes them onto the
 * item and finishes with result code 1.
 */
package com.ralsadex.cloud.client;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.AddRetailAdapter;
import com.ralsadex.cloud.bean.ClientRetailReportVo;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.AppsConstant;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;
import com.ralsadex.cloud.util.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 添加零售商上报产品页面
 */
public class AddRetailActivity extends BaseActivity implements View.OnClickListener,
		AbsListView.OnScrollListener {

	private ImageView arBackBtn;
	private ListView arLv;
	private ImageButton arSearchBtn;
	private EditText arSearchEt;
	private TextView titleText;
	private LinearLayout llGoHome;
	/**
	 * Set from the tapped item in LvItemListener just before modifyDialog shows it as the sales
	 * method.
	 */
	private String isOnLine;
	/**所有请求的产品数据*/
	private List<ClientRetailReportVo> crrvList = new ArrayList<ClientRetailReportVo>();
	private AddRetailAdapter arAdapter;
	private View view_load;
	private TextView tv_loading;
	private ProgressBar progressBar;
	boolean isLoad = false;
	/*请求服务器数据的开始记录*/
	int firstRec = 1;
	/*请求服务器数据的结束记录*/
	int endRec = 12;

	/**
	 * No products are fetched here; the first request waits for the search button.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addretail_activity);
		init();
	}

	private void init() {
		arBackBtn = (ImageView) findViewById(R.id.titleBack);
		arBackBtn.setImageResource(R.drawable.back);
		titleText = (TextView) findViewById(R.id.titleText);
		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		arLv = (ListView) findViewById(R.id.arLv);
		arSearchBtn = (ImageButton) findViewById(R.id.arSearchBtn);
		arSearchEt = (EditText) findViewById(R.id.productSearchEt);
		view_load = this.getLayoutInflater().inflate(
				R.layout.listview_foot_loading, null);
		tv_loading = (TextView) view_load.findViewById(R.id.tv_loading);
		progressBar = (ProgressBar) view_load.findViewById(R.id.progress);
		progressBar.setVisibility(View.GONE);

		arLv.setOnScrollListener(this);
		arAdapter = new AddRetailAdapter(this, crrvList);
		arLv.setAdapter(arAdapter);
		arLv.setOnItemClickListener(new LvItemListener());
		titleText.setText("添加零售上报产品");
		llGoHome.setOnClickListener(this);
		arSearchBtn.setOnClickListener(this);
	}

	class LvItemListener implements AdapterView.OnItemClickListener {

		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// position is used directly as the index into crrvList.
			ClientRetailReportVo addItem = crrvList.get(position);
			// PARAM_NOTONLINE maps to the offline label, and any other value maps to the online
			// label.
			if (addItem.getOnLine().equals(AppsConstant.PARAM_NOTONLINE))
				isOnLine = "线下";
			else
				isOnLine = "线上";
			modifyDialog(addItem);
		}
	}

	/**
	 * The dialog's size is passed to UIHelper.setDialog as fractions: 0.4 for width and 0.45 for
	 * height.
	 */
	private void modifyDialog(final ClientRetailReportVo addItem) {
		final Dialog dialog = new Dialog(this, R.style.myDialogAdd);
		dialog.setContentView(R.layout.delayreport_dialog);
		float width = 0.4f;
		float height = 0.45f;
		UIHelper.setDialog(width, height, dialog, this);
		final EditText countEt = (EditText) dialog.findViewById(R.id.drCountEt);
		final EditText priceEt = (EditText) dialog.findViewById(R.id.drPriceEt);
		TextView confirmTv = (TextView) dialog.findViewById(R.id.dialogConTv);
		TextView cancelTv = (TextView) dialog.findViewById(R.id.dialogCelTv);
		TextView salesMethodTv = (TextView) dialog
				.findViewById(R.id.salesMethodTv);
		salesMethodTv.setText(isOnLine);
		confirmTv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Both fields must be non-empty. A count that is not an integer or a price that is
				// not a number, such as a lone ".", is refused and the dialog stays open.
				if(!"".equals(priceEt.getText()+"")&&!"".equals(countEt.getText()+"")){
					try {
						Double.valueOf(priceEt.getText().toString());
						Integer.valueOf(countEt.getText().toString());
					} catch (NumberFormatException e) {
						Toast.makeText(AddRetailActivity.this, R.string.arpInputError, Toast.LENGTH_SHORT).show();
						return;
					}
					dialog.cancel();
					Intent intent = new Intent();
					intent.putExtra("addItem", addItem);
					addItem.setIsSelected(true);
					String price = priceEt.getText().toString();
					if("".equals(price))
						price = "0";
					addItem.setPrice(Double.valueOf(price));
					String count = countEt.getText().toString();
					if("".equals(count))
						count = "0";
					addItem.setSalesCount(Integer.valueOf(count));
					// The chosen item goes back under the "addItem" extra with result code 1; the
					// confirm button does nothing while either field is empty.
					setResult(1, intent);
					finish();
				}
			}
		});
		cancelTv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
			}
		});
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.Linear_above_toHome:
			finish();
			break;
		// Unlike the replenish screen, an empty search term is sent as is; paging restarts at
		// records 1–12.
		case R.id.arSearchBtn:
			String productName = (arSearchEt.getText()+"").trim();
			firstRec = 1;
			endRec = 12;
			isLoad = true;
			crrvList.clear();
			arAdapter.notifyDataSetChanged();
			getProductList(productName,firstRec+"",endRec+"");
			break;
		default:
			break;
		}
	}
	/**
	 * 请求产品列表
	 * @param productName
	 * @param firstRec
	 * @param endRec
	 */
	private void getProductList(String productName,String firstRec,String endRec){
		// Record bounds are sent as strings; an empty page or an error shows the no-more footer,
		// clears isLoad and shows a toast, also for the first page of a search.
		baseDialog.show();
		progressBar.setVisibility(View.VISIBLE);
		tv_loading.setText(getString(R.string.xlistview_header_hint_loading));
		RequestUtils.retailProdctList(this, MyApplication.userId, productName, firstRec,
				endRec, new ResponseHandler() {
					public void onReceive(Object source, String response,
							Map<String, String> returnInfo) {
						baseDialog.dismiss();
						List<ClientRetailReportVo> list = ResponseUtils.getAddProductList(response);
						if(list.size()>0){
							addData(list);
						}else{
							tv_loading.setText(getString(R.string.xlistview_footer_hint_nomore));
							progressBar.setVisibility(View.GONE);
							isLoad = false;
							Toast.makeText(AddRetailActivity.this, "没有查到数据！", Toast.LENGTH_SHORT).show();
						}
					}
					public void onError(Object source, Exception e) {
						baseDialog.dismiss();
						tv_loading.setText(getString(R.string.xlistview_footer_hint_nomore));
						progressBar.setVisibility(View.GONE);
						isLoad = false;
						Toast.makeText(AddRetailActivity.this, e.getMessage(),
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 当不滚动时
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// 判断是否滚动到底部
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				if (isLoad) {
					// The text is read fresh from the field, so edits made since the last search
					// change the query for the next page.
					String productName = (arSearchEt.getText()+"").trim();
					getProductList(productName,firstRec+"",endRec+"");
				}
			}
		}
	}

	/** 向listview添加数据 */
	public void addData(List<? extends ClientRetailReportVo> list) {
		crrvList.addAll(list);
		arAdapter.notifyDataSetChanged();
		if (list.size() < 12) {
			tv_loading.setText(getString(R.string.xlistview_footer_hint_nomore));
			progressBar.setVisibility(View.GONE);
			isLoad = false;
		} else {
			firstRec = endRec + 1;
			endRec += 12;
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
