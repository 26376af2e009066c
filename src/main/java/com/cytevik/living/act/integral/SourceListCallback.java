/*
 * Fills the paged points-source list of IntegralSourceListAct with IntegralRecordAdapter, first
 * from the cache and then from the network. On page 1 a reply replaces the adapter; on later pages
 * it appends to it. The reply's hasNext decides whether load-more is enabled. cachedResult, stored
 * when the cache loads, decides on failure whether the error layout appears.
 */
package com.cytevik.living.act.integral;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.adapter.integral.IntegralRecordAdapter;
import com.cytevik.living.entity.integral.Integral;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

import java.util.List;

class SourceListCallback extends ResponseCallback<String> {

	final IntegralSourceListAct activity;
	
	SourceListCallback(IntegralSourceListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onCacheLoaded(String data) {
		// Kept even when empty so that onFailure can tell whether the first page had cached
		// content.
		activity.cachedResult = data;

		// The cache applies only to page 1. An empty or unparsable cache leaves the adapter unset
		// until the network reply arrives.
		if (!AppUtils.isEmptyOrNull(data) && activity.pageNumber == 1) {
			
			activity.contentView.setVisibility(View.GONE);
			
			ListData listData = ResultParser.parseListQuietly(data, activity, Integral.class);
			
			if (listData != null) {
				
				List<Integral> items = listData.getList();
				
				if(items != null && items.size() > 0) {
					
					activity.adapter = new IntegralRecordAdapter(activity, items);
					activity.innerListView.setAdapter(activity.adapter);
					
					// Cached data never enables load-more; only a network reply with hasNext true
					// does.
					activity.listView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
					activity.listView.setRefreshing(false);
					
				}
				
			}
			
		}
	}
	
	@Override
	public void onSuccess(HttpResponse2<String> response) {
		
		activity.listView.onRefreshComplete();
		
		activity.contentView.setVisibility(View.GONE);
		
		ListData listData = ResultParser.parseList(response, activity, Integral.class);
		
		if (listData != null) {
			
			activity.hasNext = listData.getHasNext();
			
			List<Integral> items = listData.getList();
			
			if (activity.pageNumber == 1) {
				
				activity.adapter = new IntegralRecordAdapter(activity, items);
				activity.innerListView.setAdapter(activity.adapter);
				
			} else {
				
				// Later pages rely on the adapter that page 1 created.
				activity.adapter.addAll(items);
				
			}
			
			if(activity.hasNext) {
				activity.listView.setMode(PullToRefreshMode.BOTH);
			} else {
				activity.listView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
			}
		
		}
		
	}

	@Override
	public void onFailure(RequestError error, String message) {
		
		activity.listView.onRefreshComplete();
		
		ToastUtils.showToastById(activity, R.string.title_loading_failed);
		
		// A failed first page with no cache shows the error layout. With cached items on screen,
		// or on a later page, only the toast appears.
		if (activity.pageNumber == 1 && AppUtils.isEmptyOrNull(activity.cachedResult)) {
			
			activity.contentView.setVisibility(View.VISIBLE);
			activity.errorLayout.setVisibility(View.VISIBLE);
			
		}
		
	}

}
