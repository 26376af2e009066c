/*
 * Shows the paged parking records of one car, passed in as the "carinfo" extra. onCreate reads the
 * car and calls initData, which posts a request for the current page; its callback hands the
 * result to showRecords. Page 1 replaces the adapter, and later pages are merged into it.
 * Pull-down refresh resets to page 1, and pull-up loads the page after the last one shown. page is
 * the page requested and loadedPage the last page that arrived, so a failed request does not skip
 * a page.
 */
package com.cytevik.living.act.accesscontrol;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.adapter.list.CarParkListAdapter;
import com.cytevik.living.entity.accesscontrol.CarInfo;
import com.cytevik.living.entity.accesscontrol.CarParkRecordList;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆停车记录
 */
public class BarrierParkingRecordAct extends BaseAct implements AdapterView.OnItemClickListener, OnRefreshListener {

	private PullToRefreshListView pullRefreshList;
	private ListView listView;
	private CarParkListAdapter adapter;

	/**
	 * Defaults to an empty CarInfo so getters still have an object when the intent has no
	 * "carinfo" extra.
	 */
	private CarInfo carInfo = new CarInfo();

	/**
	 * 分页的页数，从1开始。
	 */
	private int page = 1;

	/**
	 * 是否有下一页。
	 */
	private boolean hasNext = false;

	/**
	 * 最近一次成功显示的页数。
	 */
	private int loadedPage = 1;

	@Override
	protected void initData() {
		// Asks for 20 records per page for this car id; the page field decides which page.
		RequestParams params = new RequestParams();
		params.put("page", String.valueOf(page));
		params.put("pageNum", "20");
		params.put("carid", String.valueOf(carInfo.getId()));
		HttpManager.getDefault().post("access/qryCarParkingRecord.json", params, new ParkingRecordCallback(this));
	}

	/**
	 * 显示请求返回的停车记录，非第一页时合并到已有列表。
	 */
	void showRecords(ListData<CarParkRecordList> listData) {
		// Hides the bottom view and ends the refresh animation before the null check, so a failed
		// request still stops the spinner.
		bottomView.setVisibility(View.GONE);
		pullRefreshList.onRefreshComplete();

		if (listData != null) {
			// loadedPage only moves on a non-null result, which keeps onLoadMore pointing at the
			// next page not yet shown.
			loadedPage = page;
			hasNext = listData.getHasNext();
			List<CarParkRecordList> list = listData.getList();
			if (page != 1) {
				// Each incoming group is compared with the last group already shown. A matching
				// caption appends its records to that group instead of adding a second header, and
				// any other caption is added as a new group. This assumes the adapter already
				// holds at least one group from earlier pages.
				for (CarParkRecordList carParkRecordList : list) {
					if (adapter.getItems().get(adapter.getItems().size() - 1).getCaption()
							.equals(carParkRecordList.getCaption())) {
						adapter.getItems().get(adapter.getItems().size() - 1).getList()
								.addAll(carParkRecordList.getList());
					} else {
						adapter.getItems().add(carParkRecordList);
					}
				}
				adapter.notifyDataSetChanged();

			} else {
				// Page 1 builds a fresh adapter, so a refresh drops every page loaded before; the
				// car's monthcard value goes to the adapter with the list.
				adapter = new CarParkListAdapter(this, list, carInfo.getMonthcard());
				listView.setAdapter(adapter);
			}

			// BOTH turns on pull-up loading only while the server reports another page.
			if (hasNext) {
				pullRefreshList.setMode(PullToRefreshMode.BOTH);
			} else {
				pullRefreshList.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
			}
		}

	}
	

	@Override
	protected void initListeners() {
		super.initListeners();

		pullRefreshList.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void initViews() {
		super.initViews();
		
		((TextView)findViewById(R.id.tv_title)).setText(R.string.barrier_parking_records);

		pullRefreshList = (PullToRefreshListView) findViewById(R.id.lv_pull_refresh_list);
		listView = pullRefreshList.getRefreshableView();
		bottomView = findViewById(R.id.ll_bottom);
		TextView emptyView = new TextView(this);
		emptyView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		emptyView.setText("暂无停车记录");
		emptyView.setTextColor(getResources().getColor(R.color.text_gray));
		emptyView.setTextSize(36);
		pullRefreshList.setEmptyView(emptyView);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout and carInfo are set before super.onCreate so both are in place for the base
		// setup; initData runs last.
		setContentView(R.layout.barrier_activity_parking_record);
		Serializable obj = getIntent().getSerializableExtra("carinfo");
		if (obj instanceof CarInfo) {
			carInfo = (CarInfo) obj;
		}
		super.onCreate(savedInstanceState);
		initData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	// 重新加载第一页
	@Override
	public void onRefresh() {
		page = 1;
		initData();
	}

	// 加载下一页
	@Override
	public void onLoadMore() {
		// Uses loadedPage + 1 rather than page + 1, so after a failed load-more the same page is
		// asked for again.
		page = loadedPage + 1;
		initData();
	}
}
