/*
 * Retry button of the bill list: it hides titleRightLayout, resets page to 1 and reloads, so
 * BillListCallback builds a new adapter.
 */
package com.cytevik.living.act.property;

import android.view.View;

class ResetClickListener implements View.OnClickListener {

    final PropertyBillFragment fragment;

    ResetClickListener(PropertyBillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.titleRightLayout.setVisibility(View.GONE);
        fragment.page = 1;
        fragment.loadBills();
    }
}
