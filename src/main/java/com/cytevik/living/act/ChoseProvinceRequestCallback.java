/*
 * Fills ChoseProvinceAct's province address list from cached JSON or from a network response,
 * writing directly into the activity's fields. onCacheLoaded stores the cached string in
 * cachedResult and shows a parsed list at once; onSuccess then swaps in an adapter built from the
 * server data. onFailure reads cachedResult, so the error layout and bottom layout appear only
 * when nothing cached was recorded, and a toast is shown either way.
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
 * 选择城市 - 获取省级城市列表
 */
class ChoseProvinceRequestCallback extends ResponseCallback<String> {
    final ChoseProvinceAct activity;

    ChoseProvinceRequestCallback(ChoseProvinceAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        // Stopping the refresh indicator before parsing means it ends even if parseList returns
        // null.
        activity.refreshList.onRefreshComplete();
        activity.errorLayout.setVisibility(View.GONE);
        // If parsing returns null, the current adapter and refresh mode stay as they were, and
        // errorLayout stays hidden.
        ListData listData = ResultParser.parseList(response, activity, Address.class);
        if (listData != null) {
            List<Address> list = listData.getList();
            activity.adapter = new AddressAdapter(activity, list);
            activity.listView.setAdapter(activity.adapter);
            activity.refreshList.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
        }
    }

    @Override
    public void onCacheLoaded(String response) {
        // Kept empty or not; onFailure uses it to decide whether the error screen is needed.
        activity.cachedResult = response;
        if (!AppUtils.isEmptyOrNull(response)) {
            activity.errorLayout.setVisibility(View.GONE);
            // Cached data is parsed from the raw string, while onSuccess parses the HttpResponse2
            // wrapper; a null result leaves the list untouched.
            ListData listData = ResultParser.parseListQuietly(response, activity, Address.class);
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
        if (TextUtils.isEmpty(activity.cachedResult)) {
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.bottomLayout.setVisibility(View.VISIBLE);
        }
        ToastUtils.showToastById(activity, R.string.toast_error);
    }
}
