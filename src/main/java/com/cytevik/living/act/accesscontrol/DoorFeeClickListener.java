/*
 * Starts a door-access fee payment when a pay method row is tapped. It passes the pay type from
 * the row's numeric type, the row's name and the activity's selectedFee to requestDoorKey.
 */
package com.cytevik.living.act.accesscontrol;

import com.cytevik.living.act.dredge.PayType;
import com.cytevik.living.widget.OnIndexClickListener;

class DoorFeeClickListener implements OnIndexClickListener {
    final DoorFeeAct activity;

    DoorFeeClickListener(DoorFeeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        // A position at or past the end of payWays does nothing.
        if (position < activity.payWays.size()) {
            String payname = activity.payWays.get(position)
                    .getName();
            // A non-numeric type string throws here, and types other than 1, 2 and 3 are ignored.
            switch (Integer.parseInt(activity.payWays
                    .get(position).getType())) {
                case 2:
                    // The same selectedFee is used for every branch, so the chosen fee must be set
                    // before the tap.
                    activity.requestDoorKey(PayType.ALIPAY, payname, activity.selectedFee);
                    break;
                case 1:
                    // the installed WeChat must report at least this API level
                    boolean isValid = (activity.wxApi.getWXAppSupportAPI() >= 570425345);
                    // If WeChat fails the version check, no request is made and no message
                    // appears.
                    if (isValid) {
                        activity.requestDoorKey(PayType.WEIXINPAY, payname, activity.selectedFee);
                    }
                    break;
                case 3:
                    activity.requestDoorKey(PayType.SHUANGQIANPAY, payname, activity.selectedFee);
                    break;
            }
        }
    }
}
