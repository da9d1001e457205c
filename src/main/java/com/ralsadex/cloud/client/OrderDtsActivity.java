/*
 * Shows one order's details and offers the actions its status allows. onCreate reads orderId and
 * userId from the intent, init binds the views and an adapter over the shared items list, and then
 * queryOrderDetail fetches the order and fills everything in its callback. That is why init must
 * run before the query. Depending on the order's status, the callback adds modify, void, withdraw
 * or rush-red buttons to rightBtnLLt. Each action goes through a confirmation dialog and a
 * request, then broadcasts a refresh and closes the screen. Modifying opens BuildCargoActivity,
 * and a result code of 2 from it closes this screen too.
 */
package com.ralsadex.cloud.client;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.ralsadex.cloud.bean.OrderEntity;
import com.ralsadex.cloud.bean.OrderItemEntity;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.BitmapUtil;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;
import com.ralsadex.cloud.util.UtilSharedPreference;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订单明细页面
 *
 */
public class OrderDtsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView odBackIv;
    private TextView  odTitleTv;
    private TextView odCustomerTv;
    private TextView odStateTv;
    private TextView odDateTv;
    private TextView odCostomerNumberTv;
    private ListView odLv;
    /**
     * Wraps the items list by reference, so rows appear only after the callback appends to that
     * list and calls notifyDataSetChanged.
     */
    OrderDetailsAdapter odAdapter;// 适配器
    private TextView odTotalTv;
    private TextView odCountTv;
    private TextView odConsigneeTv;
    private TextView odAddressTv;
    private TextView odRemarkEt;
    private ImageView billIv1;
    private ImageView billIv2;
    private LinearLayout llGoHome;
    
	private TextView capitalTv;
	private TextView creditTv;
	private TextView productLineTv;
	private TextView paymentDayTv;
	private TextView toTypeTv;

    private String orderId;
    private String userId;
    private String subOrderTypeId;
    /**
     * Stays null until the picture is decoded in the query callback; onClick uses this to decide
     * whether tapping the first bill image opens the viewer.
     */
    private Bitmap invoice;
    /**
     * Same role as invoice, for the second bill picture; it gates taps on billIv2.
     */
    private Bitmap receipt;
    private OrderEntity orderEntity;
    /**
     * Created empty and shared with odAdapter, so it must be changed in place rather than
     * replaced, or the adapter would keep showing the old list.
     */
    private List<OrderItemEntity> items = new ArrayList<OrderItemEntity>();
    /**
     * Display label derived from subOrderTypeId; if no known code matches, it keeps whatever value
     * it already had.
     */
    String returnType;
    /**
     * The label shown in toTypeTv, which is returnType with a whole-install suffix appended when
     * isWholeInstall is "Y" or "YES".
     */
    String returnTypeAndIsWholeInstall;
    
    Context context;
    /**
     * Title-bar container that receives the action buttons and divider, all built at runtime from
     * the order status.
     */
    LinearLayout rightBtnLLt ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderdetails_activity);
        context=this;
        // Keeps the soft keyboard hidden when the screen opens, even though the remark field is
        // present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        orderId = getIntent().getStringExtra("orderId");
        userId = getIntent().getStringExtra("userId");
        // Views and the adapter must exist before the query starts, because its callback writes
        // straight into them.
        init();
        queryOrderDetail(userId, orderId);
    }

    private void init() {
        odBackIv = (ImageView) findViewById(R.id.titleBack);
        odBackIv.setImageResource(R.drawable.back);

        odTitleTv = (TextView) findViewById(R.id.titleText);
        // The title shows the order number passed by the caller, not a value from the loaded
        // order.
        odTitleTv.setText(getIntent().getStringExtra("orderNo"));

        odCustomerTv = (TextView) findViewById(R.id.odCustomerTv);

        odStateTv = (TextView) findViewById(R.id.odStateTv);

        odDateTv = (TextView) findViewById(R.id.odDateTv);

        odCostomerNumberTv = (TextView) findViewById(R.id.odCostomerNumberTv);

        odLv = (ListView) findViewById(R.id.odLv);

        odTotalTv = (TextView) findViewById(R.id.odTotalTv);

        odCountTv = (TextView) findViewById(R.id.odCountTv);

        odConsigneeTv = (TextView) findViewById(R.id.odConsigneeTv);

        odAddressTv = (TextView) findViewById(R.id.odAddressTv);

        odRemarkEt = (TextView) findViewById(R.id.odRemarkEt);

        llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
        
        rightBtnLLt=(LinearLayout) findViewById(R.id.rightBtnLLt);
        
        capitalTv=(TextView) findViewById(R.id.capitalTv);
        creditTv=(TextView) findViewById(R.id.creditTv);
        productLineTv=(TextView) findViewById(R.id.productLineTv);
        paymentDayTv=(TextView) findViewById(R.id.paymentDayTv);
       
		toTypeTv=(TextView) findViewById(R.id.toTypeTv);

        billIv1 = (ImageView)findViewById(R.id.billIv1);

        billIv2 = (ImageView)findViewById(R.id.billIv2);
        llGoHome.setOnClickListener(this);
        rightBtnLLt.setOnClickListener(this);
        // At this point items is still empty, so the list shows no rows until the query callback
        // fills it.
        odAdapter = new OrderDetailsAdapter(this, items);

        odLv.setAdapter(odAdapter);

        billIv1.setOnClickListener(this);

        billIv2.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.Linear_above_toHome:
                finish();
                break;
            case R.id.billIv1:
                // A tap before the order has loaded, or when the order has no first picture, does
                // nothing because invoice is still null.
                if(invoice!=null){
                    // 查看发票的详细内容
                    Intent intent = new Intent(this, ImageShowActivity.class);
                    // The picture string goes to the viewer through shared preferences under the
                    // key "BITMAP"; the intent itself carries no extras.
                    UtilSharedPreference.saveString(this, "BITMAP", orderEntity.billPic1);
                    startActivity(intent);
                }
                break;
            case R.id.billIv2:
                if(receipt!=null){
                    // 查看签收单的详细内容
                    Intent intent = new Intent(this, ImageShowActivity.class);
                    // Overwrites the same "BITMAP" key, so the viewer receives whichever picture
                    // was tapped last.
                    UtilSharedPreference.saveString(this, "BITMAP", orderEntity.billPic2);
                    startActivity(intent);
                }
                break;
            default:
                ;
        }
    }

    /**
     * 查询订单详细信息
     *
     * @param userId
     * @param orderId
     */
    private void queryOrderDetail(String userId, String orderId) {
        // The progress dialog stays up until the callback dismisses it, on either the success path
        // or the error path.
        baseDialog.show();
        RequestUtils.queryOrderDetail(context, userId, orderId, new ResponseHandler() {

            @Override
            public void onReceive(Object source, String response, Map<String, String> returnInfo) {
                Log.i(" 订单明细", "------------------------->" + response);
                baseDialog.dismiss();
                // Every field shown below comes from this parsed entity, and it is kept so that
                // onClick can read the bill pictures later.
                orderEntity = ResponseUtils.getOrderDetail(response);
                odCustomerTv.setText(orderEntity.CustomerName);
                odCostomerNumberTv.setText(orderEntity.CustomerOrderId);
                odStateTv.setText(orderEntity.OrderStatus);
                odDateTv.setText(orderEntity.OrderDate);
                odTotalTv.setText(orderEntity.Amt);
                odCountTv.setText(orderEntity.Qty);
                odConsigneeTv.setText(orderEntity.RecCustomerName);
                odAddressTv.setText(orderEntity.Address);

                odRemarkEt.setText(orderEntity.Comment);
                
                // Appending an empty string turns each customer value into text, whatever its
                // type, before it is shown.
                capitalTv.setText(orderEntity.customer.capital+"");
                creditTv.setText(orderEntity.customer.credit+"");
                paymentDayTv.setText(orderEntity.customer.PaymentPeriod+"");
                
                productLineTv.setText(orderEntity.productLineName);
                
               
                subOrderTypeId=orderEntity.subOrderTypeId;
                
                // Maps the order-type code to a display label; for example "RETAIL_ORDER" becomes
                // 零售单, and an unknown code leaves returnType unchanged.
                if(subOrderTypeId.equals("NORMAL_SALES_ORDER")){
                	returnType="普通销售单";
                }else if(subOrderTypeId.equals("RETAIL_ORDER")){
                	returnType="零售单";
                }else if(subOrderTypeId.equals("SALES_TRANSFER")){
                	returnType="客户调帐单";
                }else if(subOrderTypeId.equals("SALES_PROJECT_SMALL")){
                	returnType="小单工程直销单";
                }else if(subOrderTypeId.equals("POLICY_SALES")){
                	returnType="政策销售单";
                }else if(subOrderTypeId.equals("SALES_PROJECT_BIG")){
                	returnType="工程单";
                }else if(subOrderTypeId.equals("SALES_DELAY_ORDER")){
                	returnType="延期单";
                }else if(subOrderTypeId.equals("SALES_RETURN_PROJECT")){
                	returnType="退货单";
                }
                
               String isWholeInstall= orderEntity.isWholeInstall;
               // Example: a "SALES_PROJECT_BIG" order with isWholeInstall "YES" shows "工程单 +
               // 送装调一体"; any other flag value shows just 工程单.
               if("Y".equals(isWholeInstall)
            		   || "YES".equals(isWholeInstall)){
            	   returnTypeAndIsWholeInstall=returnType+" + "+"送装调一体";
               }else{
            	   returnTypeAndIsWholeInstall=returnType;
               }
                
                toTypeTv.setText(returnTypeAndIsWholeInstall);
             // 辨认发票
                if (orderEntity.billPic1 == null || orderEntity.billPic1.equals("") || orderEntity.billPic1.equals("null")) {
                    billIv1.setVisibility(View.GONE);
                } else {
                    billIv1.setVisibility(View.VISIBLE);
                    // Decodes the base64 picture into billIv1 and keeps the bitmap, and that
                    // stored bitmap is what enables the tap-to-view path.
                    invoice=BitmapUtil.DecodeBase64(orderEntity.billPic1, billIv1);
                    billIv1.setClickable(true);
                }

                // 辨别签收单
                if (orderEntity.billPic2 == null || orderEntity.billPic2.equals("") || orderEntity.billPic2.equals("null")) {
                    billIv2.setVisibility(View.GONE);
                } else {
                    billIv2.setVisibility(View.VISIBLE);
                    receipt=BitmapUtil.DecodeBase64(orderEntity.billPic2, billIv2);
                    billIv2.setClickable(true);
                }
                // Order types whose code contains "ADJUSTMENT" get no action buttons; instead the
                // suffix 冲红 is added to their title.
                if (!orderEntity.subOrderTypeId.contains("ADJUSTMENT")) {
                    // Status 编辑 gets two buttons, modify and void, separated by a thin divider;
                    // void maps to action code 4.
                    if("编辑".equals(orderEntity.OrderStatus)){
                    	
                    	Log.e("-----", "编辑");
                    	Button modify_btn=new Button(context);
                    	modify_btn.setText(R.string.modify);
                    	modify_btn.setTextColor(Color.WHITE);
                    	modify_btn.getPaint().setFakeBoldText(true);
                    	modify_btn.setBackgroundResource(0);
                    	rightBtnLLt.addView(modify_btn);
                    	modify_btn.setOnClickListener(new View.OnClickListener() {
                			
                			@Override
                			public void onClick(View v) {
                				 Intent intent = new Intent(context, BuildCargoActivity.class);
                				    intent.putExtra("orderId", orderId);
	                             intent.putExtra("isAddOrModify",false);
	                             // Opens the editor in modify mode for this order;
	                             // onActivityResult checks only the result code, not this request
	                             // code 2.
	                             startActivityForResult(intent, 2);
                			}
                		});
                    	
                    	View v=new View(context);
                    	v.setBackgroundResource(R.color.line);;
                    	// The divider is 2 pixels wide and as tall as the container, with 10
                    	// pixels of vertical and 5 pixels of horizontal margin.
                    	LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(2,LinearLayout.LayoutParams.FILL_PARENT); 
                    	lp.topMargin=10;
                    	lp.bottomMargin=10;
                    	lp.leftMargin=5;
                    	lp.rightMargin=5;
                    	v.setLayoutParams(lp);
                    	rightBtnLLt.addView(v);
                    	
                    	Button invalid_btn=new Button(context);
                    	invalid_btn.setText(R.string.invalid);
                    	rightBtnLLt.addView(invalid_btn);
                    	invalid_btn.setTextColor(Color.WHITE);
                    	invalid_btn.getPaint().setFakeBoldText(true);
                    	invalid_btn.setBackgroundResource(0);
                    	invalid_btn.setOnClickListener(new ActionClickListener(4,"作废"));
                    	
                    }else if("已开单".equals(orderEntity.OrderStatus)){
                    	Log.e("-----", "已开单");
                    	
                    	if (orderEntity.isEdiOrder.equals("Y") || orderEntity.isEdiOrder.equals("YES")) {
                            Button invalid_btn=new Button(context);
                        	invalid_btn.setText(R.string.withdraw);
                        	invalid_btn.setTextColor(Color.WHITE);
                        	invalid_btn.getPaint().setFakeBoldText(true);
                        	invalid_btn.setBackgroundResource(0);
                        	rightBtnLLt.addView(invalid_btn);
                        	invalid_btn.setOnClickListener(new ActionClickListener(1,"撤回"));
                            
                        }
                    	
                    }else if("已生效".equals(orderEntity.OrderStatus)){
                    	Log.e("-----", "已生效");
                    	Button invalid_btn=new Button(context);
                    	invalid_btn.setText(R.string.rush_red);
                    	invalid_btn.setTextColor(Color.WHITE);
                    	invalid_btn.getPaint().setFakeBoldText(true);
                    	invalid_btn.setBackgroundResource(0);
                    	rightBtnLLt.addView(invalid_btn);
                    	
                    	invalid_btn.setOnClickListener(new ActionClickListener(0,"冲红"));
                    }
                }else{
                	 odTitleTv.setText(getIntent().getStringExtra("orderNo")+"冲红");
                   
                }
                // Appends the order lines to the shared list without clearing it first, then tells
                // the adapter to redraw.
                items.addAll(orderEntity.Items);
                odAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Object source, Exception e) {
                // On failure no fields are filled and no buttons are added; only the exception
                // message is shown.
                baseDialog.dismiss();
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    
    /**
     * Sends a broadcast with the action string
     * "com.ralsadex.cloud.client.OrderQueryFragment.refresh" and the extra keyName set to
     * "RefreshData", then closes this screen. The broadcast goes out before finish().
     */
    private void returnMain() {
    	Intent intent = new Intent("com.ralsadex.cloud.client.OrderQueryFragment.refresh");
        intent.putExtra("keyName", "RefreshData");
        sendBroadcast(intent);
        finish();
	}

    /**
     * Holds the action code and label chosen when a button is built; codes 0, 1 and 4 each open
     * the confirmation dialog with that code, and any other code does nothing.
     */
    private class ActionClickListener implements View.OnClickListener{
    	
    	private int type;
    	private String label;

		public ActionClickListener(int type,String label) {
			this.type=type;
			this.label=label;
		}

		@Override
		public void onClick(View view) {
			Log.e("onClick--->", "==="+type);
			if(type==0){
				 showDtsDialog(0,label);
			}
			if(type==1){
				showDtsDialog(1,label);
			}
			if(type==4){
				 showDtsDialog(4,label);
			}
			
		}
    	
    }
    
	/**
	 * Builds the confirmation dialog; for example, the label 作废 produces the message 确认作废吗.
	 */
	private void showDtsDialog(final int actionType, String action) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.prompt);
		dialog.setMessage("确认"+action+"吗");
		dialog.setIcon(R.drawable.circle_select);
		dialog.setPositiveButton(R.string.confirm,
				new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						// Code 0 sends a rush-red request, code 1 a withdraw request and code 4 a
						// cancellation request; all three use the userId and orderId fields set in
						// onCreate.
						if (actionType==0) {
							
							baseDialog.show();
							RequestUtils.rushRed(OrderDtsActivity.this, userId, orderId, new ResponseHandler() {
								
								@Override
								public void onReceive(Object source, String response,Map<String, String> returnInfo) {
									baseDialog.dismiss();
									returnMain();
								}
								
								@Override
								public void onError(Object source, Exception e) {
									// Even when the request fails, the screen shows the error and
									// still broadcasts a refresh and closes, the same as on
									// success.
									Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
									 baseDialog.dismiss();
									 returnMain();
								}
							});
						}
						
						
						if (actionType==1) {
							
							baseDialog.show();
							RequestUtils.withdrawOrder(OrderDtsActivity.this, userId, orderId, new ResponseHandler() {
								
								@Override
								public void onReceive(Object source, String response,Map<String, String> returnInfo) {
									baseDialog.dismiss();
									returnMain();
								}
								
								@Override
								public void onError(Object source, Exception e) {
									// The withdraw failure path matches the others: toast, dismiss
									// the progress dialog, then returnMain.
									Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
									 baseDialog.dismiss();
									 returnMain();
								}
							});
						}
						
						if (actionType==4) {
							baseDialog.show();
							RequestUtils.cancelLation(OrderDtsActivity.this, userId, orderId, new ResponseHandler() {
								
								@Override
								public void onReceive(Object source, String response,Map<String, String> returnInfo) {
									baseDialog.dismiss();
									returnMain();
								}
								
								@Override
								public void onError(Object source, Exception e) {
									// The cancellation failure path also ends in returnMain, so
									// every confirmed action leaves this screen.
									Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
									 baseDialog.dismiss();
									 returnMain();
								}
							});
						}
						
					}
				});
		// Cancel has an empty handler, so it only closes the dialog and nothing is sent.
		dialog.setNegativeButton(R.string.upgradeCancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {

					}
				});
		dialog.create().show();
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 2 from the editor is passed back to this screen's caller, and this
        // screen closes without reloading the order.
        if (resultCode == 2) {
            setResult(2);
            finish();
        }
    }

	
}
