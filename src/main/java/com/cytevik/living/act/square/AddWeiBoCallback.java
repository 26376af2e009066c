/*
 * Handles the reply to publishing a new post from AddWeiBoAct. Progress shows from onStart until a
 * reply or a failure. A parsed success shows a toast, posts a SquareRefrshDataEvent for any
 * subscriber, and finishes the activity.
 */
package com.cytevik.living.act.square;

import com.cytevik.living.entity.event.SquareRefrshDataEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class AddWeiBoCallback extends ResponseCallback<String> {
    final AddWeiBoAct activity;

    AddWeiBoCallback(AddWeiBoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showProgress();
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        activity.hideProgress();
        String result = ResultParser.parseResult(response, activity);
        if (result != null) {
            ToastUtils.showToast(activity, "发送成功");
            EventBus.getDefault().post(new SquareRefrshDataEvent());
            activity.finish();
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        // On failure only the progress is hidden: no message is shown and the activity stays open.
        activity.hideProgress();
    }
}
