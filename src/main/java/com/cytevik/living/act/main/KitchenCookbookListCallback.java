/*
 * Receives the cookbook list for the kitchen screen and passes it to the activity's showCookbooks.
 * The raw result must first carry the status "0000". It is then parsed into Cookbook items. A null
 * list wrapper or a null list stops the chain without any message. Cached results and failures do
 * nothing, so the screen keeps whatever it already showed.
 */
package com.cytevik.living.act.main;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.entity.json.JsonData;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;

import java.util.List;

class KitchenCookbookListCallback extends ResponseCallback<String> {
    final KitchenAct activity;

    KitchenCookbookListCallback(KitchenAct act) {
        this.activity = act;
    }

    @Override
    public void onCacheLoaded(String result) {
    }

    @Override
    public void onFailure(RequestError error, String message) {
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        if ("0000".equals(JSON.parseObject(response.result, JsonData.class).getStatus())) {
            ListData listData = (ListData) ResultParser.parseList(response, this.activity, Cookbook.class);
            if (listData != null) {
                List<Cookbook> paList = listData.getList();
                if (paList != null) {
                    this.activity.showCookbooks(paList);
                }
            }
        }
    }
}
