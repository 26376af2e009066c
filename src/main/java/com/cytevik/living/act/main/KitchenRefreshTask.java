/*
 * Runnable whose only job is to dismiss the kitchen activity's current tip when it runs.
 */
package com.cytevik.living.act.main;

class KitchenRefreshTask implements Runnable {
    final KitchenAct activity;

    KitchenRefreshTask(KitchenAct act) {
        this.activity = act;
    }

    @Override
    public void run() {
        this.activity.dismissTip();
    }
}
