/*
 * Turns its image about its own centre, one turn a second, repeating without end. The animation is
 * built and started on each attach and cleared on detach.
 */
package com.cytevik.living.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * A loading spinner: its image turns round in 12 steps a second while the view is attached.
 */
public class ProgressView extends ImageView {

	public ProgressView(Context context) {
		super(context);
	}

	public ProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The pivot is half the view's own width and height.
		RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(1000);
		rotate.setRepeatCount(Animation.INFINITE);
		rotate.setInterpolator(new ProgressInterpolator(this, 12));
		startAnimation(rotate);
	}

	@Override
	protected void onDetachedFromWindow() {
		// The animation is cleared before detaching; the next attach starts a new one.
		clearAnimation();
		super.onDetachedFromWindow();
	}
}
