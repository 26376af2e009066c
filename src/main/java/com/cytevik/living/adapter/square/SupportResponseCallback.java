/*
 * Receives the reply to the like request posted by SupportAnimatorListener. Neither success nor
 * failure takes any action, so the shown like state comes only from the local toggle at animation
 * end.
 */
package com.cytevik.living.adapter.square;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;

class SupportResponseCallback extends ResponseCallback<String> {

    final SupportAnimatorListener parent;

    SupportResponseCallback(SupportAnimatorListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
    }

    @Override
    public void onFailure(RequestError type, String error) {
    }
}
