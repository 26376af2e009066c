/*
 * Draws a copy of the current section's header over the top of the list. The constructor installs
 * an internal scroll listener on ListView, and the caller's listener is only stored in
 * delegateOnScrollListener. refreshPinnedSection and showPinnedSection fill the shared pinnedView,
 * pinnedPosition and pinnedOffset fields, and dispatchDraw paints from them after the rows.
 */
package com.cytevik.living.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list that keeps a copy of the current section's header drawn at its top; the next header
 * pushes it up. Headers are the rows whose view type the PinnedSectionAdapter marks as pinned.
 */
public class PinnedSectionListView extends ListView {
	OnScrollListener delegateOnScrollListener;
	private final PinnedSectionDataObserver dataObserver = new PinnedSectionDataObserver(this);
	private ListAdapter observedAdapter;
	private View pinnedView;
	private int pinnedPosition = -1;
	/** How far the next header pushes the pinned one up, 0 or less. */
	private int pinnedOffset;

	public PinnedSectionListView(Context context) {
		this(context, null);
	}

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Calling super here is what reaches ListView, because the override below only stores the
		// listener.
		super.setOnScrollListener(new PinnedSectionScrollListener(this));
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		delegateOnScrollListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The observer moves from the old adapter to the new one, so only one adapter is observed
		// at a time.
		if (observedAdapter != null) {
			observedAdapter.unregisterDataSetObserver(dataObserver);
		}
		observedAdapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		clearPinnedSection();
		super.setAdapter(adapter);
		post(new PinnedSectionRefreshRunnable(this));
	}

	static boolean isPinnedType(ListAdapter adapter, int viewType) {
		// ListView wraps the adapter in a HeaderViewListAdapter when it has header or footer
		// views, so the check unwraps it first.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return adapter instanceof PinnedSectionAdapter && ((PinnedSectionAdapter) adapter).isPinnedViewType(viewType);
	}

	/** Position of the last header at or before position, or -1. */
	int findSectionPosition(int position) {
		ListAdapter adapter = getAdapter();
		// The walk goes backwards from position, clamped to the last row: position 7 with 5 rows
		// starts at 4. An empty adapter gives -1.
		for (int i = Math.min(position, adapter.getCount() - 1); i >= 0; i--) {
			if (isPinnedType(adapter, adapter.getItemViewType(i))) {
				return i;
			}
		}
		return -1;
	}

	void clearPinnedSection() {
		if (pinnedView != null) {
			pinnedView = null;
			pinnedPosition = -1;
			invalidate();
		}
	}

	void showPinnedSection(int section, int firstVisibleItem, int visibleItemCount) {
		ListAdapter adapter = getAdapter();
		// The header view is built again only when the section changes. The offset below is worked
		// out on every call.
		if (pinnedView == null || pinnedPosition != section) {
			View view = adapter.getView(section, null, this);
			ViewGroup.LayoutParams params = view.getLayoutParams();
			// A positive fixed height in the layout params is used exactly; otherwise the view
			// takes its own height.
			int heightSpec = params != null && params.height > 0
					? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			view.measure(MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY), heightSpec);
			// It is laid out at the origin because dispatchDraw moves the canvas into place.
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			pinnedView = view;
			pinnedPosition = section;
		}
		pinnedOffset = 0;
		int end = Math.min(firstVisibleItem + visibleItemCount, adapter.getCount());
		// Only the first header after the top visible row counts. With top padding 0, a pinned
		// height of 40 and that header's top at 25, the offset is -15.
		for (int i = firstVisibleItem + 1; i < end; i++) {
			if (isPinnedType(adapter, adapter.getItemViewType(i))) {
				View next = getChildAt(i - firstVisibleItem);
				int bottom = getPaddingTop() + pinnedView.getHeight();
				if (next != null && next.getTop() < bottom) {
					pinnedOffset = next.getTop() - bottom;
				}
				break;
			}
		}
		invalidate();
	}

	void refreshPinnedSection() {
		clearPinnedSection();
		ListAdapter adapter = getAdapter();
		if (adapter != null && getChildCount() > 0) {
			int first = getFirstVisiblePosition();
			int section = findSectionPosition(first);
			// There is no pin when the first visible row is itself a header sitting flush at the
			// top padding.
			if (section > -1 && !(section == first && getChildAt(0).getTop() == getPaddingTop())) {
				showPinnedSection(section, first, getChildCount());
			}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (pinnedView != null) {
			canvas.save();
			// The canvas moves by the padding plus the negative push offset, and is clipped to the
			// header's size.
			canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
			canvas.clipRect(0, 0, pinnedView.getWidth(), pinnedView.getHeight());
			pinnedView.draw(canvas);
			canvas.restore();
		}
	}
}
