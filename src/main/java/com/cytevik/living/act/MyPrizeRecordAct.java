/*
 * Lists prize-draw records for the month and year passed in the intent, 20 per page, in a
 * pull-to-refresh list. loadRecords sends the current page to qryPrizeListByMonthYear, and
 * PrizeRecordCallback handles the reply. onRefresh restarts at page 1 and onLoadMore moves forward
 * one page. The action button shares a screenshot of the list.
 */
package com.cytevik.living.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.cytevik.living.R;
import com.cytevik.living.adapter.DrawRecordAdapter;
import com.cytevik.living.entity.DrawRecord;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ScreenshotSaveTask;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

public class MyPrizeRecordAct extends BaseAct implements View.OnClickListener,
		OnRefreshListener {

	PullToRefreshListView refreshListView;
	ListView listView;
	DrawRecordAdapter adapter;
	private View emptyView;
	View loadingView;

	String pageTitle;

	/**
	 * The page sent by the next loadRecords call. onRefresh and initData reset it to 1, and
	 * onLoadMore adds one.
	 */
	int page = 1;
	boolean hasNext = false;
	String responseText;
	
	private Intent intent;
	private String month;
	private String year;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.a_draw_prize);
		super.onCreate(savedInstanceState);

		titleView.setText("抽奖明细");
		actionButton.setText("分享好运");
		intent=getIntent();
		// Month and year arrive as strings and are sent unchanged as query parameters.
		month=intent.getStringExtra("month");
		year=intent.getStringExtra("year");
		
		loadRecords();
	}

	@Override
	protected void initViews() {
		super.initViews();

		refreshListView = (PullToRefreshListView) findViewById(R.id.prize_list_view);
		listView = refreshListView.getRefreshableView();

		loadingView = findViewById(R.id.loading_layout);

		// Inflated without a parent and given to the list as its empty view, shown while no
		// records are loaded.
		emptyView = LayoutInflater.from(this).inflate(
				R.layout.prize_empty_layout, null);
		refreshListView.setEmptyView(emptyView);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		refreshListView.setOnRefreshListener(this);

		actionButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_action:
			// Takes a screenshot of the list view itself and hands it to the task for sharing.
			ScreenshotSaveTask task = new ScreenshotSaveTask(this, listView);
			task.setShareType(1);
			task.setFrom(4);
			// When at least one record is loaded, the first record's discount goes with the share.
			// With no records, the task runs without a discount.
			if (adapter != null && adapter.getCount() > 0) {
				DrawRecord d = (DrawRecord) adapter.getItem(0);
				task.setDiscount(d.getDiscount());
			}
			task.execute();
			break;

		default:
			break;
		}
	}

	private void loadRecords() {
		RequestParams temp = new RequestParams();
		temp.put("page", String.valueOf(page));
		// The page size is fixed at 20.
		temp.put("pageNum", "20");
		temp.put("year", year);
		temp.put("month", month);
		HttpManager.getDefault().request(HttpMethod.GET,
				"prize/qryPrizeListByMonthYear.json", temp,
				new PrizeRecordCallback(MyPrizeRecordAct.this));
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadRecords();
	}

	@Override
	public void onLoadMore() {
		// Starting from page 1, a load-more asks for page 2 with the same page size.
		page = page + 1;
		loadRecords();
	}

	@Override
	protected void initData() {
		//去掉底部底部栏
		bottomLayout.setVisibility(View.GONE);
		page = 1;
		loadRecords();
	}

}
