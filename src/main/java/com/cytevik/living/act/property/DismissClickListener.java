/*
 * Cancel button of PropertyFeeCallback's missing-room dialog. It dismisses the dialog before
 * finishing PropertyFeeAct, so the dialog is not left on a finishing activity.
 */
package com.cytevik.living.act.property;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class DismissClickListener implements View.OnClickListener {

    final PropertyFeeCallback parent;
    private final ConfirmDialog dialog;

    DismissClickListener(PropertyFeeCallback parent, ConfirmDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        parent.activity.finish();
    }
}
