/*
 * Runs a like toggle on a hot-point item around the icon animation started by FavourClick. When
 * the animation starts, it sends the toggle request to the server. When it ends, it resets the
 * icon, flips the item's like flag, moves the count by one, and repaints the icon, the text colour
 * and the count. The shown state changes whatever the server answers, because FavourCallback takes
 * no action on the reply.
 */
package com.cytevik.living.adapter.square;

import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;
import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.entity.square.HotPoint;

/**
 * 点赞按钮的动画
 */
class FavourAnimatorListener extends AnimatorListenerAdapter {
    final FavourClick outer;
    private final HotPoint point;
    private final ImageView icon;
    private final TextView countText;
    FavourAnimatorListener(FavourClick favourClick, HotPoint point, ImageView icon, TextView countText) {
        this.outer = favourClick;
        this.point = point;
        this.icon = icon;
        this.countText = countText;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        RequestParams params = new RequestParams();
        params.put("goalType", "31");
        params.put("goalId", point.getId());
        // Asks for the opposite of the current flag, read before onAnimationEnd flips it; for
        // example, an unliked item sends isSupport "true".
        params.put("isSupport", String.valueOf(!point.getIsFavour()));
        // 赞一下
        HttpManager.getDefault().post("support/doSupport.json", params,
                new FavourCallback(this));

        super.onAnimationStart(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The animation grew the icon to 1.6 times its size and faded it out, so scale and alpha
        // go back to 1 before the new image shows.
        ViewHelper.setScaleX(icon, 1f);
        ViewHelper.setScaleY(icon, 1f);
        ViewHelper.setAlpha(icon, 1f);

        boolean isTop = point.getIsFavour();
        point.setIsFavour(!isTop);

        if (point.getIsFavour()) {
            icon.setImageResource(R.drawable.huodong_icon_z_selected);
            point.setFavourCount(point.getFavourCount() + 1);
            countText.setTextColor(outer.outer.context.getResources().getColor(
                    R.color.red_ff5a5f));
        } else {
            icon.setImageResource(R.drawable.huodong_icon_z_normal);
            point.setFavourCount(point.getFavourCount() - 1);
            countText.setTextColor(outer.outer.context.getResources().getColor(
                    R.color.grey_b0b0b0));
        }

        // A zero count shows 赞 instead of 0, as HotPointAdapter does. For example, liking at 0
        // displays 1, and unliking at 1 displays 赞.
        countText.setText(point.getFavourCount() == 0 ? "赞" : "" + point.getFavourCount());
        super.onAnimationEnd(animation);
    }

}
