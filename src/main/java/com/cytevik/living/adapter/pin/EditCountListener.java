/*
 * Opens a dialog for typing a reservation's total count when its count view is clicked. It
 * inflates the input layout and prefills the field with the clicked view's text. It attaches an
 * EditCountConfirmListener that posts the value, while the cancel button only closes the dialog.
 */
package com.cytevik.living.adapter.pin;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.entity.pin.PinReservation;

class EditCountListener implements View.OnClickListener {

    final ReservationDetailAdapter adapter;

    private final PinReservation reservation;

    EditCountListener(ReservationDetailAdapter adapter, PinReservation reservation) {
        this.adapter = adapter;
        this.reservation = reservation;
    }


    @Override
    public void onClick(View v) {
        View contentView = LayoutInflater.from(adapter.context).inflate(R.layout.pop_reservation_count, null);
        EditText countText = (EditText) contentView.findViewById(R.id.count_input);
        // The adapter binds this listener to the count text, so the field starts with the count
        // currently shown; a clicked view that is not a TextView leaves the field blank.
        if (v instanceof TextView) {
            countText.setText(((TextView) v).getText());
        }

        new AlertDialog.Builder(adapter.context)
                .setView(contentView)
                .setPositiveButton("确定", new EditCountConfirmListener(this, countText, reservation))
                .setNegativeButton("取消", null)
                .show();
    }
}
