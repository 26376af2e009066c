package com.cytevik.living.act.services;

import android.view.View;
import android.widget.AdapterView;

/**
 * Click listener for the second picture grid view item.
 */
class AddServiceBusinessNextSecondItemListener implements AdapterView.OnItemClickListener {

    final AddServiceBusinessNextAct act;

    AddServiceBusinessNextSecondItemListener(AddServiceBusinessNextAct act) {
        this.act = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // picType 2 sends the chosen picture to licensePics, limited by maxLicensePics.
        act.picType = 2;
        act.openPicOrChoose(position);
    }
}
