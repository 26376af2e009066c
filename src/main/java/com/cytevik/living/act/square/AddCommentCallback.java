/*
 * Handles the server reply to posting a comment from AddCommentAct. Progress shows from onStart
 * until a reply or a failure. On a parsed success it either adds one to the comment count of the
 * activity's weibo and posts that weibo on the EventBus, or, when there is no weibo, posts a
 * CommonCommentEvent tagged with the activity's from value. It then closes the screen.
 */
package com.cytevik.living.act.square;

import com.cytevik.living.R;
import com.cytevik.living.entity.event.CommonCommentEvent;
import com.cytevik.living.entity.event.ExchangeCommentEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class AddCommentCallback extends ResponseCallback<String> {
    final AddCommentAct activity;

    AddCommentCallback(AddCommentAct activity) {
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
        // On a null result nothing is posted and the activity stays open.
        String result = ResultParser.parseResult(response, activity);
        if (result != null) {
            if (activity.weibo != null) {
                activity.weibo.setCommentCount(activity.weibo.getCommentCount() + 1);
                EventBus.getDefault().post(activity.weibo);
            } else {
                EventBus.getDefault().post(new CommonCommentEvent(activity.from));
                // Only the from value "71" also gets an ExchangeCommentEvent, which carries wbId
                // as an int; Integer.parseInt throws if wbId is not a decimal number.
                if (activity.from.equals("71")) {
                    EventBus.getDefault().post(new ExchangeCommentEvent(activity.from, Integer.parseInt(activity.wbId)));
                }
            }
            activity.finish();
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        activity.hideProgress();
        ToastUtils.showToastById(activity, R.string.server_error);
    }
}
