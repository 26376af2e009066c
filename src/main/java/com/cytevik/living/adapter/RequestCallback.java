/*
 * Response handler for requests started from ResidentsManageAdapter, working through that
 * adapter's activity. It shows the loading indicator when the request starts and hides it on
 * failure or success. The activity reloads page 1 only when ResultParser.parseResult returns a
 * non-null result; a failure or a null result leaves the list unchanged.
 */
package com.cytevik.living.adapter;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;

class RequestCallback extends ResponseCallback<String> {
    final ResidentsManageAdapter adapter;

    RequestCallback(ResidentsManageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStart() {
        super.onStart();
        adapter.activity.showLoading();
    }

    @Override
    public void onFailure(RequestError error, String message) {
        adapter.activity.hideLoading();
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        adapter.activity.hideLoading();
        if (ResultParser.parseResult(response, adapter.activity) != null) {
            adapter.activity.loadPage(1);
        }
    }
}
