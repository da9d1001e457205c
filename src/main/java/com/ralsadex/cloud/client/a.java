/*
 * A test screen whose eight buttons each send one fixed query through RequestUtils and write the
 * outcome to the error log. init binds button1 to button8 from R.layout.a and routes every click
 * to onClick, which calls the matching testN method. Every request sends MyApplication.userId as
 * it stands at the moment of the press, together with the same fixed period string. Results arrive
 * later through ResponseHandler callbacks. test1 and test6 also parse the response with
 * ResponseUtils and log its monthACR value, and test1, test7 and test8 send identical
 * salesTargetQuery requests.
 */
package com.ralsadex.cloud.client;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;

import java.util.Map;

public class a extends Activity implements View.OnClickListener {

    /**
     * The eight fields hold button1 to button8 in declaration order; they are set only in init.
     */
    Button xiaoShou;

    Button xiaoShouLB;

    Button lingShou;

    Button lingShouLB;

    Button huikuan;

    Button huikuanLB;

    Button daban;

    Button dabanLB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a);

        init();
    }

    /**
     * Each button is looked up by id and gets this activity as its listener; a missing id gives
     * null and the listener call after it throws a NullPointerException.
     */
    private void init() {
        xiaoShou = (Button) this.findViewById(R.id.button1);
        xiaoShouLB = (Button) this.findViewById(R.id.button2);
        lingShou = (Button) this.findViewById(R.id.button3);
        lingShouLB = (Button) this.findViewById(R.id.button4);
        huikuan = (Button) this.findViewById(R.id.button5);
        huikuanLB = (Button) this.findViewById(R.id.button6);
        daban = (Button) this.findViewById(R.id.button7);
        dabanLB = (Button) this.findViewById(R.id.button8);

        xiaoShou.setOnClickListener(this);
        xiaoShouLB.setOnClickListener(this);
        lingShou.setOnClickListener(this);
        lingShouLB.setOnClickListener(this);
        huikuan.setOnClickListener(this);
        huikuanLB.setOnClickListener(this);
        daban.setOnClickListener(this);
        dabanLB.setOnClickListener(this);
    }

    /**
     * An id outside button1 to button8 matches no case and the click does nothing.
     */
    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.button1:
                test1();
                break;
            case R.id.button2:
                test2();
                break;
            case R.id.button3:
                test3();
                break;
            case R.id.button4:
                test4();
                break;
            case R.id.button5:
                test5();
                break;
            case R.id.button6:
                test6();
                break;
            case R.id.button7:
                test7();
                break;
            case R.id.button8:
                test8();
                break;
        }
    }

    /**
     * Logs the raw response, then parses it with getResultManager and logs its monthACR. Appending
     * "" turns a null value into the text "null", so Log.e always gets a non-null message.
     */
    private void test1() {
        RequestUtils.salesTargetQuery(this, MyApplication.userId, "2013-1", "", "", "1", new ResponseHandler() {

            @Override
            public void onReceive(Object source, String response, Map<String, String> returnInfo) {
                Log.e("Test1----->", response + "");

                String monthARC = ResponseUtils.getResultManager(response).monthACR;

                Log.e("Test1---monthARC-->", monthARC + "");
            }

            @Override
            public void onError(Object source, Exception e) {
                // getMessage can return null, so the concatenation is what keeps the log call
                // valid.
                Log.e("Test1--E----->", e.getMessage() + "");
            }
        });
    }

    /**
     * Uses salesListQuery with one empty filter argument instead of the two used by the target
     * queries, and logs only the raw response.
     */
    private void test2() {
        RequestUtils.salesListQuery(this, MyApplication.userId, "2013-1", "", new ResponseHandler() {

            @Override
            public void onReceive(Object source, String response, Map<String, String> returnInfo) {
                Log.e("Test2----->", response + "");
            }

            @Override
            public void onError(Object source, Exception e) {
                Log.e("Test2--E----->", e.getMessage() + "");
            }
        });
    }

    private void test3() {

        // Same argument pattern as test1, but sent to retailTargetQuery, and only the raw response
        // is logged.
        RequestUtils.retailTargetQuery(this, MyApplication.userId, "2013-1", "", "", "1", new ResponseHandler() {

            @Override
            public void onReceive(Object source, String response, Map<String, String> returnInfo) {
                Log.e("Test3----->", response + "");
            }

            @Override
            public void onError(Object source, Exception e) {
                Log.e("Test3--E----->", e.getMessage() + "");
            }
        });
    }

    private void test4() {

        RequestUtils.retailListQuery(this, MyApplication.userId, "2013-1", "", new ResponseHandler() {

            @Override
            public void onReceive(Object source, String response, Map<String, String> returnInfo) {
                Log.e("Test4----->", response + "");
            }

            @Override
            public void onError(Object source, Exception e) {
                Log.e("Test4--E----->", e.getMessage() + "");
            }
        });
    }

    private void test5() {

        // receiptTargetQuery takes one empty filter argument before the trailing "1", one fewer
        // than the sales and retail target queries.
        RequestUtils.receiptTargetQuery(this, MyApplication.userId, "2013-1", "", "1", new ResponseHandler() {

            @Override
            public void onReceive(Object source, String response, Map<String, String> returnInfo) {
                Log.e("Test5----->", response + "");
            }

            @Override
            public void onError(Object source, Exception e) {
                Log.e("Test5--E----->", e.getMessage() + "");
            }
        });
    }

    private void test6() {

        RequestUtils.receiptDetailListQuery(this, MyApplication.userId, "2013-1", "1", new ResponseHandler() {

            @Override
            public void onReceive(Object source, String response, Map<String, String> returnInfo) {
                // Logs only monthACR as parsed by getReceipt, not the raw response, so the raw
                // text of this query is never shown.
                String monthACR = ResponseUtils.getReceipt(response).monthACR;

                Log.e("Test6----->", monthACR + "");
            }

            @Override
            public void onError(Object source, Exception e) {
                Log.e("Test6--E----->", e.getMessage() + "");
            }
        });
    }

    private void test7() {

        // Sends exactly the same salesTargetQuery arguments as test1 but logs only the raw
        // response; test8 repeats this same request.
        RequestUtils.salesTargetQuery(this, MyApplication.userId, "2013-1", "", "", "1", new ResponseHandler() {

            @Override
            public void onReceive(Object source, String response, Map<String, String> returnInfo) {
                Log.e("Test7----->", response + "");
            }

            @Override
            public void onError(Object source, Exception e) {
                Log.e("Test7--E----->", e.getMessage() + "");
            }
        });
    }

    private void test8() {

        RequestUtils.salesTargetQuery(this, MyApplication.userId, "2013-1", "", "", "1", new ResponseHandler() {

            @Override
            public void onReceive(Object source, String response, Map<String, String> returnInfo) {
                Log.e("Test8----->", response + "");
            }

            @Override
            public void onError(Object source, Exception e) {
                Log.e("Test8--E----->", e.getMessage() + "");
            }
        });
    }

}
