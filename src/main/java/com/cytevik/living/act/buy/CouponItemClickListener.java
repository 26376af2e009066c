/*
 * Listens for row taps in the MyCouponsListAct list; the onItemClick body is empty, so tapping a
 * row does nothing here.
 */
package com.cytevik.living.act.buy;

import android.view.View;
import android.widget.AdapterView;

class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final MyCouponsListAct owner;

    CouponItemClickListener(MyCouponsListAct act) {
        this.owner = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}
}
