/*
 * Shows the province list and hands the user on to ChoseCityAct for the chosen province. The list
 * is fetched by a GET request when the screen is created, in initData and on pull-to-refresh, and
 * ChoseProvinceRequestCallback handles the response. When the city screen ends with result code 1,
 * the picked province name and the city and area extras it returned are put on this activity's own
 * starting intent and sent back with code 1.
 */
package com.cytevik.living.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytevik.living.R;
import com.cytevik.living.adapter.address.AddressAdapter;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ScreenshotSaveTask;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

public class ChoseProvinceAct extends BaseAct implements View.OnClickListener,
		AdapterView.OnItemClickListener, com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener {

	PullToRefreshListView refreshList;
	ListView listView;
	AddressAdapter adapter;
	private View emptyView;
	View errorLayout;
	String cachedResult;
	private String selectedProvince;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_town);
		super.onCreate(savedInstanceState);
		titleView.setText("选择省份");
		loadProvinces();
	}

	@Override
	protected void initViews() {
		super.initViews();
		refreshList = (PullToRefreshListView) findViewById(R.id.refreshList);
		listView = refreshList.getRefreshableView();
		errorLayout = findViewById(R.id.layout_error);
		emptyView = LayoutInflater.from(this).inflate(
				R.layout.layout_empty_view, null);
		// Shown by the pull-to-refresh list when it has no items.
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
	protected void initData() {
		bottomLayout.setVisibility(View.GONE);
		loadProvinces();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_action:
			new ScreenshotSaveTask(this, listView).execute();
			break;
		}
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent(this, ChoseCityAct.class);
		// List positions are one ahead of adapter.getItems(), so tapping position 1 reads item 0.
		intent.putExtra("provId",
				adapter.getItems().get(position - 1).getId());
		// Kept in a field because the city screen's result does not carry the province name.
		selectedProvince = adapter.getItems().get(position - 1)
				.getName();
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		// This is the custom code 1, not RESULT_OK. Reusing getIntent() sends the caller's own
		// extras back alongside the new ones.
		case 1:
			Intent mIntent = getIntent();
			mIntent.putExtra("provinceName", selectedProvince);
			mIntent.putExtra("cityName", data.getStringExtra("cityName"));
			mIntent.putExtra("areaId", data.getStringExtra("areaId"));
			mIntent.putExtra("areaName", data.getStringExtra("areaName"));
			setResult(1, mIntent);
			finish();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void loadProvinces() {
		HttpManager
				.getDefault()
				.request(HttpMethod.GET,
						"addressProvince/getAddressProvinceList.json", null,
						new ChoseProvinceRequestCallback(this));
	}

	@Override
	public void onRefresh() {
		loadProvinces();
	}
}
