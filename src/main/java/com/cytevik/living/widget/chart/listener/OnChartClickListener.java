package com.cytevik.living.widget.chart.listener;

import android.graphics.Rect;

/**
 * Told of a tap on a point of a chart: the index of its line, of the point, and the point's
 * bounds in the chart view.
 */
public interface OnChartClickListener {

	void onClick(int groupIdx, int childIdx, Rect boundsRect);
}
