/*
 * Handles a tap on a post's comment control. A logged-in user goes to the comment-writing screen
 * with the tapped post; anyone else goes to the login screen.
 */
package com.cytevik.living.adapter.square;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.square.AddCommentAct;
import com.cytevik.living.entity.square.Weibo;
import com.cytevik.living.util.AppPrefs;

class AddCommentClickListener implements View.OnClickListener {

    final SquareWeiboAdapter adapter;
    private final Weibo weibo;

    AddCommentClickListener(SquareWeiboAdapter adapter, Weibo weibo) {
        this.adapter = adapter;
        this.weibo = weibo;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // The empty intent made just above is used only on the login branch, where setClass fills
        // in its target; the logged-in branch replaces it.
        if (AppPrefs.isLogin(adapter.context)) {
            intent = new Intent(adapter.context, AddCommentAct.class);
            // The post travels as an Intent extra, so Weibo has to be Serializable or Parcelable.
            intent.putExtra("weibo", weibo);
            intent.putExtra("from", "11");
        } else {
            intent.setClass(adapter.context, LoginNewAct.class);
        }
        adapter.context.startActivity(intent);
    }
}
