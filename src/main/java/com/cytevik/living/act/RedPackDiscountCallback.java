/*
 * Handles the reply to converting a discount into a red pack, sent by
 * RedPackDiscountClickListener, and reaches MyRedPackAct through that listener. Loading is shown
 * in onStart and hidden on both outcomes.
 */
package com.cytevik.living.act;

import android.content.Intent;

import com.cytevik.living.R;
import com.cytevik.living.act.main.PropertyOrRedpackSuccessAct;
import com.cytevik.living.entity.event.RedPackTotalEvent;
import com.cytevik.living.entity.event.UpdateMyDarwPageEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class RedPackDiscountCallback extends ResponseCallback<String> {
    final RedPackDiscountClickListener parent;

    RedPackDiscountCallback(RedPackDiscountClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(RequestError error, String responseString) {
        parent.activity.hideLoading();
        ToastUtils.showToastById(parent.activity, R.string.error_server);
    }

    @Override
    public void onStart() {
        super.onStart();
        parent.activity.showLoading();
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        String email = ResultParser.parseResult(response, parent.activity);
        parent.activity.hideLoading();
        // On a non-null result it opens the success screen with "from" set to 1 plus the
        // activity's discount and money. It then reloads the balance and discount preview and
        // posts events so other screens refresh their draw page and red pack total.
        if (email != null) {
            Intent intent = new Intent(parent.activity, PropertyOrRedpackSuccessAct.class);
            intent.putExtra("from", 1);
            intent.putExtra("minDiscount", parent.activity.discount);
            // money is passed as a string, not as a number extra.
            intent.putExtra("balance", String.valueOf(parent.activity.money));
            parent.activity.startActivity(intent);
            parent.activity.loadBalance();
            parent.activity.loadDiscountPreview();
            EventBus.getDefault().post(new UpdateMyDarwPageEvent());
            EventBus.getDefault().post(new RedPackTotalEvent());
        }
    }
}
