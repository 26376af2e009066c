/*
 * Drives the like toggle on HotPointDetails around an icon animation. When the animation starts it
 * sends the new like state to the server. When it ends it resets the icon's scale and alpha, flips
 * the hot point's like flag, changes the count and label, and posts the hot point on the EventBus.
 * The local flip does not wait for the server reply, which goes to HotPointSupportCallback.
 */
package com.cytevik.living.act.square;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.cytevik.living.R;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.nineoldandroids.view.ViewHelper;

class HotPointFavourAnimListener extends AnimatorListenerAdapter {
    final HotPointDetails activity;

    HotPointFavourAnimListener(HotPointDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        RequestParams params = new RequestParams();
        params.put("goalType", "31");
        params.put("goalId", activity.hotPoint.getId());
        // isSupport is the opposite of the current flag, the same state that onAnimationEnd
        // switches to locally.
        params.put("isSupport", String.valueOf(!activity.hotPoint.getIsFavour()));

        HttpManager.getDefault().post("support/doSupport.json", params,
                new HotPointSupportCallback(this));
        super.onAnimationStart(animator);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Setting scale and alpha back to 1 undoes what the animation changed before the new image
        // is set.
        ViewHelper.setScaleX(activity.favourIcon, 1.0F);
        ViewHelper.setScaleY(activity.favourIcon, 1.0F);
        ViewHelper.setAlpha(activity.favourIcon, 1.0F);
        boolean isFavour = activity.hotPoint.getIsFavour();
        activity.hotPoint.setIsFavour(!isFavour);
        // Example: not liked with a count of 3 becomes liked with 4, and the label shows (4);
        // unliking from 1 goes to 0, and the label falls back to the bare text.
        if (activity.hotPoint.getIsFavour()) {
            activity.favourIcon.setImageResource(R.drawable.square_ic_favour_active);
            activity.hotPoint.setFavourCount(activity.hotPoint.getFavourCount() + 1);
            activity.favourCount.setTextColor(activity.getResources().getColor(R.color.r_text_default));
        } else {
            activity.favourIcon.setImageResource(R.drawable.square_ic_favour_normal);
            activity.hotPoint.setFavourCount(activity.hotPoint.getFavourCount() - 1);
            activity.favourCount.setTextColor(activity.getResources().getColor(R.color.square_font_content));
        }
        // Posting the hot point itself lets other subscribers pick up its new flag and count.
        EventBus.getDefault().post(activity.hotPoint);
        activity.favourCount.setText(activity.hotPoint.getFavourCount() == 0 ? "赞" : "赞(" + activity.hotPoint.getFavourCount() + ")");
        super.onAnimationEnd(animator);
    }
}
