/*
 * Lets the user search a customer's returnable products and send one back to the caller with a
 * price, quantity and discount rate. The search button sends the trimmed search text and the
 * launching intent's customerId to the server. The reply is parsed into crrvList, which backs the
 * list adapter. Tapping a row opens a dialog; confirming writes the entered values onto that item,
 * returns it in the result intent with code 1, and finishes the activity.
 */
package com.ralsadex.cloud.client;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.AddReturnedAdapter;
import com.ralsadex.cloud.bean.BatchOrderItemVo;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;
import com.ralsadex.cloud.util.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 添加退货产品
 */
public class AddReturnedActivity extends BaseActivity implements OnClickListener {
	Context context;//上下文对象
	/**
	 * Backs the adapter and is only changed in place by each query reply, so a tapped row position
	 * indexes directly into it.
	 */
	private List<BatchOrderItemVo> crrvList=new ArrayList<BatchOrderItemVo>();
	private AddReturnedAdapter arAdapter; //返货产品列表适配器
	private ListView arLv; //返货产品listview
	private ImageView arBackBtn;   //返回
	private LinearLayout llGoHome;//回到首页
	private TextView titleText; //界面title
	private ImageButton arSearchBtn; //查询按钮
	private EditText arSearchEt; //输入框
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addretail_activity);
		context=this;
		init();
	}
	
	private void init(){
		
		arBackBtn = (ImageView) findViewById(R.id.titleBack);
		arBackBtn.setImageResource(R.drawable.back);
		
		titleText=(TextView) findViewById(R.id.titleText);
		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		arLv=(ListView) findViewById(R.id.arLv);
		arSearchBtn = (ImageButton) findViewById(R.id.arSearchBtn);
		arSearchEt=(EditText) findViewById(R.id.productSearchEt);
		arAdapter=new AddReturnedAdapter(this,crrvList);
		arLv.setAdapter(arAdapter);
		arLv.setOnItemClickListener(new LvItemListener());
		titleText.setText("添加退货产品");
		llGoHome.setOnClickListener(this);
		arSearchBtn.setOnClickListener(this);
		
	}

	/**
	 * Inner class so it can read crrvList; the tapped item is passed on to the entry dialog.
	 */
	class LvItemListener implements OnItemClickListener{
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			BatchOrderItemVo addItem=crrvList.get(position);
			modifyDialog(addItem);
		}
		
		
	}

	private void modifyDialog(final BatchOrderItemVo addItem){
		// 填写数量
		final Dialog dialog = new Dialog(this,
				R.style.myDialogAdd);
		dialog.setContentView(R.layout.delayreport_dialog);
		UIHelper.setDialog(0.4f, 0.45f, dialog, this);
		// 设置输入比率显示
		dialog.findViewById(R.id.inputRate)
				.setVisibility(View.VISIBLE);

		final EditText countEt = (EditText) dialog
				.findViewById(R.id.drCountEt);

		final EditText priceEt = (EditText) dialog
				.findViewById(R.id.drPriceEt);

		final EditText drRateEt = (EditText) dialog
				.findViewById(R.id.drRateEt);

		priceEt.addTextChangedListener(UIHelper.editFilfter(priceEt, context));
		drRateEt.addTextChangedListener(UIHelper.editFilfter(priceEt, context));
		
		final TextView confirmTv = (TextView) dialog
				.findViewById(R.id.dialogConTv);
		TextView cancelTv = (TextView) dialog
				.findViewById(R.id.dialogCelTv);
		// The rate is prefilled with 100, so confirming without editing it passes the range check
		// below.
		drRateEt.setText("100");
		confirmTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any empty field returns silently and leaves the dialog open, so all three values
				// are required before the item is returned.
				if ("".equals("" + priceEt.getText())) {
					return;
				}
				if ("".equals("" +countEt
						.getText())) {
					return;
				}
				if ("".equals("" + drRateEt.getText())) {
					return;
				}
				
				Double rate=null;
				try {
					// Text such as "abc" or a lone "." throws here and leaves rate null, which the
					// range check below rejects.
					rate=Double.parseDouble(""+drRateEt.getText());
				} catch (NumberFormatException e) {
				}
				// Only rates from 0 to 100 inclusive are accepted. An out-of-range rate, or one that
				// is not a number, clears the field and keeps the dialog open.
				if(rate==null||rate<0||rate>100){
					Toast.makeText(context, "折扣率必须在0到100之间。", Toast.LENGTH_SHORT).show();
					drRateEt.setText("");
					return;
				}
				
				dialog.cancel();
				Intent intent=new Intent();
				intent.putExtra("addItem", addItem);
				String price=priceEt.getText().toString();
				if("".equals(price)){
					price="0";
				}
				addItem.setPrice(price);
				String count=countEt.getText().toString();
				if("".equals(count)){
					count="0";
				}
				addItem.setQuantity(count);
				// The discount is stored as the typed text, for example "85", not as the parsed
				// number.
				addItem.setDiscount(drRateEt.getText().toString());
				
				// Result code 1 tells the caller that addItem in the intent carries the entered
				// price, quantity and discount.
				setResult(1,intent);
				finish();
			}
		});
		
		cancelTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.Linear_above_toHome:
			// Finishes without setting a result, so the caller receives no item.
			finish();
			break;
		case R.id.arSearchBtn:
			// Surrounding spaces are removed, so "  bolt " is searched as "bolt".
			String searchKey=(""+arSearchEt.getText()).trim();
			// The launching intent must carry extras, or getExtras() returns null and this call
			// throws.
			String customerId = getIntent().getExtras().getString("customerId");
			// The begin and end counts are fixed at 1 and 12, so each search asks for that same
			// range only.
			queryReturnedProdct(searchKey, customerId, 1, 12);
			break;
		default:
		}
	}

	/**
	 * 加载产品返货列表信息
	 */
	private void queryReturnedProdct(String productName, String customerId, int beginCount, int endCount) {
		// The progress dialog from BaseActivity stays up until one of the two callbacks dismisses
		// it.
		baseDialog.show();
		RequestUtils.queryReturnedProdct(
				this, 
				MyApplication.userId, 
				productName,
				customerId,
				beginCount,
				endCount,
				new ResponseHandler() {
					
					@Override
					public void onReceive(Object source, String response,
							Map<String, String> returnInfo) {
						baseDialog.dismiss();
						// Clear the field list and refill it from the parsed reply so the
						// adapter's list matches the latest query.
						crrvList.clear();
						crrvList.addAll(ResponseUtils.getAddReturnedProdut(response));
						arAdapter.notifyDataSetChanged();
					}

					@Override
					public void onError(Object source, Exception e) {
						// On failure the previous list stays on screen, and the exception message
						// is shown as a toast.
						baseDialog.dismiss();
						Toast.makeText(AddReturnedActivity.this,
								e.getMessage(), Toast.LENGTH_SHORT).show();
					}
			
		});
	}
}
