package com.cytevik.living.widget.chart.animation.easing.impl;

import android.view.animation.Interpolator;

/**
 * Eases out: fast at the start, slowing to the end (cubic).
 */
public class ChartInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		float rest = 1f - t;
		return 1f - rest * rest * rest;
	}
}
