/*
 * Lists the user's favourite services in a pull-to-refresh list, requesting them 20 per page with
 * GET and handing each response to CollectListCallback. Refresh resets the page to 1 and load-more
 * advances it; both go through the same request. Tapping an item opens its detail screen for a
 * result. That result either drops the item, when its favourite state changed, or adds to its call
 * count. A long press asks for confirmation and then posts a removal through cancelCollect.
 */
package com.cytevik.living.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.adapter.service.ServiceListAdapter;
import com.cytevik.living.act.services.ServiceDetailAct;
import com.cytevik.living.entity.event.ServiceInfoChangeEvent;
import com.cytevik.living.entity.service.Service;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.ConfirmDialog;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

/**
 * @Description: 我的收藏
 */
public class MyCollectAct extends BaseAct implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, OnRefreshListener {
	
	ListView list ;
	private View emptyView ;
	View loadingView;
	String cachedResult ;
	PullToRefreshListView listView ;
	ServiceListAdapter adapter ;
	/**
	 * One-based page index sent with each request; refresh sets it to 1 and each load-more adds 1,
	 * so two load-mores after a refresh request page 3.
	 */
	int page = 1 ;
	boolean hasNext = false ;
	/**
	 * Type of the last tapped item; it is reused when a detail result removes an item, so the
	 * posted change event carries that type.
	 */
	private String supplyTypeId;//类型ID

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(2130903139);
		super.onCreate(savedInstanceState);
		
		titleView.setText("我的收藏");
		loadCollections() ;
	}

	@Override
	protected void initViews() {
		super.initViews();
		
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		list = listView.getRefreshableView() ;
		loadingView = findViewById(R.id.progressBarLayout) ;
		
		emptyView = LayoutInflater.from(this).inflate(2130903491, null) ;
		// Shown by the list in place of rows when it has no items.
		listView.setEmptyView(emptyView) ;
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		listView.setOnRefreshListener(this) ;
		list.setOnItemClickListener(this) ;
		list.setOnItemLongClickListener(this) ;
	}

	private void loadCollections() {
		RequestParams params = new RequestParams() ;
		params.put("page",String.valueOf(page)) ;
		params.put("pageNum","20") ;
		params.put("type","51");
		HttpManager.getDefault().
		request(HttpMethod.GET, "collections/qryCollecList.json", params, new CollectListCallback(this)) ;
	}
	
	@Override
	public void onRefresh() {
		page = 1 ;
		loadCollections() ;
	}

	@Override
	public void onLoadMore() {
		page ++ ;
		loadCollections() ;
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Service service = (Service) parent.getItemAtPosition(position) ;

		Intent intent = new Intent() ;
		intent.putExtra("id", service.getId()) ;
		supplyTypeId=service.getSupplyTypeId();
		intent.putExtra("typeId", supplyTypeId);
		
		intent.setClass(this, ServiceDetailAct.class) ;
		// Request code 10; onActivityResult looks only at the result code.
		this.startActivityForResult(intent, 10) ;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 2 is handled; it carries the item id, whether its favourite state
		// changed and how many calls were added.
		switch (resultCode) {
		case 2:
			String id = data.getStringExtra("id") ;
			
			boolean favChange = data.getBooleanExtra("favChange", false) ;
			int callAddCount = data.getIntExtra("callAddCount", 0) ;
			// Stops at the first item whose id matches; an id that matches nothing leaves every
			// item untouched.
			for(int i = 0, size = adapter.getCount(); i < size; i ++) {
				Service service = (Service) adapter.getItem(i) ;
				if(service.getId().equals(id)) {
					if(favChange) {
						adapter.getServices().remove(i) ;
						adapter.notifyDataSetChanged();
						
						EventBus.getDefault().post(new ServiceInfoChangeEvent(supplyTypeId)) ;
					} else if(callAddCount != 0) {
						// The count is stored as a string, so it is parsed, added to and turned
						// back into text; for example, "12" with 3 added becomes "15".
						service.setExt_ContectTotalCallCount((Integer.parseInt(service.getExt_ContectTotalCallCount()) + callAddCount) + "") ;
					}
					
					break ;
				}
			}
			adapter.notifyDataSetChanged() ;
		default:
			break;
		}
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemLongClickListener#onItemLongClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		// The adapter index is one less than the list position, while the unchanged position goes
		// to the confirm listener.
		final Service service = (Service) adapter.getItem(position - 1) ;
		//取消收藏
		ConfirmDialog removeCollectDialog = new ConfirmDialog(this, 2131427401, true) ;
		removeCollectDialog.setMessage("取消收藏?") ;
		removeCollectDialog.setConfirmButton("是", new CollectDeleteConfirmListener(this,removeCollectDialog,service,position)) ;
		removeCollectDialog.setCancelButton("否", new CollectDeleteCancelListener(this,removeCollectDialog)) ;
		removeCollectDialog.show() ;

		return true;
	}
	
	/**
	 * 取消收藏
	 */
	final void cancelCollect(Service s, int position) {
			// Posts the favourite flag as "false" for this service id; the callback receives the
			// position and the service.
			RequestParams params = new RequestParams() ;
			params.put("goalType","51");
			params.put("goalId",s.getId()) ;
			params.put("isCollections","false");
			HttpManager.getDefault().post("collections/doCollections.json", params, new CollectRemoveCallback(this,position,s)) ;
	}

	@Override
	protected void initData() {
		// Hides the bottom bar and starts again from the first page.
		bottomLayout.setVisibility(View.GONE) ;
		page = 1 ;
		loadCollections() ;
	}

}
