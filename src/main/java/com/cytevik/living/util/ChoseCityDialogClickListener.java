/*
 * Click handler for a ConfirmDialog that closes the dialog first and then starts ChoseCity with
 * the int extra "form" set to 0.
 */
package com.cytevik.living.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.ChoseCity;
import com.cytevik.living.widget.ConfirmDialog;

class ChoseCityDialogClickListener implements View.OnClickListener {

    private final ConfirmDialog cityDialog;
    private final Activity activity;

    ChoseCityDialogClickListener(ConfirmDialog cityDialog, Activity activity) {
        this.cityDialog = cityDialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        cityDialog.dismiss();
        Intent intent = new Intent(activity, ChoseCity.class);
        intent.putExtra("form", 0);
        activity.startActivity(intent);
    }
}
