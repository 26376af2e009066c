package com.cytevik.living.widget.chart.model;

/**
 * One line of a LineChartView: a value a label, and how the line and its points look. The point
 * at highlightIndex is drawn larger.
 */
public class LineChartData {

	public String[] labels;
	public float[] values;
	public boolean fillArea;
	public int lineColor = 0xFFFFFFFF;
	public int pointColor = 0xFFFFFFFF;
	public float lineWidth = 2f;
	public int highlightIndex = -1;

	public void setValues(String[] labels, float[] values) {
		this.labels = labels;
		this.values = values;
	}

	// fills the area under the line with its colour, lightly
	public LineChartData setFillArea(boolean fillArea) {
		this.fillArea = fillArea;
		return this;
	}

	public LineChartData setPointColor(int pointColor) {
		this.pointColor = pointColor;
		return this;
	}

	public LineChartData setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
		return this;
	}

	public LineChartData setHighlightIndex(int highlightIndex) {
		this.highlightIndex = highlightIndex;
		return this;
	}
}
