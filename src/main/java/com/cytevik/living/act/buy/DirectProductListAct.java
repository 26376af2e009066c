/*
 * Lists products of supply type 1 in pages of 20, optionally only exclusive-price products, with a
 * type filter panel, a sort panel and a cart badge. onCreate fetches the cart group count and the
 * product types, and initData requests the first product page; each request hands its result to a
 * callback object that receives this activity. The fields page, productTypeId and orderBy hold the
 * current query, and every filter change or refresh resets page to 1 before calling loadProducts.
 * The activity is registered on the app EventBus from onCreate to onDestroy, where ShopCarNumEvent
 * updates the badge and OrderFormCreatedEvent closes the screen.
 */
package com.cytevik.living.act.buy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.request.HttpConstants;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.ChoseCity;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.adapter.buy.ShopCartAdapter;
import com.cytevik.living.adapter.buy.ShopTypeAdapter;
import com.cytevik.living.adapter.buy.TextSelectAdapter;
import com.cytevik.living.entity.RoomInfo;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.buy.OpType;
import com.cytevik.living.entity.buy.OrderFormCreatedEvent;
import com.cytevik.living.entity.buy.ShopType;
import com.cytevik.living.entity.event.ShopCarNumEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.BadgeView;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class DirectProductListAct extends BaseAct implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		OnRefreshListener {
	String cachedResult;
	private View emptyView;

	PullToRefreshListView productPullList;
	ListView productListView;

	ShopCartAdapter productAdapter;
	/** 网络错误显示View */
	View networkErrorView;

	/** 类别筛选 */
	private LinearLayout typeFilterLayout;
	/** 排序筛选 */
	private LinearLayout sortFilterLayout;
	/** 类别筛选显示 */
	TextView typeFilterText;
	/** 排序筛选显示 */
	private TextView sortFilterText;
	/** 区域筛选显示 */
	private TextView areaText;
	/** 类别选择面板 */
	private LinearLayout typePanel;
	/** 排序选择面板 */
	private LinearLayout sortPanel;
	/** 类别选择列表 */
	ListView typeListView;
	/** 商品分类 */
	ShopTypeAdapter productTypeAdapter;
	/** 排序选择列表 */
	private ListView sortListView;
	/** 排序选项 */
	private TextSelectAdapter sortOptionAdapter;
	/**
	 * Starts at 0 to match the default option, so tapping the already active option causes no
	 * reload.
	 */
	private int sortIndex = 0;

	/** 当前排序方式 */
	private String orderBy;

	/** 当前商品分类 */
	String productTypeId;

	/** 当前页 */
	int page = 1;

	/** 是否加载更多未完成 */
	boolean hasNext = false;

	/** 购物车 */
	private BadgeView cartBadge;
	public ImageView cartIcon;

	/** 购物车商品种类数 */
	int cartCount;

	/** 是否专享价商品 */
	private boolean exclusive;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate; sortListView, which is assigned only in
		// initViews, is already used right after super.onCreate.
		setContentView(R.layout.act_shop_carbuy);
		super.onCreate(savedInstanceState);
		readExclusiveExtra();
		// Paired with the unregister call in onDestroy.
		EventBus.getDefault().register(this);
		// The order of these labels must match positions 0 to 2 handled in onItemClick.
		List<String> sortOptions = new ArrayList<String>();
		sortOptions.add("综合排序");
		sortOptions.add("价格从低到高");
		sortOptions.add("价格从高到低");
		
		sortOptionAdapter = new TextSelectAdapter(this, sortOptions);
		sortListView.setAdapter(sortOptionAdapter);
		
		// Only the cart count and the type list are fetched here; the first product page is
		// requested from initData.
		loadCartGroups();
		
		loadProductTypes();
	}
	
	/**
	 * Defaults to false; any exception while reading the extra is swallowed and leaves exclusive
	 * false.
	 */
	private void readExclusiveExtra() {
		try {
			exclusive = getIntent().getBooleanExtra("exclusive", false);
		} catch (Exception e) {}
	}

	@Override
	protected void initViews() {
		super.initViews();
		productPullList = (PullToRefreshListView) findViewById(R.id.shop_car_pullable);
		productListView = productPullList.getRefreshableView();
		networkErrorView = findViewById(R.id.http_error_layout);
		emptyView = LayoutInflater.from(this).inflate(
				R.layout.layout_viewstub_product, null);
		// The inflated view is shown by the pull list whenever it has no items.
		productPullList.setEmptyView(emptyView);
		typeFilterLayout = (LinearLayout) findViewById(R.id.shop_car_type_layout);
		sortFilterLayout = (LinearLayout) findViewById(R.id.shop_car_order_layout);
		typeFilterText = (TextView) findViewById(R.id.shop_car_type_text);
		sortFilterText = (TextView) findViewById(R.id.shop_car_order_text);
		areaText = (TextView) findViewById(R.id.shop_car_area_text);
		typePanel = (LinearLayout) findViewById(R.id.shop_car_type_panel);
		sortPanel = (LinearLayout) findViewById(R.id.shop_car_order_panel);
		typeListView = (ListView) findViewById(R.id.shop_car_type_list);
		sortListView = (ListView) findViewById(R.id.shop_car_order_list);
		cartIcon = (ImageView) findViewById(R.id.shop_car_cart_icon);
		// The badge is attached to cartIcon and is shown or hidden by refreshCartBadge.
		cartBadge = new BadgeView(DirectProductListAct.this, cartIcon);
		cartBadge.setBackgroundResource(R.drawable.hyn_icon_shopcar);
		cartBadge.setBadgePosition(2);
		cartBadge.setTextSize(12);
		cartBadge.setTextColor(Color.parseColor("#3CB158"));
		cartBadge.setGravity(Gravity.CENTER);
	}

	/**
	 * 初始化Listeners
	 */
	@Override
	protected void initListeners() {
		super.initListeners();
		productPullList.setOnRefreshListener(this);
		typeFilterLayout.setOnClickListener(this);
		sortFilterLayout.setOnClickListener(this);
		areaText.setOnClickListener(this);
		typeListView.setOnItemClickListener(this);
		sortListView.setOnItemClickListener(this);
		productListView.setOnItemClickListener(new DirectProductItemClickListener(this));

	}

	/**
	 * onClick
	 */
	@Override
	public void onClick(View view) {
		// Both filter headers first reset the other filter's text and close its panel, so at most
		// one panel is open; the tapped header then toggles its own panel and switches its text
		// between grey and blue.
		switch (view.getId()) {
		case R.id.shop_car_type_layout:
			sortFilterText.setTextColor(getResources().getColor(
					R.color.text_black_888888));
			sortFilterText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.pull_to_refresh_arrow_grey, 0);
			sortPanel.setVisibility(View.GONE);
			if (typePanel.isShown()) {
				typeFilterText.setTextColor(getResources().getColor(
						R.color.text_black_888888));
				typeFilterText.setCompoundDrawablesWithIntrinsicBounds(0,
						0, R.drawable.pull_to_refresh_arrow_grey, 0);
				typePanel.setVisibility(View.GONE);
			} else {
				typeFilterText.setTextColor(getResources().getColor(
						R.color.text_blue_0b80de));
				typeFilterText.setCompoundDrawablesWithIntrinsicBounds(0,
						0, R.drawable.arrow_down_blue, 0);
				typePanel.setVisibility(View.VISIBLE);
				sortPanel.setVisibility(View.GONE);
			}
			break;
		case R.id.shop_car_order_layout:
			typeFilterText.setTextColor(getResources().getColor(
					R.color.text_black_888888));
			typeFilterText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.pull_to_refresh_arrow_grey, 0);
			typePanel.setVisibility(View.GONE);
			if (sortPanel.isShown()) {
				sortFilterText.setTextColor(getResources().getColor(
						R.color.text_black_888888));
				sortFilterText.setCompoundDrawablesWithIntrinsicBounds(0,
						0, R.drawable.pull_to_refresh_arrow_grey, 0);
				sortPanel.setVisibility(View.GONE);
			} else {
				sortFilterText.setTextColor(getResources().getColor(
						R.color.text_blue_0b80de));
				sortFilterText.setCompoundDrawablesWithIntrinsicBounds(0,
						0, R.drawable.arrow_down_blue, 0);
				typePanel.setVisibility(View.GONE);
				sortPanel.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.shop_car_area_text:
			// Not logged in leads to login; logged in with a default room whose building is filled
			// opens the downstairs shop list; otherwise the user is sent to pick a city.
			if (AppPrefs.isLogin(this)) {
				UserData userData = JSON.parseObject(AppPrefs.getUserInfo(this),UserData.class);
				RoomInfo roomInfo = userData.getDefaultRoomInfo();
				if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getGroupBuilding())) {
					startActivity(new Intent(this, DownstairsShopListAct.class));
				}else {
					//没有门牌
					ToastUtils.showToast(this, "请先添加门牌");
					startActivity(new Intent(this, ChoseCity.class));
				}
			} else {
				startActivity(new Intent(this, LoginNewAct.class));
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Picking from either panel always closes that panel and greys its header, even when the
		// choice leads to no reload.
		switch (parent.getId()) {
		case R.id.shop_car_type_list:
			typeFilterText.setTextColor(getResources().getColor(
					R.color.text_black_888888));
			typeFilterText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.pull_to_refresh_arrow_grey, 0);
			typePanel.setVisibility(View.GONE);
			ShopType shopType = productTypeAdapter.getItems().get(position);
			// The chosen type is compared by name with the header text; picking the type already
			// shown skips the request.
			if (!typeFilterText.getText().equals(shopType.getTypeName())) {
				productTypeId = shopType.getId() + "";
				productTypeAdapter.setSelectedIndex(position);
				productTypeAdapter.notifyDataSetChanged();
				typeFilterText.setText(shopType.getTypeName());
				// A new filter always starts again from page 1.
				page = 1;
				loadProducts();
			}
			break;
		case R.id.shop_car_order_list:
			sortPanel.setVisibility(View.GONE);
			sortFilterText.setTextColor(getResources().getColor(
					R.color.text_black_888888));
			sortFilterText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.pull_to_refresh_arrow_grey, 0);
			// Only a change of sort index leads to a new request; the early return leaves the
			// header and panel already reset.
			if (sortIndex != position) {

				sortIndex = position;
				// Position 0 sends an empty orderBy, 1 sends priceAsc and 2 sends priceDesc;
				// before any choice orderBy is null.
				switch (position) {
				case 0:
					orderBy = "";
					sortFilterText.setText("综合排序");
					break;
				case 1:
					orderBy = "priceAsc";
					sortFilterText.setText("价格从低到高");
					break;
				case 2:
					orderBy = "priceDesc";
					sortFilterText.setText("价格从高到低");
					break;
				}
				sortOptionAdapter.setSelectedIndex(position);
				sortOptionAdapter.notifyDataSetChanged();

				page = 1;
				loadProducts();

			} else {
				return;
			}
			break;
		}
	}

	/**
	 * 加载商品分类
	 */
	private void loadProductTypes() {
		RequestParams params = new RequestParams();
		// With exclusive set, only types for the exclusive operation type are asked for.
		if (exclusive) {
			params.put("opType", OpType.EXCLUSIVE.getmType()+"");
		}
		HttpManager.getDefault().post("ebuyNew/qryProductTypes.json", params,
				new DirectProductTypeCallback(DirectProductListAct.this));
	}

	/**
	 * 请求商品列表
	 */
	final void loadProducts() {
		// Builds the query from the current state: page, 20 per page, supply type 1, productTypeId
		// (null until a type is picked), orderBy, and opType when exclusive.
		RequestParams params = new RequestParams();

		params.put("page", String.valueOf(page));
		params.put("pageNum", "20");// 每页个数

		params.put("supplyType", "1");
		params.put("productTypeId", productTypeId);
		params.put("orderBy", orderBy);
		if (exclusive) {
			params.put("opType", OpType.EXCLUSIVE.getmType()+"");
		}
		HttpManager.getDefault().request(HttpConstants.HttpMethod.GET,
				"ebuyNew/qryProdList.json", params,
				new DirectProductListCallback(DirectProductListAct.this)); // 商品列表
	}

	@Override
	public void onRefresh() {
		// Pull to refresh reloads from the first page.
		page = 1;
		loadProducts();
	}

	@Override
	public void onLoadMore() {
		// Each load-more asks for the next page; for example after two load-mores page is 3.
		page++;
		loadProducts();
	}

	public void goSearch(View view) {
		Intent intent = new Intent(this, SearchProductAct.class);
		// Search is limited to products of the same supply type and carries on the exclusive flag.
		intent.putExtra("supplyType", "1");
		intent.putExtra("onlyProduct", true);
		intent.putExtra("exclusive", exclusive);
		startActivity(intent);
	}
	
	/**
	 * Type 0 replaces the count, type 1 adds num and type 2 subtracts num; any other type is
	 * ignored.
	 */
	public void onEventMainThread(ShopCarNumEvent sne){
		int type = sne.getType();
		int num = sne.getNum();
		switch (type) {
		case 0:
			// A num of -825 on a type 0 event leaves the count and badge untouched.
			if (-825 != num) {//初始化的时候不执行
				cartCount = num;
				refreshCartBadge();
			}
			break;
			
		case 1:
			cartCount += num;
			refreshCartBadge();
			break;
			
		case 2:
			// The count never goes below zero: with 3 in the cart, removing 5 gives -2, which is
			// set to 0 and hides the badge.
			cartCount -= num;
			if (cartCount < 0) {
				cartCount = 0;
			}
			refreshCartBadge();
			break;
		}
	}
	
	public void onEventMainThread(OrderFormCreatedEvent sne){
		Logger.log(" TaoLog --- 订单已经生成，结束本活动");
		// The list is closed once an order has been created.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Without this the bus would keep a reference to the finished activity and keep delivering
		// events to it.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * A positive count is shown as text and the badge is shown only if not already visible; zero
	 * hides it.
	 */
	final void refreshCartBadge() {
		if (cartCount > 0) {
			cartBadge.setText(cartCount + "");
			if (!cartBadge.isShown()) {
				cartBadge.show(true);
			}
		} else {
			cartBadge.hide(true);
		}
	}

	/**
	 * 去购物车
	 * @param view
	 */
	public void goShopCar(View view) {
		startActivity(new Intent(this, ShopCarAct.class));
	}

	@Override
	protected void initData() {
		// Hides the inherited bottom layout and requests the first product page.
		bottomLayout.setVisibility(View.GONE);
		page = 1;
		loadProducts();
	}
	
	/**
	 * 请求购物车商品种类数
	 */
	private void loadCartGroups() {
		// Posted with no parameters; the callback receives this activity.
		HttpManager.getDefault().post("ebuy/qryBuyCarGroupByProductId.json",
				null, new DirectProductCartCallback(
						DirectProductListAct.this));
	}
}
