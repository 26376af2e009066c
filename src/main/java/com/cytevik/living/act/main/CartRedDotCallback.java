/*
 * Handles the reply to a cart-count request for ShoppingNewAct. The productCount field of the
 * parsed JSON is saved to app preferences and decides whether the cart red dot shows. Failures
 * change nothing, so the dot keeps its last state.
 */
package com.cytevik.living.act.main;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

class CartRedDotCallback extends com.cytevik.living.request.callback.ResponseCallback<String>
{
    final ShoppingNewAct activity;

    CartRedDotCallback(ShoppingNewAct activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(com.cytevik.living.request.error.RequestError error, String message)
    {
    }

    @Override
    public void onSuccess(com.cytevik.living.request.HttpResponse2<String> response)
    {
        // A null result skips every update below.
        String result = com.cytevik.living.util.ResultParser.parseResult(response, this.activity);

        if (result != null)
        {
            JSONObject object = JSON.parseObject(result);
            com.cytevik.living.util.AppPrefs.setShopCarCount(this.activity, object.getIntValue("productCount"));

            // A count of 0 or less hides the dot with GONE, so it takes no layout space. For
            // example, a count of 3 shows it.
            if (object.getIntValue("productCount") > 0)
            {
                this.activity.cartRedDot.setVisibility(View.VISIBLE);
            }
            else
            {
                this.activity.cartRedDot.setVisibility(View.GONE);
            }
        }
    }
}
