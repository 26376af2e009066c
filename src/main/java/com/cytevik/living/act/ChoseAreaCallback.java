/*
 * Fills ChoseAreaAct's address list, first from a cached response and then from the network reply.
 * Both paths parse an Address list, replace the adapter and enable pull-down refresh. cachedResult
 * links the two: the failure handler shows the empty view and bottom layout only when no cached
 * text was stored, so a failed refresh leaves the cached list on screen.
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

class ChoseAreaCallback extends ResponseCallback<String> {
    final ChoseAreaAct act;

    ChoseAreaCallback(ChoseAreaAct ctx) {
        super();
        this.act = ctx;
    }

    // 先用缓存的数据填充列表
    @Override
    public void onCacheLoaded(String s) {
        // onFailure checks whether it is empty to decide whether to show the empty view.
        act.cachedResult = s;

        // An empty or null cache builds no list and leaves the empty view's visibility unchanged.
        if (!AppUtils.isEmptyOrNull(s)) {
            act.emptyView.setVisibility(View.GONE);
            // The quiet parser is used for cached text; a null result leaves the list unbuilt,
            // though the empty view is already hidden.
            ListData address = ResultParser.parseListQuietly(s, act, Address.class);
            if (address != null) {
                List<Address> addressList = address.getList();
                act.adapter = new AddressAdapter(act, addressList);
                act.listView.setAdapter(act.adapter);
                act.refreshList.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
                // Only the cached path calls setRefreshing(false); the network path ends a refresh
                // with onRefreshComplete instead.
                act.refreshList.setRefreshing(false);
            }
        }
    }

    @Override
    public void onSuccess(HttpResponse2<String> r) {
        act.refreshList.onRefreshComplete();
        // Hidden before parsing, so a reply that fails to parse leaves neither a new list nor the
        // empty view visible.
        act.emptyView.setVisibility(View.GONE);
        ListData address = ResultParser.parseList(r, act, Address.class);
        if (address != null) {
            List<Address> addressList = address.getList();
            act.adapter = new AddressAdapter(act, addressList);
            act.listView.setAdapter(act.adapter);
            act.refreshList.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
        }
    }

    @Override
    public void onFailure(RequestError e, String msg) {
        act.refreshList.onRefreshComplete();
        // When a cache was loaded, the old list stays and only the toast appears.
        if (TextUtils.isEmpty(act.cachedResult)) {
            act.emptyView.setVisibility(View.VISIBLE);
            act.bottomLayout.setVisibility(View.VISIBLE);
        }
        ToastUtils.showToastById(act, R.string.exception_error);
    }
}
