/*
 * Handles the response of a top-up exchange request started from a PhoneChargeClickListener, and
 * reaches the activity through that listener's activity field. A progress indicator appears on
 * start and is hidden on both success and failure. A parsed success shows a toast, posts an
 * IntegralExchangeEvent and closes the activity.
 */
package com.cytevik.living.act.integral;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.entity.event.integral.IntegralExchangeEvent;
import com.cytevik.living.event.EventBus;

/**
 * 执行充值的回调
 */
class ExchangeCallback extends ResponseCallback<String> {

    final PhoneChargeClickListener listener;

    ExchangeCallback(PhoneChargeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        listener.activity.showProgress();
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        listener.activity.hideProgress();
        // A null result from ResultParser skips the toast, the event and finish, so the page stays
        // open.
        String data = ResultParser.parseResult(response, listener.activity);
        if (data != null) {
            ToastUtils.showToast(listener.activity, "充值成功");
            EventBus.getDefault().post(new IntegralExchangeEvent());
            listener.activity.finish();
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        listener.activity.hideProgress();
        ToastUtils.showToastById(listener.activity, R.string.toast_system_error);
    }
}
