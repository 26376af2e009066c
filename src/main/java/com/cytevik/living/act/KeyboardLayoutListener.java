package com.cytevik.living.act;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.cytevik.living.util.AppUtils;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LoginNewAct activity;

    KeyboardLayoutListener(LoginNewAct activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        // Removes itself on the first layout pass, so scrollTargetY is computed only once. The older
        // method name is needed below API 16.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            activity.contentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            activity.contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        // Example: with bottom at 1200 px and density 2, 15 dp = 30 px, so scrollTargetY = 1170.
        activity.scrollTargetY = activity.contentLayout.getBottom() - AppUtils.dipToPx(activity, 15.0F);
    }
}
