/*
 * Queries stock for one product line and an optional product name, twelve records per page, in a
 * pull-to-refresh list with a product-line dropdown. The first refresh broadcast fetches the
 * product lines, and infoData turns them into dropdown entries and selects the first one, which
 * sets productLineId. onRefresh and the search button reset the window to records 1–12 and clear
 * the list. onLoadMore moves the window forward, and getCheckStorage appends each page through
 * addData. mutLoad stops further pages once a page comes back empty or short, and no stock query
 * is sent while no product line is chosen.
 */
package com.ralsadex.cloud.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.AbstractSpinerAdapter;
import com.ralsadex.cloud.adapter.BCRepertorylLvAdapter;
import com.ralsadex.cloud.bean.OrderItemEntity;
import com.ralsadex.cloud.bean.ProductLine;
import com.ralsadex.cloud.client.InventoryDetailsActivity;
import com.ralsadex.cloud.client.MyApplication;
import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.MyDialog;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;
import com.ralsadex.cloud.view.SpinerPopWindow;
import com.ralsadex.cloud.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//库存查询
public class InventoryQueryFragment extends BaseListFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    String tag = "InventoryQueryFragment";
    /**
     * Shared with repertoryAdapter, so appending to it and calling notifyDataSetChanged redraws
     * the rows.
     */
    private List<OrderItemEntity> orderListEntity = new ArrayList<OrderItemEntity>();
    private Boolean isload = true;
    private BCRepertorylLvAdapter repertoryAdapter;
    public Activity mActivity;
    ProgressDialog baseDialog;
    private RefreshData receiver;
    public static final String ACTION = "com.ralsadex.cloud.client.InventoryQueryFragment.refresh";
    private TextView productLineTv;
    private EditText repertorySearchEt;
    private ImageButton repertorySearchBtn;
    private SpinerPopWindow mSpinerPopWindow;
    private List<ProductLine> productLineList;
    /**
     * Dropdown entries: each map holds the ProductLine under "item" and its name under "value".
     * infoData rebuilds them.
     */
    private ArrayList<Map<String, Object>> productLine = new ArrayList<Map<String, Object>>();
    ProductLine product = new ProductLine();
    private String productLineId;
    /**
     * Label shown until a line is chosen. The query guards also reject this same text as an id.
     */
    private String productLineName = "产品线";

    public InventoryQueryFragment() {
    }

    /**
     * Creates the dialog, adapter and receiver that the rest of the class uses; the no-argument
     * constructor leaves all three null.
     */
    public InventoryQueryFragment(Activity activity) {
        mActivity = activity;
        baseDialog = MyDialog.setNormalProgressDialog(mActivity);
        repertoryAdapter = new BCRepertorylLvAdapter(mActivity, orderListEntity);
        if (receiver == null) {
            receiver = new RefreshData();
            listenForRefresh(mActivity, receiver, ACTION);
            isload = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the base class already returns a view, it is returned as is and none of the setup
        // below runs on it.
        view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            return view;
        }

        mInflater = inflater;
        view = inflater.inflate(R.layout.inventory_query_fragment, null);
        listview = (XListView) view.findViewById(R.id.list_view);
        listview.setPullLoadEnable(false);
        listview.setPullRefreshEnable(true);
        listview.setXListViewListener(this);
        listview.setAdapter(repertoryAdapter);
        productLineTv = (TextView) view.findViewById(R.id.productLineTv);
        repertorySearchEt = (EditText) view.findViewById(R.id.repertorySearchEt);
        repertorySearchBtn = (ImageButton) view.findViewById(R.id.repertorySearchBtn);

        productLineTv.setOnClickListener(this);
        repertorySearchBtn.setOnClickListener(this);
        listview.setOnItemClickListener(this);
        productLineTv.setText(productLineName);
        return view;
    }


    @Override
    public void onRefresh() {
        onLoad();
        // Loading more is switched on here and by the search button, after onCreateView starts it
        // off.
        listview.setPullLoadEnable(true);
        orderListEntity.clear();
        repertoryAdapter.notifyDataSetChanged();
        // The name typed at refresh time is kept in productName, so later pages use the same
        // filter even if the box is edited.
        productName = ("" + repertorySearchEt.getText()).trim();
        mutLoad = true;
        firstRec = 1;
        endRec = 12;
        // With no product line chosen (null, empty or the placeholder text) only a toast appears
        // and no request is sent, but the list has already been cleared.
        if (productLineId == null || productLineId.equals("") || productLineId.equals("产品线")) {
            Toast.makeText(mActivity, "请选择产品线", Toast.LENGTH_LONG).show();
        } else {
            getCheckStorage(productName, productLineId, firstRec, endRec);
        }
    }

    /**
     * Each page moves the window by 12: records 1–12, then 13–24, then 25–36. The window moves
     * before the request is sent, and back again if the request fails.
     */
    @Override
    public void onLoadMore() {
        if (mutLoad) {
            firstRec = endRec + 1;
            endRec = endRec + 12;
            if (productLineId == null || productLineId.equals("") || productLineId.equals("产品线")) {
                Toast.makeText(mActivity, "请选择产品线", Toast.LENGTH_LONG).show();
            } else {
                getCheckStorage(productName, productLineId, firstRec, endRec);
            }
        } else {
            onLoad(0);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.repertorySearchBtn:
                listview.setPullLoadEnable(true);
                orderListEntity.clear();
                repertoryAdapter.notifyDataSetChanged();
                productName = ("" + repertorySearchEt.getText()).trim();
                mutLoad = true;
                firstRec = 1;
                endRec = 12;
                if (productLineId == null || productLineId.equals("") || productLineId.equals("产品线")) {
                    Toast.makeText(mActivity, "请选择产品线", Toast.LENGTH_LONG).show();
                } else {
                    getCheckStorage(productName, productLineId, firstRec, endRec);
                }
                break;
            case R.id.productLineTv:
                showProductLineSpiner();
                break;
            default:
                break;
        }
    }

    String productName;

    /**
     * The parameters shadow the fields of the same names, so the error path reaches the fields
     * through InventoryQueryFragment.this.
     */
    private void getCheckStorage(String productName, String productLineId, int firstRec, int endRec) {
        baseDialog.show();
        RequestUtils.storageCheck(mActivity, MyApplication.userId, productName, productLineId, firstRec, endRec, new ResponseHandler() {
            @Override
            public void onReceive(final Object source, String response, final Map<String, String> returnInfo) {
                baseDialog.dismiss();
                List<OrderItemEntity> list = ResponseUtils.getStorageCheck(response);
                // A null parse result leaves the paging state untouched, while an empty page ends
                // paging.
                if (list != null) {
                    if (list.size() > 0) {
                        addData(list);
                    } else {
                        mutLoad = false;
                        onLoad(0);
                    }
                }
            }

            @Override
            public void onError(final Object source, Exception e) {
                // Example: the page for records 13–24 fails, so the window returns to 1–12 and the
                // next pull asks for 13–24 again. A failed first page (firstRec 1) is left as it
                // is.
                baseDialog.dismiss();
                // A failed next page steps the window back, so the next pull asks for it again.
                if (InventoryQueryFragment.this.firstRec > 1) {
                    InventoryQueryFragment.this.firstRec -= 12;
                    InventoryQueryFragment.this.endRec -= 12;
                }
                onLoad(0);
            }
        });
    }

    /**
     * Loads the product lines for the dropdown. infoData runs even when parsing gives null or an
     * empty list, which leaves the dropdown empty and productLineId unchanged.
     */
    private void getProductLineItem() {
        baseDialog.show();
        RequestUtils.getProductLineItem(mActivity, MyApplication.userId, new ResponseHandler() {
            @Override
            public void onReceive(final Object source, String response, final Map<String, String> returnInfo) {
                baseDialog.dismiss();
                Log.i("getProductLineItem", "-------------->" + response);
                productLineList = ResponseUtils.getProductLineItem(response);
                if (productLineList != null && productLineList.size() > 0) {
                    Log.i("productLineList", "---->" + productLineList.get(0).productFamilyId);
                }
                infoData();
            }

            @Override
            public void onError(final Object source, Exception e) {
                baseDialog.dismiss();
                onLoad(0);
            }
        });
    }

    public class RefreshData extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the first broadcast does anything: it resets the window and loads the product
            // lines. It does not query stock, so the user still has to refresh or search.
            if (isload) {
                isload = false;
                firstRec = 1;
                endRec = 12;
                getProductLineItem();
            }
        }
    }

    /**
     * Starts false, so loading more does nothing until a refresh or search switches it on.
     */
    private boolean mutLoad = false;
    int firstRec = 1;
    int endRec = 12;

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Appends one page. A page of fewer than 12 rows counts as the last one: 7 rows end paging,
     * while 12 leave it on. Here onLoadMore moves the window, not this method.
     */
    public void addData(List<OrderItemEntity> list) {
        orderListEntity.addAll(list);
        repertoryAdapter.notifyDataSetChanged();
        if (list.size() < 12) {
            mutLoad = false;
            onLoad(0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BCRepertorylLvAdapter.Repertory holder = (BCRepertorylLvAdapter.Repertory) view.getTag();
        // A row whose TransQty is exactly "0" opens nothing. Any other value, null included, opens
        // the details for that product and facility.
        if(!"0".equals(holder.item.TransQty)) {
            Intent intent = new Intent(mActivity, InventoryDetailsActivity.class);
            intent.putExtra("productId", holder.item.ProductId);
            intent.putExtra("facilityId", holder.item.FacilityId);
            // Uses the fragment's own startActivity with no request code, unlike the screens here
            // that are started through mActivity.
            startActivity(intent);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void infoData() {
        // Cleared first, so loading the product lines again does not duplicate the entries.
        productLine.clear();
        if (productLineList != null && productLineList.size() > 0) {
            for (int j = 0; j < productLineList.size(); j++) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("item", productLineList.get(j));
                map.put("value", productLineList.get(j).productFamilyName);
                productLine.add(map);

                // the first product line is selected by default
                if (j == 0) {
                    this.product = productLineList.get(j);
                    productLineName = product.productFamilyName;
                    productLineTv.setText(productLineName);
                    productLineId = product.productFamilyId;
                }

            }
        }

    }

    private void showProductLineSpiner() {
        // A new popup is built on each tap from the current entries, using getActivity() rather
        // than mActivity.
        mSpinerPopWindow = new SpinerPopWindow(getActivity());
        mSpinerPopWindow.refreshData(productLine, 0);
        mSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            @Override
            public void onItemClick(int pos) {
                if (pos >= 0 && pos <= productLine.size()) {
                    Map<String, Object> value = productLine.get(pos);
                    // Choosing an entry only changes the label and productLineId; the list is not
                    // queried until the next refresh or search.
                    product = (ProductLine) value.get("item");
                    productLineName = product.productFamilyName;
                    productLineTv.setText(productLineName);
                    productLineId = product.productFamilyId;
                }

            }
        });
        // The popup takes the label's width and opens directly beneath it.
        mSpinerPopWindow.setWidth(productLineTv.getWidth());
        mSpinerPopWindow.showAsDropDown(productLineTv);
    }
}
