/*
 * Re-enables the share button of CookBookDetailAct whenever any message reaches this handler,
 * whatever its content.
 */
package com.cytevik.living.act.kitchen;

import android.os.Handler;
import android.os.Message;

class CookBookDetailHandler extends Handler {

    final CookBookDetailAct activity;

    CookBookDetailHandler(CookBookDetailAct cookBookDetailAct) {
        activity = cookBookDetailAct;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.shareButton.setEnabled(true);
    }
}
