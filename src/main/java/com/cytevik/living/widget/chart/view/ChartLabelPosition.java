package com.cytevik.living.widget.chart.view;

/**
 * Where LineChartView writes its x labels: OUTSIDE puts them under the chart area.
 */
public enum ChartLabelPosition {
	OUTSIDE
}
