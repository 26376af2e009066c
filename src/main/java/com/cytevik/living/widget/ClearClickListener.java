/*
 * Handles a click that clears the role choice: it reports null to the callback in place of a role,
 * then dismisses the dialog it was built with.
 */
package com.cytevik.living.widget;

import android.app.Dialog;
import android.view.View;

import com.cytevik.living.act.RoleChoiceCallback;

class ClearClickListener implements View.OnClickListener {
    private final RoleChoiceCallback callback;
    private final Dialog dialog;

    ClearClickListener(RoleChoiceCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        callback.onRoleSelected(null);
        dialog.dismiss();
    }
}
