/*
 * Builds one TextView per page of the pager's adapter behind a spacer, and colours the pager's
 * current page. onDraw draws the underline from selectedPosition, a child index and so page + 1,
 * and from positionOffset. setViewPager rebuilds the row and resets both values, so the tabs and
 * the line exist only after it. scrollToTab centres a child by scrolling.
 */
package com.cytevik.living.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling row of page titles that follows a ViewPager: a line under the tabs slides with the
 * pages, the current tab is coloured and kept in the middle, and a tap on a tab opens its page.
 * Child 0 of the row is a spacer, so page i is child i + 1.
 */
public class SquareIndicator extends HorizontalScrollView {
	ViewPager viewPager;
	ViewPager.OnPageChangeListener pageChangeListener;
	LinearLayout tabContainer;
	int pageCount;
	/**
	 * A child index, not a page index; 1 is the first page.
	 */
	int selectedPosition = 1;
	float positionOffset;
	int tabBackground;
	int textColor = 0xFF666666;
	int textColorSelected = 0xFF3CB158;
	private int textSize;
	private final int tabPadding;
	private final Paint linePaint = new Paint();

	public SquareIndicator(Context context) {
		this(context, null);
	}

	public SquareIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// HorizontalScrollView is a ViewGroup, which skips onDraw unless this flag is cleared, and
		// the underline is drawn there.
		setWillNotDraw(false);
		tabContainer = new LinearLayout(context);
		addView(tabContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		float density = getResources().getDisplayMetrics().density;
		tabPadding = (int) (12 * density);
		textSize = (int) (15 * density);
		linePaint.setColor(textColorSelected);
		linePaint.setStrokeWidth(2 * density);
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.pageChangeListener = listener;
	}

	/**
	 * In pixels.
	 */
	public void setTextSize(int size) {
		textSize = size;
		// Starts at 1 because child 0 is the plain View spacer, not a TextView; tabs built later
		// also take textSize.
		for (int i = 1; i < tabContainer.getChildCount(); i++) {
			((TextView) tabContainer.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
	}

	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		// This sets the pager's single listener and replaces any it had; the pageChangeListener
		// field is kept apart from it.
		pager.setOnPageChangeListener(new IndicatorPageListener(this));
		PagerAdapter adapter = pager.getAdapter();
		// With no adapter there are zero pages, so only the spacer is added.
		pageCount = adapter == null ? 0 : adapter.getCount();
		tabContainer.removeAllViews();
		tabContainer.addView(new View(getContext()), new LinearLayout.LayoutParams(tabPadding, 1));
		for (int i = 0; i < pageCount; i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			tab.setTextColor(i == pager.getCurrentItem() ? textColorSelected : textColor);
			tab.setOnClickListener(new IndicatorClickListener(this, i + 1));
			tabContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}
		selectedPosition = 1 + pager.getCurrentItem();
		positionOffset = 0;
		invalidate();
	}

	/**
	 * Scrolls so that the given child, moved on by offset pixels, sits in the middle.
	 */
	void scrollToTab(int child, int offset) {
		View tab = tabContainer.getChildAt(child);
		if (tab != null) {
			// A tab at 300 that is 100 wide, in a 400-wide view with offset 0, scrolls to 300 -
			// 150 = 150, which centres it.
			scrollTo(tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		View tab = tabContainer.getChildAt(selectedPosition);
		if (tab == null || pageCount == 0) {
			return;
		}
		float left = tab.getLeft();
		float right = tab.getRight();
		View next = tabContainer.getChildAt(selectedPosition + 1);
		// Part way to the next page, both ends slide towards the next tab: ends 12 and 100, a next
		// tab at 100 and 200, and offset 0.5 give 56 and 150.
		if (next != null && positionOffset > 0) {
			left += (next.getLeft() - left) * positionOffset;
			right += (next.getRight() - right) * positionOffset;
		}
		// Half the stroke width up, so the whole line stays inside the view; its ends are inset by
		// tabPadding to match the text's padding.
		float y = getHeight() - linePaint.getStrokeWidth() / 2;
		canvas.drawLine(left + tabPadding, y, right - tabPadding, y, linePaint);
	}
}
