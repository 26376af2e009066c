/*
 * Reports a null role to the callback whenever the dialog it is registered on is dismissed,
 * whatever closed it.
 */
package com.cytevik.living.widget;

import android.content.DialogInterface;

import com.cytevik.living.act.RoleChoiceCallback;

class ClearDismissListener implements DialogInterface.OnDismissListener {
    private final RoleChoiceCallback callback;

    ClearDismissListener(RoleChoiceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.onRoleSelected(null);
    }
}
