/*
 * A scroll view whose first child's first child is the parallax block. That block's first child is
 * a header that fades out, and its second child is an image that fades in as the scroll goes from
 * 0 to maxScroll. onLayout derives maxScroll and midScroll from these views, onScrollChanged
 * records scrollY and updates translation, alpha and scrollState, and onTouchEvent uses scrollY on
 * release to snap toward the top or the bottom. Only the constructors that take an AttributeSet
 * read the attributes.
 */
package com.cytevik.living.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.view.ViewHelper;
import com.cytevik.living.R;

/*
 * Detects if the view is 1) in initial position 2) fully scrolled.
 * Snap into right position when the touch is released.
 * 
 * Also: 1) Parallax translation of the content. 2) Fade in/out
 * header and image
 */
public class ParallaxScrollView extends StickyScrollView {

	private int				  parallaxStyle	   = 1;
	private float			  parallaxRatio	   = 1.9f;
	private float			 parallaxFactor	  = 1.9f;
	private float			 parallaxLimit	   = -1f;
	private int				 scrollY		   = 0;
	private int				 oldScrollY		   = 0;
	private int				 midScroll;
	int						 maxScroll;
	private int				 contentHeight;
	private int				 imageHeight;
	private OnEventListener	 scrollCallBack;
	private static final int SCROLL_STATE_INITIAL_POSITION			 = 0;
	private static final int SCROLL_STATE_SCROLL_FINISHED			 = 1;
	private static final int SCROLL_STATE_INTERMEDIATE_POSITION		 = 2;
	// 0 = in initial position, 1 = scroll finished, 2 = somewhere between.
	private int				 scrollState	   = 0;
	/**
	 * Created on the constructing thread, so the tasks posted here run on that thread's looper.
	 */
	Handler					 handler		   = new Handler();
	private View			 parallaxView;
	private View			 headerView;
	private View			 imageView;

	public ParallaxScrollView(Context context) {
		super(context);
	}

	public ParallaxScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public ParallaxScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	protected void readAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
		R.styleable.ParallaxScroll);
		// Each attribute falls back to the same default as its field initializer.
		parallaxFactor = a.getFloat(R.styleable.ParallaxScroll_parallaxFactor,
		1.9f);
		parallaxLimit = a.getFloat(R.styleable.ParallaxScroll_parallaxLimit,
		-1f);
		parallaxRatio = a.getFloat(R.styleable.ParallaxScroll_parallaxRatio,
		1.9f);
		parallaxStyle = a.getInt(R.styleable.ParallaxScroll_parallaxStyle, 1);
		a.recycle();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		findViews();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Requires the views found by findViews; skipped until they exist. The values are
		// recomputed on every such layout: content 900 and image 300 give maxScroll 600 and
		// midScroll 300.
		if (parallaxView == null || imageView == null) return;
		contentHeight = parallaxView.getHeight();
		imageHeight = imageView.getHeight();
		maxScroll = contentHeight - imageHeight;
		midScroll = maxScroll / 2;
	}

	public void setBack(OnEventListener back) {
		this.scrollCallBack = back;
	}

	private void findViews() {
		// Runs once after inflation. Without a ViewGroup first child, or a ViewGroup parallax
		// block, the views stay null and onLayout skips its work.
		if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
			parallaxView = ((ViewGroup) getChildAt(0)).getChildAt(0);
			if (parallaxView instanceof ViewGroup) {
				headerView = ((ViewGroup) parallaxView).getChildAt(0);
				imageView = ((ViewGroup) parallaxView).getChildAt(1);
				ViewHelper.setAlpha(headerView, 1);
				ViewHelper.setAlpha(imageView, 0);
			}

		}

	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		scrollY = t;
		oldScrollY = oldt;
		float ratio = parallaxFactor;
		// Moves the block down by scrollY divided by the factor: scrollY 190 with factor 1.9 gives
		// 100, so on screen the block rises only 90 px for 190 px of scroll.
		ViewHelper.setTranslationY(parallaxView, scrollY / ratio);
		// With maxScroll 600 and scrollY 150, the image alpha is 0.25 and the header alpha is
		// 0.75.
		ViewHelper.setAlpha(imageView, (float) scrollY / maxScroll);// imgView
		ViewHelper.setAlpha(headerView, 1 - (float) scrollY / maxScroll);// headerView
		// Any scrollY from 0 up to maxScroll minus one counts as initial, only exactly maxScroll
		// counts as finished, and negative or larger values count as intermediate.
		if (this.scrollY >= 0 && this.scrollY < maxScroll) scrollState = SCROLL_STATE_INITIAL_POSITION;
		else if (this.scrollY == maxScroll) {
			scrollState = SCROLL_STATE_SCROLL_FINISHED;
		} else {
			scrollState = SCROLL_STATE_INTERMEDIATE_POSITION;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_UP:
				// Uses scrollY from the last scroll change. With maxScroll 600 and midScroll 300,
				// a release at 400 posts the restore-offset task, a release at 100 posts the reset
				// task, and a release at exactly 300 posts nothing.
				if (this.scrollY > midScroll && this.scrollY < maxScroll) {
					handler.post(new ParallaxScrollRestoreOffsetTask(this));
				}
				if (this.scrollY > 0 && this.scrollY < midScroll) {
					handler.post(new ParallaxScrollResetTask(this));
				}
				// A release at either end scrolls to the opposite end; after these checks the
				// parent still receives the event.
				if (this.scrollY == maxScroll) {
					scrollWithCallback(0, 0);
				}
				if (this.scrollY == 0) {
					scrollWithCallback(0, maxScroll);
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	void scrollWithCallback(int x, int y) {
		this.smoothScrollTo(x, y);
		// The callback fires right after the smooth scroll starts, and only when the target is
		// maxScroll.
		if (y == maxScroll && scrollCallBack != null) this.scrollCallBack.onEvent();
	}

	public void scrollToTop() {
		handler.post(new ParallaxScrollResetTaskAlt(this));
	}

	public void expand() {
		if (this.scrollY < maxScroll) {
			handler.post(new ParallaxScrollRestoreHeightTask(this));
		}
	}

	public void scrollToEnd() {
		// Unlike expand, this jumps at once with scrollTo instead of posting a task.
		if (this.scrollY < maxScroll) {
			ParallaxScrollView.this.scrollTo(0, maxScroll);
		}
	}
}
