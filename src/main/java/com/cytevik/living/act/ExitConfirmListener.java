/*
 * Click handler for the exit confirmation: it uploads the cart, closes the dialog, then finishes
 * the main activity.
 */
package com.cytevik.living.act;

import android.view.View;

import com.cytevik.living.util.CartHelper;
import com.cytevik.living.widget.ConfirmDialog;

class ExitConfirmListener implements View.OnClickListener {
    final MainActGroup activity;
    private final ConfirmDialog dialog;

    ExitConfirmListener(MainActGroup activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        CartHelper.uploadCart(activity);
        // Dismissing before finish keeps the dialog from outliving the activity's window.
        dialog.dismiss();
        activity.finish();
    }
}
