/*
 * Receives the server reply to the support request that SupportCallback sends and keeps a
 * reference to that sender; success and failure leave the screen as the animation set it.
 */
package com.cytevik.living.act.pin;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;

class SupportRequestCallback extends ResponseCallback<String> {

    final SupportCallback parent;

    SupportRequestCallback(SupportCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {

    }

    @Override
    public void onFailure(RequestError error, String message) {

    }
}
