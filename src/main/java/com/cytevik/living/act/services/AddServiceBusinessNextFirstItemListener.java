/*
 * Routes a tap on a first-grid cell to openPicOrChoose, setting picType to 1 first so the photo
 * source dialog counts free slots against descPics.
 */
package com.cytevik.living.act.services;

import android.view.View;
import android.widget.AdapterView;

/**
 * Click listener for the first picture grid view item.
 */
class AddServiceBusinessNextFirstItemListener implements AdapterView.OnItemClickListener {

    final AddServiceBusinessNextAct act;

    AddServiceBusinessNextFirstItemListener(AddServiceBusinessNextAct act) {
        this.act = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        act.picType = 1;
        act.openPicOrChoose(position);
    }
}
