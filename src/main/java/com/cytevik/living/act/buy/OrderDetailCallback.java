/*
 * Handles the order detail request. A non-null parsed result hides bottomView and goes to
 * showOrderDetail, while a failure shows a toast and reveals bottomView and bottomLayout.
 */
package com.cytevik.living.act.buy;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class OrderDetailCallback extends ResponseCallback<String> {
    final OrderDetailAct activity;

    OrderDetailCallback(OrderDetailAct act) {
        activity = act;
    }

    @Override
    public void onSuccess(HttpResponse2<String> result) {
        String orderId = ResultParser.parseResult(result, activity);
        // A null parse result changes no view, so bottomView keeps its current visibility.
        if (orderId != null) {
            activity.bottomView.setVisibility(View.GONE);
            activity.showOrderDetail(orderId);
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        ToastUtils.showToastById(activity, R.string.load_failure);
        activity.bottomView.setVisibility(View.VISIBLE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
    }
}
