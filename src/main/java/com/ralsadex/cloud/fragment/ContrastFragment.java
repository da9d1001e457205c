/*
 * Shows a paged list of customer reconciliation rows for one year-month, plus running sums of four
 * amounts across the loaded rows. Every fetch goes through checkContrast with a 1-based window of
 * 12 rows (firstRec..endRec). onRefresh, the search button, the filter dialog's confirm and the
 * RefreshData receiver each reset the window to 1..12 before querying, and onLoadMore advances it.
 * The response handler appends rows through addData, adds their amounts in calculate, and clears
 * mutLoad on a short or empty page, which stops further paging. The filter dialog hides itself
 * while a popup with year and month wheels is open; that popup writes the picked month into the
 * dialog's button, and confirm reads the month back from there.
 */
package com.ralsadex.cloud.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.ContrastAdapter;
import com.ralsadex.cloud.bean.CustomerEntity;
import com.ralsadex.cloud.client.ContrastDetailsActivity;
import com.ralsadex.cloud.client.MyApplication;
import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.ArithUtil;
import com.ralsadex.cloud.util.MyDialog;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;
import com.ralsadex.cloud.widget.XListView;
import com.ralsadex.cloud.widget.wheel.OnWheelChangedListener;
import com.ralsadex.cloud.widget.wheel.WheelView;
import com.ralsadex.cloud.widget.wheel.adapters.ArrayWheelAdapter;
import com.ralsadex.cloud.widget.wheel.adapters.NumericWheelAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 客户对账查询
 */
@SuppressLint("ValidFragment")
public class ContrastFragment extends BaseListFragment implements OnClickListener, OnItemClickListener {

    /**
     * Set once in the constructor and used for every dialog, the adapter, each request and each
     * started activity, so the fragment does not depend on being attached.
     */
    public Activity mActivity;
    String tag = "ContrastFragment";
    /**
     * 客户对账数据集合
     */
    private List<CustomerEntity> customerList = new ArrayList<CustomerEntity>();
    /**
     * 客户对账适配器
     */
    private ContrastAdapter contrastAda;
    /**
     * 回款金额总和,期初,余额,提退款
     */
    private TextView totalTv, totalTv2;
    /**
     * 订单状态
     */
    String mOrdStatus = "全部";
    /**
     * Inclusive window of rows asked for, moved in steps of 12 by onLoadMore: 1..12, then 13..24,
     * then 25..36.
     */
    int firstRec = 1;// 开始下标
    int endRec = 12;// 结束下标
    /**
     * Year-month being queried, with the month not zero-padded, so March gives "-3" rather than
     * "-03"; getCurrentDate and the filter confirm overwrite it.
     */
    private String date = "";// 当前时间
    private Dialog dialog = null;
    private Button beginBtn, dialogBtn;

    /**
     * RefreshData only fetches while this is true; it becomes false once a response arrives and
     * true again on each reset.
     */
    private Boolean isload = true;// 是否加载
    private String custName = "";// 客户搜索名
    /**
     * Whether a pull-up fetches the next window; cleared when a page comes back with fewer than 12
     * rows or none.
     */
    private boolean mutLoad = false;// 是否多次加载
    private EditText contrastSCEt;// 搜索关键字输入框
    private ImageButton contrastSCBtn;// 搜索按钮
    /**
     * Running sums over every page loaded for the current query; checkContrast zeroes them when it
     * asks for the first window.
     */
    private Double qiChuTT = 0.0, yuETT = 0.0, tiTuiKuanTT = 0.0,
            huiKuanTT = 0.0;

    /**
     * Shown when each request starts and dismissed in both the success and error callbacks.
     */
    ProgressDialog baseDialog;

    /**
     * The adapter, progress dialog and receiver are built here rather than in onCreateView because
     * a broadcast can trigger checkContrast before any view exists.
     */
    public ContrastFragment(Activity activity) {
        super();
        mActivity = activity;
        baseDialog = MyDialog.setNormalProgressDialog(mActivity);
        contrastAda = new ContrastAdapter(mActivity, customerList);
        // The receiver listens on the activity from onCreate, so it can fire before onCreateView
        // has run.
        if (receiver == null) {
            receiver = new RefreshData();
            listenForRefresh(mActivity, receiver, ACTION);
            isload = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // When the base class already returns a view, it is handed back as is and none of the
        // widget setup below runs again.
        view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null)
            return view;
        mInflater = inflater;
        view = inflater.inflate(R.layout.contrast_fragment, null);
        listview = (XListView) view.findViewById(R.id.contrastXLV);
        totalTv = (TextView) view.findViewById(R.id.contrastTotalTv);
        totalTv2 = (TextView) view.findViewById(R.id.contrastTotalTv2);

        // Pull-up loading stays off until the first request; checkContrast switches it on.
        listview.setPullLoadEnable(false);
        listview.setPullRefreshEnable(true);
        listview.setXListViewListener(this);

        listview.setOnItemClickListener(this);
        listview.setAdapter(contrastAda);
        contrastSCEt = (EditText) view.findViewById(R.id.contrastSCEt);
        contrastSCBtn = (ImageButton) view.findViewById(R.id.contrastSCBtn);
        dialogBtn = (Button) view.findViewById(R.id.dialogBtn);
        dialogBtn.setOnClickListener(this);
        contrastSCBtn.setOnClickListener(this);
        // Shows whatever sums were already collected, so a view built after data arrived does not
        // start at zero.
        totalTv.setText("回款：" + huiKuanTT + "  期初：" + qiChuTT);
        totalTv2.setText("提退款：" + tiTuiKuanTT + "	余额：" + yuETT);


        return view;
    }
    @Override
    public void onRefresh() {
        onLoad();
        customerList.clear();
        contrastAda.notifyDataSetChanged();
        // A refresh keeps the text now in the search box as the filter, and, unlike the search
        // button, it accepts an empty name.
        custName = ("" + contrastSCEt.getText()).trim();
        isload = true;
        mutLoad = true;
        firstRec = 1;
        endRec = 12;
        // Refreshing always goes back to the current month, dropping any month chosen in the
        // filter dialog.
        getCurrentDate();
        checkContrast(date, custName, firstRec, endRec);
    }

    @Override
    public void onLoadMore() {

        // Moves to the next window, for example 1..12 to 13..24, reusing the month and name of the
        // last query.
        if (mutLoad) {
            firstRec = endRec + 1;
            endRec += 12;
            checkContrast(date, custName, firstRec, endRec);
        } else {
            // No more pages are expected, so no request is sent and the pull-up is only closed.
            onLoad(0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialogBtn:
                siftDialog();
                break;
            case R.id.contrastSCBtn:
                // The shown totals go to zero here; the sums restart when checkContrast runs.
                totalTv.setText("回款：0.00  期初：0.00");
                totalTv2.setText("提退款：0.00	余额：0.00");
                customerList.clear();
                contrastAda.notifyDataSetChanged();
                custName = ("" + contrastSCEt.getText()).trim();
                // An empty name shows a prompt and sends no request, leaving the list and totals
                // cleared.
                if ("".equals(custName) || custName.length() == 0) {
                    Toast.makeText(mActivity, R.string.yaoHuoPrompt, Toast.LENGTH_LONG).show();
                } else {
                    isload = true;
                    mutLoad = true;
                    firstRec = 1;
                    endRec = 12;
                    getCurrentDate();
                    checkContrast(date, custName, firstRec, endRec);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 对账数据
     *
     * @param yearMonth
     * @param custName
     * @param firstRec
     * @param endRec
     */
    private void checkContrast(String yearMonth, String custName,
                               int firstRec, int endRec) {
        baseDialog.show();
        System.out.println("WWW-----getCheckStorage---》");
        // listview is null when a broadcast arrives before onCreateView.
        if (listview != null)
            listview.setPullLoadEnable(true);
        // A query from its first page starts the four totals from zero again.
        if (firstRec == 1)
            qiChuTT = yuETT = tiTuiKuanTT = huiKuanTT = 0.0;
        // Turns the year-month into the first day of that month, the form the request takes.
        String firstDay = yearMonth + "-01";
        RequestUtils.checkContrast(mActivity, MyApplication.userId, firstDay,
                custName, firstRec, endRec, new ResponseHandler() {
                    @Override
                    public void onReceive(Object source, String result,
                                          Map<String, String> returnInfo) {
                        baseDialog.dismiss();
                        List<CustomerEntity> custList = ResponseUtils
                                .getContrast(result);
                        if (isload)
                            isload = false;

                        // A page with rows is appended and summed; an empty page ends paging.
                        if (custList.size() > 0) {
                            addData(custList);
                            calculate(custList);
                        } else {
                            mutLoad = false;
                            onLoad(0);
                        }
                    }

                    @Override
                    public void onError(Object source, Exception exception) {
                        baseDialog.dismiss();
                        // A failed later page steps the window back, so the next pull-up asks for
                        // the same rows again.
                        if (firstRec > 1) {
                            // The parameters shadow the fields, so the fields are stepped back
                            // explicitly; a failed 13..24 leaves 1..12 set, and the next pull-up
                            // asks for 13..24 again.
                            ContrastFragment.this.firstRec -= 12;
                            ContrastFragment.this.endRec -= 12;
                        }
                        onLoad(0);
                    }
                });
    }

    /***
     * 数值相加
     *
     * @param customerList
     */
    private void calculate(List<CustomerEntity> customerList) {
        // A null amount is skipped and an empty string counts as 0; any other text goes through
        // Double.valueOf and so has to parse as a number. The sums keep growing across pages until
        // a first-window query zeroes them.
        for (int i = 0; i < customerList.size(); i++) {
            if (customerList.get(i).receiptAmt != null)
                huiKuanTT = ArithUtil.add(huiKuanTT,
                        Double.valueOf(("".equals(customerList.get(i).receiptAmt) ? "0"
                                : customerList.get(i).receiptAmt)));
            if (customerList.get(i).beginAmt != null)
                qiChuTT = ArithUtil.add(qiChuTT,
                        Double.valueOf(("".equals(customerList.get(i).beginAmt) ? "0"
                                : customerList.get(i).beginAmt)));
            if (customerList.get(i).salesAmt != null)
                tiTuiKuanTT = ArithUtil
                        .add(tiTuiKuanTT, Double
                                .valueOf(("".equals(customerList.get(i).salesAmt) ? "0"
                                        : customerList.get(i).salesAmt)));
            if (customerList.get(i).endAmt != null)
                yuETT = ArithUtil.add(yuETT,
                        Double.valueOf(("".equals(customerList.get(i).endAmt) ? "0"
                                : customerList.get(i).endAmt)));
        }
        // Before onCreateView the text views are null; the sums are still kept and appear when the
        // view is built.
        if (totalTv != null) {
            totalTv.setText("回款：" + huiKuanTT + "  期初：" + qiChuTT);
            totalTv2.setText("提退款：" + tiTuiKuanTT + "	余额：" + yuETT);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * 添加数据
     *
     * @param list
     */
    public void addData(List<CustomerEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            // Tags each row with the month it was queried for.
            list.get(i).conDate = date;
        }
        customerList.addAll(list);
        contrastAda.notifyDataSetChanged();
        // Fewer than 12 rows means the last page, for example a window of 13..24 that returns 7
        // rows.
        if (list.size() < 12) {
            mutLoad = false;
            onLoad(0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are offset by one, so position 1 maps to the first entry of customerList.
        String custId = customerList.get(position - 1).CustomerId;
        Intent intent = new Intent(mActivity, ContrastDetailsActivity.class);
        intent.putExtra("custId", custId);
        // Passes the month the list currently shows, not the current month.
        intent.putExtra("time", date);
        startActivity(intent);
    }

    /**
     * Builds a new full-screen filter dialog on every call and stores it in dialog, which
     * DatePicDialog then hides and re-shows.
     */
    private void siftDialog() {
        dialog = new Dialog(mActivity, R.style.myDialog);
        dialog.setContentView(R.layout.contrastsift_dialog);
        Window w = dialog.getWindow();
        w.setWindowAnimations(R.style.in_out_dialog_anim);
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        w.setGravity(Gravity.CENTER_VERTICAL);
        dialog.show();

        TextView confirmTv = (TextView) dialog.findViewById(R.id.dialogConTv);
        beginBtn = (Button) dialog.findViewById(R.id.siftBeginBtn);
        // Opening the filter shows the current month, and date keeps the month the list shows
        // until the filter is confirmed. custName keeps the last searched value, not the current
        // text in the box.
        String shownDate = date;
        getCurrentDate();
        beginBtn.setText(date);
        date = shownDate;
        final int beginMark = beginBtn.getId();

        beginBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                DatePicDialog(beginMark);
            }
        });

        confirmTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.getWindow()
                        .setWindowAnimations(R.style.in_out_dialog_anim);
                customerList.clear();
                isload = true;
                mutLoad = true;
                firstRec = 1;
                endRec = 12;
                // Takes the month the filter shows: the one picked, or the current month if
                // nothing was picked.
                date = beginBtn.getText().toString();
                // Uses custName from the last search, refresh or broadcast, not whatever is
                // currently typed in the box.
                checkContrast(date, custName, firstRec, endRec);
                // Runs after clear, so the list empties at once while the request is still
                // pending.
                contrastAda.notifyDataSetChanged();
                dialog.cancel();
            }
        });
    }

    /**
     * 获取当前时间
     */
    private void getCurrentDate() {
        // Parsing the parts to int drops the leading zero, so a formatted month of "03" ends up in
        // date as 3; the result is written to the date field rather than returned.
        Date curDate = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        String date1 = sdf.format(curDate);
        int year = Integer.valueOf(date1.split("-")[0]);
        int month = Integer.valueOf(date1.split("-")[1]);

        date = year + "-" + month;
        System.out.println("当前日期--date-- " + date);
    }

    private PopupWindow pop;

    /**
     * Hides the filter dialog with its animation turned off and covers the window with a year and
     * month picker popup; OK writes the choice into beginBtn and shows the same dialog again.
     */
    private void DatePicDialog(int mark) {
        dialog.getWindow().setWindowAnimations(0);
        dialog.dismiss();
        LayoutInflater inflater = (LayoutInflater) mActivity
                .getBaseContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
        final View mView = inflater.inflate(R.layout.date_picker_year_month,
                null);

        final WheelView month = (WheelView) mView.findViewById(R.id.month);
        final WheelView year = (WheelView) mView.findViewById(R.id.year);
        final WheelView day = (WheelView) mView.findViewById(R.id.day);

        // The day wheel is hidden, but updateDays still fills and positions it whenever year or
        // month changes.
        mView.findViewById(R.id.day).setVisibility(View.GONE);

        OnWheelChangedListener listener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue,
                                  int newValue) {
                updateDays(year, month, day);
            }
        };

        // month
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, which matches the index into months; the wheel always
        // starts at the current month, whatever beginBtn shows.
        int curMonth = calendar.get(Calendar.MONTH);
        String months[] = new String[]{"1", "2", "3",
                "4", "5", "6", "7", "8", "9", "10", "11", "12"};
        month.setViewAdapter(new DateArrayAdapter(mActivity, months,
                curMonth));
        month.setCurrentItem(curMonth);
        month.addChangingListener(listener);

        // year
        int curYear = calendar.get(Calendar.YEAR);
        // The year wheel covers 2000 to the current year plus 100, so a year's index is year minus
        // 2000.
        year.setViewAdapter(new DateNumericAdapter(mActivity, 2000,
                curYear + 100, 0));
        year.setCurrentItem(curYear - 2000);
        year.addChangingListener(listener);

        // day
        updateDays(year, month, day);
        day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);

        Button btnOK = (Button) mView.findViewById(R.id.btnOK);
        btnOK.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Maps wheel indexes back to values: year index i gives 2000 + i, and month index
                // 0 gives 1. The string has the same unpadded form as getCurrentDate, so confirm
                // can pass it straight to the query.
                int mYear = year.getCurrentItem() + 2000;
                int mMonth = month.getCurrentItem() + 1;
                String picked = mYear + "-" + mMonth;

                beginBtn.setText(picked);
                System.out.println("选择的日期--》" + picked);
                // Dismisses the popup before the filter dialog is shown again.
                hideCatalogBar();
                dialog.show();
            }
        });

        pop = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setTouchable(true);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.showAtLocation(mActivity.getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);

    }

    /**
     * Updates day wheel. Sets max days according to selected month and year
     *
     * @param year
     * @param month
     * @param day
     */
    void updateDays(WheelView year, WheelView month, WheelView day) {
        // Day of month is set to 1 before year and month change, so a day of 31 cannot roll the
        // calendar into the next month when a 30-day month is set.
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // the year wheel starts at 2000
        calendar.set(Calendar.YEAR, 2000 + year.getCurrentItem());
        calendar.set(Calendar.MONTH, month.getCurrentItem());

        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setViewAdapter(new DateNumericAdapter(mActivity, 1, maxDays,
                Math.min(today, maxDays) - 1));
        // Keeps the chosen day but clamps it, so day 31 with a 30-day month becomes item 29, which
        // is day 30.
        int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
        day.setCurrentItem(curDay - 1, true);
    }

    /**
     * 隐藏popupwindow--pop
     */
    private void hideCatalogBar() {
        // pop is nulled after dismiss, so a second call does nothing.
        if (pop != null && pop.isShowing()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pop.dismiss();
                    pop = null;
                }
            });
        }
    }

    /**
     * Adapter for numeric wheels. Highlights the current value.
     */
    private class DateNumericAdapter extends NumericWheelAdapter {
        // Index of current item
        // Index of item to be highlighted
        int currentItem;
        int currentValue;

        /**
         * Constructor
         */
        public DateNumericAdapter(Context context, int minValue, int maxValue,
                                  int current) {
            super(context, minValue, maxValue);
            this.currentValue = current;
            setTextSize(16);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);

            if (this.currentItem == currentValue) {
                view.setTextColor(0xFF0000F0);
            }
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }

    /**
     * 月份时间适配器
     */
    private class DateArrayAdapter extends ArrayWheelAdapter<String> {
        // Index of current item
        // Index of item to be highlighted
        int currentItem;
        int currentValue;

        /**
         * Constructor
         */
        public DateArrayAdapter(Context context, String[] items, int current) {
            super(context, items);
            this.currentValue = current;
            setTextSize(16);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            if (this.currentItem == currentValue) {
                view.setTextColor(0xFF0000F0);
            }
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reloads the first window for the current month using the search box text, but only while
     * isload is true. The null check covers broadcasts that arrive before the view exists.
     */
    public class RefreshData extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (isload) {
                customerList.clear();
                contrastAda.notifyDataSetChanged();
                custName = (contrastSCEt == null ? "" : "" + contrastSCEt.getText()).trim();
                isload = true;
                mutLoad = true;
                firstRec = 1;
                endRec = 12;
                getCurrentDate();
                checkContrast(date, custName, firstRec, endRec);
            }
        }

    }

    private RefreshData receiver;
    /**
     * Action string the constructor registers the receiver for.
     */
    public static final String ACTION = "com.ralsadex.cloud.client.ContrastFragment.refresh";
}
