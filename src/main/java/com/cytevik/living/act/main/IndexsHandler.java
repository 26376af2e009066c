/*
 * Drives timed header behaviour on IndexsAct by message code. Code 0 collapses the header at once.
 * Code 1 marks draws as available and schedules code 2 after 4000 ms. Code 2 collapses only if no
 * earlier message has set hasShownHint.
 */
package com.cytevik.living.act.main;

import android.os.Handler;
import android.os.Message;

class IndexsHandler extends Handler {
    final IndexsAct activity;

    IndexsHandler(IndexsAct activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.hasShownHint = true;
                activity.scrollView.collapseHeader();
                break;
            case 1:
                activity.prizeButton.setHasDrawsLeft(true);
                activity.resumeHandler.sendEmptyMessageDelayed(2, 4000);
                break;
            case 2:
                if (!activity.hasShownHint) {
                    activity.hasShownHint = true;
                    activity.scrollView.collapseHeader();
                }
                break;
        }
    }
}
