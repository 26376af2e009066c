/*
 * Lists products of supply type "3" with pull-to-refresh and load-more paging, plus a category
 * dropdown and a sort dropdown. loadProducts reads the shared fields pageIndex, productTypeId and
 * orderBy. Each filter change therefore sets pageIndex back to 1 before reloading, while load-more
 * increments it. Categories come from a single GET handled by ShopTypeCallback. typeAdapter is not
 * assigned in this class, so it must be set before a category row can be tapped. A cart badge
 * starts from the stored count plus the application total and then follows ShopCarNumEvent events
 * delivered on the main thread.
 */
package com.cytevik.living.act.buy;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytevik.living.HynApplication;
import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.adapter.buy.ShopCartAdapter;
import com.cytevik.living.adapter.buy.ShopTypeAdapter;
import com.cytevik.living.adapter.buy.TextSelectAdapter;
import com.cytevik.living.entity.buy.ShopType;
import com.cytevik.living.entity.event.ShopCarNumEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.BadgeView;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class PropertyProductListAct extends BaseAct implements OnClickListener,
		OnItemClickListener, OnRefreshListener {

	private LinearLayout sortPopup;

	ListView typeListView;
	private ListView sortListView;

	ShopTypeAdapter typeAdapter;
	private TextSelectAdapter sortAdapter;

	BadgeView cartBadge;

	private int cartCount;

	public ImageView cartIcon;

	private String productTypeId;
	private String orderBy;

	PullToRefreshListView listView;
	ListView innerListView;
	ShopCartAdapter productAdapter;

	private View emptyView;
	private TextView servicePhoneView;

	LinearLayout shopCarLayout;

	ImageView shopCarButton;

	View loadFailedHint;

	String cachedResult;

	// 分类bar
	private LinearLayout typeTab;
	private LinearLayout sortTab;

	private TextView typeLabel;
	private TextView sortLabel;

	// 分类面板
	private LinearLayout typePopup;

	private int selectedSortIndex = 0;

	int pageIndex = 1;
	boolean hasNext = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_property_products);
		super.onCreate(savedInstanceState);
		// Registration is what routes ShopCarNumEvent to onEventMainThread below.
		EventBus.getDefault().register(this);
		// The list order must match the switch in onItemClick: 0 is the default sort, 1 is price
		// ascending and 2 is price descending.
		List<String> sortDatas = new ArrayList<String>();
		sortDatas.add("综合排序");
		sortDatas.add("价格从低到高");
		sortDatas.add("价格从高到低");
		sortAdapter = new TextSelectAdapter(this, sortDatas);
		sortListView.setAdapter(sortAdapter);

		// The starting badge count is the stored cart count plus the application's running total.
		// Later events adjust it.
		cartCount = AppPrefs.getShopCarCount(this)
				+ HynApplication.getCartTotalCount();
		updateCartBadge();
		
		loadProductTypes();
		loadProducts();
	}

	@Override
	protected void initViews() {
		super.initViews();
		listView = (PullToRefreshListView) findViewById(R.id.list);
		// Item clicks are attached to this inner ListView, not to the pull-to-refresh wrapper.
		innerListView = listView.getRefreshableView();
		loadFailedHint = findViewById(R.id.tv_empty_hint);
		// The empty view holds the service phone number, which becomes tappable in initListeners.
		emptyView = LayoutInflater.from(this).inflate(R.layout.empty_ser_call,
				null);
		servicePhoneView = (TextView) emptyView
				.findViewById(R.id.tv_service_phone);
		listView.setEmptyView(emptyView);

		shopCarLayout = (LinearLayout) findViewById(R.id.flay_mgr_content);
		shopCarButton = (ImageView) findViewById(R.id.iv_mgr_cart);

		typeTab = (LinearLayout) findViewById(R.id.ll_type_tab);
		sortTab = (LinearLayout) findViewById(R.id.ll_sort_tab);
		typeLabel = (TextView) findViewById(R.id.tv_type_tab);
		sortLabel = (TextView) findViewById(R.id.tv_sort_tab);
		typePopup = (LinearLayout) findViewById(R.id.ll_popup_tab);
		sortPopup = (LinearLayout) findViewById(2131165528);

		typeListView = (ListView) findViewById(R.id.list_type_tab);
		sortListView = (ListView) findViewById(R.id.list_sort_tab);

		cartIcon = (ImageView) findViewById(R.id.iv_mgr_float);
		// The badge is attached to the floating cart icon. updateCartBadge drives its text and
		// visibility.
		cartBadge = new BadgeView(this, cartIcon);
		cartBadge.setBackgroundResource(R.drawable.shape_cart_num);
		cartBadge.setBadgePosition(2);
		cartBadge.setTextSize(12);
		cartBadge.setTextColor(Color.parseColor("#3CB158"));
		cartBadge.setGravity(Gravity.CENTER);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		listView.setOnRefreshListener(this);

		typeTab.setOnClickListener(this);
		sortTab.setOnClickListener(this);

		typeListView.setOnItemClickListener(this);
		sortListView.setOnItemClickListener(this);

		servicePhoneView.setOnClickListener(this);

		innerListView.setOnItemClickListener(new ProductItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		// The two tabs exclude each other. Opening one closes the other panel and resets its label
		// to grey with a down arrow. Tapping a tab whose panel is already open closes it. isShown
		// also takes the parent views' visibility into account.
		switch (v.getId()) {
		case R.id.ll_type_tab:
			sortLabel.setTextColor(getResources().getColor(R.color.c_1_999999));
			sortLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.ic_dropdown, 0);
			sortPopup.setVisibility(View.GONE);

			if (typePopup.isShown()) {
				typeLabel.setTextColor(getResources().getColor(
						R.color.c_1_999999));
				typeLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.ic_dropdown, 0);
				typePopup.setVisibility(View.GONE);
			} else {
				typeLabel.setTextColor(getResources().getColor(
						R.color.b_7_40bf63));
				typeLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.ic_dropup, 0);
				typePopup.setVisibility(View.VISIBLE);
				sortPopup.setVisibility(View.GONE);
			}
			break;
		case R.id.ll_sort_tab:
			typeLabel.setTextColor(getResources().getColor(R.color.c_1_999999));
			typeLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.ic_dropdown, 0);
			typePopup.setVisibility(View.GONE);

			if (sortPopup.isShown()) {
				sortLabel.setTextColor(getResources().getColor(
						R.color.c_1_999999));
				sortLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.ic_dropdown, 0);
				sortPopup.setVisibility(View.GONE);
			} else {
				sortLabel.setTextColor(getResources().getColor(
						R.color.b_7_40bf63));
				sortLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.ic_dropup, 0);
				typePopup.setVisibility(View.GONE);
				sortPopup.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tv_service_phone:
			// ACTION_DIAL only fills in the dialer with the number from the empty view. The user
			// still places the call.
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ servicePhoneView.getText().toString())));
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.list_type_tab:
			typeLabel.setTextColor(getResources().getColor(R.color.c_1_999999));
			typeLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.ic_dropdown, 0);
			typePopup.setVisibility(View.GONE);

			// The tapped position indexes the adapter's item list. Choosing the category whose
			// name is already on the label closes the panel without reloading.
			ShopType type = typeAdapter.getItems().get(position);
			if (!typeLabel.getText().equals(type.getTypeName())) {
				// The id is turned into a string for the request parameters. The page resets so
				// the new category starts from its first page.
				productTypeId = type.getId() + "";
				typeAdapter.setSelectedIndex(position);
				typeAdapter.notifyDataSetChanged();
				typeLabel.setText(type.getTypeName());
				pageIndex = 1;
				loadProducts();
			}
			break;
		case R.id.list_sort_tab:
			sortPopup.setVisibility(View.GONE);
			sortLabel.setTextColor(getResources().getColor(R.color.c_1_999999));
			sortLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.ic_dropdown, 0);
			// Picking the sort that is already selected only closes the panel. For example,
			// position 2 sets orderBy to "priceDesc", relabels the tab and reloads page 1.
			if (selectedSortIndex != position) {

				selectedSortIndex = position;
				switch (selectedSortIndex) {
				case 0:
					// The default sort sends an empty orderBy.
					orderBy = "";
					sortLabel.setText("综合排序");
					break;
				case 1:
					orderBy = "priceAsc";
					sortLabel.setText("价格从低到高");
					break;
				case 2:
					orderBy = "priceDesc";
					sortLabel.setText("价格从高到低");
					break;
				}

				sortAdapter.setSelectedIndex(position);
				sortAdapter.notifyDataSetChanged();

				pageIndex = 1;
				loadProducts();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The categories request carries no parameters.
	 */
	private void loadProductTypes() {
		HttpManager.getDefault().request(HttpMethod.GET,
				"ebuyNew/getStoreProdTypes.json", null, new ShopTypeCallback(this));
	}

	/**
	 * Requests 20 items per page, filtered by the current category and sort. productTypeId and
	 * orderBy stay null until the user picks one.
	 */
	private void loadProducts() {
		RequestParams params = new RequestParams();
		params.put("page", pageIndex + "");
		params.put("pageNum", "20");
		params.put("supplyType", "3");
		params.put("productTypeId", productTypeId);
		params.put("orderBy", orderBy);
		HttpManager.getDefault().request(HttpMethod.GET,
				"ebuyNew/qryProdList.json", params,
				new PropertyProductListCallback(this));
	}

	@Override
	public void onRefresh() {
		// A pull-to-refresh reloads from page 1 with the current filters.
		pageIndex = 1;
		loadProducts();
	}

	@Override
	public void onLoadMore() {
		// Load-more asks for the next page with the same filters.
		pageIndex++;
		loadProducts();
	}

	/**
	 * Opens the search screen restricted to supply type "3" and to products only. The View
	 * parameter fits a layout onClick handler.
	 */
	public void goSearch(View v) {
		Intent intent = new Intent(this, SearchProductAct.class);
		intent.putExtra("supplyType", "3");
		intent.putExtra("onlyProduct", true);
		startActivity(intent);
	}

	public void goShopCar(View v) {
		startActivity(new Intent(this, ShopCarAct.class));
	}

	/**
	 * A count above zero is written into the badge, and show is called only when the badge is not
	 * already visible. Zero or less hides it.
	 */
	private void updateCartBadge() {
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
	 * Type 0 sets an absolute count, except when num is -825, which is ignored. Type 1 adds num
	 * and type 2 subtracts it, with a floor at zero. For example, a count of 3 with type 2 and num
	 * 5 gives -2, which is clamped to 0 and hides the badge. Other types are ignored.
	 */
	public void onEventMainThread(ShopCarNumEvent event) {
		int eventType = event.getType();
		int num = event.getNum();
		switch (eventType) {
		case 0:
			if (-825 != num) {
				cartCount = num;
				updateCartBadge();
			}
			break;
		case 1:
			cartCount += num;
			updateCartBadge();
			break;
		case 2:
			cartCount -= num;
			if (cartCount < 0) {
				cartCount = 0;
			}
			updateCartBadge();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initData() {
		// Does not call super. It hides the base bottom bar and reloads the first page with the
		// current filters.
		bottomLayout.setVisibility(View.GONE);
		pageIndex = 1;
		loadProducts();
	}
}
