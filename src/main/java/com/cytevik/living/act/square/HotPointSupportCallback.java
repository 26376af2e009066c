/*
 * Receives the reply to the like request sent by HotPointFavourAnimListener. Success and failure
 * are both discarded, so the like state set locally at the end of the animation stays as it is
 * either way.
 */
package com.cytevik.living.act.square;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;

class HotPointSupportCallback extends ResponseCallback<String> {
    final HotPointFavourAnimListener outer;

    HotPointSupportCallback(HotPointFavourAnimListener outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        // do nothing
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        // ignore
    }
}
