/*
 * Handles a tap on a post author's avatar. A logged-in user opens that author's profile screen
 * with the "userId" extra; anyone else goes to the login screen.
 */
package com.cytevik.living.adapter.square;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.OtherUserInfoAct;
import com.cytevik.living.entity.square.Weibo;
import com.cytevik.living.util.AppPrefs;

class UserInfoClickListener implements View.OnClickListener {

    final SquareWeiboAdapter adapter;
    private final Weibo weibo;

    UserInfoClickListener(SquareWeiboAdapter adapter, Weibo weibo) {
        this.adapter = adapter;
        this.weibo = weibo;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // The empty intent from above is used only on the login branch through setClass; the
        // logged-in branch replaces it.
        if (AppPrefs.isLogin(adapter.context)) {
            intent = new Intent(adapter.context, OtherUserInfoAct.class);
            intent.putExtra("userId", weibo.getUserId());
        } else {
            intent.setClass(adapter.context, LoginNewAct.class);
        }
        adapter.context.startActivity(intent);
    }
}
