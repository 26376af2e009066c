/*
 * Closes the confirm dialog from MyRedPackAct, then starts the ChoseCity activity from that same
 * activity.
 */
package com.cytevik.living.act;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class ChoseCityClickListener implements View.OnClickListener {
    final MyRedPackAct activity;
    private final ConfirmDialog dialog;

    ChoseCityClickListener(MyRedPackAct activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // No extras are put on the intent.
        activity.startActivity(new Intent(activity, ChoseCity.class));
    }
}
