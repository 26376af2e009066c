/*
 * Sends a reservation's new claim status to the server when its row check box changes. A checked
 * box posts "2", an unchecked box posts "1", and the request is keyed by the reservation id.
 * ClaimCallback then shows loading and reloads the delivery list, on success and on failure alike.
 */
package com.cytevik.living.adapter.pin;

import android.widget.CompoundButton;

import com.cytevik.living.entity.pin.PinReservation;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;

class ClaimCheckListener
        implements CompoundButton.OnCheckedChangeListener {

    final ReservationAdapter adapter;
    private final PinReservation itemData;

    ClaimCheckListener(ReservationAdapter adapter, PinReservation itemData) {
        this.adapter = adapter;
        this.itemData = itemData;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        RequestParams params = new RequestParams();
        params.put("reverseId", itemData.getId());
        if (isChecked) {
            params.put("calimStatus", "2");
        } else {
            params.put("calimStatus", "1");
        }

        HttpManager.getDefault().post("pinyipin/markClaimStatus.json", params,
                new ClaimCallback(this));
    }

}
