/*
 * Quantizes animation progress into a fixed number of equal jumps instead of a smooth ramp.
 */
package com.cytevik.living.widget;

import android.view.animation.Interpolator;

/**
 * 按固定步数跳变的插值器
 */
class ProgressInterpolator implements Interpolator {
    final ProgressView progressView;
    private final int steps;

    ProgressInterpolator(ProgressView progressView, int steps) {
        this.progressView = progressView;
        this.steps = steps;
    }

    @Override
    public float getInterpolation(float i) {
        // With 4 steps, 0.6 maps to floor(2.4) / 4 = 0.5, 0.99 maps to 0.75, and only 1.0 reaches
        // 1.
        return (float) Math.floor(steps * i) / steps;
    }
}
