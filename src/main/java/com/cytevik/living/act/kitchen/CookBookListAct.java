/*
 * Paged cookbook list for one category, with pull-to-refresh and load-more. The category name and
 * typeId come from the launching intent. loadCookbooks sends the current page, a fixed page size
 * of 20 and the typeId as a GET, and CookBookListCallback handles the reply. The activity is
 * registered with EventBus from onCreate to onDestroy, so collect-count events replace a changed
 * cookbook in place and refresh events reload from page 1.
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
import com.cytevik.living.entity.event.CookbookListRefreshEvent;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.io.Serializable;
import java.util.List;

/**
 * 菜谱列表
 */
public class CookBookListAct extends BaseAct implements AdapterView.OnItemClickListener,
		com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener {

	PullToRefreshListView pullListView;
	ListView listView;
	CookbookAdapter adapter;
	String categoryTag, categoryName;
	private Intent intent;
	View titleBar;
	private String typeId;
	/**
	 * 1-based page sent with each request; onRefresh, initData and CookbookListRefreshEvent reset
	 * it to 1, and onLoadMore advances it before loading.
	 */
	int page = 1;
	List<Cookbook> cookbooks;
	boolean isLoading = false;
	private View emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_cookbook_list);
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		intent = getIntent();
		categoryName = intent.getStringExtra("name");
		titleView.setText(categoryName);
		// typeId is read as an int extra and sent as a string; Bundle.getInt yields 0 when the key
		// is missing, so the request then asks for typeId "0".
		typeId = String.valueOf(intent.getExtras().getInt("typeId"));
		loadCookbooks();
	}

	@Override
	protected void initViews() {
		super.initViews();
		pullListView = (PullToRefreshListView) findViewById(R.id.listView);
		listView = pullListView.getRefreshableView();
		titleBar = findViewById(R.id.title_bar);
		// Inflated with a null parent so it is not attached anywhere here; the pull list takes it
		// as its empty view.
		emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
		pullListView.setEmptyView(emptyView);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		pullListView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		// Universal Image Loader pauses loading while the list scrolls and while it flings (both
		// flags true), then resumes.
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader
				.getInstance(), true, true));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, CookBookDetailAct.class);
		intent.putExtra("fromPage", "列表");
		// position counts one row ahead of the adapter's items, so tapping the first cookbook
		// gives position 1 and reads index 0; the item is cast to Serializable for the extra.
		intent.putExtra("cookbook", (Serializable) adapter.getList().get(position - 1));
		startActivityForResult(intent, 2);
	}

	private void loadCookbooks() {
		RequestParams params = new RequestParams();
		params.put("page", String.valueOf(page));
		params.put("pageNum", "20");
		params.put("typeId", typeId);
		HttpManager.getDefault().request(HttpMethod.GET, "kitchen/qryCookbookList.json", params,
				new CookBookListCallback(this));
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadCookbooks();
	}

	@Override
	public void onLoadMore() {
		// Page is incremented before loadCookbooks reads it, so the first load-more after the
		// initial load asks for page 2.
		page++;
		loadCookbooks();
	}

	public void onEventMainThread(CookbookCollectNumEvent event) {
		Cookbook cookbook = event.getCookbook();
		List<Cookbook> list = adapter.getList();
		// Every entry whose id equals the event cookbook's id is replaced by the event's object,
		// and the adapter is notified once per match; the id comparison needs getId() to be
		// non-null.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getId().equals(cookbook.getId())) {
				adapter.getList().set(i, cookbook);
				adapter.notifyDataSetChanged();
			}
		}
	}

	public void onEventMainThread(CookbookListRefreshEvent event) {
		// Another screen asked for a reload; it restarts from page 1 like a pull-down refresh.
		page = 1;
		loadCookbooks();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate so EventBus stops delivering events to this
		// destroyed activity.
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
