/*
 * Callback that receives the new ScrollState: idle, touch scrolling or flinging.
 */
package com.cytevik.living.widget;

public interface OnScrollStateChangedListener {
	public void onScrollStateChanged(ScrollState scrollState);
}
