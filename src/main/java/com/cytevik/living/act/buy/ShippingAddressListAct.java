/*
 * Lists the user's delivery addresses in a pull-to-refresh list, loaded 20 per page from the
 * address list endpoint through ShippingAddressListCallback. pageIndex is shared state: a
 * pull-down resets it to 1, load-more adds one, and every load sends its current value. Tapping a
 * row other than the adapter's selected one posts a set-default request, and long-pressing such a
 * row offers a delete choice. The action button opens ShippingAddressInfoAct with no "form" extra,
 * so it opens in new mode. An AddressRefreshReceiver is registered with the local broadcast
 * manager in onCreate and unregistered in onDestroy.
 */
package com.cytevik.living.act.buy;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.adapter.buy.ShippingAddressAdapter;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.widget.DialogUtils;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

/**
 * 收货地址列表界面
 * 
 */
public class ShippingAddressListAct extends BaseAct implements View.OnClickListener, AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener, OnRefreshListener {
	PullToRefreshListView refreshView;
	ListView listView;
	View loadingView;

	boolean hasNext;
	/**
	 * 1-based page number sent as "page". Only onRefresh, onLoadMore and initData change it, each
	 * time before a load.
	 */
	int pageIndex = 1;
	ShippingAddressAdapter adapter;
	String cachedResult;
	private AddressRefreshReceiver refreshReceiver = new AddressRefreshReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_shipping_address_list);
		super.onCreate(savedInstanceState);
		// Receives only local broadcasts with this action. It must be unregistered in onDestroy so
		// that the manager does not keep holding the activity.
		LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver,
				new IntentFilter("cn.fantasia.broad.updata.shippinglist"));
		titleView.setText("收货地址");
		setActionText("新增");
		loadAddresses();
	}

	@Override
	protected void initViews() {
		super.initViews();

		loadingView = findViewById(R.id.loading_layout);
		refreshView = (PullToRefreshListView) findViewById(R.id.refresh_listview);
		listView = refreshView.getRefreshableView();
	}

	@Override
	protected void initListeners() {
		super.initListeners();

		actionButton.setOnClickListener(this);
		refreshView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		loadAddresses();
	}

	@Override
	public void onLoadMore() {
		pageIndex += 1;
		loadAddresses();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_action:// 新增收货地址
			Intent intent = new Intent(this, ShippingAddressInfoAct.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 * Reads pageIndex at call time, so callers must set it first; the page size is fixed at 20.
	 */
	final void loadAddresses() {
		RequestParams params = new RequestParams();
		params.put("page", String.valueOf(pageIndex));
		params.put("pageNum", "20");
		HttpManager.getDefault().request(HttpMethod.GET, "ebuy/qryDeliveryAddressList.json", params, new ShippingAddressListCallback(this));
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions run one ahead of adapter indices; e.g. position 3 is address 2. Tapping
		// the row at getSelectedPosition sends nothing.
		int itemPosition = position - 1;
		Logger.log("默认门牌："+itemPosition+":"+adapter.getSelectedPosition());
		if(itemPosition!=adapter.getSelectedPosition()){
			RequestParams params = new RequestParams();
			params.put("id", adapter.getAddresses().get(itemPosition).getId());
			HttpManager.getDefault().post("ebuy/setDefaultDeliveryAddress.json", params, new ShippingDefaultCallback(this, itemPosition));  
		}
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Uses the same one-position shift as onItemClick. The selected row gets no delete dialog,
		// but its press is still consumed.
		int position2 = position-1;
		Logger.log(""+adapter.getSelectedPosition()+":"+position2);
		if(adapter.getSelectedPosition()!=position2){
			//长按删除
			DialogUtils.showSingleChoiceDialog(this, null, new String[] {"删除"}, null, new DeleteAddressClick(this, position2));
		}
		// Returning true consumes the long press, so releasing it does not also deliver
		// onItemClick for the same row.
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (refreshReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
		}
	}

	@Override
	protected void initData() {
		bottomLayout.setVisibility(View.GONE);
		// Goes back to the first page before loading, as onRefresh does.
		pageIndex = 1;
		loadAddresses();
	}

}
