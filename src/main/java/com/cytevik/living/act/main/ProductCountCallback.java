/*
 * Updates the shopping screen's cart badge from a count request: productCount is read from the
 * parsed data, stored on the host, and then the badge is redrawn.
 */
package com.cytevik.living.act.main;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class ProductCountCallback extends ResponseCallback<String> {

    private final ShoppingAct host;

    ProductCountCallback(ShoppingAct host) {
        this.host = host;
    }

    @Override
    public void onSuccess(HttpResponse2<String> result) {
        String dataValue = ResultParser.parseResult(result, host);
        // A null parse result leaves the old count and badge as they were.
        if (dataValue != null) {
            JSONObject jsonObj = JSON.parseObject(dataValue);
            // getIntValue yields 0 when the key is absent, so a reply without productCount sets
            // cartCount to 0.
            host.cartCount = jsonObj.getIntValue("productCount");
            host.updateCartBadge();
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        ToastUtils.showToastById(host, R.string.network_error);
    }

}
