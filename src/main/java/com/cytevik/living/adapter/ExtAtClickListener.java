/*
 * Click handler that flips the ext_at flag of one Residents entry. It only changes the object and
 * does not refresh the adapter or send a request.
 */
package com.cytevik.living.adapter;

import android.view.View;

import com.cytevik.living.entity.Residents;

class ExtAtClickListener implements View.OnClickListener {
    final ResidentsManageAdapter adapter;
    private final Residents residents;

    ExtAtClickListener(ResidentsManageAdapter adapter, Residents residents) {
        this.adapter = adapter;
        this.residents = residents;
    }

    @Override
    public void onClick(View view) {
        if(residents.isExt_at())
            residents.setExt_at(false);
        else
            residents.setExt_at(true);
    }
}
