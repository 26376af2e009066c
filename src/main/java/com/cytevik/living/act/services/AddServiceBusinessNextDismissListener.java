/*
 * Closes the given ConfirmDialog and does nothing else, so this button keeps
 * AddServiceBusinessNextAct open with its pictures and input intact.
 */
package com.cytevik.living.act.services;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

/**
 * Click listener for the confirm exit dialog dismiss button.
 */
class AddServiceBusinessNextDismissListener implements View.OnClickListener {

    final AddServiceBusinessNextAct act;
    private final ConfirmDialog dialog;

    AddServiceBusinessNextDismissListener(AddServiceBusinessNextAct act, ConfirmDialog dialog) {
        this.act = act;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
