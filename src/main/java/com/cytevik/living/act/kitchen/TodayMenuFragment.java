/*
 * Shows today's collected cookbooks and batches the user's removals into one cancel request.
 * loadTodayMenu fetches the day's list and TodayMenuLoadCallback handles the reply. bindAdapter
 * builds the adapter from the cookbooks field, so that field must be filled before it runs. The
 * adapter reports removals through remove, which only queues ids; cancelSelectedCollects sends
 * them when the fragment stops or before EatOtherAct opens. A KitchenMainRefreshEvent, a pull-down
 * or a tap on the tip reloads the list.
 */
package com.cytevik.living.act.kitchen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.adapter.kitchen.CookbookLikeAdapter;
import com.cytevik.living.adapter.kitchen.CookbookRemover;
import com.cytevik.living.entity.event.KitchenMainRefreshEvent;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class TodayMenuFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, CookbookRemover,
		com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener {
	View rootView;
	private CookbookLikeAdapter menuAdapter;
	private LinearLayout eatOtherLayout;
	private ListView listView;
	PullToRefreshListView pullListView;
	List<Cookbook> cookbooks;
	Context context;
	/**
	 * Ids queued for cancellation since the last request was sent; emptied each time one is sent.
	 */
	List<Integer> selectedIds = new ArrayList<Integer>();
	LinearLayout tipLayout;
	String cachedResult;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity().getApplicationContext();
		// Pairs with the unregister in onDestroy; onEventMainThread is the handler it enables.
		com.cytevik.living.event.EventBus.getDefault().register(this);
		View root = inflater.inflate(R.layout.fragment_today_menu, container,
				false);
		rootView = root.findViewById(R.id.base_refresh_layout);
		tipLayout = (LinearLayout) rootView.findViewById(R.id.llayout_common_tip);
		tipLayout.setOnClickListener(this);

		pullListView = (PullToRefreshListView) root.findViewById(R.id.lv_base_pull_refresh);
		listView = pullListView.getRefreshableView();
		View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view_my_cookbook_menu, container, false);
		eatOtherLayout=(LinearLayout) root.findViewById(R.id.my_menu_eat_other_llayout);
		eatOtherLayout.setOnClickListener(this);
		pullListView.setEmptyView(emptyView);
		pullListView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);

		root.findViewById(R.id.my_menu_eat_other).setOnClickListener(this);
		root.findViewById(R.id.my_menu_diet_asialysis).setOnClickListener(this);
		loadTodayMenu();
		return root;
	}

	@Override
	public void remove(Cookbook cookbook) {
		// A null cookbook or null id is ignored. The list keeps duplicates, so the same id removed
		// twice is queued twice.
		if (cookbook != null && cookbook.getId() != null) {
			selectedIds.add(cookbook.getId());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		com.cytevik.living.event.EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(KitchenMainRefreshEvent event){
		// getActivity is null once the fragment is detached; skipping then keeps the handler from
		// touching views that are gone.
		if (this.getActivity()!=null) {
			pullListView.setRefreshing(false);
			loadTodayMenu();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this.getActivity(), CookBookDetailAct.class);
		// Going through the parent's adapter maps the position correctly even when the pull list
		// adds header rows.
		Object itemObj = parent.getItemAtPosition(position);
		intent.putExtra("cookbook", (Cookbook) itemObj);
		intent.putExtra("from", "menu");
		startActivity(intent);
	}

	// 下拉刷新
	@Override
	public void onRefresh() {
		loadTodayMenu();
	}

	// 上拉加载更多，今日菜单不分页
	@Override
	public void onLoadMore() {

	}

	@Override
	public void onStop() {
		super.onStop();
		// Flushes the queue as the screen leaves view; true tells the callback the request came
		// from onStop.
		cancelSelectedCollects(true);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.llayout_common_tip:
			tipLayout.setVisibility(View.GONE);
			loadTodayMenu();
			break;

		case R.id.my_menu_eat_other:
			// Sends pending cancellations before EatOtherAct opens, with false marking the button
			// path.
			cancelSelectedCollects(false);
			Intent intent = new Intent(getActivity(), EatOtherAct.class);
			intent.putExtra("from", 1);
			startActivity(intent);
			break;
		case R.id.my_menu_diet_asialysis:
			startActivity(new Intent(getActivity(), DietAnalysisAct.class));
			break;
		default:
			break;
		}
	}

	private void cancelSelectedCollects(boolean isStop) {
		if (selectedIds.size() > 0) {
			RequestParams entity = new RequestParams();
			// Ids go as a JSON array such as [4,9]. The queue is cleared before posting, so a
			// second call made before the reply arrives does not send the same ids again.
			entity.put("cookbookIds", JSON.toJSONString(selectedIds));
			selectedIds.clear();
			HttpManager.getDefault().post(
					"kitchen/cancelMultiCollectCookbook.json", entity,
					new TodayMenuRefreshCallback(this, isStop));
		}
	}

	private void loadTodayMenu() {
		// The day's list needs no parameters, so null is passed.
		HttpManager.getDefault().request(com.cytevik.living.request.http.HttpMethod.GET,
				"kitchen/qryCollectCookbookListCurrDay.json", null,
				new TodayMenuLoadCallback(this));
	}

	final void bindAdapter() {
		menuAdapter = new CookbookLikeAdapter(this.getActivity(), cookbooks);
		menuAdapter.setListener(this);
		listView.setAdapter(menuAdapter);
	}

}
