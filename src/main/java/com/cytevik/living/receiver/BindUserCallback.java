/*
 * Handles the reply to the request that PushReceiver.onBind posts after a successful bind; both
 * outcomes are only logged, the success case along with the raw response body.
 */
package com.cytevik.living.receiver;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.Logger;

class BindUserCallback extends ResponseCallback<String> {

    final PushReceiver outerReceiver;

    BindUserCallback(PushReceiver receiver) {
        this.outerReceiver = receiver;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        String json = response.result;
        Logger.log("绑定用户成功...打开应用" + json);
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        Logger.log("绑定用户失败...打开应用");
    }
}
