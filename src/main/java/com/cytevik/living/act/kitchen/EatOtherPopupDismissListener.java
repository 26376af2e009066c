/*
 * Click handler that closes the PopupWindow passed to its constructor when the view it is attached
 * to is clicked.
 */
package com.cytevik.living.act.kitchen;

import android.view.View;
import android.widget.PopupWindow;

class EatOtherPopupDismissListener implements View.OnClickListener {
    EatOtherPopupDismissListener(EatOtherAct eatOtherAct, PopupWindow window) {
        activity = eatOtherAct;
        this.window = window;
    }

    final EatOtherAct activity;
    private final PopupWindow window;

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
