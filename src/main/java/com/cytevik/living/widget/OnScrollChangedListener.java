/*
 * Receives a scroll view together with its new and previous scroll offsets.
 */
package com.cytevik.living.widget;

import android.widget.ScrollView;

public interface OnScrollChangedListener {
	void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);
}
