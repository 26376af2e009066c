/*
 * Closes the receipt confirmation dialog on a cancel tap; no request is sent and the order row
 * keeps its current state.
 */
package com.cytevik.living.adapter.buy;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class CancelListener implements View.OnClickListener {
    final ReceiveConfirmListener parent;
    private final ConfirmDialog dialog;

    CancelListener(ReceiveConfirmListener parent, ConfirmDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
