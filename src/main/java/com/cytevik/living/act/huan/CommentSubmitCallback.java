/*
 * Handles the server reply to posting a comment on the detail screen. On a parsed success it
 * builds the new WeiboComment locally from the reply box text and the cached user profile rather
 * than from the response, puts it at the top of the activity's pendingComments and rebinds the
 * comment list. It then clears and hides the reply panel. On failure only a toast is shown, and
 * the typed text stays in place.
 */
package com.cytevik.living.act.huan;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.adapter.exchange.ExchangeCommentAdapter;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.square.WeiboComment;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class CommentSubmitCallback extends ResponseCallback<String> {

    final ExchangeDetailAct activity;

    CommentSubmitCallback(ExchangeDetailAct act) {
        activity = act;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        String result = ResultParser.parseResult(response, activity);
        if (result != null) {
            WeiboComment newComment = new WeiboComment();
            // The profile JSON cached in AppPrefs supplies the author fields, and the display name
            // falls back to the HuaId when the nickname is null.
            UserData userData = JSON.parseObject(AppPrefs.getUserInfo(activity), UserData.class);
            newComment.setTime("刚刚");
            // The text is read here, before the input is cleared below, so these steps must keep
            // this order.
            newComment.setTxtContent(activity.replyInput.getText().toString());
            newComment.setUserId(userData.getUserId());
            newComment.setUserName(userData.getNickName() == null ? userData.getHuaId() : userData.getNickName());
            newComment.setUserPicUrl(userData.getImgProfile());

            // Index 0 puts the newest comment first, and a fresh adapter is built over the same
            // list instead of notifying the old one.
            activity.pendingComments.add(0, newComment);
            activity.activeCommentList.setAdapter(new ExchangeCommentAdapter(activity, activity.pendingComments), true);
            activity.replyInput.setText("");
            activity.replyPanel.setVisibility(View.GONE);
            activity.hideKeyboard();
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        ToastUtils.showToastById(activity, 2131492989);
    }
}
