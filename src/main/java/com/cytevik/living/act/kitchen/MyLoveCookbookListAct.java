/*
 * List of the cookbooks the user supports, paged 20 at a time from a GET endpoint with
 * pull-to-refresh and load-more, with MyLoveCookbookCallback taking each reply. While alive, the
 * activity listens on EventBus for CookbookCollectNumEvent and edits the adapter's list directly.
 * Type 1 puts the cookbook at the top and type 2 removes the entry with the same id, so the list
 * follows support changes made elsewhere without a reload.
 */
package com.cytevik.living.act.kitchen;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.adapter.kitchen.CookbookAdapter;
import com.cytevik.living.entity.event.CookbookCollectNumEvent;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 我喜欢的菜谱
 */
public class MyLoveCookbookListAct extends BaseAct implements
		AdapterView.OnItemClickListener, com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener {

	PullToRefreshListView pullListView;
	ListView listView;
	CookbookAdapter adapter;
	String tag;
	View titleBar;
	/**
	 * Page sent with each request; reset to 1 by refresh and retry, incremented by load-more
	 * before the request.
	 */
	int page = 1;
	boolean isLoading = false;
	private View emptyView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_my_love_cookbook);
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		titleView.setText("我喜欢");
		loadCookbooks();
	}

	@Override
	protected void initViews() {
		super.initViews();
		pullListView = (PullToRefreshListView) findViewById(R.id.love_listView);
		listView = pullListView.getRefreshableView();
		titleBar = findViewById(R.id.title_bar);
		emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view,
				null);
		pullListView.setEmptyView(emptyView);
	}

	@Override
	protected void initListeners() {
		pullListView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
	}

	private void loadCookbooks() {
		RequestParams params = new RequestParams();
		params.put("page", String.valueOf(page));
		params.put("pageNum", "20");
		// Unlike the category list, no typeId is sent; the endpoint is scoped by the support
		// relation alone.
		HttpManager.getDefault().request(HttpMethod.GET,
				"support/qryKitchenCookbookSupportList.json", params,
				new MyLoveCookbookCallback(this));
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadCookbooks();
	}

	@Override
	public void onLoadMore() {
		page++;
		loadCookbooks();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position counts one row ahead of the adapter's items, hence the -1: position 1 reads
		// index 0.
		Cookbook cookbook = adapter.getList().get(position - 1);
		Intent intent = new Intent(this, CookBookDetailAct.class);
		intent.putExtra("cookbook", cookbook);
		intent.putExtra("fromPage", "我喜欢");
		startActivity(intent);
	}

	public void onEventMainThread(CookbookCollectNumEvent event) {
		List<Cookbook> list = adapter.getList();
		// Type 1 inserts the event's cookbook at index 0 without looking for an existing entry
		// with the same id, so a repeated event shows it twice.
		if (event.getType() == 1) {// 支持
			list.add(0, event.getCookbook());
			adapter.notifyDataSetChanged();
		} else if (event.getType() == 2) {// 取消支持
			// Only the first entry with the matching id is removed; the break right after remove
			// keeps the for-each iterator from advancing after a structural change, which would
			// throw ConcurrentModificationException.
			for (Cookbook cookbook : list) {
				if (cookbook.getId().equals(event.getCookbook().getId())) {
					list.remove(cookbook);
					adapter.notifyDataSetChanged();
					break;
				}
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	/*******************
	 * 二次请求底部，重新请求数据
	 *******************/
	@Override
	protected void initData() {
		// Retry path: hide the error view and reload from the first page.
		errorView.setVisibility(View.GONE);
		page = 1;
		loadCookbooks();
	}
}
