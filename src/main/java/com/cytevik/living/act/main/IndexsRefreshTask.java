/*
 * Runnable that collapses the IndexsAct scroll view header each time it runs.
 */
package com.cytevik.living.act.main;

class IndexsRefreshTask implements Runnable {
    final IndexsAct activity;

    IndexsRefreshTask(IndexsAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.collapseHeader();
    }
}
