/*
 * Measures the text view with its width spec for both dimensions, so an exact width of 200 px also
 * passes an exact 200 px height spec.
 */
package com.cytevik.living.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {

	public MyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyTextView(Context context) {
		super(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度也按宽度的规格测量
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
		// Focus is turned off again on every measure pass.
		setFocusable(false);
	}
}
