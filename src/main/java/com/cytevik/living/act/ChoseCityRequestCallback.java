/*
 * Loads the address list for ChoseCityAct from cached JSON or from a network response, writing
 * straight into the activity's fields. onCacheLoaded records the cached string in cachedResult
 * and, when it parses, installs an AddressAdapter. onSuccess then replaces that adapter with one
 * built from the fresh response. onFailure reads cachedResult to decide whether to reveal titleBar
 * and bottomLayout, so the error views stay hidden only if a cached string was recorded before the
 * failure.
 */
package com.cytevik.living.act;

import android.text.TextUtils;
import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.adapter.address.AddressAdapter;
import com.cytevik.living.entity.addresses.Address;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

import java.util.List;

/**
 * 选择城市 - 获取列表 Callback
 */
class ChoseCityRequestCallback extends ResponseCallback<String> {
    final ChoseCityAct activity;

    ChoseCityRequestCallback(ChoseCityAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        // The refresh indicator is stopped first, so it ends even when parseList returns null and
        // nothing else changes.
        activity.refreshList.onRefreshComplete();
        activity.titleBar.setVisibility(View.GONE);
        ListData listData = ResultParser.parseList(response, activity, Address.class);
        if (listData != null) {
            List<Address> list = listData.getList();
            // A new adapter is built for each response rather than updating the old one, so a list
            // shown from cache is fully replaced.
            activity.adapter = new AddressAdapter(activity, list);
            activity.listView.setAdapter(activity.adapter);
            activity.refreshList.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
        }
    }

    @Override
    public void onCacheLoaded(String json) {
        // Set empty or not, before the check; onFailure reads it to tell whether cached data was
        // available.
        activity.cachedResult = json;
        if (!AppUtils.isEmptyOrNull(json)) {
            activity.titleBar.setVisibility(View.GONE);
            ListData listData = ResultParser.parseListQuietly(json, activity, Address.class);
            if (listData != null) {
                List<Address> list = listData.getList();
                activity.adapter = new AddressAdapter(activity, list);
                activity.listView.setAdapter(activity.adapter);
                activity.refreshList.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
                activity.refreshList.setRefreshing(false);
            }
        }
    }

    @Override
    public void onFailure(RequestError error, String message) {
        activity.refreshList.onRefreshComplete();
        // The error views appear only when no cached JSON was recorded; when a cached list is on
        // screen, only the toast is shown.
        if (TextUtils.isEmpty(activity.cachedResult)) {
            activity.titleBar.setVisibility(View.VISIBLE);
            activity.bottomLayout.setVisibility(View.VISIBLE);
        }
        ToastUtils.showToastById(activity, R.string.toast_error);
    }
}
