/*
 * Carries out a like or unlike of a RelationExchange around the icon animation started by
 * RelationSupportClickListener. When the animation starts, it posts the request with the opposite
 * of the current flag. When it ends, it restores the icon and flips the flag and count locally
 * without waiting for the reply. RelationSupportCallback leaves the local state as it is, so this
 * is what the screen shows.
 */
package com.cytevik.living.adapter.exchange;

import android.widget.ImageView;
import android.widget.TextView;

import com.cytevik.living.entity.huan.RelationExchange;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;

class RelationSupportAnimListener extends AnimatorListenerAdapter {
    final RelationSupportClickListener outer;
    private final RelationExchange exchange;
    private final ImageView icon;
    private final TextView countView;

    RelationSupportAnimListener(RelationSupportClickListener outer, RelationExchange exchange, ImageView icon, TextView countView) {
        this.outer = outer;
        this.exchange = exchange;
        this.icon = icon;
        this.countView = countView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        RequestParams params = new RequestParams();
        // The request is built before the flag flips at animation end, so isSupport carries the
        // new state, e.g. true when not yet supported.
        params.put("goalType", "81");
        params.put("goalId", exchange.getId() + "");
        params.put("isSupport", !exchange.getExt_isSupported() + "");
        HttpManager.getDefault().post("support/doSupport.json", params, new RelationSupportCallback(this));
        super.onAnimationStart(animator);

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Undoes the 1.6x scale and zero alpha that the animation left, so the icon shows again
        // before its image changes.
        ViewHelper.setScaleX(icon, 1.0f);
        ViewHelper.setScaleY(icon, 1.0f);
        ViewHelper.setAlpha(icon, 1.0f);
        // e.g. an unsupported exchange with 3 supporters becomes supported with 4, and the text
        // reads 4人支持换.
        boolean flag = exchange.getExt_isSupported();
        exchange.setExt_isSupported(!flag);
        if (exchange.getExt_isSupported()) {
            countView.setTextColor(outer.outer.context.getResources()
                    .getColor(2131230736));
            icon.setImageResource(2130838148);
            exchange.setExt_totalSupportCount(exchange
                    .getExt_totalSupportCount() + 1);
        } else {
            countView.setTextColor(outer.outer.context.getResources()
                    .getColor(2131230725));
            icon.setImageResource(2130838149);
            exchange.setExt_totalSupportCount(exchange
                    .getExt_totalSupportCount() - 1);
        }
        countView
                .setText(exchange.getExt_totalSupportCount() == 0 ? "0人支持换"
                        : exchange.getExt_totalSupportCount() + "人支持换");

        super.onAnimationEnd(animator);
    }
}
