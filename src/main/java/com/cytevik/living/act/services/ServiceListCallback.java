/*
 * Applies search results for ServiceListAct, first from cache and then from the network, writing
 * list state straight into the activity's fields. Page 1 builds a fresh adapter, with ranking on
 * only for an empty keyword, while later pages are appended. hasNext switches the list between
 * pull-down only and both directions. The activity's page is read when the callback runs, not when
 * the request was sent.
 */
package com.cytevik.living.act.services;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.R;
import com.cytevik.living.adapter.service.ServiceListAdapter;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.entity.service.Service;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

import java.util.HashMap;
import java.util.List;

class ServiceListCallback extends ResponseCallback<String> {
	final ServiceListAct activity;
	private final String keyword;

	ServiceListCallback(ServiceListAct activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	@Override
	public void onCacheLoaded(String cacheData) {
		Logger.log("--onCacheRes--" + cacheData);
		// Stored even when empty, so onFailure can tell whether any cached list is on screen.
		activity.lastResponse = cacheData;
		// Cache is applied to page 1 only. It leaves the list in pull-down-only mode, because
		// hasNext is not read from the cache.
		if (!AppUtils.isEmptyOrNull(cacheData) && activity.page == 1) {
			JSONObject object = JSON.parseObject(cacheData);
			activity.groupBuildingId = object.getString("groupBuildingId");
			ListData listData = ResultParser.parseListQuietly(cacheData, activity, Service.class);
			if (listData != null) {
				activity.progressView.setVisibility(View.GONE);
				List<Service> sbspList = listData.getList();
				activity.adapter = new ServiceListAdapter(activity, sbspList);
				if (TextUtils.isEmpty(keyword)) {
					activity.adapter.setRankingEnabled(true);
				} else {
					activity.adapter.setRankingEnabled(false);
				}
				activity.listView.setAdapter(activity.adapter);
				activity.refreshList.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
				activity.refreshList.setRefreshing(false);
			}
		}
	}

	@Override
	public void onSuccess(HttpResponse2<String> httpResponse) {
		activity.progressView.setVisibility(View.GONE);
		activity.refreshList.onRefreshComplete();
		// 获取小区id
		String result = ResultParser.parseResult(httpResponse, activity);
		// groupBuildingId comes from the top-level JSON and is later passed on to detail screens.
		if (result != null) {
			JSONObject object = JSON.parseObject(result);
			activity.groupBuildingId = object.getString("groupBuildingId");
		}
		ListData listData = ResultParser.parseList(httpResponse, activity, Service.class);
		if (listData != null) {
			activity.hasNext = listData.getHasNext();
			List<Service> sbspList = listData.getList();
			if (activity.page == 1) {
				// How the empty view is chosen. If the very first load is empty, the prepared
				// phone-message view is attached and emptyViewAttached is set. If the first load
				// had items and a later page-1 result is empty, a generic empty layout is inflated
				// instead. In both cases emptyShown is then set, which blocks any further
				// attachment.
				if (sbspList == null || sbspList.size() == 0) {
					if (!activity.firstLoad && !activity.emptyViewAttached && !activity.emptyShown) {
						View emptyView = LayoutInflater.from(activity).inflate(R.layout.empty_service_business, null);
						activity.refreshList.setEmptyView(emptyView);
					}
					if (activity.firstLoad) {
						// 防止重复添加
						activity.emptyViewAttached = true;
						if (!activity.emptyShown)
							activity.refreshList.setEmptyView(activity.emptyView);
					}
					activity.emptyShown = true;
				}
				activity.firstLoad = false;
				activity.adapter = new ServiceListAdapter(activity, sbspList);
				if (TextUtils.isEmpty(keyword)) {
					activity.adapter.setRankingEnabled(true);
				} else {
					activity.adapter.setRankingEnabled(false);
				}
				activity.listView.setAdapter(activity.adapter);
			} else {
				// Later pages rely on the adapter built by page 1.
				activity.adapter.addServices(sbspList);
			}
			if (activity.hasNext) {
				activity.refreshList.setMode(PullToRefreshMode.BOTH);
			} else {
				activity.refreshList.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
			}
		}
		// After each success, sends an analytics event with the type name when one is known.
		if (!TextUtils.isEmpty(activity.typeName)) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("name", activity.typeName);
			Logger.log(activity.typeName);
			com.umeng.analytics.MobclickAgent.onEvent(activity, "ServiceClick", map);
		}
	}

	@Override
	public void onFailure(RequestError requestError, String responseBody) {
		activity.refreshList.onRefreshComplete();
		// 第一页加载失败且没有缓存时，显示进度条和底部布局
		if (activity.typeId != null && activity.page == 1 && AppUtils.isEmptyOrNull(activity.lastResponse)) {
			activity.progressView.setVisibility(View.VISIBLE);
			activity.bottomLayout.setVisibility(View.VISIBLE);
		}
		ToastUtils.showToastById(activity, R.string.get_data_failure);
		// Undoes onLoadMore's increment so the failed page is requested again next time; page 1 is
		// never lowered.
		if (activity.page > 1) {
			activity.page--;
		}
	}

}
