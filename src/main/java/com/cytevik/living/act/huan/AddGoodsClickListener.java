/*
 * Handles a click coming from ExchangeGoodsAct: while the activity's isInXanadu flag is set it
 * only shows a toast, otherwise it opens AddExchangeGoodsAct.
 */
package com.cytevik.living.act.huan;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.util.ToastUtils;

class AddGoodsClickListener implements View.OnClickListener {

    final ExchangeGoodsAct activity;

    AddGoodsClickListener(ExchangeGoodsAct act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        if (activity.isInXanadu) {
            ToastUtils.showToastById(activity, 2131493065);
        } else {
            Intent intent = new Intent(activity, AddExchangeGoodsAct.class);
            // The activity's hideAd flag is forwarded under the noHuanAd key so the opened screen
            // receives it.
            intent.putExtra("noHuanAd", activity.hideAd);
            activity.startActivity(intent);
        }
    }
}
