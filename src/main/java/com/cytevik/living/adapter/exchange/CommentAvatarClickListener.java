/*
 * Opens the profile of a comment's author when its avatar is tapped, passing the author's userId
 * as the userId extra. When AppPrefs reports no login, it opens the login screen instead. The
 * adapter's context starts either activity.
 */
package com.cytevik.living.adapter.exchange;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.OtherUserInfoAct;
import com.cytevik.living.entity.square.WeiboComment;
import com.cytevik.living.util.AppPrefs;

class CommentAvatarClickListener implements View.OnClickListener {
	final ExchangeCommentAdapter adapter;
	private final WeiboComment item;
	CommentAvatarClickListener(ExchangeCommentAdapter adapter,WeiboComment item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// The plain Intent is replaced on the logged-in path and only given a target class on the
		// other, so each path ends with an explicit activity.
		Intent in = new Intent();
		if (AppPrefs.isLogin(adapter.context)) {
			in = new Intent(adapter.context, OtherUserInfoAct.class);
			in.putExtra("userId", item.getUserId());
		} else {
			in.setClass(adapter.context, LoginNewAct.class);
		}
		adapter.context.startActivity(in);
	}
}
