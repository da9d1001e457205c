/*
 * Builds the app's modal dialogs, each styled with R.style.myDialogAdd and sized through
 * UIHelper.setDialog with 0.4 and 0.45. The order-item dialog checks count, price and discount
 * against the item's stock and lets the user pick a goods type from a dropdown. It then hands the
 * accepted values to DataTransfer.getNumber. The retail and customer dialogs pass two text values
 * to DataTransfer.changeRetailItem, and the success dialog sends a refresh broadcast and finishes
 * its activity. The static goods-type list is filled by modifyOrderDialog and read by the
 * dropdown, so the dropdown shows only what the latest order dialog loaded.
 */
package com.ralsadex.cloud.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.AbstractSpinerAdapter;
import com.ralsadex.cloud.bean.ClientRetailReportVo;
import com.ralsadex.cloud.bean.GoodsType;
import com.ralsadex.cloud.bean.OrderItemEntity;
import com.ralsadex.cloud.bean.ProductVoList;
import com.ralsadex.cloud.client.BuildCargoActivity;
import com.ralsadex.cloud.client.MyApplication;
import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.util.AppsConstant;
import com.ralsadex.cloud.util.DataTransfer;
import com.ralsadex.cloud.util.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 对话框
 * 
 */
public class Mydialog {
	/**
	 * Holds the most recently opened goods-type dropdown and is replaced on each showGoodsSpiner
	 * call.
	 */
	private static SpinerPopWindow mSpinerPopWindow;
	/**
	 * Shared dropdown rows, each map keeping the GoodsType under "item" and its name under
	 * "value"; cleared and refilled on every modifyOrderDialog call.
	 */
	static List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

	/**
	 * 加货升货的dialog
	 * 
	 * @param context
	 *            上下文
	 * @param objItemView
	 *            行view
	 * @param dataTransfer
	 *            接口回调
	 */
	public static void modifyOrderDialog(final Activity context,
			final OrderItemEntity oi, final View objItemView,
			final DataTransfer dataTransfer) {
		// Local to one dialog, so it starts empty each time; a product name is recorded here once
		// it passes the price and discount checks, which makes typeCount 1 for that confirm.
		final List<String> productName = new ArrayList<String>();
		final Dialog dialog = new Dialog(context, R.style.myDialogAdd);
		dialog.setContentView(R.layout.addreplenish_dialog);
		UIHelper.setDialog(0.4f, 0.45f, dialog, context);
		// An unsigned digit filter that allows decimals, so only digits and a decimal point can be
		// typed; only the price field gets it.
		InputFilter[] inputFilter = { new DigitsKeyListener(false, true) };
		final EditText countEt = (EditText) dialog
				.findViewById(R.id.dialogCountEv);
		final EditText priceEt = (EditText) dialog
				.findViewById(R.id.dialogPriceEv);
		final EditText retaEt = (EditText) dialog
				.findViewById(R.id.dialogRetaEv);
		final TextView standardTV = (TextView) dialog
				.findViewById(R.id.standardTV);
		TextView dialogPriceTv = (TextView) dialog
				.findViewById(R.id.dialogPriceTv);
		// Other roles see the item's own price and the exact stock in the hint. Sales reps get a
		// price of 0 and a hint reading "充足" when stock is 20 or more, so Qty "35" shows the word
		// rather than 35.
		if (!MyApplication.userRole.equals(AppsConstant.ROLE_SALESREP)) {// 非线上业务员（原价）
			dialogPriceTv.setText(R.string.priceSalesman);
			countEt.setHint(context.getString(R.string.kckysl) + oi.Qty);
			priceEt.setText(oi.Price);
		} else if (MyApplication.userRole.equals(AppsConstant.ROLE_SALESREP)) {// 线上业务员（0价）
			dialogPriceTv.setText(R.string.priceSalesrep);
			priceEt.setText("0");
			// oi.Qty must hold an integer string here and again on confirm, because
			// Integer.parseInt is applied to it.
			if (Integer.parseInt(oi.Qty) >= 20) {
				countEt.setHint(context.getString(R.string.kckysl)
						+ "充足");
			} else {
				countEt.setHint(context.getString(R.string.kckysl) + oi.Qty);
			}
		}
		// The discount text is set after this watcher is attached, so the prefilled oi.Discount
		// also passes through it.
		retaEt.addTextChangedListener(UIHelper.editFilfter(retaEt, context));// 折扣率监听
		priceEt.setFilters(inputFilter);
		priceEt.addTextChangedListener(UIHelper.editFilfter(priceEt, context));// 价格监听
		retaEt.setText(oi.Discount);
		// Clearing first keeps types from an earlier dialog out of the dropdown; if goodsList is
		// null or empty, the list stays empty and the type label is left unset.
		list.clear();
		if (BuildCargoActivity.goodsList != null
				&& BuildCargoActivity.goodsList.size() > 0) {
			// An item with no chosen type defaults to the first entry of goodsList, and both id
			// and name are written back into oi.
			if (oi.goodsTypeName == null) {
				oi.goodsTypeId = BuildCargoActivity.goodsList.get(0)
						.getGoodsTypeId();
				oi.goodsTypeName = BuildCargoActivity.goodsList.get(0)
						.getGoodsTypeName();
			}
			standardTV.setText(oi.goodsTypeName);
			for (GoodsType item : BuildCargoActivity.goodsList) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("item", item);
				map.put("value", item.getGoodsTypeName());
				list.add(map);
			}
		}
		standardTV.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A pick in the dropdown writes straight into oi, so the chosen type reaches the
				// callback through the item itself.
				showGoodsSpiner(context, standardTV, oi);
			}
		});
		TextView confirmTv = (TextView) dialog.findViewById(R.id.dialogConTv);
		TextView cancelTv = (TextView) dialog.findViewById(R.id.dialogCelTv);
		// The row's tag rides on the confirm button so the handler can pass it on through
		// v.getTag().
		confirmTv.setTag(objItemView.getTag());
		confirmTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String strRep = oi.Qty;// 库存
				String countInput = countEt.getText() + "";
				String priceInput = priceEt.getText() + "";
				String reta = retaEt.getText() + "";
				Double etPrice = 0.0;
				// Any empty field shows a prompt and leaves the dialog open.
				if ("".equals(countInput) || "".equals(priceInput)
						|| "".equals(reta)) {
					Toast.makeText(context, R.string.arpInputPrompt,
							Toast.LENGTH_SHORT).show();
				} else {
					int repertory = Integer.parseInt(strRep);
					int etInput = Integer.parseInt(countInput);
					Double etReta = Double.parseDouble(reta);
					// Accepted counts run from 1 to the smaller of the stock and 999. With stock
					// 5, an input of 6 is rejected; with stock 2000, 1000 is rejected and 999
					// accepted.
					if (etInput <= 0 || etInput > repertory || etInput >= 1000) {
						Toast.makeText(context, R.string.arpInputError,
								Toast.LENGTH_SHORT).show();
					} else {
						int typeCount = 0;
						String name = oi.ProductName;// 产品名称
						if (!productName.contains(name)) {
							// etPrice is 0.0, so the price must be strictly above zero; "0" or
							// "0.00" is rejected.
							if (etPrice >= Double.parseDouble(priceInput)) {
								Toast.makeText(context, "单价需大于0!",
										Toast.LENGTH_SHORT).show();
								return;
							}
							// Both bounds are inclusive, so 0 and 100 pass; a value out of range
							// is cleared so the user types it again.
							if (etReta < 0 || etReta > 100) {
								retaEt.setText("");
								Toast.makeText(context, "折扣率必须在0到100之间!",
										Toast.LENGTH_SHORT).show();
								return;
							}
							typeCount++;
							productName.add(name);
						}
						// Set before the callback so the receiver sees the item as added through
						// this dialog.
						oi.addShoppingCar = "true";// 表示当前数据为使用加货升货的商品
						// Passes the raw strings, not parsed numbers, along with typeCount, which
						// is 1 when the name was just recorded and 0 otherwise.
						dataTransfer.getNumber(v.getTag(), oi, typeCount,
								countInput, priceInput, reta);
						dialog.cancel();
					}
				}
			}
		});
		cancelTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});
	}

	/**
	 * 具时货物商品配置dialog
	 * 
	 * @param context
	 *            上下文
	 * @param crrv
	 *            数据模型
	 * @param objItemView
	 *            行view
	 * @param dataTransfer
	 *            接口回调
	 * @param isOnLine
	 *            线上线下业务标示
	 */
	public static void retailReportDialog(final Context context,
			final ClientRetailReportVo crrv, final View objItemView,
			final DataTransfer dataTransfer, String isOnLine) {
		final Dialog dialog = new Dialog(context, R.style.myDialogAdd);
		dialog.setContentView(R.layout.delayreport_dialog);
		// context must be an Activity, because of this cast.
		UIHelper.setDialog(0.4f, 0.45f, dialog, (Activity) context);
		final EditText countEt = (EditText) dialog.findViewById(R.id.drCountEt);
		final EditText priceEt = (EditText) dialog.findViewById(R.id.drPriceEt);
		TextView confirmTv = (TextView) dialog.findViewById(R.id.dialogConTv);
		TextView cancelTv = (TextView) dialog.findViewById(R.id.dialogCelTv);
		TextView salesMethodTv = (TextView) dialog
				.findViewById(R.id.salesMethodTv);
		// Shows the caller's online or offline label exactly as given.
		salesMethodTv.setText(isOnLine);
		confirmTv.setTag(objItemView.getTag());
		confirmTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String count = countEt.getText().toString();
				String price = priceEt.getText().toString();
				// The callback runs only when both fields have text, but the dialog closes either
				// way, so empty input is dropped without a message.
				if (("".equals(count) || null == count)
						|| ("".equals(price) || null == price)) {
				} else {
					dataTransfer.changeRetailItem(v.getTag(), crrv, count,
							price);
				}
				dialog.cancel();
			}
		});
		cancelTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});
	}

	/**
	 * 商品选择
	 * 
	 * @param context
	 * @param v
	 */
	private static void showGoodsSpiner(final Context context, final TextView v,
			final OrderItemEntity item) {
		// A fresh popup is made on each call and filled from the shared list, with 0 passed as the
		// starting position.
		mSpinerPopWindow = new SpinerPopWindow(context);
		mSpinerPopWindow.refreshData(list, 0);
		mSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= list.size()) {
					// On a selection, the type's name goes into the label and its id and name into
					// the order item.
					GoodsType goods = (GoodsType) list.get(pos).get("item");
					v.setText(goods.getGoodsTypeName());
					item.goodsTypeId = goods.getGoodsTypeId();
					item.goodsTypeName = goods.getGoodsTypeName();
				}
			}
		});
		// Makes the popup as wide as the label it drops down from.
		mSpinerPopWindow.setWidth(v.getWidth());
		mSpinerPopWindow.showAsDropDown(v);
	}

	/**
	 * 客户管理dialog
	 * 
	 * @param context
	 *            上下文
	 * @param crrv
	 *            数据model
	 * @param objItemView
	 *            行view
	 * @param dataTransfer
	 *            接口回调
	 */
	public static void customerManageDialog(final Context context,
			final ClientRetailReportVo crrv, final View objItemView,
			final DataTransfer dataTransfer) {
		final Dialog dialog = new Dialog(context, R.style.myDialogAdd);
		dialog.setContentView(R.layout.customer_manage_dialog);
		UIHelper.setDialog(0.4f, 0.45f, dialog, (Activity) context);
		ImageButton button = (ImageButton) dialog
				.findViewById(R.id.rrDialogBtn);

		final EditText Et1 = (EditText) dialog.findViewById(R.id.Et1);
		final EditText Et2 = (EditText) dialog.findViewById(R.id.Et2);

		// Prefilled defaults, passed on unchanged if the user confirms without editing.
		Et1.setText("30");
		Et2.setText("60");
		TextView confirmTv = (TextView) dialog.findViewById(R.id.dialogConTv);
		confirmTv.setTag(objItemView.getTag());
		// Same flow as retailReportDialog: both values are needed for the callback, and the dialog
		// closes in every case.
		confirmTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String count = Et1.getText().toString();
				String price = Et2.getText().toString();
				if (("".equals(count) || null == count)
						|| ("".equals(price) || null == price)) {
				} else {
					dataTransfer.changeRetailItem(v.getTag(), crrv, count,
							price);
				}
				dialog.cancel();
			}
		});
	}

	/**
	 * 生成"大案"/"申请出货/退货(单号)"形式弹出框
	 * 
	 * @param context
	 * @param objItemView
	 */
	public static void BigCaseCreatedDialog(final Activity context,
			final View objItemView, List<ProductVoList> productList,
			String orderTypeName) {
		final Dialog dialog = new Dialog(context, R.style.myDialogAdd);
		dialog.setContentView(R.layout.bigcasecreated_dialog);
		UIHelper.setDialog(0.4f, 0.45f, dialog, context);
		TextView dialogTitleTv = (TextView) dialog
				.findViewById(R.id.dialogTitleTv);
		TextView confirmTv = (TextView) dialog.findViewById(R.id.dialogConTv);
		confirmTv.setTag(objItemView.getTag());
		// The title reads "生成" + orderTypeName + "成功", meaning the named order type was created
		// successfully.
		dialogTitleTv.setText("生成" + orderTypeName + "成功");
		confirmTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Result code 12 is set before finish() so the calling activity receives it. The
				// broadcast carries keyName "RefreshData" so receivers of that action reload their
				// data.
				dialog.cancel();
				Intent intent = new Intent(
						"com.ralsadex.cloud.client.BigCaseFragment.refresh");
				intent.putExtra("keyName", "RefreshData");
				context.setResult(12);
				context.sendBroadcast(intent);
				context.finish();
			}
		});
	}
}
