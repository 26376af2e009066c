/*
 * Receives the reply to the support request posted by SupportAnimationListener. Both outcomes are
 * ignored, so the server's answer never changes what the screen shows.
 */
package com.cytevik.living.act.huan;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;

class SupportRequestCallback extends ResponseCallback<String> {

    final SupportAnimationListener parent;

    SupportRequestCallback(SupportAnimationListener listener) {
        parent = listener;
    }

    // The result of the support request is not used
    @Override
    public void onSuccess(HttpResponse2<String> response) {

    }

    @Override
    public void onFailure(RequestError error, String msg) {

    }
}
