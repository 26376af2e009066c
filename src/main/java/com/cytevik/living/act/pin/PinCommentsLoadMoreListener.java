package com.cytevik.living.act.pin;

import com.cytevik.living.widget.pulltorefresh.library.OnLastItemVisibleListener;

/**
 * Loads the next comment page when the list's last row becomes visible.
 */
class PinCommentsLoadMoreListener implements OnLastItemVisibleListener {
	
	final PinCommentsListAct activity;
	
	PinCommentsLoadMoreListener(PinCommentsListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		// canLoadMore follows the server's hasNext flag and is cleared while a page is on its way.
		// The page is advanced before loading, so the callback sees page > 1 and appends.
		if (activity.canLoadMore) {
			activity.canLoadMore = false;
			activity.page++;
			activity.loadComments();
		}
	}

}
