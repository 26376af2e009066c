package com.cytevik.living.widget.chart.view;

/**
 * How LineChartView fills its background: FULL draws a line across the whole width at each step
 * of the y range.
 */
public enum ChartFillMode {
	FULL
}
