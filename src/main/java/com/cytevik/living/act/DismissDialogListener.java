/*
 * Click handler that only dismisses the confirm dialog it was built with and leaves the main
 * activity open.
 */
package com.cytevik.living.act;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class DismissDialogListener implements View.OnClickListener {
    final MainActGroup activity;
    private final ConfirmDialog dialog;

    DismissDialogListener(MainActGroup activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
