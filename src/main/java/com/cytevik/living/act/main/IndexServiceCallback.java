/*
 * Fills the index service list in two passes for one url. onStart shows the list cached in
 * AppPrefs under that url before the request runs. onSuccess replaces it with the server list and
 * caches the new JSON under the same key. Both passes overwrite activity.services and the list
 * adapter, so whichever runs last is what the user sees.
 */
package com.cytevik.living.act.main;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cytevik.living.adapter.service.ServiceListAdapter;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.entity.service.Service;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ResultParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class IndexServiceCallback extends ResponseCallback<String> {
    final IndexNewAct activity;
    private final String url;

    IndexServiceCallback(IndexNewAct activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onStart() {
        super.onStart();
        String serviceList = AppPrefs.getPrefString(activity, url);
        if (!TextUtils.isEmpty(serviceList)) {
            try {
                List<Service> services = JSON.parseArray(serviceList, Service.class);
                if (services != null) {
                    // Clearing first drops the footer added by an earlier pass, so repeated passes
                    // never stack footers.
                    activity.serviceList.removeAllViews();
                    activity.services = services;
                    activity.serviceList.setAdapter(new ServiceListAdapter(activity, services));
                    activity.loadingView.setVisibility(View.GONE);

                    // The footer is appended only under a non-empty list.
                    if (services != null && !services.isEmpty()) {
                        activity.serviceList.addView(activity.footerView);
                    }
                }
            } catch (Exception ex) {
                // On an unparseable cache, stores an empty string under the fixed search-list key,
                // so the isEmpty check skips that key's cache on later starts.
                Map<String, String> configMap = new HashMap<String, String>();
                configMap.put("communitySupply/searchSupplyList.json", "");
                AppPrefs.putAllStrings(activity, configMap);
            }
        }
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        // A null result means the response did not parse, and the cached list stays on screen.
        ListData services = ResultParser.parseList(response, activity, Service.class);
        if (services == null) {
            return;
        }

        activity.serviceList.removeAllViews();
        activity.services = services.getList();
        activity.serviceList.setAdapter(new ServiceListAdapter(activity, services.getList()));
        activity.loadingView.setVisibility(View.GONE);
        if (activity.services != null && !activity.services.isEmpty()) {
            activity.serviceList.addView(activity.footerView);
        }

        // The cached value is the plain service list, the same shape onStart reads back with
        // parseArray.
        String serviceString = JSONArray.toJSONString(services.getList());
        if (!TextUtils.isEmpty(serviceString)) {
            Map<String, String> configMap = new HashMap<String, String>();
            configMap.put(url, serviceString);
            AppPrefs.putAllStrings(activity, configMap);
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
    }
}
