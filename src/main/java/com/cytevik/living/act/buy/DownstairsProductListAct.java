/*
 * Shows one downstairs shop, passed as the "downstairsShop" extra: a header with its picture,
 * name, address, hours and a call button, and a paged list of its products of supply type 2.
 * Unlike the direct list, the type filter is filled from the shop's own type list rather than from
 * a request, and the cart count starts from the stored count plus the in-memory cart total. Filter
 * and sort changes, refresh and load-more all change page, productTypeId or orderBy and then call
 * loadProducts, whose result goes to a callback object that receives this activity. The screen is
 * registered on the app EventBus between onCreate and onDestroy so that ShopCarNumEvent keeps the
 * badge current.
 */
package com.cytevik.living.act.buy;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.HynApplication;
import com.cytevik.living.R;
import com.cytevik.living.request.HttpConstants;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.MainActGroup;
import com.cytevik.living.adapter.buy.ShopCartAdapter;
import com.cytevik.living.adapter.buy.ShopTypeAdapter;
import com.cytevik.living.adapter.buy.TextSelectAdapter;
import com.cytevik.living.entity.buy.DownstairsShop;
import com.cytevik.living.entity.buy.ShopType;
import com.cytevik.living.entity.event.MainGoShopEvent;
import com.cytevik.living.entity.event.ShopCarNumEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.BadgeView;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class DownstairsProductListAct extends BaseAct implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		OnRefreshListener {
	private View emptyView;

	ShopCartAdapter productAdapter;

	/** 网络错误显示View */
	View networkErrorView;
	/** 商家 */
	private DownstairsShop downstairsShop;
	/** 商家图片 */
	private ImageView shopPicImage;
	/** 商家名称 */
	private TextView shopNameText;
	/** 商家地址 */
	private TextView shopAddressText;
	/** 营业时间 */
	private TextView businessHoursText;
	/** 拨打商家电话 */
	private ImageView callImage;

	String cachedResult;
	
	/** 类别筛选 */
	private LinearLayout typeFilterLayout;
	/** 排序筛选 */
	private LinearLayout sortFilterLayout;
	/** 类别筛选显示 */
	private TextView typeFilterText;
	/** 排序筛选显示 */
	private TextView sortFilterText;
	/** 类别选择面板 */
	private LinearLayout typePanel;
	/** 排序选择面板 */
	private LinearLayout sortPanel;
	/** 类别选择列表 */
	private ListView typeListView;
	/** 商品分类 */
	private ShopTypeAdapter productTypeAdapter;
	/** 排序选择列表 */
	private ListView sortListView;
	/** 排序选项 */
	private TextSelectAdapter sortOptionAdapter;
	
	/**
	 * Starts at 0 to match the default option, so choosing that option first causes no reload.
	 */
	private int sortIndex = 0;
	
	/**
	 * 商品列表
	 */
	PullToRefreshListView productPullList;
	ListView productListView;
	/** 当前排序方式 */
	private String orderBy;

	/** 当前商品分类 */
	private String productTypeId;

	/** 当前页 */
	int page = 1;

	/** 是否加载更多未完成 */
	boolean hasNext = false;

	/** 购物车 */
	private BadgeView cartBadge;
	public ImageView cartIcon;

	/** 购物车商品数 */
	private int cartCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate; sortListView, assigned only in initViews, is
		// used right after super.onCreate.
		setContentView(R.layout.act_shop_unlimit_product);
		super.onCreate(savedInstanceState);
		// Paired with the unregister call in onDestroy.
		EventBus.getDefault().register(this);

		// The shop extra must be present: it is used without a null check here, in loadProducts
		// and in the call button handler.
		downstairsShop = (DownstairsShop) getIntent().getSerializableExtra("downstairsShop");

		// The order of these labels must match positions 0 to 2 in onItemClick.
		List<String> sortOptions = new ArrayList<String>();
		sortOptions.add("综合排序");
		sortOptions.add("价格从低到高");
		sortOptions.add("价格从高到低");
		sortOptionAdapter = new TextSelectAdapter(this, sortOptions);
		sortListView.setAdapter(sortOptionAdapter);

		// Same sum that BannerJumpWebViewAct posts as a type 0 event, so both screens agree on the
		// count.
		cartCount = AppPrefs.getShopCarCount(this) + HynApplication.getCartTotalCount();
		refreshCartBadge();

		// Images are cached in memory and on disk; the same drawable is used when the load fails
		// or the address is empty.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.showImageOnFail(2130837523).showImageForEmptyUri(2130837523)
				.build();
		ImageLoader.getInstance().displayImage(downstairsShop.getStorePic(), shopPicImage, options);
		shopNameText.setText(downstairsShop.getStoreName());
		shopAddressText.setText(downstairsShop.getAddress());
		// Hours are shown as start-end, for example 08:00-22:00, only when a start time exists.
		if (downstairsShop.getStartTime() != null) {
			businessHoursText.setText(downstairsShop.getStartTime() + "-" + downstairsShop.getEndTime());
		}
		// The type list comes with the shop object, so no request is made for it.
		productTypeAdapter = new ShopTypeAdapter(this, downstairsShop.getEbuyProdTypeList());
		typeListView.setAdapter(productTypeAdapter);
		// The first product page is requested here as soon as the header is filled.
		loadProducts();
	}

	@Override
	protected void initViews() {
		super.initViews();
		shopPicImage = (ImageView) findViewById(2131165553);
		shopNameText = (TextView) findViewById(2131165554);
		shopAddressText = (TextView) findViewById(2131165555);
		businessHoursText = (TextView) findViewById(2131165335);
		callImage = (ImageView) findViewById(2131165556);
		productPullList = (PullToRefreshListView) findViewById(R.id.shop_car_pullable);
		productListView = productPullList.getRefreshableView();
		networkErrorView = findViewById(R.id.http_error_layout);
		emptyView = LayoutInflater.from(this).inflate(2130903510, null);
		productPullList.setEmptyView(emptyView);
		
		typeFilterLayout = (LinearLayout) findViewById(R.id.shop_car_type_layout);
		sortFilterLayout = (LinearLayout) findViewById(R.id.shop_car_order_layout);
		typeFilterText = (TextView) findViewById(R.id.shop_car_type_text);
		sortFilterText = (TextView) findViewById(R.id.shop_car_order_text);
		typePanel = (LinearLayout) findViewById(R.id.shop_car_type_panel);
		sortPanel = (LinearLayout) findViewById(R.id.shop_car_order_panel);
		typeListView = (ListView) findViewById(R.id.shop_car_type_list);
		sortListView = (ListView) findViewById(R.id.shop_car_order_list);
		cartIcon = (ImageView) findViewById(R.id.shop_car_cart_icon);
		// The badge is attached to cartIcon and is shown or hidden by refreshCartBadge.
		cartBadge = new BadgeView(DownstairsProductListAct.this, cartIcon);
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
		typeListView.setOnItemClickListener(this);
		sortListView.setOnItemClickListener(this);
		callImage.setOnClickListener(this);
		productListView.setOnItemClickListener(new DownstairsProductItemClickListener(this));
	}

	/**
	 * onClick
	 */
	@Override
	public void onClick(View view) {
		// Each filter header first resets the other header and closes its panel, so at most one
		// panel is open, then toggles its own panel between grey closed and blue open.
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
		// Same id that callImage was looked up with in initViews.
		case 2131165556:
			if (downstairsShop.getPhone() != null) {
				// ACTION_DIAL opens the dialer with the number filled in and does not place the
				// call itself.
				startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + downstairsShop.getPhone())));
			} else {
				ToastUtils.showToast(this, "暂无店铺联系方式");
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Picking from either panel always closes it and greys its header, even when no reload
		// follows.
		switch (parent.getId()) {
		case R.id.shop_car_type_list:
			typeFilterText.setTextColor(getResources().getColor(
					R.color.text_black_888888));
			typeFilterText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.pull_to_refresh_arrow_grey, 0);
			typePanel.setVisibility(View.GONE);
			ShopType shopType = productTypeAdapter.getItems().get(position);
			// Picking the type whose name is already shown skips the request.
			if (!typeFilterText.getText().equals(shopType.getTypeName())) {
				productTypeId = shopType.getId() + "";
				productTypeAdapter.setSelectedIndex(position);
				productTypeAdapter.notifyDataSetChanged();
				typeFilterText.setText(shopType.getTypeName());

				// A new type always starts again from page 1.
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
			// Only a different sort index triggers a request.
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
			}
			break;
		}
	}

	/**
	 * 请求本店商品列表
	 */
	private void loadProducts() {
		// Builds the query from the current state: page, 20 per page, supply type 2, this shop's
		// id, productTypeId (null until a type is picked) and orderBy.
		RequestParams params = new RequestParams();

		params.put("page", String.valueOf(page));
		params.put("pageNum", "20");// 每页个数

		params.put("supplyType", "2");
		params.put("storeId", downstairsShop.getId());
		params.put("productTypeId", productTypeId);
		params.put("orderBy", orderBy);
		
		HttpManager.getDefault().request(HttpConstants.HttpMethod.GET,"ebuyNew/qryProdList.json", params,new DownstairsProductListCallback(DownstairsProductListAct.this)); // 商品列表
	}

	@Override
	public void onRefresh() {
		// Pull to refresh reloads from the first page.
		page = 1;
		loadProducts();
	}

	@Override
	public void onLoadMore() {
		// Each load-more asks for the next page; for example after one load-more page is 2.
		page++;
		loadProducts();
	}

	/**
	 * 去购物车
	 * @param v
	 */
	public void goShopCar(View v) {
		startActivity(new Intent(this, ShopCarAct.class));
	}

	/**
	 * 回到商城首页
	 * @param view
	 */
	public void goShopIndex(View view) {
		// The main screen is started, then told by event to switch to the shop tab, and this
		// screen is closed.
		startActivity(new Intent(this, MainActGroup.class));
		EventBus.getDefault().post(new MainGoShopEvent());
		finish();
	}

	public void goSearch(View view) {
		Intent intent = new Intent(this, SearchProductAct.class);
		// Search is limited to supply type 2 products and, unlike the direct list, sends no
		// exclusive flag.
		intent.putExtra("supplyType", "2");
		intent.putExtra("onlyProduct", true);
		startActivity(intent);
	}

	/**
	 * 刷新购物车小图标
	 */
	private void refreshCartBadge() {
		// A positive count is shown as text, showing the badge only if it is hidden; zero hides
		// it.
		if (cartCount > 0) {
			cartBadge.setText(cartCount + "");
			if (!cartBadge.isShown()) {
				cartBadge.show(true);
			}
		} else {
			cartBadge.hide(true);
		}
	}

	public void onEventMainThread(ShopCarNumEvent sne) {
		int type = sne.getType();
		int num = sne.getNum();
		// Type 0 replaces the count, type 1 adds num and type 2 subtracts num; any other type is
		// ignored.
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
			// The count is clamped at zero: 2 minus 4 gives -2, which becomes 0 and hides the
			// badge.
			cartCount -= num;
			if (cartCount < 0) {
				cartCount = 0;
			}
			refreshCartBadge();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Without this the bus would keep delivering events to the finished activity.
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void initData() {
		// Hides the inherited bottom layout and requests page 1 again, in addition to the request
		// already made from onCreate.
		bottomLayout.setVisibility(View.GONE);
		page = 1;
		loadProducts();
	}
}
