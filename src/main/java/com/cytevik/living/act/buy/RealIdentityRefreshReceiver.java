/*
 * Reloads ShoppingRealIdentityAct's identity list from page 1 when a broadcast arrives, showing
 * the refresh indicator and ignoring whatever the intent carries.
 */
package com.cytevik.living.act.buy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RealIdentityRefreshReceiver extends BroadcastReceiver {
    final ShoppingRealIdentityAct owner;

    RealIdentityRefreshReceiver(ShoppingRealIdentityAct act) {
        this.owner = act;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.owner.refreshListView.setRefreshing(true);
        // The page reset comes before loadIdentities so the reload fetches page 1.
        this.owner.pageIndex = 1;
        this.owner.loadIdentities();
    }
}
