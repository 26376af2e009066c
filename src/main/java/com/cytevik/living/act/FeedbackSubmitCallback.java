/*
 * Handles the reply to a FeedbackAct submission. A non-null parsed result shows a thank-you toast
 * and closes the activity, while a failed request only shows an error toast.
 */
package com.cytevik.living.act;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

/**
 * 评价服务 - 提交评价
 */
class FeedbackSubmitCallback extends ResponseCallback<String> {
    final FeedbackAct activity;

    FeedbackSubmitCallback(FeedbackAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        String result = ResultParser.parseResult(response, activity);
        // A null result keeps the activity open, so the user can submit again.
        if (result != null) {
            ToastUtils.showToast(activity, "感谢您的支持！！");
            activity.finish();
        }
    }

    @Override
    public void onFailure(RequestError error, String message) {
        ToastUtils.showToastById(activity, R.string.toast_error);
    }
}
