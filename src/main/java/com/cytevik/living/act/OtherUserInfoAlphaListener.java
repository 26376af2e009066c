/*
 * Fades the OtherUserInfoAct header as a progress fraction grows.
 */
package com.cytevik.living.act;

import com.nineoldandroids.view.ViewHelper;
import com.cytevik.living.widget.OnProgressChangeListener;

/**
 * 随进度改变透明度
 */
class OtherUserInfoAlphaListener implements OnProgressChangeListener {
    final OtherUserInfoAct activity;

    OtherUserInfoAlphaListener(OtherUserInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(float fraction) {
        // Alpha is one minus the fraction: 0 keeps the header opaque, 0.4 gives 0.6, and 1 hides
        // it.
        ViewHelper.setAlpha(activity.headerLayout, 1 - fraction);
    }
}
