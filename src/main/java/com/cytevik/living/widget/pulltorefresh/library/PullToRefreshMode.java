package com.cytevik.living.widget.pulltorefresh.library;

/**
 * Which pulls a PullToRefreshListView answers: none, down at the top, or down and up (the next page).
 */
public enum PullToRefreshMode {
	DISABLE, PULL_DOWN_TO_REFRESH, BOTH
}
