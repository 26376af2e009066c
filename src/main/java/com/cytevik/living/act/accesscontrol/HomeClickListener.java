/*
 * Retry click for BarrierHomeAct. It restarts the car information request and hides the error
 * layout that HomeCallback showed on failure.
 */
package com.cytevik.living.act.accesscontrol;

import android.view.View;

class HomeClickListener implements View.OnClickListener {
    final BarrierHomeAct homeAct;

    HomeClickListener(BarrierHomeAct homeAct) {
        this.homeAct = homeAct;
    }

    @Override
    public void onClick(View v) {
        homeAct.loadCarInfo();
        homeAct.errorLayout.setVisibility(View.GONE);
    }
}
