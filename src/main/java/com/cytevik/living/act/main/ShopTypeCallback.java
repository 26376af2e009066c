/*
 * Fills ShoppingAct's category tabs, cache first. At request start the stored type list, if any,
 * builds a pager adapter at once and is kept on the host as cachedTypes. A fresh list replaces the
 * adapter and, if non-empty, is written back under the same key. This callback shows the empty
 * state only when the fresh parse yields null, or when the request fails with no cache.
 */
package com.cytevik.living.act.main;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cytevik.living.R;
import com.cytevik.living.entity.buy.ShopType;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

import java.util.HashMap;
import java.util.List;

class ShopTypeCallback extends ResponseCallback<String> {

    private final ShoppingAct host;

    ShopTypeCallback(ShoppingAct host) {
        this.host = host;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This key must match the one written in onSuccess, or the stored list is never found.
        String storedTypes = AppPrefs.getPrefString(host, "ebuy/qryProductTypes.json");// 读取本地缓存，可能为空
        host.cachedTypes = storedTypes;
        if (!TextUtils.isEmpty(storedTypes)) {
            List<ShopType> typeList = JSON.parseArray(storedTypes, ShopType.class);
            host.adapter = new ShopTypePagerAdapter(host, host.getSupportFragmentManager(), typeList);
            host.viewPager.setAdapter(host.adapter);
            host.tabStrip.setViewPager(host.viewPager);
            host.headerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(HttpResponse2<String> result) {
        ListData typeListData = ResultParser.parseList(result, host, ShopType.class);
        if (typeListData != null) {
            // Detaches the cache-built adapter before the fresh one is attached.
            host.viewPager.setAdapter(null);
            host.adapter = new ShopTypePagerAdapter(host, host.getSupportFragmentManager(), typeListData.getList());
            host.viewPager.setAdapter(host.adapter);
            host.tabStrip.setViewPager(host.viewPager);
            host.headerView.setVisibility(View.GONE);
            // An empty list is shown but not stored, so a previously cached non-empty list
            // survives it.
            if (typeListData.getList() != null && typeListData.getList().size() > 0) {
                HashMap<String, String> data = new HashMap<String, String>();
                String json = JSONArray.toJSONString(typeListData.getList());
                data.put("ebuy/qryProductTypes.json", json);
                AppPrefs.putAllStrings(host, data);
            }
        } else {
            host.headerView.setVisibility(View.VISIBLE);
            host.emptyView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onFailure(RequestError error, String msg) {
        ToastUtils.showToastById(host, R.string.network_error);
        // When cached tabs are already on screen, only the toast is shown.
        if (TextUtils.isEmpty(host.cachedTypes)) {
            // 本地没有缓存
            host.headerView.setVisibility(View.VISIBLE);
            host.emptyView.setVisibility(View.VISIBLE);
        }
    }

}
