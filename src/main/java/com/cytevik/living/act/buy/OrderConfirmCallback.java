/*
 * Handles the order submission response for OrderConfirmAct. The owner's loading state is shown
 * when the request starts and hidden on either outcome. A successful result with an orderCount of
 * exactly 1 opens PayConfirmAct for the first id in orderIds. Any other count opens MyOrderAct
 * instead.
 */
package com.cytevik.living.act.buy;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;

class OrderConfirmCallback extends ResponseCallback<String> {
    final OrderConfirmAct owner;

    OrderConfirmCallback(OrderConfirmAct act) {
        super();
        this.owner = act;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.owner.showLoading();
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        this.owner.hideLoading();
        String result = ResultParser.parseResult(response, this.owner);
        if(result != null) {
            Logger.log(result);
            JSONObject json = JSON.parseObject(result);
            // fastjson's getIntValue yields 0 for a missing orderCount, so such a response goes to
            // MyOrderAct, as does a count of 2.
            if(json.getIntValue("orderCount") == 1) {
                String orderId = json.getJSONArray("orderIds").getString(0);
                Intent payIntent = new Intent(this.owner, PayConfirmAct.class);
                payIntent.putExtra("id", orderId);
                this.owner.startActivity(payIntent);
            } else {
                Intent orderIntent = new Intent(this.owner, MyOrderAct.class);
                this.owner.startActivity(orderIntent);
            }
        }

    }

    @Override
    public void onFailure(RequestError error, String message) {
        this.owner.hideLoading();
    }
}
