/*
 * Sets the searchEnabled flag on AddGroupBuilding back to true whenever it runs; the code that
 * posts it decides when that happens.
 */
package com.cytevik.living.act;

class ResetFlagRunnable implements Runnable {

    final AddGroupBuilding activity;

    ResetFlagRunnable(AddGroupBuilding activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.searchEnabled = true;
    }
}
