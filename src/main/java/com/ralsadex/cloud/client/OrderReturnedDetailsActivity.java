/*
 * Fetches one returned order's details from the server and shows them, using the orderId and
 * userId from the launching intent. It fills the header text views and the item list, then adds
 * action buttons to the title bar according to the order's status. onCreate calls init before
 * queryReturnedOrderDetail, because the response callback writes into the views and into the list
 * that init binds to the adapter. Each action button goes through ReturnActionListener to
 * showDtsDialog. After confirmation, that sends one of three requests and, on success or error
 * alike, calls returnMain to broadcast a refresh and close the screen.
 */
package com.ralsadex.cloud.client;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.OrderDetailsAdapter;
import com.ralsadex.cloud.bean.ClientOrderItemVo;
import com.ralsadex.cloud.bean.ClientReturnOrderDetail;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 退货订单详情显示
 */
public class OrderReturnedDetailsActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Holds this activity; the response callbacks and the buttons built at runtime use it as their
	 * Context.
	 */
	Context context;
	private ListView odLv;
	private ImageView odBackIv;
	private TextView  odCustomerTv, odStateTv, odDateTv, odTotalTv, odCountTv,
			odConsigneeTv, odAddressTv, odTitleTv, takeAddressTv, odRemarkEt,costomerNumberTv;
	private LinearLayout llGoHome;
	/**
	 * Backing list of odAdapter. It is filled in place, never reassigned, so the adapter keeps
	 * seeing the same object.
	 */
	private List<ClientOrderItemVo> items = new ArrayList<ClientOrderItemVo>();
	OrderDetailsAdapter odAdapter;
	/**
	 * Stays null until the detail response is parsed in onReceive.
	 */
	private ClientReturnOrderDetail orderEntity;
	TextView shipMethodTv;
	LinearLayout rightBtnLLt;
	/**
	 * orderId and userId are read once from the intent in onCreate and reused by every request
	 * this screen sends.
	 */
	private String orderId;
	
	private String userId;

	TextView returned_typeTv;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.returned_order_details_activity);
		context = this;
		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		orderId = getIntent().getStringExtra("orderId");
		userId = getIntent().getStringExtra("userId");

		// init must run first so that every view the response callback touches is already bound.
		init();
		queryReturnedOrderDetail(userId, orderId);
	}

	private void init() {
		odBackIv = (ImageView) findViewById(R.id.titleBack);
		odBackIv.setImageResource(R.drawable.back);
		odTitleTv = (TextView) findViewById(R.id.titleText);
		// The title shows the orderNo extra; for orders that get no buttons, the callback later
		// appends a suffix to it.
		odTitleTv.setText(getIntent().getStringExtra("orderNo"));
		odCustomerTv = (TextView) findViewById(R.id.odCustomerTv);
		odStateTv = (TextView) findViewById(R.id.odStateTv);
		odDateTv = (TextView) findViewById(R.id.odDateTv);
		costomerNumberTv = (TextView) findViewById(R.id.costomerNumberTv);
		returned_typeTv = (TextView) findViewById(R.id.returned_typeTv);
		shipMethodTv = (TextView) findViewById(R.id.shipMethodTv);
		odLv = (ListView) findViewById(R.id.odLv);
		odTotalTv = (TextView) findViewById(R.id.odTotalTv);
		odCountTv = (TextView) findViewById(R.id.odCountTv);
		odConsigneeTv = (TextView) findViewById(R.id.odConsigneeTv);
		odAddressTv = (TextView) findViewById(R.id.odAddressTv);
		takeAddressTv = (TextView) findViewById(R.id.takeAddressTv);
		odRemarkEt = (TextView) findViewById(R.id.odRemarkEt);
		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		rightBtnLLt  = (LinearLayout) findViewById(R.id.rightBtnLLt);
		// onClick only reacts to the home layout. A click on rightBtnLLt itself falls to the
		// default case, while buttons added into it carry their own listeners.
		llGoHome.setOnClickListener(this);
		rightBtnLLt.setOnClickListener(this);
		odAdapter = new OrderDetailsAdapter(this, items);
		odLv.setAdapter(odAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Linear_above_toHome:
			this.finish();
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("deprecation")
	private void queryReturnedOrderDetail(String userId, String orderId) {

		// The progress dialog stays up until either callback dismisses it.
		baseDialog.show();
		RequestUtils.queryReturnedOrderDetail(context, userId, orderId,
				new ResponseHandler() {

					@Override
					public void onReceive(Object source, String response,
							Map<String, String> returnInfo) {
						baseDialog.dismiss();
						orderEntity = ResponseUtils.parsingReturnedDetails(response);
						odCustomerTv.setText(orderEntity.getSettelCustomerName());
						costomerNumberTv.setText(orderEntity.getCustomerOrderId());
						odStateTv.setText(orderEntity.getOrderStatus());
						odDateTv.setText(orderEntity.getReturnDate());
						returned_typeTv.setText(orderEntity.getReturnTypeName());
						odTotalTv.setText(orderEntity.getAmount());
						odCountTv.setText(orderEntity.getQty());
						odConsigneeTv.setText(orderEntity.getRecFacilityName());
						odAddressTv.setText(orderEntity.getFacilityAddressName());
						takeAddressTv.setText(orderEntity.getTakeAddressName());
						odRemarkEt.setText(orderEntity.getComments());
						shipMethodTv.setText(orderEntity.getShipMethod());
						
						// Buttons are added only when subOrderTypeId is present and does not
						// contain "ADJUST". Otherwise the else branch appends 冲红 to the title, and
						// no action is offered.
						if(orderEntity!=null&&orderEntity.getSubOrderTypeId()!=null&&!orderEntity.getSubOrderTypeId().contains("ADJUST")){
						//"编辑","已开单","已生效"
						if("编辑".equals(orderEntity.getOrderStatus())){
							Log.e("-----", "编辑");
							
							
							Button modify_btn = new Button(context);
							modify_btn.setText(R.string.modify);
							modify_btn.setTextColor(Color.WHITE);
							modify_btn.getPaint().setFakeBoldText(true);//加粗
							// A resource id of 0 removes the default button background, leaving
							// only bold white text on the bar.
							modify_btn.setBackgroundResource(0);
							rightBtnLLt.addView(modify_btn);
							modify_btn.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(context,BuildReturnedActivity.class);
									// The builder is opened with request code 2. onActivityResult
									// ignores the request code and only looks at the result code.
									intent.putExtra("orderId", orderId);
									intent.putExtra("isAddOrModify", false);
									startActivityForResult(intent, 2);
									
								}
							});
							
							View v = new View(context);
							v.setBackgroundResource(R.color.line);
							// The divider is 2 px wide and matches the bar's height, less 10 px
							// margins at top and bottom. These LayoutParams values are pixels, not
							// dp.
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(2,LinearLayout.LayoutParams.MATCH_PARENT);
							lp.topMargin = 10;
							lp.bottomMargin = 10;
							lp.leftMargin = 5;
							lp.rightMargin = 5;
							v.setLayoutParams(lp);
							rightBtnLLt.addView(v);
							
							Button invalid_btn = new Button(context);
							invalid_btn.setText(R.string.invalid);
							rightBtnLLt.addView(invalid_btn);
							invalid_btn.setTextColor(Color.WHITE);
							invalid_btn.getPaint().setFakeBoldText(true);//加粗
							invalid_btn.setBackgroundResource(0);
							
							// Type 4 with the name 作废 makes the dialog ask "确认作废吗" and, on
							// confirm, send cancelLation.
							invalid_btn.setOnClickListener(new ReturnActionListener(4, "作废"));
							
						}else if("已开单".equals(orderEntity.getOrderStatus())){
							Log.e("-----", "已开单");
							
							Button invalid_btn = new Button(context);
							invalid_btn.setText(R.string.withdraw);
							invalid_btn.setTextColor(Color.WHITE);
							invalid_btn.getPaint().setFakeBoldText(true);//加粗
							invalid_btn.setBackgroundResource(0);
							rightBtnLLt.addView(invalid_btn);
							
							// An issued order gets a single withdraw button; type 1 routes to
							// undoReturnedOrder.
							invalid_btn.setOnClickListener(new ReturnActionListener(1, "撤回"));
						}else if("已生效".equals(orderEntity.getOrderStatus())){
							Log.e("-----", "已生效");
							Button invalid_btn = new Button(context);
							invalid_btn.setText(R.string.rush_red);
							invalid_btn.setTextColor(Color.WHITE);
							invalid_btn.getPaint().setFakeBoldText(true);//加粗
							invalid_btn.setBackgroundResource(0);
							rightBtnLLt.addView(invalid_btn);
							// An effective order gets a single rush-red button; type 0 routes to
							// rushRedReturned.
							invalid_btn.setOnClickListener(new ReturnActionListener(0, "冲红"));
						}
						}else{
							odTitleTv.setText(getIntent().getStringExtra("orderNo")+"冲红");
						}
						// Items are appended, not replaced. The query runs only from onCreate, so
						// the list starts empty.
						items.addAll(orderEntity.getItemVoList());
						odAdapter.notifyDataSetChanged();
					}

					

					@Override
					public void onError(Object source, Exception e) {
						// On failure the message is toasted and the views keep their layout
						// defaults.
						baseDialog.dismiss();

						Toast.makeText(context, e.getMessage(),
								Toast.LENGTH_SHORT).show();

					}

				});
		

	}

	/**
	 * Pairs a type code with the action name shown in the dialog. onClick forwards both to
	 * showDtsDialog; a type other than 0, 1 or 4 does nothing.
	 */
	private class ReturnActionListener implements View.OnClickListener{

		private int type;//0冲红 1撤回 4作废
		private String actionName;
		
		public ReturnActionListener(int type,String actionName){
			this.type = type;
			this.actionName = actionName;
		}
		@Override
		public void onClick(View v) {
			Log.e("onClick--->", "==="+type);
			if(type == 0){
				//冲红
				showDtsDialog(0, actionName);
			}
			if(type == 1){
				//撤回
				showDtsDialog(1, actionName);
			}
			if(type == 4){
				//作废
				showDtsDialog(4, actionName);
			}
			
		}
		
	}
	/**
	 * Broadcasts the refresh action with keyName "RefreshData", so a receiver registered for that
	 * action can reload, then closes this screen.
	 */
	private void returnMain(){
		Intent i = new Intent("com.ralsadex.cloud.client.OrderQueryFragment.refresh");
		i.putExtra("keyName", "RefreshData");
		 sendBroadcast(i);
		this.finish();
	}

	/**
	 * Builds the prompt from actionName, for example "确认撤回吗" for withdraw. Only the positive
	 * button sends a request, chosen by actionType, with this screen's userId and orderId.
	 */
	private void showDtsDialog(final int actionType,final String actionName ){
	    AlertDialog.Builder dialog = new AlertDialog.Builder(this); 
	    dialog.setTitle(R.string.prompt); 
	    dialog.setMessage("确认"+actionName+"吗"); 
	    dialog.setIcon(R.drawable.circle_select); 
	    dialog.setPositiveButton(R.string.confirm, 
	      new DialogInterface.OnClickListener() { 
	      
	      @Override 
	      public void onClick(DialogInterface dialog, int which) { 
	       
	    	  if(actionType == 0){
	    		  //冲红
	    				baseDialog.show();
	    				RequestUtils.rushRedReturned(OrderReturnedDetailsActivity.this, 
	    											 userId,
	    											 orderId, 
	    											 new ResponseHandler() {
	    									@Override
	    									public void onReceive(Object source,
	    											String response,
	    											Map<String, String> returnInfo) {
	    										baseDialog.dismiss();
	    										returnMain();
	    									}
	    									
	    									@Override
	    									public void onError(Object source, Exception e) {
	    										// After an error the screen still calls returnMain,
	    										// so it closes whether or not the action succeeded.
	    										Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
	    										baseDialog.dismiss();
	    										returnMain();
	    									}
	    								});
	    				
	    		  
	    		  
	    	  }
	    	  if(actionType == 1){
	    		  //撤回
	    		baseDialog.show();
	    				RequestUtils.undoReturnedOrder(OrderReturnedDetailsActivity.this, 
	    											  userId, orderId, 
	    											  new ResponseHandler() {
	    									@Override
	    									public void onReceive(Object source,
	    											String response,
	    											Map<String, String> returnInfo) {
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
	    	  if(actionType == 4){
	    		  //作废
	    		
	    		baseDialog.show();
	    		
	    				RequestUtils.cancelLation(OrderReturnedDetailsActivity.this, userId, orderId, new ResponseHandler() {
	    									@Override
	    									public void onReceive(Object source,
	    											String response,
	    											Map<String, String> returnInfo) {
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
	    	  
	    	
	       
	      } 
	     }); 
	    // The negative button has an empty handler; AlertDialog dismisses itself when one of its
	    // buttons is clicked.
	    dialog.setNegativeButton(R.string.upgradeCancel, 
	      new DialogInterface.OnClickListener() { 
	        
	      @Override 
	      public void onClick(DialogInterface dialog, int which) { 
	    	
	      } 
	    }); 

	    AlertDialog noticeDialog = dialog.create();
	    noticeDialog.show(); 
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 2 from the builder is passed up to this screen's caller and this screen
		// closes. Any other result code leaves it open.
		if(resultCode == 2){
			setResult(2);
			this.finish();
		}
		
	}
}
