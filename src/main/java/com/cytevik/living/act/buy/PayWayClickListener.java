/*
 * Maps the index of a tapped pay way in OrderPayConfirmAct to a PayType and calls the activity's
 * pay with that type and the way's name. Type 1 maps to WEIXINPAY, 2 to ALIPAY and 3 to
 * SHUANGQIANPAY; out-of-range indexes and other types do nothing.
 */
package com.cytevik.living.act.buy;

import com.cytevik.living.R;
import com.cytevik.living.act.dredge.PayType;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.OnIndexClickListener;

class PayWayClickListener implements OnIndexClickListener {
  private final OrderPayConfirmAct activity;

  PayWayClickListener(OrderPayConfirmAct activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(int index) {
    if (index < activity.payWays.size()) {
      // The pay way's name is passed to pay as the title.
      final String title = activity.payWays.get(index).getName();
      switch (Integer.parseInt(activity.payWays.get(index).getType())) {
        case 1:
          // The installed WeChat client must support the pay API
          if (activity.wxApi.getWXAppSupportAPI() >= 570425345) {
            activity.pay(PayType.WEIXINPAY, title);
          } else {
            // Here the low-version message comes from a string resource, while
            // ExistingOrderPayWayClickListener uses inline text.
            ToastUtils.showToastById(activity, R.string.toast_low_version);
          }
          break;
        case 2:
          activity.pay(PayType.ALIPAY, title);
          break;
        case 3:
          activity.pay(PayType.SHUANGQIANPAY, title);
          break;
      }
    }
  }
}
