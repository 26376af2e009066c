/*
 * Confirm button of PropertyFeeCallback's missing-room dialog. It opens ChoseCity with the "form"
 * extra set to 0 and finishes PropertyFeeAct, so going back from the city screen does not return
 * to the fee screen.
 */
package com.cytevik.living.act.property;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.ChoseCity;

class ChoseCityClickListener implements View.OnClickListener {

    final PropertyFeeCallback parent;

    ChoseCityClickListener(PropertyFeeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(parent.activity, ChoseCity.class);
        intent.putExtra("form", 0);
        parent.activity.startActivity(intent);
        parent.activity.finish();
    }
}
