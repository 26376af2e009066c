/*
 * Handles the leave button of the confirmation dialog. It dismisses the dialog before finishing
 * AddServiceBusinessAct, so the dialog is not left showing over a closing activity.
 */
package com.cytevik.living.act.services;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

/**
 * Click listener for the confirm exit dialog exit button.
 */
class AddServiceBusinessExitListener implements View.OnClickListener {

    final AddServiceBusinessAct act;
    private final ConfirmDialog dialog;

    AddServiceBusinessExitListener(AddServiceBusinessAct act, ConfirmDialog dialog) {
        this.act = act;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        act.finish();
    }
}
