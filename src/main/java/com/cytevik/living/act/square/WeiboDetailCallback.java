/*
 * Loads a weibo by id for WeiboDetails when the screen was opened without one. Progress shows from
 * onStart. A parsed reply is turned into a Weibo with fastjson, displayed, and followed by a
 * comment request. A failure hides progress and shows a server error toast.
 */
package com.cytevik.living.act.square;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.entity.square.Weibo;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class WeiboDetailCallback extends ResponseCallback<String> {
    final WeiboDetails activity;

    WeiboDetailCallback(WeiboDetails activity) {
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
            // The weibo must be set before showWeibo and loadComments, because both read
            // it.
            activity.weibo = JSON.parseObject(result, Weibo.class);
            activity.showWeibo();
            // The 0 makes this a plain page load, which leaves the comment count as the server
            // sent it.
            activity.loadComments(0);
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        activity.hideProgress();
        ToastUtils.showToastById(activity, R.string.server_error);
    }
}
