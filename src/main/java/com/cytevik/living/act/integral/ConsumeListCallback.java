/*
 * Fills the paged points list of IntegralConsumeListAct, first from a cached copy and then from
 * the network reply. The activity's pageNumber decides whether a reply replaces the adapter (page
 * 1) or appends to it. The reply's hasNext switches pull-to-refresh between refresh-only and
 * refresh plus load-more. cachedResult, stored when the cache loads, is what onFailure checks
 * before showing the error layout.
 */
package com.cytevik.living.act.integral;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.adapter.integral.IntegralAdapter;
import com.cytevik.living.entity.integral.Integral;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

import java.util.List;

class ConsumeListCallback extends ResponseCallback<String> {

	final IntegralConsumeListAct activity;
	
	ConsumeListCallback(IntegralConsumeListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onCacheLoaded(String data) {
		// Stored even when empty so onFailure can tell whether page 1 has anything to fall back
		// on.
		activity.cachedResult = data;

		// The cache is shown only for the first page; a cached list with no items leaves the view
		// as it was.
		if (!AppUtils.isEmptyOrNull(data) && activity.pageNumber == 1) {
			
			activity.contentView.setVisibility(View.GONE);
			
			ListData listData = ResultParser.parseListQuietly(data, activity, Integral.class);
			
			if (listData != null) {
				
				List<Integral> items = listData.getList();
				
				if(items != null && items.size() > 0) {
					
					activity.adapter = new IntegralAdapter(activity, items);
					activity.innerListView.setAdapter(activity.adapter);
					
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
				
				activity.adapter = new IntegralAdapter(activity, items);
				activity.innerListView.setAdapter(activity.adapter);
				
			} else {
				
				// Pages after the first rely on the adapter that page 1 created.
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
		
		// The error layout appears only when the first page failed and no cache was loaded; with
		// cached items already on screen, the toast alone reports the failure.
		if (activity.pageNumber == 1 && AppUtils.isEmptyOrNull(activity.cachedResult)) {
			
			activity.contentView.setVisibility(View.VISIBLE);
			activity.errorLayout.setVisibility(View.VISIBLE);
			
		}
		
	}
	
}
