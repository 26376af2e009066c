/*
 * Dismisses the confirm dialog shown by MyCouponsListAct when its cancel button is tapped. The
 * activity and its coupon selection are left untouched.
 */
package com.cytevik.living.act.buy;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class CouponCancelClickListener implements View.OnClickListener {
    final MyCouponsListAct owner;
    private final ConfirmDialog dialog;

    CouponCancelClickListener(MyCouponsListAct act, ConfirmDialog dialog) {
        this.owner = act;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
