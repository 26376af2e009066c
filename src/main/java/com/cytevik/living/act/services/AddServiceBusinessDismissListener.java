/*
 * Closes the given ConfirmDialog and does nothing else, so this button keeps AddServiceBusinessAct
 * open with everything the user entered intact.
 */
package com.cytevik.living.act.services;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

/**
 * Click listener for the confirm exit dialog dismiss button.
 */
class AddServiceBusinessDismissListener implements View.OnClickListener {

    final AddServiceBusinessAct act;
    private final ConfirmDialog dialog;

    AddServiceBusinessDismissListener(AddServiceBusinessAct act, ConfirmDialog dialog) {
        this.act = act;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
