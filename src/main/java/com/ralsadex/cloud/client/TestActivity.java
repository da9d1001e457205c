/*
 * A manual test screen whose buttons each start one client call with fixed sample arguments.
 * onCreate opens the private preferences, reads the stored version and wires every button to
 * onClick, which switches on the pressed view's id. getCustomerManifest and verifyVersion send
 * their requests through RequestUtils and get the answers later through ResponseHandler callbacks.
 * The manifest callback stores its parsed result in the shared customer field, and the two
 * order-building branches of onClick read that field. Those branches therefore depend on an
 * earlier press having received a manifest response.
 */
package com.ralsadex.cloud.client;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ralsadex.cloud.bean.CustomerEntity;
import com.ralsadex.cloud.bean.OrderEntity;
import com.ralsadex.cloud.bean.OrderItemEntity;
import com.ralsadex.cloud.network.Log;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.AppsConstant;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TestActivity extends Activity implements View.OnClickListener {

    private final static String TAG = "TestActivity";

    /**
     * Set to this activity in onCreate and passed to every RequestUtils call, so no request can be
     * started before onCreate has run.
     */
    Context context;

    /**
     * Opened in onCreate from the private preferences file named by AppsConstant.SP_NAME; only the
     * stored version is read from it here.
     */
    SharedPreferences preferences;

    SharedPreferences.Editor editor;

    Button mLoginButton;

    Button mQueryOrderListButton;

    Button mOrderDetailButton;

    Button mCustomerButton;

    Button mCustomerManifestButton;

    Button mAddProjectButton;

    Button mSubmitButton;

    Button mBackSubmitButton;

    Button verifyVersionBtn;

    /**
     * Replaced in onCreate by the stored AppsConstant.SP_VERSION value, or "1.0" when nothing is
     * stored, and sent with each login press.
     */
    String versionId = null;

    List<CustomerEntity> customerList;

    /**
     * Written only by the manifest response handler, once per accepted response, each time
     * replacing the previous value; it stays null until the first such response.
     */
    CustomerEntity customer;

    List<OrderItemEntity> orderItemList;

    List<OrderEntity> orderList;

    OrderEntity order;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main);

        // The order in onCreate matters: context and preferences are set and versionId is read
        // before init attaches the click listener, so a press always sees them filled.
        context = this;

        preferences = this.getSharedPreferences(AppsConstant.SP_NAME, MODE_PRIVATE);
        editor = preferences.edit();

        versionId = preferences.getString(AppsConstant.SP_VERSION, "1.0");

        init();
    }

    /**
     * Looks up each button in R.layout.main and makes this activity their single click listener;
     * findViewById returns null for an id missing from the layout, and the setOnClickListener call
     * after it would then throw a NullPointerException.
     */
    private void init() {
        mLoginButton = (Button) findViewById(R.id.btnLogin);
        mQueryOrderListButton = (Button) findViewById(R.id.btnQueryOrderList);
        mOrderDetailButton = (Button) findViewById(R.id.btnOrderDetail);
        mCustomerButton = (Button) findViewById(R.id.btnCustomer);
        mCustomerManifestButton = (Button) findViewById(R.id.btnCustomerManifest);
        mAddProjectButton = (Button) findViewById(R.id.btnAddProject);
        mSubmitButton = (Button) findViewById(R.id.btnSubmit);
        mBackSubmitButton = (Button) findViewById(R.id.btnBackSubmit);
        verifyVersionBtn = (Button) findViewById(R.id.verifyVersionBtn);

        mLoginButton.setOnClickListener(this);
        mQueryOrderListButton.setOnClickListener(this);
        mOrderDetailButton.setOnClickListener(this);
        mCustomerButton.setOnClickListener(this);
        mCustomerManifestButton.setOnClickListener(this);
        mAddProjectButton.setOnClickListener(this);
        mSubmitButton.setOnClickListener(this);
        mBackSubmitButton.setOnClickListener(this);
        verifyVersionBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // userId and customerId are shared by several branches below, so changing them changes
        // every request that uses them.
        String userId = "testuser";
        String customerId = "NJJ.PNDQ";
        switch (v.getId()) {
            case R.id.btnLogin:
                String userName = "demouser";
                String pwd = "PASSWORD";
                String imsi = "123";

                // verifyVersion only starts its request and returns; its response is logged later
                // by the callback, independent of the login call that follows.
                verifyVersion(userId, versionId);
                login(userName, pwd, imsi);
                break;

            case R.id.btnQueryOrderList:
                String ordCustomId = "";
                String beginDate = "2013-1-1";
                String endDate = "2013-1-31";
                String ordStatus = "";
                // firstRec and endRec are declared in this case but belong to the whole switch
                // block, which is how the add-project branch can reuse them.
                int firstRec = 1;
                int endRec = 12;
                queryOrderList(userId, ordCustomId, beginDate, endDate, ordStatus, firstRec,
                        endRec);

                break;
            case R.id.btnOrderDetail:
                String orderId = "10402010011301010792";

                queryOrderDetail(userId, orderId);
                break;

            case R.id.btnCustomer:
                String customerName = "";
                getCustomerList(userId, customerName);
                break;

            case R.id.btnCustomerManifest:
                getCustomerManifest(userId, customerId);
                break;

            case R.id.btnAddProject:
                String productName = "";
                // These assign rather than declare, since all cases share one scope; the values
                // must be set here because the initializers in the order-list case do not run when
                // this case is entered directly.
                firstRec = 1;
                endRec = 20;
                addProject(userId, productName, firstRec, endRec);
                break;
            case R.id.btnSubmit:

                // The manifest call above only starts a request and does not fill customer before
                // the next line. Until an earlier manifest response has filled customer, the press
                // only starts that request.
                getCustomerManifest(userId, customerId);
                if (customer == null) {
                    break;
                }

                // Copies identity fields from the cached customer into a new order; nothing from
                // an earlier press is reused except customer itself.
                OrderEntity submitOrder = new OrderEntity();

                submitOrder.CustomerId = customer.CustomerId;
                submitOrder.CustomerName = customer.CustomerName;

                // Always takes the first settle customer, the first receiving customer and that
                // receiver's first address; an empty list at any of these levels throws
                // IndexOutOfBoundsException.
                submitOrder.SettleCustomerId = customer.SettleCustomerList.get(0).SettleCustomerId;
                submitOrder.SettleCustomerName = customer.SettleCustomerList.get(0).SettleCustomerName;

                submitOrder.RecCustomerId = customer.RecCustomerList.get(0).RecCustomerId;
                submitOrder.RecCustomerName = customer.RecCustomerList.get(0).RecCustomerName;

                submitOrder.AddressId = customer.RecCustomerList.get(0).AddressList.get(0).AddressId;
                submitOrder.Address = customer.RecCustomerList.get(0).AddressList.get(0).Address;


                // parseDouble throws NumberFormatException when RebateLeftAmt is not a decimal
                // number and NullPointerException when it is null.
                int usingRebate = 300;
                // RebateLeftAmt is read as a decimal, such as "6000.00". The rebate is set only
                // when 300 is within the remaining amount: with 250 left, UsingRebate stays unset.
                if (usingRebate <= Double
                        .parseDouble((customer.SettleCustomerList.get(0).RebateLeftAmt))) {
                    submitOrder.UsingRebate = String.valueOf(usingRebate);
                }

                String customerOrderId = "1234567890";
                submitOrder.CustomerOrderId = customerOrderId;

                String comment = "测试滴，莫当真啦，嘻嘻嘻";
                submitOrder.Comment = comment;

                // Assigns the customer's own list reference rather than a copy, so any later
                // change to the order's items also changes customer.OrderItemList.
                submitOrder.Items = customer.OrderItemList;

                break;

            case R.id.btnBackSubmit:
                // Nothing to copy until a manifest response has filled customer.
                if (customer == null) {
                    break;
                }
                // Unlike the submit branch, this builds new OrderItemEntity objects and copies
                // each field, so setting IsSelected here leaves the entries in
                // customer.OrderItemList unchanged.
                OrderEntity missOrder = new OrderEntity();
                missOrder.CustomerId = customer.CustomerId;
                missOrder.CustomerName = customer.CustomerName;

                List<OrderItemEntity> itemList = new ArrayList<OrderItemEntity>();
                OrderItemEntity item;
                // Walks the cached item list in order; an empty list yields an order with an empty
                // Items list, for example three cached items give three copied items.
                for (int i = 0; i < customer.OrderItemList.size(); i++) {
                    item = new OrderItemEntity();
                    item.InventoryItemId = customer.OrderItemList.get(i).InventoryItemId;
                    item.FacilityId = customer.OrderItemList.get(i).FacilityId;
                    item.FactilityName = customer.OrderItemList.get(i).FactilityName;
                    item.ProductId = customer.OrderItemList.get(i).ProductId;
                    item.ProductName = customer.OrderItemList.get(i).ProductName;
                    item.Quantity = customer.OrderItemList.get(i).Quantity;
                    item.Price = customer.OrderItemList.get(i).Price;
                    item.Discount = customer.OrderItemList.get(i).Discount;

                    if(0 == i) {
                        item.IsSelected = "y";
                    }
                    else {
                        item.IsSelected = "y";
                    }

                    itemList.add(item);
                }
                missOrder.Items = itemList;
                break;
            case R.id.verifyVersionBtn:
                // Sends an empty version string, unlike the login branch, which sends the stored
                // versionId.
                String version = "";
                verifyVersion(userId, version);
                break;
        }
    }

    private void login(String userName, String pwd, String imsi) {
    }

    private void queryOrderList(String userId, String ordCustomId, String beginDate,
            String endDate, String ordStatus, int firstRec, int endRec) {
    }

    private void queryOrderDetail(String userId, String orderId) {
    }

    private void getCustomerList(String userId, String customerName) {
    }

    /**
     * Starts the manifest request and returns at once. When ResponseUtils.getRequestSuc accepts
     * the response, the callback prints it and replaces customer with the parsed manifest; a
     * rejected response leaves the previous customer in place, and a failure only logs the
     * exception message.
     */
    private void getCustomerManifest(String userId, String customerId) {
        RequestUtils.getCustomerManifest(context, userId, customerId, new ResponseHandler() {

            @Override
            public void onReceive(Object source, String response, Map<String, String> returnInfo) {
                if (ResponseUtils.getRequestSuc(response)) {
                    System.out.println("888888---->" + response);
                    customer = ResponseUtils.getCustomerManifest(response, false, true);
                }
            }

            @Override
            public void onError(Object source, Exception e) {
                Log.info(TAG, e.getMessage());
            }
        });
    }

    private void addProject(String userId, String productName, int firstRec, int endRec) {
    }


    /**
     * Starts the version check; whatever response comes back is written at error level under TAG,
     * and failures are dropped without logging.
     */
    private void verifyVersion(String userId, String version) {
        RequestUtils.verifyVersion(context, userId, version, new ResponseHandler() {

            @Override
            public void onReceive(Object source, String response, Map<String, String> returnInfo) {
                Log.error(TAG, response);
            }

            @Override
            public void onError(Object source, Exception e) {
            }
        });
    }

}
