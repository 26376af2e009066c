/*
 * Handles the response to submitting a comment evaluation from AddServiceCommentAct, wrapping the
 * request in the progress indicator. On a non-empty parsed result it picks a result code from
 * act.source: 1 for "ServiceDetail" or 2 for "CommentList", passed with act.intent. The activity
 * then finishes; for any other source it finishes without setting a result. A failure keeps the
 * screen open and shows a generic error toast.
 */
package com.cytevik.living.act.services;

import android.text.TextUtils;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

/**
 * Callback for submitting service comment evaluation.
 */
class AddServiceCommentSubmitCallback extends ResponseCallback<String> {

    final AddServiceCommentAct act;

    AddServiceCommentSubmitCallback(AddServiceCommentAct act) {
        this.act = act;
    }

    @Override
    public void onStart() {
        super.onStart();

        act.showProgress();
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        String content = ResultParser.parseResult(response, act);
        act.hideProgress();
        // TextUtils.isEmpty treats both null and an empty string as failure, so either one keeps
        // the activity open.
        if (!TextUtils.isEmpty(content)) {
            if (act.source.equals("ServiceDetail")) {
                act.setResult(1, act.intent);
            } else if (act.source.equals("CommentList")) {
                act.setResult(2, act.intent);
            }
            act.finish();
        }
    }

    @Override
    public void onFailure(RequestError error, String content) {
        act.hideProgress();
        ToastUtils.showToastById(act, R.string.text_cannot_get_data);
    }
}
