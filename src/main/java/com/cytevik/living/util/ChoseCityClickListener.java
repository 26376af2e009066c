/*
 * Click handler that opens the ChoseCity screen from the given activity and then dismisses the
 * dialog it was attached to.
 */
package com.cytevik.living.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.ChoseCity;

class ChoseCityClickListener implements View.OnClickListener {

    private final Activity activity;
    private final Dialog dialog;

    ChoseCityClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Unlike ChoseCityDialogClickListener, it adds no "form" extra.
        Intent newIntent = new Intent(activity, ChoseCity.class);
        activity.startActivity(newIntent);
        dialog.dismiss();
    }
}
