package com.cytevik.living.widget;

import android.view.View;
import android.view.animation.TranslateAnimation;

/**
 * Slides a tab indicator from one offset to another and leaves it there.
 */
public class IndicatorAnimator {

	/**
	 * tabs is the number of tab widths moved (negative to the left); each takes 150 ms.
	 */
	public static void translate(View view, int fromX, int toX, int fromY, int toY, int tabs) {
		TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
		animation.setDuration(150L * Math.max(1, Math.abs(tabs)));
		animation.setFillAfter(true);
		view.startAnimation(animation);
	}
}
