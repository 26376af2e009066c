/*
 * Keeps a FeeAdapter's rows single-choice. When a button becomes checked, it unchecks the
 * previously stored button, records itself in the adapter and reports the fee at its position.
 */
package com.cytevik.living.act.accesscontrol;

import android.widget.CompoundButton;

class FeeCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final int position;
    final FeeAdapter adapter;

    FeeCheckListener(FeeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Clearing the previous button raises its own event with false, which is ignored here.
        if (isChecked) {
            if (adapter.selectedButton != null) {
                adapter.selectedButton.setChecked(false);
            }
            adapter.selectedButton = buttonView;
            if (adapter.selectListener != null) {
                adapter.selectListener.onSelected(adapter.getItem(position), position, isChecked);
            }
        }
    }
}
