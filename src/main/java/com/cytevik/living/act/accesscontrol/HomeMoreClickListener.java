/*
 * Click handler that asks BarrierHomeAct to open the car search page through openCarSearch.
 */
package com.cytevik.living.act.accesscontrol;

import android.view.View;

class HomeMoreClickListener implements View.OnClickListener {
    final BarrierHomeAct homeAct;

    HomeMoreClickListener(BarrierHomeAct homeAct) {
        this.homeAct = homeAct;
    }

    @Override
    public void onClick(View v) {
        homeAct.openCarSearch();
    }
}
