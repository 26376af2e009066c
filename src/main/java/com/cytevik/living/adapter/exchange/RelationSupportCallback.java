/*
 * Receives the reply to the support request posted by RelationSupportAnimListener. Both handlers
 * do nothing, so neither outcome touches the flag and count flipped at animation end.
 */
package com.cytevik.living.adapter.exchange;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;

class RelationSupportCallback extends ResponseCallback<String> {
    final RelationSupportAnimListener outer;

    RelationSupportCallback(RelationSupportAnimListener outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(HttpResponse2<String> info) {

    }

    @Override
    public void onFailure(RequestError error, String message) {

    }
}
