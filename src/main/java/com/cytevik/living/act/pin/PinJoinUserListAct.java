/*
 * Lists the people who joined one listing. The id from the "id" extra is sent as contentId in a
 * GET request, and PinJoinUserListCallback handles the reply. Pull-to-refresh repeats the same
 * request and load-more does nothing, so the list is never paged.
 */
package com.cytevik.living.act.pin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

public class PinJoinUserListAct extends BaseAct implements OnRefreshListener {

	PullToRefreshListView refreshList;
	ListView  listView;
	
	View rootView;
	
	private int pinId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_pin_joinuser_list);
		super.onCreate(savedInstanceState);
		// 0 when the extra is absent; PinInfoDetailsAct.goJoinList supplies shopInfo's id here.
		pinId = getIntent().getIntExtra("id", 0);
		titleView.setText("街坊拼单列表");
		loadJoinUsers();
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		rootView = findViewById(R.id.bottom_layout);
		refreshList = (PullToRefreshListView) findViewById(R.id.join_user_list);
		// The list shows this view in place of rows when it has none.
		refreshList.setEmptyView(LayoutInflater.from(this).inflate(R.layout.list_empty_view, null));
		listView = refreshList.getRefreshableView();
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		refreshList.setOnRefreshListener(this);
	}

	private void loadJoinUsers() {
		RequestParams params = new RequestParams();
		params.put("contentId", String.valueOf(pinId));
		HttpManager.getDefault().request(HttpMethod.GET, "pinyipin/qryLaunchPinyipinReserveList.json", params, new PinJoinUserListCallback(this));
	}
	
	@Override
	protected void initData() {
		// Hides the inherited bottomLayout and repeats the request.
		bottomLayout.setVisibility(View.GONE);
		loadJoinUsers();
	}
	
	@Override
	public void onRefresh() { loadJoinUsers(); }

	/**
	 * Left empty, because each refresh reloads the whole list.
	 */
	@Override
	public void onLoadMore() { }
}
