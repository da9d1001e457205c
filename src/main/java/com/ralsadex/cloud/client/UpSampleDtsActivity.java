/*
 * Shows the details of one record fetched by the orderId passed in the launching intent. onCreate
 * reads the intent extras, binds the views, attaches an adapter over the items list and
 * immediately sends the detail query. The response callback parses the answer into entity, fills
 * the text views, appends the returned rows to items and tells the adapter to redraw.
 * showDtsDialog asks for confirmation and then sends one of three action requests; however the
 * request ends, returnMain broadcasts a refresh and closes the screen. baseDialog, inherited from
 * BaseActivity, is shown while a request runs and dismissed in each callback.
 */
package com.ralsadex.cloud.client;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.UpsampleDetailsItemAdapter;
import com.ralsadex.cloud.bean.UpSampleDtsEntity;
import com.ralsadex.cloud.bean.UpSampleDtsItemEntity;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UpSampleDtsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate and used by the callbacks for requests and toasts.
     */
    Context context;

    private ListView odLv;

    /**
     * orderId comes from the launching intent and identifies the record in the detail query and in
     * every action request.
     */
    private String userId, orderId;

    private TextView odTitleTv, odCustomerTv, odStateTv, odDateTv,
            odCostomerNumberTv, odTotalTv, odConsigneeTv, odAddressTv,fromFacilityNameTv;

    private TextView odRemarkEt;

    private ImageView odBackIv=null;


    private LinearLayout llGoHome,rightBtnLLt;

    /**
     * Created once in init over the items list; it draws whatever that same list object holds.
     */
    UpsampleDetailsItemAdapter odAdapter;

    /**
     * Parsed detail from the most recent response; it stays null until the first response arrives.
     */
    private UpSampleDtsEntity entity;

    /**
     * Backs odAdapter, so new rows must be added to this same list object and followed by
     * notifyDataSetChanged; assigning a new list to the field would leave the adapter showing the
     * old one.
     */
    private List<UpSampleDtsItemEntity> items = new ArrayList<UpSampleDtsItemEntity>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.upsample_details_activity);

        context = this;

        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // A missing extra makes getStringExtra return null, and that null is then passed on as the
        // orderId of every request.
        orderId = getIntent().getStringExtra("orderId");
        init();

        // Must come after init, because the response callback writes into the views and the
        // adapter that init creates.
        queryOrderDetail(orderId);
    }

    private void init() {


        odBackIv = (ImageView) findViewById(R.id.titleBack);
        odBackIv.setImageResource(R.drawable.back);

        odTitleTv = (TextView) findViewById(R.id.titleText);
        // The title shows the orderNo extra, which is separate from the orderId used for requests.
        odTitleTv.setText(getIntent().getStringExtra("orderNo"));

        odCustomerTv = (TextView) findViewById(R.id.odCustomerTv);

        odStateTv = (TextView) findViewById(R.id.odStateTv);

        odDateTv = (TextView) findViewById(R.id.odDateTv);

        odCostomerNumberTv = (TextView) findViewById(R.id.odCostomerNumberTv);

        odLv = (ListView) findViewById(R.id.odLv);

        odTotalTv = (TextView) findViewById(R.id.odTotalTv);
        fromFacilityNameTv = (TextView) findViewById(R.id.fromFacilityNameTv);
        odConsigneeTv = (TextView) findViewById(R.id.odConsigneeTv);

        odAddressTv = (TextView) findViewById(R.id.odAddressTv);

        odRemarkEt = (TextView) findViewById(R.id.odRemarkEt);



        llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
        rightBtnLLt = (LinearLayout) findViewById(R.id.rightBtnLLt);

        // onClick acts only on Linear_above_toHome; the other registered view matches no case
        // there.
        llGoHome.setOnClickListener(this);
        rightBtnLLt.setOnClickListener(this);


        odAdapter = new UpsampleDetailsItemAdapter(this, items);

        odLv.setAdapter(odAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Linear_above_toHome:
                // Closes the screen directly, without the refresh broadcast that returnMain sends.
                finish();
                break;
        }
    }

    private void queryOrderDetail(String orderId) {
        // The progress dialog is shown before the request and dismissed first in both callbacks,
        // so it closes even if filling the views later throws.
        baseDialog.show();
        RequestUtils.queryUpSampleDetail(context, orderId, new ResponseHandler() {

            @Override
            public void onReceive(Object source, String response,
                                  Map<String, String> returnInfo) {
                baseDialog.dismiss();

                entity = ResponseUtils.parsingUpSampleDtsEntity(response);

                odCustomerTv.setText(entity.getShopName());
                odCostomerNumberTv.setText(entity.getOperatName());
                odStateTv.setText(entity.getOrderStatus());
                odDateTv.setText(entity.getOrderDate());
                odTotalTv.setText(entity.getQty());
                fromFacilityNameTv.setText(entity.getFromFacilityName());
                odConsigneeTv.setText(entity.getRecvFacility());
                odAddressTv.setText(entity.getRecvAddress());
                odRemarkEt.setText(entity.getComment());

                // Rows are appended, not replaced, so a second response would add its lines after
                // the ones already shown.
                items.addAll(entity.getOrderItems());

                odAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Object source, Exception e) {
                baseDialog.dismiss();
                // Only the exception message is shown, as a short toast; the detail views keep
                // their layout defaults.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends a broadcast with the action "com.ralsadex.cloud.client.OrderQueryFragment.refresh" and
     * the extra keyName set to RefreshData, then finishes this activity; a receiver must register
     * for that exact action string to get the notice.
     */
    private void returnMain() {
        Intent intent = new Intent("com.ralsadex.cloud.client.OrderQueryFragment.refresh");
        intent.putExtra("keyName", "RefreshData");
        sendBroadcast(intent);
        finish();
    }

    /**
     * actionType picks the action: 0 calls rushRed, 1 calls withdrawOrder and 4 calls
     * cancelLation. Any other value shows the dialog, but confirming sends nothing. label is placed
     * in the confirmation message.
     */
    private void showDtsDialog(int actionType, String label) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.prompt);
        dialog.setMessage("确认" + label + "吗");
        dialog.setIcon(R.drawable.circle_select);
        dialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

                // The three branches differ only in the RequestUtils call. Each shows the progress
                // dialog, and on both response and error dismisses it and calls returnMain; on
                // error a toast of the message comes first, so the screen closes even when the
                // action fails.
                if (actionType == 0) {
                    baseDialog.show();
                    RequestUtils.rushRed(UpSampleDtsActivity.this, userId, orderId, new ResponseHandler() {

                        @Override
                        public void onReceive(Object source, String response,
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

                if (actionType == 1) {
                    baseDialog.show();
                    RequestUtils.withdrawOrder(UpSampleDtsActivity.this, userId, orderId, new ResponseHandler() {

                        @Override
                        public void onReceive(Object source, String response,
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

                if (actionType == 4) {
                    baseDialog.show();
                    RequestUtils.cancelLation(UpSampleDtsActivity.this, userId, orderId, new ResponseHandler() {

                        @Override
                        public void onReceive(Object source, String response,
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

        // Cancelling only closes the dialog; no request is sent.
        dialog.setNegativeButton(R.string.upgradeCancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

            }
        });

        dialog.create().show();
    }

    /**
     * Holds a fixed action type and label and passes them to showDtsDialog on click; a type other
     * than 0, 1 or 4 only writes the log line.
     */
    private class ActionClickListener implements View.OnClickListener {

        private int type;

        private String label;

        public ActionClickListener(int type, String label) {
            this.type = type;
            this.label = label;
        }

        @Override
        public void onClick(View arg0) {
            Log.e("onClick--->", "===" + type);

            if (type == 0) {
                showDtsDialog(0, label);
            }

            if (type == 1) {
                showDtsDialog(1, label);
            }

            if (type == 4) {
                showDtsDialog(4, label);
            }
        }
    }

    /**
     * When a screen started from here returns result code 2, the same code is handed on to this
     * screen's caller before this screen closes; any other result code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2) {
            setResult(2);
            finish();
        }
    }

}
