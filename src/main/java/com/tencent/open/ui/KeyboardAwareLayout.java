package com.tencent.open.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

public class KeyboardAwareLayout extends RelativeLayout {
	
	/** The Logger TAG */
	private static final String TAG = KeyboardAwareLayout.class.getName();
	/** Describes a rectangle used to record coordinates on the screen. */
	private Rect visibleRect = null;
	/** Keyboard visibility flag; never updated. */
	private boolean keyboardVisible = false;
	/** The KeyboardListener **/
	private KeyboardListener listener = null;
	
	/**
	 * Layout that reports soft keyboard changes.
	 * 
	 * @param context
	 */
	public KeyboardAwareLayout(Context context) {
		super(context);
		
		if (this.visibleRect == null) {
			this.visibleRect = new Rect();
		}
	}

	/**
	 * Layout that reports soft keyboard changes.
	 * 
	 * @param context
	 * @param attrs
	 */
	public KeyboardAwareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		if (this.visibleRect == null) {
			this.visibleRect = new Rect();
		}
	}

	public void setKeyboardListener(KeyboardListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int totalHeight        = View.MeasureSpec.getSize(heightMeasureSpec);
		// The context must be an Activity, or this cast throws.
		Activity activity = (Activity) getContext();
		Window  window         = activity.getWindow();
		
		View drawView = window.getDecorView();

		drawView.getWindowVisibleDisplayFrame(this.visibleRect);
		
		int visibleTopCoord = this.visibleRect.top;
		// Space on the display not taken by the layout, e.g. display height 1920, frame top 50 and
		// measured height 1000 give 870, which is past the threshold.
		int heightDiff      = activity.getWindowManager().getDefaultDisplay().getHeight() - visibleTopCoord - totalHeight;
		
		// This runs on every measure pass, so the listener may hear the same state many times. A
		// zero height reports nothing.
		if ((this.listener != null) && (totalHeight != 0)){
			// A gap of more than 100 px is treated as an open soft keyboard
			if (heightDiff > 100) {
				// Reports the visible frame height minus the vertical padding.
				listener.onKeyboardShown(Math.abs(visibleRect.height()) - getPaddingBottom() - getPaddingTop());
			} else {
				listener.onKeyboardHidden();
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
