/*
 * Click handler that closes the PopupWindow handed to its constructor; the IndividualAct is kept
 * as a field beside it.
 */
package com.cytevik.living.act.kitchen;

import android.view.View;
import android.widget.PopupWindow;

class IndividualPopupDismissListener implements View.OnClickListener {
    IndividualPopupDismissListener(IndividualAct individualAct, PopupWindow window) {
        activity = individualAct;
        this.window = window;
    }

    final IndividualAct activity;
    private final PopupWindow window;

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
