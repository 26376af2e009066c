/*
 * Receives the pay-way list requested by AliPayBaseAct.loadPayWays and stores it on the activity
 * with a parallel array of names, where index i of payWayNames names payWays[i].
 */
package com.cytevik.living.alipay;

import android.view.View;

import com.cytevik.living.entity.buy.PayWay;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;

class PayListCallback extends ResponseCallback<String> {

    final AliPayBaseAct act;

    PayListCallback(AliPayBaseAct act) {
        this.act = act;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        ListData listData = ResultParser.parseList(response,act, PayWay.class);
        if (listData != null) {
            act.payWays = listData.getList();
            // payWayNames is rebuilt only for a non-empty list; an empty or null list leaves the
            // previous array in place.
            if (act.payWays != null && act.payWays.size() > 0) {
                act.payWayNames = new String[act.payWays.size()];
                for (int i = 0; i < act.payWays.size(); i ++) {
                    act.payWayNames[i] = act.payWays.get(i).getName();
                }
            }
        }
    }
    @Override
    public void onFailure(RequestError error, String msg) {
        // Failure leaves payWays unchanged and only makes the base activity's bottom views
        // visible.
        act.bottomView.setVisibility(View.VISIBLE);
        act.bottomLayout.setVisibility(View.VISIBLE);
    }

}
