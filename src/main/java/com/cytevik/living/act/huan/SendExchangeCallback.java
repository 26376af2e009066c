/*
 * Handles the server reply to submitting an exchange or a response to one from the add-goods
 * screen. A loading dialog is shown when the request starts and is dismissed on either outcome. On
 * a reply that ResultParser accepts, it posts refresh events and closes the screen. The activity's
 * goalId decides which screen gets refreshed.
 */
package com.cytevik.living.act.huan;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.entity.event.ExchangeDetailRefreshEvent;
import com.cytevik.living.entity.event.ExchangeListRefreshEvent;
import com.cytevik.living.entity.event.SquareTopAndAdRefrshEvent;
import com.cytevik.living.event.EventBus;

class SendExchangeCallback extends ResponseCallback<String> {
    final AddExchangeGoodsAct activity;

    SendExchangeCallback(AddExchangeGoodsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();

        activity.showLoadingDialog();
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        activity.dismissLoadingDialog();

        // A null from parseResult means the reply was not accepted; the screen then stays open
        // with the dialog already gone.
        if (ResultParser.parseResult(response, activity) != null) {
            ToastUtils.showToast(activity, "发送成功");

            // A non-null goalId means the post answered an existing exchange, so only its detail
            // screen is refreshed. Otherwise the exchange lists reload, and the square's top and
            // ad area reloads as well when noHuanAdFlag is set.
            if (activity.goalId != null) {
                EventBus.getDefault().post(
                        new ExchangeDetailRefreshEvent());
            } else {
                EventBus.getDefault().post(
                        new ExchangeListRefreshEvent());

                if (activity.noHuanAdFlag) {
                    EventBus.getDefault().post(new SquareTopAndAdRefrshEvent());
                }
            }
            // The activity closes only after an accepted reply; a failure leaves it open for
            // another try.
            activity.finish();
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        activity.dismissLoadingDialog();
        // Failure shows a fixed message from resources, whatever the error or msg was.
        ToastUtils.showToastById(activity, 2131492989);
    }
}
