/*
 * On a click, scales the tapped view up to 1.2 and fades it to zero alpha over 300 ms.
 * GuideScaleAnimationListener then finishes the guide when that animation ends.
 */
package com.cytevik.living.act;

import android.view.View;

import com.nineoldandroids.view.ViewPropertyAnimator;

class GuideButtonClickListener implements View.OnClickListener {

    final BaseGuideAct activity;

    GuideButtonClickListener(BaseGuideAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ViewPropertyAnimator.animate(view).scaleX(1.2f).scaleY(1.2f)
                .alpha(0).setDuration(300).setListener(new GuideScaleAnimationListener(this));
    }
}
