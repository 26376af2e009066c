/*
 * Polls a horizontal scroll view's offset: two equal readings one delay apart mean scrolling has
 * stopped, which fires the end callback and then one edge or middle callback; otherwise it records
 * the offset and posts the check again.
 */
package com.cytevik.living.widget;

import android.graphics.Rect;

/**
 * 滚动停止后回调所处位置，未停止则继续延时检测
 */
class ReboundScrollRunnable implements Runnable {
    final ReboundHorizontalScrollView reboundScrollView;

    ReboundScrollRunnable(ReboundHorizontalScrollView reboundScrollView) {
        this.reboundScrollView = reboundScrollView;
    }

    @Override
    public void run() {
        int newScrollX = reboundScrollView.getScrollX();
        if (reboundScrollView.lastScrollX - newScrollX == 0) {
            // With no callback set nothing fires and no new check is posted, so polling ends here.
            if (reboundScrollView.scrollCallback != null) {
                reboundScrollView.scrollCallback.onScrollEnd();
                Rect touchFrame = new Rect();
                reboundScrollView.getDrawingRect(touchFrame);
                if (reboundScrollView.getScrollX() == 0) {
                    reboundScrollView.scrollCallback.onReachLeft();
                } else if (reboundScrollView.contentWidth + reboundScrollView.getPaddingLeft() + reboundScrollView.getPaddingRight() == touchFrame.right) {
                    reboundScrollView.scrollCallback.onReachRight();
                } else {
                    reboundScrollView.scrollCallback.onScrollMiddle();
                }
            }
        } else {
            reboundScrollView.lastScrollX = reboundScrollView.getScrollX();
            reboundScrollView.postDelayed(reboundScrollView.scrollCheckTask, reboundScrollView.scrollCheckDelay);
        }
    }
}
