/*
 * Builds a horizontally scrolling row of TextView tabs from a ViewPager's adapter and keeps it in
 * step with the pager. setViewPager must be called first: it makes the strip the pager's
 * page-change listener, rebuilds one tab per page and selects the pager's current page. Every
 * pager callback is then passed on to the single listener set through setOnPageChangeListener.
 * onPageScrolled stores the page and fraction that onDraw uses to slide the underline, while
 * onPageSelected marks the tab and scrolls it toward the middle. One text colour serves every tab,
 * and its selected-state colour paints the underline.
 */
package com.cytevik.living.widget.viewpagerindicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling row of tabs, one a page of its ViewPager titled by the adapter's getPageTitle. The
 * tabs share the width when they fit; the current tab is selected (for selector text colours)
 * and a line under it slides along as the pager moves. A tap on a tab turns the pager there.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements PageIndicator, ViewPager.OnPageChangeListener {

	/**
	 * The only child of the scroll view; fillViewport stretches it to the strip's width when the
	 * tabs are narrower.
	 */
	private final LinearLayout tabs;
	private ViewPager pager;
	private ViewPager.OnPageChangeListener listener;
	private ColorStateList textColor = ColorStateList.valueOf(0xFF666666);
	private final Paint linePaint = new Paint();
	/**
	 * Two density-independent pixels in real pixels, e.g. 4 px at density 2.
	 */
	private final float lineHeight;
	/**
	 * The page whose tab the underline starts from, and (offset) how far it has slid toward the
	 * next tab, as a 0..1 fraction from onPageScrolled.
	 */
	private int position;
	private float offset;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		setHorizontalScrollBarEnabled(false);
		// Without this a scroll-view container skips onDraw, and the underline would never be
		// drawn.
		setWillNotDraw(false);
		lineHeight = 2 * context.getResources().getDisplayMetrics().density;
		tabs = new LinearLayout(context);
		addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// This replaces any listener the pager already had, so other code hears the pager only
		// through setOnPageChangeListener.
		pager.setOnPageChangeListener(this);
		tabs.removeAllViews();
		int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(pad, 0, pad, 0);
			final int item = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setCurrentItem(item);
				}
			});
			// Each tab has zero width and weight 1, so when the row is laid out at the strip's
			// width, every tab gets an equal share.
			tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
		}
		// This must follow the loop, because setTabColors reaches only tabs that already exist.
		setTabColors();
		position = pager.getCurrentItem();
		offset = 0;
		select(position);
	}

	@Override
	public void setCurrentItem(int item) {
		pager.setCurrentItem(item);
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * A colour or a colour selector; the selector's selected state colours the current tab.
	 */
	public void setTextColorResource(int resId) {
		textColor = getResources().getColorStateList(resId);
		setTabColors();
	}

	public void setTextColor(int color) {
		textColor = ColorStateList.valueOf(color);
		setTabColors();
	}

	private void setTabColors() {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			((TextView) tabs.getChildAt(i)).setTextColor(textColor);
		}
		// The underline takes the selector's selected-state colour, falling back to its default; a
		// plain colour from valueOf gives the same colour for both.
		linePaint.setColor(textColor.getColorForState(SELECTED_STATE_SET, textColor.getDefaultColor()));
		invalidate();
	}

	/**
	 * Only the tab at item is marked selected, which drives selector colours. The strip then
	 * scrolls to centre that tab: a tab at left 400 and width 100 in a 300-wide strip scrolls to
	 * 400 - (300-100)/2 = 300. An item with no tab skips the scroll.
	 */
	private void select(int item) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			tabs.getChildAt(i).setSelected(i == item);
		}
		View tab = tabs.getChildAt(item);
		if (tab != null) {
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		View tab = tabs.getChildAt(position);
		if (tab == null) {
			return;
		}
		float left = tab.getLeft();
		float right = tab.getRight();
		View next = tabs.getChildAt(position + 1);
		// Between pages both edges move toward the next tab. Take position 1 and offset 0.25, with
		// tab 1 spanning 100..200 and tab 2 spanning 200..300: the line is drawn from 125 to 225.
		if (next != null && offset > 0) {
			left += (next.getLeft() - left) * offset;
			right += (next.getRight() - right) * offset;
		}
		canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), linePaint);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		this.position = position;
		offset = positionOffset;
		invalidate();
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Selection and the auto-scroll change here, but the underline moves only through
		// onPageScrolled.
		select(position);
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
