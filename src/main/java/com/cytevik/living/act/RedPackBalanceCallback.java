/*
 * Shows the red pack totals on MyRedPackAct from the balance reply and broadcasts the formatted
 * balance on the event bus. Failure shows a toast and the loading and error views.
 */
package com.cytevik.living.act;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.R;
import com.cytevik.living.entity.event.RedPackTotalEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class RedPackBalanceCallback extends ResponseCallback<String> {
    final MyRedPackAct activity;

    RedPackBalanceCallback(MyRedPackAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        String email = ResultParser.parseResult(response, activity);
        // A null result leaves the loading view up, and nothing else changes.
        if (email != null) {
            activity.loadingView.setVisibility(View.GONE);
            JSONObject data = JSON.parseObject(email);
            // Amounts are formatted with two decimals, so a balance of 12.5 becomes "12.50". The
            // same string goes to the event and to balanceText.
            String totalMoney = String.format("%.2f", data.getDouble("balance"));
            EventBus.getDefault().post(new RedPackTotalEvent(totalMoney));
            activity.balanceText.setText("￥" + totalMoney);
            // Consumed and converted totals use the same two-decimal format.
            activity.consumeRecordView.setText("已消费:￥" + String.format("%.2f", data.getDouble("totalConsumMoney")));
            activity.convertRecordView.setText("已兑换:￥" + String.format("%.2f", data.getDouble("totalConvertMoney")));
        }
    }

    @Override
    public void onFailure(RequestError error, String responseString) {
        ToastUtils.showToastById(activity, R.string.exception_server);
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.VISIBLE);
    }

}
