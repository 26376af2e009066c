/*
 * Sends a like or unlike for one Exchange when a signed-in user taps its support control, and
 * sends anyone else to the login screen. The request asks for the opposite of the current flag.
 * ExchangeSupportCallback flips the flag only after the server replies.
 */
package com.cytevik.living.adapter.exchange;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.entity.huan.Exchange;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.HttpManager;

class ExchangeSupportClickListener implements View.OnClickListener {
    final ExchangeAdapter outer;
    private final Exchange exchange;

    ExchangeSupportClickListener(ExchangeAdapter outer, Exchange exchange) {
        this.outer = outer;
        this.exchange = exchange;
    }

    @Override
    public void onClick(View v) {

        if (AppPrefs.isLogin(outer.context)) {
            // The tapped view must be a LinearLayout with the icon at child 0 and the count at
            // child 1. The callback repaints these two views.
            LinearLayout layout = (LinearLayout) v;
            ImageView icon = (ImageView) layout.getChildAt(0);
            TextView tv = (TextView) layout.getChildAt(1);
            RequestParams params = new RequestParams();
            // goalType is 71 for an Exchange here, while relation exchanges send 81.
            params.put("goalType", "71");
            params.put("goalId", exchange.getId() + "");
            // Sends the wanted new state, e.g. a currently supported exchange sends false.
            params.put("isSupport", !exchange.getExt_isSupported() + "");
            HttpManager.getDefault().post("support/doSupport.json", params,
                    new ExchangeSupportCallback(this,exchange,icon,tv));

        } else {
            Intent intent = new Intent(outer.context, LoginNewAct.class);
            outer.context.startActivity(intent);
        }
    }
}
