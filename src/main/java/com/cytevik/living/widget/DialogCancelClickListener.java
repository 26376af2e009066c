/*
 * Handles a click on a dialog's cancel button: it passes the dialog to an optional cancel
 * listener, then dismisses it.
 */
package com.cytevik.living.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    private final DialogInterface.OnCancelListener cancelListener;
    private final Dialog dialog;

    DialogCancelClickListener(DialogInterface.OnCancelListener cancelListener, Dialog dialog) {
        this.cancelListener = cancelListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The cancel listener may be null; the dialog is dismissed either way.
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
        dialog.dismiss();
    }
}
