/*
 * Loads a SquareListFragment's microblog list, with a cache per typeId kept in app preferences
 * under the request path plus typeId. Before a first-page request, a cached JSON array is parsed
 * and shown at once. A network success on page 1 rebuilds the adapter and rewrites the cache,
 * while later pages append to the existing adapter. Both success and failure set autoLoad back to
 * true, and a failed later page steps page back.
 */
package com.cytevik.living.fragment;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cytevik.living.adapter.square.SquareWeiboAdapter;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.entity.square.Weibo;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

import java.util.HashMap;
import java.util.List;

 class WeiboListCallback extends ResponseCallback<String> {
    final SquareListFragment fragment;

    WeiboListCallback(SquareListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // The base onStart runs before the cache is read.
        super.onStart();
        if (fragment.page == 1) {
            // For typeId 3 the key is microblog/qryMicroblogList.json3; onSuccess writes the same
            // key and the catch below clears it.
            String content = AppPrefs.getPrefString(fragment.activity, "microblog/qryMicroblogList.json" + fragment
                    .typeId);
            if (!TextUtils.isEmpty(content)) {
                try {
                    List<Weibo> weibos = JSON.parseArray(content, Weibo.class);
                    if (weibos != null) {
                        fragment.weiboAdapter = new SquareWeiboAdapter(fragment.activity, weibos);
                        fragment.bindData(fragment.weiboAdapter);
                        fragment.loadingView.setVisibility(View.GONE);
                        // Pull-up paging stays off while only cached rows are shown.
                        fragment.refreshListView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
                        fragment.refreshListView.setRefreshing(false);
                    }
                } catch (Exception e) {
                    // A cached value that fails to parse is replaced with an empty string, so the
                    // next start skips it.
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("microblog/qryMicroblogList.json" + fragment.typeId, "");
                    AppPrefs.putAllStrings(fragment.activity, map);
                }
            }
        }
    }

    @Override
    public void onSuccess(HttpResponse2<String> result) {
        fragment.refreshListView.onRefreshComplete();
        fragment.loadingView.setVisibility(View.GONE);
        ListData data = ResultParser.parseList(result, fragment.activity, Weibo.class);
        List<Weibo> weibos = null;
        if (data != null) {
            weibos = data.getList();
            if (fragment.page == 1) {
                // The scroll listener is detached while the new adapter is bound, so it gets no
                // callbacks during bindData, and is attached again afterwards.
                fragment.listView.setOnScrollListener(null);
                fragment.weiboAdapter = new SquareWeiboAdapter(fragment.activity, weibos);
                fragment.bindData(fragment.weiboAdapter);
                fragment.listView.setOnScrollListener(fragment.scrollListener);
            } else {
                // Later pages assume weiboAdapter was created by an earlier first-page load or by
                // the cache.
                fragment.weiboAdapter.addAll(weibos);
            }
            // BOTH turns on pull-up for the next page; when there is no next page, only pull-down
            // refresh remains.
            if (data.getHasNext()) {
                fragment.refreshListView.setMode(PullToRefreshMode.BOTH);
            } else {
                fragment.refreshListView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
            }
        }
        // weibos is still null when parsing failed, and the check below then skips the cache
        // write.
        String json = JSONArray.toJSONString(weibos);
        // Only a first-page result is cached, so the cache always holds the newest first page for
        // this typeId.
        if (weibos != null && !TextUtils.isEmpty(json) && fragment.page == 1) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("microblog/qryMicroblogList.json" + fragment.typeId, json);
            AppPrefs.putAllStrings(fragment.activity, map);
        }
        // autoLoad is set whether or not the response parsed.
        fragment.autoLoad = true;
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        fragment.loadingView.setVisibility(View.GONE);
        fragment.refreshListView.onRefreshComplete();
        fragment.autoLoad = true;
        // A later page that failed is asked for again on the next pull-up.
        if (fragment.page > 1) {
            fragment.page--;
        }
    }
}
