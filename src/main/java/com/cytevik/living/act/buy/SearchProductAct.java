/*
 * Searches either products or stores by keyword and shows paged results in a pull-to-refresh list.
 * The text of typeSwitch serves as the mode flag: "商品" means product search and anything else
 * means store search; the popup under it switches between the two and clears the input. A refresh
 * resets page to 1 and load-more advances it before the matching request is sent with a page size
 * of 20, and the replies go to callbacks that receive this activity. In product mode, tapping a
 * row opens either a web flow or the shop detail screen.
 */
package com.cytevik.living.act.buy;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.adapter.buy.DownstairsShopAdapter;
import com.cytevik.living.adapter.buy.ShopCartAdapter;
import com.cytevik.living.entity.buy.OpType;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

public class SearchProductAct extends BaseAct implements OnClickListener,
		OnItemClickListener, OnRefreshListener {

	private EditText searchInput;
	ImageView clearButton;
	PullToRefreshListView pullListView;
	ListView listView;
	private View emptyView;
	TextView emptyTitle, emptySubtitle;
	TextView typeSwitch;
	private TextView productOption, storeOption;
	private PopupWindow typePopup;

	ShopCartAdapter productAdapter;
	DownstairsShopAdapter storeAdapter;
	/**
	 * When set from the "exclusive" extra, both request types add the exclusive opType filter.
	 */
	private boolean exclusiveOnly;

	/**
	 * 1-based page number shared by both request types; onRefresh resets it and onLoadMore
	 * advances it.
	 */
	int page = 1;
	boolean hasNext = false;
	/**
	 * When true, the type switch is hidden and the screen stays in product mode.
	 */
	private boolean onlyProduct;
	private String supplyType;
	private String storeId;
	/**
	 * Selects the home-listing search endpoint, filtered by homeTypeId, in place of the general
	 * product list.
	 */
	private boolean fromMore;
	private String homeTypeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_search_product);
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		onlyProduct = intent.getBooleanExtra("onlyProduct", false);
		supplyType = intent.getStringExtra("supplyType");
		storeId = intent.getStringExtra("storeId");
		exclusiveOnly = intent.getBooleanExtra("exclusive", false);
		fromMore = intent.getBooleanExtra("fromMore", false);
		homeTypeId = intent.getStringExtra("homeTypeId");
		// Product-only mode hides the switch but still sets its text to "商品", because every mode
		// check reads that text.
		if (onlyProduct) {
			typeSwitch.setVisibility(View.GONE);
			searchInput.setHint("输入商品关键字");
			typeSwitch.setText("商品");
		}
		AppUtils.showKeyboard(this);
	}

	@Override
	protected void initViews() {
		super.initViews();
		searchInput = (EditText) findViewById(R.id.search_input);

		clearButton = (ImageView) findViewById(R.id.search_clear_btn);
		pullListView = (PullToRefreshListView) findViewById(R.id.search_product_list);
		listView = pullListView.getRefreshableView();
		emptyView = LayoutInflater.from(this).inflate(
				R.layout.common_list_empty_layout, null);
		emptyTitle = (TextView) emptyView.findViewById(R.id.empty_title);
		emptySubtitle = (TextView) emptyView.findViewById(R.id.empty_subtitle);

		pullListView.setEmptyView(emptyView);
		pullListView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
		typeSwitch = (TextView) findViewById(R.id.type_switch);
		View popView = LayoutInflater.from(this).inflate(R.layout.popup_type,
				null);
		productOption = (TextView) popView.findViewById(R.id.popup_product);
		storeOption = (TextView) popView.findViewById(R.id.popup_store);
		typePopup = new PopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
		// A background drawable together with outside-touchable lets a touch outside the popup
		// dismiss it, and focusable lets the popup take key events.
		typePopup.setBackgroundDrawable(new BitmapDrawable());
		typePopup.setOutsideTouchable(true);
		typePopup.setFocusable(true);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		pullListView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		typeSwitch.setOnClickListener(this);
		productOption.setOnClickListener(this);
		storeOption.setOnClickListener(this);
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.type_switch:
			if (typePopup.isShowing()) {
				typePopup.dismiss();
			} else {
				// The drop-down is shifted 67dp to the left of the switch, converted to pixels for
				// the screen density.
				typePopup.showAsDropDown(v, -AppUtils.dipToPx(this, 67.0F), 0);
			}
			break;
		case R.id.popup_product:
			// Choosing the current type only closes the popup; choosing the other type also
			// empties the input, changes the hint and hides the clear button.
			if (!productOption.getText().equals(typeSwitch.getText())) {
				typeSwitch.setText(productOption.getText());
				searchInput.setText("");
				searchInput.setHint("输入商品关键字");
				this.clearButton.setVisibility(View.GONE);
			}
			typePopup.dismiss();
			break;
		case R.id.popup_store:
			if (!storeOption.getText().equals(typeSwitch.getText())) {
				typeSwitch.setText(storeOption.getText());
				searchInput.setText("");
				searchInput.setHint("输入店铺关键字");
				this.clearButton.setVisibility(View.GONE);
			}
			typePopup.dismiss();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row taps do nothing in store mode.
		if (!typeSwitch.getText().equals("商品")) {
			return;
		}
		// List positions are offset by one from the adapter items, so row 1 opens item 0.
		Shop shop = productAdapter.getItems().get(position - 1);
		// A filmTickets value of -1 opens the web flow with the shop id and name; any other value
		// opens the detail screen, flagged as a film ticket when positive, so 5 sets isFilmTicket
		// while null or 0 leaves it unset.
		if (shop.getFilmTickets() != null && shop.getFilmTickets() == -1) {
			Intent intent = new Intent(this, ShoppingFlowWebViewAct.class);
			intent.putExtra("shopId", shop.getId());
			intent.putExtra("title", shop.getName());
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, ShopDetailAct.class);
			intent.putExtra("shopId", shop.getId());
			try {
				Integer filmTickets = shop.getFilmTickets();
				if (filmTickets != null && filmTickets > 0) {
					intent.putExtra("isFilmTicket", true);
				}
			} catch (Exception e) {

			}
			// The shop's op type is forwarded under "exclusive".
			intent.putExtra("exclusive", shop.getOpType());
			startActivity(intent);
		}

	}

	final void requestProducts() {
		RequestParams params = new RequestParams();
		// Sends the current page with a fixed page size of 20 and the current input text as the
		// keyword.
		params.put("page", String.valueOf(page));
		params.put("pageNum", "20");
		params.put("searchKey", searchInput.getText().toString());
		String suffix;
		if (fromMore) {
			suffix = "ebuyNew/searchHomeProdList.json";
			params.put("homeTypeId", homeTypeId);
		} else {
			suffix = "ebuyNew/qryProdList.json";
			params.put("supplyType", supplyType);
			params.put("storeId", storeId);
		}

		if (exclusiveOnly) {
			// exclusiveOnly narrows the results by the exclusive op type's numeric code.
			params.put("opType", String.valueOf(OpType.EXCLUSIVE.getmType()));
		}
		HttpManager.getDefault().request(HttpMethod.GET, suffix, params,
				new SearchProductCallback(this));
	}

	final void requestStores() {
		RequestParams params = new RequestParams();
		String suffix = "ebuyNew/qryStoreList.json";
		params.put("page", String.valueOf(page));
		params.put("pageNum", "20");
		// Store search always sends supplyType "2" and ignores the intent's supplyType, storeId
		// and fromMore.
		params.put("supplyType", "2");
		params.put("searchKey", searchInput.getText().toString());
		if (exclusiveOnly) {
			params.put("opType", String.valueOf(OpType.EXCLUSIVE.getmType()));
		}
		HttpManager.getDefault().request(HttpMethod.GET, suffix, params,
				new SearchDownstairsShopCallback(this));
	}

	@Override
	public void onRefresh() {
		// A refresh always restarts from page 1.
		page = 1;
		if (typeSwitch.getText().equals("商品")) {
			requestProducts();
		} else {
			requestStores();
		}
	}
	
	@Override
	protected void initData() {
		
	}


	@Override
	public void onLoadMore() {
		// The page is advanced before the request, so the request asks for the page after the last
		// one loaded.
		page++;
		if (typeSwitch.getText().equals("商品")) {
			requestProducts();
		} else {
			requestStores();
		}
	}

	/**
	 * Takes a View so it can serve as a click handler; it empties the input and, only in product
	 * mode, also clears both result adapters, skipping any not yet created.
	 */
	public void clear(View view) {
		searchInput.setText("");
		if (typeSwitch.getText().equals("商品")) {
			if (productAdapter != null) {
				productAdapter.clear();
			}
			if (storeAdapter != null) {
				storeAdapter.clear();
			}
		}
	}

}
