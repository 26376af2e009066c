/*
 * Cancel-button handler for the phone top-up confirm dialog: a click only dismisses the dialog it
 * was built with and leaves the activity open.
 */
package com.cytevik.living.act.integral;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

/**
 * 隐藏弹框的事件监听器
 */
class DismissClickListener implements View.OnClickListener {

    final VirtualDetailAct activity;
    private final ConfirmDialog dialog;

    DismissClickListener(VirtualDetailAct act, ConfirmDialog dialog) {
        activity = act;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
