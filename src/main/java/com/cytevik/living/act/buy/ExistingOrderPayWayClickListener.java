/*
 * Starts payment of an already created order in PayConfirmAct when the user picks a pay way by
 * index. The consignee phone is checked first. Then the pay way's type picks one of three paths:
 * type 3 opens the ShuangQian web view, type 1 requests a WeChat prepay that WxPrepayCallback
 * turns into a pay request, and type 2 passes the order to the activity's requestPrePay.
 */
package com.cytevik.living.act.buy;

import android.content.Intent;

import com.cytevik.living.request.RequestParams;
import com.cytevik.living.shuangqian.ShuangQianWebViewAct;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.OnIndexClickListener;

class ExistingOrderPayWayClickListener implements OnIndexClickListener {
  /**
   * Package-visible so WxPrepayCallback can reach the activity for the loading view and the WeChat
   * API.
   */
  final PayConfirmAct activity;

  ExistingOrderPayWayClickListener(PayConfirmAct activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(int index) {
    String mobile = activity.order.getDeliveryAddress().getUserPhone();
    // Accepts only an 11-character value whose first character is 1; a 10-character value, or one
    // starting with 0, stops here with a toast before any payment starts.
    if (AppUtils.isEmptyOrNullText(mobile) || !mobile.startsWith("1") || mobile.length() != 11) {
      ToastUtils.showToast(activity, "手机号码格式有误");
      return;
    }
    // Indexes past the list are ignored, and types other than 1, 2 and 3 fall through the switch
    // with no action.
    if (index < activity.payWays.size()) {
      switch (Integer.parseInt(activity.payWays.get(index).getType())) {
        case 3:
          Intent intent = new Intent(activity, ShuangQianWebViewAct.class);
          intent.putExtra("title", activity.payWays.get(index).getName());
          intent.putExtra("orderId", String.valueOf(activity.order.getOrderId()));
          intent.putExtra("from", 2);
          activity.startActivity(intent);
          break;
        case 1:
          // The installed WeChat client must support the pay API
          if (activity.wxApi.getWXAppSupportAPI() >= 570425345) {
            RequestParams params = new RequestParams();
            // The order id is sent as a string; the reply goes to WxPrepayCallback, which holds
            // this listener to reach the activity.
            params.put("orderId", String.valueOf(activity.order.getOrderId()));
            HttpManager.getDefault().post("weixinPayCyteVik/prePayRequest.json", params, new WxPrepayCallback(
              ExistingOrderPayWayClickListener.this));
          } else {
            ToastUtils.showToast(activity, "请下载最新版本的微信!");
          }
          break;
        case 2:
          activity.requestPrePay(activity, String.valueOf(activity.order.getOrderId()), 2);
          break;
      }
    }
  }
}
