/*
 * Like-button handler for a hot-point row. For a logged-in user it animates the row's like icon
 * and attaches FavourAnimatorListener, which sends the request and updates the item. For anyone
 * else it opens the login screen.
 */
package com.cytevik.living.adapter.square;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.entity.square.HotPoint;

/**
 * 点赞按钮点击监听
 *
 */
class FavourClick implements View.OnClickListener {
    final HotPointAdapter outer;
    private final HotPoint point;

    FavourClick(HotPointAdapter hotPointAdapter, HotPoint point) {
        this.outer = hotPointAdapter;
        this.point = point;
    }

    @Override
    public void onClick(View v) {
        if (AppPrefs.isLogin(outer.context)) {
            // The clicked view must be a LinearLayout whose first child is the icon and whose
            // second child is the count text, or these casts fail.
            LinearLayout favourButton = (LinearLayout) v;
            final ImageView favourIcon = (ImageView) favourButton.getChildAt(0);
            TextView favourCount = (TextView) favourButton.getChildAt(1);
            // Grows the icon to 1.6 times its size while fading it to transparent over 500 ms.
            ViewPropertyAnimator.animate(favourIcon).scaleX(1.6f).scaleY(1.6f).alpha(0f).setDuration(500l)
                    .setListener(new FavourAnimatorListener(this, point, favourIcon, favourCount));
        } else {
            Intent intent = new Intent(outer.context, LoginNewAct.class);
            outer.context.startActivity(intent);
        }
    }

}
