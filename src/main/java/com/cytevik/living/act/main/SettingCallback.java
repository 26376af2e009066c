/*
 * Response callback for the settings screen whose start only defers to the base class and whose
 * success and failure handlers do nothing, so a request using it has no visible effect.
 */
package com.cytevik.living.act.main;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;

class SettingCallback extends ResponseCallback<String> {

    private final SettingAct host;

    SettingCallback(SettingAct host) {
        this.host = host;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(HttpResponse2<String> result) {

    }

    @Override
    public void onFailure(RequestError error, String msg) {

    }

}
