/*
 * Click handler for a dialog shown over BarrierCarSearchAct. One click dismisses that dialog and
 * then finishes the search page as well.
 */
package com.cytevik.living.act.accesscontrol;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final BarrierCarSearchAct searchAct;
    private final Dialog dialog;

    DialogDismissListener(BarrierCarSearchAct searchAct, Dialog dialog) {
        this.searchAct = searchAct;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        searchAct.finish();
    }
}
