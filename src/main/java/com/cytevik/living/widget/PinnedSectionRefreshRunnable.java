/*
 * Runnable wrapper that calls refreshPinnedSection on the list, so the refresh can be posted to
 * run later.
 */
package com.cytevik.living.widget;

class PinnedSectionRefreshRunnable implements Runnable {
    final PinnedSectionListView pinnedSectionListView;

    PinnedSectionRefreshRunnable(PinnedSectionListView pinnedSectionListView) {
        this.pinnedSectionListView = pinnedSectionListView;
    }

    @Override
    public void run() {
        pinnedSectionListView.refreshPinnedSection();
    }
}
