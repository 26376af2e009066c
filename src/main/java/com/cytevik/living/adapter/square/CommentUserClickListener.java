/*
 * Opens the profile screen of a comment's author when the avatar in a comment row is tapped,
 * passing the author's user id as the "userId" extra; unlike the post-level listeners, it checks
 * no login.
 */
package com.cytevik.living.adapter.square;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.OtherUserInfoAct;
import com.cytevik.living.entity.square.WeiboComment;

class CommentUserClickListener implements View.OnClickListener {

    final WeiboCommentAdapter adapter;
    private final WeiboComment comment;

    CommentUserClickListener(WeiboCommentAdapter adapter, WeiboComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, OtherUserInfoAct.class);
        intent.putExtra("userId", comment.getUserId());
        adapter.context.startActivity(intent);
    }
}
