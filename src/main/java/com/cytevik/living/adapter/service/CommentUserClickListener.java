/*
 * When a comment author's photo in WeiboCommentAdapter is tapped, opens the user info screen for
 * that author, passing the comment's user id as the "userId" extra.
 */
package com.cytevik.living.adapter.service;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.OtherUserInfoAct;
import com.cytevik.living.entity.square.WeiboComment;

class CommentUserClickListener implements View.OnClickListener {
    final WeiboCommentAdapter parent;
    private final WeiboComment comment;

    CommentUserClickListener(WeiboCommentAdapter weiboCommentAdapter, WeiboComment item) {
        this.parent = weiboCommentAdapter;
        this.comment = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(parent.context, OtherUserInfoAct.class);
        intent.putExtra("userId", comment.getUserId());
        parent.context.startActivity(intent);
    }
}
