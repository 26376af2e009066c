package com.cytevik.living.widget.pulltorefresh.library;

/**
 * Told when the user releases a pull far enough to refresh.
 */
public interface OnRefreshListener {

	// pulled down at the top: reload the first page
	void onRefresh();

	// pulled up at the bottom: load the next page
	void onLoadMore();
}
