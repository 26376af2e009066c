/*
 * Handles a tap on a post's like area. A logged-in user gets a 500 ms scale-up-and-fade animation
 * of the heart, and SupportAnimatorListener sends the request and toggles the state at its start
 * and end. Anyone else is sent to the login screen.
 */
package com.cytevik.living.adapter.square;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.entity.square.Weibo;
import com.cytevik.living.util.AppPrefs;
import com.nineoldandroids.view.ViewPropertyAnimator;

class SupportClickListener implements View.OnClickListener {

    final SquareWeiboAdapter adapter;
    private final Weibo weibo;

    SupportClickListener(SquareWeiboAdapter adapter, Weibo weibo) {
        this.adapter = adapter;
        this.weibo = weibo;
    }

    @Override
    public void onClick(View view) {
        if (AppPrefs.isLogin(adapter.context)) {
            // This depends on the ll_praise layout: a LinearLayout whose first child is the heart
            // ImageView and whose second is the counter TextView. Any other structure fails these
            // casts.
            LinearLayout l = (LinearLayout) view;
            ImageView icon = (ImageView) l.getChildAt(0);
            TextView counter = (TextView) l.getChildAt(1);

            // scale up and fade out the heart icon, then toggle the support state
            ViewPropertyAnimator.animate(icon).scaleX(1.6f).scaleY(1.6f).alpha(0)
                    .setDuration(500)
                    .setListener(new SupportAnimatorListener(this, weibo, icon, counter));
        } else {
            Intent intent = new Intent(adapter.context, LoginNewAct.class);
            adapter.context.startActivity(intent);
        }
    }
}
