package com.cytevik.living.widget;

public interface ScrollListener {
	/**
	 * Receives the header's scroll as a share of the scroll range; it is negative while the
	 * header moves up.
	 */
	void onScroll(float percent);
}
