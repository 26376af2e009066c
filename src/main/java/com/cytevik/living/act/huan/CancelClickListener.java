/*
 * Click handler that only dismisses the given ConfirmDialog and does nothing else, the counterpart
 * of DeleteClickListener, which dismisses and then deletes.
 */
package com.cytevik.living.act.huan;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class CancelClickListener implements View.OnClickListener {

    final ExchangeDetailAct activity;
    private final ConfirmDialog dialog;

    CancelClickListener(ExchangeDetailAct act, ConfirmDialog dialog) {
        activity = act;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
