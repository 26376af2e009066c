/*
 * Drives the support toggle on the matched-pair card through an animation. When the animation
 * starts, the support request is posted with the opposite of the current state. When it ends, the
 * icon goes back to full scale and opacity, and the local flag, colour, icon and count all flip.
 * The local flip happens at the end whatever the request's outcome, because SupportRequestCallback
 * ignores the reply.
 */
package com.cytevik.living.act.huan;

import android.widget.ImageView;
import android.widget.TextView;

import com.cytevik.living.entity.huan.RelationExchange;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;

class SupportAnimationListener extends AnimatorListenerAdapter {

    final ExchangeDetailAct activity;
    private final ImageView imageView;
    private final TextView textView;

    SupportAnimationListener(ExchangeDetailAct act, ImageView imageView, TextView textView) {
        activity = act;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        RequestParams params = new RequestParams();
        params.put("goalType", "81");
        params.put("goalId", activity.exchange.getExt_exchangeRelationSucc().getId() + "");
        // isSupport is sent as the string form of the negated current flag, so a relation that is
        // currently supported sends false.
        params.put("isSupport", !activity.exchange.getExt_exchangeRelationSucc().getExt_isSupported() + "");
        HttpManager.getDefault().post("support/doSupport.json", params, new SupportRequestCallback(this));

        super.onAnimationStart(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ViewHelper.setScaleX(imageView, 1f);
        ViewHelper.setScaleY(imageView, 1f);
        ViewHelper.setAlpha(imageView, 1f);

        RelationExchange relationExchange = activity.exchange.getExt_exchangeRelationSucc();
        // The flag is flipped before the branch, so the branch sees the new state: becoming
        // supported adds one and losing support subtracts one. For example, an unsupported count
        // of 4 becomes 5.
        relationExchange.setExt_isSupported(!relationExchange.getExt_isSupported());

        if (relationExchange.getExt_isSupported()) {
            textView.setTextColor(activity.getResources().getColor(2131230736));
            imageView.setImageResource(2130838148);
            relationExchange.setExt_totalSupportCount(relationExchange.getExt_totalSupportCount() + 1);
        } else {
            textView.setTextColor(activity.getResources().getColor(2131230725));
            imageView.setImageResource(2130838149);
            relationExchange.setExt_totalSupportCount(relationExchange.getExt_totalSupportCount() - 1);
        }

        textView.setText(relationExchange.getExt_totalSupportCount() == 0 ? "0人支持换" : relationExchange.getExt_totalSupportCount() + "人支持换");

        super.onAnimationEnd(animation);
    }
}
