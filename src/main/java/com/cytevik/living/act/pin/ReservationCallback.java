/*
 * Handles the reply to a reservation request from ReservationDetailsAct, showing the loading
 * indicator while the request runs. A non-empty result opens DeliveryOrderAct for the same pin id,
 * posts a comment event and a list refresh, and closes the screen. A failure hides the loader and
 * shows a toast.
 */
package com.cytevik.living.act.pin;

import android.content.Intent;
import android.text.TextUtils;

import com.cytevik.living.R;
import com.cytevik.living.entity.event.CommonCommentEvent;
import com.cytevik.living.entity.event.pin.PinListRefreshEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class ReservationCallback extends ResponseCallback<String> {

    final ReservationDetailsAct activity;

    ReservationCallback(ReservationDetailsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoading();
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        activity.hideLoading();
        String result = ResultParser.parseResult(response, activity);
        // An empty result only hides the loader and leaves the screen open.
        if(!TextUtils.isEmpty(result)){  //成功
            Intent intent=new Intent(activity,DeliveryOrderAct.class);
            intent.putExtra("id", activity.pinId);
            activity.startActivity(intent);
            // "61" is the same goal type string that SupportCallback sends with support requests.
            EventBus.getDefault().post(new CommonCommentEvent("61"));
            EventBus.getDefault().post(new PinListRefreshEvent());
            // The screen finishes after starting DeliveryOrderAct, so the order screen replaces
            // this one.
            activity.finish();
        }
    }

    @Override
    public void onFailure(RequestError error, String message) {
        activity.hideLoading();
        ToastUtils.showToastById(activity, R.string.text_error_load_fail);
    }
}
