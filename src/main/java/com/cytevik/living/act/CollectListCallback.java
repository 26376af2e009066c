/*
 * Handles the collected-services list request for MyCollectAct, filling its pull-to-refresh list
 * from a cached response first and then from the network. Each Collect entry is turned into its
 * Service via getSingalDetail before display. The callback reads and writes the activity's shared
 * page, hasNext, adapter and cachedResult fields: page 1 builds a fresh adapter, later pages
 * append to the existing one, and hasNext decides whether pulling up is enabled.
 */
package com.cytevik.living.act;

import android.text.TextUtils;
import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.adapter.service.ServiceListAdapter;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.entity.service.Collect;
import com.cytevik.living.entity.service.Service;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

import java.util.ArrayList;
import java.util.List;

class CollectListCallback extends ResponseCallback<String> {
	final MyCollectAct activity;

	CollectListCallback(MyCollectAct activity) {
		this.activity = activity;
	}

	@Override
	public void onCacheLoaded(String cachedRes) {
		Logger.log("--onCacheRes--"+cachedRes);
		activity.cachedResult = cachedRes;
		// The cache is stored before this check, even when empty, so onFailure can tell whether
		// anything was shown; it is displayed only for page 1, so cached items never replace later
		// loaded pages.
		if(AppUtils.isEmptyOrNull(cachedRes) || activity.page!=1){
			return;
		}
		activity.loadingView.setVisibility(View.GONE);
		ListData parseList = ResultParser.parseListQuietly(cachedRes, activity, Collect.class);
		// On a null parse result the list is left as it was.
		if (parseList == null) {
			return;
		}
		List<Collect> list = parseList.getList();
		List<Service> data = new ArrayList<Service>();
		for (Collect c : list) {
			data.add(c.getSingalDetail());
		}
		// Only pull-down is enabled for cached data, since whether more pages exist is not known
		// until the server answers.
		if (data != null && data.size() > 0) {
			activity.adapter = new ServiceListAdapter(activity, data, false);
			activity.listView.setAdapter(activity.adapter);
			activity.listView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
			activity.listView.setRefreshing(false);
		}
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		// The refresh indicator is stopped before parsing, so it ends even when parseList returns
		// null.
		activity.listView.onRefreshComplete();
		activity.loadingView.setVisibility(View.GONE);
		ListData list = ResultParser.parseList(response, activity, Collect.class);
		if (list != null) {
			List<Collect> data = list.getList();
			activity.hasNext = list.getHasNext();
			List<Service> services = new ArrayList<Service>();
			for (Collect c : data) {
				services.add(c.getSingalDetail());
			}
			// Page 1 replaces the adapter, so a refresh discards earlier pages; any other page
			// appends to the existing adapter, which must already exist from an earlier page-1
			// load.
			if (activity.page == 1) {
				activity.adapter = new ServiceListAdapter(activity, services, false);
				activity.listView.setAdapter(activity.adapter);
			} else {
				activity.adapter.addServices(services);
			}
			// With more pages both directions are enabled so pulling up can request the next page;
			// on the last page only pull-down refresh remains.
			if (activity.hasNext) {
				activity.listView.setMode(PullToRefreshMode.BOTH);
			} else {
				activity.listView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
			}
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		activity.listView.onRefreshComplete();
		ToastUtils.showToastById(activity, R.string.error_server);
		// The error view covers the list only for a failed first page with no cache; a failed
		// later page or a cached first page keeps the current items visible after the toast.
		if (activity.page == 1 && TextUtils.isEmpty(activity.cachedResult)) {
			activity.loadingView.setVisibility(View.VISIBLE);
			activity.errorView.setVisibility(View.VISIBLE);
		}
	}
}
