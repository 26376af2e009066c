package com.cytevik.living.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scroll view that keeps the views tagged "sticky" at its top once they scroll past it: a copy
 * of the last one passed is drawn there, pushed up by the next one, and touches on it go to the
 * view itself.
 */
public class StickyScrollView extends ScrollView {
	private static final String STICKY_TAG = "sticky";
	View stickingView;
	/** How far the next sticky view pushes the sticking one up, 0 or less. */
	int stickyTopOffset;
	private final List<View> stickyViews = new ArrayList<View>();
	private final StickyRedrawTask redrawTask = new StickyRedrawTask(this);
	private boolean redirectTouches;

	public StickyScrollView(Context context) {
		super(context);
	}

	public StickyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StickyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	static int computeLeft(StickyScrollView scrollView, View view) {
		int left = view.getLeft();
		for (View v = (View) view.getParent(); v != scrollView; v = (View) v.getParent()) {
			left += v.getLeft();
		}
		return left;
	}

	/** Top of a descendant within the scrolled content, in scroll coordinates. */
	int computeTop(View view) {
		int top = view.getTop();
		for (View v = (View) view.getParent(); v != this; v = (View) v.getParent()) {
			top += v.getTop();
		}
		return top;
	}

	int computeRight(View view) {
		return computeLeft(this, view) + view.getWidth();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		stickyViews.clear();
		if (getChildCount() > 0) {
			findStickyViews(getChildAt(0));
		}
		updateStickingView();
	}

	private void findStickyViews(View view) {
		if (STICKY_TAG.equals(view.getTag())) {
			stickyViews.add(view);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				findStickyViews(group.getChildAt(i));
			}
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		updateStickingView();
	}

	private void updateStickingView() {
		View sticking = null;
		View next = null;
		int scrollY = getScrollY();
		for (View view : stickyViews) {
			int top = computeTop(view);
			if (top <= scrollY) {
				if (sticking == null || top > computeTop(sticking)) {
					sticking = view;
				}
			} else if (next == null || top < computeTop(next)) {
				next = view;
			}
		}
		stickyTopOffset = 0;
		if (sticking != null && next != null) {
			stickyTopOffset = Math.min(0, computeTop(next) - scrollY - sticking.getHeight());
		}
		if (sticking != stickingView) {
			stickingView = sticking;
			removeCallbacks(redrawTask);
			if (sticking != null) {
				post(redrawTask);
			}
		}
		invalidate();
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(redrawTask);
		super.onDetachedFromWindow();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (stickingView != null) {
			canvas.save();
			canvas.translate(computeLeft(this, stickingView), getScrollY() + stickyTopOffset);
			canvas.clipRect(0, 0, stickingView.getWidth(), stickingView.getHeight());
			stickingView.draw(canvas);
			canvas.restore();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			redirectTouches = stickingView != null && ev.getY() <= stickingView.getHeight() + stickyTopOffset;
		}
		if (redirectTouches && stickingView != null) {
			// Moves the event onto the sticking view's place in the content.
			ev.offsetLocation(0, computeTop(stickingView) - getScrollY() - stickyTopOffset);
		}
		if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			redirectTouches = false;
		}
		return super.dispatchTouchEvent(ev);
	}
}
