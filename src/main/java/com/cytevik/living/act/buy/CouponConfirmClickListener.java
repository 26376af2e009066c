/*
 * Handles the confirm button of MyCouponsListAct's dialog. It dismisses the dialog and collects
 * the ids of every selected coupon from the owner's adapter. It returns those ids with the owner's
 * couponsValue as an OK result on the launching intent, then finishes the activity.
 */
package com.cytevik.living.act.buy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cytevik.living.entity.property.Surprise;
import com.cytevik.living.widget.ConfirmDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

class CouponConfirmClickListener implements View.OnClickListener {
    final MyCouponsListAct owner;
    private final ConfirmDialog dialog;

    CouponConfirmClickListener(MyCouponsListAct act, ConfirmDialog dialog) {
        this.owner = act;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // With no adapter this method sets no result before finish runs, so the caller gets
        // whatever result was set elsewhere.
        if(this.owner.couponAdapter != null) {
            ArrayList selectedIds = new ArrayList();
            Iterator iterator = this.owner.couponAdapter.getItems().iterator();

            while(iterator.hasNext()) {
                Surprise surprise = (Surprise)iterator.next();
                if(surprise.isSelect()) {
                    selectedIds.add(surprise.getId());
                }
            }

            // The result reuses the intent that started the activity, so its original extras
            // travel back with the two added ones.
            Intent intent = this.owner.getIntent();
            intent.putExtra("suggestCouponIdList", (Serializable)selectedIds);
            intent.putExtra("couponsValue", this.owner.couponsValue);
            this.owner.setResult(Activity.RESULT_OK, intent);
        }

        this.owner.finish();
    }
}
