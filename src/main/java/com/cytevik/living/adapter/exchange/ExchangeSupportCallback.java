/*
 * Applies the result of a like or unlike request from ExchangeSupportClickListener. On success it
 * flips the supported flag, changes the count by one, repaints the icon, count text and colour,
 * and posts an event carrying the id and a delta of +1 or -1. Type 100 exchanges use
 * MyExchangeListRefreshZanEvent and all others use HotExchangeListRefreshZanEvent. On failure the
 * flag and count stay as they were, the icon is redrawn from the current flag, and a toast is
 * shown.
 */
package com.cytevik.living.adapter.exchange;

import android.widget.ImageView;
import android.widget.TextView;

import com.cytevik.living.entity.event.HotExchangeListRefreshZanEvent;
import com.cytevik.living.entity.event.MyExchangeListRefreshZanEvent;
import com.cytevik.living.entity.huan.Exchange;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ToastUtils;

class ExchangeSupportCallback extends ResponseCallback<String> {
    final ExchangeSupportClickListener outer;
    private final Exchange exchange;
    private final ImageView icon;
    private final TextView tv;


    ExchangeSupportCallback(ExchangeSupportClickListener outer,Exchange exchange,ImageView icon,TextView tv) {
        this.outer = outer;
        this.exchange = exchange;
        this.icon = icon;
        this.tv = tv;
    }

    @Override
    public void onSuccess(HttpResponse2<String> info) {

        // flag holds the state before the request and decides the event delta below, e.g. false
        // before gives +1. Both the flag and the count are unboxed here, so they must be set.
        boolean flag = exchange.getExt_isSupported();
        exchange.setExt_isSupported(!flag);

        if (exchange.getExt_isSupported()) {
            icon.setImageResource(2130838020);
            exchange.setExt_totalSupportCount(exchange
                    .getExt_totalSupportCount() + 1);
            tv.setTextColor(outer.outer.context.getResources()
                    .getColor(2131230736));

        } else {
            icon.setImageResource(2130838010);
            exchange.setExt_totalSupportCount(exchange
                    .getExt_totalSupportCount() - 1);
            tv.setTextColor(outer.outer.context.getResources()
                    .getColor(2131230725));
        }
        // A count of 5 becomes 6 on a like and shows 6. Unliking from 1 gives 0, and the text
        // falls back to 喜欢.
        tv.setText(exchange.getExt_totalSupportCount() == 0 ? "喜欢"
                : exchange.getExt_totalSupportCount() + "");
        // The event lets other lists holding the same exchange id adjust their own count by the
        // same delta.
        if (exchange.getType() == 100) {
            if (flag) {
                EventBus.getDefault().post(new MyExchangeListRefreshZanEvent(
                        exchange.getId(), -1));
            } else {
                EventBus.getDefault().post(new MyExchangeListRefreshZanEvent(
                        exchange.getId(), 1));
            }
        } else {
            if (flag) {

                EventBus.getDefault().post(new HotExchangeListRefreshZanEvent(
                        exchange.getId(), -1));
            } else {

                EventBus.getDefault().post(new HotExchangeListRefreshZanEvent(
                        exchange.getId(), 1));
            }
        }
    }

    @Override
    public void onFailure(RequestError error, String message) {
        // The flag was never changed, so this only restores the icon that matches the current
        // state.
        if (exchange.getExt_isSupported()) {
            icon.setImageResource(2130838020);
        } else {
            icon.setImageResource(2130838010);
        }
        ToastUtils.showToastById(outer.outer.context, 2131492989);
    }
}
