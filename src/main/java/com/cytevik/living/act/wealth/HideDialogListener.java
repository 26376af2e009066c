/*
 * Click handler that only calls dismiss on the ConfirmDialog it holds, with no other effect on the
 * activity.
 */
package com.cytevik.living.act.wealth;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class HideDialogListener implements View.OnClickListener {

    final RedpackAct act;
    private final ConfirmDialog dialog;

    HideDialogListener(RedpackAct act, ConfirmDialog dialog) {
        this.act = act;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
