/*
 * Handles the red-packet balance reply for OrderPayConfirmAct: it stores the maximum percent and
 * available balance on the activity, then fills the deduction input and label with the amount that
 * will be applied. The shown amount is the balance capped at orderPrice, which ShopCarInfoCallback
 * sets before it calls loadRedPacketBalance.
 */
package com.cytevik.living.act.buy;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;

class BalanceCallback extends ResponseCallback<String> {
  private final OrderPayConfirmAct activity;

  BalanceCallback(OrderPayConfirmAct activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(HttpResponse2<String> response) {
    String result = ResultParser.parseResult(response, activity);
    // When parseResult returns null, none of the red-packet fields or views change.
    if (result != null) {
      JSONObject redPacketObj = JSON.parseObject(result);
      activity.redPacketMaxPercent = redPacketObj.getDoubleValue("ext_hbPercent");
      activity.redPacketBalance = redPacketObj.getDoubleValue("ext_balancePercent");
      activity.redPacketTitle.setText("(可用金额￥" + String.format("%.2f", activity.redPacketBalance) + ")");
      activity.deductionLabel.setText("红包抵扣");
      // Three cases: a zero balance disables and hides the input; a balance at or above the price
      // deducts the whole price, e.g. balance 50.00 with price 30.00 shows -￥30.00; otherwise the
      // whole balance is deducted, e.g. 12.50 of 30.00 shows -￥12.50.
      if (activity.redPacketBalance == 0) {
        activity.redPacketInput.setVisibility(View.GONE);
        activity.redPacketInput.setText("0.00");
        activity.redPacketInput.setFocusable(false);
        activity.redPacketInput.setEnabled(false);
        activity.deductionAmount.setText("-￥0.00");
      } else if (activity.redPacketBalance >= activity.orderPrice) {
        activity.redPacketInput.setText(String.format("%.2f", activity.orderPrice));
        activity.deductionAmount.setText("-￥" + String.format("%.2f", activity.orderPrice));
      } else {
        activity.redPacketInput.setText(String.format("%.2f", activity.redPacketBalance));
        activity.deductionAmount.setText("-￥" + String.format("%.2f", activity.redPacketBalance));
      }
    }
  }

  /**
   * A failed request leaves the deduction views as they were, with no toast.
   */
  @Override
  public void onFailure(RequestError error, String message) {
  }
}
