package com.cytevik.living.act;

import com.c.c.a_2;
import com.cytevik.living.widget.OnProgressChangeListener;

/**
 * 随进度改变透明度
 */
class OtherUserInfoAlphaListener implements OnProgressChangeListener {
    final OtherUserInfoAct activity;

    OtherUserInfoAlphaListener(OtherUserInfoAct activity) {
        this.activity = activity;
    }

    /**
     * Passes 1 - fraction for the header layout, so a fraction of 0.25 passes 0.75.
     */
    @Override
    public void onProgressChanged(float fraction) {
        a_2.a(activity.headerLayout, 1 - fraction);
    }
}
