/*
 * Lists the products of one product type in a pull-to-refresh list, 20 per page, from
 * ebuy/qryProductList.json, and ShopListCallback takes each reply. The type comes from newInstance
 * and is carried across recreation in the saved state. Pull-down reloads page 1 and pull-up
 * requests the next page. The idle flag makes onCreateView start the first request only when none
 * has been sent. onResume restores the scroll position from savedPosition and savedOffset, and
 * tapping a row opens that product's detail screen.
 */
package com.cytevik.living.fragment.buy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytevik.living.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.act.buy.ShopDetailAct;
import com.cytevik.living.act.main.ShoppingAct;
import com.cytevik.living.adapter.buy.ShopCartAdapter;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class ShopListFragment extends Fragment implements AdapterView.OnItemClickListener,
		OnRefreshListener {

	/**
	 * Leaves idle set, so onCreateView requests page 1 once the view exists.
	 */
	public static ShopListFragment newInstance(int type) {
		ShopListFragment f = new ShopListFragment();
		f.type = type;
		return f;
	}

	/**
	 * Row index and pixel offset that onResume passes to setSelectionFromTop.
	 */
	int savedPosition, savedOffset;

	PullToRefreshListView refreshView;
	ListView listView;
	int page = 1;
	boolean hasMore = true;
	public int type;

	public ShopCartAdapter adapter;
	View loadingView;
	ShoppingAct shoppingAct;
	/**
	 * loadProducts clears this on the first request, so a later onCreateView with no items sends
	 * no second request.
	 */
	public boolean idle = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("ShopListFragment:type"))
				type = savedInstanceState.getInt("ShopListFragment:type");
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			shoppingAct = (ShoppingAct) activity;
		} catch (Exception e) {
			Logger.log(e.toString());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_shop_list, null);
		refreshView = (PullToRefreshListView) root
				.findViewById(R.id.refreshView);
		loadingView = root.findViewById(R.id.loadingView);
		listView = refreshView.getRefreshableView();

		View emptyView = LayoutInflater.from(getActivity()).inflate(
				R.layout.empty_product_layout, null);
		refreshView.setEmptyView(emptyView);

		// A recreated view reuses a non-empty adapter instead of reloading. With no items after a
		// request was already sent, it waits for that request.
		if (adapter != null && !adapter.getItems().isEmpty()) {
			loadingView.setVisibility(View.GONE);
			listView.setAdapter(adapter);
		} else if (idle) {
			loadProducts(1);
		}
		refreshView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		// PauseOnScrollListener pauses image loading only during flings, not ordinary scrolls, and
		// passes scroll events on to ShopListScrollListener.
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true, new ShopListScrollListener(this)));
		return root;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("ShopListFragment:type", type);
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadProducts(page);
	}

	@Override
	public void onLoadMore() {
		page++;
		loadProducts(page);
	}

	/**
	 * The parameter hides the page field. onRefresh and onLoadMore pass the updated field, while
	 * onCreateView passes 1.
	 */
	private void loadProducts(int page) {
		idle = false;
		RequestParams params = new RequestParams();
		params.put("productTypeId", String.valueOf(type));
		params.put("pageNum", "20");
		params.put("page", String.valueOf(page));

		HttpManager.getDefault().request(HttpMethod.GET, 
				"ebuy/qryProductList.json", params,
				new ShopListCallback(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent detailIntent = new Intent(shoppingAct, ShopDetailAct.class);
		// The list position is one ahead of the item index: position 1 reads item 0.
		Shop product = adapter.getItems().get(position - 1);
		detailIntent.putExtra("shopId", product.getId());
		startActivity(detailIntent);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adapter != null) {
			listView.setSelectionFromTop(savedPosition, savedOffset);
			// When the fragment resumes, hides every view the adapter reports as animating.
			List<View> animatingViews = adapter.getAnimatingViews();
			if (animatingViews != null) {
				for (View in : animatingViews) {
					in.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}
}
