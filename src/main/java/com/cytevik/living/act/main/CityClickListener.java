/*
 * Click handler that opens the city chooser from ShoppingNewAct and then dismisses the activity's
 * room dialog, so the dialog is not left open behind the new screen.
 */
package com.cytevik.living.act.main;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.ChoseCity;

class CityClickListener implements android.view.View.OnClickListener
{
    final ShoppingNewAct activity;

    CityClickListener(ShoppingNewAct activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(this.activity, ChoseCity.class);
        this.activity.startActivity(intent);
        this.activity.roomDialog.dismiss();
    }
}
