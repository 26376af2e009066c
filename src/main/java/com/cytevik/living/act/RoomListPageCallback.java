/*
 * Handles the server reply for one page of the room list shown by ChangePlaceAct, writing the
 * parsed rooms, adapter and paging state straight into the activity's fields. A non-empty cached
 * result can fill the first page, and a network result either replaces page 1 or appends a later
 * page. Pull-up loading is turned on only while the server reports more pages.
 */
package com.cytevik.living.act;

import android.view.View;

import com.cytevik.living.adapter.RoomInfoAdapter;
import com.cytevik.living.entity.RoomInfo;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

class RoomListPageCallback extends ResponseCallback<String> {
	final ChangePlaceAct activity;
	
	/**
	 * 1 means the first page, which builds a new adapter; any other value appends to the existing
	 * adapter.
	 */
	private final int pageType;
	
	RoomListPageCallback(ChangePlaceAct activity, int pageType) {
		this.activity = activity;
		this.pageType = pageType;
	}
	
	@Override
	public void onCacheLoaded(String result) {
		// Stored even when empty, so onFailure can tell whether anything was shown from cache.
		activity.cachedResult = result;
		if (!AppUtils.isEmptyOrNull(result)) {
			if (pageType == 1) {
				activity.emptyView.setVisibility(View.GONE);
				ListData retData = ResultParser.parseListQuietly(result, activity, RoomInfo.class);
				if (retData != null) {
					activity.rooms = retData.getList();
					activity.adapter = new RoomInfoAdapter(activity, activity.rooms,"");
					activity.listView.setAdapter(activity.adapter);
					activity.refreshList.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
					activity.refreshList.setRefreshing(false);
				}
			}
		}	
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		activity.emptyView.setVisibility(View.GONE);
		activity.refreshList.onRefreshComplete();
		ListData retData = ResultParser.parseList(response, activity, RoomInfo.class);
		if (retData != null) {
			activity.hasNext = retData.getHasNext();
			activity.rooms = retData.getList();
			if (pageType == 1) {
				activity.adapter = new RoomInfoAdapter(activity, activity.rooms,"");
				activity.listView.setAdapter(activity.adapter);
			} else {
				// Appending needs an adapter created by an earlier page-1 load; activity.rooms now
				// holds only this page's rooms.
				activity.adapter.addRooms(activity.rooms);
			}
			if (activity.hasNext) {
				activity.refreshList.setMode(PullToRefreshMode.BOTH);
			} else {
				activity.refreshList.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
			}
		}
	}

	@Override
	public void onFailure(RequestError error, String description) {
		activity.refreshList.onRefreshComplete();
		// The empty and error views appear only when page 1 fails and no cached text was available
		// to show.
		if (pageType == 1 && AppUtils.isEmptyOrNull(activity.cachedResult)) {
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.errorView.setVisibility(View.VISIBLE);
		}
		// A later page that failed is asked for again on the next pull-up.
		if (activity.page > 1) {
			activity.page--;
		}
	}
}
