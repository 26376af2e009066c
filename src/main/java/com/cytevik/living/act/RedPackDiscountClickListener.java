/*
 * Dismisses the confirm dialog and posts the discount conversion request for the activity's year
 * and month. RedPackDiscountCallback handles the reply.
 */
package com.cytevik.living.act;

import android.view.View;

import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.ConfirmDialog;

class RedPackDiscountClickListener implements View.OnClickListener {
    final MyRedPackAct activity;
    private final ConfirmDialog dialog;

    RedPackDiscountClickListener(MyRedPackAct activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        RequestParams params = new RequestParams();
        // year and month are read at click time, so the request carries whatever the activity
        // holds then.
        params.put("year", activity.year);
        params.put("month", activity.month);
        HttpManager.getDefault().post("redenvelope/discount2hb.json",
            params, new RedPackDiscountCallback(this));
    }
}
