/*
 * Request callback for MyInfoAct that ignores every outcome. The success and failure bodies are
 * empty, and onStart only runs the base class behavior.
 */
package com.cytevik.living.act;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;

class EmptyHobbyCallback extends ResponseCallback<String> {
    final MyInfoAct activity;

    EmptyHobbyCallback(MyInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(RequestError error, String responseString) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {

    }
}
