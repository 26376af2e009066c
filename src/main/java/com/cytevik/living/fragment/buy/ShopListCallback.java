/*
 * Fills ShopListFragment's shop list from cached data and from network replies, and stores page 1
 * back to preferences as the next cache. Cached data is shown only for page 1, and a parse error
 * there is caught and logged. A network reply for page 1 builds a new adapter with the activity's
 * animation setting, later pages are appended, and hasNext sets whether pull-up loading stays
 * enabled. Both success and failure set idle back to true, and a failed later page steps page back
 * by one.
 */
package com.cytevik.living.fragment.buy;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.cytevik.living.R;
import com.cytevik.living.adapter.buy.ShopCartAdapter;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ShopListCallback extends ResponseCallback<String> {

    final ShopListFragment outerFragment;

    ShopListCallback(ShopListFragment outerFragment) {
        this.outerFragment = outerFragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCacheLoaded(String data) {
        // Only page 1 takes cached data; at a later page the rows already appended stay as they
        // are.
        if (outerFragment.page == 1) {
            if (!AppUtils.isEmptyOrNull(data)) {
                try {
                    ListData listData = ResultParser.parseList(data, outerFragment.shoppingAct, Shop.class);
                    // A null listData throws here and is caught below, leaving the loading view as
                    // it was.
                    List mList = listData.getList();
                    if (mList != null) {
                        outerFragment.adapter = new ShopCartAdapter(outerFragment.shoppingAct, mList,
                                outerFragment.shoppingAct);
                        outerFragment.listView.setAdapter(outerFragment.adapter);
                        outerFragment.refreshView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
                        outerFragment.refreshView.setRefreshing(false);
                        outerFragment.loadingView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Logger.log("----------------");
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(HttpResponse2<String> response) {
        outerFragment.refreshView.onRefreshComplete();
        outerFragment.loadingView.setVisibility(View.GONE);
        // Parsed with Shop as the item type; a null result means the reply could not be read.
        ListData listData = ResultParser.parseList(response, outerFragment.shoppingAct, Shop.class);
        // Stays null when parsing fails, which keeps the cache write below from running.
        List mList = null;
        String datas = null;
        if (listData != null) {
            outerFragment.hasMore = listData.getHasNext();
            mList = listData.getList();
            // Page 1 creates the adapter. Later pages call addAll on it, so page 1 or the cache
            // must have created it first.
            if (outerFragment.page == 1) {
                outerFragment.adapter = new ShopCartAdapter(outerFragment.shoppingAct, mList,
                        outerFragment.shoppingAct);
                outerFragment.listView.setAdapter(outerFragment.adapter);
                // 设置动画显示
                outerFragment.adapter.setShowAnimation((outerFragment.shoppingAct.showAnimation));
            } else {
                outerFragment.adapter.addAll(mList);
            }

            if (outerFragment.hasMore) {
                outerFragment.refreshView.setMode(PullToRefreshMode.BOTH);
            } else {
                outerFragment.refreshView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
            }
        }
        // This runs even when parsing failed. Only a parsed page 1 is written, keyed by the request path
        // with the type appended so each type keeps its own entry.
        datas = JSONArray.toJSONString(mList);
        if (mList != null && !TextUtils.isEmpty(datas) && outerFragment.page == 1) {
            Map<String, String> datasMap = new HashMap<String, String>();
            datasMap.put("ebuy/qryProductList.json" + outerFragment.type, datas);
            // Example: with type 2 the entry is stored under ebuy/qryProductList.json2, holding
            // the page-1 list as a JSON array string.
            AppPrefs.putAllStrings(outerFragment.shoppingAct, datasMap);
        }
        // Set last, so idle turns true only once this reply, including the cache write, has been
        // handled.
        outerFragment.idle = true;
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        // Unlike the order list, a failure here always hides the loading view and shows no error
        // layout, even for page 1 with no cache.
        outerFragment.refreshView.onRefreshComplete();
        outerFragment.loadingView.setVisibility(View.GONE);
        ToastUtils.showToastById(outerFragment.shoppingAct, R.string.request_error_happened);
        outerFragment.idle = true;
        // A later page that failed is asked for again on the next pull-up.
        if (outerFragment.page > 1) {
            outerFragment.page--;
        }
    }
}
