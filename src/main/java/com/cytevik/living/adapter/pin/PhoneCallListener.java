/*
 * ReservationAdapter creates one of these for each row's fl_item_call view. It holds that row's
 * user, so each row dials its own buyer.
 */
package com.cytevik.living.adapter.pin;

import android.view.View;

import com.cytevik.living.entity.UserData;
import com.cytevik.living.util.AppUtils;

/**
 * Dials the buyer's mobile number through the adapter's hostContext.
 */
class PhoneCallListener implements View.OnClickListener {

    final ReservationAdapter adapter;
    private final UserData user;

    PhoneCallListener(ReservationAdapter adapter, UserData user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        AppUtils.dialPhone(adapter.hostContext, user.getMobile());
    }
}
