/*
 * Lays out a flat item list as rows with a fixed number of columns for a ListView. getCount
 * reports rows, and each row is a horizontal LinearLayout holding one equal-weight FrameLayout
 * cell per column. Subclasses supply getItemView to build or rebind one item's view. Cells are
 * created on first use and reused afterwards, and cells past the end of the data have their child
 * hidden rather than removed.
 */
package com.cytevik.living.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

public abstract class GridRowAdapter<T> extends ArrayAdapter<T> {

    public GridRowAdapter(final Activity activity, final List<T> items, final Integer columns) {
        super(activity, 0, items);
        this.activity = activity;
        this.columns = columns;
    }

    public Activity activity;

    protected abstract View getItemView(int position, T data, View itemView);

    private final boolean showDivider = false;

    protected Integer columns;

    @Override
    public int getCount() {
        // Ceiling division: 7 items in 3 columns give (7 + 2) / 3 = 3 rows, and 0 items give 0.
        return (super.getCount() + columns - 1) / columns;
    }

    @Override
    public T getItem(int position) {
        // Indexes the flat item list, not rows, so getView passes item indices here.
        return super.getItem(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        LinearLayout itemView;
        if (convertView != null) {
            itemView = (LinearLayout) convertView;
        } else {
            itemView = new LinearLayout(activity);
            itemView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            itemView.setOrientation(LinearLayout.HORIZONTAL);
        }

        // i walks this row's item indices and j the cell index; for row 2 with 3 columns, i runs
        // from 6 to 8 while j runs from 0 to 2.
        for (int i = position * columns, j = 0; i < (position * columns + columns); i++, j++) {
            if (j < itemView.getChildCount()) {
                FrameLayout layout = (FrameLayout) itemView.getChildAt(j);
                if (i < super.getCount()) {
                    View child = layout.getChildAt(0);
                    // When a child exists the return value is ignored, so getItemView must update
                    // the child it is given in place.
                    View boundView = getItemView(i, getItem(i), child);
                    if (child != null) {
                        child.setVisibility(View.VISIBLE);
                    } else {
                        layout.addView(boundView);
                    }
                } else {
                    View child = layout.getChildAt(0);
                    if (child != null)
                        child.setVisibility(View.GONE);
                }
            } else {
                // A new cell gets width 0 and weight 1, so all columns share the row equally. An
                // empty trailing cell is still added to keep that spacing.
                FrameLayout gridLayout = new FrameLayout(activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1);
                gridLayout.setLayoutParams(layoutParams);

                if (i < super.getCount()) {
                    View gridItemView = getItemView(i, getItem(i), null);
                    gridLayout.addView(gridItemView);
                }
                itemView.addView(gridLayout);
            }
        }
        return itemView;
    }
}
