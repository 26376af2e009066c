/*
 * Drives the support toggle. As its animation starts, it sends the support request for the current
 * pin; when the animation ends, it restores the animated view and updates the local support count
 * and the support view.
 */
package com.cytevik.living.act.pin;

import android.view.View;

import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;

class SupportCallback extends AnimatorListenerAdapter {

    final PinInfoDetailsAct activity;

    /**
     * Direction of the toggle: true adds support, false withdraws it.
     */
    private final boolean isSupport;

    private final View supportView;

    SupportCallback(PinInfoDetailsAct activity, boolean isSupport, View supportView) {
        this.activity = activity;
        this.isSupport = isSupport;
        this.supportView = supportView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        RequestParams params = new RequestParams();
        params.put("goalType", "61");
        params.put("goalId", String.valueOf(activity.pinId));
        params.put("isSupport", String.valueOf(isSupport));
        HttpManager.getDefault()
                .post("support/doSupport.json", params, new SupportRequestCallback(this));
        super.onAnimationStart(animator);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Resets scale and alpha to 1 so the view looks normal once the animation ends.
        ViewHelper.setScaleX(supportView, 1);
        ViewHelper.setScaleY(supportView, 1);
        ViewHelper.setAlpha(supportView, 1);
        // The count is changed locally without waiting for the server reply; for example, 5
        // becomes 6 when supporting and 4 when withdrawing.
        int number = activity.shopInfo.getExt_totalSupportCount();
        if (isSupport) {
            activity.shopInfo.setExt_totalSupportCount(number + 1);
        } else {
            activity.shopInfo.setExt_totalSupportCount(number - 1);
        }
        activity.updateSupportView(isSupport);
    }
}
