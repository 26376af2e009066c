/*
 * Click handler that dials the mobile number of one reservation's user, using the owning adapter's
 * context so the dial action starts from the screen showing the list.
 */
package com.cytevik.living.adapter.pin;

import android.view.View;

import com.cytevik.living.entity.UserData;
import com.cytevik.living.util.AppUtils;

class CallUserListener implements View.OnClickListener {

    final ReservationDetailAdapter adapter;

    private final UserData user;

    CallUserListener(ReservationDetailAdapter adapter, UserData user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        AppUtils.dialPhone(adapter.context, user.getMobile());
    }
}
