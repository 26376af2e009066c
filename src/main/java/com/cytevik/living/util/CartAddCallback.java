/*
 * Handles the response to the batch cart upload sent by CartHelper.uploadCart. On a parsed result
 * it pushes the server's product count to the cart badge, stores it under the per-user key, and
 * empties the in-memory cart lists. onFailure does nothing, so the local lists remain for a later
 * upload.
 */
package com.cytevik.living.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.HynApplication;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.entity.event.ShopCarNumEvent;
import com.cytevik.living.event.EventBus;

class CartAddCallback extends ResponseCallback<String> {

    private final Context context;

    CartAddCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        String result = ResultParser.parseResult(response, context);
        if (result != null) {
            JSONObject obj = JSON.parseObject(result);
            // getIntValue yields 0 when productCount is missing.
            EventBus.getDefault().post(new ShopCarNumEvent(0, obj.getIntValue("productCount")));
            AppPrefs.setShopCarCount(context, obj.getIntValue("productCount"));
            HynApplication.cartProducts.clear();
            HynApplication.selectedProducts.clear();
        }
    }

    @Override
    public void onFailure(RequestError requestError, String content) {

    }
}
