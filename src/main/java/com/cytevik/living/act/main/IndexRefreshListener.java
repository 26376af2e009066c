/*
 * Event listener for IndexNewAct that marks the prize button as having no draws left when
 * remainingLotteryCount is exactly 0; any other count leaves the button as it is.
 */
package com.cytevik.living.act.main;

class IndexRefreshListener implements com.cytevik.living.widget.OnEventListener {
    final IndexNewAct activity;

    IndexRefreshListener(IndexNewAct activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent() {
        if (this.activity.remainingLotteryCount == 0) {
            this.activity.prizeButton.setHasDrawsLeft(false);
        }
    }
}
