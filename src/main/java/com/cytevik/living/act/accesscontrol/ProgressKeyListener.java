/*
 * Key listener for DoorVerify4Upload's progress popup. Because back presses are consumed too, only
 * code can close the popup while the upload is pending.
 */
package com.cytevik.living.act.accesscontrol;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ProgressKeyListener implements DialogInterface.OnKeyListener {
    final DoorVerify4Upload uploadAct;

    ProgressKeyListener(DoorVerify4Upload uploadAct) {
        this.uploadAct = uploadAct;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        //消费所有按键事件,对话框无法通过按键关闭
        return true;
    }
}
