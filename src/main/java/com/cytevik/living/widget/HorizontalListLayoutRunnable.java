/*
 * Requests a new layout of the HorizontalListView when run, so a layout pass can be posted for
 * later.
 */
package com.cytevik.living.widget;

class HorizontalListLayoutRunnable implements Runnable {

    final HorizontalListView listView;

    HorizontalListLayoutRunnable(HorizontalListView view) {
        listView = view;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }
}
