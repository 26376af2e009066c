/*
 * Drives the progress indicator and outcome of a request that posts a new service comment for
 * AddNewServiceCommentAct. onStart shows progress, and both completion paths hide it before doing
 * anything else. A non-null parsed result shows a toast, posts a RefreshCommentEvent on the shared
 * EventBus for listeners that reload comments, and closes the activity.
 */
package com.cytevik.living.act.services;

import com.cytevik.living.R;
import com.cytevik.living.entity.event.RefreshCommentEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

/**
 * Callback for submitting a new service comment.
 */
class AddNewServiceCommentCallback extends ResponseCallback<String> {

    final AddNewServiceCommentAct act;

    AddNewServiceCommentCallback(AddNewServiceCommentAct act) {
        this.act = act;
    }

    @Override
    public void onStart() {
        super.onStart();

        act.showProgress();
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        act.hideProgress();

        String content = ResultParser.parseResult(response, act);
        // A null result from ResultParser means the post was not accepted, so finish is skipped
        // and the typed comment stays on screen.
        if (content != null) {
            ToastUtils.showToast(act, "发表成功");
            EventBus.getDefault().post(new RefreshCommentEvent());
            act.finish();
        }
    }

    @Override
    public void onFailure(RequestError error, String content) {
        act.hideProgress();
        ToastUtils.showToastById(act, R.string.text_cannot_get_data);
    }
}
