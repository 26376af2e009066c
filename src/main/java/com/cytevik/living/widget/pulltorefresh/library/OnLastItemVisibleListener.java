package com.cytevik.living.widget.pulltorefresh.library;

/**
 * Told when the list scrolls its last item into view.
 */
public interface OnLastItemVisibleListener {

	void onLastItemVisible();
}
