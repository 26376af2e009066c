/*
 * Opens the reply box for a family message, but only when the outer adapter's context is a
 * FamilyMessageListAct; otherwise the tap does nothing. The screen position of the row's root view
 * is passed along with the comment list and the message.
 */
package com.cytevik.living.adapter.family;

import android.view.View;

import com.cytevik.living.act.message.FamilyMessageListAct;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.FamilyMessage;
import com.cytevik.living.widget.MyListView;

class MessageCommentClickListener implements View.OnClickListener {
	final FamilyMessageAdapter outer;
	private final ViewHolder adapter;
	private final MyListView listView;
	private final FamilyMessage message;
	MessageCommentClickListener(FamilyMessageAdapter outer,ViewHolder adapter, MyListView listView,FamilyMessage message) {
		this.outer = outer;
		this.adapter = adapter;
		this.listView = listView;
		this.message = message;
	}


	@Override
	public void onClick(View v) {
		if (outer.context instanceof FamilyMessageListAct) {
			FamilyMessageListAct group = (FamilyMessageListAct) outer.context;
			int[] location = new int[2];
			// getLocationOnScreen fills index 0 with the x coordinate and index 1 with the y
			// coordinate of the row's root view.
			adapter.getRootView().getLocationOnScreen(location);
			// 显示评论框
			group.showReplyBox(listView, message,location);
		}
	}


}
