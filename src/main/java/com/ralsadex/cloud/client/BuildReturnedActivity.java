/*
 * Runs the screen for creating or editing a return order. The boolean extra "isAddOrModify" picks
 * the mode: a new order loads base data for a customer, and an edit loads an existing order with
 * its products. Either response replaces the static returnOrder and goes through infoData, which
 * fills the three picker lists and preselects one entry in each. Products sit in the static
 * addItemList shown by the adapter. They arrive from AddReturnedActivity, are edited by a tap and
 * removed by a long press, and every change is followed by totalAndCount. Commit checks the
 * choices and passes everything to AffirmReturnedActivity; a result code of 2 from there closes
 * this screen with that same code.
 */
package com.ralsadex.cloud.client;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.AbstractSpinerAdapter.IOnItemSelectListener;
import com.ralsadex.cloud.adapter.AddReturnedAdapter;
import com.ralsadex.cloud.bean.BatchOrderItemVo;
import com.ralsadex.cloud.bean.ClientReturnOrderVo;
import com.ralsadex.cloud.bean.ClientSettleCustomerVo;
import com.ralsadex.cloud.bean.ReturnTypeVo;
import com.ralsadex.cloud.bean.ShipMethod;
import com.ralsadex.cloud.network.Log;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.ArithUtil;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;
import com.ralsadex.cloud.util.UIHelper;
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
 * Acts as the click listener for the title bar, the pickers, the date row and the commit button,
 * and as both the tap and long-press listener of the product list.
 */
public class BuildReturnedActivity extends BaseActivity implements
		OnClickListener,OnItemLongClickListener,OnItemClickListener {
	
	/**
	 * 新建生成订单的基本属性
	 */
	String TAG="BuildCargoActivity";
	/**
	 * Starts as a new ShipMethod rather than null, so startAffirm can still call getShipMethodId
	 * when infoData found no ship method list.
	 */
	ShipMethod shipMethodItme = new ShipMethod();
	/**存放添加商品的list**/
	public static List<BatchOrderItemVo> addItemList = new ArrayList<BatchOrderItemVo>();
	/**构件订单本实体**/
	public static ClientReturnOrderVo  returnOrder = new ClientReturnOrderVo();
	/**退货类型实体**/
	ReturnTypeVo returnType;
	/**选中的结款客户**/
	private ClientSettleCustomerVo checkItem;
	private ImageView bcgAddIv;
	private ImageView bcgBackBtn;
	private ListView bcgLv;
	private Button bcgCommitBtn;
	private TextView bcgPaidCustomerEv;
	private TextView returnedType;
	private TextView bcgTotalTv;
	private TextView bcgCountTv;
	private RelativeLayout builcagoRel;
	private LinearLayout llGoHome;
	LinearLayout onClickllt;
	TextView orderDate;
	TextView shipMethodTV;
	Context context;
	AddReturnedAdapter adapter;
	private SpinerPopWindow mSpinerPopWindow;
	private TextView titleText;
	/**
	 * 客户id
	 */
	private String ordCustomId;
	/**
	 * Settle-customer choices for the popup. Each map holds the bean under "item" and its name
	 * under "value", the same shape as typeList and shipMethod, and is rebuilt by infoData.
	 */
	private ArrayList<Map<String, Object>> nameList = new ArrayList<Map<String,Object>>();
	/**退货类型列表**/
	private ArrayList<Map<String, Object>> typeList = new ArrayList<Map<String,Object>>();
	/**快递方式列表**/
	private ArrayList<Map<String, Object>> shipMethod = new ArrayList<Map<String,Object>>();
	/**
	 * Order total and total quantity, rebuilt from scratch by totalAndCount after every change to
	 * addItemList and sent to the confirmation screen.
	 */
	Double bcgTotal = 0.00;
	int count = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.build_returned_activity);
		// Keeps the soft keyboard closed when the screen opens, since no field needs typing at
		// start.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN) ;  //隐藏键盘
		init();

	}
	
	private void init() {
		bcgBackBtn = (ImageView) findViewById(R.id.titleBack);
		bcgBackBtn.setImageResource(R.drawable.back);
		titleText = (TextView) findViewById(R.id.titleText);
		bcgAddIv = (ImageView) findViewById(R.id.rightIv);
		bcgAddIv.setImageResource(R.drawable.add);
		bcgPaidCustomerEv = (TextView) findViewById(R.id.bcgPaidCustomerEv);
		returnedType = (TextView) findViewById(R.id.bcgUseReplenishEv);
		shipMethodTV = (TextView) findViewById(R.id.shipMethodTV);
		bcgLv = (ListView) findViewById(R.id.bcgLv);
		bcgTotalTv = (TextView) findViewById(R.id.bcgTotalTv2);
		bcgCountTv = (TextView) findViewById(R.id.bcgCountTv2);
		bcgCommitBtn = (Button) findViewById(R.id.bcgCommitBtn);
		builcagoRel = (RelativeLayout) findViewById(R.id.builcagoRel);
		builcagoRel.setVisibility(View.VISIBLE);
		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		onClickllt = (LinearLayout) findViewById(R.id.onClickllt);
		orderDate = (TextView) findViewById(R.id.orderDate);
		
		bcgAddIv.setVisibility(View.VISIBLE);
		// The extra defaults to true, so an intent without it opens the screen in new-order mode.
		if (getIntent().getBooleanExtra("isAddOrModify", true)) {// 新建订单模式
			// 获取当前系统日期
			Date curDate = new Date(System.currentTimeMillis());
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			orderDate.setText(sdf.format(curDate));
			bcgAddIv.setVisibility(View.VISIBLE);
			titleText.setText(R.string.build_returned);
			// Sends the request before the list is cleared and the adapter is created below. The
			// response handler calls infoData, which uses adapter, so it must run after init has
			// returned.
			getCustomerReturned(getIntent().getStringExtra("customerId"));
		} else {// 修改订单模式
			titleText.setText(R.string.editorReturned);
			queryModifyOrder(getIntent().getStringExtra("orderId"));
		}
		// addItemList is static and outlives this activity, so items from an earlier screen are
		// dropped here before the adapter is bound to the same list object.
		addItemList.clear();
		adapter = new AddReturnedAdapter(this, addItemList);
		bcgLv.setAdapter(adapter);
		bcgLv.setOnItemLongClickListener(this);
		bcgLv.setOnItemClickListener(this);
		llGoHome.setOnClickListener(this);
		bcgAddIv.setOnClickListener(this);
		bcgCommitBtn.setOnClickListener(this);
		bcgPaidCustomerEv.setOnClickListener(this);
		returnedType.setOnClickListener(this);
		shipMethodTV.setOnClickListener(this);
		onClickllt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case  R.id.Linear_above_toHome:
			finish();
			break;
		// Opens the product picker. Once infoData has run, both extras hold returnOrder's customer
		// id; the reply comes back through onActivityResult with result code 1.
		case R.id.rightIv:
			Intent intent = new Intent(BuildReturnedActivity.this,AddReturnedActivity.class);
			intent.putExtra("ordCustomId", ordCustomId);
			intent.putExtra("customerId",returnOrder.getCustomerId());
			startActivityForResult(intent, 1);
			
			break;
		// The date row opens the wheel picker built from returnOrder's nowDate.
		case R.id.onClickllt:
			DatePicDialog();
			break;
		case R.id.bcgCommitBtn:
			// Without a settle customer it asks for one. An empty list means a missing
			// product when creating an order. When editing, it leads to the cancel prompt, and a
			// return type is required before confirming.
			if (checkItem!=null) {
				if (addItemList.isEmpty()) {
					if (getIntent().getBooleanExtra("isAddOrModify", true)) {// 新建订单模式
						Toast.makeText(context, "请选择产品！", Toast.LENGTH_SHORT).show();
					} else {
						showCancelLationDialog(context);
					}
				} else {
					if (returnType==null) {
						Toast.makeText(context, "请选择退货类型！", Toast.LENGTH_SHORT).show();
					} else {
						startAffirm();
					}
				}
			} else {
				Toast.makeText(context, "请选择结算客户！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.bcgPaidCustomerEv:
			showSpiner();
			break;
		case R.id.bcgUseReplenishEv:
			showTypeSpiner();
			break;
			/**选择快递方式**/
		case R.id.shipMethodTV:
			showShipMethodSpiner();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Hands all the choices to the confirmation screen. returnDate is the text currently shown,
	 * which is either the server date or the one picked on the wheels, and request code 2 pairs
	 * with the result-code-2 branch of onActivityResult.
	 */
	public void startAffirm() {
		Intent mIntent = new Intent(
				BuildReturnedActivity.this,
				AffirmReturnedActivity.class);
		mIntent.putExtra("orderId", returnOrder.getOrderId());
		mIntent.putExtra("customerId", returnOrder.getCustomerId());
		mIntent.putExtra("customerName", returnOrder.getCustomerName());
		mIntent.putExtra("checkItem", checkItem);
		mIntent.putExtra("returnType", returnType);
		mIntent.putExtra("returnDate", orderDate.getText() + "");
		mIntent.putExtra("bcgTotal", bcgTotal);
		mIntent.putExtra("count", count);
		mIntent.putExtra("shipMethod",shipMethodItme.getShipMethodId());
		mIntent.putExtra("isAddOrModify",getIntent().getBooleanExtra("isAddOrModify", true));
		mIntent.putExtra("nowDate", returnOrder.getNowDate());
		startActivityForResult(mIntent, 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The branches go by result code, not request code. Code 1 carries an edited or new
		// product under "addItem", replacing any entry with the same productId. For example, with
		// [A, B] and a returned B, B is removed and B' appended, giving [A, B']. With a returned C
		// there is no match, so at the last index C is appended; the next pass then matches C
		// itself and swaps it for the same object before breaking.
		if (resultCode==1) {
			BatchOrderItemVo addItem = (BatchOrderItemVo) data.getSerializableExtra("addItem");
			for (int i =0;i < addItemList.size();i++) {
				BatchOrderItemVo item = addItemList.get(i);
				if (addItem.getProductId().equals(item.getProductId())) {
					addItemList.remove(item);
					addItemList.add(addItem);
					break;
				} else {
					if (i==addItemList.size()-1) {
						addItemList.add(addItem);
					}
				}
			}
			// On an empty list the loop above never runs, so the first product is added here.
			if (addItemList.isEmpty()) {
				addItemList.add(addItem);
			}
			adapter.notifyDataSetChanged();
			totalAndCount();
		}
		// The confirmation screen finished with code 2, so this screen passes the same code to its
		// caller and closes.
		if (resultCode==2) {
			setResult(2);
			finish();
		}
	}
	
	private void  showSpiner(){
			// A fresh popup is built on each open and stored in the shared mSpinerPopWindow field,
			// which the type and ship method pickers also overwrite.
			mSpinerPopWindow = new SpinerPopWindow(context);
			mSpinerPopWindow.refreshData(nameList, 0);
			mSpinerPopWindow.setItemListener(new IOnItemSelectListener() {
				@Override
				public void onItemClick(int pos) {
					if(pos >= 0 && pos <= nameList.size()){
						// The "item" entry is the ClientSettleCustomerVo that infoData stored;
						// choosing it sets checkItem, which commit requires.
						ClientSettleCustomerVo itme = (ClientSettleCustomerVo )nameList.get(pos).get("item");
						settleCustomerInfo(itme);
					}
				}
			});
			mSpinerPopWindow.setWidth(bcgPaidCustomerEv.getWidth());
			mSpinerPopWindow.showAsDropDown(bcgPaidCustomerEv);
	} 
	
	/**
	 * The single place that sets checkItem, used both by the popup and by infoData's preselection.
	 */
	private void settleCustomerInfo(ClientSettleCustomerVo itme) {
		checkItem = itme;
		bcgPaidCustomerEv.setText(itme.getSettlecustomerName());
	}
	
	private void showTypeSpiner() {
		mSpinerPopWindow = new SpinerPopWindow(context);
		mSpinerPopWindow.refreshData(typeList, 0);
		mSpinerPopWindow.setItemListener(new IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				if(pos >= 0 && pos <= typeList.size()){
					Map<String, Object> value = typeList.get(pos);
					// Sets returnType, which must be non-null before commit moves on to
					// startAffirm.
					returnType = (ReturnTypeVo) value.get("item");
					returnedType.setText(returnType.getReturnTypeName());
				}
			}
		});
		mSpinerPopWindow.setWidth(returnedType.getWidth());
		mSpinerPopWindow.showAsDropDown(returnedType);
	} 
	
	/**
	 * 选择快递方式
	 */
	private void showShipMethodSpiner() {
		mSpinerPopWindow = new SpinerPopWindow(context);
		mSpinerPopWindow.refreshData(shipMethod, 0);
		mSpinerPopWindow.setItemListener(new IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				if(pos >= 0 && pos <= shipMethod.size()){
					Map<String, Object> value = shipMethod.get(pos);
					// Replaces the default ShipMethod, so startAffirm sends this entry's id.
					shipMethodItme = (ShipMethod) value.get("item");
					shipMethodTV.setText(shipMethodItme.getShipMethod());
				}
			}
		});
		mSpinerPopWindow.setWidth(shipMethodTV.getWidth());
		mSpinerPopWindow.showAsDropDown(shipMethodTV);
	}
	
	/**
	 * 新建时获取创建退货订单的基本信息
	 * @param customerId
	 */
	private void getCustomerReturned(String customerId){
		// baseDialog is shown while the request runs and dismissed in both callbacks, so neither
		// path leaves it on screen.
		baseDialog.show();
		RequestUtils.getCustomerReturned(context, MyApplication.userId, customerId, new ResponseHandler() {
			@Override
			public void onReceive(Object source, String response,
					Map<String, String> returnInfo) {
				baseDialog.dismiss();
				// Replaces the static order object; the date field keeps the current date
				// formatted in init.
				returnOrder = ResponseUtils.getBuildReturned(response);
				
				infoData();
			}

			@Override
			public void onError(Object source, Exception e) {
				baseDialog.dismiss();
				Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	public void queryModifyOrder(String orderId) {
	baseDialog.show();
	RequestUtils.enterReturnedOrderEditor(context,MyApplication.userId, orderId, new ResponseHandler() { 
		@Override
		public void onReceive(Object source, String response,
				Map<String, String> returnInfo) {
			baseDialog.dismiss();
			returnOrder = ResponseUtils.getBuildReturned(response);
			// Edit mode takes the order's own return date and appends its saved items to the list
			// cleared in init.
			orderDate.setText(returnOrder.getReturnDate());
			addItemList.addAll(returnOrder.getItemVoList());
			infoData();
		}
		@Override
		public void onError(Object source, Exception e) {
			baseDialog.dismiss();
			Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	});}
	
	/**
	 * Turns the three lists in returnOrder into popup maps and preselects one entry of each. An
	 * entry flagged "Y" wins; otherwise the first entry is used. With flags N, Y, N the first
	 * entry is set at j=0, replaced at j=1, and kept at j=2, because j is no longer 0. With more
	 * than one "Y", the last one wins.
	 */
	private void infoData() {
		ordCustomId = returnOrder.getCustomerId();
		nameList.clear();
		if (returnOrder!=null&&returnOrder.getSettleCustomerList()!=null) {
			for (int j = 0;j < returnOrder.getSettleCustomerList().size();j++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("item", returnOrder.getSettleCustomerList().get(j));
				map.put("value", returnOrder.getSettleCustomerList().get(j).getSettlecustomerName());
				nameList.add(map);
				if ("Y".equals(returnOrder.getSettleCustomerList().get(j).getIsSelectedSettleCus())) {
					settleCustomerInfo(returnOrder.getSettleCustomerList().get(j));
				} else if (j==0) {
					settleCustomerInfo(returnOrder.getSettleCustomerList().get(j));
				}
			}
		}
		typeList.clear();
		if (returnOrder!=null&&returnOrder.getReturnTyleList()!=null) {
			for (int j = 0;j < returnOrder.getReturnTyleList().size();j++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("item", returnOrder.getReturnTyleList().get(j));
				map.put("value", returnOrder.getReturnTyleList().get(j).getReturnTypeName());
				typeList.add(map);
				if ("Y".equals(returnOrder.getReturnTyleList().get(j).getIsSelReturnType())) {
					returnType = returnOrder.getReturnTyleList().get(j);
					returnedType.setText(returnType.getReturnTypeName());
				} else if (j==0) {
					returnType = returnOrder.getReturnTyleList().get(j);
					returnedType.setText(returnType.getReturnTypeName());
				}
			}
		}
		shipMethod.clear();
		if (returnOrder!=null&&returnOrder.getShipMethodList()!=null) {
			for (int j = 0;j < returnOrder.getShipMethodList().size();j++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("item", returnOrder.getShipMethodList().get(j));
				map.put("value", returnOrder.getShipMethodList().get(j).getShipMethod());
				shipMethod.add(map);
				if ("Y".equals(returnOrder.getShipMethodList().get(j).getIsSelShipMethod())) {
					shipMethodItme = returnOrder.getShipMethodList().get(j);
					shipMethodTV.setText(shipMethodItme.getShipMethod());
				} else if (j==0) {
					shipMethodItme = returnOrder.getShipMethodList().get(j);
					shipMethodTV.setText(shipMethodItme.getShipMethod());
				}
			}
		}
		// Totals first, then the adapter, so the list and both figures reflect the loaded items
		// together.
		totalAndCount();
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 计算总数及总额
	 */
	public void totalAndCount() {
		// Resets both figures so repeated calls never add onto a previous sum.
		bcgTotal = 0.00;
		count = 0;
		if (!addItemList.isEmpty()) {
			for (BatchOrderItemVo ie : addItemList){
				Log.info(TAG, "单价："+ie.getPrice()+"  数量："+ie.getQuantity()+" 折扣："+ie.getDiscount());
				// Blank values, as strIsEnmpty judges them, count as zero. The quantity must parse
				// as a whole number, while price and discount parse as doubles.
				int counts = Integer.valueOf(strIsEnmpty(ie.getQuantity())? "0" : ie.getQuantity());
				Double price = Double.valueOf(strIsEnmpty(ie.getPrice())? "0.00" : ie.getPrice());
				Double dis = Double.valueOf(strIsEnmpty(ie.getDiscount()) ? "0.00" : ie.getDiscount());
				// Each line adds price × quantity × discount/100 through ArithUtil. With price
				// 12.5, quantity 4 and discount 80, that is 50 × 0.8 = 40 added to the total.
				bcgTotal = ArithUtil.add(bcgTotal, ArithUtil.mul(
						ArithUtil.mul(price, counts),
						ArithUtil.mul(dis, 0.01)));
				// Adds this line's quantity to the running count.
				count = (int) Math.ceil(ArithUtil.add(counts,count));
			}
			bcgTotalTv.setText(bcgTotal + "");
			bcgCountTv.setText(count + "");
		} else {
			bcgTotalTv.setText(bcgTotal + "");
			bcgCountTv.setText(count + "");
		}
	}
	
	/**
	 * Both buttons have empty handlers, so either one only dismisses the dialog.
	 */
	public void showDialog(Context con, Double useRep,String shippingFee) {
		Builder dialog = new AlertDialog.Builder(con);
		dialog.setTitle(R.string.prompt);
		dialog.setMessage(R.string.message);
		dialog.setIcon(R.drawable.circle_select);
		dialog.setPositiveButton(R.string.confirm, new AlertDialog.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		dialog.setNegativeButton(R.string.upgradeCancel, new AlertDialog.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		dialog.create().show();
	}
	
	/**
	 * 提示移除订单
	 * @param con
	 * @param index
	 */
	public void showDeleteOrderDialog(Context con, final int index) {
		Builder dialog = new AlertDialog.Builder(con);
		dialog.setTitle(R.string.prompt);
		dialog.setMessage(R.string.delete_order_massage);
		dialog.setIcon(R.drawable.circle_select);
		dialog.setPositiveButton(R.string.confirm, new AlertDialog.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Removes by object after looking it up by index, then refreshes the list and
				// recomputes the totals.
				addItemList.remove(addItemList.get(index));
				adapter.notifyDataSetChanged();
				totalAndCount();
			}
		});
		dialog.setNegativeButton(R.string.upgradeCancel, new AlertDialog.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		dialog.create().show();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,long id) {
		showDeleteOrderDialog(context, position);
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list element itself is passed on, so edits in the dialog change it in place.
		final BatchOrderItemVo addItem = addItemList.get(position);
		modifyDialog(addItem);
	}
	
	/**
	 * Edits quantity, price and discount of one product in a dialog sized through
	 * UIHelper.setDialog with the width and height values given here.
	 */
	private void modifyDialog(final BatchOrderItemVo addItem) {
		final Dialog dialog = new Dialog(this, R.style.myDialogAdd);
		dialog.setContentView(R.layout.delayreport_dialog);
		float width = 0.40f, height = 0.45f;
		UIHelper.setDialog(width, height, dialog, BuildReturnedActivity.this);
		dialog.findViewById(R.id.inputRate).setVisibility(View.VISIBLE);
		final EditText countEt = (EditText) dialog.findViewById(R.id.drCountEt);
		final EditText priceEt = (EditText) dialog.findViewById(R.id.drPriceEt);
		final EditText drRateEt = (EditText) dialog.findViewById(R.id.drRateEt);
		priceEt.addTextChangedListener(UIHelper.editFilfter(priceEt, context));
		drRateEt.addTextChangedListener(UIHelper.editFilfter(priceEt, context));
		TextView confirmTv = (TextView) dialog.findViewById(R.id.dialogConTv);
		TextView cancelTv = (TextView) dialog.findViewById(R.id.dialogCelTv);
		// Prefills the fields with the product's current values.
		countEt.setText(addItem.getQuantity());
		priceEt.setText(addItem.getPrice());
		drRateEt.setText(addItem.getDiscount());
		confirmTv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// All three fields must be filled, and the discount must lie between 0 and
						// 100 inclusive. A discount that is not a number is refused the same way.
						if (!"".equals(priceEt.getText() + "")
								&& !"".equals(countEt.getText() + "")
								&& !"".equals(drRateEt.getText() + "")) {
							Double rate = null;
							try {
								// A discount that fails to parse leaves rate null, which the range
								// check below rejects with the same message.
								rate = Double.parseDouble(drRateEt.getText()+"");
							} catch (NumberFormatException e) {
							}
							if (rate == null || rate<0 || rate>100) {
								Toast.makeText(context, "折扣率必须在0到100之间!", Toast.LENGTH_SHORT).show();
								drRateEt.setText("");
							} else {
							Intent intent = new Intent();
							intent.putExtra("addItem", addItem);
							String price = priceEt.getText().toString();
							if ("".equals(price)) {
								price = "0";
							}
							// Writes straight into the item held by addItemList, so notifying the
							// adapter and recomputing the totals is enough; the list is not
							// rebuilt.
							addItem.setPrice(price);
							String count = countEt.getText().toString();
							if ("".equals(count)) {
								count = "0";
							}
							addItem.setQuantity(count);
							addItem.setDiscount(drRateEt.getText().toString());
							adapter.notifyDataSetChanged();
							totalAndCount();
							dialog.cancel();
							}
						}
					}
				});
		cancelTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
	}
	
	/**
	 * Shown when commit is pressed while editing an order with no products. Confirming only shows
	 * baseDialog within this method.
	 */
	public void showCancelLationDialog(Context con) {
		Builder dialog = new AlertDialog.Builder(con);
		dialog.setTitle(R.string.prompt);
		dialog.setMessage(R.string.delete);
		dialog.setIcon(R.drawable.circle_select);
		dialog.setPositiveButton(R.string.confirm, new AlertDialog.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				baseDialog.show();
			}
		});
		dialog.setNegativeButton(R.string.upgradeCancel, new AlertDialog.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		dialog.create().show();
	}
	
	
	/**
	 * 滚轮双同步选择日期
	 */
	private void DatePicDialog(){
		View mView = null;
		LayoutInflater mInflater = (LayoutInflater) getBaseContext()
				.getSystemService(
						android.content.Context.LAYOUT_INFLATER_SERVICE);
		mView = mInflater
				.inflate(R.layout.date_picker, null);
		final WheelView month = (WheelView) mView.findViewById(R.id.month);
		final WheelView year = (WheelView) mView.findViewById(R.id.year);
		final WheelView day = (WheelView) mView.findViewById(R.id.day);
		OnWheelChangedListener listener = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays(year, month, day);
			}
		};
		// nowDate is expected as year-month-day separated by "-". Without a "-" the method shows
		// nothing.
		String nowDate=returnOrder.getNowDate();

		if (nowDate.contains("-")) {
				String[] split = nowDate.split("-");
				System.out.println(" nowDate: " + nowDate);
				final int curMonth = Integer.parseInt(split[1]);
				// The month wheel holds only the month from nowDate, so the user cannot pick
				// another month.
				month.setViewAdapter(new DateArrayAdapter(context,new String[] { curMonth+ "" },curMonth));
				month.setCurrentItem(curMonth);
				month.addChangingListener(listener);

				final int curYear = Integer.parseInt(split[0]);
				// Minimum and maximum are both curYear, so the year wheel also holds a single
				// value.
				year.setViewAdapter(new DateNumericAdapter(context,curYear, curYear, curYear));
				year.setCurrentItem(curYear);
				year.addChangingListener(listener);

				// Builds the day wheel for that month before the current index is set, so the
				// index from nowDate's day falls inside 1..maxDays.
				updateDays(year, month, day);
				day.setCurrentItem(Integer.parseInt(split[2])- 1);

				Button btnOK = (Button) mView.findViewById(R.id.btnOK);
				// The popup fills the whole window and is centred on the decor view below.
				final PopupWindow pop = new PopupWindow(mView,
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);

				btnOK.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// 年月固定为当前年月，只取所选日
						int mYear = curYear;
						int mMonth = curMonth;
						int mDay = day.getCurrentItem() + 1;
						// Builds the date without zero padding, unlike the yyyy-MM-dd text set for
						// a new order.
						String date = mYear + "" + "-" + mMonth + "-" + mDay;
						orderDate.setText(date);
						pop.dismiss();
					}
				});

				pop.setTouchable(true);
				pop.setFocusable(true);
				pop.setOutsideTouchable(true);
				pop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER,
						0, 0);
		}
	}
	
	/**
	 * Updates day wheel. Sets max days according to selected month and year
	 * 
	 * @param year
	 * @param month
	 * @param day
	 */
	void updateDays(WheelView year, WheelView month, WheelView day) {
		// The year and month wheels each hold only the value from nowDate, so their index is
		// always 0: the year and month are read from nowDate, the date they show.
		Calendar calendar = Calendar.getInstance();
		// Today's day of month, read before the calendar is moved, decides which day is
		// highlighted.
		int today = calendar.get(Calendar.DAY_OF_MONTH);
		// Day 1 first, so that setting a shorter month does not roll over into the next one.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		String[] shown = returnOrder.getNowDate().split("-");
		calendar.set(Calendar.YEAR, Integer.parseInt(shown[0]));
		calendar.set(Calendar.MONTH, Integer.parseInt(shown[1]) - 1);

		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// Highlights today's day of month, or the month's last day when today is past it.
		day.setViewAdapter(new DateNumericAdapter(context, 1, maxDays,
				Math.min(today, maxDays) - 1));
		// Keeps the selected day inside the new range. If the wheel sat on index 30 (day 31) and
		// maxDays is 30, curDay becomes 30 and the index 29.
		int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
		day.setCurrentItem(curDay - 1, true);
	}

	/**
	 * Number wheel whose item equal to currentValue is drawn in the highlight colour. Here
	 * currentValue is the index given as current, so it matches the index tracked in getItem.
	 */
	private class DateNumericAdapter extends NumericWheelAdapter {
        int currentItem;
        int currentValue;
        public DateNumericAdapter(Context context, int minValue, int maxValue,int current) {
                super(context, minValue, maxValue);
                this.currentValue=current;
                setTextSize(16);
        }
        /**
         * Compares the index last passed to getItem with currentValue and colours that item; every
         * item gets the sans-serif font.
         */
        protected void configureTextView(TextView view) {
                super.configureTextView(view);
                if (currentItem==currentValue) {
                        view.setTextColor(0xFF0000F0);
                }
                view.setTypeface(Typeface.SANS_SERIF);
        }
        public View getItem(int index, View cachedView, ViewGroup parent) {
                // Records the index before the base class builds the view, so configureTextView
                // can compare it.
                currentItem=index;
                return super.getItem(index, cachedView, parent);
        }
}

/**
 * Text wheel with the same highlight rule as DateNumericAdapter, comparing the index last passed
 * to getItem with the current value given to the constructor.
 */
private class DateArrayAdapter extends ArrayWheelAdapter<String> {
    int currentItem;
    int currentValue;
        public DateArrayAdapter(Context context, String[] items, int current) {
                super(context, items);
                this.currentValue=current;
                setTextSize(16);
        }
        protected void configureTextView(TextView view) {
                super.configureTextView(view);
                if (currentItem==currentValue) {
                        view.setTextColor(0xFF0000F0);
                }
                view.setTypeface(Typeface.SANS_SERIF);
        }
        public View getItem(int index, View cachedView, ViewGroup parent) {
                currentItem=index;
                return super.getItem(index, cachedView, parent);
        }
}
	
}
