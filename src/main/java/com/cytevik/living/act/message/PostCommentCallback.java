/*
 * Handles a reply posted from FamilyMessageListAct. On acceptance it builds the comment locally,
 * adds it to the replied message's list and closes the reply box. On failure it only shows a
 * toast, leaving the typed text in place for another try.
 */
package com.cytevik.living.act.message;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.adapter.family.WeiboCommentAdapter;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.square.WeiboComment;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class PostCommentCallback extends ResponseCallback<String> {
    final FamilyMessageListAct act;
    private final String content;

    PostCommentCallback(FamilyMessageListAct act, String content) {
        this.act = act;
        this.content = content;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        // Nothing is added unless the server accepted the reply. It is then added locally with the
        // typed text and the stored user's details.
        if (ResultParser.parseResult(response, act) == null) {
            return;
        }
        WeiboComment comment = new WeiboComment();
        UserData userData = JSON.parseObject(AppPrefs.getUserInfo(act), UserData.class);
        comment.setTxtContent(content);
        comment.setUserId(userData.getUserId());
        // Falls back to the HuaId field when the user has no nickname.
        comment.setUserName(userData.getNickName() == null ? userData.getHuaId() : userData.getNickName());
        comment.setUserPicUrl(userData.getImgProfile());
        // This list is the message's own comment list set in showReplyBox, so the reply stays with
        // the message.
        act.preComments.add(comment);

        WeiboCommentAdapter preCommentAdapter = new WeiboCommentAdapter(act, act.preComments);
        // A new adapter over the whole list redraws the comments under the replied message.
        act.replyListView.setAdapter(preCommentAdapter, true);
        act.replyInput.setText("");
        act.replyBar.setVisibility(View.GONE);
        act.hideKeyboard();
    }

    @Override
    public void onFailure(RequestError error, String content) {
        ToastUtils.showToastById(act, R.string.failed_to_server);
    }
}
