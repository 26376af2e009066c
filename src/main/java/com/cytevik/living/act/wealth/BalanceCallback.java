/*
 * Applies the balance reply to RedpackAct. A parsed result hides the header, formats the balance
 * to two decimals, broadcasts it as a RedPackTotalEvent and writes it into tipView. A failure
 * shows a toast and reveals the header and the bottom layout instead.
 */
package com.cytevik.living.act.wealth;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.entity.event.RedPackTotalEvent;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.event.EventBus;

class BalanceCallback extends ResponseCallback<String> {

    final RedpackAct act;

    BalanceCallback(RedpackAct act) {
        this.act = act;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        String result = ResultParser.parseResult(response, act);
        // A null parse result leaves every view unchanged.
        if (result != null) {
            act.headerView.setVisibility(View.GONE);

            JSONObject json = JSON.parseObject(result);
            // Example: a balance of 12.5 becomes "12.50"; no locale is passed, so the decimal mark
            // follows the device default.
            String money = String.format("%.2f", json.getDouble("balance"));

            //通知更新
            EventBus.getDefault().post(new RedPackTotalEvent(money));

            //更新UI显示
            act.tipView.setText(money);

        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        ToastUtils.showToastById(act, 2131492989);
        act.headerView.setVisibility(View.VISIBLE);
        act.bottomLayout.setVisibility(View.VISIBLE);
    }
}
