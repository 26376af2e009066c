/*
 * Keeps MyCouponsListAct's running coupon totals in step with the adapter's selection changes and
 * recolours the total discount label. Action 0 recomputes couponsValue from all selected items and
 * subtracts amount from selectedTotal. Action 1 adds amount to both totals. Both totals end
 * rounded to two decimals. couponsValue is set to maxUseValue whenever selectedTotal exceeds it.
 */
package com.cytevik.living.act.buy;

import android.graphics.Color;

import com.cytevik.living.adapter.property.SelectionListener;
import com.cytevik.living.entity.property.Surprise;

import java.util.Iterator;
import java.util.Locale;

class CouponSelectionListener implements SelectionListener {
    final MyCouponsListAct owner;

    CouponSelectionListener(MyCouponsListAct act) {
        this.owner = act;
    }

    @Override
    public void onSelectionChanged(int action, double amount) {
        // Any other action value leaves both totals unchanged but still refreshes the label text
        // and colour.
        if(action == 0) {
            this.owner.couponsValue = 0.0D;
            Iterator iterator = this.owner.couponAdapter.getItems().iterator();

            while(iterator.hasNext()) {
                Surprise surprise = (Surprise)iterator.next();
                if(surprise.isSelect()) {
                    this.owner.couponsValue += surprise.getHbAmount();
                }
            }

            this.owner.selectedTotal -= amount;
        } else if(action == 1) {
            this.owner.couponsValue += amount;
            this.owner.selectedTotal += amount;
        }

        this.owner.totalDiscountText.setText(this.owner.getResources().getString(2131493297) + String.format("%.2f", this.owner.selectedTotal));
        // Locale.US forces a dot decimal separator so parseDouble can read the text back; e.g.
        // 3.456 becomes "3.46" and then 3.46.
        this.owner.selectedTotal = Double.parseDouble(String.format(Locale.US, "%.2f", this.owner.selectedTotal));
        // The comparison uses the rounded selectedTotal, so 10.004 against a maxUseValue of 10.00
        // rounds to 10.00 and is not over the cap.
        if(this.owner.selectedTotal > this.owner.maxUseValue) {
            this.owner.couponsValue = this.owner.maxUseValue;
            this.owner.totalDiscountText.setTextColor(Color.RED);
        } else {
            this.owner.totalDiscountText.setTextColor(Color.argb(255, 73, 167, 245));
        }

        this.owner.couponsValue = Double.parseDouble(String.format(Locale.US, "%.2f", this.owner.couponsValue));
    }
}
