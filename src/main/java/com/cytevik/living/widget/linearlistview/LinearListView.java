package com.cytevik.living.widget.linearlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A LinearLayout that shows every view of its adapter as a child, for short lists inside
 * scrolling screens. The rows are rebuilt whenever the adapter's data changes.
 */
public class LinearListView extends LinearLayout {

	private ListAdapter adapter;
	private OnItemClickListener onItemClickListener;
	private View emptyView;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillRows();
		}

		@Override
		public void onInvalidated() {
			fillRows();
		}
	};

	public LinearListView(Context context) {
		super(context);
	}

	public LinearListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		fillRows();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
		fillRows();
	}

	/**
	 * Shown instead of this view while the adapter has no items.
	 */
	public void setEmptyView(View view) {
		emptyView = view;
		fillRows();
	}

	private void fillRows() {
		removeAllViews();
		boolean empty = adapter == null || adapter.getCount() == 0;
		if (emptyView != null) {
			emptyView.setVisibility(empty ? VISIBLE : GONE);
			setVisibility(empty ? GONE : VISIBLE);
		}
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			final View row = adapter.getView(i, null, this);
			final int position = i;
			if (onItemClickListener != null && adapter.isEnabled(i)) {
				row.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						onItemClickListener.onItemClick(LinearListView.this, row, position,
								adapter.getItemId(position));
					}
				});
			}
			addView(row);
		}
	}
}
