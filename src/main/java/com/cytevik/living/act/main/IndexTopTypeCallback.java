/*
 * Loads the recommended top types into the index type list, cache first and then network. onStart
 * shows the list cached in AppPrefs under the request path key. onSuccess builds a new adapter
 * from the server list and overwrites that cache. Each pass sets activity.typeAdapter and typeList
 * together, so the field matches the adapter on screen.
 */
package com.cytevik.living.act.main;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cytevik.living.adapter.IndexTopAdapter;
import com.cytevik.living.entity.IndexTopType;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ResultParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class IndexTopTypeCallback extends ResponseCallback<String> {
    final IndexNewAct activity;

    IndexTopTypeCallback(IndexNewAct activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        String topService = AppPrefs.getPrefString(activity, "communitySupply/qrySupplyTypeRecommend.json");
        if (!TextUtils.isEmpty(topService)) {
            try {
                // parseArray can throw on malformed JSON, which leads to the catch below. A null
                // result leaves the current adapter in place.
                List<IndexTopType> indexTopTypes = JSON.parseArray(topService, IndexTopType.class);
                if (indexTopTypes != null) {
                    activity.typeAdapter = new IndexTopAdapter(activity, indexTopTypes);
                    activity.typeList.setAdapter(activity.typeAdapter);
                }
            } catch (Exception ex) {
                // Clear the unreadable cache
                Map<String, String> configMap = new HashMap<String, String>();
                configMap.put("communitySupply/qrySupplyTypeRecommend.json", "");
                AppPrefs.putAllStrings(activity, configMap);
            }
        }
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        // A null result leaves whatever the cache pass displayed.
        ListData indexTopTypes = ResultParser.parseList(response, activity, IndexTopType.class);
        if (indexTopTypes == null) {
            return;
        }

        activity.typeAdapter = new IndexTopAdapter(activity, indexTopTypes.getList());
        activity.typeList.setAdapter(activity.typeAdapter);

        // Only a non-empty serialized string is written, so an empty result never replaces the
        // cache.
        String typeString = JSONArray.toJSONString(indexTopTypes.getList());
        if (!TextUtils.isEmpty(typeString)) {
            Map<String, String> configMap = new HashMap<String, String>();
            configMap.put("communitySupply/qrySupplyTypeRecommend.json", typeString);
            AppPrefs.putAllStrings(activity, configMap);
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
    }
}
