/*
 * Click listener that dismisses the host's room dialog; the dialog must exist before any click
 * reaches this listener.
 */
package com.cytevik.living.act.main;

import android.view.View;

class ShoppingDialogDismissListener implements View.OnClickListener {

    private final ShoppingNewAct host;

    ShoppingDialogDismissListener(ShoppingNewAct host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.roomDialog.dismiss();
    }

}
