/*
 * Fades the MyInfoAct header as a progress fraction grows.
 */
package com.cytevik.living.act;

import com.nineoldandroids.view.ViewHelper;
import com.cytevik.living.widget.OnProgressChangeListener;

/**
 * 随进度改变透明度
 */
class MyInfoAlphaListener implements OnProgressChangeListener {
    final MyInfoAct activity;

    MyInfoAlphaListener(MyInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(float fraction) {
        // Alpha is one minus the fraction: 0 leaves the header opaque, 0.25 gives 0.75, and 1
        // hides it.
        ViewHelper.setAlpha(activity.headerLayout, 1 - fraction);
    }
}
