/*
 * Key listener for a BarrierCarSearchAct dialog. Back presses are consumed like any other key, so
 * only code or a button can close the dialog.
 */
package com.cytevik.living.act.accesscontrol;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SearchKeyListener implements DialogInterface.OnKeyListener {
    final BarrierCarSearchAct searchAct;

    SearchKeyListener(BarrierCarSearchAct searchAct) {
        this.searchAct = searchAct;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        //消费所有按键事件,对话框无法通过按键关闭
        return true;
    }
}
