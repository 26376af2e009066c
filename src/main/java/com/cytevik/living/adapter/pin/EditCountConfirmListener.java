/*
 * Positive-button handler of the count-editing dialog opened by EditCountListener. It reads the
 * typed value and, if the field is not empty, posts it as the reservation's new total through the
 * adapter's postUpdate. If the field is empty, it only shows a toast asking for a quantity. It
 * reaches the adapter and its context through the EditCountListener that built the dialog.
 */
package com.cytevik.living.adapter.pin;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.cytevik.living.entity.pin.PinReservation;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.ToastUtils;

class EditCountConfirmListener implements DialogInterface.OnClickListener {

    final EditCountListener listener;

    private final EditText input;

    private final PinReservation reservation;

    EditCountConfirmListener(EditCountListener listener, EditText input, PinReservation reservation) {
        this.listener = listener;
        this.input = input;
        this.reservation = reservation;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Emptiness is the only check made here, and the typed text is sent unchanged as
        // totalCount, so "12" is posted as the string "12".
        if (!TextUtils.isEmpty(input.getText().toString())) {
            RequestParams params = new RequestParams();
            params.put("reverseId", reservation.getId());
            params.put("totalCount", input.getText().toString());
            listener.adapter.postUpdate(params, "pinyipin/updReserveContentByTotalCount.json");
        } else {
            ToastUtils.showToast(listener.adapter.context, "请输入您想要的数量");
        }
    }
}
