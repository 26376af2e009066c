package com.cytevik.living.adapter.pin;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;

/**
 * Shows and hides the delivery screen's loading view around the claim request. Every step is
 * skipped when the adapter was not built from a DeliveryOrderAct.
 */
class ClaimCallback extends ResponseCallback<String> {

    final ClaimCheckListener adapter;

    ClaimCallback(ClaimCheckListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (adapter.adapter.deliveryAct != null) {
            adapter.adapter.deliveryAct.showLoading();
        }
    }

    @Override
    public void onSuccess(HttpResponse2<String> result) {
        if (adapter.adapter.deliveryAct != null) {
            adapter.adapter.deliveryAct.hideLoading();
            // A success reloads the screen, so the new claim status appears.
            adapter.adapter.deliveryAct.loadReserveList(true);
        }
    }

    @Override
    public void onFailure(RequestError e, String msg) {
        if (adapter.adapter.deliveryAct != null) {
            adapter.adapter.deliveryAct.hideLoading();
            // A failure reloads the screen too, so the check box shows the stored claim status again.
            adapter.adapter.deliveryAct.loadReserveList(true);
        }
    }
}
