/*
 * Runs the app's main screen: a slide-out side menu lists the sections the user's role allows, and
 * picking one rebuilds the tabbed ViewPager from a list of CategorysEntity through infoTab. The
 * field mTag records the chosen section. The menu adapter uses it to highlight a row, and
 * MyPageChangeListener uses it to decide which refresh broadcast to send when a page is selected.
 * Vertical swipes hide or show the title bar with animations. A launch intent whose extras carry a
 * true "notice" flag opens the notice section in onResume instead of the default business tabs.
 * Pressing back twice within two seconds exits the app.
 */
package com.ralsadex.cloud.client;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.ralsadex.cloud.adapter.BasePageAdapter;
import com.ralsadex.cloud.bean.CategorysEntity;
import com.ralsadex.cloud.bean.NavigationModel;
import com.ralsadex.cloud.indicator.PageIndicator;
import com.ralsadex.cloud.slidingmenu.SlidingMenu;
import com.ralsadex.cloud.ui.base.BaseFragmentActivity;
import com.ralsadex.cloud.util.AppsConstant;
import com.ralsadex.cloud.util.AppsConstant.TAGS;
import com.ralsadex.cloud.util.UIHelper;
import com.ralsadex.cloud.view.SlideMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also listens to its own title-bar animations, so the animation callbacks below share the
 * mIsTitleHide and mIsAnim state with dispatchTouchEvent.
 */
public class MainActivity extends BaseFragmentActivity implements
		View.OnClickListener, Animation.AnimationListener {
	Context context;
	String tag = "MainActivity";

	private ViewPager mViewPager;
	private PageIndicator mIndicator;
	private BasePageAdapter mBasePageAdapter;
	/**
	 * Menu entries in the same order as the rows from getData(), so a clicked row position indexes
	 * straight into this list.
	 */
	private List<NavigationModel> navs;

	private ListView lvTitle;
	private SimpleAdapter lvAdapter;
	public LinearLayout llGoHome;
	private ImageView imgLeft, imgRight;

	/**
	 * Keys of the row maps getData() builds, bound to the menu row's title and icon.
	 */
	private final String LIST_TEXT = "text";
	private final String LIST_IMAGEVIEW = "img";
	private TextView mAboveTitle;
	private LinearLayout loadLayout, loadFaillayout;
	/**
	 * Chosen section. getView highlights the menu row whose position equals this value, and
	 * onPageSelected combines it with the page index to pick a broadcast. It starts on the
	 * business section, matching the tabs onCreate builds.
	 */
	private int mTag = TAGS.BusiConsort_TAG;
	/**
	 * True once the hide animation has been started. The next swipe then plays the show animation
	 * instead.
	 */
	private boolean mIsTitleHide = false;
	/**
	 * True while a title animation runs. dispatchTouchEvent ignores gestures until onAnimationEnd
	 * clears it.
	 */
	private boolean mIsAnim = false;
	private View title;
	private LinearLayout mlinear_listview;
	View above_indicator_flt;
	public ImageView categoryIv;
	/**
	 * Tag of the last clicked menu entry; read only by the switch in onItemClick.
	 */
	private int current_page;
	private SlideMenu slideMenu;
	private SlidingMenu sm;
	/**
	 * Time in milliseconds of the last back press that showed the exit hint. Zero means there has
	 * been none yet.
	 */
	private long firstT = 0;

	/**
	 * Launch intent kept in a static field. onCreate and onResume read it first and fall back to
	 * getIntent() when it is null.
	 */
	public static Intent intent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 页面的fragment只能由本页面构造（带参数），重建时不让系统恢复旧的fragment，由initViewPager重新生成
		super.onCreate(null);
		context = this;
		setContentView(R.layout.activity_main);
		initControl();
		initViewPager();
		initListView();
		initgoHome();
		initNav();

		// Saved before the tabs are built so the "notice" check below and onResume see the same
		// extras.
		intent = getIntent();

		// 业务协同内图模式
		categoryIv = (ImageView) findViewById(R.id.titleBack);
		categoryIv.setBackgroundResource(R.drawable.cate);
		// 顶部导航条
		mAboveTitle = (TextView) findViewById(R.id.titleText);
		mAboveTitle.setText(R.string.businessCollaboration);

		Intent intent = MainActivity.intent;
		if (intent == null) {
			intent = getIntent();
		}
		Bundle bundle = intent.getExtras();
		// Builds the business tabs unless the intent asks for notices. In that case onResume,
		// which runs right after onCreate, builds the notice tabs instead.
		if (bundle == null || !bundle.getBoolean("notice", false)) {
			businessConsort();
		}
	}

	/*
	 * 经营结果查询参数
	 */
	private void resultsQuery() {
		// Three fixed tabs. After infoTab they become pages 0 to 2, which the ResultManage
		// branches of onPageSelected refer to.
		List<CategorysEntity> categorys = new ArrayList<CategorysEntity>();
		CategorysEntity ce = new CategorysEntity();
		ce.setName(getString(R.string.sales_progress));
		categorys.add(ce);

		ce = new CategorysEntity();
		ce.setName(getString(R.string.retail_progress));
		categorys.add(ce);

		ce = new CategorysEntity();
		ce.setName(getString(R.string.return_money_progress));
		categorys.add(ce);

		Map<String, Object> extraObj = new HashMap<String, Object>();
		extraObj.put("tabs", categorys);

		infoTab(extraObj);
		above_indicator_flt.setVisibility(View.VISIBLE);
	}

	/*
	 * 业务协同参数
	 */
	private void businessConsort() {
		// Tab order fixes the page index that MyPageChangeListener uses for its broadcasts: pages
		// 1 to 5 of this section each send one, and page 0 sends none.
		List<CategorysEntity> categorys = new ArrayList<CategorysEntity>();

		CategorysEntity ce;
		ce = new CategorysEntity();
		ce.setName(getString(R.string.dingDanchaxun));
		categorys.add(ce);

		ce = new CategorysEntity();
		ce.setName(getString(R.string.yaoHuoKeHu));
		categorys.add(ce);

		// MyApplication.userRole must be non-null here because equals is called on it. Sales reps
		// get only the first two tabs, everyone else gets six.
		if (!MyApplication.userRole.equals(AppsConstant.ROLE_SALESREP)) {

			ce = new CategorysEntity();
			ce.setName(getString(R.string.yipiGongchengji));
			categorys.add(ce);

			ce = new CategorysEntity();
			ce.setName(getString(R.string.kuCunChaxun));
			categorys.add(ce);

			ce = new CategorysEntity();
			ce.setName(getString(R.string.wangLaiduizhang));
			categorys.add(ce);

			ce = new CategorysEntity();
			ce.setName(getString(R.string.upSample));
			categorys.add(ce);
		}
		Map<String, Object> extraObj = new HashMap<String, Object>();
		extraObj.put("tabs", categorys);

		infoTab(extraObj);
		above_indicator_flt.setVisibility(View.VISIBLE);
	}

	/*
	 * 设置参数
	 */
	private void setings() {
		// A single tab, so the page indicator is hidden below.
		List<CategorysEntity> categorys = new ArrayList<CategorysEntity>();
		CategorysEntity ce;
		ce = new CategorysEntity();
		ce.setName(getString(R.string.setings_title));
		categorys.add(ce);

		Map<String, Object> extraObj = new HashMap<String, Object>();
		extraObj.put("tabs", categorys);

		infoTab(extraObj);
		above_indicator_flt.setVisibility(View.GONE);
	}

	/*
	 * 零售上报参数
	 */
	private void retailReport() {
		// Page 0 and page 1 of this section match the Retail branches in onPageSelected.
		List<CategorysEntity> categorys = new ArrayList<CategorysEntity>();

		CategorysEntity ce;
		ce = new CategorysEntity();
		ce.setName(getString(R.string.reportHistory));
		categorys.add(ce);

		ce = new CategorysEntity();
		ce.setName(getString(R.string.pushMoneyQuery));
		categorys.add(ce);

		Map<String, Object> extraObj = new HashMap<String, Object>();
		extraObj.put("tabs", categorys);

		infoTab(extraObj);
		above_indicator_flt.setVisibility(View.VISIBLE);
	}

	/*
	 * 客户管理参数
	 */
	private void comstomerManager() {
		List<CategorysEntity> categorys = new ArrayList<CategorysEntity>();
		CategorysEntity ce;
		ce = new CategorysEntity();
		ce.setName(getString(R.string.accountAge));
		categorys.add(ce);

		ce = new CategorysEntity();
		ce.setName(getString(R.string.backProfit));
		categorys.add(ce);

		Map<String, Object> extraObj = new HashMap<String, Object>();
		extraObj.put("tabs", categorys);

		infoTab(extraObj);
		above_indicator_flt.setVisibility(View.VISIBLE);
	}

	/*
	 * 市场推广参数
	 */
	private void marketPromote() {
		List<CategorysEntity> categorys = new ArrayList<CategorysEntity>();
		CategorysEntity ce;
		ce = new CategorysEntity();
		ce.setName(getString(R.string.productIntroduce));
		categorys.add(ce);

		ce = new CategorysEntity();
		ce.setName(getString(R.string.marketActivity));
		categorys.add(ce);

		ce = new CategorysEntity();
		ce.setName(getString(R.string.industryInformation));
		categorys.add(ce);

		Map<String, Object> extraObj = new HashMap<String, Object>();
		extraObj.put("tabs", categorys);

		infoTab(extraObj);
		above_indicator_flt.setVisibility(View.VISIBLE);
	}

	/*
	 * 通知参数
	 */
	private void notice() {
		List<CategorysEntity> categorys = new ArrayList<CategorysEntity>();
		CategorysEntity ce;
		ce = new CategorysEntity();
		ce.setName(getString(R.string.companyNotice));
		categorys.add(ce);

		ce = new CategorysEntity();
		ce.setName(getString(R.string.businessWarning));
		categorys.add(ce);

		Map<String, Object> extraObj = new HashMap<String, Object>();
		extraObj.put("tabs", categorys);

		infoTab(extraObj);
		above_indicator_flt.setVisibility(View.VISIBLE);
	}

	/**
	 * Swaps the pager's content for the "tabs" list in the map; the value must be a
	 * List<CategorysEntity> or the cast throws. A non-empty map gets one fragment per tab. An
	 * empty map gets a placeholder fragment and shows the failure layout. Either way the loading
	 * layout is hidden.
	 */
	private void infoTab(Map<String, Object> result) {
		// Old fragments and views are removed first, so switching sections never mixes pages from
		// two sections.
		mBasePageAdapter.Clear();
		mViewPager.removeAllViews();
		if (!result.isEmpty()) {
			mBasePageAdapter.addFragment((List<CategorysEntity>) result
					.get("tabs"));
			imgRight.setVisibility(View.VISIBLE);
			loadLayout.setVisibility(View.GONE);
			loadFaillayout.setVisibility(View.GONE);
		} else {
			mBasePageAdapter.addNullFragment();
			loadLayout.setVisibility(View.GONE);
			loadFaillayout.setVisibility(View.VISIBLE);
		}
		mViewPager.setVisibility(View.VISIBLE);
		// The adapter is notified before setCurrentItem(0) so the pager already knows the new page
		// count. The indicator is notified last so it draws that count.
		mBasePageAdapter.notifyDataSetChanged();
		mViewPager.setCurrentItem(0);
		mIndicator.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initControl() {
		loadLayout = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);

		imgLeft = (ImageView) findViewById(R.id.imageview_above_left);
		imgRight = (ImageView) findViewById(R.id.imageview_above_right);

		mViewPager = (ViewPager) findViewById(R.id.above_pager);
		mIndicator = (PageIndicator) findViewById(R.id.above_indicator);

		lvTitle = (ListView) findViewById(R.id.behind_list_show);
		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);

		title = findViewById(R.id.main_title);
		mlinear_listview = (LinearLayout) findViewById(R.id.main_linear_listview);
		above_indicator_flt = findViewById(R.id.above_indicator_flt);
		slideMenu = (SlideMenu) findViewById(R.id.slide_menu);
	}

	private void initViewPager() {
		mBasePageAdapter = new BasePageAdapter(this);
		// The support ViewPager raises a limit below 1 to its default of 1, so one page on each
		// side is still kept alive.
		mViewPager.setOffscreenPageLimit(0);
		mViewPager.setAdapter(mBasePageAdapter);
		mIndicator.setViewPager(mViewPager);
		mIndicator.setOnPageChangeListener(new MyPageChangeListener());
	}

	private void initListView() {
		lvAdapter = new SimpleAdapter(this, getData(),
				R.layout.behind_list_show, new String[] { LIST_TEXT,
						LIST_IMAGEVIEW }, new int[] {
						R.id.textview_behind_title, R.id.imageview_behind_icon }) {
			@Override
			public View getView(int position, View convertView,
					ViewGroup parent) {
				// Rows are recycled, so every call must set the background explicitly: checked for
				// the row at position mTag, transparent otherwise.
				View view = super.getView(position, convertView, parent);
				if (position == mTag) {
					view.setBackgroundResource(R.drawable.main_menu_check);
					// Stores the highlighted row on the list so onItemClick can find it and clear
					// it later.
					lvTitle.setTag(view);
				} else {
					view.setBackgroundColor(Color.TRANSPARENT);
				}
				return view;
			}
		};
		lvTitle.setAdapter(lvAdapter);
		lvTitle.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// navs and getData() hold the same role-filtered order, so position selects the
				// entry for the tapped row.
				NavigationModel n = navs.get(position);
				current_page = n.getTags();
				if (lvTitle.getTag() != null) {
					// Tapping the row that is already highlighted does nothing, so the section is
					// not rebuilt.
					if (lvTitle.getTag() == view) {
						return;
					} else {
						((View) lvTitle.getTag())
								.setBackgroundColor(Color.TRANSPARENT);
						Log.i(tag, position + " - " + n.getName());
					}
				}
				lvTitle.setTag(view);
				view.setBackgroundResource(R.drawable.main_menu_check);
				lvAdapter.notifyDataSetChanged();

				// Resets the title icon and re-attaches the home click listener before the section
				// switch.
				categoryIv.setBackgroundResource(R.drawable.cate);
				initgoHome();

				switch (current_page) {
				case TAGS.BusiConsort_TAG:// 业务协同
					// 更新tab
					showContent();
					mTag = TAGS.BusiConsort_TAG;
					mAboveTitle.setText(n.getName());
					businessConsort();
					break;
				// Only the highlight and mTag change here. The pager keeps the previous section's
				// tabs and a toast is shown.
				case TAGS.ResultManage_TAG:
					mTag = TAGS.ResultManage_TAG;

					Toast.makeText(getApplicationContext(), "开发中...",
							Toast.LENGTH_SHORT).show();

					break;
				case TAGS.ClintManage_TAG:// 客户管理
					mTag = TAGS.ClintManage_TAG;
					showContent();
					// 更新tab
					mAboveTitle.setText(n.getName());
					comstomerManager();
					break;
				case TAGS.Retail_TAG:
					// 更新tab
					showContent();
					mTag = TAGS.Retail_TAG;
					mAboveTitle.setText(n.getName());
					retailReport();
					break;
				// Same as the ResultManage case: mTag moves but the tabs stay as they were.
				case TAGS.MartSpread_TAG:
					mTag = TAGS.MartSpread_TAG;

					Toast.makeText(getApplicationContext(), "开发中...",
							Toast.LENGTH_SHORT).show();
					break;
				case TAGS.Notice_TAG:
					mTag = TAGS.Notice_TAG;
					showContent();
					// 更新tab
					mAboveTitle.setText(n.getName());
					notice();
					break;
				case TAGS.Seting_TAG:// 设置
					showContent();
					mTag = TAGS.Seting_TAG;
					// 更新tab
					mAboveTitle.setText(n.getName());
					setings();
					break;
				}
			}
		});
	}

	/**
	 * Pairs each menu title with its section tag. The two branches cover both roles: sales reps
	 * get only business, notices and settings, in the same order getData() produces.
	 */
	private void initNav() {
		navs = new ArrayList<NavigationModel>();
		NavigationModel nav1 = new NavigationModel(getResources().getString(
				R.string.menuBusiConsort), TAGS.BusiConsort_TAG);
		NavigationModel nav2 = new NavigationModel(getResources().getString(
				R.string.menuResultManage), TAGS.ResultManage_TAG);
		NavigationModel nav3 = new NavigationModel(getResources().getString(
				R.string.menuClintManage), TAGS.ClintManage_TAG);
		NavigationModel nav4 = new NavigationModel(getResources().getString(
				R.string.menuRetail), TAGS.Retail_TAG);
		NavigationModel nav5 = new NavigationModel(getResources().getString(
				R.string.menuMartSpread), TAGS.MartSpread_TAG);
		NavigationModel nav6 = new NavigationModel(getResources().getString(
				R.string.menuNotice), TAGS.Notice_TAG);
		NavigationModel nav7 = new NavigationModel(getResources().getString(
				R.string.menuSeting), TAGS.Seting_TAG);
		if (!MyApplication.userRole.equals(AppsConstant.ROLE_SALESREP)) {
			Collections.addAll(navs, new NavigationModel[] { nav1, nav2, nav3,
					nav4, nav5, nav6, nav7 });
		} else if (MyApplication.userRole.equals(AppsConstant.ROLE_SALESREP)) {
			Collections.addAll(navs, new NavigationModel[] { nav1, nav6, nav7 });
		}
	}

	private void initgoHome() {
		llGoHome.setOnClickListener(this);
	}

	/**
	 * Row maps for the side-menu adapter, filtered by role exactly like initNav(), so row
	 * positions line up with navs.
	 */
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(LIST_TEXT,
				this.getResources().getString(R.string.menuBusiConsort));
		map.put(LIST_IMAGEVIEW, R.drawable.business_synergy);
		list.add(map);
		if (!MyApplication.userRole.equals(AppsConstant.ROLE_SALESREP)) {
			map = new HashMap<String, Object>();
			map.put(LIST_TEXT, this.getResources()
					.getString(R.string.menuResultManage));
			map.put(LIST_IMAGEVIEW, R.drawable.results_manage);
			list.add(map);
			map = new HashMap<String, Object>();
			map.put(LIST_TEXT, this.getResources()
					.getString(R.string.menuClintManage));
			map.put(LIST_IMAGEVIEW, R.drawable.customer_manage);
			list.add(map);
			map = new HashMap<String, Object>();
			map.put(LIST_TEXT, this.getResources().getString(R.string.menuRetail));
			map.put(LIST_IMAGEVIEW, R.drawable.data_up);
			list.add(map);
			map = new HashMap<String, Object>();
			map.put(LIST_TEXT,
					this.getResources().getString(R.string.menuMartSpread));
			map.put(LIST_IMAGEVIEW, R.drawable.market);
			list.add(map);
		}
		map = new HashMap<String, Object>();
		map.put(LIST_TEXT, this.getResources().getString(R.string.menuNotice));
		map.put(LIST_IMAGEVIEW, R.drawable.notice);
		list.add(map);
		map = new HashMap<String, Object>();
		map.put(LIST_TEXT, this.getResources().getString(R.string.menuSeting));
		map.put(LIST_IMAGEVIEW, R.drawable.seting);
		list.add(map);
		return list;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Linear_above_toHome:

			// Acts as a toggle: it opens the menu while the main screen shows and closes it
			// otherwise.
			if (slideMenu.isMainScreenShowing()) {
				slideMenu.openMenu();
			} else {
				slideMenu.closeMenu();
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Finishes the activity through defaultFinish() once an animation it is attached to ends.
	 */
	class tvOffAnimListener implements Animation.AnimationListener {

		@Override
		public void onAnimationEnd(Animation animation) {
			defaultFinish();
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationStart(Animation animation) {

		}
	}

	/**
	 * Touch point of the previous DOWN or MOVE event. Each MOVE is measured against the one before
	 * it, not against where the finger first went down.
	 */
	private float lastX = 0;
	private float lastY = 0;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// super is called first, so the pager and children still get every event. The value
		// returned here is always false.
		super.dispatchTouchEvent(ev);
		// Gestures are ignored while a title animation runs, or when the pager has at most one
		// child view.
		if (mIsAnim || mViewPager.getChildCount() <= 1) {
			return false;
		}
		boolean scroll = false;
		int act = ev.getAction();
		float x = ev.getX();
		float y = ev.getY();

		float diffY, diffX;
		Animation anim = null;
		switch (act) {
		case MotionEvent.ACTION_DOWN:
			lastY = y;
			lastX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			diffY = Math.abs(y - lastY);
			diffX = Math.abs(x - lastX);
			// scroll is true when the finger moves down the screen, meaning y is growing.
			if (y > lastY) {
				scroll = true;
			} else {
				scroll = false;
			}
			lastY = y;
			lastX = x;
			// Example: from (100,300) to (103,288) gives diffX 3 and diffY 12 with the finger
			// moving up. If the title is shown, it slides out. The same step downwards while the
			// title is hidden brings it back. Steps of 8 px or less vertically, or 8 px or more
			// sideways, change nothing.
			if ((diffX < 8) && (diffY > 8) && mIsTitleHide == false
					&& scroll == false) {
				anim = AnimationUtils.loadAnimation(this, R.anim.push_top_in);
				anim.setAnimationListener(this);
				title.startAnimation(anim);
				// The flag is set right after startAnimation. By the time onAnimationStart runs it
				// already tells which direction is playing.
				mIsTitleHide = true;
				mIsAnim = true;
			} else if ((diffX < 8) && (diffY > 8) && mIsTitleHide == true
					&& scroll == true) {
				anim = AnimationUtils.loadAnimation(this, R.anim.push_top_out);
				anim.setAnimationListener(this);
				title.startAnimation(anim);
				mIsTitleHide = false;
				mIsAnim = true;
			}
			break;
		}
		return false;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onAnimationEnd(Animation animation) {

		// The title is removed from layout only after the hide animation finishes, so it stays
		// visible while it slides. Clearing mIsAnim lets the next swipe start an animation.
		if (mIsTitleHide) {
			title.setVisibility(View.GONE);
		}
		mIsAnim = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		// The title must be visible for either animation to be drawn.
		title.setVisibility(View.VISIBLE);
		// 更新标题
		if (mIsTitleHide) {
			// When hiding, the list's top margin drops to 0 so content fills the space the title
			// leaves.
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mlinear_listview
					.getLayoutParams();
			lp.setMargins(0, 0, 0, 0);
			mlinear_listview.setLayoutParams(lp);
		} else {
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) title
					.getLayoutParams();
			lp.setMargins(0, 0, 0, 0);
			title.setLayoutParams(lp);

			lp = (FrameLayout.LayoutParams) mlinear_listview.getLayoutParams();
			// When showing, the list is pushed down by title_height so the title does not cover
			// it.
			lp.setMargins(0, getResources()
					.getDimensionPixelSize(R.dimen.title_height), 0, 0);
			mlinear_listview.setLayoutParams(lp);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 2 redraws the current tabs and returns to the first page without rebuilding
		// the section.
		if (resultCode == 2) {
			mViewPager.setVisibility(View.VISIBLE);
			mBasePageAdapter.notifyDataSetChanged();
			mViewPager.setCurrentItem(0);
			mIndicator.notifyDataSetChanged();
		}
	}

	/** 页切换预显示 */
	class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Page indices compared in onPageSelected. They follow the order each section method adds
		 * its tabs.
		 */
		final int pageZero = 0, pageOne = 1, pageTwo = 2, pageThree = 3,
				pagefour = 4, pagefive = 5;

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// Position 0 hides only the left arrow, and the last page hides only the right one.
			// With a single page, position 0 matches first, so the right arrow keeps its state.
			if (position == 0) {
				imgLeft.setVisibility(View.GONE);
			} else if (position == mBasePageAdapter.mFragments.size() - 1) {
				imgRight.setVisibility(View.GONE);
			} else {
				imgRight.setVisibility(View.VISIBLE);
				imgLeft.setVisibility(View.VISIBLE);
			}
			// Each (page, mTag) pair sends a broadcast with a fixed action string. Pairs not
			// listed send nothing, for example page 0 of the business section.
			switch (position) {
			case pageZero:
				if (mTag == TAGS.ResultManage_TAG) {
					MainActivity.this
							.sendBroadcast(new Intent(
									"com.ralsadex.cloud.client.SalesProgressQueryFragment.refresh"));
				} else if (mTag == TAGS.Retail_TAG) {
					MainActivity.this.sendBroadcast(new Intent(
							"com.ralsadex.cloud.client.ReportHistoryFm.refresh"));
				}
				break;
			case pageOne:
				if (mTag == TAGS.ResultManage_TAG) {
					MainActivity.this.sendBroadcast(new Intent(
							"com.ralsadex.cloud.client.RetailPgFm.refresh"));
				} else if (mTag == TAGS.BusiConsort_TAG) {
					MainActivity.this
							.sendBroadcast(new Intent(
									"com.ralsadex.cloud.client.CustomListFragment.refresh"));
				} else if (mTag == TAGS.ClintManage_TAG) {
					MainActivity.this.sendBroadcast(new Intent(
							"com.ralsadex.cloud.client.BackProfitFm.refresh"));
				} else if (mTag == TAGS.Retail_TAG) {
					MainActivity.this
							.sendBroadcast(new Intent(
									"com.ralsadex.cloud.client.PushMoneyQueryFragment.refresh"));
				} else if (mTag == TAGS.Notice_TAG) {
					// The notice action has the businessWarning string appended to it.
					MainActivity
							.this
							.sendBroadcast(new Intent(
									"com.ralsadex.cloud.client.NoticeFragment.refresh"
											+ getString(R.string.businessWarning)));
				}
				break;
			case pageTwo:
				if (mTag == TAGS.ResultManage_TAG) {
					MainActivity.this.sendBroadcast(new Intent(
							"com.ralsadex.cloud.client.ReturnMoneyPgFm.refresh"));
				} else if (mTag == TAGS.BusiConsort_TAG) {
					MainActivity.this.sendBroadcast(new Intent(
							"com.ralsadex.cloud.client.BigCaseFragment.refresh"));
				} else if (mTag == TAGS.ClintManage_TAG) {
					MainActivity.this
							.sendBroadcast(new Intent(
									"com.ralsadex.cloud.client.StockTnvFm.refresh"));
				}
				break;
			case pageThree:
				if (mTag == TAGS.BusiConsort_TAG) {
					MainActivity
							.this
							.sendBroadcast(new Intent(
									"com.ralsadex.cloud.client.InventoryQueryFragment.refresh"));
				}
				if (mTag == TAGS.ClintManage_TAG) {
					MainActivity
							.this
							.sendBroadcast(new Intent(
									"com.ralsadex.cloud.client.AgeTnvFm.refresh"));
				}
				break;
			case pagefour:
				if (mTag == TAGS.BusiConsort_TAG) {
					MainActivity
							.this
							.sendBroadcast(new Intent(
									"com.ralsadex.cloud.client.ContrastFragment.refresh"));
				}
				break;
			case pagefive:
				if (mTag == TAGS.BusiConsort_TAG) {
					MainActivity
							.this
							.sendBroadcast(new Intent(
									"com.ralsadex.cloud.client.UpSampleFragment.refresh"));
				}
				break;
			default:
				break;
			}

		}

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back key only: the first press, or any press more than 2000 ms after the last hint,
		// shows a hint and is consumed. Example: a press at 10000 ms stores firstT = 10000. A
		// press at 11500 ms is 1500 ms later, so the app exits. A press at 12500 ms would instead
		// show the hint again.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long t = System.currentTimeMillis();
			if (t - firstT > 2000) {
				Toast toast = Toast.makeText(this, R.string.exitAppTs,
						Toast.LENGTH_SHORT);
				toast.show();
				firstT = t;
				return true;
			}
			// Exit path: this activity finishes, the login flag is cleared and UIHelper.exit()
			// runs. The event then still goes on to super.onKeyUp.
			finish();
			MyApplication.loginOrout = false;
			UIHelper.exit();
		}


		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("主页--- onResume");
		Intent intent = MainActivity.intent;
		if (intent == null) {
			intent = getIntent();
		}
		Bundle bundle = intent.getExtras();
		// A launch from a notification switches the pager to the notice tabs, whichever section
		// was showing before.
		if (bundle != null && bundle.getBoolean("notice", false)) {
			mTag = TAGS.Notice_TAG;
			mAboveTitle.setText(R.string.menuNotice);
			notice();

			String title = bundle
					.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
			String content = bundle.getString(JPushInterface.EXTRA_ALERT);
			// The push extra picks the page: text containing "company" (any case) selects page 0
			// and "business" selects page 1. A null extra counts as empty, so the pager stays on
			// page 0 where infoTab left it.
			String newType = bundle.getString(JPushInterface.EXTRA_EXTRA);
			Log.i("主页--- onResume", "Title : " + title + "  Content : " + content
					+ " -- " + newType);
			mBasePageAdapter.notifyDataSetChanged();
			if (newType == null) {
				newType = "";
			}
			if (newType.toLowerCase().contains("company")) {
				mViewPager.setCurrentItem(0);
			} else if (newType.toLowerCase().contains("business")) {
				mViewPager.setCurrentItem(1);
			}
			mIndicator.notifyDataSetChanged();
			// After this, the next resume reads getIntent(), which no longer asks for the notices.
			MainActivity.intent = null;
			getIntent().removeExtra("notice");
		}
	}

	public void showMenu() {
		// Public so other classes can open or close the side menu; the menu-item handler calls
		// showContent() to close it after a choice.
		slideMenu.openMenu();
	}

	public void showContent() {
		slideMenu.closeMenu();
	}
}
