/*
 * Starts a like or unlike on a RelationExchange when a signed-in user taps it, by animating the
 * icon. Anyone else is sent to the login screen. RelationSupportAnimListener makes the request and
 * changes the state at the start and end of this animation.
 */
package com.cytevik.living.adapter.exchange;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.entity.huan.RelationExchange;
import com.cytevik.living.util.AppPrefs;
import com.nineoldandroids.view.ViewPropertyAnimator;

class RelationSupportClickListener implements View.OnClickListener {
    final RelationExchangeAdapter outer;
    private final RelationExchange exchange;


    RelationSupportClickListener(RelationExchangeAdapter outer, RelationExchange exchange) {
        this.outer = outer;
        this.exchange = exchange;
    }

    @Override
    public void onClick(View v) {
        if (AppPrefs.isLogin(outer.context)) {
            // The tapped view must be a LinearLayout with the icon at child 0 and the count at
            // child 1.
            LinearLayout layout = (LinearLayout) v;
            ImageView icon = (ImageView) layout.getChildAt(0);
            TextView countView = (TextView) layout.getChildAt(1);
            // Over 500 ms the icon scales to 1.6x while fading out completely. The listener then
            // restores it.
            ViewPropertyAnimator.animate(icon).scaleX(1.6f).scaleY(1.6f).alpha(0f).setDuration(500L).setListener(new RelationSupportAnimListener(this, exchange,icon,countView));

        } else {
            Intent intent = new Intent(outer.context, LoginNewAct.class);
            outer.context.startActivity(intent);
        }

    }
}
