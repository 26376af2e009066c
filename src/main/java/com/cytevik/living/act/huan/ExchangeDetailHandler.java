/*
 * Makes the exchange detail screen's send and emoji buttons visible whenever it gets a message. It
 * reads neither the message's what nor its contents, so every message has the same effect.
 */
package com.cytevik.living.act.huan;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ExchangeDetailHandler extends Handler {
    final ExchangeDetailAct activity;

    ExchangeDetailHandler(ExchangeDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.sendButton.setVisibility(View.VISIBLE);
        activity.emojiButton.setVisibility(View.VISIBLE);
    }
}
