/*
 * Shows the orders for one status in a pull-to-refresh list and requests them from
 * ebuy/qryOrderList.json, with OrderListCallback taking each reply. The status comes from
 * newInstance and is carried across recreation in the saved instance state. Pull-down,
 * OrderListEvent and RefundEvent reset page to 1 and reload, while pull-up moves page forward by
 * one. The fragment registers with the event bus in onCreate and unregisters in onDestroy.
 */
package com.cytevik.living.fragment.buy;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.adapter.buy.OrderAdapter;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.entity.buy.Order;
import com.cytevik.living.entity.buy.RefundEvent;
import com.cytevik.living.entity.event.OrderListEvent;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表界面
 */
public class OrderListFragment extends Fragment implements OnRefreshListener {

	/**
	 * Sets the status; the first page request starts once the fragment has a view.
	 */
	public static OrderListFragment newInstance(String status) {
		OrderListFragment f = new OrderListFragment();
		f.status = status;
		return f;
	}

	Activity activity;

	/**
	 * Page number sent with each request. It starts at 1, and refreshes, retries and events set it
	 * back to 1.
	 */
	int page = 1;
	boolean hasNext = true;

	private String status;

	String cachedResult;

	OrderAdapter adapter;

	PullToRefreshListView refreshListView;
	ListView listView;

	LinearLayout networkErrorLayout;

	/**
	 * When this holds orders, onCreateView reuses the existing adapter and sends no request.
	 */
	List<Order> orders = new ArrayList<Order>();

	private View emptyView;
	View loadingView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Restores status after recreation, because newInstance sets it only on the first
		// instance.
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("OrderListFragment:status")) {
				status = savedInstanceState.getString("OrderListFragment:status");
			}
		}

		EventBus.getDefault().register(this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			this.activity = activity;
		} catch (Exception e) {
			Logger.log(e.toString());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_order_list, null);
		refreshListView = (PullToRefreshListView) root
				.findViewById(R.id.refresh_list);
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(this);
		loadingView = root.findViewById(R.id.loadingView);
		networkErrorLayout = (LinearLayout) loadingView
				.findViewById(R.id.networkErrorLayout);
		networkErrorLayout.setOnClickListener(new OrderListRetryListener(this));

		emptyView = LayoutInflater.from(activity).inflate(R.layout.empty_order_layout, null);
		refreshListView.setEmptyView(emptyView);

		// A recreated view with orders already held shows them at once and skips the network.
		if (!orders.isEmpty()) {
			loadingView.setVisibility(View.GONE);
			listView.setAdapter(adapter);
		} else {
			loadOrders();
		}
		return root;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("OrderListFragment:status", status);
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadOrders();
	}

	@Override
	public void onLoadMore() {
		// Example: after page 2 has loaded, a pull-up requests page 3.
		page++;
		loadOrders();
	}

	public void onEventMainThread(OrderListEvent orderListEvent) {
		refreshListView.setRefreshing(true);
		page = 1;
		loadOrders();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	final void loadOrders() {
		RequestParams params = new RequestParams();
		params.put("orderStatus", status);
		params.put("page", String.valueOf(page));
		// Every request sends pageNum as 20, together with the current page and status.
		params.put("pageNum", "20");

		HttpManager.getDefault().request(HttpMethod.GET, "ebuy/qryOrderList.json", params,
				new OrderListCallback(this));
	}

	public void onEventMainThread(RefundEvent event) {
		// Ends any refresh still on screen before it starts the refresh indicator again for the
		// reload.
		refreshListView.onRefreshComplete();
		refreshListView.setRefreshing(true);
		page = 1;
		loadOrders();
	}
}
