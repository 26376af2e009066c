/*
 * Slides a header view up along with the scroll until it reaches a fixed offset, and reports
 * scroll progress from 0 to 1 to a listener.
 */
package com.cytevik.living.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;
import com.cytevik.living.R;

public class NewScrollView extends StickyScrollView {

	private int headerHeight;
	private int stickyHeight;
	private View header;
	private int maxScroll;
	private OnProgressChangeListener callBack;

	public NewScrollView(Context context) {
		this(context, null);
	}

	public NewScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NewScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NewScrollView);
		// Index 1 of the NewScrollView styleable gives stickyHeight and index 0 gives
		// headerHeight. maxScroll is their difference, which is negative when the header is
		// taller.
		stickyHeight = a.getDimensionPixelSize(1, stickyHeight);
		headerHeight = a.getDimensionPixelSize(0, headerHeight);
		a.recycle();
		maxScroll = stickyHeight-headerHeight;
	}

	@SuppressLint("NewApi")
    @Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (header != null) {
			// The header follows the scroll until it reaches maxScroll. With header 200 and sticky
			// 50, maxScroll is -150, so t 100 moves the header to -100 and t 300 stops it at -150.
			ViewHelper.setTranslationY(header, Math.max(-t, maxScroll));
		}
		if (callBack != null) {
			float a;
			// Progress is t divided by -maxScroll, capped at 1: t 75 gives 0.5 when maxScroll is
			// -150.
			a = (float) t / -maxScroll;
			a = a > 1 ? 1 : a;
			callBack.onProgressChanged(a);
		}
	}

	public void setmHeader(View header) {
		this.header = header;
	}

	public void setCallBack(OnProgressChangeListener callBack) {
		this.callBack = callBack;
	}

}
