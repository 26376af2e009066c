/*
 * Draws the titles of a ViewPager's current page and its two neighbours as text on one View, above
 * an optional footer line and an optional underline under the middle title. The view keeps its own
 * current page index. setViewPager, setCurrentItem and the pager's onPageSelected set it, and
 * onDraw reads it with the adapter's titles. A tap released in the left or right third moves the
 * pager one page back or forward. Both footer heights count in the measured height, so their
 * setters request a new layout.
 */
package com.cytevik.living.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the current page's title (the adapter's getPageTitle) in the middle, the previous and
 * the next title at the sides, over a footer line; the current title may be underlined. A tap on
 * a side title turns the pager to that page.
 */
public class TitlePageIndicator extends View implements PageIndicator, ViewPager.OnPageChangeListener {

	private ViewPager pager;
	private int current;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint footerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int textColor = 0xFF666666;
	private int selectedColor = 0xFF000000;
	private boolean selectedBold;
	/**
	 * Heights in pixels, 0 by default, in which case neither line is drawn and neither adds to the
	 * measured height.
	 */
	private float footerLineHeight;
	private float footerIndicatorHeight;
	/**
	 * Null by default; only Underline draws the bar under the middle title.
	 */
	private IndicatorStyle footerIndicatorStyle;
	/**
	 * Ten density-independent pixels, used at the text's sides, above and below it, and around the
	 * underline.
	 */
	private final float padding;

	public TitlePageIndicator(Context context) {
		this(context, null);
	}

	public TitlePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		textPaint.setTextSize(15 * density);
		padding = 10 * density;
		footerPaint.setColor(0xFF000000);
	}

	@Override
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// This replaces whatever listener the pager had before.
		pager.setOnPageChangeListener(this);
		current = pager.getCurrentItem();
		invalidate();
	}

	@Override
	public void setCurrentItem(int item) {
		pager.setCurrentItem(item);
		// current is set here as well as by onPageSelected, so the redraw does not wait for the
		// pager's callback.
		current = item;
		invalidate();
	}

	public void setFooterColor(int color) {
		footerPaint.setColor(color);
		invalidate();
	}

	public void setFooterLineHeight(float height) {
		footerLineHeight = height;
		requestLayout();
	}

	public void setFooterIndicatorHeight(float height) {
		footerIndicatorHeight = height;
		requestLayout();
	}

	public void setFooterIndicatorStyle(IndicatorStyle style) {
		footerIndicatorStyle = style;
		invalidate();
	}

	public void setTextColor(int color) {
		textColor = color;
		invalidate();
	}

	public void setSelectedColor(int color) {
		selectedColor = color;
		invalidate();
	}

	public void setSelectedBold(boolean bold) {
		selectedBold = bold;
		invalidate();
	}

	private String title(int position) {
		CharSequence title = pager.getAdapter().getPageTitle(position);
		// A null title becomes an empty string, so drawText and measureText always get a string.
		return title == null ? "" : title.toString();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		int height = (int) (fm.descent - fm.ascent + padding * 2 + footerLineHeight + footerIndicatorHeight);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		if (footerLineHeight > 0) {
			canvas.drawRect(0, height - footerLineHeight, width, height, footerPaint);
		}
		// The footer line above is drawn even when there is no pager, no adapter or no page.
		if (pager == null || pager.getAdapter() == null || pager.getAdapter().getCount() == 0) {
			return;
		}
		// The text is centred vertically in the space above both footers, using the area's
		// half-height minus (ascent + descent)/2, with ascent negative. With an area of 58, ascent
		// -14 and descent 4, the baseline is 29 + 7 - 2 = 34.
		float baseline = (height - footerLineHeight - footerIndicatorHeight) / 2 - textPaint.ascent() / 2
				- textPaint.descent() / 2;
		// the side titles
		textPaint.setFakeBoldText(false);
		textPaint.setColor(textColor);
		if (current > 0) {
			canvas.drawText(title(current - 1), padding, baseline, textPaint);
		}
		// The next title is drawn right-aligned, so it ends padding pixels from the right edge;
		// there is none on the last page.
		if (current < pager.getAdapter().getCount() - 1) {
			String next = title(current + 1);
			canvas.drawText(next, width - padding - textPaint.measureText(next), baseline, textPaint);
		}
		// the current title in the middle
		textPaint.setFakeBoldText(selectedBold);
		textPaint.setColor(selectedColor);
		String text = title(current);
		float textWidth = textPaint.measureText(text);
		float left = (width - textWidth) / 2;
		canvas.drawText(text, left, baseline, textPaint);
		if (footerIndicatorStyle == IndicatorStyle.Underline && footerIndicatorHeight > 0) {
			float bottom = height - footerLineHeight;
			// The bar extends padding pixels past the text on each side, sits directly on the
			// footer line and uses the footer colour.
			canvas.drawRect(left - padding, bottom - footerIndicatorHeight, left + textWidth + padding, bottom,
					footerPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (pager == null || pager.getAdapter() == null) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Only the release position counts: left third goes back, right third goes forward,
			// and the middle third or a step past the first or last page does nothing. True is
			// returned so the view still gets the release after the press.
			if (event.getX() < getWidth() / 3f && current > 0) {
				setCurrentItem(current - 1);
			} else if (event.getX() > getWidth() * 2 / 3f && current < pager.getAdapter().getCount() - 1) {
				setCurrentItem(current + 1);
			}
		}
		return true;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		current = position;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
