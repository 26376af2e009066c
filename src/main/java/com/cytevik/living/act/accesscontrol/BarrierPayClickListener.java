/*
 * Starts a parking-fee payment when a pay method row is tapped. The amount is the car's fee times
 * the month count at the saved month index, and the row's numeric type string picks the pay
 * branch. The branch then calls payCarKey on the activity.
 */
package com.cytevik.living.act.accesscontrol;

import com.cytevik.living.act.dredge.PayType;
import com.cytevik.living.widget.OnIndexClickListener;

import java.text.NumberFormat;
import java.text.ParseException;

class BarrierPayClickListener implements OnIndexClickListener {
    final BarrierPayAct activity;

    BarrierPayClickListener(BarrierPayAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        // Taps at or past the end of payWays are ignored, so extra rows below the list do nothing.
        if (position < activity.payWays.size()) {
            String payname = activity.payWays.get(position)
                    .getName();
            // For example, a fee of 150 with 3 months at savedIndex gives 450 before formatting.
            String value = activity.formatFee(activity.carInfo.getFee() *
                    activity.monthOptions.get(activity.savedIndex));
            float amount;
            try {
                // Parsing uses the default locale, which matches the separators formatFee
                // produced. A parse failure is rethrown as the unchecked NumberFormatException.
                amount = NumberFormat.getInstance().parse(value).floatValue();
            } catch (ParseException e) {
                throw new NumberFormatException(value);
            }
            // A non-numeric type string throws here, and a type other than 1, 2 or 3 falls through
            // with no payment.
            switch (Integer.parseInt(activity.payWays
                    .get(position).getType())) {
                case 2:
                    activity.payCarKey(PayType.ALIPAY, payname, amount, activity.monthOptions.get(activity.savedIndex));
                    break;
                case 1:
                    // the installed WeChat must report at least this API level
                    boolean isValid = (activity.wxApi.getWXAppSupportAPI() >= 570425345);
                    // If the version check fails, the tap does nothing and no message is shown.
                    if (isValid) {
                        activity.payCarKey(PayType.WEIXINPAY, payname, amount, activity.monthOptions.get(activity.savedIndex));
                    }
                    break;
                case 3:
                    activity.payCarKey(PayType.SHUANGQIANPAY, payname, amount, activity.monthOptions.get(activity.savedIndex));
                    break;
            }
        }
    }
}
