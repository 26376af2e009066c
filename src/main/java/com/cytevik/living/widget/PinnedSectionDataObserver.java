/*
 * Rebuilds the list's pinned section whenever its adapter data changes or is invalidated, by
 * calling refreshPinnedSection for both events.
 */
package com.cytevik.living.widget;

import android.database.DataSetObserver;

class PinnedSectionDataObserver extends DataSetObserver {
    final PinnedSectionListView pinnedSectionListView;

    PinnedSectionDataObserver(PinnedSectionListView pinnedSectionListView) {
        this.pinnedSectionListView = pinnedSectionListView;
    }

    @Override
    public void onChanged() {
        pinnedSectionListView.refreshPinnedSection();
    }

    @Override
    public void onInvalidated() {
        pinnedSectionListView.refreshPinnedSection();
    }
}
