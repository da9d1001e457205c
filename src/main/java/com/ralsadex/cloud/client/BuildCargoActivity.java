/*
 * Builds a new order for a customer, or edits an existing order, depending on the "isAddOrModify"
 * intent extra. A missing extra means a new order. On creation it loads either the customer's
 * manifest or the order through RequestUtils. infoData then fills the payment-customer,
 * product-line, ship-method and sub-order-type pickers and the item lists. The rows live in public
 * static lists: customerList backs the list view, checkOrderItemList feeds the totals, and
 * deleteCustomerList remembers the rows that came from the server. totalAndCount recomputes sum,
 * count and volume after every change to rows, replenish or freight. The confirm button checks the
 * payer's funds and opens AffirmReplenishActivity.
 */
package com.ralsadex.cloud.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.AbstractSpinerAdapter;
import com.ralsadex.cloud.adapter.BuildCargoAdapter;
import com.ralsadex.cloud.bean.ClientRetailReportVo;
import com.ralsadex.cloud.bean.CustomerEntity;
import com.ralsadex.cloud.bean.GoodsType;
import com.ralsadex.cloud.bean.OrderEntity;
import com.ralsadex.cloud.bean.OrderItemEntity;
import com.ralsadex.cloud.bean.ProductLine;
import com.ralsadex.cloud.bean.RecCustomerEntity;
import com.ralsadex.cloud.bean.ReturnTypeVo;
import com.ralsadex.cloud.bean.SettleCustomerEntity;
import com.ralsadex.cloud.bean.ShipMethod;
import com.ralsadex.cloud.network.Log;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.AppsConstant;
import com.ralsadex.cloud.util.ArithUtil;
import com.ralsadex.cloud.util.BitmapUtil;
import com.ralsadex.cloud.util.DataTransfer;
import com.ralsadex.cloud.util.InputText;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;
import com.ralsadex.cloud.view.DialogItemDynamic;
import com.ralsadex.cloud.view.Mydialog;
import com.ralsadex.cloud.view.SpinerPopWindow;
import com.ralsadex.cloud.view.Tools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑新订单页面
 */
public class BuildCargoActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {
	String TAG = "BuildCargoActivity";
	private LinearLayout llGoHome;
	private ListView bcgLv;
	private ImageView bcgBackBtn;
	private TextView titleText;
	private ImageView bcgAddIv;
	private TextView bcgPaidCustomerEv;
	private TextView bcgsurpricTv;
	private TextView bcgPaymentDayTv;
	private TextView bcgReplenishTv;
	private EditText bcgUseReplenishEv;
	private EditText bcgFreightEv;
	TextView shipMethodTV;
	TextView subOrderTypeIdTV;
	private TextView bcgTotalTv;
	private TextView bcgCountTv;
	private TextView tvVolume;
	private Button bcgCommitBtn;
	private RelativeLayout builcagoRel;
	private LinearLayout bcgReplenishLl;
	private TextView capitalTv;
	private TextView creditTv;
	private Button invoiceBtn;
	private Button receiptBtn;
	private ImageView invoiceIV;
	private ImageView receiptIV;
	private EditText invoiceTitleEt;
	LinearLayout llInvoiceTitle;
	LinearLayout llUplaodInvoice;
	/**
	 * Holds "Y" or "N" for the whole-install flag. The checkbox listener and queryModifyOrder set
	 * it, and startAffirm passes it on.
	 */
	private CheckBox cbIsWholeInstall;
	String isWholeInstall = "N";
	/**
	 * Rows shown by the adapter. The list is static, so it outlives an instance, which is why
	 * onCreate clears it.
	 */
	public static List<OrderItemEntity> customerList = new ArrayList<OrderItemEntity>();
	/**
	 * Rows that totalAndCount sums and that the confirm button checks for being empty or
	 * duplicated.
	 */
	public static List<OrderItemEntity> checkOrderItemList = new ArrayList<OrderItemEntity>();
	public static List<OrderItemEntity> itemList = new ArrayList<OrderItemEntity>();
	private String ordCustomId;
	private CustomerEntity customer;
	private SettleCustomerEntity checkItem;
	/**
	 * Refilled in infoData from the loaded customer's receiving customers.
	 */
	public static List<RecCustomerEntity> RecCustomerList = new ArrayList<RecCustomerEntity>();
	// 存放新增产品的集合
	public static List<OrderItemEntity> addOrderItemList = new ArrayList<OrderItemEntity>();
	/**
	 * Cleared before each load and filled from the loaded customer's goods types.
	 */
	public static List<GoodsType> goodsList = new ArrayList<GoodsType>();
	/**
	 * Rows that came with the loaded manifest or order. showDeleteOrderDialog uses membership here
	 * to decide whether a delete needs a server call.
	 */
	public static List<OrderItemEntity> deleteCustomerList = new ArrayList<OrderItemEntity>();
	SettleCustomerEntity newCustomer;
	/**
	 * Replaced by the parsed response in uadateInfo; its first entry supplies the refreshed
	 * balances.
	 */
	List<SettleCustomerEntity> newCustomerList = new ArrayList<SettleCustomerEntity>();
	/**
	 * Each picker list holds maps with "item" for the entity and "value" for the text the
	 * SpinerPopWindow shows.
	 */
	private ArrayList<Map<String, Object>> nameList = new ArrayList<Map<String, Object>>();
	private ArrayList<Map<String, Object>> shipMethod = new ArrayList<Map<String, Object>>();
	private ArrayList<Map<String, Object>> subOrderType = new ArrayList<Map<String, Object>>();
	private ArrayList<Map<String, Object>> productLine = new ArrayList<Map<String, Object>>();
	/**
	 * Created anew each time a picker opens, and bound to that picker's list.
	 */
	private SpinerPopWindow mSpinerPopWindow;
	/**
	 * Starts as an empty object, so startAffirm can read ids even when no ship method or sub-order
	 * type was loaded.
	 */
	ShipMethod shipMethodItme = new ShipMethod();
	ReturnTypeVo subOrderTypeItme = new ReturnTypeVo();
	/**
	 * Current product line id. The add-product screen, the balance refresh, submitOrder and
	 * startAffirm all receive it.
	 */
	String productLineId;
	ProductLine product = new ProductLine();
	Context context;
	private static final String IMAGE_FILE_LOCATION = "file:///sdcard/temp.jpg";
	Uri imageUri = Uri.parse(IMAGE_FILE_LOCATION);// the image's location in
													// sdcard
	private static final int ORDER_ITEMS = 1;
	private static final int ORDER_DONE = 2;
	private Uri invoicePicUri;
	private Uri receiptPicUri;
	/**
	 * Local file paths of the invoice and receipt images; startAffirm sends them on.
	 */
	String invoicePicPath;
	String invoicePic;
	String receiptPicPath;
	String receiptPic;
	String invoiceHeader;
	/**
	 * bcgTotal, count and volume are written only by totalAndCount and read by the confirm checks,
	 * startAffirm and submitOrder.
	 */
	Double bcgTotal = 0.00;
	int count = 0;
	double volume;
	/**
	 * Text template with a "{volume}" placeholder that totalAndCount and clearItemList fill in.
	 */
	String tips;
	/**
	 * Label of the picture source last chosen. onActivityResult compares it with the same two
	 * labels to tell a gallery pick from a camera shot.
	 */
	String action;
	BuildCargoAdapter adapter;
	/**
	 * In edit mode, the sub-order type code that queryModifyOrder maps from the order's type name.
	 * startAffirm sends it instead of the picker's code.
	 */
	private String returnTypeId;
	TextView ProductLineTv;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = BuildCargoActivity.this;
		setContentView(R.layout.buildcargo_activity);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); // 去掉输入框没点击前的焦点
		// The static lists keep rows from an earlier instance, so they are emptied before init
		// starts any load.
		customerList.clear();
		checkOrderItemList.clear();
		init();
		// totalAndCount and clearItemList call replace on this template, so it must be set before
		// either runs.
		tips = getString(R.string.volume_txt);
	}

	private void init() {
		bcgBackBtn = (ImageView) findViewById(R.id.titleBack);
		bcgBackBtn.setImageResource(R.drawable.back);
		titleText = (TextView) findViewById(R.id.titleText);
		bcgAddIv = (ImageView) findViewById(R.id.rightIv);
		bcgAddIv.setImageResource(R.drawable.add);
		bcgPaidCustomerEv = (TextView) findViewById(R.id.bcgPaidCustomerEv);
		bcgsurpricTv = (TextView) findViewById(R.id.bcgsurpricTv2);
		bcgPaymentDayTv = (TextView) findViewById(R.id.bcgPaymentDayTv);
		bcgReplenishTv = (TextView) findViewById(R.id.bcgReplenishTv);
		bcgUseReplenishEv = (EditText) findViewById(R.id.bcgUseReplenishEv);
		bcgFreightEv = (EditText) findViewById(R.id.bcgFreightEv);
		shipMethodTV = (TextView) findViewById(R.id.shipMethodTV);
		subOrderTypeIdTV = (TextView) findViewById(R.id.subOrderTypeIdTV);
		bcgLv = (ListView) findViewById(R.id.bcgLv);
		tvVolume = (TextView) findViewById(R.id.tvVolume);
		tvVolume.setVisibility(View.VISIBLE);
		bcgTotalTv = (TextView) findViewById(R.id.bcgTotalTv2);
		bcgCountTv = (TextView) findViewById(R.id.bcgCountTv2);
		bcgCommitBtn = (Button) findViewById(R.id.bcgCommitBtn);
		builcagoRel = (RelativeLayout) findViewById(R.id.builcagoRel);
		builcagoRel.setVisibility(View.VISIBLE);
		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		bcgReplenishLl = (LinearLayout) findViewById(R.id.bcgReplenishLl);
		// The sales-rep role hides the replenish row; every other role sees it.
		if (MyApplication.userRole.equals(AppsConstant.ROLE_SALESREP)) {
			bcgReplenishLl.setVisibility(View.GONE);
		} else {
			bcgReplenishLl.setVisibility(View.VISIBLE);
		}
		capitalTv = (TextView) findViewById(R.id.capitalTv);
		creditTv = (TextView) findViewById(R.id.creditTv);
		invoiceBtn = (Button) findViewById(R.id.invoiceBtn);
		receiptBtn = (Button) findViewById(R.id.receiptBtn);
		ProductLineTv = (TextView) findViewById(R.id.ProductLineTv2);
		invoiceTitleEt = (EditText) findViewById(R.id.invoiceTitleEt);
		invoiceIV = (ImageView) findViewById(R.id.invoiceIV);
		receiptIV = (ImageView) findViewById(R.id.receiptIV);
		llInvoiceTitle = (LinearLayout) findViewById(R.id.llInvoiceTitle);
		llUplaodInvoice = (LinearLayout) findViewById(R.id.llUplaodInvoice);
		cbIsWholeInstall = (CheckBox) findViewById(R.id.cbIsWholeInstall);
		cbIsWholeInstall.setChecked(false);
		// The flag follows the checkbox. setChecked also fires this listener when the state
		// actually changes.
		cbIsWholeInstall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					isWholeInstall = "Y";
				} else if (!isChecked) {
					isWholeInstall = "N";
				}

			}
		});

		// A missing extra counts as a new order, which loads the customer's manifest. Edit mode
		// loads the order by its id instead. Both paths end in infoData.
		if (getIntent().getBooleanExtra("isAddOrModify", true)) {
			bcgAddIv.setVisibility(View.VISIBLE);
			titleText.setText(R.string.buildCargo);
			getCustomerManifest(getIntent().getStringExtra("customerId"));
		} else {
			bcgAddIv.setVisibility(View.VISIBLE);
			titleText.setText(R.string.editorCargo);
			queryModifyOrder(getIntent().getStringExtra("orderId"));
		}
		// The adapter is given the static customerList itself, so changes to that list show after
		// notifyDataSetChanged. The callback recomputes totals whenever a row's checked state
		// changes.
		adapter = new BuildCargoAdapter(this, customerList, new BuildCargoAdapter.CheckedCallBback() {

			@Override
			public void callBack(int pos, boolean ischeck) {
				totalAndCount();
			}
		});
		bcgLv.setAdapter(adapter);
		bcgLv.setOnItemLongClickListener(this);
		bcgLv.setOnItemClickListener(this);
		llGoHome.setOnClickListener(this);
		bcgAddIv.setOnClickListener(this);
		bcgCommitBtn.setOnClickListener(this);
		bcgPaidCustomerEv.setOnClickListener(this);
		shipMethodTV.setOnClickListener(this);
		subOrderTypeIdTV.setOnClickListener(this);
		ProductLineTv.setOnClickListener(this);
		invoiceBtn.setOnClickListener(this);
		receiptBtn.setOnClickListener(this);
		invoiceIV.setOnClickListener(this);
		receiptIV.setOnClickListener(this);
		// The input filter is added first, then a watcher that recomputes the total after every
		// edit of the replenish amount.
		bcgUseReplenishEv.addTextChangedListener(InputText.editFilfter(bcgUseReplenishEv, context));
		bcgUseReplenishEv.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				totalAndCount();

			}

		});
		bcgFreightEv.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			// Keeps freight to at most two decimals. For "12.345", posDot is 2 and ".345" has
			// three digits, so index 5 is deleted, leaving "12.34". A leading "." has its last
			// character removed. Each deletion fires this watcher again, and that pass reaches
			// totalAndCount.
			@Override
			public void afterTextChanged(Editable arg0) {
				String str = arg0.toString();
				int posDot = str.indexOf(".");
				if (posDot == 0) {
					arg0.delete(str.length() - 1, str.length());
				} else {
					if (str.contains(".")) {

						String temp = str.substring(str.indexOf("."));
						if (temp.length() - 1 > 2) {
							arg0.delete(posDot + 3, posDot + 4);
						}
					}
					totalAndCount();
				}
			}

		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Linear_above_toHome:
			// In new-order mode, leaving through the home row first saves the rows to the server
			// via submitOrder, which then closes the screen. Edit mode just closes.
			if (getIntent().getBooleanExtra("isAddOrModify", true)) {
				submitOrder();

			} else {
				finish();
			}
			break;
		case R.id.rightIv:// 添加新产品点击
			// Rows can only be added once the customer has loaded. addOrderItemList is cleared so
			// that onActivityResult merges only what the add screen returns this time.
			if (customer != null) {
				Intent intent;
				addOrderItemList.clear();
				intent = new Intent(BuildCargoActivity.this, AddReplenishProductActivity.class);
				intent.putExtra("ordCustomId", ordCustomId);
				intent.putExtra("facilityId", customer.facilityId);
				intent.putExtra("productFamilyId", productLineId);
				startActivityForResult(intent, ORDER_ITEMS);
			}
			break;
		case R.id.bcgCommitBtn:// 确定点击
			// Nothing happens until a payment customer is selected. With no rows counted, a new
			// order only shows a toast, while edit mode offers to cancel the whole order.
			if (checkItem != null) {
				if (checkOrderItemList.isEmpty()) {
					if (getIntent().getBooleanExtra("isAddOrModify", true)) {

						Toast.makeText(context, "请选择产品！", Toast.LENGTH_SHORT).show();
					} else {
						showCancelLationDialog(context);
					}
					break;
				} else {
					if (getIntent().getBooleanExtra("isAddOrModify", true)) {
						// Maps facility id to product id. A row is rejected when its facility is
						// already a key and its product id is among the stored values. Each put
						// keeps only the latest product for a facility. For example, two rows A/P1
						// and A/P1 give a rejection at the second row.
						HashMap<String, String> orderMap = new HashMap<String, String>();
						for (int i = 0; i < checkOrderItemList.size(); i++) {
							if (orderMap.containsKey(checkOrderItemList.get(i).FacilityId)
									&& orderMap.containsValue(checkOrderItemList.get(i).ProductId)) {
								Toast.makeText(context, "不能选择相同产品提交！", Toast.LENGTH_SHORT).show();
								return;
							}
							orderMap.put(checkOrderItemList.get(i).FacilityId, checkOrderItemList.get(i).ProductId);
						}
					}
				}
				String useReplenish = bcgUseReplenishEv.getText().toString().trim(), // 使用补差金额
				shippingFee = bcgFreightEv.getText().toString().trim(); // 运费
				// Empty freight counts as zero. Passing it through Double gives a canonical
				// string, so "5" becomes "5.0".
				if ("".equals(shippingFee)) {
					shippingFee = "0.0";
				}
				String shippingFee1 = Double.valueOf(shippingFee).toString();
				// An empty replenish amount, or a lone minus sign still being typed, counts as
				// zero.
				if ("".equals(useReplenish) || "-".equals(useReplenish)) {
					useReplenish = "0.0";
				}
				Double useRep = Double.valueOf(useReplenish);
				Double amt = Double.valueOf(checkItem.BalanceLeftAmt); // 余额
				Double rebate = Double.valueOf(checkItem.RebateLeftAmt); // 返利
				// The funds available are the balance plus the replenish being used. A replenish
				// above the rebate left is refused outright. Otherwise a total above the funds
				// needs confirmation: with balance 100, replenish 20 and total 150, 150 > 120
				// opens the dialog.
				amt = ArithUtil.add(amt, useRep);
				Log.error("show Toast---》", rebate + "---" + useRep + "--账余" + amt + "bcgTotal ---" + bcgTotal);
				if (rebate < useRep && useRep != 0) {
					Toast.makeText(context, "使用补差大于补差金额,请重新修改！", Toast.LENGTH_SHORT).show();
					break;
				} else {
					if (bcgTotal > amt) {
						showDialog(context, useRep, shippingFee1);
					} else {
						startAffirm(shippingFee1, useRep);
					}
				}
			}
			break;
		case R.id.bcgPaidCustomerEv:// 付款客户
			showSpiner();
			break;
		case R.id.shipMethodTV:// 配送方式
			showShipMethodSpiner();
			break;
		case R.id.ProductLineTv2:// 产品线
			showProductLineSpiner();
			break;
		case R.id.subOrderTypeIdTV:// 子订单类别
			showOrderTypeSpiner();
			break;
		case R.id.invoiceBtn:// 上传发票
			// Each upload button or image passes its own view id. That id becomes the request
			// code, which onActivityResult uses to tell invoice from receipt.
			showUploadPicSpiner(R.id.invoiceBtn);
			break;
		case R.id.invoiceIV:// 上传发票
			showUploadPicSpiner(R.id.invoiceIV);
			break;
		case R.id.receiptBtn:// 上传收据
			showUploadPicSpiner(R.id.receiptBtn);
			break;
		case R.id.receiptIV:// 上传收据
			showUploadPicSpiner(R.id.receiptIV);
			break;
		}
	}

	// 更新付款客户
	private SettleCustomerEntity uadateInfo() {
		// Reloads the payment customer's balances for the current product line and shows the first
		// returned entry. Its balance and rebate also replace the selected payment customer's, which
		// the confirm checks read. With no entry returned, the shown values stay.
		baseDialog.show();
		// Cleared before the request; the response handler replaces the list with the parsed
		// result.
		if (newCustomerList != null) {
			newCustomerList.clear();
		}
		RequestUtils.updataSettleCustomer(context, MyApplication.userId, productLineId, ordCustomId,
				new ResponseHandler() {

					@Override
					public void onReceive(Object source, String response, Map<String, String> returnInfo) {
						Log.info("更新数据", "----------------->" + response);
						baseDialog.dismiss();
						newCustomerList = ResponseUtils.getSettleCustomerList(response);
						if (newCustomerList != null && newCustomerList.size() > 0 && newCustomerList.get(0) != null) {
							if (checkItem != null) {
								checkItem.BalanceLeftAmt = newCustomerList.get(0).balanceLeftAmt;
								checkItem.RebateLeftAmt = newCustomerList.get(0).rebateLeftAmt;
							}
							bcgsurpricTv.setText(newCustomerList.get(0).balanceLeftAmt);
							bcgPaymentDayTv.setText(newCustomerList.get(0).paymentPeriod);
							bcgReplenishTv.setText(newCustomerList.get(0).rebateLeftAmt);
							capitalTv.setText(newCustomerList.get(0).capital);
							creditTv.setText(newCustomerList.get(0).credit);
						}
					}

					@Override
					public void onError(Object source, Exception e) {
						baseDialog.dismiss();
						Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
		return newCustomer;
	}

	/**
	 * @param shippingFee
	 *            运费
	 * @param useRep
	 *            使用补差金额
	 */
	public void startAffirm(String shippingFee, Double useRep) {
		// Read at confirm time, so the text typed last is sent.
		invoiceHeader = invoiceTitleEt.getText().toString().trim();
		Log.info("invoiceHeader", "---------------->" + invoiceHeader + "--volume:" + volume);
		Intent MIntent = new Intent(BuildCargoActivity.this, AffirmReplenishActivity.class);
		// Concatenating with "" turns the id into a string.
		MIntent.putExtra("customerId", customer.CustomerId + "");
		MIntent.putExtra("customerName", customer.CustomerName);
		MIntent.putExtra("checkItem", checkItem);
		MIntent.putExtra("bcgTotal", bcgTotal);
		MIntent.putExtra("count", count);
		MIntent.putExtra("volume", volume);
		MIntent.putExtra("usingRebate", useRep + "");
		MIntent.putExtra("ship", shippingFee); // 运费
		MIntent.putExtra("shipMethod", shipMethodItme.getShipMethodId()); // 配送方式
		MIntent.putExtra("subOrderType", subOrderTypeItme.getReturnTypeName()); // 子订单类别
		MIntent.putExtra("subOrderTypeId", subOrderTypeItme.getReturnType()); // 子订单类别
		// A later putExtra with the same key replaces the earlier one. So edit mode sends
		// returnTypeId, which queryModifyOrder mapped from the order's type name, rather than the
		// picker's code.
		if (getIntent().getBooleanExtra("isAddOrModify", true)) {
			MIntent.putExtra("subOrderTypeId", subOrderTypeItme.getReturnType()); // 子订单类别
		} else {
			MIntent.putExtra("subOrderTypeId", returnTypeId); // 子订单类别
		}
		MIntent.putExtra("nowDate", customer.nowDate); // 获取当地时间
		MIntent.putExtra("isWholeInstall", isWholeInstall);
		MIntent.putExtra("invoiceHeader", invoiceHeader);
		MIntent.putExtra("invoicePic", invoicePicPath);
		MIntent.putExtra("receiptPic", receiptPicPath);
		MIntent.putExtra("productId", productLineId);
		// In edit mode, the order's identity, facility, comments and date go along, so the confirm
		// screen works on the existing order.
		if (!getIntent().getBooleanExtra("isAddOrModify", true)) {
			MIntent.putExtra("facilityId", customer.facilityId);
			MIntent.putExtra("facilityname", customer.facilityname);
			MIntent.putExtra("orderId", customer.orderId);
			MIntent.putExtra("orderNo", customer.orderNo);
			MIntent.putExtra("isAddOrModify", false);
			MIntent.putExtra("cusOrderId", customer.cusOrderId);
			MIntent.putExtra("comments", customer.comments);
			MIntent.putExtra("orderDate", customer.orderDate);
		}
		startActivityForResult(MIntent, ORDER_ITEMS);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Merges the rows the add screen left in addOrderItemList. Rows without a facility first
		// get the customer's. A row with the same facility and product is removed and the new one
		// appended. When the scan reaches the last index without a match, the new row is appended.
		// The loop then reaches the appended row itself, matches it, re-appends it and stops. New
		// rows also join checkOrderItemList, so they count in the totals.
		if (resultCode == ORDER_ITEMS && !addOrderItemList.isEmpty()) { // 从补货单返回的添加产品，插入表格
			OrderItemEntity item;
			for (OrderItemEntity addItem : addOrderItemList) {
				for (int i = 0; i < customerList.size(); i++) {
					item = customerList.get(i);
					item.FacilityId = (item.FacilityId == null || "".equals(item.FacilityId)) ? customer.facilityId
							: item.FacilityId;
					if (item.FacilityId.equals(addItem.FacilityId) && item.ProductId.equals(addItem.ProductId)) {
						customerList.remove(item);
						customerList.add(addItem);
						checkOrderItemList.remove(item);
						checkOrderItemList.add(addItem);
						break;
					} else if (i == customerList.size() - 1) {
						customerList.add(addItem);
						checkOrderItemList.add(addItem);
					}
				}
			}
			// With an empty list the inner loop never runs, so all added rows are taken here
			// instead.
			if (customerList.isEmpty()) {
				customerList.addAll(addOrderItemList);
				for (int i = 0; i < customerList.size(); i++) {
					Log.info(TAG, "vvv---------------2" + customerList.get(i).volume);
				}
				checkOrderItemList.addAll(addOrderItemList);
			}
			adapter.notifyDataSetChanged();
			totalAndCount();
		}
		// The confirm screen finished the order, so this screen passes the same result up and
		// closes.
		if (resultCode == ORDER_DONE) {
			setResult(ORDER_DONE);
			finish();
		}
		// The request code is the view id from showUploadPicSpiner. A gallery pick gives a content
		// URI in data, while a camera shot gives a bitmap extra that is first saved to a file. The
		// image shown is decoded to 100 pixels wide.
		if ((requestCode == R.id.invoiceBtn || requestCode == R.id.invoiceIV) && data != null) {
			if (action.equals("从手机选择")) {
				invoicePicPath = showPic(data, invoiceBtn, invoiceIV, null);
			} else if (action.equals("拍照")) {
				invoicePicPath = savePicture(data);
				if (invoicePicPath != null) {
					Bitmap bmp = decodeBitmap(invoicePicPath, 100);
					invoiceIV.setVisibility(View.VISIBLE);
					invoiceBtn.setVisibility(View.GONE);
					invoiceIV.setImageBitmap(bmp);
				}
			}
		}
		if ((requestCode == R.id.receiptBtn || requestCode == R.id.receiptIV) && data != null) {
			if (action.equals("从手机选择")) {
				receiptPicPath = showPic(data, receiptBtn, receiptIV, null);
			} else if (action.equals("拍照")) {
				receiptPicPath = savePicture(data);
				if (receiptPicPath != null) {
					Bitmap bmp = decodeBitmap(receiptPicPath, 100);
					receiptIV.setVisibility(View.VISIBLE);
					receiptBtn.setVisibility(View.GONE);
					receiptIV.setImageBitmap(bmp);
				}
			}
		}
	}

	private String savePicture(Intent data) {
		String path = null;
		Bitmap photo = null;
		// Without mounted external storage nothing is saved and null is returned, so the caller
		// leaves the views unchanged.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { // 判断SD卡是否可用
			Toast.makeText(this, "sd卡不可用！", Toast.LENGTH_SHORT).show();
			return null;
		}
		DateFormat df = new DateFormat();
		// The file name comes from the current time in this pattern; "hh" is the 12-hour field.
		String name = df.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg"; // 照片命名

		// Without extras the method returns null. With extras, the path is returned even if no
		// bitmap was written.
		Bundle bundle = data.getExtras();
		if (bundle != null) {
			// The camera intent is started without an output URI, so the captured image comes back
			// as a Bitmap in the "data" extra.
			photo = (Bitmap) bundle.get("data"); // 获取相机返回的数据，并转换为Bitmap图片格式
			FileOutputStream fout = null;
			File imageFileDir = new File("/sdcard/Image/");
			imageFileDir.mkdirs();
			path = "/sdcard/Image/" + name;
			try {
				fout = new FileOutputStream(path);
				if (photo != null) {
					photo.compress(Bitmap.CompressFormat.JPEG, 100, fout);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				if (fout != null) {
					try {
						fout.flush();
						fout.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return path;
	}

	private String showPic(Intent data, Button btn, ImageView iv, String img_path) {
		// With no path given, the path is resolved from the URI the picker returned. The image
		// then replaces the upload button.
		if (img_path == null && data != null) {
			Uri uri = data.getData();
			img_path = imageUriToPath(uri, BuildCargoActivity.this);
		}
		Bitmap bmp = BitmapUtil.loadBitmap(img_path, true);
		iv.setVisibility(View.VISIBLE);
		btn.setVisibility(View.GONE);
		iv.setImageBitmap(bmp);
		return img_path;
	}

	private String imageUriToPath(Uri uri, Activity activity) {
		String img_path;
		// File URIs already carry the path. Other URIs are looked up in MediaStore, reading the
		// DATA column of the first row.
		if (uri.toString().startsWith("file:///")) {
			img_path = uri.getPath();
		} else {
			String[] proj = { MediaStore.Images.Media.DATA };
			@SuppressWarnings("deprecation")
			Cursor actualimagecursor = activity.managedQuery(uri, proj, null, null, null);
			int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			actualimagecursor.moveToFirst();
			img_path = actualimagecursor.getString(actual_image_column_index);
		}
		return img_path;
	}

	private Bitmap decodeBitmap(String filePath, int width) {
		Bitmap bitmap = null;

		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// Decodes with ARGB_4444 to save memory, and scales to the given width keeping the
			// aspect ratio. A 400×300 file at width 100 gives a ratio of 1.333, so the height is
			// 75. A width of -1 skips scaling.
			opts.inPreferredConfig = Bitmap.Config.ARGB_4444;
			opts.inPurgeable = true;
			opts.inInputShareable = true;

			bitmap = BitmapFactory.decodeFile(filePath, opts);

			if (width != -1) {
				double ratio = (double) bitmap.getWidth() / bitmap.getHeight();
				int height = (int) (width / ratio);

				bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
			bitmap = null;
		}

		return bitmap;
	}

	private void showSpiner() {
		mSpinerPopWindow = new SpinerPopWindow(context);
		mSpinerPopWindow.refreshData(nameList, 0);
		mSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= nameList.size()) {
					// The picked payment customer becomes checkItem through settleCustomerInfo,
					// and its balances are shown.
					SettleCustomerEntity itme = (SettleCustomerEntity) nameList.get(pos).get("item");
					settleCustomerInfo(itme);
				}
			}
		});
		mSpinerPopWindow.setWidth(bcgPaidCustomerEv.getWidth());
		mSpinerPopWindow.showAsDropDown(bcgPaidCustomerEv);
	}

	private void settleCustomerInfo(SettleCustomerEntity itme) {
		// checkItem is what the confirm button requires and reads for balance and rebate. The tag
		// keeps the entity on the view.
		checkItem = itme;
		bcgPaidCustomerEv.setText(itme.SettleCustomerName);
		bcgPaidCustomerEv.setTag(itme);
		bcgsurpricTv.setText(itme.BalanceLeftAmt);
		bcgPaymentDayTv.setText(itme.PaymentPeriod);
		bcgReplenishTv.setText(itme.RebateLeftAmt);
		capitalTv.setText(itme.capital);
		creditTv.setText(itme.credit);
	}

	/**
	 * Empties the shown and counted rows and resets the displayed totals to zero. bcgTotal, count
	 * and volume keep their values until totalAndCount runs again.
	 */
	private void clearItemList() {
		customerList.clear();
		checkOrderItemList.clear();
		adapter.notifyDataSetChanged();
		bcgTotalTv.setText("0.0");
		bcgCountTv.setText("0");
		String mtips = tips.replace("{volume}", "0.0");
		tvVolume.setText(mtips);
	}

	private void showProductLineSpiner() {
		mSpinerPopWindow = new SpinerPopWindow(context);
		mSpinerPopWindow.refreshData(productLine, 0);
		mSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= productLine.size()) {
					Map<String, Object> value = productLine.get(pos);
					product = (ProductLine) value.get("item");
					ProductLineTv.setText(product.productFamilyName);
					productLineId = product.productFamilyId;
				}
				// After any pick, the balances are reloaded for the product line and all rows are
				// cleared. Both calls run even when the position check fails.
				uadateInfo();
				clearItemList();
			}
		});
		mSpinerPopWindow.setWidth(ProductLineTv.getWidth());
		mSpinerPopWindow.showAsDropDown(ProductLineTv);
	}

	private void showShipMethodSpiner() {
		mSpinerPopWindow = new SpinerPopWindow(context);
		mSpinerPopWindow.refreshData(shipMethod, 0);
		mSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= shipMethod.size()) {
					Map<String, Object> value = shipMethod.get(pos);
					shipMethodItme = (ShipMethod) value.get("item");
					shipMethodTV.setText(shipMethodItme.getShipMethod());
				}
			}
		});
		mSpinerPopWindow.setWidth(shipMethodTV.getWidth());
		mSpinerPopWindow.showAsDropDown(shipMethodTV);
	}

	private void showOrderTypeSpiner() {
		mSpinerPopWindow = new SpinerPopWindow(context);
		mSpinerPopWindow.refreshData(subOrderType, 0);
		mSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= subOrderType.size()) {
					Map<String, Object> value = subOrderType.get(pos);
					subOrderTypeItme = (ReturnTypeVo) value.get("item");
					subOrderTypeIdTV.setText(subOrderTypeItme.getReturnTypeName());
					// The invoice header and upload rows appear only for the sub-order type whose
					// name equals AppsConstant.RETAILCASE.
					if (subOrderTypeItme.getReturnTypeName().equals(AppsConstant.RETAILCASE)) {
						llInvoiceTitle.setVisibility(View.VISIBLE);
						llUplaodInvoice.setVisibility(View.VISIBLE);
					} else {
						llInvoiceTitle.setVisibility(View.GONE);
						llUplaodInvoice.setVisibility(View.GONE);
					}
				}
			}
		});
		mSpinerPopWindow.setWidth(subOrderTypeIdTV.getWidth());
		mSpinerPopWindow.showAsDropDown(subOrderTypeIdTV);
	}

	private void showUploadPicSpiner(final int id) {
		List<DialogItemDynamic> mItems = new ArrayList<DialogItemDynamic>();
		// Each choice records its label in action before starting the picker or camera with the
		// view id as the request code. The cancel entry overrides no click handler.
		mItems.add(new DialogItemDynamic("从手机选择", R.layout.custom_dialog_title) {

			@Override
			public void onClick() {
				action = "从手机选择";
				choosePic(BuildCargoActivity.this, id);
			}
		});

		mItems.add(new DialogItemDynamic("拍照", R.layout.custom_dialog_title) {

			@Override
			public void onClick() {
				action = "拍照";
				takePhotos(id);
			}
		});
		mItems.add(new DialogItemDynamic(getString(R.string.cancel), R.layout.custom_dialog_cancel));
		Tools.createCustomDialogDynamic(BuildCargoActivity.this, mItems, R.style.CustomDialogNew);
	}

	private void takePhotos(int id) {
		// No output URI is added, so the result carries only the bitmap extra that savePicture
		// reads.
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		startActivityForResult(intent, id);
	}

	private void choosePic(BaseActivity activity, int id) {
		Intent intent = new Intent();
		// The chosen image's URI comes back in the result intent's data, which showPic resolves to
		// a path.
		intent.setAction("android.intent.action.PICK");
		intent.setType("image/*");
		activity.startActivityForResult(intent, id);
	}

	public String encode(String path) {
		return BitmapUtil.encode(path);
	}

	private static Bitmap readBitmap(String imgPath) {
		Bitmap bitmap = null;
		try {
			// Any decode exception is swallowed, leaving null.
			bitmap = BitmapFactory.decodeFile(imgPath);
		} catch (Exception e) {
		}
		return bitmap;
	}

	private void getCustomerManifest(String customerId) {
		baseDialog.show();
		goodsList.clear();
		RequestUtils.getCustomerManifest(context, MyApplication.userId, customerId, new ResponseHandler() {

			@Override
			public void onReceive(Object source, String response, Map<String, String> returnInfo) {
				baseDialog.dismiss();
				// On a parsed customer, its goods types are kept and infoData builds the pickers
				// and rows. A failed request only shows the error.
				customer = ResponseUtils.getCustomerManifest(response, false, true);
				Log.info("haha", "----------------->" + response);
				if (customer != null && goodsList != null) {
					goodsList.addAll(customer.goodsTypeList);
					infoData();
				}
			}

			@Override
			public void onError(Object source, Exception e) {
				baseDialog.dismiss();
				Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}

	// 初始化数据
	private void infoData() {
		ordCustomId = customer.CustomerId;
		nameList.clear();
		Map<String, Object> map;
		// A payment customer marked "Y" is selected, and otherwise the first entry is. A later "Y"
		// overrides the first entry: [A, B(Y)] selects A, then B. With several "Y" entries, the
		// last one wins.
		if (customer != null && customer.SettleCustomerList != null) {
			for (int j = 0; j < customer.SettleCustomerList.size(); j++) {
				map = new HashMap<String, Object>();
				map.put("item", customer.SettleCustomerList.get(j));
				map.put("value", customer.SettleCustomerList.get(j).SettleCustomerName);
				nameList.add(map);
				if ("Y".equals(customer.SettleCustomerList.get(j).isSelectedSettleCus)) {
					settleCustomerInfo(customer.SettleCustomerList.get(j));
				} else if (j == 0) {
					settleCustomerInfo(customer.SettleCustomerList.get(j));
				}
			}
		}

		productLine.clear();
		if (customer != null && customer.productFamilyList != null) {
			for (int j = 0; j < customer.productFamilyList.size(); j++) {
				map = new HashMap<String, Object>();
				map.put("item", customer.productFamilyList.get(j));
				map.put("value", customer.productFamilyList.get(j).productFamilyName);
				productLine.add(map);
				// The line matching the customer's productFamilyId is selected, falling back to
				// the first entry. If the match comes later, it overrides the first.
				if ((customer.productFamilyId).equals(customer.productFamilyList.get(j).productFamilyId)) {
					product = customer.productFamilyList.get(j);
					ProductLineTv.setText(customer.productFamilyList.get(j).productFamilyName);
					productLineId = customer.productFamilyId;
				} else if (j == 0) {

					product = customer.productFamilyList.get(j);
					ProductLineTv.setText(product.productFamilyName);
					productLineId = customer.productFamilyList.get(j).productFamilyId;
				}
			}
		}

		shipMethod.clear();
		if (customer != null && customer.shipMethodList != null) {
			for (int j = 0; j < customer.shipMethodList.size(); j++) {
				map = new HashMap<String, Object>();
				map.put("item", customer.shipMethodList.get(j));
				map.put("value", customer.shipMethodList.get(j).getShipMethod());
				Log.info("配送方式选择框", "---------------------------->" + customer.shipMethodList.get(j).getShipMethod());
				shipMethod.add(map);
				// The ship method is chosen by the same rule: the one marked "Y", else the first.
				if ("Y".equals(customer.shipMethodList.get(j).getIsSelShipMethod())) {
					shipMethodItme = customer.shipMethodList.get(j);
					shipMethodTV.setText(shipMethodItme.getShipMethod());
				} else if (j == 0) {
					shipMethodItme = customer.shipMethodList.get(j);
					shipMethodTV.setText(shipMethodItme.getShipMethod());
				}
			}
		}
		subOrderType.clear();
		if (customer != null && customer.returnTyleList != null) {
			for (int j = 0; j < customer.returnTyleList.size(); j++) {
				map = new HashMap<String, Object>();
				map.put("item", customer.returnTyleList.get(j));
				map.put("value", customer.returnTyleList.get(j).getReturnTypeName());
				subOrderType.add(map);
				if ("Y".equals(customer.returnTyleList.get(j).getIsSelReturnType())) {
					subOrderTypeItme = customer.returnTyleList.get(j);
					subOrderTypeIdTV.setText(subOrderTypeItme.getReturnTypeName());
				} else if (j == 0) {
					subOrderTypeItme = customer.returnTyleList.get(j);
					subOrderTypeIdTV.setText(subOrderTypeItme.getReturnTypeName());
				}
				// Checked inside the loop against the selection so far. The invoice rows therefore
				// end up following the final selected sub-order type.
				if (subOrderTypeItme.getReturnTypeName().equals(AppsConstant.RETAILCASE)) {
					llInvoiceTitle.setVisibility(View.VISIBLE);
					llUplaodInvoice.setVisibility(View.VISIBLE);
				} else {
					llInvoiceTitle.setVisibility(View.GONE);
					llUplaodInvoice.setVisibility(View.GONE);
				}
			}
		}
		// Loaded rows are remembered here so that deleting one of them goes to the server.
		deleteCustomerList.clear();
		deleteCustomerList.addAll(customer.OrderItemList);
		// Every loaded row starts counted. Totals only read checkOrderItemList, so they can be
		// computed before customerList is refilled.
		checkOrderItemList.clear();
		checkOrderItemList.addAll(customer.OrderItemList);
		totalAndCount();

		customerList.clear();
		customerList.addAll(customer.OrderItemList);
		adapter.notifyDataSetChanged(); // 更新数据
		RecCustomerList.clear();
		RecCustomerList.addAll(customer.RecCustomerList);

	}

	public void totalAndCount() {
		bcgTotal = 0.0;
		count = 0;
		volume = 0;
		int counts = 0;
		double volumes = 0;
		if (!checkOrderItemList.isEmpty()) {
			for (OrderItemEntity ie : checkOrderItemList) {
				Log.info(TAG, "单价--------------：" + ie.Price + "体积：" + ie.volume + "  数量：" + ie.Quantity + " 折扣：" + ie.Discount);
				Double price, dis;
				// Missing fields count as zero. The line amount is retail price × quantity ×
				// discount% — for example 100 × 3 × 95 × 0.01 = 285. Quantities add up to count,
				// and volume × quantity adds up to volume (0.2 × 3 = 0.6).
				counts = Integer.valueOf((strIsEnmpty(ie.Quantity)) ? "0" : ie.Quantity); // 输入的数量
				volumes = Double.valueOf((strIsEnmpty(ie.volume)) ? "0" : ie.volume); // 体积

				price = Double.valueOf((strIsEnmpty(ie.retailPrice)) ? "0.00" : ie.retailPrice); // 输入的单价
				dis = Double.valueOf((strIsEnmpty(ie.Discount)) ? "0.00" : ie.Discount);
				bcgTotal = ArithUtil.add(bcgTotal, ArithUtil.mul(ArithUtil.mul(price, counts), ArithUtil.mul(dis, 0.01))); // 合计
				count = (int) Math.ceil(ArithUtil.add(counts, count)); // 数量
				volume = ArithUtil.add(volume, (ArithUtil.mul(volumes, counts)));
				Log.info(TAG, "volume--all------------：" + volume);
			}
			String useReplenish = (bcgUseReplenishEv.getText() + "").trim(), // 使用补差金额
			freight = (bcgFreightEv.getText() + "").trim(); // 运费
			Boolean add = true;
			// A leading minus marks a negative replenish. Every "-" is removed and the flag
			// switches the later step from subtracting to adding.
			if (useReplenish.startsWith("-")) { // 判断使用补差是否是负数
				useReplenish = useReplenish.replace("-", "");
				add = false;
			}
			// Empty input, or a lone "." still being typed, counts as zero.
			if (strIsEnmpty(useReplenish) || ".".equals(useReplenish)) {
				useReplenish = "0.0";
			}
			Double useRep = Double.valueOf(useReplenish);
			if (strIsEnmpty(freight) || ".".equals(freight)) { // 运费为空时按0计算
				freight = "0.0";
			}
			Double bcgF = Double.valueOf(freight);
			// The replenish amount, with its sign already removed, is subtracted (added when it was
			// negative) and then freight is added. With a line total of 285, replenish 20 and
			// freight 15, the shown total is 285 − 20 + 15 = 280; replenish -20 gives 320.
			bcgTotal = add ? ArithUtil.sub(bcgTotal, useRep) : ArithUtil.add(bcgTotal, useRep); // 合计减使用补差
			bcgTotal = ArithUtil.add(bcgTotal, bcgF); // 总数加运费
			bcgTotalTv.setText(ArithUtil.getStringOutE(bcgTotal + "")); // 设置合计
			bcgCountTv.setText(count + ""); // 设置总数
			// The volume is placed into the template in place of "{volume}".
			String stips = tips.replace("{volume}", "" + volume);
			tvVolume.setText(stips);
		} else {
			// With no rows counted, the fields keep the zeros just reset and the volume shows
			// "0.0".
			bcgTotalTv.setText(bcgTotal + ""); // 设置合计
			bcgCountTv.setText(count + ""); // 设置总数
			String mtips = tips.replace("{volume}", "0.0");
			tvVolume.setText(mtips);
		}
	}

	// 点击提交后，添加新产品所有的datails信息
	public void submitOrder() {
		// Every row is marked unselected before the whole list, with volume and product line, is
		// sent. On success a refresh broadcast goes out and the screen closes. On error the screen
		// stays open. With no customer or no rows, it only broadcasts and closes.
		if (customer != null && !customerList.isEmpty()) {
			baseDialog.show();
			for (Iterator<OrderItemEntity> iterator = customerList.iterator(); iterator.hasNext();) {
				iterator.next().IsSelected = "N";
			}
			OrderEntity submitOrder = new OrderEntity();
			submitOrder.CustomerId = customer.CustomerId;
			submitOrder.CustomerName = customer.CustomerName;
			submitOrder.volume = "" + volume;
			submitOrder.Items = customerList;
			submitOrder.productLineId = productLineId;
			RequestUtils.backSubmit(context, MyApplication.userId, submitOrder, new ResponseHandler() {

				@Override
				public void onReceive(Object source, String response, Map<String, String> returnInfo) {
					baseDialog.dismiss();
					Intent intent = new Intent("com.ralsadex.cloud.client.CustomListFragment.refresh");
					intent.putExtra("keyName", "RefreshData"); // 发送广播
					sendBroadcast(intent);
					finish();
				}

				@Override
				public void onError(Object source, Exception e) {
					baseDialog.dismiss();
					Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
				}
			});
		} else {
			Intent intent = new Intent("com.ralsadex.cloud.client.CustomListFragment.refresh");
			intent.putExtra("keyName", "RefreshData"); // 发送广播
			sendBroadcast(intent);
			finish();
		}
	}

	public void saveModifyOrder() {
		// With no customer or no rows, it broadcasts the list refresh and closes.
		if (customer != null && !customerList.isEmpty()) {
			baseDialog.show();
			for (Iterator<OrderItemEntity> iterator = customerList.iterator(); iterator.hasNext();) {
				iterator.next().IsSelected = "N";
			}
			OrderEntity submitOrder = new OrderEntity();
			submitOrder.CustomerId = customer.CustomerId;
			submitOrder.CustomerName = customer.CustomerName;
			submitOrder.Items = customerList;
			submitOrder.productLineId = productLineId;
		} else {
			Intent intent = new Intent("com.ralsadex.cloud.client.CustomListFragment.refresh");
			intent.putExtra("keyName", "RefreshData"); // 发送广播
			sendBroadcast(intent);
			finish();
		}
	}

	// 删除产品
	public void deleteOrder(final OrderItemEntity ordItem) {
		baseDialog.show();
		OrderEntity submitOrder = new OrderEntity();
		submitOrder.CustomerId = customer.CustomerId;
		submitOrder.Items = customerList;
		// The server delete is keyed by facility, product and customer. The row leaves both lists,
		// and the totals are recomputed, only after the server confirms.
		RequestUtils.deleteOrder(context, MyApplication.userId, ordItem.FacilityId, ordItem.ProductId,
				customer.CustomerId, new ResponseHandler() {

					@Override
					public void onReceive(Object source, String response, Map<String, String> returnInfo) {
						baseDialog.dismiss();
						checkOrderItemList.remove(ordItem);
						customerList.remove(ordItem);
						adapter.notifyDataSetChanged();
						totalAndCount();
					}

					@Override
					public void onError(Object source, Exception e) {
						baseDialog.dismiss();
						Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	public void showDialog(Context con, final Double useRep, final String shippingFee) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(con);
		dialog.setTitle(R.string.prompt);
		dialog.setMessage(R.string.message);
		dialog.setIcon(R.drawable.circle_select);
		// Confirm continues to startAffirm with the same freight and replenish, even though the
		// total exceeds balance plus replenish. Cancel only closes the dialog.
		dialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				startAffirm(shippingFee, useRep);
			}
		});
		dialog.setNegativeButton(R.string.upgradeCancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
			}
		});
		dialog.create().show();
	}

	public void showDeleteOrderDialog(Context con, final int index) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(con);
		dialog.setTitle(R.string.prompt);
		dialog.setMessage(R.string.delete_order_massage);
		dialog.setIcon(R.drawable.circle_select);
		dialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// Rows that came from the server need a server delete. Rows added in this session
				// are simply dropped from both lists.
				if (deleteCustomerList.contains(customerList.get(index))) {
					deleteOrder(customerList.get(index));
				} else {
					checkOrderItemList.remove(customerList.get(index));
					customerList.remove(customerList.get(index));
					adapter.notifyDataSetChanged();
					totalAndCount();
				}
			}
		});
		dialog.setNegativeButton(R.string.upgradeCancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
			}
		});
		dialog.create().show();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		showDeleteOrderDialog(context, position);
		// Returning true consumes the long press, so onItemClick doesn't also fire for it.
		return true;
	}

	// 查询单据信息
	public void queryModifyOrder(final String orderId) {
		baseDialog.show();
		goodsList.clear();
		RequestUtils.enterOrderEditor(context, MyApplication.userId, orderId, new ResponseHandler() {

			@Override
			public void onReceive(Object source, String response, Map<String, String> returnInfo) {
				baseDialog.dismiss();
				Log.info("修改数据", "---------------------------------->" + response);
				customer = ResponseUtils.getCustomerManifest(response, true, false);
				// Setting these texts fires their watchers, which recompute totals. A "null"
				// string from the server shows as "0.0".
				bcgUseReplenishEv.setText((customer.rebateFee).replace("null", "0.0"));
				bcgFreightEv.setText((customer.shippingFee).replace("null", "0.0"));
				shipMethodTV.setText(customer.shipMethod);
				subOrderTypeIdTV.setText(customer.subOrderType);
				if (customer.invoiceHeader != null && !customer.invoiceHeader.equals("null")) {
					invoiceTitleEt.setText(customer.invoiceHeader);
				} else {
					invoiceTitleEt.setText("");
				}
				invoiceHeader = customer.invoiceHeader;
				isWholeInstall = customer.isWholeInstall;
				productLineId = customer.productFamilyId;
				// Maps the order's type name to the code that startAffirm sends in edit mode. A
				// name not listed leaves returnTypeId unchanged.
				if (customer.subOrderType.equals("普通销售单")) {
					returnTypeId = "NORMAL_SALES_ORDER";
				} else if (customer.subOrderType.equals("零售单")) {
					returnTypeId = "RETAIL_ORDER";
				} else if (customer.subOrderType.equals("客户调帐单")) {
					returnTypeId = "SALES_TRANSFER";
				} else if (customer.subOrderType.equals("小单工程直销单")) {
					returnTypeId = "SALES_PROJECT_SMALL";
				} else if (customer.subOrderType.equals("政策销售单")) {
					returnTypeId = "POLICY_SALES";
				} else if (customer.subOrderType.equals("工程单")) {
					returnTypeId = "SALES_PROJECT_BIG";
				} else if (customer.subOrderType.equals("延期单")) {
					returnTypeId = "SALES_DELAY_ORDER";
				} else if (customer.subOrderType.equals("退货单")) {
					returnTypeId = "SALES_RETURN_PROJECT";
				}
				// "Y" or "YES" ticks the box. If that changes the state, the listener rewrites the
				// flag as "Y". If the box was already unticked, the server's value stays.
				if (customer.isWholeInstall.equals("Y") || customer.isWholeInstall.equals("YES")) {
					cbIsWholeInstall.setChecked(true);
				} else {
					cbIsWholeInstall.setChecked(false);
				}
				
				if (customer.subOrderType.equals(AppsConstant.RETAILCASE)) {
					llInvoiceTitle.setVisibility(View.VISIBLE);
					llUplaodInvoice.setVisibility(View.VISIBLE);
					// Stored images arrive as Base64. They are decoded into the view and saved to
					// a file, so the confirm step sends a path as it does for newly picked images.
					if (customer.billPic1!=null && !customer.billPic1.equals("")&&!customer.billPic1.equals("null")) {
						invoiceIV.setVisibility(View.VISIBLE);
						Bitmap invoice = BitmapUtil.DecodeBase64(customer.billPic1, invoiceIV);
						invoicePicPath = BitmapUtil.saveBitmap(BuildCargoActivity.this, invoice, "invoice");
						invoiceBtn.setVisibility(View.GONE);
					} else {
						invoiceIV.setVisibility(View.GONE);
						invoiceBtn.setVisibility(View.VISIBLE);
					}
					if (customer.billPic2!=null && !customer.billPic2.equals("")&&!customer.billPic2.equals("null")) {
						receiptIV.setVisibility(View.VISIBLE);
						Bitmap receipt = BitmapUtil.DecodeBase64(customer.billPic2, receiptIV);
						receiptPicPath = BitmapUtil.saveBitmap(BuildCargoActivity.this, receipt, "receipt");
						receiptBtn.setVisibility(View.GONE);
					} else {
						receiptIV.setVisibility(View.GONE);
						receiptBtn.setVisibility(View.VISIBLE);
					}

				} else {
					llInvoiceTitle.setVisibility(View.GONE);
					llUplaodInvoice.setVisibility(View.GONE);
				}
				// infoData runs last. When the lists are present, the picker texts it sets replace
				// the ship method and sub-order type set above.
				ProductLineTv.setText((customer.productFamilyName));
				goodsList.addAll(customer.goodsTypeList);
				infoData();
			}

			@Override
			public void onError(Object source, Exception e) {
				baseDialog.dismiss();
				Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		final OrderItemEntity item = customerList.get(position);
		baseDialog.show();
		String facilityId;
		// New orders use the row's own facility; edit mode uses the order's facility for the stock
		// query.
		if (getIntent().getBooleanExtra("isAddOrModify", true)) {
			facilityId = item.FacilityId;
		} else {
			facilityId = customer.facilityId;
		}
		RequestUtils.quantityQuery(context, MyApplication.userId, item.ProductId, facilityId, customer.CustomerId,
				new ResponseHandler() {

					@Override
					public void onReceive(Object source, String response, Map<String, String> returnInfo) {
						baseDialog.dismiss();
						try {
							JSONObject dataJson = new JSONObject(response);
							// The returned quantity is stored only when the key is present. A
							// parse failure is logged and the edit dialog still opens.
							if (dataJson.has(AppsConstant.JSON_ORDER_ITME_QUANTITY))
								item.Qty = dataJson.getString(AppsConstant.JSON_ORDER_ITME_QUANTITY);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						Mydialog.modifyOrderDialog(BuildCargoActivity.this, item, view, new DataTransfer() {

							@Override
							public void getNumber(Object objView, OrderItemEntity addItem, int typeCount, String count,
									String price, String reta) {
								// The dialog's values are written into the same row object the
								// lists hold, so the adapter and totals pick them up.
								addItem.retailPrice = price;
								addItem.Quantity = count;
								addItem.Discount = reta;
								adapter.notifyDataSetChanged(); // 更新数据
								totalAndCount();
							}

							@Override
							public void changeRetailItem(Object objView, ClientRetailReportVo crrv, String cont,
									String amount) {
							}
						});
					}

					@Override
					public void onError(Object source, Exception e) {
						baseDialog.dismiss();
						Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	public void showCancelLationDialog(final Context con) {// 取消订单提示框
		AlertDialog.Builder dialog = new AlertDialog.Builder(con);
		dialog.setTitle(R.string.prompt);
		dialog.setMessage(R.string.delete);
		dialog.setIcon(R.drawable.circle_select);
		dialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				baseDialog.show();
				// Cancels the loaded order. Success and error both lead to returnMain; an error
				// also shows its message.
				RequestUtils.cancelLation(con, MyApplication.userId, customer.orderId, new ResponseHandler() {
					@Override
					public void onReceive(Object source, String response, Map<String, String> returnInfo) {
						baseDialog.dismiss();
						returnMain();
					}

					@Override
					public void onError(Object source, Exception e) {
						Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
						baseDialog.dismiss();
						returnMain();
					}
				});
			}
		});
		dialog.setNegativeButton(R.string.upgradeCancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
			}
		});
		dialog.create().show();
	}

	private void returnMain() {
		// Broadcasts a refresh to the order query list, then closes with ORDER_DONE as the result.
		Intent intent = new Intent("com.ralsadex.cloud.client.OrderQueryFragment.refresh");
		intent.putExtra("keyName", "RefreshData"); // 发送广播
		sendBroadcast(intent);
		setResult(ORDER_DONE);
		finish();
	}
}
