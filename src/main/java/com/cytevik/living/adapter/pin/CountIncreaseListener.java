/*
 * Click handler that asks the server to raise one reservation's count by one. It builds the
 * request parameters and passes them to the adapter's shared postUpdate path, which posts them and
 * refreshes the screen through ReservationUpdateCallback.
 */
package com.cytevik.living.adapter.pin;

import android.view.View;

import com.cytevik.living.entity.pin.PinReservation;
import com.cytevik.living.request.RequestParams;

class CountIncreaseListener implements View.OnClickListener {

    final ReservationDetailAdapter adapter;

    private final PinReservation reservation;

    CountIncreaseListener(ReservationDetailAdapter adapter, PinReservation reservation) {
        this.adapter = adapter;
        this.reservation = reservation;
    }


    @Override
    public void onClick(View v) {
        RequestParams params = new RequestParams();
        params.put("reverseId", reservation.getId());
        // The value is a relative change, not a new total; setting an absolute total goes through
        // EditCountConfirmListener instead.
        params.put("changeCount", "1");
        adapter.postUpdate(params, "pinyipin/updReserveContentByChangeCount.json");
    }
}
