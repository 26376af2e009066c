/*
 * A scroll view that forwards every scroll change to one listener. It can be locked against touch
 * scrolling, and touches that start on a given set of views are refused so they go elsewhere.
 */
package com.cytevik.living.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.cytevik.living.util.Logger;

public class ObservableScrollView extends ScrollView {
    private boolean locked;
	private OnScrollChangedListener listener = null;
	private View[] ignoredViews;

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setScrollViewListener(OnScrollChangedListener scrollViewListener) {
		this.listener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener != null) {
			listener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		try{
			// While locked it never intercepts. An IllegalArgumentException from the parent's
			// check is printed and treated as no interception.
			return locked ? false : super.onInterceptTouchEvent(e);
		}catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		}
		return false;
	}

    /**
     * 获取焦点屏蔽
     */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = false;
		if (ignoredViews != null) {
			// Only ACTION_DOWN is checked. A press on an ignored view returns false so this view
			// does not take the gesture; any other press is claimed with true and never reaches
			// ScrollView's own handling.
			switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if(hitIgnoredView(ev)){
						Logger.log("传给下面");
						return false;
					}else{
						Logger.log("自己处理");
						return true;
					}
			}
		}
		// All other events, and every event when no views are ignored, return false while locked
		// and otherwise go to ScrollView.
		return locked ? handled : super.onTouchEvent(ev);
	}

	private boolean hitIgnoredView(MotionEvent ev) {
		if (ignoredViews != null) {
			for (int i = 0, size = ignoredViews.length; i < size; i++) {
				final View ignoredView = ignoredViews[i];
				if (isTouchInside(ignoredView, ev, i)) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean isTouchInside(View ignoredView, MotionEvent ev, int index) {
		float x = ev.getX();
		float y = ev.getY();
		// The event coordinates are in this view's space, while the bounds are the ignored view's
		// layout position within its own parent. A point exactly on an edge counts as outside.
		return x > ignoredView.getLeft() && x < ignoredView.getRight() && y > ignoredView.getTop() && y < ignoredView.getBottom();
	}

	public void setIgnoreViews(View[] views) {
		this.ignoredViews = views;
	}
	
	public void setLocked(boolean flag){
		this.locked = flag;
	}

}
