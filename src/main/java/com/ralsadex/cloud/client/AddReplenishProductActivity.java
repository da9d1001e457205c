/*
 * Android screen that loads products from the server in pages of 12, lets the user give items a
 * quantity, price and discount, and gathers those picks in the shared
 * BuildCargoActivity.addOrderItemList. onCreate reads the customer, facility and product-family
 * ids from the intent, then init wires the views and adapters before initData fetches the first
 * page. Every fetch goes through getProductItem, whose callback appends rows through addData;
 * addData moves the firstRec/endRec window forward, or clears isLoad on a short page so scroll
 * paging stops. getNumber records an edited item and a confirmed long press removes one, and both
 * recompute the footer figures with AdddataInfo.
 */
package com.ralsadex.cloud.client;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.AddReplenishProductAdapter;
import com.ralsadex.cloud.adapter.ChoiceAdapter;
import com.ralsadex.cloud.bean.ClientRetailReportVo;
import com.ralsadex.cloud.bean.OrderItemEntity;
import com.ralsadex.cloud.network.Log;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.ArithUtil;
import com.ralsadex.cloud.util.DataTransfer;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 添加补货产品界面
 */
public class AddReplenishProductActivity extends BaseActivity implements View.OnClickListener, DataTransfer, AdapterView.OnItemLongClickListener, AbsListView.OnScrollListener {

	/**
	 * Static, so the loaded rows outlive one instance and other classes can reach them; the list
	 * adapter is built over this same list object, and initData and each search clear it before
	 * refilling.
	 */
	public static List<OrderItemEntity> orderItemList = new ArrayList<OrderItemEntity>();
	private RelativeLayout addRepRel;
	private EditText arpSearchEt;
	private TextView arpSearchTv;
	private ListView arpLv;
	private ImageView arpChiocedIv;
	private TextView arpStateTv;
	private TextView arpTotalTv;
	private TextView arpCountTv;
	private TextView arpConfirmTv;
	/**
	 * Created once in init and reused; showChiocedProductDialog sets its content again each time
	 * it opens.
	 */
	private Dialog dialog = null;
	private Display display = null;
	private LinearLayout llGoHome;
	private AddReplenishProductAdapter adapter;
	private ChoiceAdapter chocada;
	/**
	 * 是否是第一次初始化数据，用于过滤滑动到底部自动加载数据时 当前这个集合中 没有数据时做进行toast数据提示“没有查到数据！”
	 * 如果是第一次则不提示
	 */
	boolean isFirstInitData = true;

	private Context context;
	private TextView titleText;
	private ImageView titleBack;

	/**
	 * Sent with every product request together with productFamilyId; both are replaced from the
	 * intent extras in onCreate.
	 */
	private String facilityId = "";
	private String productFamilyId = "";
	private String ordCustomId;
	private String productName;
	/**
	 * True while more pages may exist; onScrollStateChanged only requests the next page while it
	 * is set, and an empty page, a short page or an error clears it.
	 */
	private boolean isLoad = false;
	CheckBox resellerRB;
	private View view_load;
	private TextView tv_loading;
	private ProgressBar progressBar;
	/** 请求服务器数据的开始记录 */
	int firstRec = 1;
	/** 请求服务器数据的结束记录 */
	int endRec = 12;
	View addBottomLayout;

	/**
	 * The starting intent must carry extras, because getExtras() returns null otherwise and the
	 * reads below would throw.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.addreplenishproduct_activity);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		ordCustomId = getIntent().getExtras().getString("ordCustomId");
		facilityId = getIntent().getExtras().getString("facilityId");
		productFamilyId = getIntent().getExtras().getString("productFamilyId");
		// init must run first, since initData uses the adapter and the resellerRB checkbox that
		// init creates.
		init();
		initData();
	}

	/**
	 * 初始化数据工作
	 */
	private void initData() {
		// The first load sends the literal "0" as the product name; a later search replaces it,
		// and scroll paging reuses whichever name is current.
		productName = "0";
		firstRec = 1;
		endRec = 12;
		isLoad = true;
		// The list is emptied and the adapter told at once, so old rows vanish before the new
		// request returns.
		orderItemList.clear();
		adapter.notifyDataSetChanged();
		String sampleToSal = "N";
		// The reseller checkbox becomes the Y/N flag sent as sampleToSal.
		if (resellerRB.isChecked()) {
			sampleToSal = "Y";
		} else {
			sampleToSal = "N";
		}
		getProductItem(ordCustomId, productName.trim(), sampleToSal, firstRec, endRec);
		// Cleared as soon as the request is issued; the empty-result toast in getProductItem reads
		// it when the response arrives.
		isFirstInitData = false;
	}

	private void init() {
		dialog = new Dialog(this, R.style.myDialog);
		titleBack = (ImageView) findViewById(R.id.titleBack);
		titleBack.setImageResource(R.drawable.back);
		titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText(R.string.addReplenishProdut);
		arpSearchEt = (EditText) findViewById(R.id.arpSearchEt);
		arpSearchTv = (TextView) findViewById(R.id.arpSearchTv);
		arpLv = (ListView) findViewById(R.id.arpLv);
		arpChiocedIv = (ImageView) findViewById(R.id.arpChiocedIv);
		arpStateTv = (TextView) findViewById(R.id.arpStateTv);
		arpTotalTv = (TextView) findViewById(R.id.arpTotalTv);
		arpCountTv = (TextView) findViewById(R.id.arpCountTv);
		arpConfirmTv = (TextView) findViewById(R.id.arpConfirmTv);
		addRepRel = (RelativeLayout) findViewById(R.id.addRepRel);
		addRepRel.setVisibility(View.VISIBLE);
		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		view_load = this.getLayoutInflater().inflate(R.layout.listview_foot_loading, null);
		tv_loading = (TextView) view_load.findViewById(R.id.tv_loading);
		progressBar = (ProgressBar) view_load.findViewById(R.id.progress);
		addBottomLayout = findViewById(R.id.addBottomLayout);
		resellerRB = (CheckBox) findViewById(R.id.resellerRB);
		progressBar.setVisibility(View.GONE);
		arpLv.setOnScrollListener(this);
		// Added before setAdapter is called, which older Android versions require for footer
		// views.
		arpLv.addFooterView(view_load);
		llGoHome.setOnClickListener(this);
		arpSearchTv.setOnClickListener(this);
		arpChiocedIv.setOnClickListener(this);
		arpConfirmTv.setOnClickListener(this);
		adapter = new AddReplenishProductAdapter(context, orderItemList, display, this, this);
		arpLv.setAdapter(adapter);
		/** 订单 选中的产品 */
		BuildCargoActivity.addOrderItemList.clear();
		chocada = new ChoiceAdapter(context, BuildCargoActivity.addOrderItemList);
	}

	/**
	 * Also handles the chosen-items dialog's exit button, because showChiocedProductDialog gives
	 * that button this listener.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		/** 返回按钮 */
		case R.id.Linear_above_toHome:
			finish();
			break;
		/** 查询按钮 */
		case R.id.arpSearchTv:
			productName = arpSearchEt.getText().toString();
			// Empty or whitespace-only input only shows a hint; a real search restarts paging at
			// records 1–12 with the trimmed name.
			if (!"".equals(productName) && (productName.trim().length() != 0)) {
				firstRec = 1;
				endRec = 12;
				isLoad = true;
				orderItemList.clear();
				adapter.notifyDataSetChanged();
				String sampleToSal = "N";
				if (resellerRB.isChecked()) {
					sampleToSal = "Y";
				} else {
					sampleToSal = "N";
				}
				getProductItem(ordCustomId, productName.trim(), sampleToSal, firstRec, endRec);
			} else {
				Toast.makeText(context, R.string.inputProduct, Toast.LENGTH_SHORT).show();
			}
			break;
		/** 已选择产品项 */
		case R.id.arpChiocedIv:
			showChiocedProductDialog();
			break;
		/** 完成按钮 */
		case R.id.arpConfirmTv:
			// Result code 1 goes back with no data intent; the picks stay in
			// BuildCargoActivity.addOrderItemList for the caller.
			setResult(1);
			finish();
			break;
		/** 已选择产品项 退出按钮 */
		case R.id.dialogConfirmBtn:
			dialog.cancel();
			break;
		default:
			break;
		}

	}

	/** 已选择产品项 */
	private void showChiocedProductDialog() {
		// Sized to the full screen width and 80% of its height; on a 1080x1920 display that gives
		// 1080x1536.
		dialog.setContentView(R.layout.chioceproduct_dialog);
		float width = 1;
		float height = 0.8f;
		WindowManager wm = this.getWindowManager();
		Display display = wm.getDefaultDisplay();
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		p.height = (int) (display.getHeight() * height);
		p.width = (int) (display.getWidth() * width);
		dialogWindow.setAttributes(p);
		dialog.show();
		ListView lv = (ListView) dialog.findViewById(R.id.choice_product_lv);
		lv.setAdapter(chocada);
		// A long press in the chosen-items list leads to onItemLongClick and the delete
		// confirmation.
		lv.setOnItemLongClickListener(this);
		Button exitBtn = (Button) dialog.findViewById(R.id.dialogConfirmBtn);
		exitBtn.setOnClickListener(this);
	}

	/**
	 * 请求产品列表
	 * 
	 * @param ordCustomId
	 * @param productName
	 * @param sampleToSal
	 * @param firstRec
	 * @param endRec
	 */
	private void getProductItem(String ordCustomId, String productName, String sampleToSal, int firstRec, int endRec) {
		// Shows the blocking dialog and the footer spinner, then lets the callback decide: rows go
		// to addData, while an empty page or an error shows the no-more footer and clears isLoad
		// so scrolling stops requesting.
		baseDialog.show();
		progressBar.setVisibility(View.VISIBLE);
		tv_loading.setText(getString(R.string.xlistview_header_hint_loading));
		RequestUtils.getItemProduct(context, MyApplication.userId, productName, ordCustomId, facilityId, productFamilyId, sampleToSal, firstRec, endRec,
				new ResponseHandler() {
					public void onReceive(Object source, String response, Map<String, String> returnInfo) {
						baseDialog.dismiss();
						List<OrderItemEntity> list = ResponseUtils.getItemList(response);
						if (list.size() > 0) {
							addData(list);
						} else {
							tv_loading.setText(getString(R.string.xlistview_footer_hint_nomore));
							progressBar.setVisibility(View.GONE);
							isLoad = false;
							// An empty page shows this toast only once isFirstInitData has been
							// cleared.
							if (!isFirstInitData) {
								Toast.makeText(context, "没有查到数据！", Toast.LENGTH_SHORT).show();
							}
						}
					}

					public void onError(Object source, Exception e) {
						baseDialog.dismiss();
						tv_loading.setText(getString(R.string.xlistview_footer_hint_nomore));
						progressBar.setVisibility(View.GONE);
						isLoad = false;
						Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	/** 向listview添加数据 */
	public void addData(List<? extends OrderItemEntity> list) {
		// A page shorter than 12 rows is taken as the last one; a full page moves the window, so
		// 1–12 becomes 13–24.
		orderItemList.addAll(list);
		adapter.notifyDataSetChanged();
		if (list.size() < 12) {
			tv_loading.setText(getString(R.string.xlistview_footer_hint_nomore));
			progressBar.setVisibility(View.GONE);
			isLoad = false;
		} else {
			firstRec = endRec + 1;
			endRec += 12;
		}
	}

	/**
	 * Marks the row's check icon in every case, but stores the values only when count, price and
	 * discount are all non-empty.
	 */
	public void getNumber(Object objView, OrderItemEntity oi, int typeCount, String count, String price, String reta) {

		AddReplenishProductAdapter.AddReplenishProduct arp = (AddReplenishProductAdapter.AddReplenishProduct) objView;
		arp.is_check_iv.setVisibility(View.VISIBLE);
		arp.is_check_iv.setImageResource(R.drawable.is_check);
		if (!"".equals(count) && !"".equals(price) && !"".equals(reta)) {
			// addItem is the same object as oi, so these writes also change the row held in
			// orderItemList.
			OrderItemEntity addItem = oi;
			addItem.retailPrice = price;
			addItem.Quantity = count;
			addItem.Discount = reta;
			Log.info("lala", "---------------volumezzz:" + oi.volume);
			addItem.volume = oi.volume;
			addItem.IsSelected = "Y";
			// Items are keyed by FacilityId and ProductId: a match is removed and added again,
			// which moves it to the end, and a new key is appended when the last index is reached;
			// with [A, B] and a new C, i=0 misses and i=1 appends C.
			for (int i = 0; i < BuildCargoActivity.addOrderItemList.size(); i++) {
				OrderItemEntity item = BuildCargoActivity.addOrderItemList.get(i);
				System.out.println("item.Quantity: "+item.Quantity);
				if (item.FacilityId.equals(addItem.FacilityId) && item.ProductId.equals(addItem.ProductId)) {
					BuildCargoActivity.addOrderItemList.remove(item);
					BuildCargoActivity.addOrderItemList.add(addItem);
					break;
				} else {
					if (i == BuildCargoActivity.addOrderItemList.size() - 1) {
						BuildCargoActivity.addOrderItemList.add(addItem);
					}
				}
			}
			// The loop body never runs on an empty list, so the first pick is added here.
			if (BuildCargoActivity.addOrderItemList.isEmpty())
				BuildCargoActivity.addOrderItemList.add(addItem);
			AdddataInfo();
			chocada.notifyDataSetChanged();
		}
	}

	// 计算共选择了多少种产品，总额，总数
	private void AdddataInfo() {
		int mCount = 0;
		Double mTotal = 0.0;
		for (OrderItemEntity item : BuildCargoActivity.addOrderItemList) {
			int aCount = Integer.parseInt(item.Quantity);
			Double aPrice = Double.valueOf(item.retailPrice);
			Double aReta = Double.valueOf(item.Discount);
			mCount += aCount;
			// Discount is read as a percentage: quantity 3, price 10.5 and discount 80 add 3 ×
			// 10.5 × 0.8 = 25.2 to the total.
			mTotal = ArithUtil.add(mTotal, ArithUtil.mul(ArithUtil.mul(aCount, aPrice), ArithUtil.mul(aReta, 0.01)));
		}
		// The first figure shows how many distinct items are chosen; the total is rounded to 2
		// places before display, and the last figure is the summed quantity.
		arpStateTv.setText(BuildCargoActivity.addOrderItemList.size() + "");
		arpTotalTv.setText(ArithUtil.getStringOutE(ArithUtil.round(mTotal, 2) + ""));
		arpCountTv.setText(mCount + "");
	}

	/** 已选择产品项 长按删除产品项 */
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		showDeleteOrderDialog(context, position, view);
		// Returns false, so the long press is not reported as consumed.
		return false;
	}

	// 是否删除订单
	public void showDeleteOrderDialog(Context ctx, final int index, final View v) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(ctx);
		dialog.setTitle(R.string.prompt);
		dialog.setMessage(R.string.delete_order_massage);
		dialog.setIcon(R.drawable.circle_select);
		dialog.setPositiveButton(R.string.confirm, new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				OrderItemEntity oie = BuildCargoActivity.addOrderItemList.get(index);
				oie.addShoppingCar = "false";
				int i = 0;
				while (i < orderItemList.size()) {
					if (orderItemList.get(i).ProductId != oie.ProductId) {
						i++;
						continue;
					}
					orderItemList.get(i).addShoppingCar = "false";
					View v = adapter.mapView.get(i);
					AddReplenishProductAdapter.AddReplenishProduct arp = (AddReplenishProductAdapter.AddReplenishProduct) v.getTag();
					arp.is_check_iv.setImageDrawable(null);
					arp.is_check_iv.setVisibility(View.INVISIBLE);
					break;
				}
				// index is the position captured at the long press; the item is removed only after
				// the matching row has been updated, and the totals are then recomputed.
				BuildCargoActivity.addOrderItemList.remove(index);
				chocada.notifyDataSetChanged();
				AdddataInfo();
			}
		});

		dialog.setNegativeButton(R.string.upgradeCancel, new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
			}
		});

		dialog.create().show();
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	/**
	 * getCount includes the loading footer, so reaching the footer while idle triggers the next
	 * request.
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 当不滚动时
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// 判断是否滚动到底部
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				if (isLoad) {
					String sampleToSal = "N";
					if (resellerRB.isChecked()) {
						sampleToSal = "Y";
					} else {
						sampleToSal = "N";
					}
					// Reuses the current productName and the window that addData last moved
					// forward.
					getProductItem(ordCustomId, productName.trim(), sampleToSal, firstRec, endRec);
				}
			}
		}
	}

	public void changeRetailItem(Object objView, ClientRetailReportVo crrv, String count, String price) {

	}
}
