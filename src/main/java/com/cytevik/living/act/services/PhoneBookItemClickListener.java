/*
 * Looks up the ServiceType behind the tapped cell in PhoneBookAct's gridAdapter and hands it to
 * ServiceNavigator.handleServiceClick, which chooses the destination. Positions whose item is null
 * are ignored.
 */
package com.cytevik.living.act.services;

import android.view.View;
import android.widget.AdapterView;

import com.cytevik.living.entity.service.ServiceType;
import com.cytevik.living.util.ServiceNavigator;

/**
 * Click listener for phone book grid items.
 */
class PhoneBookItemClickListener implements AdapterView.OnItemClickListener {

    final PhoneBookAct act;

    PhoneBookItemClickListener(PhoneBookAct act) {
        this.act = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ServiceType type = act.gridAdapter.getItem(position);
        if (type != null) {
            ServiceNavigator.handleServiceClick(act, type);
        }
    }
}
