/*
 * Lists the parking-fee payment records of one car, page by page, in a pull-to-refresh list.
 * initData posts the car id, page and page size. BarrierPaymentRecordCallback is expected to pass
 * the reply to showRecords. page always holds the last page actually shown. onLoadMore bumps it
 * only for the outgoing request and restores it at once. showRecords advances it when the
 * more-data reply arrives, flagged by loadingMore. Pull-up loading is switched on only while the
 * server reports more pages.
 */
package com.cytevik.living.act.accesscontrol;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.adapter.list.CarPayListAdapter;
import com.cytevik.living.entity.accesscontrol.CarInfo;
import com.cytevik.living.entity.accesscontrol.CarPayRecordList;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;

import java.io.Serializable;
import java.util.List;

/**
 * 停车缴费记录
 */
public class BarrierPaymentRecordAct extends BaseAct implements
		OnRefreshListener {

	PullToRefreshListView listView;
	/**
	 * The page currently shown. It starts at 1 in the constructor and is reset to 1 by onRefresh.
	 */
	private int page;
	private final int pageSize = 15;
	private boolean hasNext;
	/**
	 * Set by onLoadMore and cleared by showRecords or onRefresh. It marks that the next reply is
	 * the following page.
	 */
	private boolean loadingMore;
	private CarPayListAdapter adapter;
	private CarInfo carInfo = new CarInfo();

	public BarrierPaymentRecordAct() {
		super();
		page = 1;
	}

	@Override
	protected void initData() {
		RequestParams params = new RequestParams();
		params.put("carid", Integer.toString(carInfo.getId()));
		params.put("page", String.valueOf(page));
		params.put("pageNum", String.valueOf(pageSize));
		HttpManager.getDefault().post("access/qryCarPaymentRecord.json", params, new BarrierPaymentRecordCallback(this));

	}

	void showRecords(ListData<CarPayRecordList> listData) {
		// Any exception while applying the reply is caught and only logged, and the list keeps its
		// earlier content.
		try {
			hasNext = listData.getHasNext();
			// Example: with page 1 shown, onLoadMore requests page 2 but puts page back to 1. When
			// the reply arrives, page becomes 2 here, so the branch below appends instead of
			// clearing.
			if (loadingMore) {
				loadingMore = false;
				page++;
			}
			// BOTH lets the user pull up for the next page. The other mode allows refresh only.
			if (hasNext) {
				listView.setMode(PullToRefreshMode.BOTH);
			} else {
				listView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
			}
			List<CarPayRecordList> list = listData.getList();
			// A first page replaces the whole list. A null list just leaves it empty.
			if (page == 1) {
				adapter.clear();
				if (null != list)
					adapter.addAll(list);
			} else if (page > 1) {
				appendRecords(list);
			}

		} catch (Exception e) {
			Logger.log("load show list data failed");
		}
	}

	private void appendRecords(List<CarPayRecordList> list) {
		List<CarPayRecordList> items = adapter.getItems();
		// Records come grouped under captions. If an incoming group has the same caption as the
		// current last group, its entries join that group. Example: last group "A" plus incoming
		// "A" and "B" gives one larger "A" followed by "B".
		for (CarPayRecordList data : list) {
			if (items.get(items.size() - 1).getCaption()
					.equals(data.getCaption())) {
				items.get(items.size() - 1).getList()
						.addAll(data.getList());
				continue;
			}
			items.add(data);
		}
		adapter.notifyDataSetChanged();

	}

	@Override
	protected void initListeners() {
		super.initListeners();
		listView.setOnRefreshListener(this);
	}

	@Override
	protected void initViews() {
		super.initViews();

		((TextView) findViewById(R.id.title_tv)).setText(carInfo.getCardname()
				+ getString(R.string.carpark_fees_pay_records));

		adapter = new CarPayListAdapter(this, null, carInfo);
		TextView emptyView = new TextView(this);
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setText("暂无缴费记录");
		emptyView.setTextColor(getResources().getColor(R.color.bg_gray_30));
		emptyView.setTextSize(36);
		listView = (PullToRefreshListView) findViewById(R.id.msg_list);
		listView.setEmptyView(emptyView); // 空列表的显示
		listView.getRefreshableView().setAdapter(adapter);
		listView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_car_payment);
		Serializable s = getIntent().getSerializableExtra("carinfo");
		if (s instanceof CarInfo)
			carInfo = (CarInfo) s;

		super.onCreate(savedInstanceState);
		initData();
	}

	// 下拉刷新
	@Override
	public void onRefresh() {
		page = 1;
		loadingMore = false;
		initData();
	}

	// 上拉加载更多
	@Override
	public void onLoadMore() {
		// Ends the pull-up spinner at once. When hasNext is false, nothing more is requested.
		listView.onRefreshComplete();
		if (hasNext) {
			page++;
			loadingMore = true;
			initData();
			// initData has already copied page into the request, so page goes back to the last
			// shown page until the reply arrives.
			page--;
		}
	}

}
