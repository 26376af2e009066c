/*
 * Draws the step lines with their values, the axis line, each data line with its optional filled
 * area and points, and then the x labels. All of it sits inside an area set by the paddings and
 * the label space. The y range is the one given to setYRange, or else the smallest and largest
 * values of all lines. Each onDraw rebuilds pointRects, which onTouchEvent searches on finger up.
 * onDraw reads the animation clock through progress(), which keeps scheduling frames until the
 * animation ends.
 */
package com.cytevik.living.widget.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cytevik.living.widget.chart.animation.ChartAnimationConfig;
import com.cytevik.living.widget.chart.listener.OnChartClickListener;
import com.cytevik.living.widget.chart.model.LineChartData;

import java.util.ArrayList;

/**
 * Draws each LineChartData as a line through its points, evenly spread over the width and placed
 * in the y range, with optional step lines, axis line and labels. The points' bounds are kept in
 * pointRects (line by line) at their final places; a tap on a point goes to the
 * OnChartClickListener.
 */
public class LineChartView extends View {

	/**
	 * The x labels written under the points.
	 */
	public static class AxisData {
		public String[] labels;
	}

	public final AxisData axisData = new AxisData();
	/**
	 * One list of touch regions per line, in data order, rebuilt by every onDraw; it stays empty
	 * until the first draw.
	 */
	public final ArrayList<ArrayList<Region>> pointRects = new ArrayList<ArrayList<Region>>();

	private final ArrayList<LineChartData> data = new ArrayList<LineChartData>();
	private float chartPaddingTop;
	private float chartPaddingBottom;
	private ChartFillMode fillMode;
	private Paint fillPaint;
	private boolean showAxisLine = true;
	private ChartLabelPosition labelPosition;
	private boolean showLabels = true;
	private ChartAxisPosition axisPosition;
	/**
	 * False until setYRange is called; after that, yMin and yMax replace the values' own extremes.
	 */
	private boolean hasYRange;
	private float yMin;
	private float yMax;
	private float yStep;
	private ChartAnimationConfig animation;
	/**
	 * Uptime in ms at which the animation clock starts; setAnimation adds the delay to it, setData
	 * does not.
	 */
	private long animationStart;
	private OnChartClickListener onEntryClickListener;

	private final float density;
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LineChartView(Context context) {
		this(context, null);
	}

	public LineChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = context.getResources().getDisplayMetrics().density;
		textPaint.setColor(0xFF999999);
		textPaint.setTextSize(10 * density);
	}

	public void setData(LineChartData lineData) {
		data.clear();
		data.add(lineData);
		axisData.labels = lineData.labels;
		// A new line restarts the animation from now, without the config's delay.
		animationStart = SystemClock.uptimeMillis();
		invalidate();
	}

	public ArrayList<LineChartData> getData() {
		return data;
	}

	public void updateValues(int index, float[] values) {
		data.get(index).values = values;
	}

	public void invalidateChart() {
		invalidate();
	}

	public void clear() {
		data.clear();
		pointRects.clear();
		invalidate();
	}

	public void setOnEntryClickListener(OnChartClickListener listener) {
		onEntryClickListener = listener;
	}

	public LineChartView setPaddingTop(float padding) {
		chartPaddingTop = padding;
		invalidate();
		return this;
	}

	public LineChartView setPaddingBottom(float padding) {
		chartPaddingBottom = padding;
		invalidate();
		return this;
	}

	public LineChartView setFillMode(ChartFillMode mode, Paint paint) {
		fillMode = mode;
		fillPaint = paint;
		invalidate();
		return this;
	}

	public LineChartView setShowAxisLine(boolean show) {
		showAxisLine = show;
		invalidate();
		return this;
	}

	public LineChartView setLabelPosition(ChartLabelPosition position) {
		labelPosition = position;
		invalidate();
		return this;
	}

	public LineChartView setShowLabels(boolean show) {
		showLabels = show;
		invalidate();
		return this;
	}

	public LineChartView setAxisPosition(ChartAxisPosition position) {
		axisPosition = position;
		invalidate();
		return this;
	}

	public LineChartView setYRange(int min, int max, int step) {
		hasYRange = true;
		yMin = min;
		yMax = max;
		yStep = step;
		invalidate();
		return this;
	}

	public LineChartView setAnimation(ChartAnimationConfig config) {
		animation = config;
		animationStart = SystemClock.uptimeMillis() + Math.max(0, config.delay);
		invalidate();
		return this;
	}

	// 0 to 1 through the animation; 1 without one
	private float progress() {
		if (animation == null || animation.duration <= 0) {
			return 1f;
		}
		// Before the start time t is negative and clamps to 0, but frames are still requested. For
		// example, 250 ms into a 1000 ms run t is 0.25, and ChartInterpolator turns that into 1 -
		// 0.75 cubed, about 0.58.
		float t = (SystemClock.uptimeMillis() - animationStart) / (float) animation.duration;
		t = Math.max(0f, Math.min(1f, t));
		if (t < 1f) {
			// About one frame later; the draw at t 1 schedules none.
			postInvalidateDelayed(16);
		}
		return animation.interpolator == null ? t : animation.interpolator.getInterpolation(t);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float lineHeight = textPaint.getTextSize() * 1.5f;
		boolean labelsBelow = showLabels && labelPosition == ChartLabelPosition.OUTSIDE;
		// When the axis values are outside, three line heights (4.5 times the text size) are kept
		// on the left for them.
		float left = getPaddingLeft() + (showLabels && axisPosition == ChartAxisPosition.OUTSIDE ? 3 * lineHeight : 0);
		float right = getWidth() - getPaddingRight();
		float top = chartPaddingTop;
		float bottom = getHeight() - chartPaddingBottom - (labelsBelow ? lineHeight : 0);

		float min = yMin;
		float max = yMax;
		if (!hasYRange) {
			min = Float.MAX_VALUE;
			max = -Float.MAX_VALUE;
			for (LineChartData line : data) {
				for (float v : line.values) {
					min = Math.min(min, v);
					max = Math.max(max, v);
				}
			}
		}
		// Also catches equal values or NaN: for example, all values 4 give a range of 4 to 5
		// rather than a zero span.
		if (!(max > min)) {
			max = min + 1;
		}

		if (fillMode == ChartFillMode.FULL && fillPaint != null && yStep > 0) {
			// Steps from min up by yStep while not past max. Min 0, max 100 and step 25 give lines
			// at 0, 25, 50, 75 and 100, each with its value written at the left padding on the
			// line as baseline.
			for (float v = min; v <= max; v += yStep) {
				float y = bottom - (v - min) / (max - min) * (bottom - top);
				canvas.drawLine(left, y, right, y, fillPaint);
				if (showLabels) {
					canvas.drawText(String.valueOf((int) v), getPaddingLeft(), y, textPaint);
				}
			}
		}
		if (showAxisLine) {
			canvas.drawLine(left, bottom, right, bottom, fillPaint != null ? fillPaint : textPaint);
		}

		float p = progress();
		pointRects.clear();
		float radius = 3 * density;
		float touch = 12 * density;
		for (LineChartData line : data) {
			int n = line.values.length;
			// Points spread evenly from left to right; a single point gets dx 0 and sits at left.
			float dx = n > 1 ? (right - left) / (n - 1) : 0;
			Path path = new Path();
			ArrayList<Region> regions = new ArrayList<Region>();
			float[] ys = new float[n];
			for (int i = 0; i < n; i++) {
				float value = line.values[i];
				float x = left + i * dx;
				float finalY = bottom - (value - min) / (max - min) * (bottom - top);
				// The touch square is 24 dp on a side and uses the final y, so taps land where the
				// point ends up even mid-animation.
				regions.add(new Region((int) (x - touch), (int) (finalY - touch), (int) (x + touch),
						(int) (finalY + touch)));
				if (animation != null && p < 1f && (animation.first == null || i >= animation.first)
						&& (animation.last == null || i <= animation.last)) {
					// Scales the value from 1 + from at p 0 up to 1 + to at p 1. With the defaults
					// from -1 and to 0, half way gives half the value. first and last limit this
					// to an index range.
					value *= 1 + animation.from + (animation.to - animation.from) * p;
				}
				ys[i] = bottom - (value - min) / (max - min) * (bottom - top);
				if (i == 0) {
					path.moveTo(x, ys[i]);
				} else {
					path.lineTo(x, ys[i]);
				}
			}
			pointRects.add(regions);

			linePaint.setColor(line.lineColor);
			if (line.fillArea && n > 0) {
				Path area = new Path(path);
				// Closes the copy down to the axis line at the last and first x, so the fill lies
				// between the line and the bottom.
				area.lineTo(left + (n - 1) * dx, bottom);
				area.lineTo(left, bottom);
				area.close();
				linePaint.setStyle(Paint.Style.FILL);
				linePaint.setAlpha(0x40);
				canvas.drawPath(area, linePaint);
				// Full alpha again, so the stroke is drawn opaque.
				linePaint.setAlpha(0xFF);
			}
			linePaint.setStyle(Paint.Style.STROKE);
			linePaint.setStrokeWidth(line.lineWidth);
			canvas.drawPath(path, linePaint);

			linePaint.setStyle(Paint.Style.FILL);
			linePaint.setColor(line.pointColor);
			for (int i = 0; i < n; i++) {
				canvas.drawCircle(left + i * dx, ys[i], i == line.highlightIndex ? radius * 2 : radius, linePaint);
			}
		}

		String[] labels = axisData.labels;
		if (showLabels && labels != null && labels.length > 0) {
			// Labels are spread by their own count, which can differ from the number of points.
			float dx = labels.length > 1 ? (right - left) / (labels.length - 1) : 0;
			float y = labelsBelow ? getHeight() - chartPaddingBottom - textPaint.descent() : bottom - textPaint.descent();
			for (int i = 0; i < labels.length; i++) {
				if (labels[i] != null) {
					// Moved back by half the text width, so each label is centred on its x.
					float x = left + i * dx - textPaint.measureText(labels[i]) / 2;
					canvas.drawText(labels[i], x, y, textPaint);
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && onEntryClickListener != null) {
			for (int group = 0; group < pointRects.size(); group++) {
				ArrayList<Region> regions = pointRects.get(group);
				for (int child = 0; child < regions.size(); child++) {
					// Lines and points are searched in order, so where squares overlap, the
					// earlier line or the lower index gets the tap.
					if (regions.get(child).contains((int) event.getX(), (int) event.getY())) {
						Rect bounds = regions.get(child).getBounds();
						onEntryClickListener.onClick(group, child, bounds);
						return true;
					}
				}
			}
		}
		// With a listener set every event is consumed, so the view keeps receiving the gesture up
		// to its ACTION_UP.
		return onEntryClickListener != null || super.onTouchEvent(event);
	}
}
