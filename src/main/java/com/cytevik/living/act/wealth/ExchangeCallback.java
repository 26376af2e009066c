/*
 * Handles the reply to the exchange posted by ExchangeDiscountClickListener. A parsed result opens
 * PropertyOrRedpackSuccessAct with the activity's discount and money. It then reloads the balance
 * and the discount preview and posts two EventBus events so other pages refresh. A failure shows a
 * toast.
 */
package com.cytevik.living.act.wealth;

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

class ExchangeCallback extends ResponseCallback<String> {

    final ExchangeDiscountClickListener parent;

    ExchangeCallback(ExchangeDiscountClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onStart() {
        super.onStart();
        parent.act.showProgressDialog();
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {

        String result = ResultParser.parseResult(response, parent.act);
        // Here parsing runs before the dialog is dismissed, unlike ApplyValidateCallback; either
        // way the dialog closes on every success reply.
        parent.act.dismissProgressDialog();
        if (result != null) {
            Intent i = new Intent(parent.act, PropertyOrRedpackSuccessAct.class);
            i.putExtra("from", 1);
            i.putExtra("minDiscount", parent.act.discount);
            // money is read at this point, before the reload below is started, and is passed as
            // text.
            i.putExtra("balance", String.valueOf(parent.act.money));
            parent.act.startActivity(i);
            parent.act.loadBalance();

            parent.act.loadDiscountPreview();

            //通知更新
            EventBus.getDefault().post(new UpdateMyDarwPageEvent());
            //红包总额更改
            EventBus.getDefault().post(new RedPackTotalEvent());
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        parent.act.dismissProgressDialog();
        ToastUtils.showToastById(parent.act, R.string.common_net_bad);
    }
}
