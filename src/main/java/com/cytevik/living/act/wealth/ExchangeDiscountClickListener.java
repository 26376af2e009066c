/*
 * Click handler that closes its dialog and posts the activity's year and month to the exchange
 * endpoint, handing the reply to an ExchangeCallback built around this listener.
 */
package com.cytevik.living.act.wealth;

import android.view.View;

import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.ConfirmDialog;

class ExchangeDiscountClickListener implements View.OnClickListener {

    final RedpackAct act;
    private final ConfirmDialog dialog;

    ExchangeDiscountClickListener(RedpackAct act, ConfirmDialog dialog) {
        this.act = act;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        RequestParams params = new RequestParams();
        // year and month are read from act when the button is pressed, not when the listener is
        // built.
        params.put("year", act.year);
        params.put("month", act.month);

        HttpManager.getDefault().post("redenvelope/discount2hb.json", params, new ExchangeCallback(this));
    }
}
