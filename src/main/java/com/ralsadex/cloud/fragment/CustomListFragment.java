/*
 * Shows the user's customers in a pull-to-refresh list with a name search, and opens order or
 * return screens for a tapped customer. getCustomerList fills the list: it replaces customerList
 * and refreshes the shared adapter. It runs on a refresh broadcast, on a pull-down, or on a search
 * tap. The constructor that takes an activity must be the one used, because it creates the
 * progress dialog, the adapter and the receiver that the other methods rely on. The first
 * broadcast always loads the list, and later broadcasts load it only when their "keyName" extra is
 * "RefreshData".
 */
package com.ralsadex.cloud.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.BCpullSignalLvAdapter;
import com.ralsadex.cloud.bean.CustomerEntity;
import com.ralsadex.cloud.client.BuildCargoActivity;
import com.ralsadex.cloud.client.BuildReturnedActivity;
import com.ralsadex.cloud.client.MyApplication;
import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.AppsConstant;
import com.ralsadex.cloud.util.MyDialog;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;
import com.ralsadex.cloud.view.DialogItemDynamic;
import com.ralsadex.cloud.view.Tools;
import com.ralsadex.cloud.widget.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CustomListFragment extends BaseListFragment implements View.OnClickListener {
    String tag = "CustomListFragment";
    /**
     * Shared with pullSignalAdapter, so changing its contents and calling notifyDataSetChanged is
     * enough to redraw the rows.
     */
    private List<CustomerEntity> customerList = new ArrayList<CustomerEntity>();
    /**
     * True until the first broadcast arrives, so that first broadcast loads the list whatever its
     * extras hold.
     */
    private Boolean isload = true;
    private BCpullSignalLvAdapter pullSignalAdapter;
    public Activity mActivity;
    ProgressDialog baseDialog;
    private EditText costsumerSearchEt;
    private ImageButton searchBtn;

    /**
     * Leaves mActivity, baseDialog and pullSignalAdapter null, so onCreateView and getCustomerList
     * need the other constructor to have run.
     */
    public CustomListFragment() {
    }

    public CustomListFragment(Activity activity) {
        mActivity = activity;
        baseDialog = MyDialog.setNormalProgressDialog(mActivity);
        pullSignalAdapter = new BCpullSignalLvAdapter(mActivity, customerList);
        if (receiver == null) {
            receiver = new RefreshData();
            // The receiver listens on the activity, not the fragment, while the fragment is created.
            listenForRefresh(mActivity, receiver, ACTION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mInflater = inflater;
        view = inflater.inflate(R.layout.custom_list_fragment, null);
        listview = (XListView) view.findViewById(R.id.list_view);
        listview.setPullLoadEnable(false);
        listview.setPullRefreshEnable(true);
        listview.setXListViewListener(this);
        listview.setAdapter(pullSignalAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row view's tag holds the adapter's holder, and the tag on its company view
                // is the customer id passed on to the next screen.
                final BCpullSignalLvAdapter.PullSignal ps = (BCpullSignalLvAdapter.PullSignal) view.getTag();

                // Users who are not sales reps get a choice dialog, while sales reps go straight
                // to the order screen.
                if (!MyApplication.userRole.equals(AppsConstant.ROLE_SALESREP)) {
                    String btnName;
                    // A visible state icon on the row only changes the label to entering an
                    // existing order rather than creating one; both labels open the same screen
                    // with the same extras.
                    if (ps.bcStateIv.getVisibility() == View.VISIBLE) {
                        btnName = "进入要货单";
                    } else {
                        btnName = "新建要货单";
                    }
                    List<DialogItemDynamic> mItems = new ArrayList<DialogItemDynamic>();
                    DialogItemDynamic orderItem = new DialogItemDynamic(btnName, R.layout.custom_dialog_title) {
                        @Override
                        public void onClick() {
                            Intent intent = new Intent(mActivity, BuildCargoActivity.class);
                            // Concatenating with "" turns the tag into a String, which gives
                            // "null" when the tag is unset.
                            intent.putExtra("customerId", "" + ps.bcCompanyTv.getTag());
                            intent.putExtra("isAddOrModify", true);
                            // Started from the activity with request code 2, so the result reaches
                            // the activity's onActivityResult, not this fragment's.
                            mActivity.startActivityForResult(intent, 2);
                        }
                    };
                    DialogItemDynamic returnItem = new DialogItemDynamic("新建退货单", R.layout.custom_dialog_return_goods_title) {
                        @Override
                        public void onClick() {
                            Intent intent = new Intent(mActivity, BuildReturnedActivity.class);
                            intent.putExtra("customerId", "" + ps.bcCompanyTv.getTag());
                            mActivity.startActivityForResult(intent, 2);
                        }
                    };
                    DialogItemDynamic cancelItem = new DialogItemDynamic(getString(R.string.cancel), R.layout.custom_dialog_cancel);
                    mItems.add(orderItem);
                    mItems.add(returnItem);
                    mItems.add(cancelItem);
                    // The dialog lists the items in the order they were added: order, return, then
                    // cancel.
                    Tools.createCustomDialogDynamic(mActivity, mItems, R.style.CustomDialogNew);

                } else if (MyApplication.userRole.equals(AppsConstant.ROLE_SALESREP)) {
                    Intent intent = new Intent(mActivity, BuildCargoActivity.class);
                    intent.putExtra("customerId", "" + ps.bcCompanyTv.getTag());
                    intent.putExtra("isAddOrModify", true);
                    mActivity.startActivityForResult(intent, 2);
                }
            }
        });


        costsumerSearchEt = (EditText) view.findViewById(R.id.costsumerSearchEt);
        searchBtn = (ImageButton)view.findViewById(R.id.searchBtn);
        searchBtn.setOnClickListener(this);
        return view;
    }

    @Override
    public void onRefresh() {
        // A pull-down reloads the whole list with an empty name and ignores the text in the search
        // box.
        onLoad();
        getCustomerList("");
    }

    @Override
    public void onLoadMore() {
        // onCreateView turns loading more off, so this only calls onLoad(0) and sends no request.
        onLoad(0);
    }


    /**
     * Each reply replaces the whole list rather than appending to it. On error the old rows stay
     * and a toast shows the exception message.
     */
    private void getCustomerList(String customerName) {
        baseDialog.show();
        RequestUtils.getCustomerList(mActivity, MyApplication.userId, customerName, new ResponseHandler() {
            @Override
            public void onReceive(final Object source, String response, final Map<String, String> returnInfo) {
                baseDialog.dismiss();
                customerList.clear();
                customerList.addAll(ResponseUtils.getCustomerList(response));
                pullSignalAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(final Object source, Exception e) {
                baseDialog.dismiss();
                Toast.makeText(mActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.searchBtn:
                // Prefixing "" turns the Editable into a String. The second trim on the next line
                // changes nothing.
                String customerName = (""+costsumerSearchEt.getText()).trim();
                getCustomerList(customerName.trim());
                break;
            default:
                break;
        }
    }

    public class RefreshData extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (isload) {
                getCustomerList("");
                isload = false;
            } else {
                // After the first load, only broadcasts whose "keyName" extra is exactly
                // "RefreshData" reload the list; a missing extra is ignored.
                String flag = intent.getStringExtra("keyName");

                if ("RefreshData".equals(flag)) {
                    getCustomerList("");
                }
            }
        }
    }

    private RefreshData receiver;

    public static final String ACTION = "com.ralsadex.cloud.client.CustomListFragment.refresh";

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
