package com.cytevik.living.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Makes an ImageView's picture fit the view, zoom by pinch (1x to 3x) or double tap, and move by
 * drag while zoomed. A single tap goes to the ViewTapListener when it lands on the picture and to
 * the OutsideTapListener when it lands beside it.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

	private static final float MAX_SCALE = 3f;

	private final ImageView imageView;
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;
	// fits the picture into the view
	private final Matrix baseMatrix = new Matrix();
	// the user's zoom and move on top of it
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();

	private ViewTapListener viewTapListener;
	private OutsideTapListener outsideTapListener;

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setOnTouchListener(this);
		imageView.addOnLayoutChangeListener(this);
		gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				onTap(e.getX(), e.getY());
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				float scale = getScale() > 1.01f ? 1f / getScale() : 2f;
				suppMatrix.postScale(scale, scale, e.getX(), e.getY());
				apply();
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				suppMatrix.postTranslate(-dx, -dy);
				apply();
				return true;
			}
		});
		scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float scale = detector.getScaleFactor();
				float target = Math.max(1f, Math.min(MAX_SCALE, getScale() * scale));
				scale = target / getScale();
				suppMatrix.postScale(scale, scale, detector.getFocusX(), detector.getFocusY());
				apply();
				return true;
			}
		});
		update();
	}

	public void setOnViewTapListener(ViewTapListener listener) {
		viewTapListener = listener;
	}

	public void setOnOutsideTapListener(OutsideTapListener listener) {
		outsideTapListener = listener;
	}

	/**
	 * Fits a new picture or a new view size and drops the user's zoom.
	 */
	public void update() {
		Drawable d = imageView.getDrawable();
		int w = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
		int h = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
		baseMatrix.reset();
		suppMatrix.reset();
		if (d != null && w > 0 && h > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
			baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
					new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
		}
		apply();
	}

	private float getScale() {
		float[] values = new float[9];
		suppMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	private RectF getDisplayRect() {
		Drawable d = imageView.getDrawable();
		if (d == null) {
			return null;
		}
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		drawMatrix.mapRect(rect);
		return rect;
	}

	/**
	 * Keeps the picture over the view (centred where it is smaller) and shows it.
	 */
	private void apply() {
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		RectF rect = getDisplayRect();
		if (rect != null) {
			int w = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
			int h = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
			float dx = rect.width() <= w ? (w - rect.width()) / 2 - rect.left
					: Math.min(0, -rect.left) + Math.max(0, w - rect.right);
			float dy = rect.height() <= h ? (h - rect.height()) / 2 - rect.top
					: Math.min(0, -rect.top) + Math.max(0, h - rect.bottom);
			suppMatrix.postTranslate(dx, dy);
			drawMatrix.set(baseMatrix);
			drawMatrix.postConcat(suppMatrix);
		}
		imageView.setImageMatrix(drawMatrix);
	}

	private void onTap(float x, float y) {
		RectF rect = getDisplayRect();
		if (rect != null && rect.contains(x - imageView.getPaddingLeft(), y - imageView.getPaddingTop())) {
			if (viewTapListener != null) {
				viewTapListener.onViewTap(imageView, x, y);
			}
		} else if (outsideTapListener != null) {
			outsideTapListener.onOutsideTap(imageView, x, y);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// while zoomed the picture keeps the drag from the pager around it
		if (getScale() > 1.01f && v.getParent() != null) {
			v.getParent().requestDisallowInterceptTouchEvent(true);
		}
		return true;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
			int oldRight, int oldBottom) {
		if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
			update();
		}
	}
}
