/*
 * Lists the cities of one province, given by the provId extra, and chains into ChoseAreaAct to
 * pick an area. A tap remembers the city name and starts ChoseAreaAct with that city's id. When
 * ChoseAreaAct returns code 1, the name is handed back together with areaId and areaName under
 * code 1, and this screen closes. loadCities sends a GET to
 * addressCity/getAddressCityListById.json through ChoseCityRequestCallback at start and on
 * pull-to-refresh.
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
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ScreenshotSaveTask;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

public class ChoseCityAct extends BaseAct implements OnClickListener,
		OnItemClickListener,com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener {
	PullToRefreshListView refreshList;
	ListView listView;
	AddressAdapter adapter;
	String cachedResult;
	/**
	 * Set on each tap and read when the area result arrives, so it always holds the city tapped
	 * last.
	 */
	private String cityName;
	private View emptyView;
	View titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.address_list_act);
		super.onCreate(savedInstanceState);
		titleView.setText("选择城市");
		loadCities();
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
			ScreenshotSaveTask tast = new ScreenshotSaveTask(this, listView);
			tast.execute();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this,ChoseAreaAct.class);
		// Positions are one ahead of adapter items, so position 1 reads item 0.
		intent.putExtra("cityId", adapter.getItems().get(position-1).getId());
		cityName = adapter.getItems().get(position-1).getName();
		startActivityForResult(intent, 1);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 1, which ChoseAreaAct sets on a pick, is handled; a back press gives
		// RESULT_CANCELED and just falls through to super.
		switch (resultCode) {
		case 1:
			// The launching intent is reused as the result, so its provId extra travels back with
			// the city and area.
			Intent intent = getIntent();
			intent.putExtra("cityName", cityName);
			intent.putExtra("areaId", data.getStringExtra("areaId"));
			intent.putExtra("areaName", data.getStringExtra("areaName"));
			setResult(1, intent);
			finish();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void loadCities()  {
		RequestParams params = new RequestParams();
		params.put("provId", getIntent().getStringExtra("provId"));
		HttpManager.getDefault().request(HttpMethod.GET,"addressCity/getAddressCityListById.json", params, new ChoseCityRequestCallback(this));
	}

	@Override
	public void onRefresh() {
		loadCities();
	}

	/**
	 * Left empty because the city list arrives in one request.
	 */
	@Override
	public void onLoadMore() {
		
	}

	@Override
	protected void initData() {
		// Hides the base bottom layout and requests the cities again.
		bottomLayout.setVisibility(View.GONE);
		loadCities();
	}
}
