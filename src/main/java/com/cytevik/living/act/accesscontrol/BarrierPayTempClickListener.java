/*
 * Starts a temporary parking payment when a pay method row is tapped. The amount at the activity's
 * selectedIndex is passed as a string to payCarKey, with the row's numeric type choosing Alipay,
 * WeChat or SHUANGQIANPAY.
 */
package com.cytevik.living.act.accesscontrol;

import com.cytevik.living.act.dredge.PayType;
import com.cytevik.living.widget.OnIndexClickListener;

class BarrierPayTempClickListener implements OnIndexClickListener {
    final BarrierPayTempAct activity;

    BarrierPayTempClickListener(BarrierPayTempAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        // Positions at or past the end of payWays are ignored.
        if (position < activity.payWays.size()) {
            String payname = activity.payWays.get(position).getName();
            // A non-numeric type throws NumberFormatException, and an unlisted type does nothing.
            switch (Integer.parseInt(activity.payWays
                    .get(position).getType())) {
                case 2:
                    // The amount goes through String.valueOf, so its text is whatever the
                    // element's own string form gives.
                    activity.payCarKey(PayType.ALIPAY, payname,
                            String.valueOf(activity.amounts.get(activity.selectedIndex)));
                    break;
                case 1:
                    // the installed WeChat must report at least this API level
                    boolean isValid = (activity.wxApi.getWXAppSupportAPI() >= 570425345);
                    // When WeChat is too old, the tap is dropped silently.
                    if (isValid) {
                        activity.payCarKey(PayType.WEIXINPAY, payname,
                                String.valueOf(activity.amounts.get(activity.selectedIndex)));
                    }
                    break;
                case 3:
                    activity.payCarKey(PayType.SHUANGQIANPAY, payname,
                            String.valueOf(activity.amounts.get(activity.selectedIndex)));
                    break;
            }
        }
    }
}
