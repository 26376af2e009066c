package com.cytevik.living.widget.chart.view;

/**
 * Where LineChartView writes its y-axis step values: OUTSIDE puts them left of the chart area.
 */
public enum ChartAxisPosition {
	OUTSIDE
}
