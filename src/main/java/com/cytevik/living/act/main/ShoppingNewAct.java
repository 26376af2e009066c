/*
 * Builds the shopping home screen. A pull-to-refresh list carries an inflated header holding an
 * auto-scrolling ad pager with a dot indicator, a horizontal category strip, a menu list and two
 * entry buttons. onCreate first wires the views, then sends requests for search words, ads, home
 * packets and the first product page, and asks for the cart count only when either of two stored
 * flags is set. Each request hands this activity to its callback. Refresh, the toolbar and
 * MyShopRefrshDataEvent reset page to 1 before reloading; load-more advances it. The cart red dot
 * is recomputed in onResume, and ShopCarRedPointEvent can switch it on between resumes.
 */
package com.cytevik.living.act.main;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.cytevik.living.HynApplication;
import com.cytevik.living.MainSubActivity;
import com.cytevik.living.R;
import com.cytevik.living.request.HttpConstants;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.buy.DirectProductListAct;
import com.cytevik.living.act.buy.DownstairsShopListAct;
import com.cytevik.living.act.buy.MyOrderAct;
import com.cytevik.living.act.buy.PropertyProductListAct;
import com.cytevik.living.act.buy.SearchProductAct;
import com.cytevik.living.act.buy.ShopCarAct;
import com.cytevik.living.adapter.buy.ShopIndexAdapter;
import com.cytevik.living.adapter.buy.ShopIndexSectionAdapter;
import com.cytevik.living.adapter.buy.ShopTopAdAdpter;
import com.cytevik.living.entity.RoomInfo;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.buy.ShopHeaderTop;
import com.cytevik.living.entity.buy.ShopIndexType;
import com.cytevik.living.entity.event.MyShopRefrshDataEvent;
import com.cytevik.living.entity.event.ShopCarRedPointEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.MyListView;
import com.cytevik.living.widget.ReboundHorizontalScrollView;
import com.cytevik.living.widget.autoscroll.AutoScrollViewPager;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class ShoppingNewAct extends MainSubActivity implements OnClickListener, OnRefreshListener {

	/**
	 * Indicator size and padding start in dp and are converted to pixels in initViews; on a
	 * density-2.0 screen, 14 becomes 28 px and 4 becomes 8 px. createDots must run after that
	 * conversion.
	 */
	private int indicatorWidth = 14;
	private int indicatorPadding = 4;
	
	TextView titleView;
	
	ImageView cartRedDot;
	
	// 商品大分类
	ReboundHorizontalScrollView categoryScroll;
	ShopIndexType indexType;
	View headerView;
	LinearLayout filterLayout;
	
	// 没有本小区
	Dialog roomDialog;
	
	MyListView menuList;
	public ShopIndexAdapter productAdapter;
	
	View header;
	private LinearLayout downstairsLayout;
	private LinearLayout propertyLayout;
	AutoScrollViewPager topAdPager;
	ShopTopAdAdpter topAdAdapter;
	LinearLayout pageIndicator;
	ImageView[] indicatorDots;
	private ImageView dotView;
	List<ShopHeaderTop> headerTops;
	
	LinearLayout tagLayout;
	TextView tagText;
	
	PullToRefreshListView refreshList;
	ListView listView;
	
	/**
	 * listPosition and listOffset are the scroll position that onResume restores with
	 * setSelectionFromTop.
	 */
	int listOffset;
	
	int listPosition;
	
	String cachedResult;
	
	/**
	 * One-based page number sent with the product request; onRefresh and MyShopRefrshDataEvent
	 * reset it, and onLoadMore increments it.
	 */
	int page = 1;
	
	boolean hasNext = true;
	
	boolean openOnNextReach = false;
	
	ShopIndexSectionAdapter listAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_shopping_new);
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		initViews();
		initData();
		loadSearchWords();
		// The cart count request is sent only when isMultDevice or isFamalyMember is true in the
		// "cnfantasia" preferences; both default to false.
		SharedPreferences pres = getSharedPreferences("cnfantasia", MODE_PRIVATE);
		if (pres.getBoolean("isMultDevice", false) || pres.getBoolean("isFamalyMember", false)) {
			loadCartCount();
		}
		loadAds();
		loadHomePackets();
		
		loadProducts();
	}

	protected void initViews() {
		titleView = (TextView)findViewById(R.id.title);
		
		cartRedDot = (ImageView)findViewById(R.id.iv_car_red_dot);
		cartRedDot.setVisibility(View.GONE);


		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// The converted values replace the dp defaults in the same fields, so initViews must run
		// only once or the sizes would be scaled twice.
		indicatorWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorWidth, metrics);
		indicatorPadding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorPadding, metrics);

		roomDialog = new Dialog(this, R.style.dialog_simple);
		View dialogContentView = LayoutInflater.from(this).inflate(R.layout.dialog_living_privilege_no_room, null);
		Button confirmButton = (Button)dialogContentView.findViewById(R.id.btn_add_room);
		Button cancelButton = (Button)dialogContentView.findViewById(R.id.btn_cancel);
		confirmButton.setOnClickListener(new ShoppingDialogDismissListener(this));
		cancelButton.setOnClickListener(new CityClickListener(this));
		
		// The dialog content is 270 dp wide, converted to pixels, with wrap-content height.
		LayoutParams dialogParams = new LayoutParams(AppUtils.dipToPx(this, 270), LayoutParams.WRAP_CONTENT);
		roomDialog.setContentView(dialogContentView, dialogParams);
		roomDialog.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 100);
		
		headerView = findViewById(R.id.header);
		filterLayout = (LinearLayout)headerView.findViewById(R.id.header_filter_layout);
		filterLayout.setOnClickListener(new DeviceCheckClickListener(this));
		
		refreshList = (PullToRefreshListView)findViewById(R.id.list_home);
		listView = refreshList.getRefreshableView();
		
		
		header = LayoutInflater.from(this).inflate(R.layout.header_shopping, null);
		downstairsLayout =(LinearLayout)header.findViewById(R.id.layout_btn_downstairs);
		downstairsLayout.setOnClickListener(this);
		
		propertyLayout =(LinearLayout)header.findViewById(R.id.layout_btn_property);
		propertyLayout.setOnClickListener(this);
		
		tagLayout = (LinearLayout)header.findViewById(R.id.layout_new_products);
		tagText = (TextView)header.findViewById(R.id.tag_text);
		categoryScroll = (ReboundHorizontalScrollView)header.findViewById(R.id.sh_major_type);
		categoryScroll.setOnTouchListener(new TouchUpListener(this));
		
		categoryScroll.setOnScrollStopListner(new SlideToEndListener(this));
		
		menuList = (MyListView)header.findViewById(R.id.menu_minor_type);
		menuList.setOnCustomItemClickListener(0, new ShopItemClickListener(this));
		
		topAdPager = (AutoScrollViewPager)header.findViewById(R.id.pager_ad);
		pageIndicator = (LinearLayout)header.findViewById(R.id.pager_indicator);

		topAdPager.setOnPageChangeListener(new ShopBannerPageListener(this));

		// 设置下拉刷新和上拉加载更多
		refreshList.setOnRefreshListener(this);
		// Image loading keeps running during a slow scroll but pauses during a fling; scroll
		// events are also passed on to ShopListScrollListener.
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true, new ShopListScrollListener(this)));

	}

	protected void initData() {
		
	}
	
	
	@Override
	public void onClick(View v) {
		// Both entry buttons follow the same rule: a logged-out user goes to the login screen, and
		// a logged-in user whose default room has no group building gets roomDialog. Otherwise the
		// user goes to the downstairs shop list or the property product list.
		switch (v.getId()) {
		case R.id.layout_btn_downstairs:
			if (AppPrefs.isLogin(this)) {
				// The user record is parsed from the stored JSON string on every click, so it
				// reflects whatever was last saved.
				UserData userData = JSON.parseObject(AppPrefs.getUserInfo(this), UserData.class);
				RoomInfo defaultRoom = userData.getDefaultRoomInfo();
				if (defaultRoom != null && defaultRoom.getGroupBuilding() != null) {
					startActivity(new Intent(this, DownstairsShopListAct.class));
				} else {
					roomDialog.show();
				}
			} else {
				startActivity(new Intent(this, LoginNewAct.class));
			}
			break;
		case R.id.layout_btn_property:
			if (AppPrefs.isLogin(this)) {
				UserData userData = JSON.parseObject(AppPrefs.getUserInfo(this), UserData.class);
				RoomInfo defaultRoom = userData.getDefaultRoomInfo();
				if (defaultRoom != null && defaultRoom.getGroupBuilding() != null) {
					startActivity(new Intent(this, PropertyProductListAct.class));
				} else {
					roomDialog.show();
				}
			} else {
				startActivity(new Intent(this, LoginNewAct.class));
			}
			break;
		default:
			break;
		}
			
	}
	
	
	@Override
	public void onRefresh() {
		// Only the product request uses page; ads and home packets are reloaded without
		// parameters.
		page = 1;
		loadAds();
		loadHomePackets();
		loadProducts();
	}


	@Override
	public void onLoadMore() {
		// After two load-more pulls page is 3, so the product request asks for the third page of
		// 20 items. Ads and home packets are requested again as well.
		page = page + 1;
		loadAds();
		loadHomePackets();
		loadProducts();
	}

	public void goOrder(View v) {
		startActivityIfLoggedIn(new Intent(this, MyOrderAct.class));
	}
	
	public void goShopCar(View v) {
		Intent intent = new Intent(this, ShopCarAct.class);
		startActivity(intent);
	}	
	
	final void loadAds() {
		HttpManager.getDefault().request(HttpConstants.HttpMethod.GET, "ebuyNew/qryAds.json", null, new ShopAdCallback(this));
	}
	
	/**
	 * With exactly one ad the indicator is hidden and auto-scroll stops; any other count shows the
	 * indicator and starts auto-scroll.
	 */
	final void updateAdDots() {
		createDots(topAdAdapter.getRealCount());
		if (topAdAdapter.getRealCount() == 1) {
			pageIndicator.setVisibility(View.GONE);
			topAdPager.stopAutoScroll();
		} else {
			pageIndicator.setVisibility(View.VISIBLE);
			topAdPager.startAutoScroll();
		}
	}
	
	private void createDots(int count) {
		// Existing dots are removed first, so repeated ad loads do not stack extra dots.
		pageIndicator.removeAllViews();
		// Dots are stored by position in indicatorDots, and only the first one starts in the
		// checked image.
		indicatorDots = new ImageView[count];
		for (int i = 0; i < count; i++) {
			dotView = new ImageView(this);
			dotView.setLayoutParams(new LayoutParams(indicatorWidth, indicatorWidth));
			dotView.setPadding(indicatorPadding, 0, indicatorPadding, 0);
			dotView.setScaleType(ScaleType.CENTER_INSIDE);
			indicatorDots[i] = dotView;
			if (i == 0) {
				indicatorDots[i].setImageResource(R.drawable.ic_slide_dot_checked);
			} else {
				indicatorDots[i].setImageResource(R.drawable.ic_slide_dot_default);
			}
			pageIndicator.addView(indicatorDots[i]);
		}
	}
	
	final void loadHomePackets() {
		HttpManager.getDefault().request(HttpConstants.HttpMethod.GET, "ebuyNew/qryHomePacketList.json", null, new ShopIndexCallback(this));
	}
	

	final void loadProducts() {
		RequestParams params = new RequestParams();
		params.put("page", String.valueOf(page));
		// Requests pages of 20 items; page selects which one, starting at 1.
		params.put("pageNum", "20");
		HttpManager.getDefault().request(HttpConstants.HttpMethod.GET, "ebuyNew/qryHomeProdList.json", params, new ShopListCallback(this));
	}
	
	final void loadCartCount() {
		HttpManager.getDefault().post("ebuy/qryBuyCarProductCount.json", null, new CartRedDotCallback(this));
	}
	
	final void loadSearchWords() {
		RequestParams params = new RequestParams();
		HttpManager.getDefault().request(HttpConstants.HttpMethod.GET, "ebuyNew/qrySearchWord.json", params, new SearchWordCallback(this));
	}


	public void goRirect(View v) {
		startActivity(new Intent(this, DirectProductListAct.class));
	}
	

	@Override
	public void onBackPressed() {
		getParent().onBackPressed();
	}

	public void goSearch(View v) {
		startActivity(new Intent(this, SearchProductAct.class));
	}	
	
	public void onEventMainThread(ShopCarRedPointEvent event) {
		// This event only ever shows the dot; hiding happens in onResume, when the stored counts
		// add up to zero.
		cartRedDot.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		// The dot reflects two sources added together: with a stored count of 0 and an application
		// cart total of 2, the sum is 2 and the dot is visible.
		int count = AppPrefs.getShopCarCount(this);
		int count2 = HynApplication.getCartTotalCount();
		if (count+count2 > 0) {
			cartRedDot.setVisibility(View.VISIBLE);
		} else {
			cartRedDot.setVisibility(View.GONE);
		}
		// The saved scroll position is applied only once listAdapter is set, so the first resume
		// before any product data skips it.
		if (listAdapter != null) {
			listView.setSelectionFromTop(listPosition, listOffset);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(MyShopRefrshDataEvent event) {
		// Does the same reload as onRefresh, starting again from the first product page.
		page = 1;
		loadAds();
		loadHomePackets();
		loadProducts();
	}
	
	@Override
	protected void onToolbarClicked() {
		// Hides the filter layout, then repeats the startup requests, including the flag-gated
		// cart count request.
		filterLayout.setVisibility(View.GONE);
		loadSearchWords();
		SharedPreferences pres = getSharedPreferences("cnfantasia", MODE_PRIVATE);
		if (pres.getBoolean("isMultDevice", false) || pres.getBoolean("isFamalyMember", false)) {
			loadCartCount();
		}
		loadAds();
		loadHomePackets();
		loadProducts();
	}
}
