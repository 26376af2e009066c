/*
 * Centers the text together with its left or right compound drawable by shifting the canvas before
 * TextView draws. The shift is half the space left after the text width, the drawable's intrinsic
 * width and the drawable padding. If both a left and a right drawable are set, the two shifts are
 * applied in turn.
 */
package com.cytevik.living.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawableCenterTextView extends TextView {

	public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DrawableCenterTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawableCenterTextView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable[] drawables = getCompoundDrawables();
		if (drawables != null) {
			// drawable[0]就是left , drawable[1]就是top , drawable[2]就是right
			// , drawable[3]就是bottom
			Drawable drawableLeft = drawables[0];
			if (drawableLeft != null) {
				// measureText measures the whole text as one line.
				float textWidth = getPaint().measureText(getText().toString());// 文字宽度
				int drawablePadding = getCompoundDrawablePadding();// 内容与图标间的间距
				int drawableWidth = drawableLeft.getIntrinsicWidth();
				float bodyWidth = textWidth + drawableWidth + drawablePadding;
				// For example, width 300, text 100, icon 40 and padding 10 give a body of 150, so
				// the canvas moves right by 75.
				canvas.translate((getWidth() - bodyWidth) / 2, 0);
			}
			
			Drawable drawableRight = drawables[2];
			if (drawableRight != null) {
				float textWidth = getPaint().measureText(getText().toString());// 文字宽度
				int drawablePadding = getCompoundDrawablePadding();// 内容与图标间的间距
				int drawableWidth = drawableRight.getIntrinsicWidth();
				float bodyWidth = textWidth + drawableWidth + drawablePadding;
				// The same sum moves the canvas left instead; with the numbers above the shift is
				// -75.
				canvas.translate(-(getWidth() - bodyWidth) / 2, 0);
			}
		}
		super.onDraw(canvas);
	}
}
