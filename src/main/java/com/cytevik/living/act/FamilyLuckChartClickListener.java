/*
 * Chart click listener for FamilyLuckAct that ignores every tap; it keeps the activity reference
 * but never uses it.
 */
package com.cytevik.living.act;

import android.graphics.Rect;

import com.cytevik.living.widget.chart.listener.OnChartClickListener;

class FamilyLuckChartClickListener implements OnChartClickListener {
    final FamilyLuckAct activity;

    FamilyLuckChartClickListener(FamilyLuckAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int groupIdx, int childIdx, Rect boundsRect) {
        // 点击图表不做处理
    }
}
