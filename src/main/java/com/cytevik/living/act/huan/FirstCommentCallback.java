/*
 * Shows the first entry of a comment-list reply in the detail screen's first-comment row. It also
 * raises activity.exchange's comment total by one and rewrites the title with the new count. It
 * fills the same views as the firstComment branch of ExchangeDetailCallback, so the two must stay
 * in step.
 */
package com.cytevik.living.act.huan;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.entity.square.WeiboComment;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class FirstCommentCallback extends ResponseCallback<String> {

    final ExchangeDetailAct activity;

    FirstCommentCallback(ExchangeDetailAct act) {
        activity = act;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        String result = ResultParser.parseResult(response, activity);
        if (result == null) {
            return;
        }
        // The reply must be an object whose list field holds at least one comment, and get(0)
        // takes the first one as the comment to show.
        JSONObject obj = JSON.parseObject(result);
        WeiboComment firstComment = JSONArray.parseArray(obj.getString("list"), WeiboComment.class).get(0);
        activity.exchange.setExt_firstComment(firstComment);
        // The total is raised locally rather than read from the reply, so for example 3 becomes 4
        // and the title shows (4).
        activity.exchange.setExt_commentTotalCount(activity.exchange.getExt_commentTotalCount() + 1);
        activity.commentTitle.setText("街坊点评(" + activity.exchange.getExt_commentTotalCount() + ")");
        activity.ownerLayout.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(AppUtils.buildSizedImageUrl(firstComment.getUserPicUrl(), 74, 74),
                activity.ownerAvatar, activity.imageOptions);
        // The name falls back to the user id when the user name is null.
        activity.ownerNameText.setText(firstComment.getUserName() == null ? firstComment.getUserId()
                : firstComment.getUserName());
        activity.ownerTimeText.setText(firstComment.getTime());
        activity.ownerContentText.setText(firstComment.getTxtContent());
        activity.noCommentView.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        ToastUtils.showToastById(activity, 2131492989);
    }
}
