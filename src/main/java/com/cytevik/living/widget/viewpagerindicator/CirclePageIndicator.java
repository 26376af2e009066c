/*
 * Draws one dot per adapter page, centred in the view, and fills the dot of the current page.
 * setViewPager makes this view the pager's listener and reads its current item. Page selections
 * then update the current page and redraw, and every pager callback is passed on to the listener
 * given through setOnPageChangeListener.
 */
package com.cytevik.living.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one a page of its ViewPager, centred; the current page's dot is filled.
 */
public class CirclePageIndicator extends View implements PageIndicator, ViewPager.OnPageChangeListener {

	private ViewPager pager;
	private ViewPager.OnPageChangeListener listener;
	private int current;
	private final float radius;
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		// 3 dp in pixels: at density 2 the radius is 6 px, so the gap between centres is 18 px.
		radius = 3 * density;
		fillPaint.setColor(0xFFFFFFFF);
		strokePaint.setColor(0x88FFFFFF);
	}

	@Override
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// This takes the pager's single listener slot, so other code hears page changes only
		// through setOnPageChangeListener.
		pager.setOnPageChangeListener(this);
		current = pager.getCurrentItem();
		invalidate();
	}

	@Override
	public void setCurrentItem(int item) {
		// setViewPager must come first, as pager is read here.
		pager.setCurrentItem(item);
		current = item;
		invalidate();
	}

	/**
	 * The pager's page changes go on to this listener.
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Diameter plus vertical padding plus one: radius 6 and no padding give 13.
		int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom() + 1;
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (pager == null || pager.getAdapter() == null) {
			return;
		}
		int count = pager.getAdapter().getCount();
		float gap = radius * 3;
		// Centres the row: width 300, 3 pages, gap 18 give (300 - 36) / 2 = 132, so the dots sit
		// at 132, 150 and 168.
		float x = (getWidth() - gap * (count - 1)) / 2;
		float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(x + gap * i, y, radius, i == current ? fillPaint : strokePaint);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		current = position;
		invalidate();
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
