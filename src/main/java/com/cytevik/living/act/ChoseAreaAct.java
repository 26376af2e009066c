/*
 * Lists the areas of one city, given by the cityId extra, and returns the tapped area to the
 * caller. loadAreas sends a GET to addressBlock/getAddressBlockListById.json with that id through
 * ChoseAreaCallback, both at start and on pull-to-refresh. Load-more does nothing, so there is no
 * paging. A tap sets result code 1 with areaId and areaName, which is the code ChoseCityAct waits
 * for.
 */
package com.cytevik.living.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.adapter.address.AddressAdapter;
import com.cytevik.living.entity.addresses.Address;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ScreenshotSaveTask;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

public class ChoseAreaAct extends BaseAct implements OnClickListener,
		OnItemClickListener,com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener {
	PullToRefreshListView refreshList;
	ListView listView;
	AddressAdapter adapter;
	String cachedResult;
	View emptyView;
	View titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.address_list_act);
		super.onCreate(savedInstanceState);
		titleView.setText("选择区");
		loadAreas();
	}

	@Override
	protected void initViews() {
		super.initViews();
		refreshList = (PullToRefreshListView) findViewById(R.id.city_list);
		listView = refreshList.getRefreshableView();
		titleBar = findViewById(R.id.titlebar);
		emptyView = LayoutInflater.from(this).inflate(R.layout.empty_list_view, null);
		refreshList.setEmptyView(emptyView);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		refreshList.setOnRefreshListener(this);
		actionButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.action_bt:
			// Saves a screenshot of the list through ScreenshotSaveTask.
			ScreenshotSaveTask tast = new ScreenshotSaveTask(this, listView);
			tast.execute();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = getIntent();
		// Positions are one ahead of adapter items, so position 1 reads item 0. The launching
		// intent is reused as the result, so its cityId extra travels back together with the area.
		Address area = adapter.getItems().get(position-1);
		intent.putExtra("areaId", area.getId());
		intent.putExtra("areaName", area.getName());
		setResult(1, intent);
		finish();
	}
	
	private void loadAreas() {
		RequestParams params = new RequestParams();
		params.put("cityId", getIntent().getStringExtra("cityId"));
		HttpManager.getDefault().request(HttpMethod.GET, "addressBlock/getAddressBlockListById.json", params, new ChoseAreaCallback(this));
	}

	@Override
	public void onRefresh() {
		loadAreas();
	}
	
	/**
	 * Left empty because the whole area list arrives in one request.
	 */
	@Override
	public void onLoadMore() {
		
	}
	
	@Override
	protected void initData() {
		// Hides the base bottom layout and requests the areas again.
		bottomLayout.setVisibility(View.GONE);
		loadAreas();
	}
}
