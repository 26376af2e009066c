/*
 * Performs the like (support) toggle around the heart animation that SupportClickListener starts.
 * When the animation begins, it posts the opposite of the current like state to the server. When
 * it ends, it resets the icon, flips the state on the Weibo, and updates the icon, count and
 * counter colour. The local change does not wait for the server's reply, which goes to
 * SupportResponseCallback.
 */
package com.cytevik.living.adapter.square;

import android.widget.ImageView;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.entity.square.Weibo;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;

class SupportAnimatorListener extends AnimatorListenerAdapter {

    final SupportClickListener parent;
    private final Weibo weibo;
    private final ImageView icon;
    private final TextView counter;

    SupportAnimatorListener(SupportClickListener parent, Weibo weibo, ImageView icon, TextView counter) {
        this.parent = parent;
        this.weibo = weibo;
        this.icon = icon;
        this.counter = counter;
    }


    @Override
    public void onAnimationStart(Animator animation) {
        RequestParams params = new RequestParams();
        params.put("goalType", "11");
        params.put("goalId", weibo.getId());
        // isSupport carries the new state as the string "true" or "false"; getIsFavour still
        // returns the old value here because the flip happens only in onAnimationEnd.
        params.put("isSupport", !weibo.getIsFavour() + "");
        HttpManager.getDefault().post("support/doSupport.json", params, new SupportResponseCallback(this));
        super.onAnimationStart(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // restore the icon's scale and alpha
        ViewHelper.setScaleX(icon, 1.f);
        ViewHelper.setScaleY(icon, 1.f);
        ViewHelper.setAlpha(icon, 1.f);
        // The flip happens after the request was built from the negated old value, so the state
        // sent and the state shown match.
        boolean isFavour = weibo.getIsFavour();
        weibo.setIsFavour(!isFavour);

        if (weibo.getIsFavour()) {
            icon.setImageResource(R.drawable.sq_heard_click);
            // The count moves by one with the state; for example, liking at 4 gives 5.
            weibo.setFavourCount(weibo.getFavourCount() + 1);
            counter.setTextColor(parent.adapter.context.getResources().getColor(R.color.tomato));
        } else {
            icon.setImageResource(R.drawable.sq_heard_invalid);
            weibo.setFavourCount(weibo.getFavourCount() - 1);
            counter.setTextColor(parent.adapter.context.getResources().getColor(R.color.snow_white));
        }
        // Zero falls back to the 赞 label, as in the adapter; for example, unliking at 1 gives 0
        // and shows 赞.
        counter.setText(weibo.getFavourCount() == 0 ? "赞" : weibo.getFavourCount() + "");
        super.onAnimationEnd(animation);
    }

}
