/*
 * Reacts to adapter changes of a HorizontalListView by marking its data invalid, resetting it, and
 * asking for a redraw and a new layout. An invalidation also clears the current layout.
 */
package com.cytevik.living.widget;

import android.database.DataSetObserver;

class HorizontalListDataObserver extends DataSetObserver {

    final HorizontalListView listView;

    HorizontalListDataObserver(HorizontalListView view) {
        listView = view;
    }

    @Override
    public void onChanged() {
        // Only a change sets dataChanged; an invalidation leaves it as it was.
        listView.dataChanged = true;
        listView.dataValid = false;
        listView.reset();
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        listView.dataValid = false;
        listView.reset();
        listView.clearLayout();
        listView.invalidate();
        listView.requestLayout();
    }
}
