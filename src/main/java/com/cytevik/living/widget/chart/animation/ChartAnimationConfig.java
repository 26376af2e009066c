package com.cytevik.living.widget.chart.animation;

import android.view.animation.Interpolator;

/**
 * How LineChartView brings its values in: after delay ms (none when negative), for duration ms,
 * each point with an index from first to last (null: the first or the last point) moves from
 * value * (1 + from) to value * (1 + to), paced by the interpolator.
 */
public class ChartAnimationConfig {

	public int delay;
	public int duration = 1000;
	public Interpolator interpolator;
	public Float first;
	public Float last;
	public float from = -1f;
	public float to;

	public ChartAnimationConfig setDelay(int delay) {
		this.delay = delay;
		return this;
	}

	public ChartAnimationConfig setDuration(int duration) {
		this.duration = duration;
		return this;
	}

	public ChartAnimationConfig setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
		return this;
	}

	public ChartAnimationConfig setValueRange(Float first, Float last) {
		this.first = first;
		this.last = last;
		return this;
	}

	public ChartAnimationConfig setFromTo(float from, float to) {
		this.from = from;
		this.to = to;
		return this;
	}
}
