package com.cytevik.living.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small text, such as a count, laid over a corner of its target view. The target is wrapped in
 * a FrameLayout in its parent, and the badge starts hidden.
 */
public class BadgeView extends TextView {

	/**
	 * Positions for setBadgePosition: 1 top left, 2 top right, 3 bottom left, 4 bottom right, 5
	 * centre.
	 */
	private static final int[] GRAVITIES = { Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.LEFT,
			Gravity.TOP | Gravity.RIGHT, Gravity.BOTTOM | Gravity.LEFT,
			Gravity.BOTTOM | Gravity.RIGHT, Gravity.CENTER };

	public BadgeView(Context context, View target) {
		super(context);
		setVisibility(View.GONE);
		if (target.getParent() instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) target.getParent();
			int index = parent.indexOfChild(target);
			ViewGroup.LayoutParams params = target.getLayoutParams();
			parent.removeView(target);
			FrameLayout frame = new FrameLayout(context);
			frame.setId(target.getId());
			target.setId(View.NO_ID);
			parent.addView(frame, index, params);
			frame.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			frame.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, GRAVITIES[2]));
		}
	}

	public void setBadgePosition(int position) {
		if (getLayoutParams() instanceof FrameLayout.LayoutParams && position > 0 && position < GRAVITIES.length) {
			((FrameLayout.LayoutParams) getLayoutParams()).gravity = GRAVITIES[position];
			requestLayout();
		}
	}

	public void show(boolean animate) {
		setVisibility(View.VISIBLE);
		if (animate) {
			fade(0f, 1f);
		}
	}

	/**
	 * A parent still draws a gone child while it animates, so the fade is seen.
	 */
	public void hide(boolean animate) {
		if (animate) {
			fade(1f, 0f);
		}
		setVisibility(View.GONE);
	}

	private void fade(float from, float to) {
		AlphaAnimation animation = new AlphaAnimation(from, to);
		animation.setDuration(200);
		startAnimation(animation);
	}
}
