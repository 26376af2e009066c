/*
 * Click listener for a MyRedPackAct confirm dialog that just dismisses the dialog it was built
 * with, and nothing more.
 */
package com.cytevik.living.act;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class RedPackDialogHideListener implements View.OnClickListener {
    final MyRedPackAct activity;
    private final ConfirmDialog dialog;

    RedPackDialogHideListener(MyRedPackAct activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
