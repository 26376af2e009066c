/*
 * Swaps the start button for the finish button on a BaseGuideAct as the animation this listener
 * watches runs. The guideFinished flag, set on repeat, decides whether the end callback still
 * changes the buttons.
 */
package com.cytevik.living.act;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

class GuideFadeAnimationListener implements AnimatorListener {

    final BaseGuideAct activity;

    GuideFadeAnimationListener(BaseGuideAct activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // When the watched animation starts, the finish button is made visible at zero alpha and
        // faded in over 800 ms.
        activity.finishButton.setVisibility(View.VISIBLE);
        ViewHelper.setAlpha(activity.finishButton, 0);
        ViewPropertyAnimator.animate(activity.finishButton).alpha(1f).setDuration(800);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // guideFinished is set only in onAnimationRepeat. While it is false, the end hides the
        // start button, keeps the finish button visible and restores the start button's alpha to
        // 1.
        if (!activity.guideFinished) {
            activity.startButton.setVisibility(View.GONE);
            activity.finishButton.setVisibility(View.VISIBLE);
            ViewHelper.setAlpha(activity.startButton, 1);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        // Once any repeat has happened, onAnimationEnd leaves both buttons alone.
        activity.guideFinished = true;
    }
}
