package com.cytevik.living.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Confetti: 100 small coloured pieces spread over the width fall through the view while it runs.
 * Piece i starts at i / 100 of the width, so 0-9 and 90-99 are the outer bands.
 */
public class SaHuaView extends FrameLayout {
	private static final int[] COLORS = { 0xFFFF4E4E, 0xFFFFC600, 0xFF3CB158, 0xFF4EA8FF, 0xFFFF7FD0 };
	boolean running;
	List<ImageView> imageViews = new ArrayList<ImageView>();
	List<Animation> animations = new ArrayList<Animation>();
	List<Integer> indexes = new ArrayList<Integer>();
	Handler handler = new SaHuaHandler(this);

	public SaHuaView(Context context) {
		this(context, null);
	}

	public SaHuaView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		int width = (int) (5 * density);
		int height = (int) (10 * density);
		for (int i = 0; i < 100; i++) {
			ImageView piece = new ImageView(context);
			piece.setImageDrawable(new ColorDrawable(COLORS[i % COLORS.length]));
			LayoutParams params = new LayoutParams(width, height);
			// Pieces rest just above the top edge, out of sight.
			params.topMargin = -height;
			addView(piece, params);
			imageViews.add(piece);
			indexes.add(i);
			float x = i / 100f;
			float drift = (float) (Math.random() * 0.1 - 0.05);
			AnimationSet fall = new AnimationSet(false);
			fall.addAnimation(new RotateAnimation(0, (float) (Math.random() * 720 - 360),
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
			fall.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_PARENT, x,
					Animation.RELATIVE_TO_PARENT, x + drift, Animation.ABSOLUTE, 0,
					Animation.RELATIVE_TO_PARENT, 1.1f));
			fall.setDuration(1500 + (long) (Math.random() * 1500));
			animations.add(fall);
		}
	}

	/**
	 * Starts or stops the falling; a stop lets the pieces already falling land.
	 */
	public void setRunning(boolean running) {
		if (running && !this.running) {
			handler.sendEmptyMessage(1);
		}
		this.running = running;
		if (!running) {
			handler.removeCallbacksAndMessages(null);
		}
	}
}
