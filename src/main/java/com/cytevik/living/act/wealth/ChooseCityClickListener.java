/*
 * Click handler that dismisses its ConfirmDialog and then opens the ChoseCity activity from act.
 */
package com.cytevik.living.act.wealth;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.ChoseCity;
import com.cytevik.living.widget.ConfirmDialog;

class ChooseCityClickListener implements View.OnClickListener {

    final RedpackAct act;
    private final ConfirmDialog dialog;

    ChooseCityClickListener(RedpackAct act, ConfirmDialog dialog) {
        this.act = act;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The Intent carries no extras, so ChoseCity receives no data from here.
        act.startActivity(new Intent(act, ChoseCity.class));
    }
}
