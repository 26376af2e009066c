/*
 * Runnable that smoothly scrolls the login screen's scroll view vertically to the activity's
 * scrollTargetY.
 */
package com.cytevik.living.act;

class ScrollToBottomRunnable implements Runnable {
    final LoginNewAct activity;

    ScrollToBottomRunnable(LoginNewAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // scrollTargetY is computed by KeyboardLayoutListener; x stays 0.
        activity.scrollView.smoothScrollTo(0, activity.scrollTargetY);
    }
}
