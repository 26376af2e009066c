/*
 * Maps header scroll progress to view opacity and keeps the bottom shortcut bar tall enough to
 * fill the screen below the bars.
 */
package com.cytevik.living.act.main;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nineoldandroids.view.ViewHelper;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.widget.ScrollListener;

class IndexsScrollListener implements ScrollListener {
    final IndexsAct activity;

    IndexsScrollListener(IndexsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(float percent) {
        // The sign is dropped, so scrolling either way fades by the same amount. A percent of -0.3
        // gives alpha 0.3 for the fading views and 0.7 for the button and header image.
        float alphaPercent = Math.abs(percent);
        ViewHelper.setAlpha(activity.fadeLayout, alphaPercent);
        ViewHelper.setAlpha(activity.prizeTitle, alphaPercent);
        ViewHelper.setAlpha(activity.emptyLayout, alphaPercent);
        // Above 1 the inverse alpha would be negative, so those two views keep their last value.
        if (alphaPercent <= 1) {
            ViewHelper.setAlpha(activity.prizeButton, 1 - alphaPercent);
            ViewHelper.setAlpha(activity.headerImage, 1 - alphaPercent);
        }

        int statusBarHeight = AppUtils.getStatusBarHeight(activity);
        int actionBarHeight = AppUtils.dipToPx(activity, 48.0F);
        int marginDp = AppUtils.dipToPx(activity, 20.0F);
        // Example: heightPixels 1920, status bar 75 px, density 3 (48 dp = 144, 20 dp = 60) gives
        // 1920 - 75 - 144 - 60 = 1641. A bar no taller than that is then set to 1701.
        int grayLayoutHeight = activity.displayMetrics.heightPixels - statusBarHeight - actionBarHeight - marginDp;
        // Stretch the bottom layout to at least the remaining screen height
        if (activity.shortcutBar.getHeight() <= grayLayoutHeight) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, grayLayoutHeight + marginDp);
            activity.shortcutBar.setLayoutParams(lp);
        }
        activity.shortcutBar.setPadding(0, 0, 0, AppUtils.dipToPx(activity, 20.0F));
    }
}
