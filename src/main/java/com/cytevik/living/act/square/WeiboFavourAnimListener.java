/*
 * Drives the like toggle on WeiboDetails around the icon animation started in its onClick. At the
 * start it sends the new like state for the weibo to the server with goalType 11. At the end it
 * restores the icon's scale and alpha, flips the weibo's like flag, moves the count by one,
 * updates the label and posts the weibo on the EventBus. The local change does not depend on the
 * server reply.
 */
package com.cytevik.living.act.square;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.cytevik.living.R;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.nineoldandroids.view.ViewHelper;

class WeiboFavourAnimListener extends AnimatorListenerAdapter {
    final WeiboDetails activity;

    WeiboFavourAnimListener(WeiboDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        RequestParams params = new RequestParams();
        params.put("goalType", "11");
        params.put("goalId", activity.weibo.getId());
        // The server is told the state that the flag will take in onAnimationEnd.
        params.put("isSupport", String.valueOf(!activity.weibo.getIsFavour()));

        HttpManager.getDefault().post("support/doSupport.json", params,
                new SquareResponseHandler(this));
        super.onAnimationStart(animator);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The animation leaves the icon at 1.6 times its size and fully transparent, so it is
        // reset before the new image shows.
        ViewHelper.setScaleX(activity.favourIcon, 1.0F);
        ViewHelper.setScaleY(activity.favourIcon, 1.0F);
        ViewHelper.setAlpha(activity.favourIcon, 1.0F);
        boolean isFavour = activity.weibo.getIsFavour();
        activity.weibo.setIsFavour(!isFavour);
        // Example: liked with a count of 1 becomes unliked with 0; the normal icon and muted
        // colour return, and the label drops to the bare text.
        if (activity.weibo.getIsFavour()) {
            activity.favourIcon.setImageResource(R.drawable.square_ic_favour_active);
            activity.weibo.setFavourCount(activity.weibo.getFavourCount() + 1);
            activity.favourCount.setTextColor(activity.getResources().getColor(R.color.r_text_default));
        } else {
            activity.favourIcon.setImageResource(R.drawable.square_ic_favour_normal);
            activity.weibo.setFavourCount(activity.weibo.getFavourCount() - 1);
            activity.favourCount.setTextColor(activity.getResources().getColor(R.color.square_font_content));
        }
        // Posting the weibo object lets any subscriber holding the same weibo update its flag and
        // count.
        EventBus.getDefault().post(activity.weibo);
        activity.favourCount.setText(activity.weibo.getFavourCount() == 0 ? "赞" : "赞(" + activity.weibo.getFavourCount() + ")");
        super.onAnimationEnd(animator);
    }
}
