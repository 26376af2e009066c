/*
 * Handles the response of a count update sent by ReservationDetailAdapter.postUpdate. It shows the
 * screen's progress indicator when the request starts. When ResultParser returns a non-null
 * result, it reloads the reservation list and posts two EventBus events. A null result or a
 * network failure hides the progress, and a failure also shows a network-error toast. Every screen
 * call is skipped when act is null.
 */
package com.cytevik.living.adapter.pin;

import com.cytevik.living.R;
import com.cytevik.living.act.pin.ReservationDetailsAct;
import com.cytevik.living.entity.event.CommonCommentEvent;
import com.cytevik.living.entity.event.pin.PinListRefreshEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class ReservationUpdateCallback extends ResponseCallback<String> {

    final ReservationDetailAdapter adapter;

    private final ReservationDetailsAct act;

    ReservationUpdateCallback(ReservationDetailAdapter adapter, ReservationDetailsAct act) {
        this.adapter = adapter;
        this.act = act;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (act != null){
            act.showProgress();
        }
    }


    @Override
    public void onSuccess(HttpResponse2<String> response) {
        // Any non-null result from ResultParser counts as success; progress is dismissed here only
        // for a null result.
        if (ResultParser.parseResult(response, adapter.context) != null) {
            if (act != null) {
                act.loadReservations(true);
            }
            // Both events are posted even when act is null, so other listeners refresh whichever
            // screen sent the change.
            EventBus.getDefault().post(new CommonCommentEvent("61"));
            EventBus.getDefault().post(new PinListRefreshEvent());
        } else if (act != null) {
            act.dismissProgress();
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        if (act != null) {
            act.dismissProgress();
        }
        ToastUtils.showToastById(adapter.context, R.string.network_err);
    }
}
