/*
 * Turns every dismissal into an onCancel call on an optional cancel listener, passing the dialog
 * stored when the listener was built.
 */
package com.cytevik.living.widget;

import android.app.Dialog;
import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    private final DialogInterface.OnCancelListener cancelListener;
    private final Dialog dialog;

    DialogDismissListener(DialogInterface.OnCancelListener cancelListener, Dialog dialog) {
        this.cancelListener = cancelListener;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (cancelListener != null) {
            // Uses the stored dialog rather than the parameter, which shadows the field.
            cancelListener.onCancel(this.dialog);
        }
    }
}
