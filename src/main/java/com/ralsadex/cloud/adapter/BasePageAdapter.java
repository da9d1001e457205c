/*
 * Builds the main screen's pager pages from a list of category entries and keeps two parallel
 * lists: tabs holds each page's title entry and mFragments holds its fragment, so position i in
 * one matches position i in the other. addFragment turns each category name into a fragment by
 * comparing it with string resources, addNullFragment adds a single connection-error page, and
 * Clear empties both lists. Every fragment is added through addTab, which notifies the pager, and
 * getItemPosition makes the pager rebuild all pages on each notification.
 */
package com.ralsadex.cloud.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.ralsadex.cloud.bean.CategorysEntity;
import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.fragment.AccountAgeFm;
import com.ralsadex.cloud.fragment.AgeTnvFm;
import com.ralsadex.cloud.fragment.BackProfitFm;
import com.ralsadex.cloud.fragment.BigBoardPgFm;
import com.ralsadex.cloud.fragment.BigCaseFragment;
import com.ralsadex.cloud.fragment.ContrastFragment;
import com.ralsadex.cloud.fragment.CustomListFragment;
import com.ralsadex.cloud.fragment.InventoryQueryFragment;
import com.ralsadex.cloud.fragment.MarketPromoteFragment;
import com.ralsadex.cloud.fragment.NoticeFragment;
import com.ralsadex.cloud.fragment.OrderQueryFragment;
import com.ralsadex.cloud.fragment.PushMoneyQueryFragment;
import com.ralsadex.cloud.fragment.ReportHistoryFm;
import com.ralsadex.cloud.fragment.RetailPgFm;
import com.ralsadex.cloud.fragment.RetailReportFm;
import com.ralsadex.cloud.fragment.ReturnMoneyPgFm;
import com.ralsadex.cloud.fragment.SalesProgressQueryFragment;
import com.ralsadex.cloud.fragment.SetingFragment;
import com.ralsadex.cloud.fragment.StockTnvFm;
import com.ralsadex.cloud.fragment.UpSampleFragment;
import com.ralsadex.cloud.view.HttpErrorFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 类用途：对主页面的Viewpage的填充
 */
public class BasePageAdapter extends FragmentStatePagerAdapter {

	/**
	 * Pages in display order; getCount and getItem read it, so its size is the page count.
	 */
	public ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
	
	//标准容器 用来保存categorys 
	public List<CategorysEntity> tabs = new ArrayList<CategorysEntity>();

	/**
	 * Used to resolve the string resources that category names are matched against, and passed as
	 * the context to most fragments.
	 */
	private Activity mActivity;

	public BasePageAdapter(FragmentActivity activity) {
		super(activity.getSupportFragmentManager());
		mActivity = activity;
	}

	//根据categorys 来 填充相应页面的fragment
	public void addFragment(List<CategorysEntity> mList){
			// Titles are appended before their fragments. Each name is then checked against every
			// group below, and a name no group knows gives its title back.
			tabs.addAll(mList);
			
			// Worked example: for names [A, B, C] where only B matches no resource, tabs starts as
			// [A, B, C]; A adds one fragment, B adds none and is removed, and C adds one, which
			// leaves tabs [A, C] beside two fragments.
			for(int i = 0; i < mList.size(); i++){
				CategorysEntity cget = mList.get(i);
				// Fragment count before this name is matched; comparing it with the count
				// afterwards shows whether any group produced a page.
				int before = mFragments.size();
				//订单查询	
				if(mActivity.getString(R.string.dingDanchaxun).equals(cget.getName())){
					addTab(new OrderQueryFragment(mActivity));
				}else if(mActivity.getString(R.string.yaoHuoKeHu).equals(cget.getName())){
					addTab(new CustomListFragment(mActivity));
				}else if(mActivity.getString(R.string.kuCunChaxun).equals(cget.getName())){
					addTab(new InventoryQueryFragment(mActivity));
				}else if(mActivity.getString(R.string.wangLaiduizhang).equals(cget.getName())){
					addTab(new ContrastFragment(mActivity));
				}else if(mActivity.getString(R.string.upSample).equals(cget.getName())){
					addTab(new UpSampleFragment(mActivity));
				}else if(mActivity.getString(R.string.yipiGongchengji).equals(cget.getName())){
					addTab(new BigCaseFragment(mActivity));
				}
				
				// Each group is its own if chain, so a name is tested against every group rather
				// than stopping at the first match.
				if(mActivity.getString(R.string.sales_progress).equals(cget.getName())){
					addTab(new SalesProgressQueryFragment(mActivity,cget.getName()));
				}else if(mActivity.getString(R.string.retail_progress).equals(cget.getName())){
					addTab(new RetailPgFm(mActivity,cget.getName()));
				}else if(mActivity.getString(R.string.return_money_progress).equals(cget.getName())){
					addTab(new ReturnMoneyPgFm(mActivity,cget.getName()));
				}else if(mActivity.getString(R.string.big_board_progress).equals(cget.getName())){
					addTab(new BigBoardPgFm(mActivity,cget.getName()));
				}
				
				if(mActivity.getString(R.string.setings_title).equals(cget.getName())){
					addTab(new SetingFragment());
				}
				
				
				if(mActivity.getString(R.string.report).equals(cget.getName())){
					addTab(new RetailReportFm(mActivity,cget.getName()));
				}
				else if(mActivity.getString(R.string.reportHistory).equals(cget.getName())){
					addTab(new ReportHistoryFm(mActivity,cget.getName()));
				}
				else if(mActivity.getString(R.string.pushMoneyQuery).equals(cget.getName())){
					addTab(new PushMoneyQueryFragment(mActivity));
				}
				
				
				
				if(mActivity.getString(R.string.accountAge).equals(cget.getName())){
					addTab(new AccountAgeFm(mActivity,cget.getName()));
				}else if(mActivity.getString(R.string.backProfit).equals(cget.getName())){
					addTab(new BackProfitFm(mActivity,cget.getName()));
				}else if(mActivity.getString(R.string.stockTurnover).equals(cget.getName())){
					addTab(new StockTnvFm(mActivity,cget.getName()));
				}else if(mActivity.getString(R.string.ageTurnover).equals(cget.getName())){
					addTab(new AgeTnvFm(mActivity,cget.getName()));
				}
				
				// These three names share one fragment class, and the name passed in is what tells
				// the instances apart.
				if (mActivity.getString(R.string.productIntroduce).equals(cget.getName())) {
					addTab(new MarketPromoteFragment(mActivity,cget.getName()));
				} else if (mActivity.getString(R.string.marketActivity).equals(cget.getName())) {
					addTab(new MarketPromoteFragment(mActivity,cget.getName()));
				} else if (mActivity.getString(R.string.industryInformation).equals(cget.getName())) {
					addTab(new MarketPromoteFragment(mActivity,cget.getName()));
				}
				
				if (mActivity.getString(R.string.companyNotice).equals(cget.getName())) {
					addTab(new NoticeFragment(mActivity, cget.getName(), "company"));
					
					// Broadcast whose action is NoticeFragment.N_ACTION followed by the category
					// name, sent right after the company notice page is created.
					mActivity.sendBroadcast(new Intent(NoticeFragment.N_ACTION + cget.getName()));
				} else if (mActivity.getString(R.string.businessWarning).equals(cget.getName())) {
					addTab(new NoticeFragment(mActivity, cget.getName(),"business"));
				}
				if (mFragments.size() == before) {
					tabs.remove(cget);
				}
			}
	}
	
	/**
	 * Adds one error page with a fixed title; the title and the fragment are added together so
	 * both lists keep the same length.
	 */
	public void addNullFragment(){
		CategorysEntity cate = new CategorysEntity();
		cate.setName("连接错误");
		tabs.add(cate);
		addTab(new HttpErrorFragment());
	}

	/**
	 * Empties pages and titles together but does not notify the pager itself, so the next addTab
	 * call is what refreshes it.
	 */
	public void Clear() {
		mFragments.clear();
		tabs.clear();
	}

	/**
	 * Every fragment added in this class passes through here, so each addition triggers a pager
	 * refresh at once.
	 */
	public void addTab(Fragment fragment) {
		mFragments.add(fragment);
		notifyDataSetChanged();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Relies on tabs being index-aligned with mFragments, because a title is looked up for
		// every position below getCount.
		return tabs.get(position).getName();
		
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// Reporting every page as gone makes the state pager drop and re-create its fragments on
		// each notifyDataSetChanged, so the pages follow the lists after Clear and re-adding
		// instead of keeping old instances.
		return POSITION_NONE;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

}
