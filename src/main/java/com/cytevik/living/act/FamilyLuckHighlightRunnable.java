/*
 * Marks the lowest-discount point on FamilyLuckAct's chart. It reads the bounds from the first
 * series of pointRects at leastDiscountIndex and passes them to addPointMarker; an index of -1
 * means nothing is marked.
 */
package com.cytevik.living.act;

import android.graphics.Rect;

class FamilyLuckHighlightRunnable implements Runnable {
    final FamilyLuckAct activity;

    FamilyLuckHighlightRunnable(FamilyLuckAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.leastDiscountIndex == -1) {
            return;
        }

        // 点亮最低折扣点
        Rect rect = activity.chartView.pointRects.get(0).get(activity.leastDiscountIndex).getBounds();
        activity.addPointMarker(activity.leastDiscountIndex, rect);
    }
}
