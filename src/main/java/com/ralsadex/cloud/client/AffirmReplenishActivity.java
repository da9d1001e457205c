/*
 * Confirms a replenishment order and sends it. The screen shows the consignee, address, item list,
 * totals, volume and date, taken from the launching Intent and from BuildCargoActivity's static
 * lists. The Intent extra isAddOrModify, default true, chooses between creating a new order and
 * resubmitting an edited one, both when the screen is set up and on submit. The fields recCust,
 * recAddPos and isNewAddress are set by the consignee drop-down and the ShowAddrActivity result,
 * and are read later when the order's address is built. A retail order missing a bill picture must
 * be confirmed in a dialog before it is sent.
 */
package com.ralsadex.cloud.client;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.AbstractSpinerAdapter;
import com.ralsadex.cloud.adapter.AffirmreplenishAdapter;
import com.ralsadex.cloud.bean.AddressDataModel;
import com.ralsadex.cloud.bean.OrderEntity;
import com.ralsadex.cloud.bean.OrderItemEntity;
import com.ralsadex.cloud.bean.RecCustomerAddressEntity;
import com.ralsadex.cloud.bean.RecCustomerEntity;
import com.ralsadex.cloud.bean.SettleCustomerEntity;
import com.ralsadex.cloud.network.Log;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.AppsConstant;
import com.ralsadex.cloud.util.BitmapUtil;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.UtilSharedPreference;
import com.ralsadex.cloud.view.SpinerPopWindow;
import com.ralsadex.cloud.widget.wheel.OnWheelChangedListener;
import com.ralsadex.cloud.widget.wheel.WheelView;
import com.ralsadex.cloud.widget.wheel.adapters.ArrayWheelAdapter;
import com.ralsadex.cloud.widget.wheel.adapters.NumericWheelAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确定补货后订单提交页面
 */
public class AffirmReplenishActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout llGoHome;
	private ImageView titleBack; // 返回按钮
	private TextView titleTv; // 标题栏文字
	private TextView arConsigneeTv; // 收货人姓名
	private RelativeLayout affRel;
	private TextView arAddressTv; // 收货地址
	private EditText arCostomerNumberEt; // 订单号
	private EditText arRemarkEt; // 备注
	TextView useReplenishTV; // 使用补差
	TextView useShippingFeeTV; // 运费
	private ListView arLv; // 商品列表
	private TextView arTotalBottomTv; // 总价
	private TextView arCountBottomTv; // 总数量
	TextView tvVolume2; // 总体积
	private TextView arAffirmTv; // 提交
	TextView orderDate; // 订单日期
	LinearLayout onClickllt; // 弹出日期控件的View
	/**
	 * Template loaded from R.string.volume_txt in onCreate; init replaces its {volume} placeholder
	 * with the volume extra.
	 */
	String tips;
	String TAG = "AffirmReplenishActivity";

	private static List<OrderItemEntity> itemList = new ArrayList<OrderItemEntity>();
	RadioGroup rgRemark; // 订单备注
	RadioButton rbRemark1; // 备注项1
	RadioButton rbRemark2; // 备注项2

	/**
	 * The activity itself, set in onCreate before init, so anonymous listeners and wheel adapters
	 * can use it as their Context.
	 */
	Context context;
	private SpinerPopWindow mSpinerPopWindow;

	/**
	 * Receiving customer whose id and address go into the order; submission is refused with a
	 * toast while it is null.
	 */
	private RecCustomerEntity recCust;
	/**
	 * Address entity on display; submit methods overwrite it with AddressList at recAddPos before
	 * reading it.
	 */
	private RecCustomerAddressEntity address;

	/**
	 * Copy of BuildCargoActivity.checkOrderItemList shown in arLv; the order's Items are taken
	 * from BuildCargoActivity.customerList instead.
	 */
	private List<OrderItemEntity> strList = new ArrayList<OrderItemEntity>();

	/**
	 * Rows reused for drop-downs; each map holds the entity under "item" and its display text
	 * under "value", and it is cleared before every rebuild.
	 */
	private ArrayList<Map<String, Object>> nameList = new ArrayList<Map<String, Object>>();

	/**
	 * Address text last returned by ShowAddrActivity or picked in the consignee drop-down; sent
	 * back to ShowAddrActivity so it knows the current choice.
	 */
	private String currentAddr;
	private String numb;
	private String arRem;
	/**
	 * Paths of the compressed picture files, kept in fields so submitOrder's success callback can
	 * delete them.
	 */
	private String invoiceCompress;
    private String receiptCompress;
    
	/**
	 * True when the returned address equals the text stored under "newAddress"; the order then
	 * carries region fields from the stored address data and a null AddressId.
	 */
	private boolean isNewAddress = false;
	/**
	 * Index into recCust.AddressList used when the order is built; starts at 0, comes from the
	 * address screen's "position" result and is reset to 0 when the consignee changes.
	 */
	private int recAddPos = 0;
	/**
	 * The subOrderTypeId extra; "RETAIL_ORDER" enables adding addresses and the bill-picture check
	 * on submit.
	 */
	private String subOrderType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The soft keyboard stays hidden until a field is tapped. tips is read before init because
		// init fills the volume line from it.
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.affirmreplenish_activity);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		tips = getString(R.string.volume_txt);
		init();
	}

	/**
	 * Forwarded to ShowAddrActivity; set only for retail orders in init.
	 */
	boolean isEnableAddDir = false;

	/**
	 * 初始化
	 */
	private void init() {
		// Looks up every view first; later steps fill them from Intent extras and static lists.
		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		llGoHome.setOnClickListener(this);
		titleBack = (ImageView) findViewById(R.id.titleBack);
		titleBack.setImageResource(R.drawable.back);
		titleTv = (TextView) findViewById(R.id.titleText);
		titleTv.setText(R.string.AffirmReplenish);
		arConsigneeTv = (TextView) findViewById(R.id.arConsigneeTv);
		arAddressTv = (TextView) findViewById(R.id.arAddressTv);
		arCostomerNumberEt = (EditText) findViewById(R.id.arCostomerNumberEt);
		arRemarkEt = (EditText) findViewById(R.id.arRemarkEt);

		affRel = (RelativeLayout) findViewById(R.id.affRel);
		affRel.setVisibility(View.VISIBLE);
		// 使用补差
		useReplenishTV = (TextView) findViewById(R.id.useReplenishTV);
		// String concatenation shows the text "null" when the usingRebate extra is absent; the
		// same holds for the ship extra below.
		useReplenishTV.setText("使用补差：" + getIntent().getStringExtra("usingRebate"));
		// 运费
		useShippingFeeTV = (TextView) findViewById(R.id.useShippingFeeTV);
		System.out.println("XXX-->" + getIntent().getStringExtra("ship"));
		useShippingFeeTV.setText("运费：" + getIntent().getStringExtra("ship"));
		arLv = (ListView) findViewById(R.id.arLv);
		arTotalBottomTv = (TextView) findViewById(R.id.arTotalBottomTv);
		arCountBottomTv = (TextView) findViewById(R.id.arCountBottomTv);

		tvVolume2 = (TextView) findViewById(R.id.tvVolume2);
		tvVolume2.setVisibility(View.VISIBLE);
		arAffirmTv = (TextView) findViewById(R.id.arAffirmTv);
		orderDate = (TextView) findViewById(R.id.orderDate); // 订单日期
		onClickllt = (LinearLayout) findViewById(R.id.onClickllt); // 订单日期

		rgRemark = (RadioGroup) findViewById(R.id.rgRemark);
		rbRemark1 = (RadioButton) findViewById(R.id.rbRemark1);
		rbRemark2 = (RadioButton) findViewById(R.id.rbRemark2);

		subOrderType = getIntent().getStringExtra("subOrderTypeId");
		// The null check comes first so a missing extra counts as a non-retail order.
		if (subOrderType != null && subOrderType.equals("RETAIL_ORDER")) {
			isEnableAddDir = true;
		} else {
			isEnableAddDir = false;
		}

		// Only the sales-rep role sees the two preset remark buttons; other roles type remarks
		// freely.
		if (MyApplication.userRole.equals(AppsConstant.ROLE_SALESREP)) {
			rgRemark.setVisibility(View.VISIBLE);
		} else {
			rgRemark.setVisibility(View.GONE);
		}
		// Nothing is selected at start, so the remark field stays empty until a choice or a loaded
		// comment fills it.
		rbRemark1.setChecked(false);
		rbRemark2.setChecked(false);
		rgRemark.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup arg0, int id) {
				// A preset replaces the whole remark text rather than adding to it.
				if (id == R.id.rbRemark1) {
					arRemarkEt.setText(R.string.remark1);
				} else if (id == R.id.rbRemark2) {
					arRemarkEt.setText(R.string.remark2);
				}
			}
		});

		// Clears the stored new address and its region data, so an entry left from an earlier
		// order cannot match a returned address and set isNewAddress.
		UtilSharedPreference.removeString(this, "newAddress");
		UtilSharedPreference.removeAddressData(this);

		// Defaults the consignee to the first receiving customer; with an empty or null list
		// recCust stays null and submit is blocked.
		if (null != BuildCargoActivity.RecCustomerList
				&& BuildCargoActivity.RecCustomerList.size() > 0) {
			arConsigneeTv.setText(BuildCargoActivity.RecCustomerList.get(0).RecCustomerName);
			recCust = BuildCargoActivity.RecCustomerList.get(0);
		}
		// Shows the first address only when it is present and its text is neither empty nor the
		// literal "null". Without a receiving customer there is no address.
		if (recCust != null && recCust.AddressList != null && recCust.AddressList.isEmpty() == false
				&& recCust.AddressList.get(0).Address != null
				&& recCust.AddressList.get(0).Address.equals("null") == false
				&& recCust.AddressList.get(0).Address.equals("") == false) {
			arAddressTv.setText(recCust.AddressList.get(0).Address);
			address = recCust.AddressList.get(0);
		}

		// The list shows the checked items as they were when this screen opened.
		strList.addAll(BuildCargoActivity.checkOrderItemList);
		AffirmreplenishAdapter mAdapter = new AffirmreplenishAdapter(this,
				strList);
		arLv.setAdapter(mAdapter);

		// Totals are shown as passed; missing extras display as "0.0" and "0".
		arTotalBottomTv.setText(getIntent().getDoubleExtra("bcgTotal", 0) + "");
		arCountBottomTv.setText(getIntent().getIntExtra("count", 0) + "");

		double volume = getIntent().getDoubleExtra("volume", 0);
		// With a volume extra of 1.5 the placeholder becomes "1.5"; a missing extra gives "0.0".
		String stips = tips.replace("{volume}", volume+"");
		tvVolume2.setText(stips);

		Date curDate = new Date(System.currentTimeMillis());//获取当前时间
		// Defaults the order date to today as zero-padded year-month-day; the picker's OK button
		// later writes the date without padding.
		SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd");
		String str = sdf.format(curDate);
		orderDate.setText(str);

		// All of these route to onClick below; the date picker itself opens from onClickllt.
		arConsigneeTv.setOnClickListener(this);
		arAddressTv.setOnClickListener(this);
		arAffirmTv.setOnClickListener(this);
		orderDate.setOnClickListener(this);
		onClickllt.setOnClickListener(this);
		
		// Edit mode: the extra is false, so the order number, comment and order date come from the
		// existing order and the title changes to the update text.
		if (!getIntent().getBooleanExtra("isAddOrModify", true)) {
			arCostomerNumberEt.setText(getIntent().getStringExtra("cusOrderId"));
			String comment = getIntent().getStringExtra("comments");
			// Restores the radio choice from the loaded comment by matching the two preset
			// phrases. Checking a button fires the listener above, which writes the bare preset
			// into arRemarkEt, so the loaded comment is set after it and keeps its details.
			if(comment.contains("凭收货联收货")){
				rbRemark1.setChecked(true);
				rbRemark2.setChecked(false);
			}else if(comment.contains("提货联已到门店，身份证号")){
				rbRemark1.setChecked(false);
				rbRemark2.setChecked(true);
			}
			arRemarkEt.setText(comment);
			
			orderDate.setText(getIntent().getStringExtra("orderDate")); //采销订单日期
			titleTv.setText(R.string.AffirmUpdateReplenish);
		}
		
	}

	@Override
	public void onClick(View v) {
		// Dispatches on view id; only the home row, consignee, address, date row and submit view
		// have cases.
		switch (v.getId()) {
		case R.id.Linear_above_toHome:
			finish();
			break;
		case R.id.arConsigneeTv:
			// The consignee list is rebuilt from the current static list each time, so it reflects
			// any change made there.
			nameList.clear();
			if (BuildCargoActivity.RecCustomerList != null) {// 防止空指针异常
				for (int j = 0; j < BuildCargoActivity.RecCustomerList.size(); j++) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("item", BuildCargoActivity.RecCustomerList.get(j));
					map.put("value", BuildCargoActivity.RecCustomerList.get(j).RecCustomerName);
					nameList.add(map);
				}
				// The drop-down is shown only when the customer list exists; otherwise the tap
				// does nothing.
				showSpiner(nameList);
			}
			break;
		case R.id.arAddressTv:
			// Builds the address rows before the address screen opens; that screen is started with
			// request code 1, which onActivityResult checks.
			nameList.clear();
			if (recCust != null && recCust.AddressList != null) {// 防止空指针异常
				for (int j = 0; j < recCust.AddressList.size(); j++) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("item", recCust.AddressList.get(j));
					map.put("value", recCust.AddressList.get(j).Address);
					nameList.add(map);
				}
			}
			Intent intent = new Intent(this, ShowAddrActivity.class);
			intent.putExtra("isEnableAddDir", isEnableAddDir);
			intent.putExtra("customerId", getIntent().getStringExtra("customerId"));
			intent.putExtra("currentAddr", currentAddr);
			// indexOf gives -1 when recCust is null or no longer in the list.
			intent.putExtra("recCustomer", BuildCargoActivity.RecCustomerList.indexOf(recCust));
			startActivityForResult(intent, 1);

			break;
		case R.id.onClickllt:
			DatePicDialog();
			break;
		case R.id.arAffirmTv:
			// Without a receiving customer the order is not sent, and the user is told so.
			if (recCust == null) {
				Toast.makeText(this, "收货人为空，不能开单", Toast.LENGTH_LONG).show();
				break;
			}
			// 采销订单号
			numb = (arCostomerNumberEt.getText() + "").trim();
			// 备注
			arRem = (arRemarkEt.getText() + "").trim();
			
			//零售商订单，(没有发票图片 || 没有收据图片 || 收据图片为"" || 发票图片为"")，  弹窗提示
			if (subOrderType != null 
					&& subOrderType.equals("RETAIL_ORDER") 
					&& (
						getIntent().getStringExtra("invoicePic") == null
						|| getIntent().getStringExtra("receiptPic") == null
						|| getIntent().getStringExtra("receiptPic").equals("")
						|| getIntent().getStringExtra("invoicePic").equals(""))) {
				
				// A retail order missing a picture first needs an address: with no address text
				// the user is only told to add one; otherwise a confirm dialog can still submit.
				if(arAddressTv.getText().toString().trim().equals("")){
					showDialog();
				}else{
					showPromptDialog();
				}
			} else {
				// Non-retail orders, or retail orders with both pictures, submit at once; the
				// isAddOrModify extra picks create or update.
				if (getIntent().getBooleanExtra("isAddOrModify", true)) {
					submitOrder(numb, arRem);
				} else {
					modifySubmitOrder(numb, arRem);
				}
			}
			break;
		}
	}

	/**
	 * 收货人地址跳转回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent result) {
		// Only a successful return from the address screen with data changes the address; a cancel
		// keeps the earlier choice.
		if (requestCode == 1 && resultCode == RESULT_OK && null != result) {
			currentAddr = result.getStringExtra("recAddress");
			// A missing "position" gives 0, the first address of recCust.
			recAddPos = result.getIntExtra("position", 0);
			arAddressTv.setText(currentAddr);

			// Matches against the address saved under "newAddress". Example: if both texts read
			// the same street, isNewAddress becomes true and the order uses the stored region data
			// instead of an AddressId.
			if (currentAddr != null && currentAddr.equals("") == false
					&& currentAddr.equals(UtilSharedPreference.getStringValue(this, "newAddress"))) {
				isNewAddress = true;
			} else {
				isNewAddress = false;
			}
		}
	}

	/**
	 * 初始化spinner泡沫数据
	 * 
	 * @param nameList
	 */
	private void showSpiner(final ArrayList<Map<String, Object>> nameList) {

		mSpinerPopWindow = new SpinerPopWindow(context);
		mSpinerPopWindow.refreshData(nameList, 0);
		mSpinerPopWindow
				.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
					@Override
					public void onItemClick(int pos) {
						// Rejects negative positions before reading the row.
						if (pos >= 0 && pos <= nameList.size()) {
							RecCustomerEntity itme = (RecCustomerEntity) nameList.get(pos).get("item");
							arConsigneeTv.setText(itme.RecCustomerName);
							// Choosing another receiving customer switches the shown and submitted
							// address to that customer's first address.
							recCust = itme;
							if (recCust.AddressList != null && recCust.AddressList.isEmpty() == false) {
								arAddressTv.setText(recCust.AddressList.get(0).Address);
								address = recCust.AddressList.get(0);
								currentAddr = address.Address;
								recAddPos = 0;
								isNewAddress = false;
							}
						}
					}
				});
		// Matches the popup width to the consignee view it drops down from.
		mSpinerPopWindow.setWidth(arConsigneeTv.getWidth());
		mSpinerPopWindow.showAsDropDown(arConsigneeTv);
	}

	/**
	 * Address drop-down: a pick sets address and its text only. recAddPos is left as it is, and
	 * the submit methods reread address from that index when isNewAddress is false.
	 */
	private void showSpinerAddress(final ArrayList<Map<String, Object>> nameList) {

		mSpinerPopWindow = new SpinerPopWindow(context);
		mSpinerPopWindow.refreshData(nameList, 0);
		mSpinerPopWindow
				.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
					@Override
					public void onItemClick(int pos) {
						if (pos >= 0 && pos <= nameList.size()) {
							Map<String, Object> value = nameList.get(pos);
							address = (RecCustomerAddressEntity) value.get("item");
							arAddressTv.setText(address.Address);
						}
					}
				});
		mSpinerPopWindow.setWidth(arAddressTv.getWidth());
		mSpinerPopWindow.showAsDropDown(arAddressTv);
	}

	/**
	 * 创建订单接口
	 * 
	 * @param customerOrderId
	 * @param comment
	 */
	public void submitOrder(String customerOrderId, String comment) {

		// The loading dialog opens first; every early return below dismisses it before showing its
		// toast.
		baseDialog.show();
		// Settlement customer passed in as a Serializable; its id and name are copied into the
		// order.
		SettleCustomerEntity checkItem = (SettleCustomerEntity) getIntent().getSerializableExtra("checkItem");
		OrderEntity submitOrder = new OrderEntity();
		submitOrder.CustomerId = getIntent().getStringExtra("customerId");
		submitOrder.CustomerName = getIntent().getStringExtra("customerName");
		submitOrder.shippingFee = getIntent().getStringExtra("ship");
		double volume = getIntent().getDoubleExtra("volume", 0);
		// Volume is sent as text, for example 1.5 becomes "1.5".
		submitOrder.volume = volume+"";
		submitOrder.SettleCustomerId = checkItem.SettleCustomerId;
		submitOrder.SettleCustomerName = checkItem.SettleCustomerName;
		submitOrder.RecCustomerId = recCust.RecCustomerId;
		submitOrder.RecCustomerName = recCust.RecCustomerName;

		// Three address cases. Existing addresses: the one at recAddPos is used and must have an
		// AddressId; for example, recAddPos 2 picks the third entry. No addresses and no new
		// address: refused. New address: the stored region data is sent and must contain a town.
		if (isNewAddress == false && recCust.AddressList != null && recCust.AddressList.size() > 0) {
			address = recCust.AddressList.get(recAddPos);

			if (address != null && address.AddressId != null) {
				submitOrder.AddressId = address.AddressId;
				submitOrder.Address = address.Address;
 			} else {
				baseDialog.dismiss();
				Toast.makeText(this, "收货地址为空，不能开单", Toast.LENGTH_LONG).show();
				return;
			}
		} else if (isNewAddress == false && (recCust.AddressList == null || recCust.AddressList.size() == 0)) {
			baseDialog.dismiss();
			Toast.makeText(this, "收货地址为空，不能开单", Toast.LENGTH_LONG).show();
			return;
		} else if (isNewAddress) {
			// The null AddressId, together with the isNewAddress flag passed to the request, marks
			// the address as new.
			submitOrder.AddressId = null;
			AddressDataModel addrModel = UtilSharedPreference.getAddressData(AffirmReplenishActivity.this);
			if (addrModel.town == null || addrModel.town.equals("")) {
				baseDialog.dismiss();
				Toast.makeText(context, "没有乡镇数据，不可以开单！", Toast.LENGTH_SHORT).show();
				return;
			} else {
				submitOrder.townId = addrModel.townId;
				submitOrder.province = addrModel.province;
				submitOrder.provinceId = addrModel.provinceId;
				submitOrder.city = addrModel.city;
				submitOrder.cityId = addrModel.cityId;
				submitOrder.county = addrModel.county;
				submitOrder.countyId = addrModel.countyId;
				submitOrder.town = addrModel.town;
				submitOrder.detailAddress = addrModel.detailAddress;
				submitOrder.contactName = addrModel.contactName;
				submitOrder.phone = addrModel.phone;
			}
		}

		submitOrder.invoiceHeader = getIntent().getStringExtra("invoiceHeader");
		Log.info("submitOrder.invoiceHeader", "--------------->" + submitOrder.invoiceHeader);
		submitOrder.isWholeInstall = getIntent().getStringExtra("isWholeInstall");
		// 解析图片，拿到压缩之后图片路径
		String invoicePic = getIntent().getStringExtra("invoicePic");
		String receiptPic = getIntent().getStringExtra("receiptPic");

		// Each picture is compressed, saved to a file and the file encoded into the order; an
		// absent or empty path leaves that bill field unset.
		if (invoicePic != null && invoicePic.equals("") == false) {
			invoiceCompress = BitmapUtil.saveBitmap2(BitmapUtil.getCompressImage(invoicePic));
			submitOrder.billPic1 = BitmapUtil.encode(invoiceCompress);
		}
		if (receiptPic != null && receiptPic.equals("") == false) {
			receiptCompress = BitmapUtil.saveBitmap2(BitmapUtil.getCompressImage(receiptPic));
			submitOrder.billPic2 = BitmapUtil.encode(receiptCompress);
		}

		submitOrder.productLineId = getIntent().getStringExtra("productId");
		submitOrder.UsingRebate = getIntent().getStringExtra("usingRebate");
		submitOrder.CustomerOrderId = customerOrderId;
		submitOrder.Comment = comment;
		// Items come from BuildCargoActivity's static customerList, not from strList shown on this
		// screen.
		submitOrder.Items = BuildCargoActivity.customerList;
		submitOrder.shipMethod = getIntent().getStringExtra("shipMethod");
		submitOrder.subOrderTypeId = getIntent().getStringExtra("subOrderTypeId");
		// Sends the date exactly as displayed, padded from init or unpadded from the picker.
		submitOrder.OrderDate = orderDate.getText().toString();
		
		// Disabled so a second tap cannot send the order twice while the request runs. Both
		// response callbacks enable it again.
		arAffirmTv.setEnabled(false);
		// Sends the order with the new-address flag; the handler runs once for success or once for
		// failure.
		RequestUtils.submitOrder(context, MyApplication.userId, isNewAddress, submitOrder,
				new ResponseHandler() {
					@Override
					public void onReceive(Object source, String responseText, Map<String, String> headers) {
						baseDialog.dismiss();
						arAffirmTv.setEnabled(true);
						System.out.println("submitOrder:" + responseText);
						Toast.makeText(context, "订单提交成功！", Toast.LENGTH_SHORT).show();
						// 提交成功后删除压缩文件
						if (invoiceCompress != null && invoiceCompress.equals("") == false) {
							BitmapUtil.deleteBitmap(invoiceCompress);
						}
						if (receiptCompress != null && receiptCompress.equals("") == false) {
							BitmapUtil.deleteBitmap(receiptCompress);
						}
						//发送广播，刷新订单数据
						Intent intent = new Intent("com.ralsadex.cloud.client.OrderQueryFragment.refresh");
						intent.putExtra("keyName", "RefreshData");
						sendBroadcast(intent);
						
						// Success and error both send the order list a refresh broadcast. Only
						// success closes the screen with result code 2; an error keeps it open.
						setResult(2);
						finish();
					}
					@Override
					public void onError(Object source, Exception e) {
						// On failure the screen stays open with the server or network message in a
						// toast, so the user can retry.
						baseDialog.dismiss();
						arAffirmTv.setEnabled(true);
						Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
						//发送广播，刷新订单数据
						Intent intent = new Intent("com.ralsadex.cloud.client.OrderQueryFragment.refresh");
						intent.putExtra("keyName", "RefreshData");
						sendBroadcast(intent);
						
					}
		});
	}
	
	/**
	 * 修改订单，重新提交订单
	 */
	public void modifySubmitOrder(String customerOrderId, String comment) {

		// Builds the same order as submitOrder without volume or shipMethod. It adds the existing
		// OrderId and OrderNo, and sends the facility id and name as separate arguments.
		baseDialog.show();
		String billPic1, billPic2;
		// As in submitOrder, the checkItem extra is read without a null check.
		SettleCustomerEntity checkItem = (SettleCustomerEntity) getIntent().getSerializableExtra("checkItem");
		OrderEntity submitOrder = new OrderEntity();
		submitOrder.CustomerId = getIntent().getStringExtra("customerId");
		submitOrder.CustomerName = getIntent().getStringExtra("customerName");
		submitOrder.shippingFee = getIntent().getStringExtra("ship");
		submitOrder.SettleCustomerId = checkItem.SettleCustomerId;
		submitOrder.SettleCustomerName = checkItem.SettleCustomerName;
		submitOrder.RecCustomerId = recCust.RecCustomerId;
		submitOrder.RecCustomerName = recCust.RecCustomerName;

		if (isNewAddress == false && recCust.AddressList != null && recCust.AddressList.size() > 0) {
			// Unlike submitOrder, modify also refuses an existing address whose Address text is
			// empty or missing.
			address = recCust.AddressList.get(recAddPos);
			if (address != null && address.Address != null && !address.Address.equals("") && address.AddressId != null) {
				submitOrder.AddressId = address.AddressId;
				submitOrder.Address = address.Address;
 			} else {
				baseDialog.dismiss();
				Toast.makeText(this, "收货地址为空，不能开单", Toast.LENGTH_LONG).show();
				return;
			}
		} else if (isNewAddress == false && (recCust.AddressList == null || recCust.AddressList.size() == 0)) {
			baseDialog.dismiss();
			Toast.makeText(this, "收货地址为空，不能开单", Toast.LENGTH_LONG).show();
			return;
		} else if (isNewAddress) {
			// The new-address case is the same as in submitOrder: no AddressId, and the stored
			// region data must include a town.
			submitOrder.AddressId = null;

			AddressDataModel addrModel = UtilSharedPreference.getAddressData(AffirmReplenishActivity.this);
			if (addrModel.town == null || addrModel.town.equals("")) {
				baseDialog.dismiss();
				Toast.makeText(context, "没有乡镇数据，不可以开单！", Toast.LENGTH_SHORT).show();
				return;
			} else {
				submitOrder.townId = addrModel.townId;
				submitOrder.province = addrModel.province;
				submitOrder.provinceId = addrModel.provinceId;
				submitOrder.city = addrModel.city;
				submitOrder.cityId = addrModel.cityId;
				submitOrder.county = addrModel.county;
				submitOrder.countyId = addrModel.countyId;
				submitOrder.town = addrModel.town;
				submitOrder.detailAddress = addrModel.detailAddress;
				submitOrder.contactName = addrModel.contactName;
				submitOrder.phone = addrModel.phone;
			}
		}
		submitOrder.invoiceHeader = getIntent().getStringExtra("invoiceHeader");
		submitOrder.isWholeInstall = getIntent().getStringExtra("isWholeInstall");
		// 解析图片，拿到压缩之后图片路径
		String invoicePic = getIntent().getStringExtra("invoicePic");
		String receiptPic = getIntent().getStringExtra("receiptPic");

		if (invoicePic != null && invoicePic.equals("") == false) {
			// The compressed picture paths stay local here, so unlike submitOrder the success
			// callback has no file paths to delete.
			String invoice = BitmapUtil.saveBitmap2(BitmapUtil.getCompressImage(invoicePic));
			submitOrder.billPic1 = BitmapUtil.encode(invoice);
			billPic1 = submitOrder.billPic1;
		}
		if (receiptPic != null && receiptPic.equals("") == false) {
			String receipt = BitmapUtil.saveBitmap2(BitmapUtil.getCompressImage(receiptPic));
			submitOrder.billPic2 = BitmapUtil.encode(receipt);
			billPic2 = submitOrder.billPic2;
		}
		submitOrder.subOrderTypeId = getIntent().getStringExtra("subOrderTypeId");
		submitOrder.productLineId = getIntent().getStringExtra("productId");
		submitOrder.UsingRebate = getIntent().getStringExtra("usingRebate");
		submitOrder.CustomerOrderId = customerOrderId;
		submitOrder.Comment = comment;
		submitOrder.Items = BuildCargoActivity.customerList;
		submitOrder.OrderDate = orderDate.getText().toString();
		
		// The facility id and name come from the edited order's extras and are passed to the
		// request, not set on the entity.
		String facilityId = getIntent().getStringExtra("facilityId");
		String factilityName = getIntent().getStringExtra("facilityname");
		submitOrder.OrderId = getIntent().getStringExtra("orderId");
		submitOrder.OrderNo = getIntent().getStringExtra("orderNo");

		// Disabled so a second tap cannot resubmit while the request runs; both callbacks enable
		// it again.
		arAffirmTv.setEnabled(false);
		RequestUtils.modifySubmitOrder(context, MyApplication.userId,
				isNewAddress, facilityId, factilityName,submitOrder,
				new ResponseHandler() {
					@Override
					public void onReceive(Object source, String responseText, Map<String, String> headers) {
						baseDialog.dismiss();
						arAffirmTv.setEnabled(true);
						Toast.makeText(context, "订单提交成功！", Toast.LENGTH_SHORT).show();
						//发送广播，刷新订单数据
						Intent intent = new Intent("com.ralsadex.cloud.client.OrderQueryFragment.refresh");
						intent.putExtra("keyName", "RefreshData");
						sendBroadcast(intent);
						
						// Result code 2 reports success to the caller, as in submitOrder; an error
						// leaves the screen open.
						setResult(2);
						finish();
					}
					@Override
					public void onError(Object source, Exception e) {
						baseDialog.dismiss();
						arAffirmTv.setEnabled(true);
						Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
						Log.info("onError", "------------------------->"+e.getMessage());
						//发送广播，刷新订单数据
						Intent intent = new Intent("com.ralsadex.cloud.client.OrderQueryFragment.refresh");
						intent.putExtra("keyName", "RefreshData");
						sendBroadcast(intent);
						
					}
				});
	}
	
	/**
     * 弹出日期选择
     */
    private void DatePicDialog() {
    	
    	// Builds a full-screen wheel popup from the nowDate extra in year-month-day form.
    	// String.valueOf turns a missing extra into "null", which has no dash, so then no popup
    	// opens.
    	LayoutInflater inflater = 
    			(LayoutInflater)getBaseContext().getSystemService(  
    			Context.LAYOUT_INFLATER_SERVICE);
    	View mView =  inflater.inflate(R.layout.date_picker, null);  
        final WheelView month = (WheelView) mView.findViewById(R.id.month);  
        final WheelView year = (WheelView) mView.findViewById(R.id.year);  
        final WheelView day = (WheelView) mView.findViewById(R.id.day);  
        // month  
        OnWheelChangedListener listener = new OnWheelChangedListener() {  
            @Override  
            public void onChanged(WheelView wheel, int oldValue, int newValue) {  
                updateDays(year, month, day);  
            }  
        };  
        
        String nowDate = String.valueOf(getIntent().getStringExtra("nowDate"));
        if(nowDate.contains("-")){
	        String[] dateParts = nowDate.split("-");
	        System.out.println(" nowDate: " + nowDate);
	  
	        // The month wheel holds just the month from nowDate, so only the day can really
	        // change.
	        final int curMonth = Integer.parseInt(dateParts[1]);
	        // 只提供当前月份一项
	        String months[] = new String[1];  
	        months[0] = curMonth + "";  
	        month.setViewAdapter(new DateArrayAdapter(context, months,  
	                curMonth));  
	        month.setCurrentItem(curMonth);  
	        month.addChangingListener(listener);  
	  
	        // year  
	        final int curYear = Integer.parseInt(dateParts[0]);
	        // The year adapter spans only curYear, giving a single fixed year.
	        year.setViewAdapter(new DateNumericAdapter(context, curYear,  
	                curYear, curYear));  
	        year.setCurrentItem(curYear);  
	        year.addChangingListener(listener);  
	  
	        // day  
	        updateDays(year, month, day);  
	        // Day wheel indices start at 0, so a day part of 15 selects index 14.
	        day.setCurrentItem(Integer.parseInt(dateParts[2]) - 1);  
	          
	        Button btnOK = (Button)mView.findViewById(R.id.btnOK);
	        final PopupWindow pop = new PopupWindow(mView,  
	            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);	
	        
	        btnOK.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The year and month come from nowDate, not from the wheels; only the day
					// wheel is read. Day index 14 writes day 15, without zero padding.
					int mYear = curYear;
					int mMonth = curMonth;
	                int mDay = day.getCurrentItem() + 1;	  
	                String date = mYear + "-"  
	                        + (mMonth) + "-" + mDay;
	                orderDate.setText(date);
					pop.dismiss();
				}
			}); 
	        // Focusable and outside-touchable, so a tap outside or Back closes the popup without
	        // changing the date.
	        pop.setTouchable(true);  
	        pop.setFocusable(true);  
	        pop.setOutsideTouchable(true);  
	        pop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);  
        }
    }
    
    void updateDays(WheelView year, WheelView month, WheelView day) {  
        // Starts from today, adds the year wheel's index to the current year and sets the month to
        // the month wheel's index, read as Calendar's 0-based month. The day count comes from
        // getActualMaximum.
        Calendar calendar = Calendar.getInstance();  
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + year.getCurrentItem());  
        calendar.set(Calendar.MONTH, month.getCurrentItem());  
  
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);  
        // Rebuilds the day wheel from 1 to that month's length, marking today's day-of-month index
        // as current.
        day.setViewAdapter(new DateNumericAdapter(context, 1, maxDays, calendar  
                .get(Calendar.DAY_OF_MONTH) - 1));  
        // Keeps the selection inside the new range; for example, index 30 with 30 days clamps to
        // day 30, index 29.
        int curDay = Math.min(maxDays, day.getCurrentItem() + 1);  
        day.setCurrentItem(curDay - 1, true);  
    }  
	  
    // day adapter  
    private class DateNumericAdapter extends NumericWheelAdapter {  
        /**
         * Index of the item being drawn, recorded in getItem just before configureTextView styles
         * it.
         */
        int currentItem;  
        int currentValue;  
  
        public DateNumericAdapter(Context context, int minValue, int maxValue,  
                int current) {  
            super(context, minValue, maxValue);  
            currentValue = current;  
            setTextSize(16);  
        }  
  
        @Override  
        protected void configureTextView(TextView view) {  
            super.configureTextView(view);  
            // 0xFF0000F0 is an opaque ARGB blue; other items keep the base adapter's color.
            if (currentItem == currentValue) {  
                view.setTextColor(0xFF0000F0);  
            }  
            view.setTypeface(Typeface.SANS_SERIF);  
        }  
  
        @Override  
        public View getItem(int index, View cachedView, ViewGroup parent) {  
            // Stores the index before the base class builds the view, since configureTextView has
            // no index of its own.
            currentItem = index;  
            return super.getItem(index, cachedView, parent);  
        }  
    }  
  
    // Month adapter  
    private class DateArrayAdapter extends ArrayWheelAdapter<String> {  
        int currentItem;  
        int currentValue;  
  
        public DateArrayAdapter(Context context, String[] items, int current) {  
            super(context, items);  
            currentValue = current;  
            setTextSize(16);  
        }  
  
        @Override  
        protected void configureTextView(TextView view) {  
            super.configureTextView(view);  
            if (currentItem == currentValue) {  
                view.setTextColor(0xFF0000F0);  
            }  
            view.setTypeface(Typeface.SANS_SERIF);  
        }  
  
        @Override  
        public View getItem(int index, View cachedView, ViewGroup parent) {  
            currentItem = index;  
            return super.getItem(index, cachedView, parent);  
        }  
    }  
	
	/**
	 * 发票图片缺失时弹窗确认是否提交
	 */
	public void showPromptDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.prompt);
		dialog.setMessage("没有发票图片或发票图片不齐，确认提交吗？");
		dialog.setIcon(R.drawable.circle_select);
		dialog.setPositiveButton("确定",	new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 采销订单号
				numb = (arCostomerNumberEt.getText() + "").trim();
				// 备注
				arRem = (arRemarkEt.getText() + "").trim();
				if (getIntent().getBooleanExtra("isAddOrModify", true)) {
					submitOrder(numb, arRem);
				} else {
					modifySubmitOrder(numb, arRem);
				}
			}
		});
		dialog.setNegativeButton("返回",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancel only enables the submit view again; nothing is sent.
						arAffirmTv.setEnabled(true);
					}
				});
		dialog.create().show();
	}
	
	/**
	 * 发票图片缺失且没有客户地址时弹窗提示
	 */
	public void showDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.prompt);
		dialog.setMessage("没有客户地址，请添加地址后提交");
		dialog.setIcon(R.drawable.circle_select);
		dialog.setPositiveButton("确定",	new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		dialog.create().show();
	}
}
