/*
 * Lists the history of collected cookbook menus one page at a time, seven per page, in a
 * pull-to-refresh list. Pulling down resets to page 1 and pulling up advances the page; both go
 * through loadPage, whose GET reply is handled by OtherMenuCallback. A tap on the tip header goes
 * to OtherMenuRetryListener.
 */
package com.cytevik.living.act.kitchen;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.entity.kitchen.CookbookMenu;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class OtherMenuFragment extends Fragment implements com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener{
	View rootView;
	LinearLayout headerLayout;
	PullToRefreshListView pullListView;
	ListView refreshableListView;
	OtherMenuAdapter menuAdapter;
	List<CookbookMenu> menus;
	Context context;
	String cachedResult;
	boolean hasNext;
	/**
	 * One-based number of the page the next loadPage call will request.
	 */
	int page=1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context=getActivity().getApplicationContext();
		View root=inflater.inflate(R.layout.fragment_other_menu, null);
		rootView=root.findViewById(R.id.base_refresh_layout);
		headerLayout=(LinearLayout) rootView.findViewById(R.id.llayout_common_tip);
		headerLayout.setOnClickListener(new OtherMenuRetryListener(this));
		pullListView=(PullToRefreshListView) root.findViewById(R.id.lv_base_pull_refresh);
		refreshableListView=pullListView.getRefreshableView();
		View emptyView=LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
		pullListView.setEmptyView(emptyView);
		pullListView.setOnRefreshListener(this);
		loadPage();
		return root;
	}
	
	/**加载数据**/
	final void loadPage(){
		RequestParams entity=new RequestParams();
		entity.put("page",String.valueOf(page));
		// Sent as the page size; together with page it selects the slice, for example page 2 with
		// size 7 covers entries 8 to 14.
		entity.put("pageNum","7");
		HttpManager.getDefault().request(com.cytevik.living.request.http.HttpMethod.GET, "kitchen/qryCollectCookbookListHistory.json", entity, new OtherMenuCallback(this));
	}
	
	// 下拉刷新
	@Override
	public void onRefresh() {
		// Resets to the first page before loading, so the list starts over.
		page=1;
		loadPage();
	}

	// 上拉加载更多
	@Override
	public void onLoadMore() {
		// Advances before loading, so the first pull-up after the initial load asks for page 2.
		page++;
		loadPage();
	}
	
}
