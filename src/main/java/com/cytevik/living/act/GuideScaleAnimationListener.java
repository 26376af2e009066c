/*
 * Reaches the BaseGuideAct through the GuideButtonClickListener that started the scale-and-fade
 * animation. Only onAnimationEnd acts; the other three callbacks are empty.
 */
package com.cytevik.living.act;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

/**
 * The end of the scale animation finishes the guide.
 */
class GuideScaleAnimationListener implements AnimatorListener {

    /**
     * Kept so the guide activity can be reached as listener.activity.
     */
    final GuideButtonClickListener listener;

    GuideScaleAnimationListener(GuideButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listener.activity.finishGuide();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
