/*
 * Passes the discount preview reply to MyRedPackAct.showDiscount and hides the loading view when a
 * result exists.
 */
package com.cytevik.living.act;

import android.view.View;

import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;

class RedPackLoadCallback extends ResponseCallback<String> {
    final MyRedPackAct activity;

    RedPackLoadCallback(MyRedPackAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        String email = ResultParser.parseResult(response, activity);
        // A null result or a failed request changes nothing, so the loading view stays as it was.
        if (email != null) {
            activity.loadingView.setVisibility(View.GONE);
            activity.showDiscount(email);
        }
    }

    @Override
    public void onFailure(RequestError error, String responseString) {
    }
}
