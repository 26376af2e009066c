/*
 * Lays labels out in rows that wrap like words. setTextViews rebuilds the child text views, and
 * onMeasure and onLayout then run the same row-breaking walk, so each label sits where the
 * measured height allowed for it. The spacing field sets the gap between labels and between rows,
 * and also the padding inside each label.
 */
package com.cytevik.living.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytevik.living.R;

import java.util.List;

/**
 * Labels as text views that wrap onto new rows like words. A tap reports the label and its index;
 * each label's tag is its index.
 */
public class MultipleTextView extends ViewGroup {
	OnTextItemClickListener onTextItemClickListener;
	private final int spacing;

	public MultipleTextView(Context context) {
		this(context, null);
	}

	public MultipleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Eight density-independent pixels, so at density 2 the gap is 16 px.
		spacing = (int) (8 * getResources().getDisplayMetrics().density);
	}

	public void setOnMultipleTVItemClickListener(OnTextItemClickListener listener) {
		this.onTextItemClickListener = listener;
	}

	public void setTextViews(List<String> texts) {
		// The old labels are removed first, so the indexes and tags start again at 0.
		removeAllViews();
		for (int i = 0; i < texts.size(); i++) {
			TextView text = new TextView(getContext());
			text.setText(texts.get(i));
			text.setTextColor(getResources().getColor(R.color.base_color_text_1));
			text.setBackgroundResource(R.drawable.txtv_bg_normal);
			// The sides get 1.5 times the spacing and the top and bottom get half of it: with
			// spacing 16 that is 24 px and 8 px.
			text.setPadding(spacing * 3 / 2, spacing / 2, spacing * 3 / 2, spacing / 2);
			text.setTag(Integer.valueOf(i));
			text.setOnClickListener(new MultipleTextViewClickListener(this, text));
			addView(text);
		}
	}

	/**
	 * Sets the background of the label at index.
	 */
	public void setPath9Res(int index, int resId) {
		// The index must lie within 0 to getChildCount() - 1.
		getChildAt(index).setBackgroundResource(resId);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int right = width - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Each label is measured with at most the inner width, so it is never wider than one
			// row.
			child.measure(MeasureSpec.makeMeasureSpec(right - getPaddingLeft(), MeasureSpec.AT_MOST),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			// A row breaks only when it already holds a label. With right at 300, x at 200 and a
			// 120 px label, 320 is past 300, so the label starts the next row.
			if (x > getPaddingLeft() && x + child.getMeasuredWidth() > right) {
				x = getPaddingLeft();
				y += rowHeight + spacing;
				rowHeight = 0;
			}
			x += child.getMeasuredWidth() + spacing;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
		// The height is the last row's bottom plus the bottom padding, resolved against the
		// parent's spec. The width is always the spec size.
		setMeasuredDimension(width, resolveSize(y + rowHeight + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// This is the measure walk again, with the same break rule on the measured widths.
		int right = r - l - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (x > getPaddingLeft() && x + child.getMeasuredWidth() > right) {
				x = getPaddingLeft();
				y += rowHeight + spacing;
				rowHeight = 0;
			}
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			x += child.getMeasuredWidth() + spacing;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
	}
}
