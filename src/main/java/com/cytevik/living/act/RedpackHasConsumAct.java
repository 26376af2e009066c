/*
 * Paged list of red-packet consumption records. loadRecords sends a GET for the current page with
 * a page size of 20 and hands this activity to RedpackHasConsumCallback. A pull to refresh resets
 * the page to 1, while loading more advances it first. An empty-state view is shown whenever the
 * list has no items.
 */
package com.cytevik.living.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.cytevik.living.R;
import com.cytevik.living.adapter.RedPackAdapter;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

public class RedpackHasConsumAct extends BaseAct implements OnRefreshListener {
	PullToRefreshListView listView;
	ListView innerListView;
	RedPackAdapter adapter;
	View loadingView;
	private Intent intent;
	String cachedResult;
	/**
	 * 1-based page number sent with each request.
	 */
	int page = 1;
	boolean hasNext = false;
	private View emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_property_bill_list);
		super.onCreate(savedInstanceState);
		titleView.setText("消费记录");
		intent = getIntent();
		loadRecords();
	}

	@Override
	protected void initViews() {
		super.initViews();
		listView = (PullToRefreshListView) findViewById(R.id.list_bills);
		innerListView = listView.getRefreshableView();
		loadingView = findViewById(R.id.loading_container);
		emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
		// The list shows this view in place of its items when it has none.
		listView.setEmptyView(emptyView);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		listView.setOnRefreshListener(this);
	}

	private void loadRecords() {
		RequestParams params = new RequestParams();
		params.put("page", String.valueOf(page));
		// Fixed page size of 20 records per request.
		params.put("pageNum", "20");
		HttpManager.getDefault().request(HttpMethod.GET,
				"redenvelope/qryRecordConsum.json", params,
				new RedpackHasConsumCallback(this));
	}

	@Override
	public void onRefresh() {
		page = 1;
		// Returns to the first page before reloading.
		loadRecords();
	}

	@Override
	public void onLoadMore() {
		// Incremented before the request. After page 1 has loaded, the next request asks for page
		// 2.
		page++;
		loadRecords();
	}

	@Override
	protected void initData() {
		errorView.setVisibility(View.GONE);
		// Hides the error view and restarts from page 1.
		page = 1;
		loadRecords();
	}

}
