/*
 * Shows the floating add button again when any message arrives; hideKeyboard sends one 100 ms
 * after closing the reply box.
 */
package com.cytevik.living.act.message;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ShowInputHandler extends Handler {
    final FamilyMessageListAct act;

    ShowInputHandler(FamilyMessageListAct act) {
        this.act = act;
    }

    @Override public void handleMessage(Message msg) {
        act.addButton.setVisibility(View.VISIBLE);
    }
}
