package com.cytevik.living.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Draws the progress as an arc clockwise from the top, round the edge of the view.
 */
public class CircularProgressBar extends View {
	private int max = 100;
	private int progress;
	private OnPositionChangedListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	public CircularProgressBar(Context context) {
		super(context);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
	}

	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	/**
	 * The listener gets the arc's sweep in degrees, the progress and its share of max.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		if (listener != null) {
			listener.onValueChanged((int) sweep(), progress, (float) progress / max);
		}
		invalidate();
	}

	public void setOnProgressChangeListener(OnPositionChangedListener listener) {
		this.listener = listener;
	}

	private float sweep() {
		return 360f * Math.min(progress, max) / max;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float inset = paint.getStrokeWidth() / 2;
		oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
		canvas.drawArc(oval, -90, sweep(), false, paint);
	}
}
