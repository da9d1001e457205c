/*
 * Lists notices of one type (newType) in a pull-to-refresh list that pages twelve records at a
 * time. Loading starts when the first broadcast arrives on the action built from N_ACTION plus the
 * title. queryNotices fetches the current window, and addData appends the rows and moves the
 * window forward. The receiver is registered on the activity in the constructor, and again in
 * onCreate if it was dropped; onDestroy unregisters it only after the first load. Tapping a row
 * hides its state icon and opens the notice detail.
 */
package com.ralsadex.cloud.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.NoticesAdapter;
import com.ralsadex.cloud.bean.NoticeItem;
import com.ralsadex.cloud.client.NoticeDetailActivity;
import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.MyDialog;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;
import com.ralsadex.cloud.widget.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NoticeFragment extends BaseListFragment implements View.OnClickListener {
    String tag = "NoticeFragment";
    private List<NoticeItem> list = new ArrayList<NoticeItem>();
    private Boolean isload = true;
    private NoticesAdapter pullSignalAdapter;
    public Activity mActivity;
    ProgressDialog baseDialog;
    private RefreshData receiver;
    String title = "";
    /**
     * Static, so all instances share it and the title from the latest constructor wins; the
     * constructor registers with it right after setting it.
     */
    public static String ACTION;
    String newType;
    public static final String N_ACTION = "com.ralsadex.cloud.client.NoticeFragment.refresh";
    /**
     * The only constructor: the title keys the broadcast action, and newType selects which notices
     * are queried.
     */
    public NoticeFragment(Activity activity, String title, String newType) {
        mActivity = activity;
        this.newType = newType;
        this.title = title;
        ACTION = N_ACTION+title;
        baseDialog = MyDialog.setNormalProgressDialog(mActivity);
        pullSignalAdapter = new NoticesAdapter(mActivity, list);
        if (receiver == null) {
            receiver = new RefreshData();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION);
            mActivity.registerReceiver(receiver, filter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mInflater = inflater;
        view = inflater.inflate(R.layout.notice_fragment, null);
        listview = (XListView) view.findViewById(R.id.list_view);
        listview.setPullLoadEnable(true);
        listview.setPullRefreshEnable(true);
        listview.setXListViewListener(this);
        listview.setAdapter(pullSignalAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NoticesAdapter.VItem vItem = (NoticesAdapter.VItem) view.getTag();
                // Hides the row's state icon at once, before the detail screen opens.
                vItem.bcStateIv.setVisibility(View.GONE);
                // position is offset by the list header
                NoticeItem item = list.get(position - 1);
                Intent intent = new Intent(mActivity, NoticeDetailActivity.class);
                intent.putExtra("newId", item.getNewId());
                intent.putExtra("status",vItem.status);
                intent.putExtra("newTime",item.getNewTime());
                // Request code 2 on the activity, so the result goes to the activity and not to
                // this fragment.
                mActivity.startActivityForResult(intent, 2);
            }
        });
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pager adds this same instance again after onDestroy, so the receiver comes back here,
        // on this fragment's own action (ACTION may belong to a later fragment by now).
        if (receiver == null) {
            receiver = new RefreshData();
            IntentFilter filter = new IntentFilter();
            filter.addAction(N_ACTION + title);
            mActivity.registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Until the first broadcast has loaded the list the receiver stays: BasePageAdapter sends
        // it just before adding the next tab, which destroys and re-adds this fragment.
        if (!isload) {
            mActivity.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onRefresh() {
        onLoad();
        list.clear();
        pullSignalAdapter.notifyDataSetChanged();
        // Clears the rows and resets the window to records 1–12, so a refresh starts paging over.
        mutLoad = true;
        firstRec = 1;
        endRec = 12;
        queryNotices(newType);
    }

    @Override
    public void onLoadMore() {
        onLoad(0);
        if (mutLoad == true) {
            queryNotices(newType);
        }else{
            onLoad(0);
        }
    }

    private void queryNotices(String newType) {
        baseDialog.show();
        RequestUtils.queryNotices(mActivity, newType, firstRec, endRec, new ResponseHandler() {
            @Override
            public void onReceive(final Object source,
                                  String response, final Map<String, String> returnInfo) {
                baseDialog.dismiss();
                List<NoticeItem> noticeItems = ResponseUtils.parsingNotices(response);
                // An empty page ends paging without changing the window.
                if (noticeItems.size() > 0) {
                    addData(noticeItems);
                } else {
                    mutLoad = false;
                    onLoad(0);
                }
            }

            @Override
            public void onError(final Object source, final Exception e) {
                baseDialog.dismiss();
                Toast.makeText(mActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    public class RefreshData extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the first broadcast loads; later ones are ignored. Once isload turns false,
            // onDestroy is allowed to unregister the receiver.
            if (isload) {
                queryNotices(newType);
                isload = false;
            }

        }
    }

    int firstRec = 1;
    int endRec = 12;
    /**
     * Starts true, so loading more can send a query even before any refresh.
     */
    private boolean mutLoad = true;

    public void addData(List<NoticeItem> newItems) {
        list.addAll(newItems);
        pullSignalAdapter.notifyDataSetChanged();
        // Checks the size of the whole list, not of the new page. A first page of 7 ends paging. A
        // first page of 12 moves the window to 13–24; a second page of 5 gives 17 rows, so paging
        // stays on and the window moves to 25–36.
        if (list.size() < 12) {
            mutLoad = false;
            onLoad(0);
        } else {
            firstRec = endRec + 1;
            endRec = endRec + 12;
        }
    }
}
